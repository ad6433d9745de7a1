/*
 * Kinds of tone a sound can be saved and applied as.
 */
package app.tone;

public enum ToneType {
    RINGTONE,
    NOTIFICATION,
    ALARM,
    CONTACT
}

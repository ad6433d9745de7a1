/*
 * Four swipe direction values: none, start, end or both.
 */
package app.ui;

public enum SwipeDirection {
    NONE,
    START,
    END,
    BOTH
}

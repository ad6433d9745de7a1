// Stand-in for the API call status: a code and a message.
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;
    public final String statusMessage;

    /**
     * The pending intent and connection result are dropped here, while the Play services Status
     * keeps them.
     */
    public Status(int statusCode, String statusMessage, Object pendingIntent, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}

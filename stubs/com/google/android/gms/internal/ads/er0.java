// Stand-in for the ads SDK's JSON value wrapper: holds one JSON object.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class er0 {
    public final JSONObject d;

    public er0(JSONObject d) {
        this.d = d;
    }
}

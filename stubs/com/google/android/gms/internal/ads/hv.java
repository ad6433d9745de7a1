// Stand-in for the holder of the in-app review manager: keeps the ReviewClient in k.
package com.google.android.gms.internal.ads;

import review.ReviewClient;

public class hv {
    public final ReviewClient k;

    public hv(ReviewClient client) {
        k = client;
    }
}

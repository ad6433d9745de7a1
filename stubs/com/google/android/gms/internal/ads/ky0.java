// Stand-in for the Mobile Ads shared client object; only its type is used.
package com.google.android.gms.internal.ads;

public final class ky0 {
}

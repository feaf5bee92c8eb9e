// Stand-in for Google's mobile ads SDK, which is not served here: the callbacks an ad answers through.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

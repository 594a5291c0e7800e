// Stand-in for Google Mobile Ads' ad listener (not the real SDK): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

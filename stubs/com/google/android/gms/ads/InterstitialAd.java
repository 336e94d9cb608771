// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a full-screen ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** No ad ever loads, shows or is clicked, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Always false: no ad is ever served. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing loaded, so nothing is shown. */
    public void show() {
    }
}

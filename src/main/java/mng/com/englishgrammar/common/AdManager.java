package mng.com.englishgrammar.common;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial ad for the whole app: a practice screen requests it, and the result
 * screen that follows shows it through a new AdManager.
 */
public class AdManager {
    private static InterstitialAd interstitialAd;
    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests the ad first when no screen has done so yet, so callers always get one.
     */
    public InterstitialAd getAd() {
        if (interstitialAd == null) {
            createAd();
        }
        return interstitialAd;
    }
}

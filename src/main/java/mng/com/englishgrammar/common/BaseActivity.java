package mng.com.englishgrammar.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import mng.com.englishgrammar.R;

/**
 * Base of the app's screens: onCreate hands over to activityLoad, where a screen builds itself.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLoad();
    }

    /**
     * Runs once from onCreate. Screens that build their content elsewhere leave it as it is.
     */
    protected void activityLoad() {
    }

    /**
     * Loads the banner of the current layout, which must hold an AdView with the id adView.
     */
    protected void configAds() {
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Asks the user to rate the app on a full-screen page and records the current date through
 * AppCache when it is created. A user rating below 4 opens FeedbackActivity and closes this page.
 * A rating of 4 or more fades out the message, reveals the store prompt and button, and schedules
 * the store to open after 1500 ms on the handler. The store button cancels that pending task and
 * opens the store at once. gotoGooglePlay stores the value 2 through AppCache.setShowRating before
 * launching, and onDestroy clears the handler so nothing fires after the page is gone.
 */
package mng.com.englishgrammar.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityRatingBinding;

public class RatingActivity extends AppCompatActivity {
    ActivityRatingBinding binding;
    // Runs the delayed opening of the store; cleared when the store is opened by hand, rated again
    // or the screen is destroyed.
    private Handler handler = new Handler();

    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, RatingActivity.class);
        return intent;
    }

    /**
     * The value 2 is stored before the launch, so it is kept even when no app handles the market
     * URI and only the error toast appears.
     */
    private void gotoGooglePlay() {
        try {
            AppCache.setShowRating(getBaseContext(), 2);
            // The market: scheme plus this app's own package name targets its store listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getResources().getString(R.string.market_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void onMyCreate() {
        try {
            binding.buttonClose.setOnClickListener(onCloseClick);
            binding.ratingbar.setOnRatingBarChangeListener(onRatingBarChangeListener);
            binding.buttonGooglePlay.setOnClickListener(onGooglePlayClick);

            // Written on every creation, including recreation after a configuration change.
            AppCache.setShowRatingDate(Utility.getCurrentDate(), this.getBaseContext());
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //allows full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating);
        onMyCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private View.OnClickListener onCloseClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                // Closes the page like the back key; no rating value is stored on this path.
                RatingActivity.this.onBackPressed();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };
    private View.OnClickListener onGooglePlayClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                handler.removeCallbacksAndMessages(null);
                gotoGooglePlay();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only changes made by the user act; a rating set from code is ignored.
            if (fromUser == true) {
                try {
                    // A rating of 3.5 goes to feedback, while 4.0 or more takes the store path.
                    if (rating < 4) {
                        //open feedback activity
                        Intent intent = FeedbackActivity.getInstance(RatingActivity.this.getBaseContext());
                        RatingActivity.this.startActivity(intent);
                        // Finishing here keeps back from the feedback page from returning to this
                        // one.
                        RatingActivity.this.finish();
                    } else {
                        // Scales the message to zero height and fades it over 300 ms; only when
                        // the animation ends is it removed and the store text and button shown.
                        binding.message.animate()
                                .scaleY(0)
                                .alpha(0)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        binding.message.setVisibility(View.GONE);
                                        binding.ratingOnGoogleplayMessage.setVisibility(View.VISIBLE);
                                        binding.buttonGooglePlay.setVisibility(View.VISIBLE);

                                    }
                                });

                        // open the store after a short delay
                        int time = 1500;
                        // The handler belongs to the UI thread, so the runnable runs there too. It
                        // fires 1500 ms after the last rating, independent of when the animation
                        // ends.
                        handler.removeCallbacksAndMessages(null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    gotoGooglePlay();
                                    // The page finishes even when the store could not be opened
                                    // and only the toast was shown.
                                    RatingActivity.this.finish();
                                } catch (Exception ex) {
                                    Utility.handleException(ex);
                                }
                            }
                        };

                        // Because earlier callbacks were just removed, at most one delayed launch
                        // is pending, timed from the latest rating.
                        handler.postDelayed(runnable, time);
                    }
                } catch (Exception ex) {
                    Utility.handleException(ex);
                }
            }
        }
    };
}

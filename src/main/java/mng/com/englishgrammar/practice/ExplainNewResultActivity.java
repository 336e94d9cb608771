/*
 * Shows the outcome of a finished lesson from the static lessonData list, which must be filled
 * before this screen is created. The answers are counted, turned into 0 to 3 stars, a title and a
 * "correct | mistakes" line, and shown with a delayed star flip, optional confetti and a pulse
 * that repeats every two seconds. Done, Restart and the back key may first show one interstitial
 * ad. In that case the chosen action is stored in userClick and rerun from the ad's click or close
 * callback. Review passes the same list to the review screen through its static field.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AdManager;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.SoundUtil;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityNewResultBinding;
import mng.com.englishgrammar.entity.QuestionExplain;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ExplainNewResultActivity extends AppCompatActivity {
    //Static Member
    private static String KEY_LESSON_ID = "KEY_LESSON_ID";
    /**
     * Extra keys written by getInstance and read back in myOnCreate.
     */
    private static String KEY_LESSON_NAME = "KEY_LESSON_NAME";
    private static String KEY_BESTSCORE = "KEY_BESTSCORE";
    private static String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";

    /**
     * Set by the caller before this activity starts; it is read in handleAndShowResult and passed
     * on to ExplainReviewActivity.
     */
    public static ArrayList<QuestionExplain> lessonData;

    //User Click
    private static int CLICK_DONE = 0;
    /**
     * Values for userClick, which holds -1 while no action is waiting for an ad to finish.
     */
    private static int CLICK_RESTART = 1;

    //Data Member
    private InterstitialAd mInterstitialAd;

    private int lessonID;
    private String lessonName;
    /**
     * The lesson's previous best score as passed in; it is used for the confetti test and passed
     * on again when restarting.
     */
    private int bestScore;
    private String topicName;

    //User click Ads
    private boolean isInterAdsShowed;
    private int userClick = -1;

    ActivityNewResultBinding binding;

    //Handler repeat pulse stars anim
    private Handler mHandler;
    /**
     * Milliseconds between star pulses.
     */
    private int mInterval = 2000;

    //*********************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_result);

        myOnCreate();
    }

    //*********************************************************
    // ON CLICK
    //*********************************************************

    private View.OnClickListener onDoneButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                SoundUtil.playClick();

                // The first press while an ad is ready only records the choice and shows the ad;
                // the actual finish happens from the ad callback.
                if (!isInterAdsShowed && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    userClick = CLICK_DONE;
                    isInterAdsShowed = true;
                    showInterAds();
                } else {
                    finish();
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private View.OnClickListener onReviewPressed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                SoundUtil.playClick();
                Intent mIntent = ExplainReviewActivity.getInstance(getBaseContext(), topicName, lessonName);
                // The review screen reads the question list from its static field, which is set
                // here before the screen starts.
                ExplainReviewActivity.questions = ExplainNewResultActivity.lessonData;
                startActivity(mIntent);
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private View.OnClickListener onRestartPressed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                SoundUtil.playClick();
                if (!isInterAdsShowed && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    userClick = CLICK_RESTART;
                    isInterAdsShowed = true;
                    showInterAds();
                } else {
                    // Restarts the same lesson with the same extras, then finishes so this result
                    // screen is not left on the back stack.
                    Intent tempIntent = ExplainPracticeActivity.getInstance(getBaseContext(), topicName, lessonID, lessonName, bestScore);
                    startActivity(tempIntent);
                    finish();
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    //*********************************************************

    public static Intent getInstance(Context context, String topicName, int lessonID, String lessonName, int bestScore) {
        // The lesson id, best score, topic name and lesson name are the extras that myOnCreate
        // reads.
        Intent tempIntent = new Intent(context, ExplainNewResultActivity.class);
        tempIntent.putExtra(KEY_LESSON_ID, lessonID);
        tempIntent.putExtra(KEY_BESTSCORE, bestScore);
        tempIntent.putExtra(KEY_TOPIC_NAME, topicName);
        tempIntent.putExtra(KEY_LESSON_NAME, lessonName);
        return tempIntent;
    }

    private int getMyColor(int color) {
        return ResourcesCompat.getColor(getResources(), color, null);
    }

    private void handleAndShowResult() {
        if (lessonData != null) {
            // Null entries still count toward lessonSize but toward neither correct nor mistakes.
            int lessonSize = lessonData.size();
            int correctResult = 0;
            int mistake = 0;
            for (QuestionExplain question : lessonData) {
                if (question != null) {
                    if (question.getUserResult() == question.getCorrectAnswer())
                        correctResult = correctResult + 1;
                    else
                        mistake = mistake + 1;
                }
            }
            // Each star needs a third of the questions, truncated, and at least one question; no
            // more than three. With 15 questions, 14 correct gives 14 / 5 = 2 stars. With 10
            // questions, 9 correct gives 9 / 3 = 3.
            int starAchieved = Math.min(3, correctResult / Math.max(1, lessonSize / 3));

            // Three stars need every question correct: with 10 questions, 9 correct first gives 3
            // stars and is cut to 2 here.
            if (starAchieved == 3 && correctResult != lessonSize)
                starAchieved -= 1;

            String correct = getString(R.string.new_result_correct) + " " + correctResult + "  |  ";
            // The plural label is used only for more than one mistake; 0 and 1 use the singular
            // label, for example "... 8  |  ... 2" with the plural label.
            String result = (mistake > 1) ? correct + getString(R.string.new_result_mistakes) : correct + getString(R.string.new_result_mistake);
            result = result + " " + mistake;
            binding.textResult.setText(result);

            //Show Anim + Confetti and title (Great, Congrate, ...)
            showTextTitleResult(starAchieved);
            showStarAndConfetti(starAchieved, correctResult, bestScore);
        }
    }

    private void handleUserActionWithAds() {
        // userClick is reset before the handler runs, so a click followed by a close of the same
        // ad does not repeat the action. Because isInterAdsShowed is already true, the handler
        // goes straight to finishing or restarting; the null view is never read.
        if(userClick == CLICK_DONE){
            userClick = -1;
            onDoneButtonClick.onClick(null);
        }else if(userClick == CLICK_RESTART){
            userClick = -1;
            onRestartPressed.onClick(null);
        }
    }

    private void loadInterstitialAds() {
        try {
            // Does not load the ad here, so whether it is ready depends on AdManager.getAd;
            // showing it is always checked with isLoaded.
            mInterstitialAd = new AdManager(getBaseContext()).getAd();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // A click on the ad also runs the pending Done or Restart action, if not yet run.
                    handleUserActionWithAds();
                }

                @Override
                public void onAdClosed() {
                    // Requests a new ad after closing, although this screen will not show another
                    // because isInterAdsShowed stays true.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    handleUserActionWithAds();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.d("ADS INTERS", "onAdFailedToLoad");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    Log.d("ADS INTERS", "onAdLoaded");
                }
            });
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void myOnCreate() {
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                lessonID = b.getInt(KEY_LESSON_ID);
                bestScore = b.getInt(KEY_BESTSCORE);
                topicName = b.getString(KEY_TOPIC_NAME);
                lessonName = b.getString(KEY_LESSON_NAME);
            }
            // The stars start hidden and are revealed by the delayed flip in showStarAndConfetti.
            binding.star1.setVisibility(View.INVISIBLE);
            binding.star2.setVisibility(View.INVISIBLE);
            binding.star3.setVisibility(View.INVISIBLE);

            setRandomBackground();

            // Kept in its own try so that a failure while scoring still lets the buttons, ads and
            // animation be set up below.
            try {
                handleAndShowResult();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }

            mHandler = new Handler();
            // Runs the first pulse at once and then schedules itself every mInterval milliseconds.
            startRepeatingTask();

            binding.buttonDone.setOnClickListener(onDoneButtonClick);
            binding.buttonRestart.setOnClickListener(onRestartPressed);
            binding.buttonReview.setOnClickListener(onReviewPressed);

            loadInterstitialAds();

            //if never set showRating -> set show rating again
            if (AppCache.getShowRating(getBaseContext()) == -1)
                AppCache.setShowRating(getBaseContext(), 1);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    /**
     * Every star is reset to gray first, so a lower count never leaves an earlier yellow star
     * behind.
     */
    private void setStarByStarNumber(int star) {
        binding.star1.setImageResource(R.drawable.star_gray);
        binding.star2.setImageResource(R.drawable.star_gray);
        binding.star3.setImageResource(R.drawable.star_gray);

        if (star >= 1)
            binding.star1.setImageResource(R.drawable.star_yellow);
        if (star >= 2)
            binding.star2.setImageResource(R.drawable.star_yellow);
        if (star >= 3)
            binding.star3.setImageResource(R.drawable.star_yellow);

    }

    private void showConfetti() {
        try {
            Shape.DrawableShape confetti_1 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_1_blue), true);
            Shape.DrawableShape confetti_2 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_2_blue), true);
            Shape.DrawableShape confetti_3 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_3_blue), true);
            Shape.DrawableShape confetti_4 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_4_blue), true);
            Shape.DrawableShape confetti_5 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_5_blue), true);
            Shape.DrawableShape confetti_6 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_6_blue), true);
            Shape.DrawableShape confetti_7 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_7_blue), true);
            Shape.DrawableShape confetti_8 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_8_blue), true);
            Shape.DrawableShape confetti_9 = new Shape.DrawableShape(getDrawable(R.drawable.ic_confetti_9_blue), true);

            ParticleSystem particleSystem = binding.konfettiView.build();
            // Colours and shapes are combined at random per particle by the konfetti library.
            particleSystem.addColors(getMyColor(R.color.lt_yellow), getMyColor(R.color.lt_orange), getMyColor(R.color.lt_pink), getMyColor(R.color.lt_purple), getMyColor(R.color.dk_cyan), getMyColor(R.color.dk_green));
            particleSystem.setDirection(0.0, 359.0);
            particleSystem.setSpeed(1f, 9f);
            particleSystem.setFadeOutEnabled(true);
            particleSystem.setTimeToLive(4000L);
            particleSystem.addShapes(confetti_1, confetti_2, confetti_3, confetti_4, confetti_5, confetti_6, confetti_7, confetti_8, confetti_9);
            particleSystem.addSizes(new Size(18, 10f));
            particleSystem.setPosition(-50f, binding.konfettiView.getWidth() + 50f, -50f, -50f);
            // Streams 100 particles per second for 3 seconds, and each lives up to 4 seconds with
            // fade-out.
            particleSystem.streamFor(100, 3000L);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void showInterAds() {
        try {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void showStarAndConfetti(int star, int correct, int bestScore) {
        try {
            setStarByStarNumber(star);

            // The 200 ms delay lets the layout settle before the stars flip in and the confetti
            // uses the view width.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Confetti needs at least 5 correct answers and no fewer than the passed
                        // best score, or else three stars.
                        if ((correct >= 5 && correct >= bestScore) || star >= 3)
                            showConfetti();

                        binding.star1.setVisibility(View.VISIBLE);
                        binding.star2.setVisibility(View.VISIBLE);
                        binding.star3.setVisibility(View.VISIBLE);

                        YoYo.with(Techniques.FlipInY).duration(3000).playOn(findViewById(R.id.star1));
                        YoYo.with(Techniques.FlipInY).duration(3000).playOn(findViewById(R.id.star2));
                        YoYo.with(Techniques.FlipInY).duration(3000).playOn(findViewById(R.id.star3));

                    } catch (Exception ex) {
                        Utility.handleException(ex);
                    }
                }
            }, 200);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void showTextTitleResult(int star) {
        // Both 1 star and 0 stars show the subtitle; 2 and 3 stars hide it.
        if(star == 1){
            binding.textTitle.setText(R.string.new_result_notbad);
            binding.textSubTitle.setVisibility(View.VISIBLE);
        } else if(star == 2){
            binding.textTitle.setText(R.string.new_result_great);
            binding.textSubTitle.setVisibility(View.GONE);
        } else if(star == 3){
            binding.textTitle.setText(R.string.new_result_congratulation);
            binding.textSubTitle.setVisibility(View.GONE);
        } else{
            binding.textTitle.setText(R.string.new_result_itcanbebetter);
            binding.textSubTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back follows the Done path, so it can also show the ad once before finishing.
            onDoneButtonClick.onClick(null);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the self-rescheduling pulse after the activity is
        // gone.
        if (mHandler != null)
            stopRepeatingTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setRandomBackground() {
        Random rand = new Random();
        // Picks 1, 2 or 3 with equal chance; the drawable set before the switch matches case 1.
        int randomBackground = rand.nextInt(3) + 1;

        Drawable newDrawable = getDrawable(R.drawable.new_result_background);
        switch (randomBackground) {
            case 1:
                newDrawable = getDrawable(R.drawable.new_result_background);
                break;
            case 2:
                newDrawable = getDrawable(R.drawable.new_result_background_bluepurple);
                break;
            case 3:
                newDrawable = getDrawable(R.drawable.new_result_background_greenlight);
                break;
        }
        binding.background.setBackground(newDrawable);
    }

    //*********************************************************

    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                YoYo.with(Techniques.Pulse).duration(1500).playOn(findViewById(R.id.star1));
                YoYo.with(Techniques.Pulse).duration(1500).playOn(findViewById(R.id.star2));
                YoYo.with(Techniques.Pulse).duration(1500).playOn(findViewById(R.id.star3));

            } finally {
                // Rescheduled in finally, so a failing animation does not end the repeat cycle.
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Only removes runnables already queued; a running pulse can still post once more before
        // this is called.
        mHandler.removeCallbacks(mStatusChecker);
    }
}

/*
 * Robolectric tests of the rating flow. The first test covers when the rating prompt follows a
 * lesson result. The other two cover how a low or high rating routes to the feedback form or the
 * store. Each test also checks the show-rating value AppCache holds after each step: -1 on a fresh
 * start, 1 after a first result, and 2 after sent feedback or a store visit.
 */
package mng.com.englishgrammar.setting;

import static mng.com.englishgrammar.AppTestSupport.follow;
import static mng.com.englishgrammar.AppTestSupport.idleFor;
import static mng.com.englishgrammar.AppTestSupport.nextStartedActivity;
import static mng.com.englishgrammar.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.QuestionExplain;
import mng.com.englishgrammar.practice.ExplainListLessonActivity;
import mng.com.englishgrammar.practice.ExplainNewResultActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Builds the rating screen straight from its own intent, skipping the lesson path that leads
     * there in the first test.
     */
    private static RatingActivity openRating(MainActivity main) {
        return Robolectric.buildActivity(RatingActivity.class, RatingActivity.getInstance(main)).setup().get();
    }

    /** Rates as the user's touch would: the listener hears it as coming from the user. */
    private static void rate(RatingActivity rating, float stars) {
        RatingBar bar = rating.findViewById(R.id.ratingbar);
        // RatingBar.setRating would report fromUser as false, so the listener is called by hand to
        // pass true.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void promptFollowsAFirstResultOnceADay() {
        MainActivity main = startApp();
        assertEquals(-1, AppCache.getShowRating(main));
        // lessonData is static and is set before the result screen is built; every question of
        // lesson 1 then gets its correct answer, so the result is a full score.
        ExplainNewResultActivity.lessonData = new DBHandler(main).getQuestionByLessonID(1);
        for (QuestionExplain question : ExplainNewResultActivity.lessonData) question.setUserResult(question.getCorrectAnswer());
        Robolectric.buildActivity(ExplainNewResultActivity.class,
                ExplainNewResultActivity.getInstance(main, "Present and past tenses", 1, "Lesson 1", 10)).setup();
        // Setting up the result screen moves the stored value from -1 to 1.
        assertEquals(1, AppCache.getShowRating(main));

        Intent lessons = ExplainListLessonActivity.getInstance(main, 1, "Present and past tenses");
        Robolectric.buildActivity(ExplainListLessonActivity.class, lessons).setup();
        // Setting up the lesson list must start the rating screen and store today's date as the
        // date it was shown.
        RatingActivity rating = follow(RatingActivity.class);
        assertEquals(Utility.getCurrentDate(), AppCache.getShowRatingDate(main));
        rating.findViewById(R.id.button_close).performClick();
        assertTrue(rating.isFinishing());

        // A second lesson list on the same date must start nothing, which is what limits the
        // prompt to once a day.
        Robolectric.buildActivity(ExplainListLessonActivity.class, lessons).setup();
        assertNull(nextStartedActivity());
    }

    @Test
    public void lowRatingOpensTheFeedbackFormWhichStoresOnlyText() {
        MainActivity main = startApp();
        RatingActivity rating = openRating(main);
        // Three stars counts as a low rating: the rating screen finishes and the feedback form is
        // started.
        rate(rating, 3);
        assertTrue(rating.isFinishing());
        FeedbackActivity feedback = follow(FeedbackActivity.class);

        // Sending with the text field empty finishes the form but leaves the value at -1 and shows
        // no toast.
        feedback.findViewById(R.id.button_send).performClick();
        assertTrue(feedback.isFinishing());
        assertEquals(-1, AppCache.getShowRating(main));
        assertNull(ShadowToast.getLatestToast());

        // The first form has finished, so a new one is built to send some text.
        feedback = Robolectric.buildActivity(FeedbackActivity.class, FeedbackActivity.getInstance(main)).setup().get();
        ((EditText) feedback.findViewById(R.id.edittext)).setText("More exercises, please");
        feedback.findViewById(R.id.button_send).performClick();
        assertTrue(feedback.isFinishing());
        // Only feedback with text moves the value to 2 and thanks the user.
        assertEquals(2, AppCache.getShowRating(main));
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highRatingShowsTheStoreMessageAndOpensTheStore() {
        MainActivity main = startApp();
        RatingActivity rating = openRating(main);
        rate(rating, 5);
        // By 400 ms after five stars, the rating message has to have given way to the store
        // message and button.
        idleFor(400);
        assertEquals(View.GONE, rating.findViewById(R.id.message).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.rating_on_googleplay_message).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.button_google_play).getVisibility());

        // The store is opened without a click on the button: by 1900 ms in all, a market intent
        // naming the app's package has been started.
        idleFor(1500);
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=mng.com.englishgrammar", store.getDataString());
        assertEquals(2, AppCache.getShowRating(main));
        assertTrue(rating.isFinishing());
    }
}

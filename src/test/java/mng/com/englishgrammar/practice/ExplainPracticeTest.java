/*
 * Drives the explained practice from its topic list through a lesson, its redo of missed
 * questions, the result, the review and a restart. The tests find the shown question and its right
 * answer in the static lessonData list of ExplainPracticeActivity, or of ExplainNewResultActivity.
 * So answer and next must follow openFirstLesson, which fills that list. Each tap waits 500 ms so
 * the result panel's slide is over before anything is read.
 */
package mng.com.englishgrammar.practice;

import static mng.com.englishgrammar.AppTestSupport.assertNoCursorLeftOpen;
import static mng.com.englishgrammar.AppTestSupport.follow;
import static mng.com.englishgrammar.AppTestSupport.idle;
import static mng.com.englishgrammar.AppTestSupport.idleFor;
import static mng.com.englishgrammar.AppTestSupport.nextStartedActivity;
import static mng.com.englishgrammar.AppTestSupport.startApp;
import static mng.com.englishgrammar.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.QuestionExplain;

@RunWith(RobolectricTestRunner.class)
public class ExplainPracticeTest {
    /**
     * Indexed by answer number minus one, since question answers count from 1.
     */
    private static final int[] ANSWERS = {R.id.container_answer1, R.id.container_answer2, R.id.container_answer3,
            R.id.container_answer4};

    /**
     * Finds the shown question by matching the text on screen against the lesson's questions. It
     * assumes no two questions in a lesson share a text, and fails the test when none match.
     */
    private static QuestionExplain current(ExplainPracticeActivity practice) {
        String shown = text(practice, R.id.question);
        for (QuestionExplain question : ExplainPracticeActivity.lessonData) {
            if (question.getQuestion().equals(shown)) return question;
        }
        throw new AssertionError("not in the lesson: " + shown);
    }

    /** Taps the right answer, or the one after it, and lets the result panel slide up. */
    private static QuestionExplain answer(ExplainPracticeActivity practice, boolean right) {
        QuestionExplain question = current(practice);
        // A wrong choice is the answer after the right one, wrapping from 4 to 1: right 2 picks 3,
        // right 4 picks 1.
        int choice = right ? question.getCorrectAnswer() : question.getCorrectAnswer() % 4 + 1;
        practice.findViewById(ANSWERS[choice - 1]).performClick();
        // 500 ms lets the result panel finish sliding in before its text or position is checked.
        idleFor(500);
        return question;
    }

    /**
     * Next hides the result panel and moves on to the following question. The wait lets that slide
     * finish too.
     */
    private static void next(ExplainPracticeActivity practice) {
        practice.findViewById(R.id.button_next).performClick();
        idleFor(500);
    }

    /** Opens Intermediate practice, the first topic and its first lesson, as a user would. */
    private static ExplainPracticeActivity openFirstLesson() {
        // The menu click only switches the section; idling lets the topic list appear before it is
        // tapped.
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_intermediate_practice);
        idle();
        shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(0);
        ExplainListLessonActivity lessons = follow(ExplainListLessonActivity.class);
        shadowOf((ListView) lessons.findViewById(R.id.listview)).performItemClick(0);
        // Each follow starts the screen the previous tap asked for, so the lesson is opened
        // exactly as a user would open it.
        return follow(ExplainPracticeActivity.class);
    }

    @Test
    public void topicsListTheirScoresAndMarkTheTest() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_intermediate_practice);
        idle();
        ListView topics = main.findViewById(R.id.listview);
        ListAdapter adapter = topics.getAdapter();
        assertEquals(3, adapter.getCount());
        // A null convertView makes the adapter build a new row, so each row is read on its own.
        View tenses = adapter.getView(0, null, topics);
        assertEquals("Present and past tenses", ((TextView) tenses.findViewById(R.id.practice_name)).getText().toString());
        // Before any run, the score is 0 out of the topic's 30 questions, and the test icon stays
        // hidden.
        assertEquals("0/30", ((TextView) tenses.findViewById(R.id.best_score)).getText().toString());
        assertEquals(View.INVISIBLE, tenses.findViewById(R.id.icon_test).getVisibility());
        View test = adapter.getView(2, null, topics);
        // The third row is the test: 100 questions, and its test icon shown.
        assertEquals("0/100", ((TextView) test.findViewById(R.id.best_score)).getText().toString());
        assertEquals(View.VISIBLE, test.findViewById(R.id.icon_test).getVisibility());

        // Shown again from the same fragment, the new list gets the rows too.
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.content);
        // Detaching and then attaching the same fragment makes it build its view again. The list
        // must be filled again, not left empty.
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        assertEquals(3, ((ListView) main.findViewById(R.id.listview)).getAdapter().getCount());

        shadowOf(main).clickMenuItem(R.id.action_advanced_practice);
        idle();
        ListView advanced = main.findViewById(R.id.listview);
        assertEquals(2, advanced.getAdapter().getCount());
        // Advanced practice has two topics; row 1 opens the lesson list of The passive voice.
        shadowOf(advanced).performItemClick(1);
        ExplainListLessonActivity lessons = follow(ExplainListLessonActivity.class);
        assertEquals("The passive voice", text(lessons, R.id.title));
    }

    @Test
    public void lessonWithOneMistakeRedoesItThenSavesTheBest() {
        ExplainPracticeActivity practice = openFirstLesson();
        assertNoCursorLeftOpen();
        // The first lesson holds 10 questions.
        assertEquals(10, ExplainPracticeActivity.lessonData.size());

        answer(practice, true);
        View panel = practice.findViewById(R.id.view_result);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A translationY of 0 means the panel has fully slid into place.
        assertEquals(0f, panel.getTranslationY(), 0.01f);
        assertEquals("Correct!", text(practice, R.id.result_title));
        // The first right answer in a row is labelled COOL.
        assertEquals("COOL", text(practice, R.id.text_progress));
        next(practice);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        QuestionExplain missed = answer(practice, false);
        assertEquals("Incorrect!", text(practice, R.id.result_title));
        assertEquals(missed.getListAnswer()[missed.getCorrectAnswer() - 1], text(practice, R.id.result_correct_solution));
        assertEquals(missed.getExplanation(), text(practice, R.id.result_explain));
        // A wrong answer clears the streak label.
        assertEquals("", text(practice, R.id.text_progress));
        next(practice);
        // Questions 0 and 1 are answered already, so the loop answers the remaining eight, 2 to 9,
        // all right.
        for (int i = 2; i < 10; i++) {
            answer(practice, true);
            next(practice);
        }

        // With one question missed, the end of the lesson hides the question area and offers the
        // redo instead of leaving.
        assertEquals(View.GONE, practice.findViewById(R.id.question_area).getVisibility());
        assertEquals(View.VISIBLE, practice.findViewById(R.id.redo_incorrect).getVisibility());
        practice.findViewById(R.id.button_redo_continue).performClick();
        idleFor(500);
        // The redo starts with the missed question.
        assertEquals(missed.getQuestion(), text(practice, R.id.question));
        answer(practice, true);
        next(practice);

        // Once the redo is answered right, the practice closes and starts the result screen.
        assertTrue(practice.isFinishing());
        ExplainNewResultActivity result = follow(ExplainNewResultActivity.class);
        // The redone question still counts as a mistake, once: 9 right and 1 wrong out of 10, with
        // the singular "Mistake".
        assertEquals("Correct 9  |  Mistake 1", text(result, R.id.text_result));
        assertEquals("Great!", text(result, R.id.text_title));
        // 9 of 10 right gives two yellow stars.
        assertStars(result, 2);

        // The lesson list is built straight from the intent that getInstance returns, for topic 1.
        // The list then reads the best score the result just saved.
        ExplainListLessonActivity lessons = Robolectric.buildActivity(ExplainListLessonActivity.class,
                ExplainListLessonActivity.getInstance(result, 1, "Present and past tenses")).setup().get();
        ListView list = lessons.findViewById(R.id.listview);
        View first = list.getAdapter().getView(0, null, list);
        // The best score is shown as a percentage: 9 right of 10 is 90%.
        assertEquals("90%", ((TextView) first.findViewById(R.id.text_bestscore)).getText().toString());
        // The first lesson's row, now scored, hides its arrow; the second row still shows it.
        assertEquals(View.GONE, first.findViewById(R.id.arrow_lesson).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.arrow_lesson).getVisibility());
        // Each row keeps its own icon colour after the next row is bound.
        GradientDrawable icon = (GradientDrawable) first.findViewById(R.id.icon_background).getBackground();
        assertEquals(Color.parseColor("#EF8564"), icon.getColor().getDefaultColor());
    }

    /**
     * Checks that the first yellow stars of three use the yellow drawable and the rest the gray
     * one, comparing the resource each image was created from.
     */
    private static void assertStars(ExplainNewResultActivity result, int yellow) {
        int[] stars = {R.id.star1, R.id.star2, R.id.star3};
        for (int i = 0; i < 3; i++) {
            ImageView star = result.findViewById(stars[i]);
            int expected = i < yellow ? R.drawable.star_yellow : R.drawable.star_gray;
            assertEquals(expected, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void perfectRunBuildsTheStreakAndSkipsTheRedo() {
        ExplainPracticeActivity practice = openFirstLesson();
        // Labels for the first five right answers in a row; from the sixth on, the label is not
        // checked.
        String[] streak = {"COOL", "GREAT", "PERFECT", "PERFECT x2", "PERFECT x3"};
        for (int i = 0; i < 10; i++) {
            answer(practice, true);
            if (i < streak.length) assertEquals(streak[i], text(practice, R.id.text_progress));
            next(practice);
        }
        // With no mistakes there is no redo, so the last Next leads straight to the result.
        ExplainNewResultActivity result = follow(ExplainNewResultActivity.class);
        assertEquals("Correct 10  |  Mistake 0", text(result, R.id.text_result));
        assertEquals("Congratulations!", text(result, R.id.text_title));
        assertStars(result, 3);
    }

    @Test
    public void starsNeedAThirdOfTheAnswersEachAndDoneLeavesAtOnce() {
        // Four runs, each with its own lesson size, number right, stars and title from these
        // parallel arrays. Run 0, for example, has 3 of 10 right, one star and "Not bad!".
        MainActivity main = startApp();
        // Lessons of fewer than three questions, or of four, still get at most three stars.
        int[] sizes = {10, 10, 4, 2};
        int[] corrects = {3, 2, 4, 2};
        int[] stars = {1, 0, 3, 2};
        String[] titles = {"Not bad!", "It can be better!", "Congratulations!", "Great!"};
        for (int run = 0; run < 4; run++) {
            // lessonData is filled directly with the first sizes[run] questions of lesson 1, in a
            // new list. Each run then starts from fresh rows out of the database.
            ExplainNewResultActivity.lessonData = new ArrayList<>(new DBHandler(main).getQuestionByLessonID(1).subList(0, sizes[run]));
            for (int i = 0; i < corrects[run]; i++) {
                QuestionExplain question = ExplainNewResultActivity.lessonData.get(i);
                // Setting the user result to the right answer marks the first corrects[run]
                // questions right. The rest keep the result they were loaded with.
                question.setUserResult(question.getCorrectAnswer());
            }
            ExplainNewResultActivity result = Robolectric.buildActivity(ExplainNewResultActivity.class,
                    ExplainNewResultActivity.getInstance(main, "Present and past tenses", 1, "Lesson 1", 0)).setup().get();
            assertEquals(titles[run], text(result, R.id.text_title));
            // The sub title shows only at zero or one star.
            assertEquals(stars[run] <= 1 ? View.VISIBLE : View.GONE, result.findViewById(R.id.text_sub_title).getVisibility());
            assertStars(result, stars[run]);
            // Done closes the result screen at once.
            result.findViewById(R.id.button_done).performClick();
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void wrongAnswersComeBackInOrderUntilRightAndCountOnce() {
        ExplainPracticeActivity practice = openFirstLesson();
        ArrayList<QuestionExplain> missed = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Questions 3 and 6 are answered wrong and kept, in order, to check the order of the
            // redo.
            QuestionExplain question = answer(practice, i != 3 && i != 6);
            if (i == 3 || i == 6) missed.add(question);
            next(practice);
        }
        practice.findViewById(R.id.button_redo_continue).performClick();
        idleFor(500);
        assertEquals(missed.get(0).getQuestion(), text(practice, R.id.question));
        // Missing the first redo question again puts it after the other missed one, so it comes
        // back last.
        answer(practice, false);
        next(practice);
        assertEquals(missed.get(1).getQuestion(), text(practice, R.id.question));
        answer(practice, true);
        next(practice);
        assertEquals(missed.get(0).getQuestion(), text(practice, R.id.question));
        answer(practice, true);
        next(practice);

        ExplainNewResultActivity result = follow(ExplainNewResultActivity.class);
        // Question 3 was missed twice but counts once: 8 right, 2 mistakes, and "Mistakes" in the
        // plural.
        assertEquals("Correct 8  |  Mistakes 2", text(result, R.id.text_result));
    }

    @Test
    public void resultReviewsRestartsAndCloses() {
        ExplainPracticeActivity practice = openFirstLesson();
        QuestionExplain missed = null;
        for (int i = 0; i < 10; i++) {
            // Only the first question is missed, so the redo has exactly one question.
            QuestionExplain question = answer(practice, i != 0);
            if (i == 0) missed = question;
            next(practice);
        }
        practice.findViewById(R.id.button_redo_continue).performClick();
        idleFor(500);
        answer(practice, true);
        next(practice);
        ExplainNewResultActivity result = follow(ExplainNewResultActivity.class);

        result.findViewById(R.id.button_review).performClick();
        ExplainReviewActivity review = follow(ExplainReviewActivity.class);
        assertEquals("PRESENT AND PAST TENSES", text(review, R.id.text_topic_name));
        assertEquals("Lesson 1", text(review, R.id.text_lesson_name));
        ListView list = review.findViewById(R.id.list_view);
        // The review lists the same question objects, so indexOf finds the missed question's row.
        int row = ExplainReviewActivity.questions.indexOf(missed);
        View item = list.getAdapter().getView(row, null, list);
        int[] answers = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
        // Answer numbers count from 1, as in ANSWERS.
        TextView right = item.findViewById(answers[missed.getCorrectAnswer() - 1]);
        TextView wrong = item.findViewById(answers[missed.getUserResult() - 1]);
        // In the review, the right answer is green and the user's wrong one red and struck
        // through.
        assertEquals(ContextCompat.getColor(review, R.color.result_green), right.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(review, R.color.result_red), wrong.getCurrentTextColor());
        assertTrue((wrong.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertFalse((right.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Show explain slides up the explanation panel and brings the dim view to full opacity.
        item.findViewById(R.id.button_show_explain).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, review.findViewById(R.id.view_explain).getVisibility());
        assertEquals(missed.getExplanation(), text(review, R.id.text_explain));
        assertEquals(1f, review.findViewById(R.id.dim).getAlpha(), 0.01f);
        review.findViewById(R.id.button_close_explain).performClick();
        idleFor(500);
        assertEquals(View.INVISIBLE, review.findViewById(R.id.view_explain).getVisibility());
        // Close on the review screen leaves it, back to the result.
        review.findViewById(R.id.button_close).performClick();
        assertTrue(review.isFinishing());

        // Restart closes the result and starts the same lesson again with its 10 questions.
        result.findViewById(R.id.button_restart).performClick();
        assertTrue(result.isFinishing());
        ExplainPracticeActivity again = follow(ExplainPracticeActivity.class);
        assertEquals(10, ExplainPracticeActivity.lessonData.size());

        // The first close only warns with a toast. The second close ends the lesson and clears the
        // shared question list.
        again.findViewById(R.id.button_close).performClick();
        assertFalse(again.isFinishing());
        assertEquals("Press back again to leave the lesson", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.button_close).performClick();
        assertTrue(again.isFinishing());
        assertNull(ExplainPracticeActivity.lessonData);
    }
}

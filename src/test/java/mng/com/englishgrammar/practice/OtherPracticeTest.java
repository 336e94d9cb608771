/*
 * Drives the Other practice flow: the practice list, the question screen, the pie chart result and
 * the list of mistakes. The list activity is kept as a controller, so pausing and resuming it
 * makes it show the best score a finished run saved. The question screen reads its questions from
 * the static lstQuestion list, which answerAll uses to pick each right answer. Done and a double
 * back clear that list.
 */
package mng.com.englishgrammar.practice;

import static mng.com.englishgrammar.AppTestSupport.assertNoCursorLeftOpen;
import static mng.com.englishgrammar.AppTestSupport.follow;
import static mng.com.englishgrammar.AppTestSupport.idle;
import static mng.com.englishgrammar.AppTestSupport.nextStartedActivity;
import static mng.com.englishgrammar.AppTestSupport.startApp;
import static mng.com.englishgrammar.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.entity.Question;
import mng.com.englishgrammar.grammar.GrammarDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class OtherPracticeTest {
    /**
     * Answer rows and their texts, indexed by answer number minus one.
     */
    private static final int[] ROWS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5};
    private static final int[] TEXTS = {R.id.text_answer1, R.id.text_answer2, R.id.text_answer3, R.id.text_answer4,
            R.id.text_answer5};

    /** Opens the list of one Other practice row from the main screen; the list stays controllable. */
    private static ActivityController<OtherPracticeListActivity> openList(int row) {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_other_practice);
        idle();
        main.findViewById(row).performClick();
        // The list is built from its controller, not with follow, so the test can pause and resume
        // it later.
        ActivityController<OtherPracticeListActivity> list =
                Robolectric.buildActivity(OtherPracticeListActivity.class, nextStartedActivity()).setup();
        idle();
        return list;
    }

    private static String bestScore(OtherPracticeListActivity list, int position) {
        ListView view = list.findViewById(R.id.listview);
        // A null convertView makes the adapter build a new row, so the score shown is the current
        // one.
        return ((TextView) view.getAdapter().getView(position, null, view).findViewById(R.id.best_score)).getText().toString();
    }

    private static MenuItem grammarItem(OtherPracticeDetailActivity detail) {
        // The grammar item is looked up in the toolbar's menu; it is null when this practice
        // doesn't show it.
        return ((Toolbar) detail.findViewById(R.id.toolbar_actionbar)).getMenu().findItem(R.id.action_settings);
    }

    /** Answers every question, right but for the given ones, and submits. */
    private static OtherPracticeResultActivity answerAll(OtherPracticeDetailActivity detail, int... wrong) {
        int total = OtherPracticeDetailActivity.lstQuestion.size();
        for (int i = 0; i < total; i++) {
            // The right answer is stored as a string holding its 1-based number.
            int right = Integer.parseInt(OtherPracticeDetailActivity.lstQuestion.get(i).getAnswer());
            boolean miss = false;
            for (int w : wrong) miss |= w == i;
            // right % 3 is never the right row's index for answers 1 to 5 (1→1, 2→2, 3→0, 4→1,
            // 5→2). So a miss is always a wrong answer among the first three rows, which every
            // question shows.
            detail.findViewById(ROWS[miss ? right % 3 : right - 1]).performClick();
            detail.findViewById(R.id.button_next).performClick();
        }
        // Next on the last question submits and closes the question screen.
        assertTrue(detail.isFinishing());
        return follow(OtherPracticeResultActivity.class);
    }

    @Test
    public void normalPracticeRunsToAPieResultAndItsMistakes() {
        ActivityController<OtherPracticeListActivity> list = openList(R.id.row_practice);
        assertEquals("PRACTICE", list.get().getTitle().toString());
        assertEquals(2, ((ListView) list.get().findViewById(R.id.listview)).getAdapter().getCount());
        // Before any run, the score is 0 of the practice's 4 questions.
        assertEquals("0/4", bestScore(list.get(), 0));

        shadowOf((ListView) list.get().findViewById(R.id.listview)).performItemClick(0);
        OtherPracticeDetailActivity detail = follow(OtherPracticeDetailActivity.class);
        assertNoCursorLeftOpen();
        // The title adds the question's position and the total in brackets.
        assertEquals("Nouns(1/4)", detail.getSupportActionBar().getTitle());
        Question first = OtherPracticeDetailActivity.lstQuestion.get(0);
        assertEquals("1. " + first.getQuestion(), text(detail, R.id.question));
        assertEquals(first.getMainhd(), text(detail, R.id.text_guide));
        // The first question hides Back.
        assertEquals(View.GONE, detail.findViewById(R.id.button_back).getVisibility());
        // This question has three answers, so the fourth row is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.answer4).getVisibility());

        int right = Integer.parseInt(first.getAnswer());
        // Help marks the right answer in bold, in the correct-answer colour.
        detail.findViewById(R.id.button_help).performClick();
        TextView help = detail.findViewById(TEXTS[right - 1]);
        assertEquals(Typeface.BOLD, help.getTypeface().getStyle());
        assertEquals(ContextCompat.getColor(detail, R.color.correct_answer), help.getCurrentTextColor());

        detail.findViewById(R.id.answer1).performClick();
        detail.findViewById(R.id.button_next).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_back).getVisibility());
        detail.findViewById(R.id.button_back).performClick();
        // Going back keeps the answer already chosen.
        assertTrue(((CheckBox) detail.findViewById(R.id.check1)).isChecked());

        assertNotNull(grammarItem(detail));
        // This practice's menu item opens the matching grammar topic.
        shadowOf(detail).clickMenuItem(R.id.action_settings);
        assertEquals(GrammarDetailActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // From question 1, three Nexts reach question 4 of 4, where the button reads Submit.
        for (int i = 0; i < 3; i++) detail.findViewById(R.id.button_next).performClick();
        assertEquals("Submit", text(detail, R.id.button_next));
        // Three Backs return to question 1, so answerAll starts from the first question.
        detail.findViewById(R.id.button_back).performClick();
        detail.findViewById(R.id.button_back).performClick();
        detail.findViewById(R.id.button_back).performClick();

        // Taken before submitting, since Done later clears lstQuestion.
        Question missed = OtherPracticeDetailActivity.lstQuestion.get(0);
        OtherPracticeResultActivity result = answerAll(detail, 0);
        assertEquals("Total: 4", text(result, R.id.text_total));
        assertEquals("Correct: 3", text(result, R.id.text_correct));
        assertEquals("Mistake: 1", text(result, R.id.text_mistake));
        assertNotNull(result.findViewById(R.id.chart));

        result.findViewById(R.id.button_view_mistake).performClick();
        OtherPracticeViewMistakeActivity mistakes = follow(OtherPracticeViewMistakeActivity.class);
        assertEquals("Nouns", mistakes.getSupportActionBar().getTitle());
        ListView rows = mistakes.findViewById(R.id.listview);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("1. " + missed.getQuestion(), ((TextView) row.findViewById(R.id.question)).getText().toString());
        int picked = missed.getSelectedAnswer();
        TextView wrong = row.findViewById(TEXTS[picked - 1]);
        // The answer the user picked stays checked and is struck through; the right one is bold.
        assertTrue(((CheckBox) row.findViewById(new int[]{R.id.check1, R.id.check2, R.id.check3}[picked - 1])).isChecked());
        assertTrue((wrong.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView correct = row.findViewById(TEXTS[Integer.parseInt(missed.getAnswer()) - 1]);
        assertEquals(Typeface.BOLD, correct.getTypeface().getStyle());

        result.findViewById(R.id.button_done).performClick();
        assertTrue(result.isFinishing());
        assertNull(OtherPracticeDetailActivity.lstQuestion);
        // Pausing and resuming the list makes it read the saved best score again: 3 of 4.
        list.pause().resume();
        assertEquals("3/4", bestScore(list.get(), 0));
    }

    @Test
    public void levelPracticeKeepsOnlyAHigherBestScore() {
        ActivityController<OtherPracticeListActivity> list = openList(R.id.row_practice_elementary);
        assertEquals("ELEMENTARY", list.get().getTitle().toString());
        // Row 1 is the second elementary practice, with 3 questions.
        assertEquals("0/3", bestScore(list.get(), 1));

        shadowOf((ListView) list.get().findViewById(R.id.listview)).performItemClick(1);
        OtherPracticeDetailActivity detail = follow(OtherPracticeDetailActivity.class);
        assertEquals("Elementary 2(1/3)", detail.getSupportActionBar().getTitle());
        boolean apostrophe = false;
        // At least one answer holds an apostrophe, and it is read back as written.
        for (Question question : OtherPracticeDetailActivity.lstQuestion) apostrophe |= "can't".equals(question.getAnswer1());
        assertTrue(apostrophe);
        // Level practices have no grammar menu item.
        assertNull(grammarItem(detail));
        answerAll(detail, 0).findViewById(R.id.button_done).performClick();
        list.pause().resume();
        assertEquals("2/3", bestScore(list.get(), 1));

        shadowOf((ListView) list.get().findViewById(R.id.listview)).performItemClick(1);
        detail = follow(OtherPracticeDetailActivity.class);
        // A worse run, 1 of 3, leaves the best score at 2 of 3.
        answerAll(detail, 0, 1).findViewById(R.id.button_done).performClick();
        list.pause().resume();
        assertEquals("2/3", bestScore(list.get(), 1));
    }

    @Test
    public void backLeavesThePracticeOnlyWhenPressedTwice() {
        ActivityController<OtherPracticeListActivity> list = openList(R.id.row_practice_advance);
        shadowOf((ListView) list.get().findViewById(R.id.listview)).performItemClick(0);
        OtherPracticeDetailActivity detail = follow(OtherPracticeDetailActivity.class);
        // The first back only warns with a toast. The second back closes the practice and clears
        // its question list.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals("Press back again to leave the practice", ShadowToast.getTextOfLatestToast());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertNull(OtherPracticeDetailActivity.lstQuestion);
    }
}

/*
 * Starts the whole app and checks that the main screen is ready. It then checks that each menu
 * item puts its own section in place, as the activity title shows.
 */
package mng.com.englishgrammar;

import static mng.com.englishgrammar.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import mng.com.englishgrammar.common.SoundUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsGrammarAndOpensEverySection() {
        MainActivity activity = startApp();

        // A database file of nonzero length shows that startup put thumb.db in place before any
        // screen reads from it.
        assertTrue(new File(activity.getDatabasePath("thumb.db").getPath()).length() > 0);
        // A non-null click sound shows that startup set up the sounds before the first screen
        // appeared.
        assertNotNull(SoundUtil.click);
        assertEquals("GRAMMAR", activity.getTitle().toString());
        ListView topics = activity.findViewById(R.id.listview);
        // The grammar section shows first, with three topic rows.
        assertEquals(3, topics.getAdapter().getCount());

        // items and titles are parallel arrays: the title at index i is the one expected after
        // clicking the item at index i. The run ends on GRAMMAR, so it also checks the return to
        // the first section.
        int[] items = {R.id.action_intermediate_practice, R.id.action_advanced_practice, R.id.action_other_practice,
                R.id.action_about, R.id.action_grammar};
        String[] titles = {"INTERMEDIATE PRACTICE", "ADVANCED PRACTICE", "OTHER PRACTICE", "ABOUT", "GRAMMAR"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            // Idling runs the work posted to the main looper, so the title is read only after the
            // section switch has finished.
            AppTestSupport.idle();
            assertEquals(titles[i], activity.getTitle().toString());
        }
    }
}

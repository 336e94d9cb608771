/*
 * Checks the grammar section, from the main screen's topic tabs to the detail screen of one topic.
 * A tapped topic opens GrammarDetailActivity with one pager page per section, each shown as HTML
 * in a web view. A topic with only one section hides the tab strip.
 */
package mng.com.englishgrammar.grammar;

import static mng.com.englishgrammar.AppTestSupport.assertNoCursorLeftOpen;
import static mng.com.englishgrammar.AppTestSupport.follow;
import static mng.com.englishgrammar.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    @Test
    public void topicOpensItsSectionsAsHtmlTabs() {
        MainActivity main = startApp();
        // The main screen's pager holds the three grammar tabs in this order.
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("GRAMMAR TOPICS", tabs.getPageTitle(0));
        assertEquals("TENSES", tabs.getPageTitle(1));
        assertEquals("COMMON MISTAKES", tabs.getPageTitle(2));

        ListView topics = main.findViewById(R.id.listview);
        // Row 0 is the NOUNS topic, which has two sections.
        shadowOf(topics).performItemClick(0);
        GrammarDetailActivity detail = follow(GrammarDetailActivity.class);
        // Loading the topic's sections must close every cursor it opened.
        assertNoCursorLeftOpen();

        assertEquals("NOUNS", detail.getSupportActionBar().getTitle());
        PagerAdapter sections = ((ViewPager) detail.findViewById(R.id.pager)).getAdapter();
        assertEquals(2, sections.getCount());
        assertEquals("Uncountable nouns", sections.getPageTitle(1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tabs).getVisibility());
        WebView page = detail.findViewById(R.id.mWebview);
        // The first page's web view is loaded with the first section's HTML, which starts with
        // that section's heading.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<h3>Countable nouns</h3>"));

        // The action bar's home item closes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void singleSectionHidesTheTabStrip() {
        MainActivity main = startApp();
        // Row 2 is ADJECTIVES, a topic with a single section.
        shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(2);
        GrammarDetailActivity detail = follow(GrammarDetailActivity.class);

        assertEquals("ADJECTIVES", detail.getSupportActionBar().getTitle());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tabs).getVisibility());
    }
}

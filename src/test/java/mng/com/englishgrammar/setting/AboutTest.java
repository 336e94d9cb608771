/*
 * Robolectric test of the About screen reached from the main menu. It checks that the ad banner is
 * hidden while the screen shows and visible again after switching back to grammar. It also checks
 * the app name and version texts, and which intents the screen's buttons start.
 */
package mng.com.englishgrammar.setting;

import static mng.com.englishgrammar.AppTestSupport.idle;
import static mng.com.englishgrammar.AppTestSupport.nextStartedActivity;
import static mng.com.englishgrammar.AppTestSupport.startApp;
import static mng.com.englishgrammar.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheAppAndHidesTheBannerWhileShown() {
        MainActivity main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        shadowOf(main).clickMenuItem(R.id.action_about);
        idle();

        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals("ENGLISH GRAMMAR", text(main, R.id.app_name));
        assertEquals("Version: 1.0", text(main, R.id.version));

        main.findViewById(R.id.privacy_policy).performClick();
        // The privacy button must start a view intent on an https address.
        Intent policy = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());

        main.findViewById(R.id.button_report_error).performClick();
        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The report mail must carry an attachment: the stream extra's text has to end with the
        // log file name.
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/eglog.txt"));

        // No assertion follows: the test passes here only if this click returns without an
        // exception escaping it.
        main.findViewById(R.id.button_exception).performClick();

        // Switching to grammar through the menu has to bring the banner back.
        shadowOf(main).clickMenuItem(R.id.action_grammar);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }
}

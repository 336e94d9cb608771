package mng.com.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts the app as Android would and follows it from screen to screen. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts MainActivity, which puts the database in place and sets up sounds and language. */
    public static MainActivity startApp() {
        // Robolectric's MediaPlayer plays nothing unless told what the media is, as a decoder would read it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that the app asked for last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fails when a database cursor was left open: its window's close guard is still held. */
    public static void assertNoCursorLeftOpen() {
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(String.valueOf(open.getMessage()).contains("CursorWindow"));
        }
    }
}

package mng.com.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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

    /** A device at target 29 gives a toast a text view on a background; Robolectric's toast has no view. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView view = new TextView(context);
            view.setId(android.R.id.message);
            view.setText(text);
            view.setBackground(new GradientDrawable());
            toast.setView(view);
            return toast;
        }
    }
}

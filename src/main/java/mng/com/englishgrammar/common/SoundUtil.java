/*
 * Holds one shared MediaPlayer per sound effect in static fields; init loads all three from raw
 * resources and must run before any play method, because each play method calls start on its field
 * directly.
 */
package mng.com.englishgrammar.common;

import android.content.Context;
import android.media.MediaPlayer;

import mng.com.englishgrammar.R;

public class SoundUtil {
    public static MediaPlayer click;
    public static MediaPlayer right;
    public static MediaPlayer wrong;

    public static void init(Context context) {
        click = MediaPlayer.create(context, R.raw.click);
        right = MediaPlayer.create(context, R.raw.right);
        wrong = MediaPlayer.create(context, R.raw.wrong);
    }

    public static void playClick() {
        click.start();
    }

    public static void playRight() {
        right.start();
    }

    public static void playWrong() {
        wrong.start();
    }
}

package mng.com.englishgrammar.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's shared preferences.
 */
public class AppCache {
    private static final String PREFERENCES_NAME = "app_cache";
    private static final String KEY_DB_FULL_PATH = "db_full_path";
    private static final String KEY_DATABASE_VERSION = "database_version";
    private static final String KEY_APP_LANGUAGE = "app_language";
    private static final String KEY_SHOW_RATING = "show_rating";
    private static final String KEY_SHOW_RATING_DATE = "show_rating_date";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null until DBHandler has resolved and stored the path.
     */
    public static String getDBFullPath(Context context) {
        return getPreferences(context).getString(KEY_DB_FULL_PATH, null);
    }

    public static void setDBFullPath(String dbFullPath, Context context) {
        getPreferences(context).edit().putString(KEY_DB_FULL_PATH, dbFullPath).apply();
    }

    public static void setDatabaseCurrentVersion(Context context, int version) {
        getPreferences(context).edit().putInt(KEY_DATABASE_VERSION, version).apply();
    }

    /**
     * 0 is English, the default; 1 is Vietnamese.
     */
    public static int getAppLanguage(Context context) {
        return getPreferences(context).getInt(KEY_APP_LANGUAGE, 0);
    }

    /**
     * -1 when never set, 1 when the rating prompt may be shown, 2 once the user has rated or sent
     * feedback.
     */
    public static int getShowRating(Context context) {
        return getPreferences(context).getInt(KEY_SHOW_RATING, -1);
    }

    public static void setShowRating(Context context, int showRating) {
        getPreferences(context).edit().putInt(KEY_SHOW_RATING, showRating).apply();
    }

    /**
     * The day the rating prompt was last shown, in Utility.getCurrentDate's form, or null.
     */
    public static String getShowRatingDate(Context context) {
        return getPreferences(context).getString(KEY_SHOW_RATING_DATE, null);
    }

    public static void setShowRatingDate(String showRatingDate, Context context) {
        getPreferences(context).edit().putString(KEY_SHOW_RATING_DATE, showRatingDate).apply();
    }
}

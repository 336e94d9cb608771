/*
 * Static helpers used across the app: they map integer practice levels to codes and localized
 * names, strip and Base64-decode stored grammar and question text, shuffle question lists, and
 * apply the saved language to resources. Helpers that can fail print the exception through
 * handleException and return null instead of throwing, so callers must check for null.
 */
package mng.com.englishgrammar.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.entity.Question;

public class Utility {
    /**
     * These explain-level values overlap the practice constants below but are read by
     * getPracticeExplainNameByPracticeType, where 1 and 2 mean intermediate and advanced rather
     * than elementary and intermediate.
     */
    public static int PRACTICE_EXPLAIN_INTERMEDIATE = 1;
    public static int PRACTICE_EXPLAIN_ADVANCE = 2;
    /**
     * Level 0 has a display name but no practice code, so getPracticeCodeByPracticeType returns
     * null for it.
     */
    public static int PRACTICE_NORMAL = 0;
    public static int PRACTICE_ELEMENTARY = 1;
    public static int PRACTICE_INTERMEDIATE = 2;
    public static int PRACTICE_ADVANCE = 3;

    /**
     * The inner catch keeps a failure while printing from reaching the caller.
     */
    public static void handleException(Exception ex) {
        try {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return (value == null || value.length() == 0);
    }

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Two-digit day, two-digit month and four-digit year joined by hyphens, in the default
        // time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = dateFormat.format(date);
        return currentDate;
    }

    /**
     * Any type other than 1 to 3, including PRACTICE_NORMAL, returns null.
     */
    public static String getPracticeCodeByPracticeType(int practiceType) {
        String practiceCode = null;
        switch (practiceType) {
            case 1:
                practiceCode = "elementary";
                break;
            case 2:
                practiceCode = "intermediate";
                break;
            case 3:
                practiceCode = "advance";
                break;
        }
        return practiceCode;
    }

    /**
     * Names come from string resources, so they follow the locale set by updateAppLanguage; types
     * outside 0 to 3 give null.
     */
    public static String getPracticeNameByPracticeType(int practiceType, Context context) {
        String practiceName = null;
        switch (practiceType) {
            case 0:
                practiceName = context.getResources().getString(R.string.practice);
                break;
            case 1:
                practiceName = context.getResources().getString(R.string.elementary);
                break;
            case 2:
                practiceName = context.getResources().getString(R.string.intermediate);
                break;
            case 3:
                practiceName = context.getResources().getString(R.string.advance);
                break;
        }
        return practiceName;
    }

    public static String getPracticeExplainNameByPracticeType(int practiceType, Context context) {
        String practiceName = null;
        switch (practiceType) {
            case 1:
                practiceName = context.getResources().getString(R.string.intermediate_practice);
                break;
            case 2:
                practiceName = context.getResources().getString(R.string.advanced_practice);
                break;
        }
        return practiceName;
    }

    // 0 is the default (English) language, 1 is Vietnamese
    public static String getLanguageCodeString(int languageType) {
        // Any unmatched value falls back to "en".
        String languageCode = "en";
        if (languageType != 0) {
            switch (languageType) {
                case 1:
                    languageCode = "vi";
                    break;
            }
        }
        return languageCode;
    }

    /**
     * Looks up this app's own package; any failure prints the error and returns null.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception ex) {
            Utility.handleException(ex);
            return null;
        }
    }

    /**
     * Removes fixed character ranges, then Base64-decodes the rest as UTF-8. Each replace acts on
     * the already shortened builder, so order matters: a 20-character input loses indices 5 to 9
     * (15 left), then indices 11 and 12 (13 left), then indices 0 to 2, leaving 10 characters to
     * decode. Null input, out-of-range offsets or invalid Base64 all end in null.
     */
    public static String decryptGrammar(String content) {
        try {
            StringBuilder builderGrammar = new StringBuilder(content);
            builderGrammar.replace(5, 10, "");
            builderGrammar.replace(builderGrammar.length() - 4, builderGrammar.length() - 2, "");
            builderGrammar.replace(0, 3, "");
            String encodedString = builderGrammar.toString();
            byte[] data = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
            String decryptGrammar = new String(data, "UTF-8");
            return decryptGrammar;
        } catch (Exception e) {
            Utility.handleException(e);
            return null;
        }
    }

    /**
     * Removes 11 characters in all: a 30-character input loses indices 3 to 5 (27 left), then
     * indices 19 to 21 (24 left), then indices 0 to 4, leaving 19 to decode; the result stays null
     * if any step throws.
     */
    public static String decryptPractice(String content) {
        String decryptQuestion = null;
        try {
            StringBuilder builderQuestion = new StringBuilder(content);
            builderQuestion.replace(3, 6, "");
            builderQuestion.replace(builderQuestion.length() - 8, builderQuestion.length() - 5, "");
            builderQuestion.replace(0, 5, "");
            String encodedString = builderQuestion.toString();
            byte[] dataQuestion = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
            decryptQuestion = new String(dataQuestion, "UTF-8");
        } catch (Exception e) {
            Utility.handleException(e);
        }
        return decryptQuestion;
    }

    /**
     * Uses the same offsets as decryptPractice, so both read text prepared the same way; returns
     * null on failure.
     */
    public static String decryptExplainQuestion(String content) {
        String decryptQuestion = null;
        try {
            StringBuilder builderQuestion = new StringBuilder(content);
            builderQuestion.replace(3, 6, "");
            builderQuestion.replace(builderQuestion.length() - 8, builderQuestion.length() - 5, "");
            builderQuestion.replace(0, 5, "");
            String encodedString = builderQuestion.toString();
            byte[] dataQuestion = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
            decryptQuestion = new String(dataQuestion, "UTF-8");
            return decryptQuestion;
        } catch (Exception e) {
            Utility.handleException(e);
        }
        return decryptQuestion;
    }

    /**
     * In-place Fisher-Yates shuffle: walking i down from the last index, each element swaps with a
     * random index from 0 to i. For three items, i=2 picks from 0 to 2, then i=1 from 0 to 1.
     * Empty or single-item lists are unchanged.
     */
    public static void shuffleArray(ArrayList<Question> array) {
        Random rnd = new Random();
        for (int i = array.size() - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            Question a = array.get(index);
            array.set(index, array.get(i));
            array.set(i, a);
        }
    }

    /**
     * Writes the saved language's locale into the shared resource configuration, so strings loaded
     * from this context afterwards use it; call it before text is fetched.
     */
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        int languageSetting = AppCache.getAppLanguage(context);
        String languageCode = Utility.getLanguageCodeString(languageSetting);
        config.locale = new Locale(languageCode);
        resources.updateConfiguration(config, dm);
    }

    public static String getRandomColor() {
        Random random = new Random();
        // nextInt(12) yields 0 to 11, so position runs from 1 to 12 and picks one hex color string
        // below.
        int position = random.nextInt(12)+1;
        String randomColor = null;
        switch (position){
            case 1:
                randomColor = "#e06253";
                break;
            case 2:
                randomColor = "#f16594";
                break;
            case 3:
                randomColor = "#4fd1df";
                break;
            case 4:
                randomColor = "#fba921";
                break;
            case 5:
                randomColor = "#d35e4f";
                break;
            case 6:
                randomColor = "#f2a926";
                break;
            case 7:
                randomColor = "#f16594";
                break;
            case 8:
                randomColor = "#02bfa3";
                break;
            case 9:
                randomColor = "#64bf02";
                break;
            case 10:
                randomColor = "#1fb3f1";
                break;
            case 11:
                randomColor = "#4fd692";
                break;
            case 12:
                randomColor = "#75d64f";
                break;
            case 13:
                randomColor ="#d6d14f";
        }
        return randomColor;
    }
}

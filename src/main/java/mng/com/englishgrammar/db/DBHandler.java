/*
 * Reads and updates a SQLite database that ships as an asset. createDB copies the asset to the
 * path resolved at construction when no openable database is there. The query methods then turn
 * rows into entity lists for grammar topics, lessons, questions and practice sets, and write back
 * user results and best scores. Each public query or update opens the shared db handle through
 * openDB and closes it in its finally block, so a method that needs another query's result must
 * run that query before its own openDB. Text columns pass through the Utility decrypt helpers
 * before they reach the entities.
 */
package mng.com.englishgrammar.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.entity.BestScore;
import mng.com.englishgrammar.entity.ExplainBestScore;
import mng.com.englishgrammar.entity.Lesson;
import mng.com.englishgrammar.entity.Question;
import mng.com.englishgrammar.entity.QuestionExplain;
import mng.com.englishgrammar.entity.Topic;
import mng.com.englishgrammar.entity.TopicGrammar;

public class DBHandler extends SQLiteOpenHelper {

    private final Context mContext;
    /**
     * The one handle shared by every method. openDB opens it on demand and each query method
     * closes it again, so it is closed between calls.
     */
    SQLiteDatabase db;
    /**
     * Tried first by getDBFullPath before falling back to Context.getDatabasePath.
     */
    static String DB_PATH = "/data/data/mng.com.englishgrammar/databases/";
    String dbFullPath;
    static String DB_NAME = "thumb.db";

    /**
     * True for the same ten IDs that getNumberQuestionOfLessonByTopicID gives 20 questions, so the
     * two lists must be kept in step; 25 returns true, 26 returns false.
     */
    public static boolean isTestTopic(int topicId) {
        return (topicId == 6 || topicId == 12 || topicId == 18
                || topicId == 24
                || topicId == 25 || topicId == 31 || topicId == 37
                || topicId == 43 || topicId == 49 || topicId == 50);

    }

    public DBHandler(Context context) {
        // Uses version 1 with empty onCreate and onUpgrade, so the helper creates no tables; the
        // queries rely on the tables in the copied asset.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
        dbFullPath = getDBFullPath(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String getDBFullPath(Context context) {
        // Resolves the path once and caches it in AppCache, and a cached path wins. Otherwise the
        // fixed DB_PATH is kept if it opens read-write, or else the platform database path for
        // DB_NAME is used. The chosen path is cached even when no file exists there yet, which is
        // the file createDB later fills.
        String dbFullPath = AppCache.getDBFullPath(context);
        if (dbFullPath == null) {
            dbFullPath = DB_PATH + DB_NAME;
            if (!checkDB(dbFullPath)) {
                File file = context.getDatabasePath(DB_NAME);
                dbFullPath = file.getAbsolutePath();
            }
            AppCache.setDBFullPath(dbFullPath, context);
        }
        return dbFullPath;
    }

    private boolean checkDB(String path) {
        SQLiteDatabase checkDB = null;
        try {
            // Opening the file is the existence test. A missing or unopenable file throws,
            // handleException logs it, and checkDB stays null so false is returned; a successful
            // open is closed at once.
            checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            Utility.handleException(e);
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDB(String fullPath) throws IOException {
        // Streams the asset in 1 KB chunks until read returns no more bytes.
        InputStream dbIs = mContext.getAssets().open(DB_NAME);
        OutputStream dbOs = new FileOutputStream(fullPath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = dbIs.read(buffer)) > 0) {
            dbOs.write(buffer, 0, length);
        }
        dbOs.flush();
        dbOs.close();
        dbIs.close();
    }

    public void openDB() {
        // Reopens only when there is no handle or the last call's finally block closed it; an open
        // handle is reused.
        if (db == null || !db.isOpen())
            db = SQLiteDatabase.openDatabase(dbFullPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void close() {
        // Closes the direct handle as well as any handle held by the SQLiteOpenHelper base, such
        // as the one getReadableDatabase opens in createDB.
        if (db != null) {
            db.close();
        }
        super.close();
    }

    //Copy database asset to default location
    public void createDB() {
        // Copies only when the resolved path can't be opened read-write, so an existing database
        // keeps its stored results and scores.
        boolean dbexist = checkDB(dbFullPath);
        if (dbexist) {
            //database existed
        } else {
            // Letting the helper create its own database file first makes the databases directory
            // exist. close() then releases that handle before copyDB overwrites the file with the
            // asset bytes.
            this.getReadableDatabase();
            this.close();
            try {
                copyDB(dbFullPath);
                // Recorded only after a successful copy; on failure the exception is logged and no
                // version is stored.
                AppCache.setDatabaseCurrentVersion(mContext, 4);
                //Copy database successfully
            } catch (Exception e) {
                Utility.handleException(e);
            }
        }
    }

    public boolean deleteDatabase() {
        boolean result = false;
        try {
            // Passes the full resolved path. Returns false when the call throws or deletes
            // nothing.
            result = mContext.deleteDatabase(dbFullPath);
        } catch (Exception e) {
            Utility.handleException(e);
        }
        return result;
    }

    //Explains function
    //Get grammar contents of a topic in table g
    public ArrayList<TopicGrammar> getTopicGrammarByTopicID(int topicID) {
        ArrayList<TopicGrammar> explains = new ArrayList<TopicGrammar>();
        openDB();
        try {
            // Rows come back in so order, with tpid bound as a string argument.
            Cursor cursor = db.rawQuery("SELECT id, n, c FROM g WHERE tpid = ? ORDER BY so", new String[]{topicID + ""});
            if (cursor.moveToFirst()) {
                TopicGrammar explain;
                do {
                    explain = new TopicGrammar();
                    explain.setID(cursor.getInt(0));
                    explain.setName(cursor.getString(1));
                    String content = cursor.getString(2);
                    // Null or empty content is not decrypted, and the entity's content stays
                    // unset.
                    if (!Utility.isNullOrEmpty(content))
                        explain.setContent(Utility.decryptGrammar(content));
                    explains.add(explain);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // On any error the exception is only logged, and the rows gathered so far are
            // returned, possibly none.
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return explains;
    }

    //Explain functions and Test function
    //Get all lesson by topic ID
    public ArrayList<Lesson> getLessonByTopicID(int topicID) {
        ArrayList<Lesson> lessons = new ArrayList<Lesson>();
        // Fetched before openDB because getLessonCorrectScore closes db in its finally block. Run
        // inside the try below, it would close the handle this cursor reads from.
        ArrayList<ExplainBestScore> explainBestScores = getLessonCorrectScore(topicID);
        openDB();
        try {
            String query = "SELECT l.ID, l.n, t.ID as TopicID, t.n as TopicName\n"
                    + "FROM e_l as l, e_t as t\n"
                    + "WHERE l.[to] = t.ID\n"
                    + "AND l.[to] = ?";
            Cursor cursor = db.rawQuery(query, new String[]{topicID + ""});
            if (cursor.moveToFirst()) {
                Lesson lesson;
                do {
                    lesson = new Lesson();
                    lesson.setID(cursor.getInt(0));
                    lesson.setName(cursor.getString(1));
                    lesson.setTopic(cursor.getInt(2));
                    lesson.setTopicName(cursor.getString(3));
                    // Uses topicID rather than the lesson ID, so every lesson of a topic gets the
                    // same count, e.g. 20 for topic 6.
                    lesson.setTotalQuestion(getNumberQuestionOfLessonByTopicID(topicID));
                    // Matches on lesson ID with a linear scan. A lesson with no correctly answered
                    // rows has no entry and keeps its default best score.
                    if (explainBestScores != null && explainBestScores.size() > 0) {
                        for (ExplainBestScore explainBestScore : explainBestScores) {
                            if (explainBestScore.getID() == lesson.getID()) {
                                lesson.setBestScore(explainBestScore.getScore());
                                break;
                            }
                        }
                    }
                    lessons.add(lesson);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return lessons;
    }

    //Explain functions and Test function
    //Get number questions of a lesson by topic ID
    private int getNumberQuestionOfLessonByTopicID(int topicID) {

        // Topic 31 hits the grouped cases and yields 20, while topic 30 falls through to 10.
        switch (topicID) {
            case 6:
            case 12:
            case 18:
            case 24:
            case 25:
            case 31:
            case 37:
            case 43:
            case 49:
            case 50:
                return 20;  //Return 20 questions for lessons of test topics
        }
        return 10;    //Return 10 questions for lessons of other topics
    }

    //Explain functions and Test function
    //Get total questions of a topic by topic ID
    private int getTotalQuestionOfTopicByTopicID(int topicID) {
        // Topics 25 and 50 get 200, the other eight test IDs get 100, and every other ID gets 30;
        // so topic 12 reports 100 and topic 13 reports 30.
        switch (topicID) {
            case 6:
            case 12:
            case 18:
            case 24:
            case 31:
            case 37:
            case 43:
            case 49:
                return 100;
            case 25:
            case 50:
                return 200;
            default:
                return 30;  //Return 30 questions for topics that are not test topics
        }
    }

    //Explain functions
    //Get all topic in table e_t
    public ArrayList<Topic> getPracticeTopicExplain(int type) {
        ArrayList<Topic> topics = new ArrayList<Topic>();
        String query = "";
        // Any type other than PRACTICE_EXPLAIN_INTERMEDIATE selects the t = 2 rows.
        if (type == Utility.PRACTICE_EXPLAIN_INTERMEDIATE) {
            query = "SELECT ID, n FROM e_t WHERE t = 1 ORDER BY ID ASC";
        } else {
            query = "SELECT ID, n FROM e_t WHERE t = 2 ORDER BY ID ASC";
        }
        // Run before openDB for the same reason as in getLessonByTopicID: getTopicCorrectScore
        // closes db when it finishes.
        ArrayList<ExplainBestScore> topicCorrectScores = getTopicCorrectScore();
        openDB();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                Topic topic;
                do {
                    topic = new Topic();
                    topic.setID(cursor.getInt(0));
                    topic.setName(cursor.getString(1));
                    topic.setIconColor(Utility.getRandomColor());
                    // The count comes from getTotalQuestionOfTopicByTopicID, not from the
                    // database.
                    topic.setNumberOfQuestion(getTotalQuestionOfTopicByTopicID(topic.getID()));
                    if (topicCorrectScores != null && topicCorrectScores.size() > 0) {
                        for (ExplainBestScore explainBestScore : topicCorrectScores) {
                            if (explainBestScore.getID() == topic.getID()) {
                                topic.setBestScore(explainBestScore.getScore());
                                break;
                            }
                        }
                    }
                    topics.add(topic);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return topics;
    }

    //Explain functions and Test function
    //Get correct score of each topic by user to show as Best score of a Topic
    public ArrayList<ExplainBestScore> getTopicCorrectScore() {
        ArrayList<ExplainBestScore> explainBestScore = new ArrayList<ExplainBestScore>();
        openDB();
        try {
            // Counts e_lq rows with ur = 1 per topic by joining each row to its lesson's [to]
            // column. A topic with no such rows gets no entry and keeps its default best score in
            // getPracticeTopicExplain.
            String query = "SELECT l.[to], COUNT(lq.lID) as NumberCorrect\n" +
                    "FROM e_lq as lq, e_l as l\n" +
                    "WHERE lq.lID = l.ID\n" +
                    "AND lq.ur = 1\n" +
                    "GROUP BY l.[to]";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                ExplainBestScore bestScore;
                do {
                    bestScore = new ExplainBestScore();
                    bestScore.setID(cursor.getInt(0));
                    bestScore.setScore(cursor.getInt(1));
                    explainBestScore.add(bestScore);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return explainBestScore;
    }

    //Explain functions
    //Get correct score of each lesson of a topic by user to show as Best score of a Lesson
    public ArrayList<ExplainBestScore> getLessonCorrectScore(int topicID) {
        ArrayList<ExplainBestScore> explainBestScore = new ArrayList<ExplainBestScore>();
        openDB();
        try {
            // Works like getTopicCorrectScore but groups per lesson and keeps to one topic, e.g. a
            // lesson with 3 rows at ur = 1 gets score 3.
            String query = "SELECT lq.lID, COUNT(lq.lID) as NumberCorrect\n" +
                    "FROM e_lq as lq, e_l as l\n" +
                    "WHERE lq.lID = l.ID\n" +
                    "AND l.[to] = ? AND ur = 1\n" +
                    "GROUP BY lq.lID";
            Cursor cursor = db.rawQuery(query, new String[]{topicID + ""});
            if (cursor.moveToFirst()) {
                ExplainBestScore bestScore;
                do {
                    bestScore = new ExplainBestScore();
                    bestScore.setID(cursor.getInt(0));
                    bestScore.setScore(cursor.getInt(1));
                    explainBestScore.add(bestScore);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return explainBestScore;
    }

    //Explain functions and Test function
    public ArrayList<QuestionExplain> getQuestionByLessonID(int lessonID) {
        ArrayList<QuestionExplain> questions = new ArrayList<QuestionExplain>();
        String query = "";
        openDB();
        try {
            query = "SELECT lq.ID, q.q, q.a, q.e, q.ca\n" +
                    "FROM e_l as l, e_q as q, e_lq as lq\n" +
                    "WHERE lq.lID = l.ID and lq.qID = q.ID \n" +
                    "AND lq.lID = ?";
            Cursor cursor = db.rawQuery(query, new String[]{lessonID + ""});
            if (cursor.moveToFirst()) {
                QuestionExplain question;
                do {
                    question = new QuestionExplain();
                    // The ID is the e_lq row ID, not the question ID. updateUserResults matches on
                    // this same ID, so the entities must keep it when passed back.
                    question.setID(cursor.getInt(0));
                    String qContent = Utility.decryptExplainQuestion(cursor.getString(1));
                    question.setQuestion(qContent);
                    String answer = Utility.decryptExplainQuestion(cursor.getString(2));
                    if (!Utility.isNullOrEmpty(answer)) {
                        // Answers are stored joined by a double pipe, so "a||b||c" yields three
                        // choices. The pipes are escaped because split takes a regex.
                        String[] answers = answer.split("\\|\\|");
                        question.setListAnswer(answers);
                    }
                    String explanation = Utility.decryptExplainQuestion(cursor.getString(3));
                    question.setExplanation(explanation);
                    // Stored as read, and updateUserResults compares it directly with the user's
                    // result, so both must use the same numbering.
                    question.setCorrectAnswer(cursor.getInt(4));
                    questions.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return questions;
    }

    //Explain functions and Test function
    //Update user result
    public boolean updateUserResults(ArrayList<QuestionExplain> questionExplains) {
        try {
            openDB();
            // Runs the whole batch in one transaction. If any update throws,
            // setTransactionSuccessful is skipped, so endTransaction rolls every update back
            // before false is returned.
            db.beginTransaction();
            for (QuestionExplain exp : questionExplains) {
                // Null entries are skipped. ur becomes 1 when the user's result equals the correct
                // answer and 0 otherwise, e.g. result 2 against correct 2 stores 1.
                if (exp != null)
                    db.execSQL("UPDATE e_lq SET ur = ? WHERE ID = ?", new String[]{(exp.getUserResult() == exp.getCorrectAnswer() ? 1 : 0) + "", exp.getID() + ""});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Utility.handleException(e);
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    //Practice function
    //Get all practice in table tp
    public ArrayList<Topic> getAllPractice() {
        ArrayList<Topic> practiceTopics = new ArrayList<Topic>();
        openDB();
        try {
            // Only rows with a non-empty p are returned, and bs and nq are read straight from each
            // row.
            Cursor cursor = db.rawQuery("SELECT id,n,bs,nq,p FROM tp WHERE p is not null and p <> ''", null);
            if (cursor.moveToFirst()) {
                Topic practice;
                do {
                    practice = new Topic();
                    practice.setID(cursor.getInt(0));
                    practice.setName(cursor.getString(1));
                    practice.setBestScore(cursor.getInt(2));
                    practice.setNumberOfQuestion(cursor.getInt(3));
                    String content = cursor.getString(4);
                    if (!Utility.isNullOrEmpty(content)) {
                        practice.setPractice(Utility.decryptPractice(content));
                    }
                    practice.setIconColor(Utility.getRandomColor());
                    practiceTopics.add(practice);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return practiceTopics;
    }

    //New practice functions
    public ArrayList<Topic> getAllNewPracticeByCategory(String category) {
        ArrayList<Topic> practiceTopics = new ArrayList<Topic>();
        // GROUP BY name gives one entry per name within the category, with count(*) as its number
        // of questions. SQLite takes levelid and bs for each group from one of its rows, and the
        // list is sorted by levelid.
        String query = "SELECT levelid, name, bs, count(*) as count FROM questions WHERE category = ? GROUP BY name ORDER BY levelid";
        openDB();
        try {
            // Appending "" turns a null category into the text "null", which is then matched
            // literally.
            Cursor cursor = db.rawQuery(query, new String[]{category + ""});
            if (cursor.moveToFirst()) {
                Topic practice;
                do {
                    practice = new Topic();
                    practice.setID(cursor.getInt(0));
                    practice.setName(cursor.getString(1));
                    practice.setBestScore(cursor.getInt(2));
                    practice.setNumberOfQuestion(cursor.getInt(3));
                    practice.setIconColor(Utility.getRandomColor());
                    practiceTopics.add(practice);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return practiceTopics;
    }

    public ArrayList<BestScore> getAllPracticeUserScore() {
        ArrayList<BestScore> practiceUserScores = new ArrayList<BestScore>();
        openDB();
        try {
            // Only practice rows with a positive bs are returned, so sets whose bs is 0 or below
            // are absent.
            Cursor cursor = db.rawQuery("SELECT id, bs FROM tp WHERE p is not null and p <> '' and bs > 0", null);
            if (cursor.moveToFirst()) {
                BestScore practice;
                do {
                    practice = new BestScore();
                    practice.setID(cursor.getInt(0));
                    practice.setBestScore(cursor.getInt(1));
                    practiceUserScores.add(practice);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return practiceUserScores;
    }

    public ArrayList<BestScore> getAllNewPracticeUserScore() {
        ArrayList<BestScore> practiceUserScores = new ArrayList<BestScore>();
        // Returns one entry per question row, unlike getAllNewPracticeByCategory, which groups by
        // name; rows with bs of 0 or less are left out.
        String query = "SELECT id, bs FROM questions WHERE bs > 0";
        openDB();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                BestScore practice;
                do {
                    practice = new BestScore();
                    practice.setID(cursor.getInt(0));
                    practice.setBestScore(cursor.getInt(1));
                    practiceUserScores.add(practice);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return practiceUserScores;
    }

    public ArrayList<Topic> getAllTopic(int topicGroup) {
        ArrayList<Topic> topics = new ArrayList<Topic>();
        String query;
        // 0 selects IDs below 900 and any other value selects IDs from 1000 up, so rows with IDs
        // 900 to 999 are returned by neither.
        if (topicGroup == 0) {
            query = "SELECT id,n,d FROM tp WHERE id < 900";
        } else {
            query = "SELECT id,n,d FROM tp WHERE id >= 1000";
        }
        openDB();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                Topic topic;
                do {
                    topic = new Topic();
                    topic.setID(cursor.getInt(0));
                    topic.setName(cursor.getString(1));
                    topic.setDescription(cursor.getString(2));
                    topic.setIconColor(Utility.getRandomColor());
                    topics.add(topic);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return topics;
    }

    //Practice function
    public ArrayList<Question> getQuestionNewPracticeByID(int id, String category) {
        ArrayList<Question> questions = new ArrayList<Question>();
        String query = "SELECT content, answer, correctAnswer FROM questions WHERE levelid = " + id + " AND category = ?";
        openDB();
        try {
            Cursor cursor = db.rawQuery(query, new String[]{category + ""});
            if (cursor.moveToFirst()) {
                Question question;
                do {
                    question = new Question();
                    // Each double underscore becomes an apostrophe, and each literal backslash-n
                    // pair becomes the platform line separator.
                    String qContent = Utility.decryptGrammar(cursor.getString(0)).replace("__", "'")
                            .replace("\\n", System.getProperty("line.separator"));
                    question.setQuestion(qContent);
                    String answers = Utility.decryptPractice(cursor.getString(1));
                    if (answers != null && answers.length() > 0) {
                        // The split on five underscores comes before the double-underscore
                        // replacement, which would otherwise break up the separator; "x_____y"
                        // gives two answers.
                        String[] splider = answers.split("_____");
                        if (splider != null && splider.length > 0) {
                            // Only the first five pieces are used, in order, by setAnswer1 to
                            // setAnswer5; any further pieces are dropped.
                            for (int i = 0; i < splider.length; i++) {
                                switch (i) {
                                    case 0:
                                        question.setAnswer1(splider[0].replace("__", "'"));
                                        break;
                                    case 1:
                                        question.setAnswer2(splider[1].replace("__", "'"));
                                        break;
                                    case 2:
                                        question.setAnswer3(splider[2].replace("__", "'"));
                                        break;
                                    case 3:
                                        question.setAnswer4(splider[3].replace("__", "'"));
                                        break;
                                    case 4:
                                        question.setAnswer5(splider[4].replace("__", "'"));
                                        break;
                                }
                            }
                        }
                    }
                    // Stores the column value plus one as text, so a stored 0 becomes "1".
                    question.setAnswer((cursor.getInt(2) + 1) + "");
                    questions.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Utility.handleException(e);
        } finally {
            db.close();
        }
        return questions;
    }

    //Practice function
    public boolean updateBestScore(int score, int practiceTopicID) {
        try {
            openDB();
            // AND bs < ? means the stored score can only rise. With bs at 7, a score of 9 writes 9
            // and a score of 5 changes nothing, and true is returned both times.
            db.execSQL("UPDATE tp SET bs = ? WHERE id = ? AND bs < ?", new String[]{score + "", practiceTopicID + "", score + ""});
        } catch (Exception e) {
            Utility.handleException(e);
            return false;
        } finally {
            db.close();
        }
        return true;
    }

    public boolean updateBestScoreNewPractice(int score, int id) {
        try {
            openDB();
            // Overwrites bs of the row with this id whether the new score is higher or lower.
            db.execSQL("UPDATE questions SET bs = ? WHERE id = ?", new String[]{score + "", id + ""});
        } catch (Exception e) {
            Utility.handleException(e);
            return false;
        } finally {
            db.close();
        }
        return true;
    }

    public boolean updateBestScoreNewPractice(int score, int id, String category) {
        try {
            openDB();
            // Sets bs on every row of the level within the category. This is the group
            // getAllNewPracticeByCategory reads bs from.
            db.execSQL("UPDATE questions SET bs = ? WHERE levelid = ? AND category = ?", new String[]{score + "", id + "", category + ""});
        } catch (Exception e) {
            Utility.handleException(e);
            return false;
        } finally {
            db.close();
        }
        return true;
    }
}

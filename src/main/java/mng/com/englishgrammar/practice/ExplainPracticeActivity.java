/*
 * Runs a four-option practice session for one lesson: it reads the lesson id, best score, topic
 * and lesson name from the launching intent, loads that lesson's questions from the database,
 * shuffles them and shows them one at a time. Tapping an answer records it on the question,
 * updates the streak label and progress bar, and slides up a result panel whose Next button moves
 * on. After the last question, any question marked incorrect starts a redo pass that cycles
 * through the incorrect questions until none is left. The score then comes from first-pass
 * answers, is stored only if it beats the best score, and the question list is handed to the
 * result screen through a static field.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AdManager;
import mng.com.englishgrammar.common.SoundUtil;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityExplainPracticeBinding;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.QuestionExplain;

public class ExplainPracticeActivity extends AppCompatActivity {

    /**
     * Extra keys shared by getInstance, which writes them, and onMyCreate, which reads them back.
     */
    private static String KEY_LESSON_NAME = "KEY_LESSON_NAME";
    private static String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";
    private static String KEY_BESTSCORE = "KEY_BESTSCORE";
    private static String KEY_LESSON_ID = "KEY_LESSON_ID";
    /**
     * Static so the list can be handed to ExplainNewResultActivity without serialising it; it is
     * set to null when this screen ends so the data is not held on to.
     */
    public static ArrayList<QuestionExplain> lessonData;
    /**
     * Index into the shuffled lessonData of the question on screen; starts at 0, and in the redo
     * pass it jumps to the next incorrect question.
     */
    private int selectedQuestionIndex;
    /**
     * Current run of correct answers; drives the streak label, colour and progress brand, and
     * resets to 0 on any wrong answer.
     */
    private int continuousCorrect = 0;
    private int totalQuestion = 0;
    /**
     * Starts from the intent extra and is raised in showLessonResult only when the new score is
     * higher.
     */
    private int bestScore = 0;

    ActivityExplainPracticeBinding binding;

    private SlideUp resultViewShower; // SlideView Show Animation
    private boolean isViewCollapse = false; // Check slideview is Collapse

    private Animation nextAnim;

    private String topicName;
    private String lessonName;
    private int lessonID;

    /**
     * Phases of the session: NORMAL_MODE for the first pass, INCORRECT_MODE_FIRST_TIME while the
     * redo message is shown, INCORRECT_MODE while redoing wrong questions.
     */
    public static int NORMAL_MODE = 0;
    public static int INCORRECT_MODE_FIRST_TIME = 1;
    public static int INCORRECT_MODE = 2;
    private int incorrectQuestionMode = NORMAL_MODE;

    /**
     * Builds the launch intent; every value passed here is read back in onMyCreate under the same
     * key.
     */
    public static Intent getInstance(Context context, String topicName, int lessonID, String lessonName, int best_score) {
        Intent newLesson = new Intent(context, ExplainPracticeActivity.class);
        newLesson.putExtra(KEY_LESSON_ID, lessonID);
        newLesson.putExtra(KEY_BESTSCORE, best_score);
        newLesson.putExtra(KEY_TOPIC_NAME, topicName);
        newLesson.putExtra(KEY_LESSON_NAME, lessonName);
        return newLesson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_explain_practice);
        onMyCreate();
    }

    /**
     * If the database returns null, nothing is shown and totalQuestion stays 0; any exception is
     * passed to Utility.handleException and the screen stays empty.
     */
    private void loadData() {
        try {
            DBHandler dbHandler = new DBHandler(this);
            lessonData = dbHandler.getQuestionByLessonID(lessonID);
            if (lessonData != null) {
                // Shuffling happens before the first showQuestion, so index 0 is a random question
                // of the lesson.
                shuffleQuestion(lessonData);
                totalQuestion = lessonData.size();
                showQuestion(selectedQuestionIndex, lessonData, false);
            }
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void onMyCreate() {
        try {
            // setting progress colors
            binding.progressBorder.setBackgroundProgressColor(R.color.progress_border);
            binding.progressBorder.setBackgroundProgressColor(R.color.progress_background);
            // setting all value by extras
            Bundle bundle = getIntent().getExtras();
            // Without extras, lessonID and bestScore keep their default of 0 and the names stay
            // null.
            if (bundle != null) {
                lessonID = bundle.getInt(KEY_LESSON_ID);
                bestScore = bundle.getInt(KEY_BESTSCORE);
                topicName = bundle.getString(KEY_TOPIC_NAME);
                lessonName = bundle.getString(KEY_LESSON_NAME);
            }

            // config resultViewSlideShower
            SlideUpBuilder slideUpResult = new SlideUpBuilder(binding.viewResult);
            // The result panel starts hidden at the bottom, and with gestures disabled only the
            // show and hide calls in this class move it.
            slideUpResult.withStartGravity(Gravity.BOTTOM);
            slideUpResult.withStartState(SlideUp.State.HIDDEN);
            slideUpResult.withGesturesEnabled(false);
            resultViewShower = slideUpResult.build();

            // config Next Animation
            nextAnim = AnimationUtils.loadAnimation(ExplainPracticeActivity.this, R.anim.next);

            // Must run after the extras are read, because the query uses lessonID.
            loadData();

            // init listener
            binding.buttonNext.setOnClickListener(onNextClickListener);
            binding.buttonAdjustView.setOnClickListener(onAdjustViewPressed);
            binding.viewResult.bringToFront(); // bring buttonNext and buttonAdjustView to Front
            binding.buttonClose.setOnClickListener(onCloseButtonPressed);
            // The redo message's button uses the same listener as Next; at that point the mode is
            // INCORRECT_MODE_FIRST_TIME, so the click takes the incorrect-question branch.
            binding.buttonRedoContinue.setOnClickListener(onNextClickListener);

            AdManager adManager = new AdManager(this.getBaseContext());
            adManager.createAd();
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private View.OnClickListener onAdjustViewPressed = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Toggles between the two panel states; isViewCollapse is also checked in
                // showResult so a new result always appears expanded.
                if (!isViewCollapse) {
                    collapseResultView();
                } else {
                    expandResultView();
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private View.OnClickListener onCloseButtonPressed = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Routes the close button through the same press-twice-to-exit logic as the system
                // back key.
                onBackPressed();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };


    private void collapseResultView() {
        // The solution and explanation are removed from the layout, while the title is only made
        // invisible, so the panel keeps its title row height.
        binding.resultCorrectSolution.setVisibility(View.GONE);
        binding.resultExplain.setVisibility(View.GONE);
        binding.resultTitle.setVisibility(View.INVISIBLE);
        binding.buttonAdjustView.setImageResource(R.drawable.arrow_up_white);
        isViewCollapse = true;
    }

    private void expandResultView() {
        binding.resultCorrectSolution.setVisibility(View.VISIBLE);
        binding.resultExplain.setVisibility(View.VISIBLE);
        binding.resultTitle.setVisibility(View.VISIBLE);
        binding.buttonAdjustView.setImageResource(R.drawable.arrow_down_white);
        isViewCollapse = false;
    }

    // next question listener
    private View.OnClickListener onNextClickListener = new View.OnClickListener() {
        // Every press hides the result panel first; the mode then decides whether to step forward,
        // start the redo phase, or end the lesson.
        @Override
        public void onClick(View anotherView) {
            try {
                SoundUtil.playClick();
                resultViewShower.hide();
                if (incorrectQuestionMode == NORMAL_MODE) {
                    // With 5 questions the indices run 0 to 4; presses at 0 to 3 just step
                    // forward, and the press at index 4 checks for incorrect questions.
                    if (selectedQuestionIndex != lessonData.size() - 1) {
                        selectedQuestionIndex++;
                        showQuestion(selectedQuestionIndex, lessonData, true);
                    } else {
                        // check whether an incorrect question exists
                        int firstIncorrectQuestionIndex = getNextIncorrectQuestionIndex(selectedQuestionIndex);
                        // The index found here is not shown yet; the mode only switches to
                        // INCORRECT_MODE_FIRST_TIME and the redo message appears, and the next
                        // press finds the first incorrect question again.
                        if (firstIncorrectQuestionIndex != -1) {
                            incorrectQuestionMode = INCORRECT_MODE_FIRST_TIME;
                            binding.questionArea.setVisibility(View.GONE); // hide question
                            binding.redoIncorrect.setVisibility(View.VISIBLE); // show message "redo incorrect question"
                            binding.redoIncorrect.startAnimation(nextAnim);
                        } else {
                            showLessonResult();
                        }
                    }
                } else {
                    // Cycles through incorrect questions with wrap-around. For example, if indices
                    // 1 and 3 are wrong and the current index is 3, the search returns 1; from 1
                    // it returns 3. It returns -1 only when every question is correct.
                    int nextIncorrectQuestion = getNextIncorrectQuestionIndex(selectedQuestionIndex);
                    if (nextIncorrectQuestion == -1) {
                        // no question
                        showLessonResult();
                    } else {
                        selectedQuestionIndex = nextIncorrectQuestion;
                        showQuestion(selectedQuestionIndex, lessonData, true);
                    }
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    // answer Click Listener
    private View.OnClickListener onAnswerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The container's tag must hold the answer's number in the same 1-based numbering
                // as getCorrectAnswer.
                int selectedAnswer = Integer.parseInt(v.getTag().toString());
                QuestionExplain question = lessonData.get(selectedQuestionIndex);
                boolean isCorrect = selectedAnswer == question.getCorrectAnswer();
                // Marks the tapped container as chosen; unselectedAllAnswer clears this when the
                // next question is shown.
                v.setSelected(true);
                // Only the first-pass choice is stored, so answers given in the redo pass never
                // change the score. The correct status is updated on every attempt, so a question
                // answered right in the redo pass drops out of the incorrect search.
                if (incorrectQuestionMode == NORMAL_MODE) {
                    question.setUserResult(selectedAnswer);
                }
                question.setCorrectStatus(isCorrect);
                // getCorrectAnswer is 1-based, so answer 3 is read from index 2 of the answer
                // list.
                showResult(isCorrect, question.getExplanation(), question.getListAnswer()[question.getCorrectAnswer() - 1]);
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    // Show Result
    private void showResult(boolean result, String explain, String correctAnswer) {


        // expand resultview
        if (isViewCollapse) {
            // Expanding before the contents are filled makes the title and explanation visible;
            // expanding also shows the solution row, which the correct branch below then hides
            // again.
            expandResultView();
        }

        // Stops a second answer to the same question; showQuestion makes the answers clickable
        // again.
        disableAnswer(true);
        if (result) {
            SoundUtil.playRight();
            // Integer division: with 7 questions each correct answer adds 14, so 7 correct answers
            // reach 98, not 100. Correct answers in the redo pass also add to the bar.
            binding.progressResult.setProgress(binding.progressResult.getProgress() + 100 / totalQuestion);
            // increase continuous
            showProgressbyContinuousCorrect(++continuousCorrect);
            // The streak is incremented before it is shown, so the first correct answer in a row
            // displays the value 1.
            binding.viewResult.setBackground(AppCompatResources.getDrawable(getBaseContext(), R.drawable.shape_slideview_green));
            binding.resultTitle.setText(R.string.title_correct);
            binding.textNext.setTextColor(ResourcesCompat.getColor(getResources(), R.color.result_green, null));
            binding.resultCorrectSolution.setVisibility(View.GONE);
        } else {
            SoundUtil.playWrong();
            // reset continuous
            continuousCorrect = 0;
            // A wrong answer resets the streak and shows the correct answer text in the solution
            // row.
            showProgressbyContinuousCorrect(0);
            binding.viewResult.setBackground(AppCompatResources.getDrawable(getBaseContext(), R.drawable.shape_slideview_red));
            binding.resultTitle.setText(R.string.title_failed);
            binding.textNext.setTextColor(ResourcesCompat.getColor(getResources(), R.color.result_red, null));
            binding.resultCorrectSolution.setVisibility(View.VISIBLE);
            binding.resultCorrectSolution.setText(correctAnswer);
        }
        binding.resultExplain.setText(explain);
        resultViewShower.show();
    }

    // unselected All Answer
    private void unselectedAllAnswer() {
        binding.containerAnswer1.setSelected(false);
        binding.containerAnswer2.setSelected(false);
        binding.containerAnswer3.setSelected(false);
        binding.containerAnswer4.setSelected(false);
    }

    // clickable for container answer
    private void disableAnswer(boolean isDisable) {
        binding.containerAnswer1.setClickable(!isDisable);
        binding.containerAnswer2.setClickable(!isDisable);
        binding.containerAnswer3.setClickable(!isDisable);
        binding.containerAnswer4.setClickable(!isDisable);
    }

    // show QUESTION

    private void showQuestion(int indexOfQuestion, ArrayList<QuestionExplain> listQuestion, boolean doNeedAnimation) {
        // An empty or null list or a null entry leaves the screen unchanged.
        if (listQuestion == null || listQuestion.size() <= 0) {
            return;
        }
        QuestionExplain question = listQuestion.get(indexOfQuestion);
        if (question == null) {
            return;
        }
        // Undoes the redo-message state that onNextClickListener sets at the end of the first
        // pass.
        binding.questionArea.setVisibility(View.VISIBLE); // show question and answer
        binding.redoIncorrect.setVisibility(View.GONE); // hide message "redo incorrect question"

        // Re-enables and clears the answers, because showResult disabled them and the tapped
        // container is still marked as selected.
        disableAnswer(false);
        unselectedAllAnswer();

        if (doNeedAnimation) {
            // Only Next-driven changes are animated; the first question shown by loadData is not.
            binding.questionArea.startAnimation(nextAnim);
        }

        // An empty question text leaves the previous text in place.
        if (!Utility.isNullOrEmpty(question.getQuestion())) {
            binding.question.setText(question.getQuestion());
        }
        if (question.getExplanation() != null && question.getExplanation().length() > 0) {
            // Each of the four slots is handled the same way: a null or empty option hides its
            // container and clears its text, so a question with three options shows three buttons.
            String answer1 = question.getListAnswer()[0];
            if (!Utility.isNullOrEmpty(answer1)) {
                binding.containerAnswer1.setVisibility(View.VISIBLE);
                binding.textAnswer1.setText(answer1);
                // The listener is attached on every call; setting it again replaces the earlier
                // one.
                binding.containerAnswer1.setOnClickListener(onAnswerClickListener);
            } else {
                binding.containerAnswer1.setVisibility(View.GONE);
                binding.textAnswer1.setText("");
            }
            String answer2 = question.getListAnswer()[1];
            if (!Utility.isNullOrEmpty(answer2)) {
                binding.containerAnswer2.setVisibility(View.VISIBLE);
                binding.textAnswer2.setText(answer2);
                binding.containerAnswer2.setOnClickListener(onAnswerClickListener);
            } else {
                binding.containerAnswer2.setVisibility(View.GONE);
                binding.textAnswer2.setText("");
            }
            String answer3 = question.getListAnswer()[2];
            if (!Utility.isNullOrEmpty(answer3)) {
                binding.containerAnswer3.setVisibility(View.VISIBLE);
                binding.textAnswer3.setText(answer3);
                binding.containerAnswer3.setOnClickListener(onAnswerClickListener);
            } else {
                binding.containerAnswer3.setVisibility(View.GONE);
                binding.textAnswer3.setText("");
            }
            String answer4 = question.getListAnswer()[3];
            if (!Utility.isNullOrEmpty(answer4)) {
                binding.containerAnswer4.setVisibility(View.VISIBLE);
                binding.textAnswer4.setText(answer4);
                binding.containerAnswer4.setOnClickListener(onAnswerClickListener);
            } else {
                binding.containerAnswer4.setVisibility(View.GONE);
                binding.textAnswer4.setText("");
            }
        }
    }


    private void showProgressbyContinuousCorrect(int continueCorrect) {
        binding.textProgress.setText(getProgressTextByContinuousCorrect(continueCorrect));
        binding.textProgress.setTextColor(Color.parseColor(getProgressColorByContinuousCorrect(continueCorrect)));
        binding.progressResult.setBootstrapBrand(getProgressBrandByContinuousCorrect(continueCorrect));
        // The pulse plays only while a streak is running, not when it is reset to 0.
        if (continueCorrect > 0) {
            YoYo.with(Techniques.Pulse).duration(700).playOn(findViewById(R.id.text_progress));
        }
    }

    // Answer Logic
    private int calculateScore(ArrayList<QuestionExplain> listQuestion) {
        // Counts questions whose first-pass choice matches the correct answer.
        int result = 0;
        for (QuestionExplain question : listQuestion) {
            if (question.getUserResult() == question.getCorrectAnswer()) {
                result++;
            }
        }
        return result;
    }

    private void shuffleQuestion(ArrayList<QuestionExplain> listQuestion) {
        // Fisher–Yates shuffle: from the last index down, each slot is swapped with a random index
        // from 0 to itself. With 4 items, i=3 picks from 0..3, then i=2 from 0..2, then i=1 from
        // 0..1.
        Random rnd = ThreadLocalRandom.current();
        for (int i = listQuestion.size() - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            QuestionExplain swapped = listQuestion.get(index);
            listQuestion.set(index, listQuestion.get(i));
            listQuestion.set(i, swapped);
        }
    }

    // get Next Incorrect Question
    @SuppressWarnings("ConstantConditions")
    private int getNextIncorrectQuestionIndex(int indexFrom) {
        // Returns the first incorrect index after indexFrom, or else the first incorrect index
        // overall so the search wraps around, or -1 if none is incorrect.
        int result = -1;
        for (int i = 0; i < lessonData.size(); i++) {
            QuestionExplain question = lessonData.get(i);
            // Null entries are skipped, so they never count as incorrect.
            if (question == null) continue;
            // question is Wrong Question
            if (!question.getCorrectStatus()) {
                // On the first call of the redo phase the earliest incorrect question is returned
                // whatever indexFrom is, and the mode moves to INCORRECT_MODE so later calls use
                // the wrap-around search.
                if (incorrectQuestionMode == INCORRECT_MODE_FIRST_TIME) {
                    incorrectQuestionMode = INCORRECT_MODE;
                    return i;
                }
                if (result == -1) {
                    result = i;
                }
                if (i > indexFrom) {
                    return i;
                }
            }
        }
        return result;
    }

    // get progress bar text
    private String getProgressTextByContinuousCorrect(int correct) {
        String progressText = "";
        // A streak of 0 gives an empty label, then 1, 2 and 3 give rising labels.
        switch (correct) {
            case (0): {
                progressText = "";
                break;
            }
            case (1): {
                progressText = "COOL";
                break;
            }
            case (2): {
                progressText = "GREAT";
                break;
            }
            case (3): {
                progressText = "PERFECT";
                break;
            }
            default: {
                if (correct < 0) {
                    progressText = "";
                } else {
                    // Beyond 3 the multiplier counts from 3 upward: a streak of 5 gives "PERFECT
                    // x3".
                    progressText = "PERFECT" + " x" + (correct - 2);
                }
                break;
            }
        }
        return progressText;
    }

    // get progress bar color
    private String getProgressColorByContinuousCorrect(int correct) {
        String progressColor = "";
        // Returns a hex colour string for Color.parseColor; a streak of 3 or more keeps the last
        // colour.
        switch (correct) {
            case (0): {
                progressColor = "#40C35D";
                break;
            }
            case (1): {
                progressColor = "#7BC35B";
                break;
            }
            case (2): {
                progressColor = "#FFB43C";
                break;
            }
            case (3): {
                progressColor = "#FF7A08";
                break;
            }
            default: {
                if (correct < 0) {
                    progressColor = "#40C35D";
                } else {
                    progressColor = "#FF7A08";
                }
                break;
            }
        }
        return progressColor;
    }

    //get progress bar brand
    private DefaultBootstrapBrand getProgressBrandByContinuousCorrect(int correct) {
        DefaultBootstrapBrand progressBrand = null;
        // Streaks of 0 and 1 share INFO, 2 gives SUCCESS, and 3 or more gives WARNING.
        switch (correct) {
            case (0): {
                progressBrand = DefaultBootstrapBrand.INFO;
                break;
            }
            case (1): {
                progressBrand = DefaultBootstrapBrand.INFO;
                break;
            }
            case (2): {
                progressBrand = DefaultBootstrapBrand.SUCCESS;
                break;
            }
            case (3): {
                progressBrand = DefaultBootstrapBrand.WARNING;
                break;
            }
            default: {
                if (correct < 0) {
                    // A negative streak gets DANGER; showResult only passes 0 or positive values.
                    progressBrand = DefaultBootstrapBrand.DANGER;
                } else {
                    progressBrand = DefaultBootstrapBrand.WARNING;
                }
                break;
            }
        }
        return progressBrand;
    }


    /* showLessonResult */
    private void showLessonResult() {
        // The score counts first-pass correct answers, so redo answers cannot raise it.
        int score = calculateScore(lessonData);
        // store results only for a new best score
        if (score > bestScore) {
            // Stores the user's answers only when they beat the best score; otherwise the stored
            // results and bestScore stay as they were.
            DBHandler dbHandler = new DBHandler(getBaseContext());
            dbHandler.updateUserResults(lessonData);
            bestScore = score;
        }
        Intent intent = ExplainNewResultActivity.getInstance(getBaseContext(), topicName, lessonID, lessonName, bestScore);
        // The list is given to the result screen before this screen clears its own static
        // reference.
        ExplainNewResultActivity.lessonData = lessonData;
        lessonData = null;
        startActivity(intent);
        // Finishing removes this practice screen from the back stack, so back from the result
        // screen does not return to it.
        finish();
    }

    private Boolean exit = false;

    @Override
    public void onBackPressed() {
        try {
            // A second back press within four seconds of the first clears the shared list and
            // closes the screen; a single press only shows the confirmation toast.
            if (exit) {
                lessonData = null;
                super.onBackPressed(); // finish activity
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.confirm_exit), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();

                // A text toast has no view of its own from Android 11 on, for apps targeting it.
                if (view != null) {
                    //Gets the actual oval background of the Toast then sets the colour filter
                    view.getBackground().setColorFilter(getResources().getColor(R.color.toast_exit_color), PorterDuff.Mode.SRC_IN);

                    //Gets the TextView from the Toast so it can be editted
                    TextView text = view.findViewById(android.R.id.message);
                    text.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
                }

                toast.show();

                // Arms the second press; the delayed task below disarms it again after four
                // seconds.
                exit = true;
                // This Handler posts to the current thread's looper, so the reset of exit runs on
                // the same thread that reads it.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 4 * 1000);
            }
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }
}

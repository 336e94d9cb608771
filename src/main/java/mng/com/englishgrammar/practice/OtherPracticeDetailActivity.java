/*
 * Runs one multiple-choice practice session: it loads a question list, shuffles it, and steps
 * through it one question at a time, with up to five answer rows per question. For the normal
 * practice type the questions come from a JSON extra that is flattened from groups. For other
 * types they come from a database query by topic and practice code. The chosen answer is stored on
 * each Question, the help button highlights the correct one, and after the last question Next
 * opens the result screen. The list is kept in a public static field, so it outlives this instance
 * until a confirmed back press clears it.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Practice;
import mng.com.englishgrammar.entity.Question;
import mng.com.englishgrammar.grammar.GrammarDetailActivity;

public class OtherPracticeDetailActivity extends BaseActivity {
    /**
     * Questions of the current session in shuffled order, each also carrying the user's selected
     * answer. Being static, it is replaced on each load and set to null only by the confirmed back
     * press.
     */
    public static ArrayList<Question> lstQuestion;

    private Button btnNext, btnBack;
    private Toolbar mToolbar;
    private TextView tvQuestion, tvGuide;

    /**
     * Parallel arrays indexed 0 to 4, where row i shows answer i+1. Each row's tag, parsed as an
     * int, must be that 1-based number, because onAnswerClick subtracts one from it to get the
     * index; the help button does the same with the question's answer field.
     */
    private View[] answer = new View[5];
    private CheckBox[] check = new CheckBox[5];
    private TextView[] tvAnswer = new TextView[5];
    private View btnHelp;

    /**
     * Compared with Utility.PRACTICE_NORMAL to choose both the data source and whether the grammar
     * menu item is kept.
     */
    private int practiceType = 0;
    /**
     * Zero-based index into lstQuestion; the back button, the restored check mark and the
     * Next/Submit label all follow it.
     */
    private int currentQuestion = 0;
    /**
     * Never changed here; it is only forwarded to the result screen.
     */
    private int bestScore = 0;
    private int topicID;
    private String topicName;

    /**
     * True for four seconds after the first back press; a second press inside that window leaves
     * the screen.
     */
    private Boolean exit = false;

    public static String KEY_TOPIC_NAME = "topic_name";
    public static String KEY_PRACTICE_DATA = "practice_data";
    public static String KEY_TOPIC_ID = "topic_id";
    public static String KEY_BEST_SCORE = "best_score";
    public static String KEY_PRACTICE_TYPE = "practice_type";

    /**
     * practiceId is stored under KEY_TOPIC_ID and read back as topicID. practiceData is read only
     * when practiceType is the normal type.
     */
    public static Intent getInstance(Context context, String topicName, String practiceData,
                                     int practiceId, int practiceType, int bestScore) {
        Intent intent = new Intent(context, OtherPracticeDetailActivity.class);
        intent.putExtra(KEY_PRACTICE_DATA, practiceData);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        intent.putExtra(KEY_TOPIC_ID, practiceId);
        intent.putExtra(KEY_PRACTICE_TYPE, practiceType);
        intent.putExtra(KEY_BEST_SCORE, bestScore);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void activityLoad() {
        // A failure anywhere in setup, such as a missing view or bad data, goes to
        // Utility.handleException and the remaining setup steps are skipped.
        try {
            setContentView(R.layout.activity_practice_detail);
            mToolbar = findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            btnNext = findViewById(R.id.button_next);
            btnBack = findViewById(R.id.button_back);
            tvQuestion = findViewById(R.id.question);

            answer[0] = findViewById(R.id.answer1);
            check[0] = findViewById(R.id.check1);
            tvAnswer[0] = findViewById(R.id.text_answer1);

            btnHelp = findViewById(R.id.button_help);
            tvGuide = findViewById(R.id.text_guide);

            answer[1] = findViewById(R.id.answer2);
            check[1] = findViewById(R.id.check2);
            tvAnswer[1] = findViewById(R.id.text_answer2);

            answer[2] = findViewById(R.id.answer3);
            check[2] = findViewById(R.id.check3);
            tvAnswer[2] = findViewById(R.id.text_answer3);

            answer[3] = findViewById(R.id.answer4);
            check[3] = findViewById(R.id.check4);
            tvAnswer[3] = findViewById(R.id.text_answer4);

            answer[4] = findViewById(R.id.answer5);
            check[4] = findViewById(R.id.check5);
            tvAnswer[4] = findViewById(R.id.text_answer5);

            // All five rows share the same handler body; which answer was tapped comes from the
            // clicked view's tag, not from the array position.
            answer[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onAnswerClick(view);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            answer[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onAnswerClick(view);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            answer[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onAnswerClick(view);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            answer[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onAnswerClick(view);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            answer[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onAnswerClick(view);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Back is hidden on the first question, but this guard also keeps the
                        // index from going negative.
                        if (currentQuestion > 0) {
                            currentQuestion--;
                            showQuestion(currentQuestion);
                        }
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With 10 questions, indices 0 to 8 advance. On index 9, where the button
                        // shows the submit text, the result screen starts and this activity
                        // finishes without clearing lstQuestion.
                        if (currentQuestion < lstQuestion.size() - 1) {
                            currentQuestion++;
                            showQuestion(currentQuestion);
                        } else {
                            //show result activity if practice completed
                            Intent intent = OtherPracticeResultActivity.getInstance(OtherPracticeDetailActivity.this, topicName,
                                    topicID, practiceType, bestScore);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Question question = lstQuestion.get(currentQuestion);
                        if (question != null) {
                            // The answer field holds the 1-based correct answer number as text;
                            // for example "3" bolds and colors tvAnswer[2]. Non-numeric text, or a
                            // number outside 1 to 5, throws and is caught below. The highlight
                            // stays until showQuestion resets the styles.
                            int correctAnswer = Integer.parseInt(question.getAnswer());
                            tvAnswer[correctAnswer - 1].setTypeface(null, Typeface.BOLD);
                            tvAnswer[correctAnswer - 1].setTextColor(getResources().getColor(R.color.correct_answer));
                        }
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });

            // Extras are read after the listeners are wired but before any question is shown,
            // since the data source chosen below depends on practiceType and topicID.
            Bundle data = getIntent().getExtras();
            if (data != null) {
                topicName = data.getString(KEY_TOPIC_NAME);
                topicID = data.getInt(KEY_TOPIC_ID);
                practiceType = data.getInt(KEY_PRACTICE_TYPE);
                bestScore = data.getInt(KEY_BEST_SCORE);
            }

            if (practiceType == Utility.PRACTICE_NORMAL) {
                getNormalPraticeData();
            } else {
                // Other practice types are queried by topic ID and by the lower-cased code that
                // Utility maps from the practice type.
                lstQuestion = new DBHandler(this).getQuestionNewPracticeByID(topicID,
                        Utility.getPracticeCodeByPracticeType(practiceType).toLowerCase());
            }

            // The list is shuffled on every load, so question order differs between sessions; if
            // the list is null or empty, no question is shown.
            if (lstQuestion != null && lstQuestion.size() > 0) {
                Utility.shuffleArray(lstQuestion);
                showQuestion(currentQuestion);
            }

            configAds();

        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    /**
     * Flattens the JSON list of Practice groups into one question list. Each non-null Question in
     * a group's sub list is added in order and stamped with its group's mainhd, so every question
     * can show its own guide text. Null groups, empty sub lists and null questions are skipped,
     * and a null JSON extra leaves lstQuestion unchanged.
     */
    private void getNormalPraticeData() {
        Bundle data = getIntent().getExtras();
        String data_string = data.getString(KEY_PRACTICE_DATA);
        if (data_string != null) {
            List<Practice> practiceData = new Gson().fromJson(data_string, new TypeToken<List<Practice>>() {
            }.getType());

            if (practiceData != null && practiceData.size() > 0) {
                lstQuestion = new ArrayList<Question>();
                for (int i = 0; i < practiceData.size(); i++) {
                    Practice practice = practiceData.get(i);
                    if (practice != null && practice.getSub() != null && practice.getSub().size() > 0) {
                        for (int j = 0; j < practice.getSub().size(); j++) {
                            Question question = practice.getSub().get(j);
                            if (question != null) {
                                question.setMainhd(practice.getMainhd());
                                lstQuestion.add(question);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves only the tapped answer checked and records its 1-based number on the current
     * question, so the choice is restored when the user moves back and forth.
     */
    private void onAnswerClick(View view) {
        if (view != null) {
            int id = Integer.parseInt(view.getTag().toString());
            uncheckAll();
            check[id - 1].setChecked(true);
            Question question = lstQuestion.get(currentQuestion);
            if (question != null) {
                question.setSelectedAnswer(id);
            }
        }
    }

    /**
     * Opens the grammar lesson for this topic; it is reached only through the menu item that
     * onCreateOptionsMenu keeps.
     */
    private void onGrammarShow() {
        try {
            Intent intent = GrammarDetailActivity.getInstance(this, topicID, topicName);
            startActivity(intent);
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    /**
     * Renders the question at position. It first resets every check box and undoes any help
     * highlight, then fills the question and answer text, hiding each row whose answer is null or
     * empty. The back button, the restored check mark and the Next/Submit label are driven by
     * currentQuestion, so callers pass currentQuestion as position.
     */
    private void showQuestion(int position) {
        for (int i = 0; i < 5; i++) {
            check[i].setChecked(false);

            tvAnswer[i].setTypeface(null, Typeface.NORMAL);
            tvAnswer[i].setTextColor(getResources().getColor(android.R.color.black));
        }
        Question question = lstQuestion.get(position);
        if (question != null) {
            // The title shows a 1-based counter; position 2 of 10 questions in topic Tenses gives
            // Tenses(3/10).
            getSupportActionBar().setTitle(topicName + "(" + (position + 1) + "/" + lstQuestion.size() + ")");
            if (question.getQuestion() != null && question.getQuestion().length() > 0) {
                tvQuestion.setText((position + 1) + ". " + question.getQuestion());
            } else {
                tvQuestion.setText("");
            }

            if (question.getAnswer1() != null && question.getAnswer1().length() > 0) {
                tvAnswer[0].setText(question.getAnswer1());
                answer[0].setVisibility(View.VISIBLE);
            } else {
                tvAnswer[0].setText("");
                answer[0].setVisibility(View.GONE);
            }
            if (question.getAnswer2() != null && question.getAnswer2().length() > 0) {
                tvAnswer[1].setText(question.getAnswer2());
                answer[1].setVisibility(View.VISIBLE);
            } else {
                tvAnswer[1].setText("");
                answer[1].setVisibility(View.GONE);
            }
            if (question.getAnswer3() != null && question.getAnswer3().length() > 0) {
                tvAnswer[2].setText(question.getAnswer3());
                answer[2].setVisibility(View.VISIBLE);
            } else {
                tvAnswer[2].setText("");
                answer[2].setVisibility(View.GONE);
            }
            if (question.getAnswer4() != null && question.getAnswer4().length() > 0) {
                tvAnswer[3].setText(question.getAnswer4());
                answer[3].setVisibility(View.VISIBLE);
            } else {
                tvAnswer[3].setText("");
                answer[3].setVisibility(View.GONE);
            }
            if (question.getAnswer5() != null && question.getAnswer5().length() > 0) {
                tvAnswer[4].setText(question.getAnswer5());
                answer[4].setVisibility(View.VISIBLE);
            } else {
                tvAnswer[4].setText("");
                answer[4].setVisibility(View.GONE);
            }

            if (currentQuestion == 0) {
                btnBack.setVisibility(View.GONE);
            } else {
                btnBack.setVisibility(View.VISIBLE);
            }

            // A selected answer of 0 means nothing was chosen; values 1 to 5 re-check the matching
            // box.
            if (question.getSelectedAnswer() > 0) {
                check[question.getSelectedAnswer() - 1].setChecked(true);
            }

            if (question.getMainhd() != null && question.getMainhd().length() > 0) {
                tvGuide.setText(question.getMainhd());
            } else {
                tvGuide.setText("");
            }

            // On the last question the button uses the submit string, which matches the Next
            // handler branch that opens the result screen.
            if (currentQuestion == lstQuestion.size() - 1) {
                btnNext.setText(getResources().getString(R.string.submit));
            } else {
                btnNext.setText(getResources().getString(R.string.next));
            }
        }
    }


    /**
     * Clears all five check boxes, so that at most one stays checked after a tap.
     */
    private void uncheckAll() {
        for (int i = 0; i < 5; i++) {
            check[i].setChecked(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_practice_detail, menu);
        // The grammar menu item is kept only for the normal practice type, when the topic ID is
        // not 900 and the cached app language is not 1.
        if (practiceType != Utility.PRACTICE_NORMAL
                || topicID == 900
                || AppCache.getAppLanguage(this) == 1) {
            menu.removeItem(R.id.action_settings);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through the same double-press confirmation as the device back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_settings) {
            onGrammarShow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: the static question list is set to null before the
        // activity closes.
        if (exit) {
            lstQuestion = null;
            super.onBackPressed();
        } else {
            Toast toast = Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.confirm_back),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // A text toast has no view of its own from Android 11 on, for apps targeting it.
            if (toast.getView() != null)
                toast.getView().getBackground().setColorFilter(getResources().getColor(R.color.toast_exit_color), PorterDuff.Mode.SRC_IN);
            toast.show();
            exit = true;
            // After 4 * 1000 ms (four seconds), the flag is reset on the looper of the calling
            // thread, which closes the confirmation window.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 4 * 1000);
        }
    }
}

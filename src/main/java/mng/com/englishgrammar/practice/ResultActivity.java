/*
 * Shows the score of a finished practice round. It counts right and wrong answers in the question
 * list that PracticeDetailActivity holds in a static field, then prints the three totals and draws
 * them as a two-slice pie chart. When the correct count beats the best score passed in, it stores
 * the new best in the database. The topic and practice details arrive as intent extras built by
 * getInstance. From here the user can open ViewMistakeActivity, which reads the same static list,
 * or leave by back, Up or Done, which clears that list.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Question;

public class ResultActivity extends BaseActivity {

    private Toolbar mToolbar;
    private PieChart mChart;
    private View btnViewMistake;
    private View btnDone;
    private TextView tvTotal;
    private TextView tvCorrect;
    private TextView tvMistake;

    /**
     * Kept as a field because the View Mistake click listener reads it after setup has finished.
     */
    private String topicName;
    /**
     * Extra keys shared by getInstance and the reads in activityGettingStarted, so the writer and
     * the reader must use the same strings.
     */
    private static String TOPIC_NAME = "topic_name";
    private static String KEY_TOPIC_ID = "topic_id";
    private static String KEY_BEST_SCORE = "best_score";
    private static String KEY_PRACTICE_TYPE = "practice_type";

    /**
     * Builds the launch intent. bestScore is the stored best for this topic and practice type, and
     * it is used only to decide whether the new result must be saved.
     */
    public static Intent getInstance(Context context, String topicName, int topicId, int practiceType, int bestScore) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(TOPIC_NAME, topicName);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_PRACTICE_TYPE, practiceType);
        intent.putExtra(KEY_BEST_SCORE, bestScore);
        return intent;
    }

    /**
     * Called once from onCreate after the layout is set, so every findViewById here resolves
     * against activity_result. One try wraps all steps, so any exception stops the remaining setup
     * and goes to Utility.handleException.
     */
    private void activityGettingStarted() {
        try {
            mToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);

            btnViewMistake = findViewById(R.id.linear_view_mistake);
            btnDone = findViewById(R.id.linear_done);

            mChart = findViewById(R.id.chart1);
            tvTotal = findViewById(R.id.tv_total_question);
            tvCorrect = findViewById(R.id.tv_total_correct);
            tvMistake = findViewById(R.id.tv_total_mistake);

            // These zero defaults stand when the intent has no extras. With bestScore 0, any round
            // with at least one correct answer is saved as a new best.
            int bestScore = 0;
            int topicId = 0;
            int practiceType = 0;
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                topicName = bundle.getString(TOPIC_NAME);
                topicId = bundle.getInt(KEY_TOPIC_ID);
                bestScore = bundle.getInt(KEY_BEST_SCORE);
                practiceType = bundle.getInt(KEY_PRACTICE_TYPE);
            }

            int total = 0;
            int correct = 0;
            int mistake = 0;

            // With a null or empty list, the totals, the chart and the best-score check are all
            // skipped, but the two buttons are still wired below.
            if(PracticeDetailActivity.lstQuestion != null && PracticeDetailActivity.lstQuestion.size() > 0) {
                total = PracticeDetailActivity.lstQuestion.size();
                correct = 0;
                mistake = 0;

                // A non-null question is correct when its stored answer, parsed as an integer,
                // equals the selected answer, and a mistake otherwise. A null entry still counts
                // toward total but in neither tally, so correct plus mistake can be less than
                // total. An answer that does not parse throws, and the outer catch then also skips
                // the listener wiring.
                for(int i = 0; i < total; i++) {
                    Question question = PracticeDetailActivity.lstQuestion.get(i);
                    if(question != null) {
                        if(Integer.parseInt(question.getAnswer()) != question.getSelectedAnswer()) {
                            mistake++;
                        } else {
                            correct++;
                        }
                    }
                }

                // Only a strictly higher count is saved. With a stored best of 7, a new score of 7
                // writes nothing, while 8 writes 8 and marks the best score as changed for
                // PracticeFragment.
                if(correct > bestScore) {
                    PracticeFragment.isBestScoreChange = true;
                    DBHandler db = new DBHandler(ResultActivity.this);
                    // Normal practice updates the score by topic id alone. Other types are first
                    // mapped to a practice code, and the score is stored under the topic id plus
                    // that code.
                    if(practiceType == Utility.PRACTICE_NORMAL) {
                        db.updateBestScore(correct, topicId);
                    } else {
                        String practiceCode = Utility.getPracticeCodeByPracticeType(practiceType);
                        db.updateBestScoreNewPractice(correct, topicId, practiceCode);
                    }
                }

                tvTotal.setText(getResources().getString(R.string.total_question) + ": " + total);
                tvCorrect.setText(getResources().getString(R.string.correct) + ": " + correct);
                tvMistake.setText(getResources().getString(R.string.mistake) + ": " + mistake);

                setupPieChart(topicName, total, correct, mistake);
            }

            // The shared list is not cleared when this button is used, so ViewMistakeActivity can
            // still read it. It is cleared only when this screen is left through onBackPressed.
            btnViewMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = ViewMistakeActivity.getInstance(ResultActivity.this, topicName);
                        startActivity(intent);
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Set on every Done, whether or not the best score changed, so the
                        // practice list re-reads scores when shown again. A new best score has
                        // set it already, however the screen is left.
                        PracticeFragment.isBestScoreChange = true;
                        onBackPressed();
                    } catch (Exception e) {
                        Utility.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    /**
     * Builds two slices, correct at index 0 and mistake at index 1, and the labels and colours
     * follow the same order. With percent values on, 7 correct and 3 mistakes show as 70% and 30%.
     */
    private void setupPieChart(String topicName, int total, int correct, int mistake) {
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        yValues.add(new Entry(correct, 0));
        yValues.add(new Entry(mistake, 1));

        // Each label is matched to an entry by the x index given in that Entry, so this array must
        // stay in the order correct, mistake.
        String[] xValues = {getResources().getString(R.string.correct).toUpperCase(), getResources().getString(R.string.mistake).toUpperCase()};

        PieDataSet dataSet = new PieDataSet(yValues, "");

        PieData data = new PieData(xValues, dataSet);
        mChart.setData(data);

        mChart.setDrawCenterText(true);
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setDrawSliceText(false);

        mChart.setCenterTextSize(16);
        // The centre shows the topic name, and an empty string is set instead whenever the name is
        // null or empty.
        if(topicName != null && topicName.length() > 0) {
            mChart.setCenterText(topicName);
        } else {
            mChart.setCenterText("");
        }

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(20f);
        l.setYEntrySpace(5f);
        l.setYOffset(10f);
        l.setXOffset(10f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The first colour paints the correct slice and the second paints the mistake slice, in
        // entry order.
        int[] colorPieArray = new int[] { Color.rgb(140, 234, 255),  Color.rgb(255, 140, 157)};

        for (int c : colorPieArray) colors.add(c);

        dataSet.setColors(colors);

        data.setValueFormatter(new PercentFormatter());
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        data.setValueTextSize(12f);

        // Animates the slices along the Y axis over 1800 ms.
        mChart.animateY(1800);
    }

    /**
     * Clears the shared question list before leaving, so the finished round is not shown again.
     * The Done button and the Up arrow both end here.
     */
    @Override
    public void onBackPressed() {
        PracticeDetailActivity.lstQuestion = null;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Setup must run after setContentView because it looks up views in this layout.
        activityGettingStarted();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The Up arrow goes through onBackPressed, so the shared list is cleared the same way as
        // with the system back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}

/*
 * Scores a finished practice run and shows the result. It reads the topic name, ID, type and
 * previous best score from extras set by getInstance. It counts correct and wrong answers in
 * OtherPracticeDetailActivity's static question list. If the count beats the previous best, it
 * writes the new best through DBHandler and raises the list screen's reload flag. Totals go to
 * three labels and a two-slice pie chart. The mistakes button opens a review screen that reads the
 * same static list, which onBackPressed clears when this screen is left.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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

public class OtherPracticeResultActivity extends BaseActivity {
	/**
	 * Extra keys written by getInstance and read in activityGettingStarted, so the two must stay
	 * in step.
	 */
	private static String KEY_PRACTICE_TYPE = "practice_type";
	private static String KEY_BEST_SCORE = "best_score";
	private static String KEY_TOPIC_ID = "topic_id";
	private static String TOPIC_NAME = "topic_name";
	private Toolbar mToolbar;
	private View btnViewMistake;
	private View btnDone;
	private PieChart mChart;
	private String topicName;
	private TextView tvTotal;
	private TextView tvCorrect;
	private TextView tvMistake;

	/**
	 * Must run after setContentView, as onCreate does, or every findViewById here returns null.
	 */
	private void activityGettingStarted() {
		try {
			mToolbar = findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			btnViewMistake = findViewById(R.id.button_view_mistake);
			btnDone = findViewById(R.id.button_done);
			mChart = findViewById(R.id.chart);
			tvTotal = findViewById(R.id.text_total);
			tvCorrect = findViewById(R.id.text_correct);
			tvMistake = findViewById(R.id.text_mistake);

			int topicId = 0;
			int practiceType = 0;
			// Missing extras leave ID, type and best score at 0, so any run with at least one
			// correct answer counts as a new best.
			int bestScore = 0;
			
			Bundle extras = getIntent().getExtras();
			if( extras != null ) {
				topicName = extras.getString(TOPIC_NAME);
				topicId = extras.getInt(KEY_TOPIC_ID);
				bestScore = extras.getInt(KEY_BEST_SCORE);
				practiceType = extras.getInt(KEY_PRACTICE_TYPE);
			}
			
			// A null or empty list leaves the labels and chart unset, but both buttons are still
			// wired below.
			if (OtherPracticeDetailActivity.lstQuestion != null && OtherPracticeDetailActivity.lstQuestion.size() > 0) {
				int correct = 0;
				int mistake = 0;
				int total = OtherPracticeDetailActivity.lstQuestion.size();
				// Null questions count toward total but toward neither correct nor mistake, so
				// correct + mistake can be less than total.
				for (int i=0,j=total;i<j;i++) {
					Question question = OtherPracticeDetailActivity.lstQuestion.get(i);
					if (question != null) {
						// The stored answer is an option number as text, so "2" matches selected
						// answer 2. A non-numeric answer throws, and the catch below skips the
						// rest of the setup.
						if(Integer.parseInt(question.getAnswer()) == question.getSelectedAnswer()) {
							correct ++;
						} else {
							mistake ++;
						}
					}
				}

				// Strictly greater: a run that only equals the best score writes nothing and
				// raises no flag.
				if (correct > bestScore) {
					OtherPracticeListActivity.isBestScoreChange = true;
					DBHandler db = new DBHandler(this);
					if(practiceType == Utility.PRACTICE_NORMAL) {
						db.updateBestScore(correct, topicId);
					} else {
						// Other practice types update the best score within the category named by
						// the type's code.
						String strCode = Utility.getPracticeCodeByPracticeType(practiceType);
						db.updateBestScoreNewPractice(correct, topicId, strCode);
					}
				}

				tvTotal.setText(getResources().getString(R.string.total) + ": " + total);
				tvCorrect.setText(getResources().getString(R.string.correct) + ": " + correct);
				tvMistake.setText(getResources().getString(R.string.mistake) + ": " + mistake);

				// The question list is kept here so the mistakes screen can still read this run's
				// answers.
				setupPieChart(topicName, total, correct, mistake);
			}
			
			btnViewMistake.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// Only the title travels in the intent; the review screen reads the
						// questions from the shared static list.
						Intent intent = OtherPracticeViewMistakeActivity.getInstance(OtherPracticeResultActivity.this, topicName);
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
						// Done always sets the reload flag; a new best score has set it already,
						// however the screen is left.
						OtherPracticeListActivity.isBestScoreChange = true;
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
	 * Carries all four extras that activityGettingStarted reads.
	 */
	public static Intent getInstance(Context context, String topicName, int topicId, int practiceType, int bestScore) {
		Intent intent = new Intent(context, OtherPracticeResultActivity.class);
		intent.putExtra(TOPIC_NAME, topicName);
		intent.putExtra(KEY_TOPIC_ID, topicId);
		intent.putExtra(KEY_PRACTICE_TYPE, practiceType);
		intent.putExtra(KEY_BEST_SCORE, bestScore);
		return intent;
	}
	/**
	 * Entry 0 holds the correct count and entry 1 the mistakes. With percent values and
	 * PercentFormatter, 7 correct and 3 wrong out of 10 show as 70% and 30%.
	 */
	private void setupPieChart(String topicName, int total, int correct, int mistake) {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		yVals1.add(new Entry(correct, 0));
		yVals1.add(new Entry(mistake, 1));

		// Label order matches the entry indices: correct first, then mistake.
		String[] xVals = { getResources().getString(R.string.correct).toUpperCase(), getResources().getString(R.string.mistake).toUpperCase() };

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		
	    mChart.setDrawCenterText(true);
	    mChart.setUsePercentValues(true);
	    
	    mChart.setDescription("");
		mChart.setUsePercentValues(true);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setDrawSliceText(false);
		mChart.setCenterTextSize(16f);
		if (topicName != null && topicName.length()>0) {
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

		// The first colour goes to the correct slice and the second to the mistake slice,
		// following the entry order.
		int []array = new int[] { Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)};
		
		for (int i = 0, j=array.length; i < j; i++) {
			colors.add(array[i]);
		}

		dataSet.setColors(colors);

		PercentFormatter formatter = new PercentFormatter();
		data.setValueFormatter(formatter);
		
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);

		data.setValueTextSize(12.0f);
		// Animates the slices in along the Y axis over 1800 ms.
		mChart.animateY(1800);
	}

	/**
	 * The up arrow and the Done button both go through here, so every exit drops the run's shared
	 * question list.
	 */
	@Override
	public void onBackPressed() {
		OtherPracticeDetailActivity.lstQuestion = null;
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before activityGettingStarted looks up its views.
		setContentView(R.layout.activity_result);
		activityGettingStarted();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items other than home fall through to the base class in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_result, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}

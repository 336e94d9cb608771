/*
 * Lists every question of the last practice run with its options, marking the right option and the
 * user's pick. The questions come from OtherPracticeDetailActivity's static list; the intent
 * carries only the topic name for the title. Each row has up to five option slots, and empty ones
 * are hidden. The correct option is bold and coloured, while a wrong pick is ticked, red and
 * struck through.
 */
package mng.com.englishgrammar.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.entity.Question;

public class OtherPracticeViewMistakeActivity extends BaseActivity {
	/**
	 * Key written by getInstance and read in activityGettingStarted.
	 */
	private static String TOPIC_NAME = "topic_name";
	private Toolbar mToolbar;
	private ListView listview;
	private ViewMistakeAdapter adapter;

	public static Intent getInstance(Context context, String topicName) {
		Intent intent = new Intent(context, OtherPracticeViewMistakeActivity.class);
		intent.putExtra(TOPIC_NAME, topicName);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_mistake);
		activityGettingStarted();
	}

	private void activityGettingStarted() {
		try {

			mToolbar = findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// Without extras, getExtras() returns null and the exception goes to the catch below,
			// so the list is never attached.
			String name = getIntent().getExtras().getString(TOPIC_NAME);
			// A missing or empty name keeps the toolbar's default title.
			if (name != null && name.length() > 0) {
				getSupportActionBar().setTitle(name);
			}

			listview = findViewById(R.id.listview);
			// The adapter keeps a reference to the static list filled during practice; if it is
			// null, the list shows no rows.
			adapter = new ViewMistakeAdapter(this, OtherPracticeDetailActivity.lstQuestion);
			listview.setAdapter(adapter);

		} catch (Exception e) {
			Utility.handleException(e);
		}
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
	
	private class ViewMistakeAdapter extends BaseAdapter {
		private ViewHolder holder;
        private ArrayList<Question> arr;
        private Context context;

        public ViewMistakeAdapter(Context pContext, ArrayList<Question> lstQuestion) {
            context = pContext;
            arr = lstQuestion;
        }

		@Override
		public int getCount() {
			// Null or empty lists both give zero rows.
			return (arr != null && arr.size() > 0 ? arr.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			// Always null; getView reads arr directly by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View view, ViewGroup parent) {
			// Rows are inflated only when none is recycled, and all fifteen option views are
			// cached in the tag.
			if(view == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.item_view_mistake, null);
				holder.tvQuestion = view.findViewById(R.id.question);
				holder.tvAnswer[0] = view.findViewById(R.id.text_answer1);
				holder.tvAnswer[1] = view.findViewById(R.id.text_answer2);
				holder.tvAnswer[2] = view.findViewById(R.id.text_answer3);
				holder.tvAnswer[3] = view.findViewById(R.id.text_answer4);
				holder.tvAnswer[4] = view.findViewById(R.id.text_answer5);
				holder.cbCheck[0] = view.findViewById(R.id.check1);
				holder.cbCheck[1] = view.findViewById(R.id.check2);
				holder.cbCheck[2] = view.findViewById(R.id.check3);
				holder.cbCheck[3] = view.findViewById(R.id.check4);
				holder.cbCheck[4] = view.findViewById(R.id.check5);
				
				holder.answer[0] = view.findViewById(R.id.answer1);
				holder.answer[1] = view.findViewById(R.id.answer2);
				holder.answer[2] = view.findViewById(R.id.answer3);
				holder.answer[3] = view.findViewById(R.id.answer4);
				holder.answer[4] = view.findViewById(R.id.answer5);
				
				view.setTag(holder);
	        } else {
				holder = (ViewHolder)view.getTag();
	        }
			
			try {
				// All five slots are reset first because a recycled row still carries bold text,
				// colours, strike-through and ticks from the question it showed before.
				for(int i=0;i<5;i++) {
					holder.tvAnswer[i].setTypeface(null, Typeface.NORMAL);
					holder.tvAnswer[i].setTextColor(getResources().getColor(android.R.color.black));
                    // Clears only the strike-through bit and keeps the other paint flags.
                    holder.tvAnswer[i].setPaintFlags(holder.tvAnswer[i].getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
					holder.cbCheck[i].setChecked(false);
				}
				
				Question question = arr.get(position);
				
				if (question != null) {
					if (question.getQuestion() != null && question.getQuestion().length()>0) {
						// Numbered from 1, so position 0 shows "1. " before the text.
						holder.tvQuestion.setText((position + 1) + ". " + question.getQuestion());
					} else {
						holder.tvQuestion.setText("");
					}
					// Each option slot is hidden when its text is null or empty, so a three-option
					// question shows three slots.
					if (!Utility.isNullOrEmpty(question.getAnswer1())) {
						holder.tvAnswer[0].setText(question.getAnswer1());
						holder.answer[0].setVisibility(View.VISIBLE);
					} else {
						holder.answer[0].setVisibility(View.GONE);
					}

					if (!Utility.isNullOrEmpty(question.getAnswer2())) {
						holder.tvAnswer[1].setText(question.getAnswer2());
						holder.answer[1].setVisibility(View.VISIBLE);
					} else {
						holder.answer[1].setVisibility(View.GONE);
					}

					if (!Utility.isNullOrEmpty(question.getAnswer3())) {
						holder.tvAnswer[2].setText(question.getAnswer3());
						holder.answer[2].setVisibility(View.VISIBLE);
					} else {
						holder.answer[2].setVisibility(View.GONE);
					}

					if (!Utility.isNullOrEmpty(question.getAnswer4())) {
						holder.tvAnswer[3].setText(question.getAnswer4());
						holder.answer[3].setVisibility(View.VISIBLE);
					} else {
						holder.answer[3].setVisibility(View.GONE);
					}

					if (!Utility.isNullOrEmpty(question.getAnswer5())) {
						holder.tvAnswer[4].setText(question.getAnswer5());
						holder.answer[4].setVisibility(View.VISIBLE);
					} else {
						holder.answer[4].setVisibility(View.GONE);
					}
					// The answer is a 1-based option number, so "3" marks index 2. A value outside
					// 1 to 5 throws, and the row stays partly bound.
					int rightAnswer = Integer.parseInt(question.getAnswer());
					
					holder.tvAnswer[rightAnswer - 1].setTypeface(null, Typeface.BOLD);
					holder.tvAnswer[rightAnswer - 1].setTextColor(getResources().getColor(R.color.correct_answer));
					
					// A selected value of 0 or less means nothing was chosen, so no box is ticked.
					if (question.getSelectedAnswer()>0) {
						holder.cbCheck[question.getSelectedAnswer() - 1].setChecked(true);
						// Only a wrong pick is struck through in red; a right pick keeps the bold,
						// coloured style set above.
						if (rightAnswer != question.getSelectedAnswer()) {
							holder.tvAnswer[question.getSelectedAnswer() - 1].setTextColor(getResources().getColor(android.R.color.holo_red_light));
                            holder.tvAnswer[question.getSelectedAnswer() - 1].setPaintFlags(holder.tvAnswer[question.getSelectedAnswer() -1].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						}
					}
				}
			} catch (Exception e) {
				Utility.handleException(e);
			}	
			return view;
		}
		private class ViewHolder {
            /**
             * Five slots per row, where index i holds option i + 1; the layout must provide all
             * five ids for each array.
             */
            public CheckBox[] cbCheck = new CheckBox[5];
            public TextView[] tvAnswer = new TextView[5];
            public TextView tvQuestion;
            public View[] answer = new View[5];
        }
	}
}

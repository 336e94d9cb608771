/*
 * Shows the practice topics of one practice type, read from the local database, and opens a detail
 * screen when a topic is tapped. The type arrives as an intent extra set by getInstance and is
 * read in activityLoad. loadData uses it to ask DBHandler either for all normal practices or for
 * the category matching the type's code. Each row shows the topic name, an icon letter or topic
 * number on a coloured badge, and the best score as a fraction and a progress bar. The static
 * isBestScoreChange flag is set by the result screen, and onResume reloads the list when it is set
 * and then clears it.
 */
package mng.com.englishgrammar.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Topic;

public class OtherPracticeListActivity extends BaseActivity {
	/**
	 * Extra key written by getInstance and read in activityLoad, so both sides use the same
	 * string.
	 */
	private static String KEY_PRACTICE_TYPE = "KEY_PRACTICE_TYPE";
	/**
	 * Static so another screen can raise it while this one is in the background; checked and
	 * cleared in onResume.
	 */
	public static boolean isBestScoreChange = false;
	private Toolbar mToolbar;
	private ListView listView;
	private PracticeListAdapter adapter;
	/**
	 * Stays 0 when no extras arrive; the adapter and loadData compare it with
	 * Utility.PRACTICE_NORMAL to choose labels and queries.
	 */
	private int practiceType = 0;
	
	/**
	 * Builds the launch intent so the type is stored under KEY_PRACTICE_TYPE, where activityLoad
	 * looks for it.
	 */
	public static Intent getInstance(Context context, int practiceType) {
		Intent intent = new Intent(context, OtherPracticeListActivity.class);
		intent.putExtra(KEY_PRACTICE_TYPE, practiceType);
		return intent;
	}

	/**
	 * Only calls the base class; layout, toolbar and data setup are done in activityLoad.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Looks the topic up by list position and passes its name, practice, ID, best score and the
	 * current practice type to the detail screen.
	 */
	private AdapterView.OnItemClickListener onPracticeItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				Topic topic = adapter.getItem(position);
				if (topic != null) {
					Intent intent = OtherPracticeDetailActivity.getInstance(getBaseContext(),
				 			topic.getName(),
				 			topic.getPractice(),
				 			topic.getID(),
							practiceType, topic.getBestScore());
				 	startActivity(intent);
				}
			} catch (Exception e) {
				Utility.handleException(e);
			}
		}
	};

    /**
     * The holder field is reassigned on every getView call, so it only points at the row currently
     * being bound.
     */
    private class PracticeListAdapter extends BaseAdapter {
       private ViewHolder holder;
        private ArrayList<Topic> arr;
        private Context context;

        public PracticeListAdapter(Context pContext, ArrayList<Topic> lstTopic) {
            context = pContext;
            arr = lstTopic;
        }

		@Override
		public int getCount() {
			// A null list yields zero rows instead of an exception.
			return (arr != null ? arr.size() : 0);
		}

		@Override
		public Topic getItem(int position) {
			return arr.get(position);
		}

		@Override
		public long getItemId(int position) {
			// IDs are always 0, so the click listener finds topics by position, not by id.
			return 0;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when none is recycled, and their views are cached in the tag
			// to skip repeated findViewById calls while scrolling.
			if(convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_practice_list, null);
				holder.tvName = convertView.findViewById(R.id.practice_name);
	            holder.tvBestScore = convertView.findViewById(R.id.best_score);
	            holder.tvIconText = convertView.findViewById(R.id.icon_text);
				holder.progress = convertView.findViewById(R.id.progress);
				holder.tvIconTest = convertView.findViewById(R.id.icon_test);
	            convertView.setTag(holder);
	        } 
			else 
			{
				holder = (ViewHolder)convertView.getTag();
	        }  
			
			try {
				Topic topic = getItem(position);
				if (topic != null) {
					// Always hidden in this list, including on recycled rows.
					holder.tvIconTest.setVisibility(View.INVISIBLE);
					
					if (topic.getName() != null && topic.getName().length()>0) {
						holder.tvName.setText(topic.getName());
						// Reset to 22 on every bind because a recycled row may still carry the
						// smaller size 18 from an earlier topic.
						holder.tvIconText.setTextSize(22);

						// Normal practice shows the first letter in upper case, so "present tense"
						// gives "P"; other types show the topic ID instead.
						if(practiceType == Utility.PRACTICE_NORMAL) {
							holder.tvIconText.setText(topic.getName().substring(0, 1).toUpperCase());
						} else {
							// IDs of three digits or more, such as 100, get font size 18 so they
							// fit the badge.
							if (topic.getID() > 99) {
								holder.tvIconText.setTextSize(18);
							}
							holder.tvIconText.setText(topic.getID() + "");
						}
					}
					else {
						// Clears both texts so a recycled row does not keep the previous topic's
						// name.
						holder.tvName.setText("");
						holder.tvIconText.setText("");
					}
					// mutate() gives this row its own drawable state, so colouring one badge does
					// not recolour other rows that share the background resource.
					GradientDrawable bgShape = (GradientDrawable)holder.tvIconText.getBackground().mutate();
					bgShape.setColor(Color.parseColor(topic.getIconColor()));

					holder.tvBestScore.setText(topic.getBestScore() + "/" + topic.getNumberOfQuestion());
					// Double division before the cast: a best score of 7 out of 10 gives 0.7 * 100
					// = 70. With 0 of 0 the result is NaN, which casts to 0.
					int per = (int) ((topic.getBestScore() * 1.0 / topic.getNumberOfQuestion()) * 100);
					holder.progress.setProgress(per);
				}
			} catch (Exception e) {
				Utility.handleException(e);
			}		
			return convertView;
		}

		/**
		 * Only swaps the list reference; loadData calls notifyDataSetChanged right after.
		 */
		public void setData(ArrayList<Topic> lstTopic) {
			arr = lstTopic;
		}
		
		private class ViewHolder {
            public TextView tvName;
            public TextView tvIconText;
            public TextView tvBestScore;
			private TextView tvIconTest;
            ProgressBar progress;
        }
	}

	/**
	 * Sets up the toolbar with an up arrow and the list view, takes the practice type and title
	 * from the extras, then loads data and ads.
	 */
	@Override
	protected void activityLoad() {
		try {
			setContentView(R.layout.activity_list_other_practice);

			mToolbar = findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			listView = findViewById(R.id.listview);
			
			// Without extras practiceType stays 0 and the title is left unchanged.
			Bundle extras = getIntent().getExtras();
			if( extras != null ) {
				practiceType = extras.getInt(KEY_PRACTICE_TYPE);
				String title = Utility.getPracticeNameByPracticeType(practiceType, this);
				if (title != null) {
					setTitle(title.toUpperCase());
				}
			}
			// Must run after practiceType is read, because loadData picks its query from it.
			loadData();
			configAds();
		} catch(Exception e) {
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

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloads only when flagged and then clears the flag, so later resumes skip the
			// database query.
			if (isBestScoreChange) {
				loadData();
				isBestScoreChange = false;
			}
		} catch (Exception e) {
			Utility.handleException(e);
		}
	}

	/**
	 * A null result, for example when the type has no code, leaves the current list as it is.
	 */
	private void loadData() {
		DBHandler db = new DBHandler(this);
		ArrayList<Topic> topics = null;
		if(practiceType == Utility.PRACTICE_NORMAL) {
			topics = db.getAllPractice();
		} else {
			String strCode = Utility.getPracticeCodeByPracticeType(practiceType);
			if (strCode != null) {
				topics = db.getAllNewPracticeByCategory(strCode);
			}
		}

		if(topics != null) {
			// The first load creates the adapter and attaches the click listener once; later loads
			// refresh the existing adapter in place.
			if(adapter == null) {
				adapter = new PracticeListAdapter(this, topics);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(onPracticeItemClick);
			} else {
				adapter.setData(topics);
				adapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Lists the practice topics of one practice type, with each topic's best score and progress, and
 * opens PracticeDetailActivity for the topic picked. The type comes from the fragment arguments
 * set by newIntance and chooses which DBHandler query fills the list. reloadData runs when the
 * view is created and again in onStart while the static isBestScoreChange flag is true, then
 * clears it. Later reloads reuse the existing adapter and only swap its data.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Topic;

public class PracticeFragment extends Fragment{
	private int practiceType = 0;
	
	private ListView listView;
	private PracticeListAdapter adapter;
	
	/**
	 * Static, so any class can set it; when true, the next onStart reloads the list from the
	 * database and resets it to false.
	 */
	public static boolean isBestScoreChange = false;
	
	private static String KEY_PRACTICE_TYPE = "KEY_PRACTICE_TYPE";
	
	public static PracticeFragment newIntance(int type){
		PracticeFragment fragment = new PracticeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_PRACTICE_TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Normal practice loads every practice topic; other types load by the category code of the
	 * type, and when that code is null or the query returns null the list is left as it was.
	 */
	private void reloadData(){
		DBHandler handler = new DBHandler(getActivity());
		ArrayList<Topic> lst = null;
		if (practiceType == Utility.PRACTICE_NORMAL)
			lst = handler.getAllPractice();
		else{
			String cate = Utility.getPracticeCodeByPracticeType(practiceType);
			if (cate != null)
				lst = handler.getAllNewPracticeByCategory(cate);
		}
		if (lst != null){
			// The adapter and click listener are created once per list view; later reloads only
			// swap the data and refresh.
			if (listView.getAdapter() == null){
				adapter = new PracticeListAdapter(getActivity(), lst);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(onPracticeItemClick);
			}
			else{
				adapter.setData(lst);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Resources res = getActivity().getResources();
		((MainActivity)getActivity()).setTitle(res.getString(R.string.navTitlePractice).toUpperCase());
		View view = inflater.inflate(R.layout.fragment_practice, container, false);
		
		listView =  view.findViewById(R.id.listExam);
		
		Bundle bundle = getArguments();
		if (bundle != null){
			practiceType = bundle.getInt(KEY_PRACTICE_TYPE);
			
			String title = Utility.getPracticeNameByPracticeType(practiceType, getActivity());
			if (title != null)
				((MainActivity)getActivity()).setTitle(title.toUpperCase());
		}
		
		reloadData();
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
			// Reloading only when the flag is set avoids a database query each time the fragment
			// becomes visible.
			if (isBestScoreChange){
				reloadData();
				isBestScoreChange = false;
			}
		} 
		catch (Exception e) {
			Utility.handleException(e);
		}
	}
	
	private AdapterView.OnItemClickListener onPracticeItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// The topic's practice text is passed as the JSON data extra;
				// PracticeDetailActivity only reads it when practiceType is normal.
				Topic topic = adapter.getItem(position);
				if (topic != null){
					Intent intent = PracticeDetailActivity.getInstance(getActivity(), 
							topic.getName(),
							topic.getPractice(), 
							topic.getID(), 
							practiceType, 
							topic.getBestScore());
					startActivity(intent);
				}
			}
			catch (Exception e) {
				Utility.handleException(e);
			}
		}
	};
	
	private class PracticeListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Topic> arr;
		private ViewHolder holder;

		public PracticeListAdapter(Context context, ArrayList<Topic> arr) {
			super();
			this.context = context;
			this.arr= arr;
		}

		@Override
		public int getCount() {
			// A null list shows as an empty list.
			return (arr != null) ? arr.size() : 0;
		}

		@Override
		public Topic getItem(int position) {
			return arr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A new row view is inflated and its child views are cached in a ViewHolder tag;
			// recycled rows reuse the cached views.
			if (view == null) {
				holder = new ViewHolder();

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.pratice_item_lesson, null);

				holder.tvName = view.findViewById(R.id.tvName);
				holder.tvBestScore = view
						.findViewById(R.id.best_score);
				holder.tvIconText = view
						.findViewById(R.id.tvIconText);
				holder.progress = view.findViewById(R.id.progress);

				view.setTag(holder);
			} 
			else
				holder = (ViewHolder) view.getTag();

			try {
				Topic topic = adapter.getItem(position);
				if (topic != null) {
					if (topic.getName() != null && topic.getName().length() > 0) {
						holder.tvName.setText(topic.getName());
						// Text size is reset on every bind because a recycled row may still have
						// the smaller size from an earlier topic.
						holder.tvIconText.setTextSize(22f);
						if (practiceType == Utility.PRACTICE_NORMAL){
							String firstLetter = topic.getName().substring(0, 1).toUpperCase();
							holder.tvIconText.setText(firstLetter);
						}
						else{
							// IDs above 99 have three or more digits, so a smaller text size is
							// used for them.
							if (topic.getID() > 99)
								holder.tvIconText.setTextSize(18f);
							String topicID = topic.getID() + "";
							holder.tvIconText.setText(topicID);
						}
					} 
					else {
						holder.tvName.setText("");
						holder.tvIconText.setText("");
					}

					// mutate() gives this row its own drawable state, so setting its color does
					// not change other views that share the background.
					GradientDrawable bgShape = (GradientDrawable) holder.tvIconText.getBackground().mutate();
					bgShape.setColor(Color.parseColor(topic.getIconColor()));

					holder.tvBestScore.setText(topic.getBestScore() + "/" + topic.getNumberOfQuestion());
					
					// Best score as a whole percent, for example 7 of 10 questions gives 70.0, so
					// the bar is set to 70.
					double p = topic.getBestScore() * 1.0 / topic.getNumberOfQuestion() * 100;
					holder.progress.setProgress((int)p);
				}
			} 
			catch (Exception e) {
				Utility.handleException(e);
			}

			return view;
		}

		public void setData(ArrayList<Topic> lstTopic) {
			this.arr = lstTopic;
		}

		private class ViewHolder {
			public TextView tvName;
			public TextView tvBestScore;
			public TextView tvIconText;
			public ProgressBar progress;
		}
	}
}

/*
 * Lists the practice topics of one practice type, read from the database, with each topic's best
 * score, a progress bar and a marker for test topics. newIntance stores the type in the fragment
 * arguments. onCreateView reads the type, sets the activity title and calls loadData, and onResume
 * calls loadData again, so the rows are re-read from the database each time the fragment resumes.
 * Tapping a row whose topic is not null opens ExplainListLessonActivity with that topic's id and
 * name.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Topic;

public class ExplainTopicFragment extends Fragment {

    private ListView listView;
    /**
     * Read from the arguments in onCreateView; stays 0 when no arguments were set.
     */
    private int practiceType = 0;
    private PracticeListAdapter adapter;
    private static String KEY_PRACTICE_TYPE = "KEY_PRACTICE_TYPE";

    private AdapterView.OnItemClickListener onPracticeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // The click position is used directly as the index into the adapter's list.
                Topic item = adapter.getItem(i);
                if (item != null) {
                    Intent aIntent = ExplainListLessonActivity.getInstance(getActivity(), item.getID(), item.getName());
                    startActivity(aIntent);
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }
        }
    };

    /**
     * The first successful call for each new list view creates the adapter and the click
     * listener. Later calls swap in the new list and refresh it. A null result from the database
     * leaves the current list untouched.
     */
    private void loadData() {
        // A new DBHandler is made per call; on first display this query runs twice, once from
        // onCreateView and once from onResume.
        ArrayList<Topic> arrTopic = new DBHandler(getActivity()).getPracticeTopicExplain(practiceType);
        if (arrTopic != null) {
            if (listView.getAdapter() == null) {
                adapter = new PracticeListAdapter(getActivity(), arrTopic);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(onPracticeItemClick);
            } else {
                adapter.setData(arrTopic);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public ExplainTopicFragment() {

    }

    public static ExplainTopicFragment newIntance(int nType) {
        ExplainTopicFragment fragment = new ExplainTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PRACTICE_TYPE, nType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is first set to the upper-cased practice string, then replaced by the practice
        // type's name when one is found.
        Resources res = getActivity().getResources();
        ((MainActivity) getActivity()).setTitle(res.getString(R.string.practice).toUpperCase());
        View v = inflater.inflate(R.layout.fragment_practice, container, false);
        listView = v.findViewById(R.id.listview);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            practiceType = bundle.getInt(KEY_PRACTICE_TYPE);
            String practiceName = Utility.getPracticeExplainNameByPracticeType(practiceType, getActivity());
            if (practiceName != null) {
                getActivity().setTitle(practiceName.toUpperCase());
            }
        }

        loadData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            loadData();
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    /**
     * Rows are bound through the holder field, which getView repoints at each row's holder before
     * filling it.
     */
    private class PracticeListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Topic> arr;
        private ViewHolder holder;

        public PracticeListAdapter(Context context, ArrayList<Topic> topics) {
            this.context = context;
            arr = topics;
        }

        /**
         * Replaces only the list reference; the list view redraws only after notifyDataSetChanged,
         * which loadData calls right after this.
         */
        public void setData(ArrayList<Topic> topics) {
            arr = topics;
        }

        @Override
        public int getCount() {
            return arr != null ? arr.size() : 0;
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
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater infalInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.item_practice_list, null);

                holder.tvName = convertView.findViewById(R.id.practice_name);
                holder.tvBestScore = convertView.findViewById(R.id.best_score);
                holder.tvIconText = convertView.findViewById(R.id.icon_text);
                holder.progress = convertView.findViewById(R.id.progress);
                holder.tvIconTest = convertView.findViewById(R.id.icon_test);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                Topic item = adapter.getItem(position);
                if (item != null) {
                    if (item.getName() != null && item.getName().length() > 0) {
                        holder.tvName.setText(item.getName());
                        // The icon shows the 1-based position, e.g. position 2 shows "3"; a topic
                        // with no name gets a blank icon and name.
                        holder.tvIconText.setText((position + 1) + "");
                    } else {
                        holder.tvName.setText("");
                        holder.tvIconText.setText("");
                    }
                    // mutate gives this row its own drawable state, so setting its color does not
                    // recolor other rows that share the background resource. Color.parseColor
                    // throws on an unparsable string, which falls to the catch below.
                    GradientDrawable background = (GradientDrawable) holder.tvIconText.getBackground().mutate();
                    background.setColor(Color.parseColor(item.getIconColor()));
                    holder.tvBestScore.setText(item.getBestScore() + "/" + item.getNumberOfQuestion());
                    // The percentage from the best score is truncated by the int cast: 7 of 9
                    // gives 77.7, then 77. With 0 questions and a score of 0, the double division
                    // gives NaN, which casts to 0.
                    int progress = (int) (item.getBestScore() * 1.0 / item.getNumberOfQuestion() * 100);
                    holder.progress.setProgress(progress);
                    if (DBHandler.isTestTopic(item.getID())) {
                        holder.tvIconTest.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE hides the marker but keeps its space, so rows stay aligned.
                        holder.tvIconTest.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView tvName;
            public TextView tvBestScore;
            public TextView tvIconText;
            public ProgressBar progress;
            public TextView tvIconTest;
        }
    }
}

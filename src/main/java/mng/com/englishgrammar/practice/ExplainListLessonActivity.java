/*
 * Shows the lessons of one topic in a list, read from the local database by topic id, and opens
 * the practice screen for whichever lesson is tapped. The topic id and name arrive as intent
 * extras built by getInstance. activityLoad reads those extras, binds the layout, fills the list,
 * adds a footer and may open the rating screen. onResume runs loadData again, re-querying the
 * database each time. The single adapter is created on the first load and is only handed new lists
 * afterwards.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityListLessonBinding;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Lesson;
import mng.com.englishgrammar.setting.RatingActivity;

public class ExplainListLessonActivity extends BaseActivity {

    /**
     * Extra keys that getInstance writes and activityLoad reads back, so both sides must use the
     * same strings.
     */
    private static String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    private static String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";

    //Data Member
    private LessonListAdapter adapter;
    private ActivityListLessonBinding binding;
    /**
     * Stays 0, and topicName stays null, when the intent carries no extras, so loadData then
     * queries topic 0.
     */
    private int topicID;
    private String topicName;

    //*********************************************************

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position is used as an index into the adapter's current list.
                Lesson lesson = adapter.getItem(position);
                if (lesson != null) {
                    // The topic name and the lesson's id, name and best score travel as extras to
                    // the practice screen.
                    Intent tempIntent = ExplainPracticeActivity.getInstance(getBaseContext(), topicName, lesson.getID(), lesson.getName(), lesson.getBestScore());
                    startActivity(tempIntent);
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    /**
     * Builds the intent whose extras activityLoad expects, for example getInstance(ctx, 3, name)
     * to list the lessons of topic 3.
     */
    public static Intent getInstance(Context context, int topicID, String topicName) {
        Intent tempIntent = new Intent(context, ExplainListLessonActivity.class);
        tempIntent.putExtra(KEY_TOPIC_ID, topicID);
        tempIntent.putExtra(KEY_TOPIC_NAME, topicName);
        return tempIntent;
    }

    /**
     * Re-reads the topic's lessons on every call, so scores saved elsewhere show up the next time
     * this runs.
     */
    private void loadData() {
        DBHandler db = new DBHandler(this);
        ArrayList<Lesson> lessons = db.getLessonByTopicID(topicID);
        // A null result leaves whatever list is already shown in place.
        if (lessons != null) {
            // The listener and adapter are attached only on the first load; later loads swap the
            // list inside the same adapter and refresh it.
            if (adapter == null) {
                adapter = new LessonListAdapter(this, lessons);
                binding.listview.setOnItemClickListener(onItemClickListener);
                binding.listview.setAdapter(adapter);
            } else {
                adapter.setData(lessons);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showSuggestRatingApp() {
        //if already rated, don't suggest again
        try {
            // The flag is set from -1 to 1 by the result screen, so the suggestion is first
            // possible after a lesson has been finished.
            if (AppCache.getShowRating(getBaseContext()) == 1) {
                //if already request today, don't request again
                String showRatingDate = AppCache.getShowRatingDate(getBaseContext());
                if (Utility.isNullOrEmpty(showRatingDate) == false) {
                    String currentDate = Utility.getCurrentDate();
                    // Plain string comparison with the stored date, so the rating screen opens at
                    // most once per date value.
                    if (currentDate.equals(showRatingDate) == true)
                        return;
                }

                //show suggest rating app activity
                Intent tempIntent = RatingActivity.getInstance(getBaseContext());
                startActivity(tempIntent);
            }
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    @Override
    protected void activityLoad() {
        try {
            // binding must be assigned first because loadData and the title and button setup all
            // go through it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_list_lesson);

            Bundle b = getIntent().getExtras();
            if (b != null) {
                topicID = b.getInt(KEY_TOPIC_ID);
                topicName = b.getString(KEY_TOPIC_NAME);
                // An empty or missing topic name clears the title instead of leaving the layout's
                // default text.
                if (!Utility.isNullOrEmpty(topicName)) {
                    binding.title.setText(topicName);
                } else {
                    binding.title.setText("");
                }

            }
            binding.buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        onBackPressed();
                    } catch (Exception ex) {
                        Utility.handleException(ex);
                    }
                }
            });

            loadData();

            // Inflated without a parent and then attached as the list footer, after the adapter
            // has been set in loadData.
            View footerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.footer_list_lesson, null, false);
            binding.listview.addFooterView(footerView);

            // Runs last, so the rating screen opens on top of an already filled list.
            showSuggestRatingApp();
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Returning from a practice session brings the list back here, so best scores are
            // reloaded.
            loadData();
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    /**
     * Row adapter backed by a list that loadData can replace through setData.
     */
    private class LessonListAdapter extends BaseAdapter {

        private Context context;

        /**
         * A null list is reported as zero rows by getCount.
         */
        private ArrayList<Lesson> arr;


        public LessonListAdapter(Context context, ArrayList<Lesson> uData) {
            this.arr = uData;
            this.context = context;
        }

        @Override
        public int getCount() {
            if (arr != null)
                return arr.size();
            else
                return 0;
        }

        @Override
        public Lesson getItem(int position) {
            return arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell lessons apart.
            return 0;
        }

        /**
         * Holds the holder of the row being bound in the current getView call and is overwritten
         * on every call.
         */
        private ViewHolder holder;

        /**
         * The first five rows get fixed colours in order; from the sixth row on, the colour comes
         * from Utility.getRandomColor.
         */
        public String getLessonIconColor(int index) {
            String color = "";

            switch (index) {
                case 0:
                    color = "#EF8564";
                    break;
                case 1:
                    color = "#59C6D0";
                    break;
                case 2:
                    color = "#7ED574";
                    break;
                case 3:
                    color = "#fba921";
                    break;
                case 4:
                    color = "#1FB3F1";
                    break;
                default:
                    color = Utility.getRandomColor();
            }

            return color;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row inflates item_lesson and caches its views in a ViewHolder tag; a recycled
            // row reuses the tag and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_lesson, null);
                holder.vIconBackground = convertView.findViewById(R.id.icon_background);
                holder.tvIconText = convertView.findViewById(R.id.icon_text);
                holder.tvTitle = convertView.findViewById(R.id.text_title);
                holder.tvDescription = convertView.findViewById(R.id.text_description);
                holder.tvBestScore = convertView.findViewById(R.id.text_bestscore);
                holder.vBestScore = convertView.findViewById(R.id.view_bestscore);
                holder.imgArrow = convertView.findViewById(R.id.arrow_lesson);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                Lesson entity = adapter.getItem(position);
                if (entity != null) {
                    if (entity.getName() != null && entity.getName().length() > 0) {
                        holder.tvTitle.setText(entity.getName());
                        holder.tvIconText.setTextSize(18);
                        // Shows a 1-based row number in the icon, so the third row shows "3".
                        holder.tvIconText.setText(position + 1 + "");
                    } else {
                        holder.tvTitle.setText("");
                        holder.tvIconText.setText("");
                    }
                    // For example, "12 questions".
                    holder.tvDescription.setText(entity.getTotalQuestion() + " questions");

                    // Integer percent, truncated: a best score of 7 of 10 gives 70, and 2 of 3
                    // gives 66.
                    int bestScore = entity.getBestScore() * 100 / entity.getTotalQuestion();
                    // An unplayed or zero-score lesson shows the arrow instead of a score badge.
                    if (bestScore == 0) {
                        holder.imgArrow.setVisibility(View.VISIBLE);
                        holder.vBestScore.setVisibility(View.GONE);
                    } else {
                        holder.imgArrow.setVisibility(View.GONE);
                        holder.vBestScore.setVisibility(View.VISIBLE);
                        holder.tvBestScore.setText(bestScore + "%");

                        // Only a full score uses the done shape; any score from 1 to 99 uses the
                        // in-progress shape.
                        if (bestScore == 100) {
                            holder.vBestScore.setBackground(getDrawable(R.drawable.shape_lesson_done));
                        } else {
                            holder.vBestScore.setBackground(getDrawable(R.drawable.shape_lesson_doing));
                        }
                    }
                    // mutate() gives this row its own drawable state, so colouring it does not
                    // recolour other rows that share the same background resource.
                    GradientDrawable buttonBackgroundDrawable = (GradientDrawable) holder.vIconBackground.getBackground().mutate();
                    buttonBackgroundDrawable.setColor(Color.parseColor(getLessonIconColor(position)));
                }
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
            return convertView;
        }

        /**
         * Only replaces the reference, so the caller must call notifyDataSetChanged, as loadData
         * does.
         */
        public void setData(ArrayList<Lesson> lessons) {
            this.arr = lessons;
        }

        private class ViewHolder {
            public View vIconBackground;
            public TextView tvIconText;
            public TextView tvTitle;
            public TextView tvDescription;
            public TextView tvBestScore;
            public View vBestScore;
            public View imgArrow;
        }
    }
}

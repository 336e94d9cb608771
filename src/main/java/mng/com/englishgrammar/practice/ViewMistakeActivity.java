/*
 * Lists every question of the last practice round with its answer options. The right option is
 * shown in bold green. When the user picked a different option, that option is checked and shown
 * red and struck through. Rows come from the static PracticeDetailActivity.lstQuestion, the same
 * list ResultActivity scored, so this screen only has data while that list is still set. The topic
 * name from the intent becomes the toolbar title. A private BaseAdapter binds each question into a
 * recycled row through a holder of five-slot view arrays.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.entity.Question;

public class ViewMistakeActivity extends BaseActivity {

    private Toolbar mToolbar;
    private ListView listview;
    private ViewMistakeAdapter adapter;

    /**
     * Only needs to match the key that getInstance in this class writes.
     */
    private static String TOPIC_NAME = "topic_name";

    public static Intent getInstance(Context context, String topicName) {
        Intent intent = new Intent(context, ViewMistakeActivity.class);
        intent.putExtra(TOPIC_NAME, topicName);
        return intent;
    }

    /**
     * One try covers setup. An exception, such as reading from an intent without extras, ends
     * setup early with no adapter attached.
     */
    private void activityGettingStarted() {
        try {
            mToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            String topicName = getIntent().getExtras().getString(TOPIC_NAME);
            // The title is replaced only for a non-empty name; otherwise the toolbar keeps its
            // default title.
            if(topicName != null && topicName.length() > 0) {
                getSupportActionBar().setTitle(topicName);
            }

            listview = findViewById(R.id.listview);
            // The adapter keeps the list reference it is given now. If that reference is null,
            // getCount returns 0 and the list shows no rows.
            adapter = new ViewMistakeAdapter(ViewMistakeActivity.this, PracticeDetailActivity.lstQuestion);
            listview.setAdapter(adapter);
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_mistake);
        activityGettingStarted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The Up arrow acts as back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Binds each question into one row. getItem and getItemId return fixed values, so any caller
     * reading items or ids gets null and 0.
     */
    private class ViewMistakeAdapter extends BaseAdapter  {

        private ArrayList<Question> questions;
        private Context context;

        public ViewMistakeAdapter(Context context, ArrayList<Question> questions) {
            this.context = context;
            this.questions = questions;
        }

        @Override
        public int getCount() {
            // A null or empty list yields 0 rows, so getView is never asked for a position in that
            // case.
            return (questions != null && questions.size() > 0) ? questions.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // The row is inflated only when there is nothing to recycle, and its views are cached
            // in a ViewHolder stored as the tag. Array slots 0 to 4 map to options answer1 to
            // answer5.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.listitem_view_mistake, null);
                holder = new ViewHolder();

                holder.tvQuestion = convertView.findViewById(R.id.tv_question);

                holder.tvAnswer[0] = convertView.findViewById(R.id.tv_answer1);
                holder.tvAnswer[1] = convertView.findViewById(R.id.tv_answer2);
                holder.tvAnswer[2] = convertView.findViewById(R.id.tv_answer3);
                holder.tvAnswer[3] = convertView.findViewById(R.id.tv_answer4);
                holder.tvAnswer[4] = convertView.findViewById(R.id.tv_answer5);

                holder.cbCheck[0] = convertView.findViewById(R.id.cb_item1);
                holder.cbCheck[1] = convertView.findViewById(R.id.cb_item2);
                holder.cbCheck[2] = convertView.findViewById(R.id.cb_item3);
                holder.cbCheck[3] = convertView.findViewById(R.id.cb_item4);
                holder.cbCheck[4] = convertView.findViewById(R.id.cb_item5);

                holder.answer[0] = convertView.findViewById(R.id.linear_item_1);
                holder.answer[1] = convertView.findViewById(R.id.linear_item_2);
                holder.answer[2] = convertView.findViewById(R.id.linear_item_3);
                holder.answer[3] = convertView.findViewById(R.id.linear_item_4);
                holder.answer[4] = convertView.findViewById(R.id.linear_item_5);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            try {
                // A recycled row keeps the bold, colour, strike-through and check of the question
                // it showed before, so all five slots are reset before binding.
                for(int i = 0; i < 5;i++) {
                    holder.tvAnswer[i].setTypeface(null, Typeface.NORMAL);
                    holder.tvAnswer[i].setTextColor(getResources().getColor(android.R.color.black));
                    holder.tvAnswer[i].setPaintFlags(holder.tvAnswer[i].getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.cbCheck[i].setChecked(false);
                }

                Question obj = questions.get(position);

                if (obj != null) {
                    if (obj.getQuestion() != null && obj.getQuestion().length() > 0) {
                        holder.tvQuestion.setText((position + 1) + ". " + obj.getQuestion());
                    } else {
                        holder.tvQuestion.setText("");
                    }

                    // Each option row is shown only when its text is non-empty. A question with
                    // three filled options therefore shows rows 0 to 2 and hides rows 3 and 4.
                    if (!Utility.isNullOrEmpty(obj.getAnswer1())) {
                        holder.tvAnswer[0].setText(obj.getAnswer1());
                        holder.answer[0].setVisibility(View.VISIBLE);
                    } else {
                        holder.answer[0].setVisibility(View.GONE);
                    }

                    if (!Utility.isNullOrEmpty(obj.getAnswer2())) {
                        holder.tvAnswer[1].setText(obj.getAnswer2());
                        holder.answer[1].setVisibility(View.VISIBLE);
                    } else {
                        holder.answer[1].setVisibility(View.GONE);
                    }

                    if (!Utility.isNullOrEmpty(obj.getAnswer3())) {
                        holder.tvAnswer[2].setText(obj.getAnswer3());
                        holder.answer[2].setVisibility(View.VISIBLE);
                    } else {
                        holder.answer[2].setVisibility(View.GONE);
                    }

                    if (!Utility.isNullOrEmpty(obj.getAnswer4())) {
                        holder.tvAnswer[3].setText(obj.getAnswer4());
                        holder.answer[3].setVisibility(View.VISIBLE);
                    } else {
                        holder.answer[3].setVisibility(View.GONE);
                    }

                    if (!Utility.isNullOrEmpty(obj.getAnswer5())) {
                        holder.tvAnswer[4].setText(obj.getAnswer5());
                        holder.answer[4].setVisibility(View.VISIBLE);
                    } else {
                        holder.answer[4].setVisibility(View.GONE);
                    }

                    // The stored answer is a 1-based option number held as text, so "3" highlights
                    // tvAnswer[2]. A non-numeric value or a number outside 1 to 5 throws, and the
                    // catch below leaves the row partly bound.
                    int correctAnswer = Integer.parseInt(obj.getAnswer());

                    holder.tvAnswer[correctAnswer - 1].setTypeface(null, Typeface.BOLD);
                    holder.tvAnswer[correctAnswer - 1].setTextColor(getResources().getColor(R.color.colorAccentGreen));

                    // A selected answer of 0 or less means nothing was picked, and only the
                    // correct option is highlighted. With correct 3 and selected 2, checkbox 1 is
                    // checked and text 1 turns red and struck through. With selected 3, only the
                    // check is added to the green bold text.
                    if (obj.getSelectedAnswer() > 0) {

                        holder.cbCheck[obj.getSelectedAnswer() - 1].setChecked(true);

                        if (correctAnswer != obj.getSelectedAnswer()) {
                            holder.tvAnswer[obj.getSelectedAnswer() - 1].setTextColor(getResources().getColor(android.R.color.holo_red_light));
                            holder.tvAnswer[obj.getSelectedAnswer() - 1].setPaintFlags(holder.tvAnswer[obj.getSelectedAnswer() - 1].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }

            return convertView;
        }

        /**
         * The five slots per array match the five answer rows that getView looks up in
         * listitem_view_mistake.
         */
        private class ViewHolder {
            public TextView tvQuestion;

            public TextView[] tvAnswer = new TextView[5];
            public CheckBox[] cbCheck = new CheckBox[5];
            public View[] answer = new View[5];
        }
    }
}

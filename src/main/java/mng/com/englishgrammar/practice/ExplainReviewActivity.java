/*
 * Shows a read-only review of answered multiple-choice questions. Each row lists the question and
 * four answers, marks the correct answer in green, and marks a different user choice in red with
 * strike-through. Callers fill the static questions list and start the activity with the Intent
 * from getInstance, which carries the topic and lesson names shown in the header. onCreate binds
 * the list adapter, the header texts and a SlideUp panel that starts hidden. A row's explain
 * button puts that question's explanation into the panel and slides it up, the panel's close
 * button hides it, and the activity's own close button finishes it.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.SoundUtil;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityExplainReviewBinding;
import mng.com.englishgrammar.entity.QuestionExplain;

public class ExplainReviewActivity extends AppCompatActivity {

    /**
     * Extra keys shared by getInstance and onCreate; both must use the same strings for the names
     * to arrive.
     */
    private static String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";
    private static String KEY_LESSON_NAME = "KEY_LESSON_NAME";
    /**
     * Must be assigned before the activity starts, because onCreate hands this list to the adapter
     * as it is at that moment. A null list gives an empty review, since getCount then returns 0.
     */
    public static ArrayList<QuestionExplain> questions;

    /**
     * Built in initSlideExplainView; the row explain buttons and the close-explain button both
     * call it, so they depend on that build having succeeded.
     */
    private SlideUp explainViewShower;

    private String topicName;
    private String lessonName;

    ActivityExplainReviewBinding binding;

    /**
     * Builds the launch Intent; null names are allowed and simply show as empty header text.
     */
    public static Intent getInstance(Context context, String topicName, String lessonName) {
        Intent myIntent = new Intent(context, ExplainReviewActivity.class);
        myIntent.putExtra(KEY_TOPIC_NAME, topicName);
        myIntent.putExtra(KEY_LESSON_NAME, lessonName);
        return myIntent;
    }

    /**
     * Adapter for the review rows. Its helper methods work on the holder field, which getView
     * points at the current row's holder before calling them, so they only style the right row
     * when called from inside getView.
     */
    private class ReviewQuestionAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<QuestionExplain> arr;
        /**
         * Holder of the row currently being bound; overwritten on each getView call.
         */
        private ViewHolder holder;

        public ReviewQuestionAdapter(Context context, ArrayList<QuestionExplain> arr) {
            this.context = context;
            this.arr = arr;
        }

        @Override
        public int getCount() {
            return arr != null ? arr.size() : 0;
        }

        @Override
        public QuestionExplain getItem(int position) {
            return arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated and looked up only for a new row; recycled rows reuse the holder
            // stored in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater infalInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.item_explain_review, null);

                holder.tvQuestion = convertView.findViewById(R.id.question);
                holder.tvAnswer1 = convertView.findViewById(R.id.answer1);
                holder.tvAnswer2 = convertView.findViewById(R.id.answer2);
                holder.tvAnswer3 = convertView.findViewById(R.id.answer3);
                holder.tvAnswer4 = convertView.findViewById(R.id.answer4);
                holder.buttonShowExplain = convertView.findViewById(R.id.button_show_explain);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Any exception while binding, such as an answer array shorter than four entries, goes
            // to Utility.handleException, and the row is returned showing whatever it already
            // held.
            try {
                final QuestionExplain item = arr.get(position);
                if (item != null) {
                    if (!Utility.isNullOrEmpty(item.getQuestion())) {
                        // Numbering comes from the position plus one, e.g. position 0 shows "1. "
                        // before the question.
                        holder.tvQuestion.setText((position + 1) + ". " + item.getQuestion());
                    } else {
                        holder.tvQuestion.setText("");
                    }
                    // Indexes 0 to 3 of getListAnswer map to answer views 1 to 4; blank answers
                    // clear the view so a recycled row shows no stale text.
                    if (!Utility.isNullOrEmpty(item.getListAnswer()[0])) {
                        holder.tvAnswer1.setText("\u2022 " + item.getListAnswer()[0]);
                    } else {
                        holder.tvAnswer1.setText("");
                    }
                    if (!Utility.isNullOrEmpty(item.getListAnswer()[1])) {
                        holder.tvAnswer2.setText("\u2022 " + item.getListAnswer()[1]);
                    } else {
                        holder.tvAnswer2.setText("");
                    }
                    if (!Utility.isNullOrEmpty(item.getListAnswer()[2])) {
                        holder.tvAnswer3.setText("\u2022 " + item.getListAnswer()[2]);
                    } else {
                        holder.tvAnswer3.setText("");
                    }
                    if (!Utility.isNullOrEmpty(item.getListAnswer()[3])) {
                        holder.tvAnswer4.setText("\u2022 " + item.getListAnswer()[3]);
                    } else {
                        holder.tvAnswer4.setText("");
                    }
                    // Recycled rows keep colors and strike-through from an earlier question, so
                    // styling is reset before the new marks. The correct answer is marked green,
                    // and the user's choice is marked red only when it differs, so a right answer
                    // shows just green.
                    resetTextAnswerColor();
                    showCorrectAnswer(item.getCorrectAnswer());
                    if (item.getUserResult() != item.getCorrectAnswer()) {
                        showInCorrectAnswer(item.getUserResult());
                    }
                    // The listener is replaced on each bind so a recycled row opens the
                    // explanation of the question it now shows, captured through the final item.
                    holder.buttonShowExplain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                SoundUtil.playClick();
                                // The panel is shared by all rows; its text is overwritten with
                                // this question's explanation before it slides up.
                                binding.textExplain.setText(item.getExplanation());
                                explainViewShower.show();
                            } catch (Exception ex) {
                                Utility.handleException(ex);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView tvQuestion;
            public TextView tvAnswer1;
            public TextView tvAnswer2;
            public TextView tvAnswer3;
            public TextView tvAnswer4;
            public View buttonShowExplain;
        }

        /**
         * Sets all four answers back to the primary text color and clears the strike-through bit
         * with AND NOT, so other paint flags survive.
         */
        void resetTextAnswerColor() {
            holder.tvAnswer1.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            holder.tvAnswer2.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            holder.tvAnswer3.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            holder.tvAnswer4.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            holder.tvAnswer1.setPaintFlags(holder.tvAnswer1.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvAnswer2.setPaintFlags(holder.tvAnswer2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvAnswer3.setPaintFlags(holder.tvAnswer3.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvAnswer4.setPaintFlags(holder.tvAnswer4.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Answer numbers are 1-based, 1 to 4; any other value, such as 0, leaves every answer
         * unmarked.
         */
        void showCorrectAnswer(int correctAnswer) {
            TextView tvCorrectAnswer = null;
            switch (correctAnswer) {
                case 1:
                    tvCorrectAnswer = holder.tvAnswer1;
                    break;
                case 2:
                    tvCorrectAnswer = holder.tvAnswer2;
                    break;
                case 3:
                    tvCorrectAnswer = holder.tvAnswer3;
                    break;
                case 4:
                    tvCorrectAnswer = holder.tvAnswer4;
                    break;
                default:
                    return;
            }
            tvCorrectAnswer.setTextColor(getResources().getColor(R.color.result_green));
        }

        /**
         * Turns the user's wrong choice red and strikes it through.
         */
        void showInCorrectAnswer(int inCorrectAnswer) {
            TextView tvIncorrectAnswer = null;
            // Same 1-based numbering as showCorrectAnswer; a value outside 1 to 4 returns without
            // styling.
            switch (inCorrectAnswer) {
                case 1:
                    tvIncorrectAnswer = holder.tvAnswer1;
                    holder.tvAnswer1.setTextColor(getResources().getColor(R.color.result_red));
                    break;
                case 2:
                    holder.tvAnswer2.setTextColor(getResources().getColor(R.color.result_red));
                    tvIncorrectAnswer = holder.tvAnswer2;
                    break;
                case 3:
                    holder.tvAnswer3.setTextColor(getResources().getColor(R.color.result_red));
                    tvIncorrectAnswer = holder.tvAnswer3;
                    break;
                case 4:
                    holder.tvAnswer4.setTextColor(getResources().getColor(R.color.result_red));
                    tvIncorrectAnswer = holder.tvAnswer4;
                    break;
                default:
                    return;
            }
            // OR adds the strike-through bit while keeping the view's other paint flags.
            tvIncorrectAnswer.setPaintFlags(tvIncorrectAnswer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Configures the panel to start hidden at the bottom, movable by gesture and by sliding from
     * the root view. An exception before build leaves explainViewShower null.
     */
    private void initSlideExplainView() {
        try {
            SlideUpBuilder builder = new SlideUpBuilder(binding.viewExplain);
            builder.withStartGravity(Gravity.BOTTOM);
            builder.withStartState(SlideUp.State.HIDDEN);
            builder.withGesturesEnabled(true);
            builder.withSlideFromOtherView(findViewById(R.id.root));
            builder.withListeners(new SlideUp.Listener.Visibility() {
                @Override
                public void onVisibilityChanged(int visibility) {
                }
            }, new SlideUp.Listener.Slide() {
                @Override
                public void onSlide(float percent) {
                    // Dim alpha falls linearly with the slide percent: 0 gives alpha 1, 50 gives
                    // 0.5, 100 gives 0.
                    binding.dim.setAlpha(1 - (percent / 100));

                    // A call at percent 0 while the dim is not clickable makes it clickable. Any
                    // call while it is clickable, including another call at 0, makes it not
                    // clickable.
                    if (percent == 0 && !binding.dim.isClickable()) {
                        binding.dim.setClickable(true);
                        return;
                    }
                    if (!binding.dim.isClickable()) {
                        return;
                    }
                    binding.dim.setClickable(false);
                }
            });

            explainViewShower = builder.build();
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flag are requested before setContentView, since window
        // features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_explain_review);

        try {
            ReviewQuestionAdapter adapter = new ReviewQuestionAdapter(ExplainReviewActivity.this, questions);
            binding.listView.setAdapter(adapter);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                topicName = extras.getString(KEY_TOPIC_NAME);
                lessonName = extras.getString(KEY_LESSON_NAME);
            }
            if (!Utility.isNullOrEmpty(topicName)) {
                // The topic is shown upper-case and the lesson as given; missing extras leave both
                // fields null and the texts empty.
                binding.textTopicName.setText(topicName.toUpperCase());
            } else {
                binding.textTopicName.setText("");
            }
            if (!Utility.isNullOrEmpty(lessonName)) {
                binding.textLessonName.setText(lessonName);
            } else {
                binding.textLessonName.setText("");
            }

            initSlideExplainView();

            binding.buttonCloseExplain.setOnClickListener(onCloseExplainClickListener);

            // The footer is inflated without a parent and added below the last question row.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View footerView = inflater.inflate(R.layout.footer_list_lesson, null, false);
            binding.listView.addFooterView(footerView);

            binding.buttonClose.setOnClickListener(onCloseButtonClick);
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    private View.OnClickListener onCloseButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                SoundUtil.playClick();
                finish();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private View.OnClickListener onCloseExplainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                SoundUtil.playClick();
                explainViewShower.hide();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };
}

/*
 * Lists grammar topics for one grammar type and opens a topic's detail screen when it is tapped.
 * getInstance stores the type in the fragment arguments. onCreateView reads it back and chooses
 * where the topics come from. Type 0 loads them from DBHandler for the current app language. Types
 * 1 and 2 build fixed lists in code. GrammarAdapter draws each topic with a coloured icon, name
 * and description. The click listener uses the same adapter field to find the tapped topic. It
 * passes that topic's ID and name to GrammarDetailActivity, which looks up the grammar pages by
 * that ID.
 */
package mng.com.englishgrammar.grammar;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Topic;

public class GrammarListFragment extends Fragment {
    /**
     * Set only in onCreateView. The click listener is attached only after this is assigned, so the
     * listener never reads it unset.
     */
    private GrammarAdapter adapter;
    private ListView listView;

    /**
     * GrammarFragment passes the page position (0 to 2) as the type. It is kept in the arguments
     * rather than a field, so it is still there when the fragment is recreated.
     */
    public  static GrammarListFragment getInstance(int grammarType){
        GrammarListFragment grammarListFragment=new GrammarListFragment();

        Bundle bundle=new Bundle();
        bundle.putInt("grammar_type", grammarType);
        grammarListFragment.setArguments(bundle);

        return grammarListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammar_list, container, false);

        listView = view.findViewById(R.id.listview);

        Bundle bundle= getArguments();
        if (bundle!=null){
            // Bundle.getInt returns 0 for a missing key, so a fragment without this argument
            // behaves as type 0.
            int grammarType= bundle.getInt("grammar_type");
            if (grammarType==0){
                DBHandler dbHandler = new DBHandler(getActivity());
                // Which topics come back depends on the app language value from AppCache.
                ArrayList<Topic> lstTopic = dbHandler.getAllTopic(AppCache.getAppLanguage(getActivity()));
                // A null result returns the view with no adapter and no click listener, so the
                // list stays empty and nothing can be tapped.
                if (lstTopic == null) return view;

                adapter = new GrammarAdapter(getActivity(), lstTopic);
            } else if(grammarType == 1) {
                // The four tense topics use IDs 901 to 904. Each gets a fresh random icon colour,
                // so colours change every time the view is created.
                ArrayList<Topic> lstTopic = new ArrayList<Topic>();

                Topic topic = new Topic();
                // This ID is sent unchanged as the topicID extra when the row is tapped.
                topic.setID(901);
                topic.setName("Introduction");
                topic.setIconColor(Utility.getRandomColor());
                topic.setDescription("Introduction");
                lstTopic.add(topic);

                Topic topic2 = new Topic();
                topic2.setID(902);
                topic2.setName("Present tense");
                topic2.setIconColor(Utility.getRandomColor());
                topic2.setDescription("Present tense");
                lstTopic.add(topic2);

                Topic topic3 = new Topic();
                topic3.setID(903);
                topic3.setName("Past tense");
                topic3.setIconColor(Utility.getRandomColor());
                topic3.setDescription("Past tense");
                lstTopic.add(topic3);

                Topic topic4 = new Topic();
                topic4.setID(904);
                topic4.setName("Future tense");
                topic4.setIconColor(Utility.getRandomColor());
                topic4.setDescription("Future tense");
                lstTopic.add(topic4);

                adapter = new GrammarAdapter(getActivity(), lstTopic);
            } else if(grammarType == 2) {
                // The six mistake topics use IDs 801 to 806, built the same way as the tense list.
                ArrayList<Topic> lstTopic = new ArrayList<Topic>();

                Topic topic = new Topic();
                topic.setID(801);
                topic.setName("Common grammar mistakes");
                topic.setIconColor(Utility.getRandomColor());
                topic.setDescription("Common grammar mistakes");
                lstTopic.add(topic);

                Topic topic2 = new Topic();
                topic2.setID(802);
                topic2.setName("Corporate Affairs");
                topic2.setIconColor(Utility.getRandomColor());
                topic2.setDescription("Corporate Affairs");
                lstTopic.add(topic2);

                Topic topic3 = new Topic();
                topic3.setID(803);
                topic3.setName("Food Affairs");
                topic3.setIconColor(Utility.getRandomColor());
                topic3.setDescription("Food Affairs");
                lstTopic.add(topic3);

                Topic topic4 = new Topic();
                topic4.setID(804);
                topic4.setName("Home Affairs");
                topic4.setIconColor(Utility.getRandomColor());
                topic4.setDescription("Home Affairs");
                lstTopic.add(topic4);

                Topic topic5 = new Topic();
                topic5.setID(805);
                topic5.setName("Love Affairs");
                topic5.setIconColor(Utility.getRandomColor());
                topic5.setDescription("Love Affairs");
                lstTopic.add(topic5);

                Topic topic6 = new Topic();
                topic6.setID(806);
                topic6.setName("Social Affairs");
                topic6.setIconColor(Utility.getRandomColor());
                topic6.setDescription("Social Affairs");
                lstTopic.add(topic6);

                adapter = new GrammarAdapter(getActivity(), lstTopic);
            } else {
                // An unknown type leaves the list empty and unclickable.
                return view;
            }

            // The adapter and listener are attached only once one of the three branches has filled
            // the adapter.
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(onGrammarItemClick);
        }
        return view;
    }

    /**
     * Keeps the list as a wildcard list but casts every element to Topic in getItem and getView.
     * Only Topic lists may be passed in.
     */
    private class GrammarAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<?> arr;

        public GrammarAdapter(Context context,  ArrayList<?>arr) {
            this.context = context;
            this.arr=arr;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if (arr!=null)
                return arr.size();
            return 0;
        }

        @Override
        public Topic getItem(int position) {
            return (Topic)arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click listener finds its topic by position, not by
            // id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            ViewHolder holder = null;
            // New rows are inflated once and their child views are cached in a holder stored as
            // the view tag. Recycled rows reuse that holder instead of calling findViewById again.
            if(convertView==null) {
                holder = new ViewHolder();
                view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_grammar, parent, false);

                holder.tvName = view.findViewById(R.id.tvName);
                holder.tvDescription = view.findViewById(R.id.tvDescription);

                holder.vIconBackground = view.findViewById(R.id.icon_background);
                holder.tvIconText = view.findViewById(R.id.icon_text);

                view.setTag(holder);
            } else {
                holder=(ViewHolder)view.getTag();
            }

            try {
                Topic topic = (Topic) arr.get(position);
                if (topic != null) {
                    // mutate gives this view its own copy of the background drawable, so the
                    // colour set here does not spread to other rows that share the same drawable
                    // state.
                    GradientDrawable shape = (GradientDrawable)holder.vIconBackground.getBackground().mutate();
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse; the catch below handles it.
                    shape.setColor(Color.parseColor(topic.getIconColor()));

                    String firstLetter;
                    // Language 0 shows the first letter of the name, so "Past tense" shows "P".
                    // Other languages show the 1-based row number, so the row at position 2 shows
                    // "3".
                    if (AppCache.getAppLanguage(context) == 0) {
                        firstLetter = topic.getName().substring(0, 1);
                        holder.tvIconText.setText(firstLetter);
                    } else {
                        holder.tvIconText.setText("" + (position + 1));
                    }

                    if (topic.getName() != null) {
                        holder.tvName.setText(topic.getName());
                    } else {
                        holder.tvName.setText("");
                    }

                    // The description is shown only when it is non-empty. Otherwise it is cleared
                    // and collapsed so the row takes no space for it.
                    if (topic.getDescription() != null && topic.getDescription().length() > 0) {
                        holder.tvDescription.setText(topic.getDescription());
                        holder.tvDescription.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDescription.setText("");
                        holder.tvDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e){
                // An exception partway through leaves the fields set before it as they were,
                // including values left over from a recycled row.
                Utility.handleException(e);
            }

            return view;
        }

        /**
         * Caches the four child views of one row so recycled rows can be filled without looking
         * them up again.
         */
        private class ViewHolder {
            public TextView tvName;
            public TextView tvDescription;

            public View vIconBackground;
            public TextView tvIconText;
        }
    }

    /**
     * Maps a tapped row to its Topic and starts GrammarDetailActivity with that topic's ID and
     * name. For example, tapping "Present tense" in the tense list sends topicID 902 and topicName
     * "Present tense", and the detail screen shows the title "PRESENT TENSE".
     */
    private AdapterView.OnItemClickListener onGrammarItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            try {
                Topic mTopic = adapter.getItem(position);
                // A null topic at that position is ignored and nothing opens.
                if(null != mTopic) {
                    Intent grammarDetail = GrammarDetailActivity.getInstance(getActivity(), mTopic.getID(), mTopic.getName());
                    getActivity().startActivity(grammarDetail);
                }
            } catch (Exception e){
                Utility.handleException(e);
            }
        }
    };
}

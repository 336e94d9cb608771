/*
 * Shows the grammar pages of one topic as swipeable tabs. getInstance puts the topic ID and name
 * into an Intent. activityLoad reads them back, sets the upper-cased name as the title and loads
 * that topic's TopicGrammar rows from DBHandler. Each row becomes one page: MyPagerAdapter turns
 * its content into an HTMLContentFragment and uses its name as the tab title. When there are no
 * rows, no adapter is set and the pager stays empty.
 */
package mng.com.englishgrammar.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.TopicGrammar;

public class GrammarDetailActivity extends BaseActivity {
	/**
	 * The extra keys "topicID" and "topicName" must match the keys read in activityLoad.
	 */
	public static Intent getInstance(Context context, int topicID, String topicName) {
		Intent mIntent = new Intent(context, GrammarDetailActivity.class);
		mIntent.putExtra("topicID", topicID);
		mIntent.putExtra("topicName", topicName);
		return mIntent;
	}

	private Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void activityLoad() {
		setContentView(R.layout.activity_grammar_detail);
		mToolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		try{
			Bundle bundle = getIntent().getExtras();
			if (bundle!=null){
				// Bundle.getInt returns 0 when the key is absent, so a missing ID looks up topic
				// 0.
				int topicID= bundle.getInt("topicID");
				String topicName=bundle.getString("topicName");
				// A null name throws here; the catch below then skips the database load and the
				// pager setup.
				getSupportActionBar().setTitle(topicName.toUpperCase());

                DBHandler dbHandler = new DBHandler(GrammarDetailActivity.this);
                ArrayList<TopicGrammar> lstTopicGrammar = dbHandler.getTopicGrammarByTopicID(topicID);

                // Both null and empty results leave the pager without an adapter.
                if (lstTopicGrammar != null && lstTopicGrammar.size() > 0) {
                    ViewPager viewPager = findViewById(R.id.pager);
                    MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), lstTopicGrammar);
                    viewPager.setAdapter(adapter);

                    PagerSlidingTabStrip mTabStrip = findViewById(R.id.tabs);
                    mTabStrip.setIndicatorColor(getResources().getColor(R.color.white));
                    mTabStrip.setTextColor(getResources().getColor(R.color.white));
                    // The strip reads its tabs and titles from the pager, so the adapter must be
                    // set before this call.
                    mTabStrip.setViewPager(viewPager);
                    // With one page the tab strip is hidden, for example a topic with a single
                    // grammar row. With two or more pages it is shown.
                    if (lstTopicGrammar.size() == 1) {
                        mTabStrip.setVisibility(View.GONE);
                    } else {
                        mTabStrip.setVisibility(View.VISIBLE);
                    }
                }
			}
		} catch (Exception e){
			// Any exception during setup is passed on, and the screen keeps whatever was set up
			// before it.
			Utility.handleException(e);
		}
		
		//show ads banner
		configAds();
	}

	/**
	 * Gives one page per TopicGrammar row, in list order.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<TopicGrammar> lstGrammar;

        public MyPagerAdapter(FragmentManager fm, ArrayList<TopicGrammar> lstGrammar) {
            super(fm);
            this.lstGrammar = lstGrammar;
        }

        @Override
        public int getCount() {
            if (lstGrammar != null) {
                return lstGrammar.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            TopicGrammar grammar = lstGrammar.get(position);

            // A null row becomes an empty-string page rather than a missing fragment.
            return HTMLContentFragment.newInstance((grammar != null) ? grammar.getContent() : "");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when the row is null or the lookup throws.
            String stringTitle = "";

            try {
                TopicGrammar topicGrammar = lstGrammar.get(position);
                if (topicGrammar != null) {
                    stringTitle = topicGrammar.getName();
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }
            return stringTitle;
        }
    }
	
	/**
	 * The toolbar's up arrow behaves like the back button and closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId()==android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

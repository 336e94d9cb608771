/*
 * Holds the tabs of the grammar section. GrammarPagerAdapter creates one GrammarListFragment per
 * page and passes the page position as its grammar type. The app language from AppCache decides
 * the page count: 0 gives three pages (topics, tenses, common mistakes) with a visible tab strip.
 * Any other value gives one page. Nested fragments use the child fragment manager, so they stay
 * tied to this fragment's lifecycle.
 */
package mng.com.englishgrammar.grammar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;

public class GrammarFragment extends Fragment {
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).setTitle(getResources().getString(R.string.grammar).toUpperCase());

        View view = inflater.inflate(R.layout.fragment_grammar, container, false);

        viewPager = view.findViewById(R.id.view_pager);
        GrammarPagerAdapter adapter = new GrammarPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        PagerSlidingTabStrip mTabStrip = view.findViewById(R.id.tabs);
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.white));
        mTabStrip.setTextColor(getResources().getColor(R.color.white));
        mTabStrip.setViewPager(viewPager);

        // Language 1 hides the strip and 0 shows it. Any other value leaves the visibility set by
        // the layout, while getCount still returns one page.
        int appLanguage = AppCache.getAppLanguage(getActivity());
        if (appLanguage == 1) {
            mTabStrip.setVisibility(View.GONE);
        } else if (appLanguage == 0) {
            mTabStrip.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class GrammarPagerAdapter extends FragmentPagerAdapter {
        public GrammarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The language is read again each time the count is asked for, so it is expected to
            // match the value used for the strip above.
            int appLanguage = AppCache.getAppLanguage(getActivity());
            if (appLanguage == 0) {
                return 3;
            }
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // The position becomes the grammar type: 0 is database topics, 1 is the fixed tense
            // list and 2 is the fixed mistakes list.
            return GrammarListFragment.getInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String stringTitle = "";

            try {
                // The titles follow the same position order as the grammar types in
                // GrammarListFragment. Any position past 2 gets an empty title.
                switch (position) {
                    case 0:
                        stringTitle = "GRAMMAR TOPICS";
                        break;
                    case 1:
                        stringTitle = "TENSES";
                        break;
                    case 2:
                        stringTitle = "COMMON MISTAKES";
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Utility.handleException(e);
            }
            return stringTitle;
        }
    }
}

/*
 * Entry screen that prepares the database, sounds and language before its own layout is inflated.
 * It then shows one section fragment at a time in the R.id.content container and swaps it when an
 * options-menu item is chosen. showSection replaces whatever fragment is already in that
 * container, so only one section is attached at once.
 */
package mng.com.englishgrammar;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.SoundUtil;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.grammar.GrammarFragment;
import mng.com.englishgrammar.practice.ExplainTopicFragment;
import mng.com.englishgrammar.practice.OtherPracticeFragment;
import mng.com.englishgrammar.setting.AboutFragment;

/**
 * The start: puts the bundled database in place, sets up sounds and language, and hosts the
 * sections, which the options menu switches between. Grammar is shown first.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void activityLoad() {
        // Runs before setContentView and before any section is committed, so the database is in
        // place by the time a section fragment starts.
        new DBHandler(this).createDB();
        SoundUtil.init(this);
        Utility.updateAppLanguage(this);

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        // A re-created activity keeps the section its fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            showSection(new GrammarFragment());
        }
        // configAds looks up R.id.adView, so it has to run after setContentView.
        configAds();
    }

    private void showSection(Fragment section) {
        // replace removes the current section and adds the new one. commit is asynchronous, so the
        // switch happens on a later pass of the main thread. No back-stack entry is added, so Back
        // does not return to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, section).commit();
    }

    /**
     * Shows or hides the ad banner below the sections.
     */
    public void setAdsVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE and applies it to the banner in the
        // current layout.
        findViewById(R.id.adView).setVisibility(visibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_grammar) {
            showSection(new GrammarFragment());
        } else if (id == R.id.action_intermediate_practice) {
            // Both explain-practice items use ExplainTopicFragment and differ only in the level
            // constant they pass.
            showSection(ExplainTopicFragment.newIntance(Utility.PRACTICE_EXPLAIN_INTERMEDIATE));
        } else if (id == R.id.action_advanced_practice) {
            showSection(ExplainTopicFragment.newIntance(Utility.PRACTICE_EXPLAIN_ADVANCE));
        } else if (id == R.id.action_other_practice) {
            showSection(OtherPracticeFragment.newIntance());
        } else if (id == R.id.action_about) {
            showSection(new AboutFragment());
        } else {
            // Any other item goes to the base class, which reports whether it handled the item.
            return super.onOptionsItemSelected(item);
        }
        // Tells the framework the selection was consumed.
        return true;
    }
}

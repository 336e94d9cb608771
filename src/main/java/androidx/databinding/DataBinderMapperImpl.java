/*
 * Maps the layout tag found on an inflated root view to a layout id, and builds the matching
 * binding class for six layouts. getLayoutId looks the tag up in TAGS and returns the LAYOUTS
 * entry at the same index. getDataBinder uses that lookup to confirm that the view really is the
 * requested layout before it picks an Impl class. TAGS and LAYOUTS are parallel arrays, so they
 * must keep the same order and length.
 */
package androidx.databinding;

import android.view.View;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.databinding.ActivityExplainPracticeBindingImpl;
import mng.com.englishgrammar.databinding.ActivityExplainReviewBindingImpl;
import mng.com.englishgrammar.databinding.ActivityFeedbackBindingImpl;
import mng.com.englishgrammar.databinding.ActivityListLessonBindingImpl;
import mng.com.englishgrammar.databinding.ActivityNewResultBindingImpl;
import mng.com.englishgrammar.databinding.ActivityRatingBindingImpl;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the data binding
 * compiler would generate it in the app, so the app provides it. A bound layout's root carries
 * the tag layout/NAME_0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Index i here names the same layout as index i in TAGS, so a new layout must be added to both
     * arrays at the same position and given its own branch in getDataBinder.
     */
    private static final int[] LAYOUTS = {R.layout.activity_explain_practice, R.layout.activity_explain_review,
            R.layout.activity_feedback, R.layout.activity_list_lesson, R.layout.activity_new_result,
            R.layout.activity_rating};
    private static final String[] TAGS = {"layout/activity_explain_practice_0", "layout/activity_explain_review_0",
            "layout/activity_feedback_0", "layout/activity_list_lesson_0", "layout/activity_new_result_0",
            "layout/activity_rating_0"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // String.valueOf turns a missing tag into the text "null", which matches no entry, so an
        // untagged view gives 0 and fails this check for any real layout id.
        if (getLayoutId(String.valueOf(view.getTag())) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.activity_explain_practice) return new ActivityExplainPracticeBindingImpl(component, view);
        if (layoutId == R.layout.activity_explain_review) return new ActivityExplainReviewBindingImpl(component, view);
        if (layoutId == R.layout.activity_feedback) return new ActivityFeedbackBindingImpl(component, view);
        if (layoutId == R.layout.activity_list_lesson) return new ActivityListLessonBindingImpl(component, view);
        if (layoutId == R.layout.activity_new_result) return new ActivityNewResultBindingImpl(component, view);
        if (layoutId == R.layout.activity_rating) return new ActivityRatingBindingImpl(component, view);
        // Reached only when the tag check passes but no branch matches, for example when layoutId
        // is 0 and the tag is unknown or missing.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this returns null for every input.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan of six entries using exact string equality; for example
        // "layout/activity_feedback_0" matches at index 2 and gives R.layout.activity_feedback. An
        // unknown or null tag falls through to 0.
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) return LAYOUTS[i];
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}

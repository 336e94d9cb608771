/*
 * Finds the review layout's eight views that have ids, in one pass that fills a nine-slot array,
 * and casts them by position into ActivityExplainReviewBinding's fields. The only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero. setVariable and onFieldChange do no work because the layout has no
 * variables or observed fields.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mng.com.englishgrammar.R;

/**
 * Binding for activity_explain_review.xml, in the form of ActivityRatingBindingImpl: no layout variables, so
 * the only binding work is tracking whether a rebind is pending.
 */
public class ActivityExplainReviewBindingImpl extends ActivityExplainReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 must stay below the 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root, found by its tag.
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.text_topic_name, 2);
        sViewsWithIds.put(R.id.text_lesson_name, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.dim, 5);
        sViewsWithIds.put(R.id.view_explain, 6);
        sViewsWithIds.put(R.id.text_explain, 7);
        sViewsWithIds.put(R.id.button_close_explain, 8);
    }

    public ActivityExplainReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExplainReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base-class parameters, not the slots: buttonClose takes slot 1,
        // buttonCloseExplain slot 8 and dim slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ListView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Drops the layout tag matched in DataBinderMapperImpl and records this binding on the
        // root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the binding pass does.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

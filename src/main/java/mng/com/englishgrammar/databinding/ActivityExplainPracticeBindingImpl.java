/*
 * Finds the practice layout's views in one pass and gives them to the base class, keeping only a
 * dirty flag as state. mapBindings walks the root's view tree and places each view whose id
 * appears in sViewsWithIds at the slot recorded there, in an array of 24 slots. The private
 * constructor casts those slots, by position, into ActivityExplainPracticeBinding's fields.
 * setVariable and executeBindings write no views, so a rebind only clears mDirtyFlags.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mng.com.englishgrammar.R;

/**
 * Binding for activity_explain_practice.xml, in the form of ActivityRatingBindingImpl: no layout variables, so
 * the only binding work is tracking whether a rebind is pending.
 */
public class ActivityExplainPracticeBindingImpl extends ActivityExplainPracticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots; each slot must be below the 24 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root, found by its tag.
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.progress_border, 2);
        sViewsWithIds.put(R.id.progress_result, 3);
        sViewsWithIds.put(R.id.text_progress, 4);
        sViewsWithIds.put(R.id.question_area, 5);
        sViewsWithIds.put(R.id.question, 6);
        sViewsWithIds.put(R.id.container_answer1, 7);
        sViewsWithIds.put(R.id.text_answer1, 8);
        sViewsWithIds.put(R.id.container_answer2, 9);
        sViewsWithIds.put(R.id.text_answer2, 10);
        sViewsWithIds.put(R.id.container_answer3, 11);
        sViewsWithIds.put(R.id.text_answer3, 12);
        sViewsWithIds.put(R.id.container_answer4, 13);
        sViewsWithIds.put(R.id.text_answer4, 14);
        sViewsWithIds.put(R.id.redo_incorrect, 15);
        sViewsWithIds.put(R.id.button_redo_continue, 16);
        sViewsWithIds.put(R.id.view_result, 17);
        sViewsWithIds.put(R.id.result_title, 18);
        sViewsWithIds.put(R.id.button_adjust_view, 19);
        sViewsWithIds.put(R.id.result_correct_solution, 20);
        sViewsWithIds.put(R.id.result_explain, 21);
        sViewsWithIds.put(R.id.button_next, 22);
        sViewsWithIds.put(R.id.text_next, 23);
    }

    public ActivityExplainPracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 ids above; sIncludes is null because no included layouts
        // are recorded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityExplainPracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. Each cast lines up with a base-class parameter, so slot
        // 19 (button_adjust_view) comes first because buttonAdjustView sorts first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (progressborder.ProgressBorderView) bindings[2]
            , (com.beardedhen.androidbootstrap.BootstrapProgressBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clears the layout tag that DataBinderMapperImpl matched; setRootTag then records this
        // binding on the root so it can be found again from the view.
        root.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, with a rebind requested, so executeBindings runs once later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; with no variables there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set, so the binding counts as pending until invalidateAll narrows the flag to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

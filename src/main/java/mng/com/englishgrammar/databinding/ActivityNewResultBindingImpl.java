/*
 * Binds the result layout. mapBindings fills an eleven-slot array with the root and ten views that
 * have ids, and the private constructor casts the slots into ActivityNewResultBinding's fields,
 * with the root going into background. Apart from that, it keeps the same dirty-flag cycle as the
 * other binding classes: invalidateAll sets bit 0, executeBindings clears it, and no view is
 * written.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mng.com.englishgrammar.R;

/**
 * Binding for activity_new_result.xml, in the form of ActivityRatingBindingImpl: no layout variables, so
 * the only binding work is tracking whether a rebind is pending.
 */
public class ActivityNewResultBindingImpl extends ActivityNewResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 are for views with ids; the root needs no entry because it fills slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root, found by its tag.
        sViewsWithIds.put(R.id.star1, 1);
        sViewsWithIds.put(R.id.star2, 2);
        sViewsWithIds.put(R.id.star3, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_sub_title, 5);
        sViewsWithIds.put(R.id.text_result, 6);
        sViewsWithIds.put(R.id.button_done, 7);
        sViewsWithIds.put(R.id.button_restart, 8);
        sViewsWithIds.put(R.id.button_review, 9);
        sViewsWithIds.put(R.id.konfetti_view, 10);
    }

    public ActivityNewResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes background, so the root is both the binding root and a named
        // field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // background is the root, so this clears the same layout tag that the other bindings clear
        // through root.
        this.background.setTag(null);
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the inflated rating screen to view fields and has no layout variables. The static table
 * sends each view ID to a slot of the bindings array, and the constructor hands those slots to the
 * superclass fields. The dirty flags only record whether a rebind is pending, and executeBindings
 * clears them without touching any view.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mng.com.englishgrammar.R;

public class ActivityRatingBindingImpl extends ActivityRatingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fills slots 1 to 7 of the 8-entry array built by mapBindings, and slot 0 is the root.
        // Each number must match the index the private constructor casts, e.g. R.id.ratingbar
        // lands in slot 4 and is cast to RatingBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.icon_rocket, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.ratingbar, 4);
        sViewsWithIds.put(R.id.rating_on_googleplay_message, 5);
        sViewsWithIds.put(R.id.button_google_play, 6);
        sViewsWithIds.put(R.id.dim, 7);
    }

    public ActivityRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RatingBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's tag and then tags the root with this binding through setRootTag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and bit 0 is the only flag this class sets.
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
        // There are no layout variables, so any id is accepted and nothing is stored.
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
            // There are no expressions to evaluate, so a rebind only resets the flags and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones so a new binding counts as pending until invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

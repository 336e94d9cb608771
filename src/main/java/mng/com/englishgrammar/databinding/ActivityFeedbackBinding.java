/*
 * Exposes the feedback form's text box and its cancel and send buttons as final fields, filled by
 * ActivityFeedbackBindingImpl from mapBindings slots.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_feedback.xml that its screen uses, bound by ActivityFeedbackBindingImpl.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final EditText edittext;

    /**
     * The parameters are sorted by field name, so the subclass passes slots 2, 3 and 1 in that
     * order; _localFieldCount is 0.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonCancel,
            Button buttonSend,
            EditText edittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonSend = buttonSend;
        this.edittext = edittext;
    }
}

/*
 * Exposes the review screen's eight views as final fields, filled once by
 * ActivityExplainReviewBindingImpl from mapBindings slots. The constructor parameters are sorted
 * by field name and matched by position, so the order of both sides has to stay in step.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_explain_review.xml that its screen uses, bound by ActivityExplainReviewBindingImpl.
 */
public abstract class ActivityExplainReviewBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonCloseExplain;

    /**
     * dim is cast from slot 5 and viewExplain from slot 6, so the layout must declare these ids as
     * FrameLayout and LinearLayout.
     */
    @NonNull
    public final FrameLayout dim;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView textExplain;

    @NonNull
    public final TextView textLessonName;

    @NonNull
    public final TextView textTopicName;

    @NonNull
    public final LinearLayout viewExplain;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing is observed.
     */
    protected ActivityExplainReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonClose,
            Button buttonCloseExplain,
            FrameLayout dim,
            ListView listView,
            TextView textExplain,
            TextView textLessonName,
            TextView textTopicName,
            LinearLayout viewExplain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonCloseExplain = buttonCloseExplain;
        this.dim = dim;
        this.listView = listView;
        this.textExplain = textExplain;
        this.textLessonName = textLessonName;
        this.textTopicName = textTopicName;
        this.viewExplain = viewExplain;
    }
}

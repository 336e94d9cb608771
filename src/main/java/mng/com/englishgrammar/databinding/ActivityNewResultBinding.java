/*
 * Exposes the result screen's views as final fields, including the layout root itself.
 * ActivityNewResultBindingImpl fills each field once, by position, from mapBindings slots.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Views of activity_new_result.xml that its screen uses, bound by ActivityNewResultBindingImpl.
 */
public abstract class ActivityNewResultBinding extends ViewDataBinding {
    /**
     * Unlike the other bindings here, this field is the root view itself (slot 0), so the layout's
     * root must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final Button buttonDone;

    @NonNull
    public final Button buttonRestart;

    @NonNull
    public final Button buttonReview;

    /**
     * A library view from slot 10; a different type under konfetti_view would fail the cast.
     */
    @NonNull
    public final KonfettiView konfettiView;

    /**
     * star1 to star3 come from slots 1 to 3.
     */
    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    /**
     * textResult, textSubTitle and textTitle come from slots 6, 5 and 4, in reverse order because
     * the parameters are sorted by name.
     */
    @NonNull
    public final TextView textResult;

    @NonNull
    public final TextView textSubTitle;

    @NonNull
    public final TextView textTitle;

    protected ActivityNewResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout background,
            Button buttonDone,
            Button buttonRestart,
            Button buttonReview,
            KonfettiView konfettiView,
            ImageView star1,
            ImageView star2,
            ImageView star3,
            TextView textResult,
            TextView textSubTitle,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.buttonDone = buttonDone;
        this.buttonRestart = buttonRestart;
        this.buttonReview = buttonReview;
        this.konfettiView = konfettiView;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.textResult = textResult;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }
}

/*
 * Gives the rating screen's code typed fields for its views, so it never has to look them up by
 * id. A subclass passes the views it found to the protected constructor. The constructor hands the
 * binding component, the root view and the local field count to ViewDataBinding, then stores each
 * view in a final field.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_rating.xml that its screen uses, bound by ActivityRatingBindingImpl.
 */
public abstract class ActivityRatingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonClose;

    @NonNull
    public final LinearLayout buttonGooglePlay;

    @NonNull
    public final FrameLayout dim;

    @NonNull
    public final ImageView iconRocket;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView ratingOnGoogleplayMessage;

    @NonNull
    public final RatingBar ratingbar;

    /**
     * A view the layout names root, kept apart from the _root View given to the superclass; the
     * two need not be the same object.
     */
    @NonNull
    public final RelativeLayout root;

    protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonClose,
            LinearLayout buttonGooglePlay,
            FrameLayout dim,
            ImageView iconRocket,
            TextView message,
            TextView ratingOnGoogleplayMessage,
            RatingBar ratingbar,
            RelativeLayout root) {
        // Java requires the superclass call first. Each field is assigned once after it and, being
        // final, can't be reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonGooglePlay = buttonGooglePlay;
        this.dim = dim;
        this.iconRocket = iconRocket;
        this.message = message;
        this.ratingOnGoogleplayMessage = ratingOnGoogleplayMessage;
        this.ratingbar = ratingbar;
        this.root = root;
    }
}

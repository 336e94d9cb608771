/*
 * Exposes the practice screen's views as final fields, so the screen reaches them without
 * findViewById. ActivityExplainPracticeBindingImpl's constructor fills each field once, from slots
 * of the array built by mapBindings. The constructor parameters are sorted by field name, and the
 * subclass matches them by position rather than by name, so reordering either side swaps views
 * silently or fails a cast.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import progressborder.ProgressBorderView;

/**
 * Views of activity_explain_practice.xml that its screen uses, bound by ActivityExplainPracticeBindingImpl.
 */
public abstract class ActivityExplainPracticeBinding extends ViewDataBinding {
    /**
     * Filled from slot 19, the view with id button_adjust_view.
     */
    @NonNull
    public final ImageView buttonAdjustView;

    @NonNull
    public final Button buttonClose;

    /**
     * A LinearLayout used as a button; it is slot 22, and textNext (slot 23) holds its label text.
     */
    @NonNull
    public final LinearLayout buttonNext;

    @NonNull
    public final Button buttonRedoContinue;

    /**
     * The four answer rows come from slots 7, 9, 11 and 13. Each is paired with textAnswer1 to
     * textAnswer4 in slots 8, 10, 12 and 14.
     */
    @NonNull
    public final LinearLayout containerAnswer1;

    @NonNull
    public final LinearLayout containerAnswer2;

    @NonNull
    public final LinearLayout containerAnswer3;

    @NonNull
    public final LinearLayout containerAnswer4;

    /**
     * Both progress views are library widgets, from slots 2 and 3. The subclass cast throws
     * ClassCastException if the layout declares another type under these ids.
     */
    @NonNull
    public final ProgressBorderView progressBorder;

    @NonNull
    public final BootstrapProgressBar progressResult;

    @NonNull
    public final TextView question;

    @NonNull
    public final LinearLayout questionArea;

    /**
     * The redo area (slot 15) holds buttonRedoContinue (slot 16).
     */
    @NonNull
    public final LinearLayout redoIncorrect;

    /**
     * resultTitle, resultCorrectSolution and resultExplain come from slots 18, 20 and 21, and
     * belong to the viewResult panel in slot 17.
     */
    @NonNull
    public final TextView resultCorrectSolution;

    @NonNull
    public final TextView resultExplain;

    @NonNull
    public final TextView resultTitle;

    @NonNull
    public final TextView textAnswer1;

    @NonNull
    public final TextView textAnswer2;

    @NonNull
    public final TextView textAnswer3;

    @NonNull
    public final TextView textAnswer4;

    @NonNull
    public final TextView textNext;

    @NonNull
    public final TextView textProgress;

    @NonNull
    public final LinearLayout viewResult;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing is
     * observed.
     */
    protected ActivityExplainPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView buttonAdjustView,
            Button buttonClose,
            LinearLayout buttonNext,
            Button buttonRedoContinue,
            LinearLayout containerAnswer1,
            LinearLayout containerAnswer2,
            LinearLayout containerAnswer3,
            LinearLayout containerAnswer4,
            ProgressBorderView progressBorder,
            BootstrapProgressBar progressResult,
            TextView question,
            LinearLayout questionArea,
            LinearLayout redoIncorrect,
            TextView resultCorrectSolution,
            TextView resultExplain,
            TextView resultTitle,
            TextView textAnswer1,
            TextView textAnswer2,
            TextView textAnswer3,
            TextView textAnswer4,
            TextView textNext,
            TextView textProgress,
            LinearLayout viewResult) {
        // The view fields below are only stored here; the lookup already happened in mapBindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAdjustView = buttonAdjustView;
        this.buttonClose = buttonClose;
        this.buttonNext = buttonNext;
        this.buttonRedoContinue = buttonRedoContinue;
        this.containerAnswer1 = containerAnswer1;
        this.containerAnswer2 = containerAnswer2;
        this.containerAnswer3 = containerAnswer3;
        this.containerAnswer4 = containerAnswer4;
        this.progressBorder = progressBorder;
        this.progressResult = progressResult;
        this.question = question;
        this.questionArea = questionArea;
        this.redoIncorrect = redoIncorrect;
        this.resultCorrectSolution = resultCorrectSolution;
        this.resultExplain = resultExplain;
        this.resultTitle = resultTitle;
        this.textAnswer1 = textAnswer1;
        this.textAnswer2 = textAnswer2;
        this.textAnswer3 = textAnswer3;
        this.textAnswer4 = textAnswer4;
        this.textNext = textNext;
        this.textProgress = textProgress;
        this.viewResult = viewResult;
    }
}

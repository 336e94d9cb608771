// Stand-in for the progress view behind ExplainPracticeActivity's progressBorder (no registry reached
// here serves it): a plain view that paints the background colour it is given.
package progressborder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ProgressBorderView extends View {
    public ProgressBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes a colour resource, as its caller passes R.color ids. */
    public void setBackgroundProgressColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}

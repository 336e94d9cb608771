// Stand-in for the SlideUp library (no registry reached here serves it): collects the options of a SlideUp.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {
    private final View view;
    private int startGravity = Gravity.BOTTOM;
    private SlideUp.State startState = SlideUp.State.HIDDEN;
    private boolean gesturesEnabled = true;
    private View slideFromOtherView;
    private final List<SlideUp.Listener> listeners = new ArrayList<>();

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        startGravity = gravity;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
        return this;
    }

    public SlideUpBuilder withSlideFromOtherView(View otherView) {
        slideFromOtherView = otherView;
        return this;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, startGravity, startState, gesturesEnabled, slideFromOtherView, listeners);
    }
}

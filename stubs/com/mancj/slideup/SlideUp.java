// Stand-in for the SlideUp library (no registry reached here serves it): slides a view in from its
// start edge and back out, by hand when gestures are on, telling its listeners how far it is hidden.
package com.mancj.slideup;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class SlideUp {
    public enum State { HIDDEN, SHOWED }

    public interface Listener {
        interface Slide extends Listener {
            /** 0 when fully shown, 100 when fully hidden. */
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }
    }

    private static final long DURATION = 300;
    private final View view;
    private final int direction;
    private final List<Listener> listeners;
    private ValueAnimator animator;
    private float touchStartY;
    private float touchStartHidden;

    SlideUp(View view, int startGravity, State startState, boolean gesturesEnabled, View slideFromOtherView,
            List<Listener> listeners) {
        this.view = view;
        this.direction = startGravity == Gravity.TOP ? -1 : 1;
        this.listeners = listeners;
        if (startState == State.HIDDEN) {
            // Invisible rather than gone, so the view keeps its laid-out height to slide by.
            view.setVisibility(View.INVISIBLE);
            view.post(() -> setHidden(1f));
        }
        if (gesturesEnabled) {
            view.setOnTouchListener(this::onTouch);
            if (slideFromOtherView != null) slideFromOtherView.setOnTouchListener(this::onTouch);
        }
    }

    public void show() {
        animateTo(0f);
    }

    public void hide() {
        animateTo(1f);
    }

    private float hiddenFraction() {
        int height = view.getHeight();
        return view.getVisibility() != View.VISIBLE || height == 0 ? 1f : view.getTranslationY() * direction / height;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(hiddenFraction(), target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setHidden((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setHidden(float fraction) {
        int visibility = fraction >= 1f ? View.INVISIBLE : View.VISIBLE;
        view.setTranslationY(direction * fraction * view.getHeight());
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            for (Listener listener : listeners) {
                if (listener instanceof Listener.Visibility) ((Listener.Visibility) listener).onVisibilityChanged(visibility);
            }
        }
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Slide) ((Listener.Slide) listener).onSlide(fraction * 100);
        }
    }

    /** Drags the view along its slide axis; on release it slides the rest of the way to the nearer end. */
    private boolean onTouch(View touched, MotionEvent event) {
        float height = Math.max(1, view.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                touchStartY = event.getRawY();
                touchStartHidden = hiddenFraction();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = (event.getRawY() - touchStartY) * direction / height;
                setHidden(Math.min(1f, Math.max(0f, touchStartHidden + moved)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateTo(hiddenFraction() > 0.5f ? 1f : 0f);
                return true;
            default:
                return false;
        }
    }
}

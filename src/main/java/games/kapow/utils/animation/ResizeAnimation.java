/*
 * Animates a view's layout height between two values by rewriting its layout params on each
 * animation frame. A Builder collects the view and both heights before construction.
 */
package games.kapow.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    private final View view;
    private final int startHeight;
    private final int endHeight;
    private final boolean isExpandAnimation;

    public ResizeAnimation(Builder builder) {
        view = builder.view;
        startHeight = builder.startHeight;
        endHeight = builder.endHeight;

        // The direction is fixed once here; equal heights count as a shrink and take the second
        // formula.
        isExpandAnimation = endHeight > startHeight;
        // Every resize runs for a fixed 200 milliseconds.
        setDuration(200);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        int newHeight;
        if (isExpandAnimation) {
            newHeight = (int) (startHeight + endHeight * interpolatedTime);
        } else {
            newHeight = (int) (endHeight + startHeight * (1 - interpolatedTime));
        }

        // Setting the height alone does not resize the view; requestLayout applies it on the next
        // layout pass. The Builder must have set a view, or this throws a NullPointerException.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change while this runs.
        return true;
    }

    public static class Builder {
        private int endHeight;
        private int startHeight;
        private View view;

        public Builder setEndHeight(int endHeight) {
            this.endHeight = endHeight;
            return this;
        }

        public Builder setStartHeight(int startHeight) {
            this.startHeight = startHeight;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public ResizeAnimation build() {
            return new ResizeAnimation(this);
        }
    }
}

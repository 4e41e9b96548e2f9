package games.kapow.utils.ui.custom_views.swipereveallayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A row whose last child (the main view) slides left, by a drag or from code, to reveal the first
 * child lying behind it at the right edge. Open, the main view stands the revealed child's width to
 * the left; closed, it is back in place. A locked layout ignores drags but still opens and closes
 * from code.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told when the layout comes to rest open (true) or closed (false). */
    public interface SwipeListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private SwipeListener swipeListener;
    /** The state the layout rests in, or is settling towards. */
    private boolean opened;
    private boolean dragLocked;
    /** Where the main view stands from its laid-out place: 0 closed, minus the revealed width open. */
    private int offset;
    /** The main view's left as the frame lays it out. */
    private int baseLeft;
    private final ViewDragHelper dragHelper;
    private final float minFlingVelocity;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        minFlingVelocity = dragHelper.getMinVelocity() * 10;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isDragLocked() {
        return dragLocked;
    }

    public void setLockDrag(boolean lock) {
        dragLocked = lock;
    }

    /** Opens the layout, sliding when animation is true. */
    public void open(boolean animation) {
        moveTo(true, animation);
    }

    /** Closes the layout, sliding when animation is true. */
    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    private void moveTo(boolean open, boolean animation) {
        View main = mainView();
        if (animation && main != null && ViewCompat.isLaidOut(this)) {
            opened = open;
            if (dragHelper.smoothSlideViewTo(main, baseLeft + (open ? -revealWidth() : 0), main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                setState(open);
            }
        } else {
            dragHelper.abort();
            offset = open ? -revealWidth() : 0;
            if (main != null) {
                main.offsetLeftAndRight(baseLeft + offset - main.getLeft());
            }
            setState(open);
        }
    }

    private void setState(boolean open) {
        opened = open;
        if (swipeListener != null) {
            swipeListener.onStateChanged(this, open);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        baseLeft = main != null ? main.getLeft() : 0;
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            offset = opened ? -revealWidth() : 0;
        }
        if (main != null) {
            main.offsetLeftAndRight(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLocked) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLocked) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !dragLocked && child == mainView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(baseLeft - revealWidth(), Math.min(baseLeft, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return revealWidth();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            offset = left - baseLeft;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A fling decides; a slow release goes to the nearer end.
            boolean open;
            if (xvel < -minFlingVelocity) {
                open = true;
            } else if (xvel > minFlingVelocity) {
                open = false;
            } else {
                open = offset < -revealWidth() / 2;
            }
            opened = open;
            dragHelper.settleCapturedViewAt(baseLeft + (open ? -revealWidth() : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // At rest again after a drag or a slide: report where it stopped.
            if (state == ViewDragHelper.STATE_IDLE) {
                setState(revealWidth() > 0 && offset == -revealWidth());
            }
        }
    }
}

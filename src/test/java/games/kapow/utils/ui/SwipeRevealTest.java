/*
 * Tests SwipeRevealLayout rows in a vertical LinearLayout and the ViewBinderHelper that keeps open
 * and lock state per string key. Each row has a 100 px button at the right behind a 300 px main
 * view. Open or closed is read from the main view's left edge: -100 when open, 0 when closed.
 * Animated slides advance only when computeScroll is called, so settle runs those frames by hand,
 * and drag feeds a slow gesture through dispatchTouchEvent. The helper tests cover the one-open
 * rule, rebinding a layout to another key, and saving state to a Bundle.
 */
package games.kapow.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.utils.ui.custom_views.swipereveallayout.SwipeRevealLayout;
import games.kapow.utils.ui.custom_views.swipereveallayout.ViewBinderHelper;

@RunWith(RobolectricTestRunner.class)
public class SwipeRevealTest {

    /**
     * Width of the row and of its main view, in pixels.
     */
    private static final int WIDTH = 300;
    /**
     * Width of the button behind, which is also how far the main view moves when the row opens.
     */
    private static final int REVEAL = 100;

    private LinearLayout list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(list);
    }

    /** A row in a list on screen: a 100px button behind at the right, a full-width main view on top. */
    private SwipeRevealLayout row() {
        Context context = list.getContext();
        SwipeRevealLayout layout = new SwipeRevealLayout(context);
        // Added first so the button is child 0 and the main view child 1, which mainLeft reads;
        // END gravity places the button at the right edge.
        layout.addView(new View(context), new FrameLayout.LayoutParams(REVEAL, 50, Gravity.END));
        View main = new View(context);
        main.setClickable(true);
        layout.addView(main, new FrameLayout.LayoutParams(WIDTH, 50));
        list.addView(layout, new LinearLayout.LayoutParams(WIDTH, 50));
        // Runs the pending layout pass so the children have positions before the test reads them.
        ShadowLooper.idleMainLooper();
        return layout;
    }

    private static int mainLeft(SwipeRevealLayout layout) {
        return layout.getChildAt(1).getLeft();
    }

    /** Runs the slide frames that drawing would run. */
    private static void settle(SwipeRevealLayout layout) {
        // 100 frames of 16 ms give 1.6 s in all. Each frame advances the clock, then lets the
        // layout take one step as drawing would.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
    }

    private static void drag(SwipeRevealLayout layout, float fromX, float toX) {
        // Every event carries an uptime timestamp, so the layout can judge the gesture's timing
        // from real intervals.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 25, 0));
        // Ten equal moves, 50 ms apart; for 250 to 150 each step is -10 px.
        float step = (toX - fromX) / 10;
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, fromX + step * i, 25, 0));
        }
        // The pause before lifting lets the test rely on the distance dragged rather than on a
        // fling.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, 25, 0));
        // Settling after the up event lets the row finish sliding to open or closed.
        settle(layout);
    }

    @Test
    public void openAndCloseMoveTheMainViewByTheRevealedWidth() {
        SwipeRevealLayout layout = row();

        // open(false) moves at once with no settling, whereas close(true) animates and needs
        // settle before the check.
        layout.open(false);
        assertTrue(layout.isOpened());
        assertEquals(-REVEAL, mainLeft(layout));

        layout.close(true);
        settle(layout);
        assertFalse(layout.isOpened());
        assertEquals(0, mainLeft(layout));
    }

    @Test
    public void dragPastHalfOpensAndShortDragSpringsBack() {
        SwipeRevealLayout layout = row();

        // 250 to 150 drags the full 100 px left and opens the row, and the reverse closes it. A 20
        // px drag is too short and springs back to closed.
        drag(layout, 250, 150);
        assertTrue(layout.isOpened());
        assertEquals(-REVEAL, mainLeft(layout));

        drag(layout, 150, 250);
        assertFalse(layout.isOpened());
        assertEquals(0, mainLeft(layout));

        drag(layout, 250, 230);
        assertFalse(layout.isOpened());
        assertEquals(0, mainLeft(layout));
    }

    @Test
    public void lockedLayoutIgnoresDragsButOpensFromCode() {
        SwipeRevealLayout layout = row();
        // The lock blocks only touch: opening from code still moves the main view.
        layout.setLockDrag(true);

        drag(layout, 250, 150);
        assertFalse(layout.isOpened());
        assertEquals(0, mainLeft(layout));

        layout.open(false);
        assertEquals(-REVEAL, mainLeft(layout));
    }

    @Test
    public void helperKeepsOneOpenWhetherOpenedFromCodeOrByDrag() {
        ViewBinderHelper helper = new ViewBinderHelper();
        // With one-open on, opening b by drag closes a, which needs settle(a) because a closes
        // with an animation.
        helper.setOpenOnlyOne(true);
        SwipeRevealLayout a = row();
        SwipeRevealLayout b = row();
        helper.bind(a, "room-a");
        helper.bind(b, "room-b");

        helper.openLayout("room-a");
        settle(a);
        assertTrue(a.isOpened());

        drag(b, 250, 150);
        settle(a);
        assertTrue(b.isOpened());
        assertFalse(a.isOpened());
        assertEquals(0, mainLeft(a));

        // closeAll closes b, checked after its slide settles.
        helper.closeAll();
        settle(b);
        assertFalse(b.isOpened());
    }

    @Test
    public void helperWithoutOneOpenRuleLeavesOthersOpen() {
        ViewBinderHelper helper = new ViewBinderHelper();
        SwipeRevealLayout a = row();
        SwipeRevealLayout b = row();
        helper.bind(a, "room-a");
        helper.bind(b, "room-b");

        // Without the rule, opening b leaves a open too.
        helper.openLayout("room-a");
        helper.openLayout("room-b");
        settle(a);
        settle(b);

        assertTrue(a.isOpened());
        assertTrue(b.isOpened());
    }

    @Test
    public void recycledLayoutShowsItsNewItemsStateAndLock() {
        ViewBinderHelper helper = new ViewBinderHelper();
        SwipeRevealLayout layout = row();
        // State is kept per key: room-a is opened and room-b locked before any layout is bound to
        // room-b.
        helper.bind(layout, "room-a");
        helper.openLayout("room-a");
        helper.lockSwipe("room-b");

        // Rebinding the layout to room-b shows that key's state: closed and locked.
        helper.bind(layout, "room-b");
        assertFalse(layout.isOpened());
        assertTrue(layout.isDragLocked());

        helper.unlockSwipe("room-b");
        assertFalse(layout.isDragLocked());

        // Bound back to room-a, the layout is open at once at -100, without settling.
        helper.bind(layout, "room-a");
        assertTrue(layout.isOpened());
        assertEquals(-REVEAL, mainLeft(layout));

        // The lock on room-b must not carry over when the layout passes through room-b and back to
        // room-a.
        helper.lockSwipe("room-b");
        helper.bind(layout, "room-b");
        helper.bind(layout, "room-a");
        assertFalse(layout.isDragLocked());
    }

    @Test
    public void savedStatesReopenTheirLayoutsInANewHelper() {
        ViewBinderHelper helper = new ViewBinderHelper();
        // State can be set for a key with no layout bound; saveStates writes it into the Bundle.
        helper.openLayout("room-a");
        Bundle state = new Bundle();
        helper.saveStates(state);

        ViewBinderHelper restored = new ViewBinderHelper();
        // A new helper restored from the Bundle opens room-a's layout on bind and leaves room-b's
        // closed.
        restored.restoreStates(state);
        SwipeRevealLayout a = row();
        SwipeRevealLayout b = row();
        restored.bind(a, "room-a");
        restored.bind(b, "room-b");

        assertTrue(a.isOpened());
        assertFalse(b.isOpened());
    }
}

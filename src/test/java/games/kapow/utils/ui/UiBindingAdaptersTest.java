/*
 * Tests UI helpers on Robolectric views that are not in a window. RecyclerViewBindingAdapters is
 * checked for swapping item decorations, given the old and new lists, and for passing the
 * nested-scrolling flag through. EdgeGlowUtil is checked for colouring the edge glows of a
 * ViewPager and a NestedScrollView, read back by reflection on the views' private fields.
 * EllipsizingTextView is checked for cutting text at its line limit while keeping the end strings
 * it was given.
 */
package games.kapow.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;
import games.kapow.utils.ui.custom_views.EllipsizingTextView;

@RunWith(RobolectricTestRunner.class)
public class UiBindingAdaptersTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void itemDecorationsReplaceTheOnesBoundBefore() {
        RecyclerView recyclerView = new RecyclerView(context);
        RecyclerView.ItemDecoration first = new RecyclerView.ItemDecoration() { };
        RecyclerView.ItemDecoration second = new RecyclerView.ItemDecoration() { };
        RecyclerView.ItemDecoration third = new RecyclerView.ItemDecoration() { };

        // With no old list, nothing is removed and both new decorations are added.
        RecyclerViewBindingAdapters.setItemDecorations(recyclerView, null, List.of(first, second));
        assertEquals(2, recyclerView.getItemDecorationCount());

        // The old list is removed and the new one added, leaving only third, at index 0.
        RecyclerViewBindingAdapters.setItemDecorations(recyclerView, List.of(first, second), List.of(third));
        assertEquals(1, recyclerView.getItemDecorationCount());
        assertSame(third, recyclerView.getItemDecorationAt(0));

        // With no new list, the old decoration is removed and nothing is added.
        RecyclerViewBindingAdapters.setItemDecorations(recyclerView, List.of(third), null);
        assertEquals(0, recyclerView.getItemDecorationCount());
    }

    @Test
    public void nestedScrollingIsSetAsGiven() {
        RecyclerView recyclerView = new RecyclerView(context);

        RecyclerViewBindingAdapters.setNestedScrollingEnabled(recyclerView, false);
        assertFalse(recyclerView.isNestedScrollingEnabled());
        RecyclerViewBindingAdapters.setNestedScrollingEnabled(recyclerView, true);
        assertTrue(recyclerView.isNestedScrollingEnabled());
    }

    /**
     * getDeclaredField finds only fields declared on the exact class passed, so each view's own
     * class is named at the call.
     */
    private static int glowColor(Class<?> type, Object view, String field) throws Exception {
        Field edge = type.getDeclaredField(field);
        edge.setAccessible(true);
        return ((EdgeEffect) edge.get(view)).getColor();
    }

    @Test
    public void edgeGlowOfPagerAndNestedScrollTakesTheColour() throws Exception {
        ViewPager pager = new ViewPager(context);
        NestedScrollView scrollView = new NestedScrollView(context);

        EdgeGlowUtil.setEdgeGlowColor(pager, Color.RED);
        EdgeGlowUtil.setEdgeGlowColor(scrollView, Color.BLUE);

        // A pager has left and right glows and a nested scroll view has top and bottom ones; both
        // of each must take the colour.
        assertEquals(Color.RED, glowColor(ViewPager.class, pager, "mLeftEdge"));
        assertEquals(Color.RED, glowColor(ViewPager.class, pager, "mRightEdge"));
        assertEquals(Color.BLUE, glowColor(NestedScrollView.class, scrollView, "mEdgeGlowTop"));
        assertEquals(Color.BLUE, glowColor(NestedScrollView.class, scrollView, "mEdgeGlowBottom"));
    }

    private static EllipsizingTextView laidOut(EllipsizingTextView view, int width) {
        // Measures at an exact width with unspecified height, then lays out at the measured
        // height, so getLayout holds lines as they would be on screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Test
    public void ellipsizingViewCutsAtItsLineCountAndKeepsTheEndStrings() {
        EllipsizingTextView view = new EllipsizingTextView(context);
        view.setMaxLines(2);
        SpannableString dot = new SpannableString(" \u2022 ");
        SpannableString time = new SpannableString("5m");
        // The text ends with these same two strings, and the expected result keeps them after the
        // ellipsis.
        view.setEndSpannableStrings(new CharSequence[]{dot, time});
        // Line breaks of their own, so that the line count does not hang on the font's widths.
        view.setText("Ann and Bob\nare waiting\nfor your turn" + dot + time);
        laidOut(view, 300);

        assertEquals("Ann and Bob\nare waiting\u2026 \u2022 5m", view.getText().toString());
        assertEquals(2, view.getLayout().getLineCount());
    }

    @Test
    public void ellipsizingViewLeavesTextThatFits() {
        EllipsizingTextView view = new EllipsizingTextView(context);
        view.setMaxLines(2);
        view.setEndSpannableStrings(new CharSequence[]{" \u2022 ", "5m"});
        // Two lines fit within the limit of two, so the text stays unchanged.
        view.setText("Ann\nand Bob \u2022 5m");
        laidOut(view, 300);

        assertEquals("Ann\nand Bob \u2022 5m", view.getText().toString());
    }
}

package games.kapow.utils.ui.custom_views.segmentedbuttongroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of buttons (its children) of which one is selected: the group draws a rounded background
 * and, under the selected button, a rounded selector. A tap selects the button, reports its
 * position and, with a pager set, turns the pager to that page; turning the pager selects the
 * button of the page.
 */
public class SegmentedButtonGroup extends LinearLayout {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Function1<? super Integer, Unit> onButtonTap;
    private ViewPager viewPager;
    private int position;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        bgPaint.setColor(Color.TRANSPARENT);
        selectorPaint.setColor(Color.TRANSPARENT);
    }

    public void setBgColor(@ColorInt int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setSelectorColor(@ColorInt int color) {
        selectorPaint.setColor(color);
        invalidate();
    }

    /** The listener gets the position of each tapped button. */
    public void setOnButtonTap(Function1<? super Integer, Unit> listener) {
        onButtonTap = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPosition(position);
            }
        });
        setPosition(pager.getCurrentItem());
    }

    /** The selected button's position. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> tap(indexOfChild(v)));
        child.setSelected(indexOfChild(child) == position);
    }

    private void tap(int index) {
        setPosition(index);
        if (onButtonTap != null) {
            onButtonTap.invoke(index);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        View selected = getChildAt(position);
        if (selected != null) {
            rect.set(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
            canvas.drawRoundRect(rect, radius, radius, selectorPaint);
        }
        super.dispatchDraw(canvas);
    }
}

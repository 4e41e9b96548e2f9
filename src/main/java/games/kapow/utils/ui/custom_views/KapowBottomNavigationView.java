package games.kapow.utils.ui.custom_views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The bottom bar of tabs of a pager, one tab per page. The tabs are this view's children, in page
 * order (an icon each); a page without a child gets a plain icon tab. Tapping a tab turns the pager
 * to its page and tells the tap listener; the selection listener hears which tab is selected, which
 * one is left, and a tap on the tab already selected (a reselection).
 */
public class KapowBottomNavigationView extends LinearLayout {

    public interface TabTapListener {
        void onTabTapped(int position);
    }

    public interface TabSelectionListener {
        void onTabSelected(int position, boolean isReselected);

        void onTabUnselected(int position);
    }

    private ViewPager viewPager;
    private TabTapListener tabTapListener;
    private TabSelectionListener tabSelectionListener;
    private int selected;

    public KapowBottomNavigationView(Context context) {
        this(context, null);
    }

    public KapowBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : selected;
    }

    public void setTabTapListener(TabTapListener listener) {
        tabTapListener = listener;
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        tabSelectionListener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = getChildCount(); i < count; i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(v -> tap(indexOfChild(v)));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        selected = pager.getCurrentItem();
        markSelected();
    }

    /** Turns to the tab at position; the tab already selected is reselected. */
    public void setCurrentItem(int position) {
        if (position == getCurrentItem()) {
            if (tabSelectionListener != null) {
                tabSelectionListener.onTabSelected(position, true);
            }
        } else if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            select(position);
        }
    }

    /** Shows the drawable on the tab at position. */
    public void setIconAt(int position, @DrawableRes int drawableRes) {
        View tab = getChildAt(position);
        if (tab instanceof ImageView) {
            ((ImageView) tab).setImageResource(drawableRes);
        }
    }

    private void tap(int position) {
        if (tabTapListener != null) {
            tabTapListener.onTabTapped(position);
        }
        setCurrentItem(position);
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        int old = selected;
        selected = position;
        markSelected();
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabUnselected(old);
            tabSelectionListener.onTabSelected(position, false);
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }
}

/*
 * Tests two tab widgets that follow a ViewPager: SegmentedButtonGroup and
 * KapowBottomNavigationView. setUp builds a pager whose adapter serves three blank pages, and show
 * puts the pager and the widget under one root on screen. The group test checks that tapping a
 * button selects it, turns the pager and reports the tap, while turning the pager from code moves
 * the selection without a tap report. The bottom-bar test checks the exact order in which tap,
 * unselect, select and reselect callbacks arrive.
 */
package games.kapow.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import games.kapow.utils.ui.custom_views.KapowBottomNavigationView;
import games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton;
import games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TabsAndSegmentsTest {

    private Activity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ViewPager(activity);
        // Each page is a plain view, added on instantiate and removed on destroy. isViewFromObject
        // compares identity because instantiateItem returns the page itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void show(View bar) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same pager is added on every call, and a view may have only one parent, so each test
        // calls show once.
        root.addView(pager, new LinearLayout.LayoutParams(300, 300));
        root.addView(bar, new LinearLayout.LayoutParams(300, 50));
        activity.setContentView(root);
    }

    @Test
    public void segmentedGroupSelectsTheTappedButtonReportsItAndFollowsThePager() {
        SegmentedButtonGroup group = new SegmentedButtonGroup(activity);
        for (int i = 0; i < 3; i++) {
            group.addView(new SegmentedButton(activity));
        }
        List<Integer> taps = new ArrayList<>();
        group.setViewPager(pager);
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        group.setOnButtonTap(position -> {
            taps.add(position);
            return Unit.INSTANCE;
        });
        show(group);

        // A click on button 2 sets the position, turns the pager and records one tap; only the
        // tapped button is selected.
        group.getChildAt(2).performClick();
        assertEquals(2, group.getPosition());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(2), taps);
        assertFalse(group.getChildAt(0).isSelected());
        assertTrue(group.getChildAt(2).isSelected());

        // Turning the pager from code moves the selection to 1 but records no tap, so taps stays
        // [2].
        pager.setCurrentItem(1);
        assertEquals(1, group.getPosition());
        assertTrue(group.getChildAt(1).isSelected());
        assertFalse(group.getChildAt(2).isSelected());
        assertEquals(List.of(2), taps);
    }

    @Test
    public void bottomTabsTurnThePagerAndTellSelectionAndReselection() {
        KapowBottomNavigationView tabs = new KapowBottomNavigationView(activity);
        List<String> heard = new ArrayList<>();
        show(tabs);
        // After wiring, the bar has one child per pager page, three here.
        tabs.setupWithViewPager(pager);
        tabs.setTabTapListener(position -> heard.add("tap " + position));
        tabs.setTabSelectionListener(new KapowBottomNavigationView.TabSelectionListener() {
            @Override
            public void onTabSelected(int position, boolean isReselected) {
                heard.add((isReselected ? "reselect " : "select ") + position);
            }

            @Override
            public void onTabUnselected(int position) {
                heard.add("unselect " + position);
            }
        });

        assertEquals(3, tabs.getChildCount());
        // The first tap on 2 gives tap, then unselect of the old tab 0, then select of 2. A second
        // tap gives tap and reselect. setCurrentItem(0) gives unselect 2 and select 0, with no tap
        // because nothing was clicked.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(2).performClick();
        tabs.setCurrentItem(0);

        assertEquals(List.of("tap 2", "unselect 0", "select 2", "tap 2", "reselect 2", "unselect 2", "select 0"), heard);
        assertEquals(0, tabs.getCurrentItem());
        // The children's selected flags follow the current item.
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}

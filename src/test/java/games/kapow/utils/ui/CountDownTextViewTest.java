/*
 * Exercises CountDownTextView through the startTimer extension under Robolectric's paused main
 * looper. Each idleMainLooper call advances fake time and runs the ticks the view scheduled. Tests
 * read the text, shown as hours:minutes:seconds with a day prefix past one day, and the ids the
 * finish listener collects in finished. The cases are a count that rounds up and finishes once, a
 * restart that replaces the old count, a span shown without counting, a span already past, and a
 * count that stops while detached and goes on when attached again.
 */
package games.kapow.utils.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.databinding.generated.callback.CountDownListener;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import games.kapow.utils.ui.custom_views.CountDownTextView;
import games.kapow.utils.ui.custom_views.CountDownTextViewKt;

@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    private CountDownTextView view;
    /**
     * Each finish adds the listener's source id, so the list length is the number of finishes
     * reported.
     */
    private final List<Integer> finished = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CountDownTextView(activity);
        // Attached, so that ticking tied to the window can start.
        activity.setContentView(view);
        // As a bound item joins it: the generated adapter hands the finish on with its source id.
        view.setCountDownListener(new CountDownListener(finished::add, 1));
    }

    @Test
    public void runningCountTicksDownToZeroAndFiresOnce() {
        // 2.5 s shows as 00:00:03, so partial seconds round up. After 1 s, the 1.5 s left shows
        // 00:00:02. After another 1.6 s the span is past, the text reads zero and id 1 is reported
        // once.
        CountDownTextViewKt.startTimer(view, 2_500L, true);
        assertEquals("00:00:03", view.getText().toString());

        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        assertEquals("00:00:02", view.getText().toString());
        assertEquals(List.of(), finished);

        ShadowLooper.idleMainLooper(1_600, TimeUnit.MILLISECONDS);
        assertEquals("00:00:00", view.getText().toString());
        assertEquals(List.of(1), finished);

        // Five more seconds add nothing, so the finish is reported only once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(List.of(1), finished);
    }

    @Test
    public void restartReplacesTheRunningCount() {
        CountDownTextViewKt.startTimer(view, 1_000L, true);
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, shown as "1d 01:01:01". The 1 s count before
        // it never finishes, so this call replaced it.
        CountDownTextViewKt.startTimer(view, 90_061_000L, true);
        assertEquals("1d 01:01:01", view.getText().toString());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1d 01:00:59", view.getText().toString());
        assertEquals(List.of(), finished);
    }

    @Test
    public void notRunningShowsTheSpanWithoutCounting() {
        CountDownTextViewKt.startTimer(view, 5_000L, true);
        // With running false, 65 s shows as 00:01:05 and stays there. The earlier 5 s count also
        // never finishes.
        CountDownTextViewKt.startTimer(view, 65_000L, false);
        assertEquals("00:01:05", view.getText().toString());

        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("00:01:05", view.getText().toString());
        assertEquals(List.of(), finished);
    }

    @Test
    public void spanAlreadyOverShowsZeroAndFiresNothing() {
        // A negative span shows zero but reports no finish, unlike a running count that reaches
        // zero.
        CountDownTextViewKt.startTimer(view, -4_000L, true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("00:00:00", view.getText().toString());
        assertEquals(List.of(), finished);
    }

    @Test
    public void countStoppedByDetachGoesOnWhenAttachedAgain() {
        CountDownTextViewKt.startTimer(view, 3_000L, true);
        Activity activity = (Activity) view.getContext();
        // Replacing the content detaches the view, and nothing finishes during the following
        // second.
        activity.setContentView(new android.view.View(activity));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of(), finished);

        activity.setContentView(view);
        // Attached again, 2.1 s more is enough to reach the end of the 3 s count, and id 1 is
        // reported once.
        ShadowLooper.idleMainLooper(2_100, TimeUnit.MILLISECONDS);
        assertEquals(List.of(1), finished);
    }
}

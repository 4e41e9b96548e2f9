/*
 * Binds view models to two generated bindings and checks what the views then show. Layouts are
 * inflated without a parent through DataBindingUtil, using the AppTheme context from
 * LayoutBindingsTest. Each change is applied with executePendingBindings before the views are
 * read, because a binding otherwise applies its changes on a later frame.
 */
package games.kapow.app.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import games.kapow.app.R;
import games.kapow.app.ui.view_models.HeadingViewModel;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel;

@RunWith(RobolectricTestRunner.class)
public class BindingVariablesTest {

    /**
     * This is the same AppTheme wrapper the layout test uses, so theme attributes in these layouts
     * resolve during inflation.
     */
    private final Context context = LayoutBindingsTest.themed();

    /**
     * The method is generic over the binding type, so callers get HeadingViewBinding or
     * BarLiveStatusBinding without a cast. A mismatched type fails with a ClassCastException at
     * the assignment.
     */
    private <T extends android.databinding.ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    @Test
    public void headingShowsTitleInItsColourAndHidesAMissingSubtitle() {
        HeadingViewBinding binding = inflate(R.layout.heading_view);
        // The null fourth argument is the case under test: with no subtitle, the second child must
        // be GONE.
        binding.setViewModel(new HeadingViewModel("Top picks", R.drawable.heading_icon, Color.RED, null));
        binding.executePendingBindings();

        ViewGroup root = (ViewGroup) binding.getRoot();
        // Views are read by position, with child 0 as the title and child 1 as the subtitle, so
        // reordering the layout breaks these reads.
        TextView title = (TextView) root.getChildAt(0);
        assertEquals("Top picks", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
    }

    @Test
    public void liveStatusBarFollowsTheViewModelsObservableFields() {
        BarLiveStatusBinding binding = inflate(R.layout.bar_live_status);
        LiveStatusBarViewModel liveStatus = new LiveStatusBarViewModel(context);
        binding.setLiveStatus(liveStatus);
        binding.executePendingBindings();
        TextView status = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        // With no state shown yet, the status text is empty.
        assertEquals("", status.getText().toString());

        // showFailureState changes observable fields, and the binding picks them up only on the
        // next executePendingBindings.
        liveStatus.showFailureState(R.string.connecting);
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.connecting), status.getText().toString());
        // The failure state also sets the root's background, read back as a ColorDrawable, to the
        // chili_red colour.
        assertEquals(context.getColor(R.color.chili_red), ((ColorDrawable) binding.getRoot().getBackground()).getColor());
    }
}

/*
 * Binds an EndedTournamentViewModel to a clickable card that shows a count badge. setViewModel
 * marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings updates the count text and
 * visibility for either bit, while the card and badge backgrounds and the click listener are
 * applied only on a full refresh. A click on the wrapper arrives through mCallback8 at
 * _internalCallbackOnClick, which reads the current view model and asks its NavigationHandler to
 * open the ended-tournaments screen.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.R;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.app.ui.view_models.EndedTournamentViewModel;
import games.kapow.utils.ui.BackgroundGenerator;

public class ItemEndedTournamentsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon and lable views are located by id at binding indices 2 and 3, rather than by
        // binding tags.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(to.talk.droid.R.id.lable, 3);
    }

    // views
    @NonNull
    public final TextView countView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView lable;

    @NonNull
    public final RelativeLayout wrapper;

    // variables
    private EndedTournamentViewModel mViewModel;

    // listeners
    @NonNull
    private final View.OnClickListener mCallback8;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemEndedTournamentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
        // Four slots are mapped: wrapper 0 and countView 1 by tag, and icon 2 and lable 3 through
        // the id map, which is why only the first two have their tags cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);

        this.icon = (ImageView) bindings[2];

        this.lable = (TextView) bindings[3];

        this.wrapper = (RelativeLayout) bindings[0];
        this.wrapper.setTag(null);

        setRootTag(root);

        // The listener carries source id 1 and calls back into this binding. It is created once in
        // the constructor and attached later, during the full-refresh pass.
        this.mCallback8 = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 0x2 also gates the fixed backgrounds and the click listener, so those are set on
            // construction and on any later invalidateAll, but not by setViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Only id 56 is accepted, and other ids return false.
        if (56 == variableId) {
            setViewModel((EndedTournamentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setters

    /**
     * @param viewModel view model
     */
    public void setViewModel(@Nullable EndedTournamentViewModel viewModel) {

        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 0x1 refreshes only the count text and visibility, since the backgrounds need bit
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {

            // The flags are read and cleared under the lock so that changes made during the pass
            // mark bits again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // values
        String countViewAndroidStringViewModelCountJavaLangString = null;
        int viewModelCount = 0;
        int countViewVISIBLECountViewGONE = 0;
        @Nullable
        final EndedTournamentViewModel viewModel = mViewModel;

        // viewModel
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // With a null view model the count stays 0.
                viewModelCount = viewModel.getCount();
            }
            // Example: a count of 3 gives the text "3" and VISIBLE. A null view model or a count
            // of 0 gives "0" with the badge GONE.
            countViewAndroidStringViewModelCountJavaLangString = String.valueOf(viewModelCount);
            boolean viewModelCountGt0 = viewModelCount > 0;
            if ((dirtyFlags & 0x3L) != 0) {

                if (viewModelCountGt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Only a strictly positive count shows the badge, so negative values hide it too.
            countViewVISIBLECountViewGONE = viewModelCountGt0 ? View.VISIBLE : View.GONE;
        }

        // constant backgrounds and click listener, bound once
        if ((dirtyFlags & 0x2L) != 0) {
            // setter call
            ViewBindingAdapter.setBackground(this.countView, BackgroundGenerator.getSolidRectWithRoundedCorners(this.countView, getColorFromResource(this.countView, to.talk.droid.R.color.grey), 8.0));
            // setter call
            ViewBindingAdapter.setBackground(this.wrapper, BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(this.wrapper, getColorFromResource(this.wrapper, to.talk.droid.R.color.white), getColorFromResource(this.wrapper, to.talk.droid.R.color.grey), 4.0, 2.0));
            // Attached only under bit 0x2, so it is set once per full refresh. The handler reads
            // mViewModel at click time, so a later setViewModel takes effect without re-attaching.
            this.wrapper.setOnClickListener(mCallback8);
        }

        // changes field viewModel
        if ((dirtyFlags & 0x3L) != 0) {
            // setter call
            TextViewBindingAdapter.setText(this.countView, countViewAndroidStringViewModelCountJavaLangString);
            // setter call
            this.countView.setVisibility(countViewVISIBLECountViewGONE);
        }
    }

    // Listeners

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        final EndedTournamentViewModel viewModel = mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);


        // A click with no view model does nothing.
        if (viewModelJavaLangObjectNull) {

            // viewModel.navigationHandler
            final NavigationHandler viewModelNavigationHandler = viewModel.getNavigationHandler();
            // viewModel.navigationHandler != null
            final boolean viewModelNavigationHandlerJavaLangObjectNull = (viewModelNavigationHandler) != (null);


            if (viewModelNavigationHandlerJavaLangObjectNull) {

                // Opens the screen with the root view's context. sourceId is not checked, since
                // only the wrapper uses this listener.
                viewModelNavigationHandler.openEndedTournamentsActivity(getRoot().getContext());
            }
        }
    }

    @NonNull
    public static ItemEndedTournamentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // A wrong or null tag throws instead of mapping views from another layout.
        if (!"layout/item_ended_tournaments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemEndedTournamentsBinding(bindingComponent, view);
    }
}

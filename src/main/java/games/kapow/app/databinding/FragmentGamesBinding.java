/*
 * Binds a games screen layout to a GamesViewModel: the constructor maps six views, including an
 * included top bar that has its own child binding, and then marks everything dirty. Setting the
 * view model, or a change in the has-visited flag observed on its games list model, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * lock, hides or shows the top bar root and hands the top bar its view model. The child binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.GamesListViewModel;
import games.kapow.app.ui.view_models.GamesViewModel;
import games.kapow.app.ui.view_models.TopBarViewModel;
import games.kapow.utils.ui.custom_views.CurvedToolbar;
import games.kapow.utils.ui.custom_views.NoEndSwipeViewPager;
import games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup;

import to.talk.droid.R;

public class FragmentGamesBinding extends ViewDataBinding {
    /**
     * Slot table for mapBindings: slot 1, the LinearLayout, includes the top_bar layout, and that
     * layout's binding is placed in slot 2.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag, each with its slot; the container id fills slot 3,
     * which the constructor reads as viewPager.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SegmentedButtonGroup segmentedButtonGroup;
    public final CurvedToolbar toolbar;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TopBarBinding mboundView11;
    public final NoEndSwipeViewPager viewPager;
    /**
     * Bit 1 marks a change of the observed has-visited flag, bit 2 a new view model and bit 4 a
     * full invalidation; executeBindings tests mask 7 for the top bar visibility and mask 6 for
     * the top bar view model.
     */
    private long mDirtyFlags;
    private GamesViewModel mViewModel;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"top_bar"}, new int[]{2}, new int[]{2131034286});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.segmentedButtonGroup, 5);
    }

    public FragmentGamesBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of locally observed fields; the has-visited ObservableBoolean is
        // registered as local field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TopBarBinding) bindings[2];
        // Registers the included top bar binding as contained in this one, so its rebind requests
        // go through this binding.
        setContainedBinding(this.mboundView11);
        this.segmentedButtonGroup = (SegmentedButtonGroup) bindings[5];
        this.toolbar = (CurvedToolbar) bindings[4];
        this.viewPager = (NoEndSwipeViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 4 rather than ORing it in; bit 4 alone passes both masks
            // in executeBindings, so every binding step runs on the next pass.
            this.mDirtyFlags = 4;
        }
        // The included top bar is invalidated as well, because its own state is not tracked by
        // mDirtyFlags.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has dirty bits or when the included top bar binding
     * has pending work of its own.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 56 is handled, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id returns false to show the variable was not taken.
        if (56 != variableId) {
            return false;
        }
        setViewModel((GamesViewModel) variable);
        return true;
    }

    public void setViewModel(GamesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings fetch both the top bar model and the games list flag
            // again.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public GamesViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGamesListViewModelHasVisitedGamesListFragment((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1, and that bit re-evaluates the visibility but not the top bar view
     * model.
     */
    private boolean onChangeViewModelGamesListViewModelHasVisitedGamesListFragment(ObservableBoolean viewModelGamesListViewModelHasVisitedGamesListFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one synchronized step means changes that arrive
            // during binding set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelGamesListViewModelHasVisitedGamesListFragmentGet = false;
        int viewModelGamesListViewModelHasVisitedGamesListFragmentViewGONEViewVISIBLE = 0;
        TopBarViewModel viewModelTopBarViewModel = null;
        ObservableBoolean viewModelGamesListViewModelHasVisitedGamesListFragment = null;
        GamesListViewModel viewModelGamesListViewModel = null;
        GamesViewModel viewModel = this.mViewModel;
        if ((7 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTopBarViewModel = viewModel.getTopBarViewModel();
                }
            }
            if (viewModel != null) {
                viewModelGamesListViewModel = viewModel.getGamesListViewModel();
            }
            if (viewModelGamesListViewModel != null) {
                viewModelGamesListViewModelHasVisitedGamesListFragment = viewModelGamesListViewModel.getHasVisitedGamesListFragment();
            }
            // Re-registers local field 0 with the current ObservableBoolean, or with null, so the
            // listener follows the flag of whatever view model is set now.
            updateRegistration(0, viewModelGamesListViewModelHasVisitedGamesListFragment);
            if (viewModelGamesListViewModelHasVisitedGamesListFragment != null) {
                // A null view model, list model or flag leaves the value false, so the top bar is
                // then hidden.
                viewModelGamesListViewModelHasVisitedGamesListFragmentGet = viewModelGamesListViewModelHasVisitedGamesListFragment.get();
            }
            boolean viewModelGamesListViewModelHasNotVisitedGamesListFragment = !viewModelGamesListViewModelHasVisitedGamesListFragmentGet;
            if ((7 & dirtyFlags) != 0) {
                if (viewModelGamesListViewModelHasNotVisitedGamesListFragment) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The top bar stays gone until the games list fragment has been visited.
            viewModelGamesListViewModelHasVisitedGamesListFragmentViewGONEViewVISIBLE = viewModelGamesListViewModelHasNotVisitedGamesListFragment ? 8 : 0;
        }
        if ((7 & dirtyFlags) != 0) {
            this.mboundView11.getRoot().setVisibility(viewModelGamesListViewModelHasVisitedGamesListFragmentViewGONEViewVISIBLE);
        }
        // Runs only for a new view model or a full invalidation; a flag change alone leaves the
        // top bar's view model as it was.
        if ((6 & dirtyFlags) != 0) {
            this.mboundView11.setViewModel(viewModelTopBarViewModel);
        }
        // Runs the included top bar's pending bindings after its view model may have been set
        // above.
        executeBindingsOn(this.mboundView11);
    }

    public static FragmentGamesBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/fragment_games_0".equals(view.getTag())) {
            return new FragmentGamesBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the ongoing-games screen to an OngoingGamesListViewModel, covering a themed root, a card
 * list, an empty-state panel, a loading layout and a toolbar. The setter, the observed list and
 * loading fields, and invalidateAll each set bits in one shared dirty mask. executeBindings later
 * takes a snapshot of that mask, clears it, and updates only the views whose bits were set. The
 * included toolbar and loading bindings are invalidated, checked for pending work and executed
 * along with this binding. The constructor ends with invalidateAll, so the first pass applies
 * every binding.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.OngoingGamesListViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.contracts.CardViewModel;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Each view reference is final and is filled once from the mapped bindings array, with indices 0
 * to 8. Indices 7 and 8 hold the nested bindings rather than plain views.
 */
public class FragmentOngoingGamesBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 9 matches the bindings array that mapBindings fills in the constructor.
        sIncludes = new IncludedLayouts(9);
        // The toolbar layout included under view index 0 is stored at bindings slot 7, which the
        // constructor casts to BottomsheetToolbarBinding.
        sIncludes.setIncludes(
                0,
                new String[] {"bottomsheet_toolbar"},
                new int[] {7},
                new int[] {2131034153});
        // The loading layout included under view index 1 is stored at slot 8, which becomes
        // loadingView.
        sIncludes.setIncludes(
                1,
                new String[] {"partial_loading_layout"},
                new int[] {8},
                new int[] {2131034264});
        // No views are looked up by plain id, so every field comes from the tagged or included
        // entries.
        sViewsWithIds = null;
    }

    public final LinearLayout emptyView;
    public final PartialLoadingLayoutBinding loadingView;
    public final RecyclerView recyclerView;
    public final BottomsheetToolbarBinding toolbar;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    /**
     * Holds the decorations list applied in the previous pass, so the next call to
     * setItemDecorations receives it as the old value.
     */
    private List<RecyclerView.ItemDecoration> mOldViewModelItemDecorations;
    private OngoingGamesListViewModel mViewModel;
    /**
     * Bits used: 0x1 list contents, 0x2 loading flag, 0x4 toolbar, 0x8 loading view, 0x10 new view
     * model, 0x20 full refresh. The initial -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentOngoingGamesBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the local field ids 0 to 3 that onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // The result is indexed as described for sIncludes: slots 0 to 6 hold views of this
        // layout, and slots 7 and 8 hold the included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[3];
        // Clearing the tag after mapping means the tag no longer marks the view for binding
        // lookup.
        this.emptyView.setTag(null);
        this.loadingView = (PartialLoadingLayoutBinding) bindings[8];
        // Registers the included binding as a child, so its changes and rebinds are tied to this
        // one.
        setContainedBinding(this.loadingView);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (BottomsheetToolbarBinding) bindings[7];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the 0x20 bit, so the first executeBindings applies theme, visibility, adapter,
        // layout manager and title together.
        invalidateAll();
    }

    public static FragmentOngoingGamesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's tag. Any other view, including one with
        // a null tag, fails here instead of causing a bad cast later.
        if (!"layout/fragment_ongoing_games_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOngoingGamesBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x20 lies inside every mask tested in
            // executeBindings (0x30, 0x31, 0x32, 0x33), this one bit refreshes every view.
            mDirtyFlags = 0x20L;
        }
        // The child bindings are refreshed as well, since their contents come partly from this
        // binding's theme values.
        toolbar.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, and so does pending work in either child binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell this layout does not
        // take that variable.
        if (56 == variableId) {
            setViewModel((OngoingGamesListViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OngoingGamesListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 triggers the theme, decoration, list and loading reads in the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public OngoingGamesListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration calls for the list and the loading flag
        // in executeBindings. Ids 2 and 3 map to the child bindings. Any unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableList<CardViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToolbar((BottomsheetToolbarBinding) object, fieldId);
            case 3 :
                return onChangeLoadingView((PartialLoadingLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<CardViewModel> ViewModelList, int fieldId) {
        // Only fieldId 0, meaning a whole-object change, marks the list dirty. Other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(BottomsheetToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(PartialLoadingLayoutBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        ThemeViewModel viewModelThemeViewModel = null;
        int recyclerViewVisibility = 0;
        boolean viewModelListEmpty = false;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelNotLoadingAndListEmpty = false;
        int loadingViewVisibility = 0;
        int emptyViewVisibility = 0;
        int viewModelThemeViewModelColorPrimaryLight = 0;
        ObservableList<CardViewModel> viewModelList = null;
        Drawable emptyViewBackground = null;
        List<RecyclerView.ItemDecoration> viewModelItemDecorations = null;
        int viewModelThemeViewModelColorPrimary = 0;
        int viewModelListSize = 0;
        OnItemBindClass<CardViewModel> viewModelItemBind = null;
        boolean viewModelNotLoading = false;
        int viewModelThemeViewModelColorPrimaryDark = 0;
        OngoingGamesListViewModel viewModel = mViewModel;

        // The mask 0x33 covers list change, loading change, model swap and full refresh. Toolbar
        // and loading-view bits alone skip all reads.
        if ((dirtyFlags & 0x33L) != 0) {
            // Theme colours and decorations are read only on a model swap or a full refresh, not
            // on list or loading changes.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.themeViewModel
                    viewModelThemeViewModel = viewModel.getThemeViewModel();
                    // read viewModel.itemDecorations
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
                // With no view model or no theme, all three colours stay 0 and are still applied
                // below.
                if (viewModelThemeViewModel != null) {
                    // read viewModel.themeViewModel.colorPrimaryLight
                    viewModelThemeViewModelColorPrimaryLight = viewModelThemeViewModel.getColorPrimaryLight();
                    // read viewModel.themeViewModel.colorPrimary
                    viewModelThemeViewModelColorPrimary = viewModelThemeViewModel.getColorPrimary();
                    // read viewModel.themeViewModel.colorPrimaryDark
                    viewModelThemeViewModelColorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
                }
                // The background is built even when the colours are 0, so a missing theme still
                // yields a drawable.
                emptyViewBackground = BackgroundGenerator
                    .getCardBackgroundWithShadowAndRoundedCorners(emptyView,
                        viewModelThemeViewModelColorPrimaryLight,viewModelThemeViewModelColorPrimaryDark,
                        8d, 2d);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                    // read viewModel.itemBind
                    viewModelItemBind = viewModel.getItemBind();
                }
                // Moves observation to the list the model currently holds, so later changes to
                // that list set bit 0x1.
                updateRegistration(0, viewModelList);
                // read viewModel.list.size()
                viewModelListSize = viewModelList != null ? viewModelList.size()
                        : 0;
                // read viewModel.list.isEmpty()
                viewModelListEmpty = viewModelListSize == 0;
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelListEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.list.isEmpty() ? View.GONE : View.VISIBLE
                recyclerViewVisibility = (viewModelListEmpty) ? (View.GONE) : (View.VISIBLE);
            }

            // The loading flag is read on any 0x33 change, because the visibility of the empty
            // view depends on it even when only the list changed.
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            // Observes the current ObservableBoolean under local id 1. A null value leaves the
            // flag false, which counts as not loading.
            updateRegistration(1, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read !viewModel.isLoading.get()
            viewModelNotLoading = !viewModelIsLoadingGet;
            // Bit 0x2000 marks "not loading" in the local copy, which tells the next block that
            // list emptiness is needed.
            if((dirtyFlags & 0x33L) != 0) {
                if(viewModelNotLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                loadingViewVisibility = (viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // When only the loading flag changed (dirty 0x2) and loading is false, the 0x31 block was
        // skipped. The list is read here so emptiness is correct: a list of size 0 gives
        // viewModelListEmpty true.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }
                updateRegistration(0, viewModelList);
                // read viewModel.list.size()
                viewModelListSize = viewModelList != null ? viewModelList.size()
                        : 0;
                // read viewModel.list.isEmpty()
                viewModelListEmpty = viewModelListSize == 0;
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelListEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {
                // read !viewModel.isLoading.get() && viewModel.list.isEmpty()
                viewModelNotLoadingAndListEmpty = (viewModelNotLoading) ? (viewModelListEmpty) : (false);
            if((dirtyFlags & 0x33L) != 0) {
                if(viewModelNotLoadingAndListEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read !viewModel.isLoading.get() && viewModel.list.isEmpty() ? View.VISIBLE : View.GONE
                emptyViewVisibility = (viewModelNotLoadingAndListEmpty) ? (View.VISIBLE) : (View.GONE);
        }
        // Applies theme-based looks in one group: card background, loading theme, root colour,
        // icon tint, text colours, decorations and toolbar colour.
        if ((dirtyFlags & 0x30L) != 0) {
                ViewBindingAdapter.setBackground(this.emptyView, emptyViewBackground);
                this.loadingView.setTheme(viewModelThemeViewModel);
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(viewModelThemeViewModelColorPrimary));
                ImageViewBindingAdapters.tintImage(this.mboundView4, viewModelThemeViewModelColorPrimaryDark);
                this.mboundView5.setTextColor(viewModelThemeViewModelColorPrimaryDark);
                this.mboundView6.setTextColor(viewModelThemeViewModelColorPrimaryDark);
                // Passes the previously stored list together with the new one. The stored field is
                // updated only after this call.
                RecyclerViewBindingAdapters.setItemDecorations(this.recyclerView, this.mOldViewModelItemDecorations, viewModelItemDecorations);
                this.toolbar.setToolbarColor(viewModelThemeViewModelColorPrimaryDark);
        }
        // The visibility of the empty view depends on both the list and the loading flag, so
        // either change, a model swap or a full refresh re-applies it.
        if ((dirtyFlags & 0x33L) != 0) {
                this.emptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // Visibility is set on the root of the included layout, not on the child binding
                // itself.
                this.loadingView.getRoot().setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                this.recyclerView.setVisibility(recyclerViewVisibility);
                // Re-attaches the list and its per-item layout binding from the model. No custom
                // adapter, id source or holder factory is given.
                BindingRecyclerViewAdapters.setAdapter(recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs only on a full refresh, because the layout manager and title do not depend on any
        // view model value.
        if ((dirtyFlags & 0x20L) != 0) {
                BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
                this.toolbar.setTitle(getRoot().getResources().getString(2131362153));
        }
        // Saved after setItemDecorations used the old value, so the next pass compares against
        // these.
        if ((dirtyFlags & 0x30L) != 0) {
                this.mOldViewModelItemDecorations = viewModelItemDecorations;
        }
        // The child bindings run last, after this pass has handed them the theme, toolbar colour
        // and title.
        executeBindingsOn(toolbar);
        executeBindingsOn(loadingView);
    }
}

/*
 * Binds a TopBarViewModel to a clickable top bar, driving its text, background image, icon image,
 * the visibility of each, and an included tournament-live icon binding. The view model's state is
 * an ObservableField. executeBindings registers it under local field id 0, so later changes come
 * back through onFieldChange and set bit 0x1. Other dirty bits are 0x2 for a change in the
 * included binding, 0x4 for a new view model and 0x8 for a full refresh. A click on the root
 * layout calls the view model's onClick with the root's context.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.BR;
import games.kapow.app.R;
import games.kapow.app.ui.view_models.TopBarViewModel;

public class TopBarBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table covers all eight binding slots. The view in slot 1 includes the
        // tournament_live_icon layout, whose binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"tournament_live_icon"},
            new int[] {6},
            new int[] {R.layout.tournament_live_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 7);
    }

    // views
    private final ConstraintLayout mboundView1;
    private final ImageView mboundView2;
    // listeners
    private final View.OnClickListener mCallback16;

    public TopBarBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of local field ids watched for changes: 0 is the state field and 1
        // is the included binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[7];
        this.image = (FrameLayout) bindings[3];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.text = (TextView) bindings[5];
        this.text.setTag(null);
        this.tournamentLive = (TournamentLiveIconBinding) bindings[6];
        // Registering the included binding makes its change notices arrive in onFieldChange as
        // local field id 1.
        setContainedBinding(this.tournamentLive);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // A full refresh also invalidates the included binding, so both views are
                    // rebuilt together.
                    mDirtyFlags = 0x8L;
        }
        tournamentLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The bar counts as pending while either its own flags or the included binding's flags are
        // non-zero.
        if (tournamentLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((TopBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TopBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        // Setting a new view model marks 0x4. This is part of mask 0xd, so the next pass re-reads
        // the state and moves the listener to the new model's state field.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField) object, fieldId);
            case 1 :
                return onChangeTournamentLive((TournamentLiveIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<TopBarViewModel.State> ViewModelState, int fieldId) {
        // Only the BR._all notice marks the state dirty. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTournamentLive(TournamentLiveIconBinding TournamentLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.state
        ObservableField<TopBarViewModel.State> viewModelState = null;
        // viewModelState.get()
        TopBarViewModel.State viewModelStateGet = null;
        // viewModelState.text
        java.lang.String viewModelStateText = null;
        // viewModelState.backgroundRes
        int viewModelStateBackgroundRes = 0;
        // viewModelState.iconRes
        int viewModelStateIconRes = 0;
        // viewModelState.backgroundRes == 0 ? View.GONE : View.VISIBLE
        int viewModelStateBackgroundResInt0ViewGONEViewVISIBLE = 0;
        // viewModelState.iconRes == 0 ? View.GONE : View.VISIBLE
        int viewModelStateIconResInt0ViewGONEViewVISIBLE = 0;
        // viewModelState instanceof TopBarViewModel.State.TournamentLive ? View.VISIBLE : View.GONE
        int viewModelStateInstanceofStateTournamentLiveViewVISIBLEViewGONE = 0;
        // viewModel
        TopBarViewModel viewModel = mViewModel;

        // 0xd combines 0x1 (state value changed), 0x4 (new view model) and 0x8 (full refresh). Any
        // of these rebuilds every state-driven view value.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Binds local id 0 to the current state field, or to null when there is no view
                // model. From then on, a set() on that field reaches onChangeViewModelState.
                updateRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // viewModelState.get()
                    viewModelStateGet = viewModelState.get();
                }

                // viewModelState instanceof TopBarViewModel.State.TournamentLive
                boolean viewModelStateInstanceofStateTournamentLive = viewModelStateGet instanceof TopBarViewModel.State.TournamentLive;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelStateInstanceofStateTournamentLive) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // With a null state, the text stays null and both resource ids stay 0. The zero
                // ids hide the icon frame and the background image below.
                if (viewModelStateGet != null) {
                    viewModelStateText = viewModelStateGet.getText();
                    viewModelStateBackgroundRes = viewModelStateGet.getBackgroundRes();
                    viewModelStateIconRes = viewModelStateGet.getIconRes();
                }

                viewModelStateInstanceofStateTournamentLiveViewVISIBLEViewGONE = ((viewModelStateInstanceofStateTournamentLive) ? (View.VISIBLE) : (View.GONE));

                // viewModelState.backgroundRes == 0
                boolean viewModelStateBackgroundResInt0 = (viewModelStateBackgroundRes) == (0);
                // viewModelState.iconRes == 0
                boolean viewModelStateIconResInt0 = (viewModelStateIconRes) == (0);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelStateBackgroundResInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelStateIconResInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: backgroundRes 0 gives GONE for the background image view, and any other
                // id gives VISIBLE. The iconRes test works the same way for the image frame.
                viewModelStateBackgroundResInt0ViewGONEViewVISIBLE = ((viewModelStateBackgroundResInt0) ? (View.GONE) : (View.VISIBLE));
                viewModelStateIconResInt0ViewGONEViewVISIBLE = ((viewModelStateIconResInt0) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.image.setVisibility(viewModelStateIconResInt0ViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelStateBackgroundResInt0ViewGONEViewVISIBLE);
            this.mboundView2.setImageResource(viewModelStateBackgroundRes);
            this.mboundView4.setImageResource(viewModelStateIconRes);
            // All six view updates run together on one mask, so the text, images and visibility
            // always come from the same state value.
            TextViewBindingAdapter.setText(this.text, viewModelStateText);
            this.tournamentLive.getRoot().setVisibility(viewModelStateInstanceofStateTournamentLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click callback is a fixed object, so it is attached only on a full refresh
            // rather than on every state change.
            this.mboundView0.setOnClickListener(mCallback16);
        }
        // Runs any pending bindings of the included icon layout after this bar's own views are
        // set.
        executeBindingsOn(tournamentLive);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean mViewModelJavaLangObjectNull = false;
        // viewModel
        TopBarViewModel mViewModel = this.mViewModel;

        // With no view model set, the click does nothing.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {
            // viewModel.onClick(getRoot().getContext())
            mViewModel.onClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final FrameLayout image;
    private final LinearLayout mboundView0;
    private final ImageView mboundView4;
    public final TextView text;
    public final TournamentLiveIconBinding tournamentLive;
    public final ImageView arrow;
    private TopBarViewModel mViewModel;

    public static TopBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag. Any other tag, including null, throws.
        if (!"layout/top_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopBarBinding(bindingComponent, view);
    }
}

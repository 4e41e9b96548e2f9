/*
 * Binds one list-row layout to an OngoingInvitedRoomViewModel: status text, a circular inviter
 * image loaded from a 32-by-32 scaled URL, and a button whose background is built from the view
 * model's theme colors. The dirty-flag scheme works as follows. setViewModel sets 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears them under the lock before updating
 * the views. Clicks on btn, not on the wrapper, go through mCallback32 to _internalCallbackOnClick
 * and then to the view model's onClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.OngoingInvitedRoomViewModel;
import games.kapow.utils.ui.custom_views.EllipsizingTextView;

import to.talk.droid.R;

public class ItemOngoingInvitedBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four come from mapBindings slots 0 to 3 and are cast in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ButtonWithLoadingState btn;
    public final EllipsizingTextView inviteTv;
    public final ImageView inviterImage;
    public final RelativeLayout wrapper;
    /**
     * One listener instance, created in the constructor and attached to btn on each full
     * invalidation.
     */
    private final View.OnClickListener mCallback32;
    // variables
    private OngoingInvitedRoomViewModel mViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot-and-clear under the lock lets a concurrent setViewModel set new bits
            // for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OngoingInvitedRoomViewModel viewModel = mViewModel;

        String viewModelGetInviterImageUri = null;
        android.graphics.drawable.StateListDrawable btnStateListBackground = null;
        SpannableStringBuilder viewModelGetRoomStatusInviteTv = null;
        int viewModelThemeViewModelColorPrimary = 0;
        games.kapow.app.ui.view_models.ThemeViewModel viewModelThemeViewModel = null;
        int viewModelThemeViewModelColorPrimaryDark = 0;
        String appUtilsFbUtilsGetScaledImageUrl32323232ViewModelGetInviterImageUri = null;

        // Both derived values are computed on every data pass, even with a null viewModel. The URL
        // helper then receives a null URI, and the background receives colors of 0, grey from
        // R.color.grey and the fixed 8.0 and 2.0 arguments.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((viewModel) != null) {
                // read viewModel.getInviterImageUri()
                viewModelGetInviterImageUri = viewModel.getInviterImageUri();
                // read viewModel.getThemeViewModel()
                viewModelThemeViewModel = viewModel.getThemeViewModel();
                // read viewModel.getRoomStatus(inviteTv)
                viewModelGetRoomStatusInviteTv = viewModel.getRoomStatus(inviteTv);
            }


            // A missing theme leaves both colors at 0 rather than skipping the background.
            if ((viewModelThemeViewModel) != null) {
                // read viewModel.getThemeViewModel().getColorPrimary()
                viewModelThemeViewModelColorPrimary = viewModelThemeViewModel.getColorPrimary();
                // read viewModel.getThemeViewModel().getColorPrimaryDark()
                viewModelThemeViewModelColorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
            }


            // read games.kapow.app.app_utils.FbUtils.getScaledImageUrl(32, 32, viewModel.getInviterImageUri())
            appUtilsFbUtilsGetScaledImageUrl32323232ViewModelGetInviterImageUri = games.kapow.app.app_utils.FbUtils.getScaledImageUrl(32, 32, viewModelGetInviterImageUri);
            // read games.kapow.utils.ui.BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(btn, viewModel.getThemeViewModel().getColorPrimary(), viewModel.getThemeViewModel().getColorPrimaryDark(), getColorFromResource(btn, R.color.grey), 8.0d, 2.0d)
            btnStateListBackground = games.kapow.utils.ui.BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(btn, viewModelThemeViewModelColorPrimary, viewModelThemeViewModelColorPrimaryDark, getColorFromResource(btn, R.color.grey), 8.0d, 2.0d);
        }
        // Only a full invalidation attaches the listener and resets btn to clickable and not
        // loading. A later setViewModel sets just 0x1, so a loading state left on the button
        // stays.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btn.setOnClickListener(mCallback32);
            this.btn.setClickable(true/* clickable */);
            this.btn.setLoading(false/* startLoading */);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new background drawable is set on every data pass, built from the colors read
            // above.
            this.btn.setStateListBackground(btnStateListBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inviteTv, viewModelGetRoomStatusInviteTv);
            // The third argument is a drawable taken from a fixed resource id, passed along with
            // the scaled URL.
            games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.inviterImage, appUtilsFbUtilsGetScaledImageUrl32323232ViewModelGetInviterImageUri, getDrawableFromResource(this.inviterImage, 2130837845));
        }
    }


    public ItemOngoingInvitedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btn = (ButtonWithLoadingState) bindings[3];
        this.btn.setTag(null);
        this.inviteTv = (EllipsizingTextView) bindings[2];
        this.inviteTv.setTag(null);
        this.inviterImage = (ImageView) bindings[1];
        this.inviterImage.setTag(null);
        this.wrapper = (RelativeLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 with 0x2, which still passes the 0x3 test, so data is
            // rebound as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the only accepted variable id; other ids return false without changing the
        // binding.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.OngoingInvitedRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OngoingInvitedRoomViewModel ViewModel) {
        // Setting 0x1 rereads the view-model values on the next pass but leaves the listener and
        // button state alone.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, this never reports a change.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        games.kapow.app.ui.view_models.OngoingInvitedRoomViewModel viewModel = mViewModel;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is ignored since mCallback32, created with id 1, is the only callback; without
        // a view model the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }

    public static ItemOngoingInvitedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, including the tag found, when the root view's tag names
        // another layout.
        if (!"layout/item_ongoing_invited_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOngoingInvitedBinding(bindingComponent, view);
    }
}

/*
 * Binds the welcome message layout to a WelcomeMessageViewModel, filling the title with a string
 * resource formatted with the model's first name. There is no observable or listener. The title is
 * recomputed only when setViewModel or invalidateAll marks the flags, so a name change inside the
 * same model object isn't picked up by itself.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.R;

import games.kapow.app.ui.view_models.WelcomeMessageViewModel;
import games.kapow.utils.ui.custom_views.TextViewWithImages;

public class PartialWelcomeMessageLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // The image and message views are found by id at slots 2 and 3, their ids coming from two
        // different R classes.
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(to.talk.droid.R.id.message, 3);
    }

    /**
     * Pending-change bits: 0x1 view model, 0x2 full invalidation. The constructor resets the
     * all-ones start value to 0x2.
     */
    private long mDirtyFlags = -1L;


    public final ImageView image;
    private final LinearLayout boundView0;
    public final TextViewWithImages message;
    public final TextView messageTitle;


    private WelcomeMessageViewModel mViewModel;

    public PartialWelcomeMessageLayoutBinding(DataBindingComponent bindingComponent, 
            View root) {
        super(bindingComponent, root, 0
        );
        // The layout has 4 views; slot 0 is the root and slot 1 the title, the only bound child.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.message = (TextViewWithImages) bindings[3];
        this.messageTitle = (TextView) bindings[1];
        this.messageTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 56 is the view model variable; any other id returns false.
        if (56 == variableId) {
            setViewModel((WelcomeMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(WelcomeMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This is the only setter. 0x1 falls inside the 0x3 mask that executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFirstName = null;
        String messageTitleJavaLangStringFormatMessageTitleResourcesGetStringMessageTitleValueViewModelGetFirstName = null;
        WelcomeMessageViewModel viewModel = mViewModel;

        // 0x3 covers both bits. With a null model the first-name argument is null, but the format
        // is still applied and the title still set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }


                // format the welcome title resource with ViewModel.firstName
                messageTitleJavaLangStringFormatMessageTitleResourcesGetStringMessageTitleValueViewModelGetFirstName = String.format(messageTitle.getResources().getString(2131362188), viewModelFirstName);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.messageTitle, messageTitleJavaLangStringFormatMessageTitleResourcesGetStringMessageTitleValueViewModelGetFirstName);
        }
    }
    public static PartialWelcomeMessageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's variant 0 fails with a RuntimeException.
        if (!"layout/partial_welcome_message_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialWelcomeMessageLayoutBinding(bindingComponent, view);
    }
}

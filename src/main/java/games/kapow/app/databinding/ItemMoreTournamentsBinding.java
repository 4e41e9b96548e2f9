/*
 * Binds one "more tournaments" tile: a count label, a tinted icon, and a clickable rounded
 * wrapper. setViewModel or invalidateAll marks dirty bits and requests a rebind; executeBindings
 * then refreshes the label text from the view model's count. Styling and the click listener are
 * applied only on a full invalidation. A click is routed through mCallback63 to
 * _internalCallbackOnClick, which forwards it to the view model's onClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.ui.view_models.MoreTournamentsItemViewModel;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import to.talk.droid.R;

public class ItemMoreTournamentsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final FrameLayout wrapper;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    /**
     * Created with source id 1, it forwards wrapper clicks to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback63;

    private MoreTournamentsItemViewModel mViewModel;
    /**
     * 0x1 marks a new view model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemMoreTournamentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.wrapper = (FrameLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first bind can attach it to the wrapper.
        mCallback63 = new OnClickListener(this, 1);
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
        // 56 is the id setViewModel also reports; other ids return false.
        if (56 == variableId) {
            setViewModel((MoreTournamentsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MoreTournamentsItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCount = 0;
        String countText = null;
        MoreTournamentsItemViewModel viewModel = mViewModel;

        // A null view model leaves the count at 0, so the label still shows the formatted text
        // with 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelCount = viewModel.getCount();
                }

                // The string resource is used as a format pattern with the boxed count as its one
                // argument, so a getCount of 3 fills in 3.
                countText = String.format(mboundView1.getResources().getString(2131362029), Integer.valueOf(viewModelCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, countText);
        }
        // Only full invalidation reaches this block, so a later setViewModel alone updates just
        // the text and keeps the tint, background and listener.
        if ((dirtyFlags & 0x2L) != 0) {
            ImageViewBindingAdapters.tintImage(this.mboundView2, getColorFromResource(mboundView2, 2131755118));
            ViewBindingAdapter.setBackground(this.wrapper, BackgroundGenerator.getSolidRectWithRoundedCorners(wrapper, ViewDataBinding.getColorFromResource(wrapper, R.color.grey), 4.0d));
            this.wrapper.setOnClickListener(mCallback63);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MoreTournamentsItemViewModel viewModel = mViewModel;
        // The field is read at click time, so a click after setViewModel(null) does nothing.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

    public static ItemMoreTournamentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or a RuntimeException is thrown.
        if (!"layout/item_more_tournaments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreTournamentsBinding(bindingComponent, view);
    }
}

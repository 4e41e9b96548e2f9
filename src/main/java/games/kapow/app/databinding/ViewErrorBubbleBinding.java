/*
 * Shows an error bubble from a BubbleViewModel, whose observable message, visibility flag and icon
 * drive a text view, the root layout's visibility and an image view. Changes to the model or its
 * observables set bits in mDirtyFlags and request a rebind, and executeBindings clears those bits
 * and updates only the affected views. Each observable is registered under a local id, 0 to 2, and
 * onFieldChange maps that id back to its bit.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.BubbleViewModel;

public class ViewErrorBubbleBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private BubbleViewModel mBubble;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the message, visibility and icon observables, 0x8 the bubble
     * model and 0x10 a full refresh; -1 keeps every bit set until the constructor runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    public ViewErrorBubbleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        // Three local observable ids, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);

        // Three views: index 0 is the root layout, 1 the icon and 2 the message.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);

        this.icon = (ImageView)bindings[1];
        this.icon.setTag(null);

        this.rootView = (LinearLayout)bindings[0];
        this.rootView.setTag(null);

        this.message = (TextView)bindings[2];
        this.message.setTag(null);
        this.setRootTag(root);

        // Schedules the first pass so the views reflect the state before any bubble is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full refresh updates all three
            // views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;
        // Only this variable id is accepted; it is the same id that setBubble passes to
        // notifyPropertyChanged.
        if (6 == variableId) {
            this.setBubble((BubbleViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBubble(@Nullable final BubbleViewModel Bubble) {

        this.mBubble = Bubble;
        synchronized (this) {
            // Setting the bubble marks bit 0x8, which every view mask includes, so all three
            // observables are re-read and re-registered.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {

        boolean result;

        // Case numbers are the ids given to updateRegistration: 0 message, 1 visibility, 2 icon.
        switch (localFieldId) {

            case 0:
                result = this.onChangeMessage((ObservableField)object, fieldId);
                break;
            case 1:
                result = this.onChangeIsVisible((ObservableBoolean)object, fieldId);
                break;
            case 2:
                result = this.onChangeIcon((ObservableInt)object, fieldId);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onChangeMessage(@Nullable final ObservableField<String> message, final int fieldId) {

        // Only field id 0 marks the message bit; other ids return false.
        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeIsVisible(@Nullable final ObservableBoolean isVisible, final int fieldId) {

        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeIcon(@Nullable final ObservableInt icon, final int fieldId) {

        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step lets a change during binding set new bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String bubbleMessageGet = null;
        boolean bubbleIsVisibleGet = false;
        int bubbleIconGet = 0;
        ObservableField<String> bubbleMessage = null;
        final BubbleViewModel bubble = this.mBubble;
        ObservableBoolean bubbleIsVisible = null;
        ObservableInt bubbleIcon = null;
        int bubbleIsVisibleViewVISIBLEViewGONE = 0;
        // 0x1F spans every input bit, so the model is read whenever anything is dirty.
        if ((0x0000001FL & dirtyFlags) != 0) {

            if ((0x00000019L & dirtyFlags) != 0) {

                if (bubble != null) {
                    // read bubble.message
                    bubbleMessage = bubble.getMessage();
                }
                // Registers the message observable under id 0 so its changes return as bit 0x1.
                this.updateRegistration(0, bubbleMessage);

                if (bubbleMessage != null) {
                    // read bubble.message.get()
                    bubbleMessageGet = bubbleMessage.get();
                }
            }
            if ((0x0000001AL & dirtyFlags) != 0) {

                if (bubble != null) {
                    // read bubble.isVisible
                    bubbleIsVisible = bubble.isVisible();
                }
                // Registers the visibility observable under id 1, which onFieldChange maps to bit
                // 0x2.
                this.updateRegistration(1, bubbleIsVisible);

                if (bubbleIsVisible != null) {
                    // read bubble.isVisible.get()
                    bubbleIsVisibleGet = bubbleIsVisible.get();
                }
                // Records the chosen branch in the local copy only.
                if ((0x0000001AL & dirtyFlags) != 0) {
                    if (bubbleIsVisibleGet) {
                        dirtyFlags |= 0x00000040L;
                    } else {
                        dirtyFlags |= 0x00000020L;
                    }
                }

                // A missing bubble or observable leaves the flag false, so the whole bubble is
                // hidden.
                bubbleIsVisibleViewVISIBLEViewGONE = bubbleIsVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((0x0000001CL & dirtyFlags) != 0) {

                if (bubble != null) {
                    // read bubble.icon
                    bubbleIcon = bubble.getIcon();
                }
                // Registers the icon observable under id 2; without a bubble or icon the resource
                // id stays 0.
                this.updateRegistration(2, bubbleIcon);

                if (bubbleIcon != null) {
                    // read bubble.icon.get()
                    bubbleIconGet = bubbleIcon.get();
                }
            }
        }
        if ((0x0000001CL & dirtyFlags) != 0) {
            // The icon is set from a resource id on every icon, model or full refresh change.
            this.icon.setImageResource(bubbleIconGet);
        }
        if ((0x0000001AL & dirtyFlags) != 0) {
            // Visibility is applied to the root layout, so the icon and message are shown or
            // hidden together.
            this.rootView.setVisibility(bubbleIsVisibleViewVISIBLEViewGONE);
        }
        if ((0x00000019L & dirtyFlags) != 0) {
            // The message text is null when no bubble or message observable is present.
            TextViewBindingAdapter.setText(this.message, bubbleMessageGet);
        }
    }

    @NonNull
    public static ViewErrorBubbleBinding bind(@NonNull final View view, @NonNull final DataBindingComponent bindingComponent) {

        // Binding fails with a RuntimeException unless the root view carries this layout's tag.
        if (!"layout/view_error_bubble_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewErrorBubbleBinding(bindingComponent, view);
    }
}

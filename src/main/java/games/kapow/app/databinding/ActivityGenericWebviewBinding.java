/*
 * Binds a GenericWebViewModel to a LinearLayout holding an included toolbar and a KapowWebView:
 * the model's title observable drives the toolbar title and its url observable drives the web
 * view's URI. Listeners on the url, the title and the toolbar each set their own bit in
 * mDirtyFlags, as do setting the model and invalidateAll. executeBindings snapshots and clears the
 * bits, re-reads only the observables whose masks match, pushes those values to the views, then
 * executes the toolbar's bindings.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.GenericWebViewModel;
import games.kapow.utils.ui.custom_views.KapowWebView;

public class ActivityGenericWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private GenericWebViewModel mViewModel;
    /**
     * Bits: 1 url changed, 2 title changed, 4 toolbar changed, 8 new view model, 16 full
     * invalidate.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final ToolbarBinding toolbar;
    public final KapowWebView webView;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{2131034285});
        // No id table: the web view is bound at index 1 and the toolbar include at index 2.
        sViewsWithIds = null;
    }

    public ActivityGenericWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, url, title and the toolbar binding, matching onFieldChange cases
        // 0 to 2.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        this.webView = (KapowWebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside masks 25, 26 and 27, so a full invalidate refreshes both url and
            // title.
            this.mDirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((GenericWebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GenericWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Tells listeners of this binding that property 56 changed, then schedules a rebind.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public GenericWebViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUrl((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2:
                // The included toolbar binding is itself observed through slot 2.
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUrl(ObservableField<String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 lies outside masks 25 and 26, so a toolbar change re-reads nothing here;
                // executeBindingsOn at the end still runs the toolbar's own work.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelUrlGet;
        String viewModelTitleGet;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GenericWebViewModel viewModel = this.mViewModel;
        // Mask 27 is bits 1, 2, 8 and 16, which covers anything that can change the url or the
        // title.
        if ((27 & dirtyFlags) != 0) {
            ObservableField<String> viewModelUrl = null;
            ObservableField<String> viewModelTitle = null;
            viewModelUrlGet = null;
            viewModelTitleGet = null;
            // Example: a title change leaves dirtyFlags at 2; 2 & 25 is 0, so the url is neither
            // re-read nor re-registered, while 2 & 26 is 2, so the title is.
            if ((25 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelUrl = viewModel.getUrl();
                }
                // Re-points slot 0 to the current url observable, so an observable from a replaced
                // view model no longer triggers rebinds.
                updateRegistration(0, viewModelUrl);
                if (viewModelUrl != null) {
                    viewModelUrlGet = viewModelUrl.get();
                }
            }
            if ((26 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        } else {
            // No relevant bit is set: the values stay null, and the masks below keep them from
            // being applied.
            viewModelTitleGet = null;
            viewModelUrlGet = null;
        }
        if ((26 & dirtyFlags) != 0) {
            this.toolbar.setTitle(viewModelTitleGet);
        }
        if ((25 & dirtyFlags) != 0) {
            // A null view model or url reaches setUri as null.
            this.webView.setUri(viewModelUrlGet);
        }
        executeBindingsOn(this.toolbar);
    }

    public static ActivityGenericWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other or missing tag throws.
        if ("layout/activity_generic_webview_0".equals(view.getTag())) {
            return new ActivityGenericWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

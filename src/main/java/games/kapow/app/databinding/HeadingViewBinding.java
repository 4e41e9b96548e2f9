/*
 * Binds a LinearLayout holding a title and a subtitle TextView to a HeadingViewModel. setViewModel
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the binding's lock, reads title, subtitle, text color and drawable resource, and
 * pushes them to the views. The optional text color drives three values: the title text color, and
 * title tint and subtitle colors derived with factors 0.2f and 0.5f, with a color resource used
 * when the model gives none. A null subtitle hides the subtitle view.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.HeadingViewModel;
import games.kapow.utils.ColorUtils;

public class HeadingViewBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private final TextView subtitleView;
  private final TextView titleView;
  /**
   * Bit 0x1 means the view model changed and 0x2 means a full rebind; the initial all-ones value
   * is replaced by 0x2 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;
  private HeadingViewModel mViewModel;

  public HeadingViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Maps three views: index 0 is the root container, 1 the title and 2 the subtitle.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (56 == variableId) {
      setViewModel((HeadingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(HeadingViewModel ViewModel) {
    // The model is stored outside the lock; executeBindings copies it once into a local, so one
    // pass works from a single model.
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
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
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the bits together means a change arriving mid-pass sets fresh bits and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    int titleTextColor = 0;
    int textColorAlpha02 = 0;
    java.lang.String viewModelTitle = null;
    boolean viewModelTextColorHasValue = false;
    int viewModelSubtitleVisibility = 0;
    int viewModelTextColorGetValue = 0;
    java.lang.Integer viewModelTextColor = null;
    Drawable viewModelDrawable = null;
    int titleTintColor = 0;
    int textColorAlpha05 = 0;
    int viewModelDrawableRes = 0;
    int subtitleTextColor = 0;
    java.lang.String viewModelSubtitle = null;
    boolean viewModelTextColorIsNull = false;
    HeadingViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model every value keeps its default: null title, subtitle and color, and
      // drawable resource 0.
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.textColor
        viewModelTextColor = viewModel.getTextColor();
        // read viewModel.drawableRes
        viewModelDrawableRes = viewModel.getDrawableRes();
        // read viewModel.subtitle
        viewModelSubtitle = viewModel.getSubtitle();
      }
      // read viewModel.textColor!=null
      viewModelTextColorHasValue = viewModelTextColor != null;
      // read viewModel.textColor==null
      viewModelTextColorIsNull = viewModelTextColor == null;
      viewModelDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelDrawableRes);
      // read viewModel.subtitle==null
      boolean viewModelSubtitleIsNull = viewModelSubtitle == null;
      if ((dirtyFlags & 0x3L) != 0) {

        // Bits 0x80 and 0x200 request the 0.2f and 0.5f derived colors and are set only for a
        // non-null textColor; 0x40 and 0x100 mark the fallback path.
        if (viewModelTextColorHasValue) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {

        if (viewModelTextColorIsNull) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {

        if (viewModelSubtitleIsNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // read viewModel.subtitle==null ? View.GONE : View.VISIBLE
      viewModelSubtitleVisibility = viewModelSubtitleIsNull ? View.GONE : View.VISIBLE;
    }
    // The mask 0x284 combines bits that are set only when textColor is non-null, so the unboxing
    // below runs only when a color exists.
    if ((dirtyFlags & 0x284L) != 0) {
      viewModelTextColorGetValue = DynamicUtil.safeUnbox(viewModelTextColor);
      // One model color is passed through ColorUtils.getARGBColor twice, with 0.2f for the title's
      // drawable tint and with 0.5f for the subtitle text.
      if ((dirtyFlags & 0x80L) != 0) {
        // read ColorUtils.getARGBColor(viewModel.textColor, 0.2f)
        textColorAlpha02 = ColorUtils.getARGBColor(viewModelTextColorGetValue, 0.2f);
      }
      if ((dirtyFlags & 0x200L) != 0) {
        // read ColorUtils.getARGBColor(viewModel.textColor, 0.5f)
        textColorAlpha05 = ColorUtils.getARGBColor(viewModelTextColorGetValue, 0.5f);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With no model color the title uses the font_light_black color resource; otherwise it uses
      // the unboxed color unchanged.
      if (viewModelTextColorIsNull) {
        // read @color/font_light_black
        titleTextColor = getColorFromResource(titleView, 2131755089);
      } else {
        titleTextColor = viewModelTextColorGetValue;
      }
      if (viewModelTextColorHasValue) {
        titleTintColor = textColorAlpha02;
      } else {
        // Tint 0 is handed to tintDrawables when the model gives no color.
        titleTintColor = 0;
      }
      if (viewModelTextColorHasValue) {
        subtitleTextColor = textColorAlpha05;
      } else {
        // read ColorUtils.getARGBColor(@color/font_light_black, 0.5f)
        subtitleTextColor = ColorUtils.getARGBColor(getColorFromResource(subtitleView, 2131755089), 0.5f);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setDrawableStart(this.titleView, viewModelDrawable);
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
      this.titleView.setTextColor(titleTextColor);
      games.kapow.utils.ui.binding_adapters.TextViewBindingAdapter.tintDrawables(this.titleView, titleTintColor);
      TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
      this.subtitleView.setTextColor(subtitleTextColor);
      // GONE rather than INVISIBLE, so a missing subtitle takes no space in the container.
      this.subtitleView.setVisibility(viewModelSubtitleVisibility);
    }
  }

  public static HeadingViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's marker, so the three casts in the
    // constructor only run on the expected layout.
    if (!"layout/heading_view_0".equals(view.getTag())) {
      throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeadingViewBinding(bindingComponent, view);
  }
}

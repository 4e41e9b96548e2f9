/*
 * Binds a tournament view model to a collapsible description card: a header with an info icon and
 * an arrow, a title, a body text and a wrapper whose background and height follow the tournament.
 * Setters and observable-change callbacks only OR bits into mDirtyFlags and request a rebind, and
 * executeBindings later reads the view model, sets more internal bits to record which branches
 * apply, and writes only the views whose masks match. Bits 0x1 and 0x2 stand for the expanded flag
 * and the tournament field, 0x4 for a new view model and 0x8 for a full invalidation. A header
 * click calls the view model's toggle, which feeds back through the expanded flag.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.TournamentViewModel;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import java.util.Map;

import to.talk.droid.R;

public class ItemTournamentDescriptionBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts and no views that are only looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView arrow;
    public final ImageView infoIcon;
    public final TextView llExpandable;
    private final RelativeLayout headerLayout;
    private final TextView titleView;
    public final LinearLayout wrapper;
    private TournamentViewModel mViewModel;
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    public ItemTournamentDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observables watched here; onFieldChange gets local id 0 for the
        // expanded flag and 1 for the tournament field.
        super(bindingComponent, root, 2);
        // mapBindings collects the 6 tagged views in layout order, and the casts below rely on
        // those indices, with index 0 being the wrapper.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[4];
        // Each view's tag is cleared once it has been mapped, so layout tags do not stay on the
        // views.
        this.arrow.setTag(null);
        this.infoIcon = (ImageView) bindings[2];
        this.infoIcon.setTag(null);
        this.llExpandable = (TextView) bindings[5];
        this.llExpandable.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.wrapper = (LinearLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 falls inside every mask in executeBindings and so
            // already forces every view to be written.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left, including one set after the last executeBindings cleared the flags,
            // means views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false so the caller knows the
        // variable is not handled here.
        if (56 == variableId) {
            setViewModel((TournamentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TournamentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 belongs to both the expanded mask 0xd and the tournament mask 0xe, so a new view
            // model refreshes everything except the one-time setup under 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Each case casts to the type that was registered under that local id in
                // executeBindings.
                return onDescriptionExpandedChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onTournamentChanged((ObservableField<ITournaments>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onDescriptionExpandedChanged(ObservableBoolean ViewModelIsDescriptionExpanded, int fieldId) {
        boolean changed = false;
        // Only field id 0 marks the flag dirty; any other property id is ignored and reported as
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onTournamentChanged(ObservableField<ITournaments> ViewModelTournament, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being written sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsDescriptionExpandedGet = false;
        float viewModelIsDescriptionExpandedArrowRotation = 0;
        String viewModelTournamentThemePrimaryDark = null;
        ObservableBoolean viewModelIsDescriptionExpanded = null;
        ITournaments viewModelTournament = null;
        String viewModelTournamentThemePrimaryNormal = null;
        Map<String, String> viewModelTournamentDescription = null;
        Drawable wrapperAndroidDrawableDrawable = null;
        ObservableField<ITournaments> viewModelTournament1 = null;
        float descriptionStateWrapperHeight = 0;
        boolean viewModelTournamentDescriptionEmpty = false;
        boolean viewModelTournamentDescriptionNotNull = false;
        String bodyText = null;
        String titleText = null;
        boolean viewModelTournamentDescriptionBodyEmpty = false;
        boolean viewModelTournamentDescriptionBodyNotEmpty = false;
        String viewModelTournamentDescriptionBody = null;
        String viewModelTournamentDescriptionTitle = null;
        boolean expandedWithDescription = false;
        int arrowVISIBLEGONE = 0;
        int descriptionStateLlExpandableVISIBLEGONE = 0;
        Tournament.Theme viewModelTournamentTheme = null;

        TournamentViewModel viewModel = mViewModel;
        if ((0xfL & dirtyFlags) != 0) {

            if (viewModel != null) {
                // read viewModel.isDescriptionExpanded
                viewModelIsDescriptionExpanded = viewModel.isDescriptionExpanded();
            }
            // Registration happens even when the observable is null, so a previous view model's
            // expanded flag stops triggering rebinds.
            updateRegistration(0, viewModelIsDescriptionExpanded);

            if (viewModelIsDescriptionExpanded != null) {
                // read viewModel.isDescriptionExpanded.get()
                viewModelIsDescriptionExpandedGet = viewModelIsDescriptionExpanded.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelIsDescriptionExpandedGet) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelIsDescriptionExpandedGet) {
                    // 0x200000 means expanded; the block at 250 uses it to read whether a
                    // description exists.
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.isDescriptionExpanded.get() ? 180f : 0f
                viewModelIsDescriptionExpandedArrowRotation = ((viewModelIsDescriptionExpandedGet) ? (180f) : (0f));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tournament
                    viewModelTournament1 = viewModel.getTournament();
                }
                // Keeps listening to the tournament field of the current view model, dropping any
                // older one.
                updateRegistration(1, viewModelTournament1);

                if (viewModelTournament1 != null) {
                    // read viewModel.tournament.get()
                    viewModelTournament = viewModelTournament1.get();
                }

                if (viewModelTournament != null) {
                    // read viewModel.tournament.get().Description
                    viewModelTournamentDescription = viewModelTournament.getDescription();
                    // read viewModel.tournament.get().Theme
                    viewModelTournamentTheme = viewModelTournament.getTheme();
                }

                // read viewModel.tournament.get().Description == null
                viewModelTournamentDescriptionEmpty = (viewModelTournamentDescription) == (null);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelTournamentDescriptionEmpty) {
                        // For a missing description the 0x80, 0x2000 and 0x80000 bits are set;
                        // otherwise 0x40, 0x1000 and 0x40000 mark that body and title must be read
                        // below.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                if (viewModelTournamentTheme != null) {
                    // read viewModel.tournament.get().Theme.PrimaryDark
                    viewModelTournamentThemePrimaryDark = viewModelTournamentTheme.getPrimaryDark();
                    // read viewModel.tournament.get().Theme.PrimaryNormal
                    viewModelTournamentThemePrimaryNormal = viewModelTournamentTheme.getPrimaryNormal();
                }

                // Theme colors come from the tournament theme and stay null when the tournament or
                // theme is null, and each is passed to ColorUtils.parseColor either way.
                int colorUtilsParseColorViewModelTournamentThemePrimaryDark = ColorUtils.parseColor(viewModelTournamentThemePrimaryDark);
                int colorUtilsParseColorViewModelTournamentThemePrimaryNormal = ColorUtils.parseColor(viewModelTournamentThemePrimaryNormal);
                wrapperAndroidDrawableDrawable = BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(wrapper, colorUtilsParseColorViewModelTournamentThemePrimaryNormal, colorUtilsParseColorViewModelTournamentThemePrimaryDark, 4.0, 2.0);
            }
        }
        // Runs when the description exists or the card is expanded; with only the expanded flag
        // dirty the 0xe block is skipped, so the tournament and description are read again here.
        if ((dirtyFlags & 0x241040L) != 0) {

            if (viewModel != null) {
                // read viewModel.tournament
                viewModelTournament1 = viewModel.getTournament();
            }
            updateRegistration(1, viewModelTournament1);

            if (viewModelTournament1 != null) {
                // read viewModel.tournament.get()
                viewModelTournament = viewModelTournament1.get();
            }

            if (viewModelTournament != null) {
                // read viewModel.tournament.get().Description
                viewModelTournamentDescription = viewModelTournament.getDescription();
            }
            if ((dirtyFlags & 0x40040L) != 0) {
                if (viewModelTournamentDescription != null) {
                    // read viewModel.tournament.get().Description.get("body")
                    viewModelTournamentDescriptionBody = viewModelTournamentDescription.get("body");
                }
                // Body emptiness is only needed for the arrow, so it is computed only when the
                // description exists.
                if ((dirtyFlags & 0x40000L) != 0) {
                    viewModelTournamentDescriptionBodyEmpty = TextUtils.isEmpty(viewModelTournamentDescriptionBody);
                }
            }
            // The title is read only when a description is present, since 0x1000 comes only from
            // the non-null branch.
            if ((dirtyFlags & 0x1000L) != 0 && viewModelTournamentDescription != null) {
                // read viewModel.tournament.get().Description.get("title")
                viewModelTournamentDescriptionTitle = viewModelTournamentDescription.get("title");
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                // read !(viewModel.tournament.get().Description == null)
                viewModelTournamentDescriptionNotNull = viewModelTournamentDescription != null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A missing description gives empty strings rather than null, so the text views are
            // cleared.
            bodyText = viewModelTournamentDescriptionEmpty ? "" : viewModelTournamentDescriptionBody;
            titleText = viewModelTournamentDescriptionEmpty ? "" : viewModelTournamentDescriptionTitle;

            // read (viewModel.tournament.get().Description == null) || TextUtils.isEmpty(viewModel.tournament.get().Description.get("body"))
            boolean hideArrow = viewModelTournamentDescriptionEmpty ? true : viewModelTournamentDescriptionBodyEmpty;
            if ((dirtyFlags & 0xeL) != 0) {
                if (hideArrow) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            arrowVISIBLEGONE = ((hideArrow) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // read isDescriptionExpanded ? !(viewModel.tournament.get().Description == null) : false
            expandedWithDescription = ((viewModelIsDescriptionExpandedGet) ? (viewModelTournamentDescriptionNotNull) : (false));
            if ((dirtyFlags & 0xfL) != 0) {
                if (expandedWithDescription) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // Reads the body again because the block at 250 reads it only when 0x40 or 0x40000 is set,
        // which an expand-only change does not set.
        if ((dirtyFlags & 0x20000L) != 0) {

            if (viewModel != null) {
                // read viewModel.tournament
                viewModelTournament1 = viewModel.getTournament();
            }
            updateRegistration(1, viewModelTournament1);

            if (viewModelTournament1 != null) {
                // read viewModel.tournament.get()
                viewModelTournament = viewModelTournament1.get();
            }

            if (viewModelTournament != null) {
                // read viewModel.tournament.get().Description
                viewModelTournamentDescription = viewModelTournament.getDescription();
            }

            if (viewModelTournamentDescription != null) {
                // read viewModel.tournament.get().Description.get("body")
                viewModelTournamentDescriptionBody = viewModelTournamentDescription.get("body");
            }

            viewModelTournamentDescriptionBodyNotEmpty = !TextUtils.isEmpty(viewModelTournamentDescriptionBody);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // read isDescriptionExpanded ? !(viewModel.tournament.get().Description == null) && !TextUtils.isEmpty(viewModel.tournament.get().Description.get("body")) : false
            boolean showDescription = ((expandedWithDescription) ? (viewModelTournamentDescriptionBodyNotEmpty) : (false));

            if ((dirtyFlags & 0xfL) != 0) {
                if (showDescription) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }

            // The wrapper height resource is chosen by the same condition that shows or hides the
            // body text.
            descriptionStateWrapperHeight = ((showDescription) ? (wrapper.getResources().getDimension(R.dimen.wrap_content)) : (wrapper.getResources().getDimension(2131493070)));
            if (showDescription) {
                descriptionStateLlExpandableVISIBLEGONE = View.VISIBLE;
            }
            else {
                descriptionStateLlExpandableVISIBLEGONE = View.GONE;
            }
        }
        if ((0xdL & dirtyFlags) != 0) {
            // The rotation is applied only on API 11 and above; older versions keep the arrow
            // unrotated.
            if (getBuildSdkInt() >= 11) {
                arrow.setRotation(viewModelIsDescriptionExpandedArrowRotation);
            }
        }
        // Tints and the header click listener are set only on full invalidation, not when the view
        // model changes, since they depend on nothing in it.
        if ((0x8L & dirtyFlags) != 0) {
            ImageViewBindingAdapters.tintImage(this.arrow, getColorFromResource(arrow, R.color.white));
            ImageViewBindingAdapters.tintImage(this.infoIcon, getColorFromResource(infoIcon, R.color.white));
            this.headerLayout.setOnClickListener(clickCallback);
        }
        if ((0xeL & dirtyFlags) != 0) {
            // Text, arrow visibility and background depend only on the tournament, so they follow
            // mask 0xe and are skipped when only the expanded flag changed.
            this.arrow.setVisibility(arrowVISIBLEGONE);
            TextViewBindingAdapter.setText(this.llExpandable, bodyText);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            ViewBindingAdapter.setBackground(this.wrapper, wrapperAndroidDrawableDrawable);
        }
        if ((0xfL & dirtyFlags) != 0) {
            this.llExpandable.setVisibility(descriptionStateLlExpandableVISIBLEGONE);
            // Body visibility and wrapper height depend on both the expanded flag and the
            // tournament, hence the full 0xf mask.
            ViewBindingAdapters.setHeight(this.wrapper, descriptionStateWrapperHeight);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        TournamentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The source id is not checked because the header is the only view with a click
            // callback.
            viewModel.toggleDescriptionExpand();
        }
    }

    public static ItemTournamentDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must be this layout's tag; any other tag throws before the view is
        // mapped, so a wrong view cannot be bound.
        if (!"layout/item_tournament_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentDescriptionBinding(bindingComponent, view);
    }
}

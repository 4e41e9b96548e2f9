/*
 * Binds a TournamentLeaderboardListViewModel to a leaderboard item made of a wrapper layout, three
 * texts and a RecyclerView of rows. setViewModel and changes to the view model's three observables
 * (subscriber count, list, tournament) each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, clears them and refreshes only the views
 * whose inputs changed. The tournament's leaderboardFinalized and status decide the title, the top
 * margin of the list and whether the player-count and notice texts are shown. Every read or write
 * of mDirtyFlags happens under the binding's own lock.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.TournamentLeaderboardListViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import java.text.NumberFormat;
import java.util.Locale;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ItemTournamentLeaderboardsBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	public final RecyclerView leaderboardList;
	private final TextView mboundView1;
	private final TextView mboundView2;
	private final TextView mboundView3;
	public final LinearLayout wrapper;
	private TournamentLeaderboardListViewModel mViewModel;
	// all bits set so that every binding starts out dirty
	private long mDirtyFlags = 0xffffffffffffffffL;

	public ItemTournamentLeaderboardsBinding(DataBindingComponent bindingComponent, View root) {
		// The 3 makes the base class track three observable fields, matching local field ids 0 to
		// 2 in onFieldChange.
		super(bindingComponent, root, 3);
		// Collects the five tagged views into an array by index: 0 is the wrapper, 1 to 3 are the
		// texts and 4 is the list.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.leaderboardList = (RecyclerView) bindings[4];
		this.leaderboardList.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.wrapper = (LinearLayout) bindings[0];
		this.wrapper.setTag(null);
		setRootTag(root);
		// invalidate
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the constructor's all-ones value with just 0x10. Every mask in
			// executeBindings includes 0x10, so the next pass rebinds every view, including the
			// layout manager setup that only 0x10 triggers.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including one set while a pass was running.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 56 is accepted, the same id that setViewModel announces. Any other id returns
		// false, so the caller knows this binding has no such variable.
		if (56 == variableId) {
			setViewModel((TournamentLeaderboardListViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(TournamentLeaderboardListViewModel ViewModel) {
		// Bit 0x8 appears in masks 0x19, 0x1a and 0x1c, so a new view model refreshes the count
		// text, the adapter and the tournament views. It does not redo the 0x10-only layout
		// manager setup.
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local ids follow the updateRegistration calls in executeBindings: 0 is the subscriber
		// count, 1 the list and 2 the tournament. Returning true tells the base class to schedule
		// a rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelSubscriberCount((ObservableInt) object, fieldId);
			case 1 :
				return onChangeViewModelList((ObservableList<ItemViewModel>) object, fieldId);
			case 2 :
				return onChangeViewModelTournament((ObservableField<ITournaments>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelSubscriberCount(ObservableInt ViewModelSubscriberCount, int fieldId) {
		// Only fieldId 0 marks the count dirty (bit 0x1). Other ids return false and cause no
		// rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelList(ObservableList<ItemViewModel> ViewModelList, int fieldId) {
		// Bit 0x2 reaches only the adapter block, through mask 0x1a.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelTournament(ObservableField<ITournaments> ViewModelTournament, int fieldId) {
		// Bit 0x4 reaches the margin, title and both visibilities, through mask 0x1c.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking the snapshot and clearing it under the lock means a change that arrives
			// mid-pass sets fresh bits and leads to another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults hold when the view model or an observable is null. For example, with no
		// view model the leaderboard counts as not finalized and the count as 0.
		boolean viewModelTournamentLeaderboardFinalized = false;
		int finalizedVisibility = 0;
		ITournaments viewModelTournamentGet = null;
		int pendingVisibility = 0;
		String totalPlayersText = null;
		Tournament.Status viewModelTournamentStatus = null;
		int viewModelSubscriberCountGet = 0;
		boolean viewModelTournamentStatusNotEnded = false;
		ObservableInt viewModelSubscriberCount = null;
		ObservableList<ItemViewModel> viewModelList = null;
		String titleText = null;
		String statusTitleText = null;
		float leaderboardMarginTop = 0;
		ObservableField<ITournaments> viewModelTournament = null;
		OnItemBindClass<ItemViewModel> viewModelItemBind = null;
		TournamentLeaderboardListViewModel viewModel = mViewModel;

		// Each mask joins one source bit with 0x8 (new view model) and 0x10 (full invalidate):
		// 0x19 covers the count, 0x1a the list and 0x1c the tournament.
		if ((dirtyFlags & 0x1f) != 0) {


			// Example: a count of 12345 formats as "12,345" under US grouping before it is put
			// into the string template. With no view model the count stays 0 and is formatted as
			// "0".
			if ((dirtyFlags & 0x19) != 0) {

					if (viewModel != null) {
						// read viewModel.subscriberCount
						viewModelSubscriberCount = viewModel.getSubscriberCount();
					}
					// Moves local field 0's listener to the current observable so later changes
					// reach onFieldChange.
					updateRegistration(0, viewModelSubscriberCount);


					if (viewModelSubscriberCount != null) {
						// read viewModel.subscriberCount.get()
						viewModelSubscriberCountGet = viewModelSubscriberCount.get();
					}


					// read NumberFormat.getNumberInstance(Locale.US).format(viewModel.subscriberCount.get())
					String formattedSubscriberCount = NumberFormat.getNumberInstance(Locale.US).format(viewModelSubscriberCountGet);
					// read String.format(total players template, formatted subscriber count)
					totalPlayersText = String.format(mboundView2.getResources().getString(2131362162), formattedSubscriberCount);
			}
			if ((dirtyFlags & 0x1a) != 0) {

					if (viewModel != null) {
						// read viewModel.list
						viewModelList = viewModel.getList();
						// read viewModel.itemBind
						viewModelItemBind = viewModel.getItemBind();
					}
					// Registering the list under local id 1 makes additions and removals set bit
					// 0x2 and rebind the adapter.
					updateRegistration(1, viewModelList);
			}
			if ((dirtyFlags & 0x1c) != 0) {

					if (viewModel != null) {
						// read viewModel.tournament
						viewModelTournament = viewModel.getTournament();
					}
					updateRegistration(2, viewModelTournament);


					if (viewModelTournament != null) {
						// read viewModel.tournament.get()
						viewModelTournamentGet = viewModelTournament.get();
					}


					if (viewModelTournamentGet != null) {
						// read viewModel.tournament.get().leaderboardFinalized
						viewModelTournamentLeaderboardFinalized = viewModelTournamentGet.getLeaderboardFinalized();
					}
				// The higher bits set here only mark the chosen branch for this pass and are never
				// written back to mDirtyFlags. A finalized leaderboard sets 0x40, 0x400, 0x1000
				// and 0x10000; otherwise 0x20, 0x200, 0x800 and 0x8000 are set.
				if ((dirtyFlags & 0x1c) != 0) {
					if(viewModelTournamentLeaderboardFinalized) {
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x1000L;
						dirtyFlags |= 0x10000L;
					} else {
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x8000L;
					}
				}


					// read viewModel.tournament.get().leaderboardFinalized ? View.VISIBLE : View.GONE
					finalizedVisibility = ((viewModelTournamentLeaderboardFinalized) ? (View.VISIBLE) : (View.GONE));
					// top margin of the list depends on whether the leaderboard is finalized
					if (viewModelTournamentLeaderboardFinalized) {
						// The finalized and unfinalized states read different dimension resources.
						// getDimension returns the value in pixels.
						leaderboardMarginTop = leaderboardList.getResources().getDimension(2131493048);
					} else {
						leaderboardMarginTop = leaderboardList.getResources().getDimension(2131493055);
					}
			}
		}
		// Bits 0x200 and 0x800 are set only in the not-finalized branch, so the status is read
		// only then. A null tournament gives a null status, which counts as not ENDED.
		if ((dirtyFlags & 0xa00) != 0) {

					if (viewModelTournamentGet != null) {
						// read viewModel.tournament.get().status
						viewModelTournamentStatus = viewModelTournamentGet.getStatus();
					}


					// read viewModel.tournament.get().status != Tournament.Status.ENDED
					viewModelTournamentStatusNotEnded = (viewModelTournamentStatus) != (Tournament.Status.ENDED);
				if ((dirtyFlags & 0x800) != 0) {
					// These bits are local markers only. The title text itself is chosen in the
					// next block.
					if(viewModelTournamentStatusNotEnded) {
						dirtyFlags |= 0x4000L;
					} else {
						dirtyFlags |= 0x2000L;
					}
				}
				if ((dirtyFlags & 0x800) != 0) {
					// A tournament that has not ended gets one title string and an ended one gets
					// the other.
					if (viewModelTournamentStatusNotEnded) {
						statusTitleText = mboundView1.getResources().getString(2131361918);
					} else {
						statusTitleText = mboundView1.getResources().getString(2131362078);
					}
				}
		}
		if ((dirtyFlags & 0x1c) != 0) {
			boolean hideNotice;
			// The notice is hidden when the leaderboard is finalized or the tournament has not
			// ended. Example: status ENDED with finalized false gives hideNotice false, so the
			// notice is VISIBLE, the player-count text is GONE and the title uses the ended
			// string.
			if(viewModelTournamentLeaderboardFinalized) {
				hideNotice = true;
			}
			else {
				hideNotice = viewModelTournamentStatusNotEnded;
			}
			if(viewModelTournamentLeaderboardFinalized) {
				// A finalized leaderboard always shows this fixed title, whatever the status.
				titleText = mboundView1.getResources().getString(2131362191);
			}
			else {
				titleText = statusTitleText;
			}
				if ((dirtyFlags & 0x1c) != 0) {
					if(hideNotice) {
						dirtyFlags |= 0x100L;
					} else {
						dirtyFlags |= 0x80L;
					}
				}


					if(hideNotice) {
						pendingVisibility = View.GONE;
					}
					else {
						pendingVisibility = View.VISIBLE;
					}
		}
		if ((dirtyFlags & 0x1c) != 0) {
			// All four tournament-driven updates sit under one mask, so the margin, title and both
			// visibilities change together.
			ViewBindingAdapters.setLayoutMarginTop(this.leaderboardList, leaderboardMarginTop);
			TextViewBindingAdapter.setText(this.mboundView1, titleText);
			this.mboundView2.setVisibility(finalizedVisibility);
			this.mboundView3.setVisibility(pendingVisibility);
		}
		if ((dirtyFlags & 0x10) != 0) {
			// This runs only when 0x10 is set, so only after invalidateAll. Nested scrolling is
			// switched off for the list.
			BindingRecyclerViewAdapters.setLayoutManager(this.leaderboardList, LayoutManagers.linear());
			RecyclerViewBindingAdapters.setNestedScrollingEnabled(this.leaderboardList, false);
		}
		if ((dirtyFlags & 0x1a) != 0) {
			// The adapter is bound again whenever the list, the item binding or the view model
			// changes.
			BindingRecyclerViewAdapters.setAdapter(this.leaderboardList, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
		if ((dirtyFlags & 0x19) != 0) {
			// A count change updates only this text. Its visibility depends on the tournament bits
			// alone.
			TextViewBindingAdapter.setText(this.mboundView2, totalPlayersText);
		}
	}

	public static ItemTournamentLeaderboardsBinding bind(View view, DataBindingComponent bindingComponent) {
		// Only a view carrying this layout's tag is accepted. Any other tag, or none, throws
		// before a binding is built.
		if (!"layout/item_tournament_leaderboards_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemTournamentLeaderboardsBinding(bindingComponent, view);
	}

}

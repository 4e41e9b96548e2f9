/*
 * Shows the user's inbox of social items in a list and keeps it current. Dependencies are injected
 * in onCreate. onCreateView builds the data-bound layout and a SocialItemAdapter, whose observer
 * drives the empty-state flag. onStart loads the first page, subscribes to inbox updates and
 * installs a scroll listener that appends further pages, and onStop unsubscribes. An updated item
 * reloads the whole list while the fragment is visible, and visibility changes start or stop an
 * ALERTS screen session.
 */
package games.kapow.app.ui.fragments;

import android.database.DataSetObserver;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import games.kapow.alerts.TemplateService;
import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.databinding.FragmentNotificationsBinding;
import games.kapow.base_ui.BaseFragment;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.notification_center.NotificationCenterService;
import games.kapow.notification_center.SocialItem;
import games.kapow.notification_center.SocialItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class NotificationsFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getTrimmer(NotificationsFragment.class.getSimpleName());

    TemplateService templateService;
    NotificationCenterService notificationCenterService;

    /**
     * Holds the pending first-page load so that a newer refresh can cancel it; this way only the
     * latest refresh clears and refills the adapter.
     */
    private Disposable refreshListDisposable;

    private FragmentNotificationsBinding binding;
    private SocialItemAdapter adapter;

    TimedEventDoorUtils timedEventDoorUtils;

    /**
     * Kept in a final field so that onStop can remove the same listener instance that onStart
     * registered.
     */
    private final NotificationCenterService.SocialItemListener inboxListener = new NotificationCenterService.SocialItemListener() {
        @Override
        public void onItemUpdate(SocialItem socialItem) {
            // Updates that arrive while the fragment is not visible are dropped; onStart reloads
            // the list anyway.
            if (isVisible()) {
                refreshList();
            }
        }

        @Override
        public void onCountChange() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KapowApplication.getUserComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        // Starts in the empty state because the adapter has no items until the first load
        // finishes; the observer below sets the flag again on every data change.
        binding.setIsEmpty(true);
        adapter = new SocialItemAdapter(getActivity(), templateService);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (adapter.isEmpty()) {
                    binding.setIsEmpty(true);
                } else {
                    binding.setIsEmpty(false);
                }
            }
        });
        binding.list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        notificationCenterService.removeListener(inboxListener);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshList();
        addDeleteOnLongClick();
        notificationCenterService.addNewInboxItemListener(inboxListener);
        binding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            private Disposable getMoreItemsDisposable;
            private int lastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount == 0) {
                    return;
                }

                // Load the next page when scrolling down close to the end of the list
                if (firstVisibleItem > lastFirstVisibleItem && (totalItemCount - (firstVisibleItem + visibleItemCount)) < 5 && (getMoreItemsDisposable == null || getMoreItemsDisposable.isDisposed())) {
                    // Example: with 30 items loaded, the first visible at 20 and 6 visible, 30 -
                    // 26 = 4 is under 5. If the user scrolled down and no page load is pending, 10
                    // more items are requested after item 29, the last one loaded.
                    getMoreItemsDisposable = notificationCenterService.getAndRefreshInboxItemsCache(10, (SocialItem) view.getItemAtPosition(totalItemCount - 1))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(socialItems -> {
                                adapter.addAll(socialItems);
                            }, throwable -> logger.warn("Failed to load more inbox items: " + throwable));
                }
                // Recorded after the check so the next call compares against this position. An
                // equal or smaller value means the user scrolled up or did not move, and no page
                // is loaded.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        timedEventDoorUtils.startScreenSession(EventConstants.Source.ALERTS, null);
    }

    @Override
    public void onHidden() {
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.ALERTS);
        super.onHidden();
    }

    private void addDeleteOnLongClick() {
    }

    private void refreshList() {
        // Cancels an unfinished refresh so its late result cannot clear the list after this newer
        // one.
        if (refreshListDisposable != null && !refreshListDisposable.isDisposed()) {
            refreshListDisposable.dispose();
        }
        refreshListDisposable = notificationCenterService.getAndRefreshInboxItemsCache(10, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(socialItems -> {
                    // Clearing before adding makes a refresh replace the list instead of appending
                    // to it. On error the old items stay and only a warning is logged.
                    adapter.clear();
                    adapter.addAll(socialItems);
                }, throwable -> logger.warn("Failed to load inbox items: " + throwable));
    }
}

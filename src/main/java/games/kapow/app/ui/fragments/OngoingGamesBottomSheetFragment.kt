/*
 * Shows the list of ongoing games in a bottom sheet over GameWebViewActivity and tags its
 * analytics with where the sheet was opened from. newInstance stores the opener name in the
 * arguments. onCreate injects dependencies from the activity's room component and builds the
 * source from that name. Only after that does it let the lazy view model be created with that
 * source. createBinding puts the view model into the layout, and both the close button and any
 * change to the view model's isDismissed property dismiss the sheet, while a timed screen session
 * runs between onResume and onPause.
 */
package games.kapow.app.ui.fragments

import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import games.kapow.app.R
import games.kapow.app.databinding.FragmentOngoingGamesBinding
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.app.ui.view_models.OngoingGamesListViewModel
import games.kapow.app.ui.view_models.OngoingGamesListViewModelFactory
import games.kapow.base_ui.BaseBottomSheetFragment
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OngoingGamesBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    internal lateinit var ongoingGamesListViewModelFactory: OngoingGamesListViewModelFactory
    /**
     * Created on first read with source, so it must not be touched before onCreate assigns source;
     * the first read is the addObserver call at the end of onCreate.
     */
    private val ongoingGamesListViewModel: OngoingGamesListViewModel by lazy {
        ongoingGamesListViewModelFactory.create(source)
    }

    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils


    private var activeRoomChangeDisposable: Disposable? = null

    private lateinit var source: EventConstants.Source

    companion object {
        fun newInstance(openedFrom: String): OngoingGamesBottomSheetFragment {
            return OngoingGamesBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // onCreate reads this back through arguments!!, so a fragment built without
                    // these arguments throws there.
                    putString(EventConstants.SOURCE2, openedFrom)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as GameWebViewActivity).roomComponent!!.inject(this)
        // Fills attrs on the ONGOING_BOTTOMSHEET source with the opener name, e.g.
        // newInstance("x") gives attrs {SOURCE2: "x"}, which then goes into the view model and the
        // screen sessions.
        source = EventConstants.Source.ONGOING_BOTTOMSHEET.apply {
            attrs = mutableMapOf<String, Any>().apply {
                put(EventConstants.SOURCE2, arguments!!.get(EventConstants.SOURCE2))
            }
        }
        lifecycle.addObserver(ongoingGamesListViewModel)
    }

    override fun createBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<FragmentOngoingGamesBinding>(
            LayoutInflater.from(context), R.layout.fragment_ongoing_games,
            null, false
        ).also { dataBinding ->
            dataBinding.viewModel = ongoingGamesListViewModel
            // The safe calls mean a layout without the toolbar or close button simply gets no
            // close listener.
            dataBinding.toolbar?.btnClose?.setOnClickListener { dismiss() }

            ongoingGamesListViewModel.isDismissed
                .addOnPropertyChangedCallback(isDismissedChangedCallback)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        activeRoomChangeDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        timedEventDoorUtils.startScreenSession(source, EventConstants.PrimaryScreen.WEBVIEW.toString())
    }

    override fun onPause() {
        // Stops the session before super.onPause, mirroring onResume, which starts it after super.
        timedEventDoorUtils.stopScreenSession(source)
        super.onPause()
    }

    /**
     * Reacts to every change notification on isDismissed without reading the new value, so any
     * change, whatever it is, closes the sheet.
     */
    private val isDismissedChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            dismiss()
        }
    }

}

/*
 * Presents a bottom sheet for picking friends to invite into a room. The room invite is reported
 * back through resultBridge. The host activity's room component injects every factory. The lazily
 * built view model is created when onCreate registers it as a lifecycle observer, so injection
 * must come first. A completed invite pushes a RoomManager into resultBridge and then dismisses
 * the sheet. Every dismissal, including that one, ends the subject with an error.
 */
package games.kapow.app.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import games.kapow.app.R
import games.kapow.app.databinding.FragmentFriendsListBinding
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.app.ui.handlers.FbLoginHandler
import games.kapow.app.ui.handlers.FbLoginHandlerFactory
import games.kapow.app.ui.handlers.RoomInviteHandlerFactory
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory
import games.kapow.app.ui.view_models.FriendsListBottomSheetViewModel
import games.kapow.app.ui.view_models.FriendsListBottomSheetViewModelFactory
import games.kapow.base_ui.BaseBottomSheetFragment
import games.kapow.electra.models.RoomManager
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class FriendsListBottomSheetFragment : BaseBottomSheetFragment() {
  /**
   * Like maxPlayers, read lazily from arguments set by getInstance; a missing key yields 0 from
   * Bundle.getInt.
   */
  private val minPlayers: Int by lazy {
    arguments!!.getInt("min_players")
  }

  private val maxPlayers: Int by lazy {
    arguments!!.getInt("max_players")
  }

  @Inject
  internal lateinit var fbLoginHandlerFactory: FbLoginHandlerFactory

  /**
   * Created on first use, either while building the view model or in onActivityResult.
   */
  private val fbLoginHandler: FbLoginHandler by lazy {
    fbLoginHandlerFactory.create(activity, this)
  }

  @Inject
  internal lateinit var inviteHandlerFactory: RoomInviteHandlerFactory

  @Inject
  internal lateinit var fbReAuthenticateViewModelFactory: FbReAuthenticateViewModelFactory

  @Inject
  internal lateinit var friendsListBottomSheetViewModelFactory: FriendsListBottomSheetViewModelFactory

  /**
   * The invite callback first emits the chosen room and then dismisses. Subscribers therefore see
   * the RoomManager followed by the "No friends selected" error from onDismiss.
   */
  private val friendsListViewModel: FriendsListBottomSheetViewModel by lazy {
    friendsListBottomSheetViewModelFactory.create(
            inviteHandlerFactory.create(EventConstants.Source.FRIENDS_BOTTOMSHEET) { resultBridge.onNext(it) ; dismiss() },
            minPlayers,
            maxPlayers,
            fbReAuthenticateViewModelFactory.create(fbLoginHandler)
    )
  }

  @Inject
  lateinit var timedEventDoorUtils: TimedEventDoorUtils

  /**
   * Because it is a BehaviorSubject, a late subscriber still receives the most recent RoomManager,
   * or the terminal error.
   */
  val resultBridge: BehaviorSubject<RoomManager> = BehaviorSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Requires the host to be GameWebViewActivity with a non-null roomComponent; otherwise the
    // cast or !! throws before anything is injected.
    val roomComponent = (activity as GameWebViewActivity).roomComponent!!
    roomComponent.inject(this)
    // This first access builds friendsListViewModel, so it has to follow inject.
    lifecycle.addObserver(friendsListViewModel)
  }

  override fun createBinding(): ViewDataBinding {
    val binding = DataBindingUtil.inflate<FragmentFriendsListBinding>(LayoutInflater.from(context), R.layout.fragment_friends_list, null, false)
    binding.viewModel = friendsListViewModel
    binding.toolbar?.btnClose?.setOnClickListener { dismiss() }
    return binding
  }

  override fun onDismiss(dialog: DialogInterface?) {
    // Runs on every dismissal, so the subject terminates even when no room was chosen; once
    // terminated, later onNext calls are ignored.
    resultBridge.onError(Throwable("No friends selected"))
    super.onDismiss(dialog)
  }

  override fun onResume() {
    super.onResume()
    // This session is closed in onPause with the same source key, so each resume/pause pair times
    // one visible span.
    timedEventDoorUtils.startScreenSession(EventConstants.Source.FRIENDS_BOTTOMSHEET, EventConstants.PrimaryScreen.WEBVIEW.toString())
  }

  override fun onPause() {
    timedEventDoorUtils.stopScreenSession(EventConstants.Source.FRIENDS_BOTTOMSHEET)
    super.onPause()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Hands the login result to the Facebook callback manager so that fbLoginHandler can finish a
    // re-authentication started from this sheet.
    fbLoginHandler.callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  companion object {
    /**
     * Both limits travel through the arguments bundle so they survive fragment re-creation.
     */
    fun getInstance(minPlayers: Int, maxPlayers: Int): FriendsListBottomSheetFragment {
      val bundle = Bundle()
      bundle.putInt("min_players", minPlayers)
      bundle.putInt("max_players", maxPlayers)
      return FriendsListBottomSheetFragment().apply { arguments = bundle }
    }
  }

}

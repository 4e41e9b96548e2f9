/*
 * Hosts the friends list screen: it injects its dependencies, builds the friends list view model
 * on first use, binds it to the layout and wires the toolbar back button. The view model and popup
 * manager observe the activity lifecycle. A timed screen session for the friends-list source runs
 * from each resume to the next pause. Activity results go to the login handler's callback manager.
 */
package games.kapow.app.ui.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityYourFriendsBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.handlers.FbLoginHandler
import games.kapow.app.ui.handlers.FbLoginHandlerFactory
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory
import games.kapow.app.ui.view_models.YourFriendsListViewModel
import games.kapow.app.ui.view_models.YourFriendsListViewModelFactory
import games.kapow.base_ui.BaseActivity
import games.kapow.medusa.EventConstants
import games.kapow.medusa.TimedEventDoorUtils
import javax.inject.Inject

class YourFriendsActivity : BaseActivity() {

  @set:Inject
  lateinit var popupManager: PopupManager
  @set:Inject
  lateinit var timedEventDoorUtils: TimedEventDoorUtils
  @set:Inject
  internal lateinit var yourFriendsListViewModelFactory: YourFriendsListViewModelFactory
  @set:Inject
  internal lateinit var fbReAuthenticateViewModelFactory: FbReAuthenticateViewModelFactory
  @set:Inject
  internal lateinit var fbLoginHandlerFactory: FbLoginHandlerFactory

  /**
   * Lazy, so the factory is read only after injection in onCreate; earlier access would hit an
   * uninitialized lateinit property.
   */
  private val fbLoginHandler: FbLoginHandler
    by lazy { fbLoginHandlerFactory.create(this, null) }
  /**
   * Wraps the same fbLoginHandler instance that onActivityResult feeds, so both share one callback
   * manager.
   */
  private val friendsListViewModel: YourFriendsListViewModel
    by lazy {
      yourFriendsListViewModelFactory.create(
        fbReAuthenticateViewModelFactory.create(fbLoginHandler)
      )
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before the observers are added, because reading friendsListViewModel triggers its
    // lazy factories.
    KapowApplication.getUserComponent().plus(ActivityModule(this)).inject(this)

    lifecycle.addObserver(friendsListViewModel)
    lifecycle.addObserver(popupManager)

    val binding = DataBindingUtil.setContentView<ActivityYourFriendsBinding>(
      this@YourFriendsActivity, R.layout.activity_your_friends
    )
    binding.viewModel = friendsListViewModel
    binding.toolbar?.let { it.backButton.setOnClickListener { onBackPressed() } }
  }

  override fun onResume() {
    super.onResume()
    timedEventDoorUtils.startScreenSession(EventConstants.Source.FRIENDS_LIST)
  }

  override fun onPause() {
    // Stopped before super so it pairs with the start in onResume on every resume/pause cycle.
    timedEventDoorUtils.stopScreenSession(EventConstants.Source.FRIENDS_LIST)
    super.onPause()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwarded after super so the handler sees every result, whatever the request code.
    fbLoginHandler.callbackManager.onActivityResult(requestCode, resultCode, data)
  }
}

/*
 * Shows a bottom sheet of games tied to one friend's identifier. getInstance stores that
 * identifier in the fragment arguments, and onCreate injects the view-model factory. createBinding
 * then inflates the layout and binds a games-list view model built by the factory from the
 * identifier. The sheet closes when it is stopped or when the toolbar close button is tapped.
 */
package games.kapow.app.ui.fragments

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.FragmentGamesBottomsheetBinding
import games.kapow.app.ui.view_models.GamesListBottomSheetViewModelFactory
import games.kapow.base_ui.BaseActivity
import games.kapow.base_ui.BaseBottomSheetFragment
import javax.inject.Inject

class GameListBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var gamesListBottomSheetViewModelFactory: GamesListBottomSheetViewModelFactory

    /**
     * Read lazily on its first use, in createBinding; the fragment must come from getInstance, or
     * arguments!! throws.
     */
    private val friendJid: String by lazy { arguments!!.getString(FRIEND_JID_KEY) }

    companion object {
        private const val FRIEND_JID_KEY = "friendJid"

        fun getInstance(friendJid: String): GameListBottomSheetFragment {
            return GameListBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(FRIEND_JID_KEY, friendJid) }
            }
        }
    }

    override fun onStop() {
        // Dismissing with state loss allowed keeps the dismissal from throwing when onStop runs
        // after the host has saved its state.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before createBinding reads
        // gamesListBottomSheetViewModelFactory; the cast requires the host activity to be a
        // BaseActivity.
        KapowApplication.getUserComponent().plus(ActivityModule(activity as BaseActivity)).inject(this)
    }

    override fun createBinding(): ViewDataBinding {
        val fragmentGamesBottomsheetBinding =
            DataBindingUtil.inflate<FragmentGamesBottomsheetBinding>(
                LayoutInflater.from(context),
                R.layout.fragment_games_bottomsheet, null, false
            ).apply {
                gamesList = gamesListBottomSheetViewModelFactory.create(friendJid)
            }

        // The toolbar and its close button are nullable in the binding, so the click listener is
        // set only when both exist.
        fragmentGamesBottomsheetBinding.toolbar?.btnClose?.setOnClickListener { dismiss() }

        return fragmentGamesBottomsheetBinding
    }
}

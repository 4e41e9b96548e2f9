/*
 * Shows one tournament whose id comes from the launching intent's TOURNAMENT_ID_KEY extra, through
 * a view model that the injected factory creates. The window status bar colour follows the view
 * model's statusBarColor. It is set once at creation, then again each time the tournament
 * observable changes, through a callback that is removed in onDestroy. The scroll edge glow and
 * the checked tint of the checkbox take the tournament theme's primaryNormal colour.
 */
package games.kapow.app.ui.activities

import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.widget.CompoundButtonCompat
import games.kapow.app.BR
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityTournamentBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.view_models.TournamentViewModel
import games.kapow.app.ui.view_models.TournamentViewModelFactory
import games.kapow.base_ui.BaseActivity
import games.kapow.utils.ColorUtils
import games.kapow.utils.ui.EdgeGlowUtil
import javax.inject.Inject

class TournamentActivity : BaseActivity() {

    @Inject
    internal lateinit var tournamentViewModelFactory: TournamentViewModelFactory
    /**
     * Lazy, so the factory is used only after injection; the first read is in
     * updateStatusBarColor, after inject in onCreate.
     */
    private val tournamentViewModel: TournamentViewModel by lazy { tournamentViewModelFactory.create(intent.getStringExtra(TOURNAMENT_ID_KEY)) }
    @Inject
    lateinit var popupManager: PopupManager

    private val statusBarColorChangeRegistry by lazy {
        object : Observable.OnPropertyChangedCallback() {
            /**
             * Posting through the main looper applies the colour on the UI thread, whatever thread
             * raised the change.
             */
            private val handler = Handler(Looper.getMainLooper())
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Window.statusBarColor exists only from Lollipop, so older devices keep their
                // default status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handler.post(Runnable {
                        val newStatusBarColor = tournamentViewModel.statusBarColor
                        // Skips the write when the colour hasn't changed.
                        if (window.statusBarColor != newStatusBarColor) {
                            window.statusBarColor = newStatusBarColor
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KapowApplication.getUserComponent().plus(ActivityModule(this)).inject(this)
        lifecycle.addObserver(popupManager)
        // Runs before setContentView and registers the callback first, so changes made after the
        // initial colour is set are still applied.
        updateStatusBarColor()
        val binding = DataBindingUtil.setContentView<ActivityTournamentBinding>(this, R.layout.activity_tournament)
        binding.setVariable(BR.viewModel, tournamentViewModel)
        binding.toolbar?.backButton?.setOnClickListener { onBackPressed() }
        // Requires the tournament to be set when the screen opens; the !! throws if it is null.
        EdgeGlowUtil.setEdgeGlowColor(binding.scrollView, ColorUtils.parseColor(tournamentViewModel.tournament.get()!!.theme.primaryNormal))
        // The first matching spec wins, so unchecked (the negated attribute) maps to grey and
        // checked maps to the theme colour, by index into colors.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(ContextCompat.getColor(applicationContext, R.color.application_color_bluish_grey_200), ColorUtils.parseColor(tournamentViewModel.tournament.get()!!.theme.primaryNormal))
        val myList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(binding.checkBox, myList)
        // Added last, after the view model is bound and styled, so it receives lifecycle events
        // from here on.
        this.lifecycle.addObserver(tournamentViewModel)
    }

    private fun updateStatusBarColor() {
        tournamentViewModel.tournament.addOnPropertyChangedCallback(statusBarColorChangeRegistry)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = tournamentViewModel.statusBarColor
        }
    }

    override fun onDestroy() {
        // Unregisters the callback so the observable doesn't keep this destroyed activity and its
        // window alive.
        tournamentViewModel.tournament.removeOnPropertyChangedCallback(statusBarColorChangeRegistry)
        super.onDestroy()
    }

    companion object {
        const val TOURNAMENT_ID_KEY = "tournamentId"
    }
}

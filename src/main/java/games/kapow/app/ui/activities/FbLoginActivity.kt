/*
 * Shows the onboarding screen with its sign-in button: a three-page carousel bound to a view model
 * built from injected factories. Dependency injection in onCreate must run before the lazy binding
 * and view model are first read. Timed screen sessions follow the visible carousel page: a session
 * starts in onResume, stops in onPause, and swaps when a scroll settles on a new page. A network
 * listener is registered only between onStart and onStop. Each touch and a regained connection can
 * hide the view model's bubble.
 */
package games.kapow.app.ui.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.MotionEvent

import com.yarolegovich.discretescrollview.DiscreteScrollView

import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.ActivityFbLoginBinding
import games.kapow.app.modules.work_manager.SignUpRemindWorker
import games.kapow.app.ui.adapters.CarouselItem
import games.kapow.app.ui.adapters.recycler_view.CarouselAdapter
import games.kapow.app.ui.handlers.FbLoginHandlerFactory
import games.kapow.app.ui.view_models.BubbleViewModel
import games.kapow.app.ui.view_models.BubbleViewModel.State.HIDDEN
import games.kapow.app.ui.view_models.FbLoginViewModel
import games.kapow.app.ui.view_models.FbLoginViewModelFactory
import games.kapow.base_ui.BaseActivity
import games.kapow.medusa.AppsFlyerEventUtils
import games.kapow.medusa.EventConstants.Source
import games.kapow.medusa.TimedEventProteusUtils
import games.kapow.utils.network.NetworkUtils
import games.kapow.utils.network.objects.NetworkListener
import games.kapow.utils.network.objects.NetworkState
import javax.inject.Inject

class FbLoginActivity : BaseActivity() {

    @Inject
    internal lateinit var fbLoginViewModelFactory: FbLoginViewModelFactory

    @Inject
    internal lateinit var fbLoginHandlerFactory: FbLoginHandlerFactory

    @Inject
    lateinit var timedEventProteusUtils: TimedEventProteusUtils

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    internal lateinit var appsFlyerEventUtils: AppsFlyerEventUtils

    /**
     * Lazy, so the first read calls setContentView. That first read happens in onCreate, after
     * injection.
     */
    private val binding: ActivityFbLoginBinding by lazy {
        DataBindingUtil.setContentView<ActivityFbLoginBinding>(this, R.layout.activity_fb_login)
    }

    /**
     * Lazy because the injected factories are not ready until onCreate has run inject. The
     * activity itself is passed to the handler factory.
     */
    internal val fbLoginViewModel: FbLoginViewModel by lazy {
        fbLoginViewModelFactory.create(fbLoginHandlerFactory.create(this, null))
    }

    /**
     * On reconnect, clears the bubble only when it shows a network error. Any other bubble state
     * stays as it is.
     */
    private val networkListener: NetworkListener by lazy {
        object : NetworkListener {
            override fun networkStateChanged(networkState: NetworkState) {
                if (networkState == NetworkState.Connected) {
                    if (fbLoginViewModel.bubbleViewModel.state.get() == BubbleViewModel.State.NETWORK_ERROR) {
                        fbLoginViewModel.bubbleViewModel.state.set(HIDDEN)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KapowApplication.getApplicationComponent().inject(this)

        // This first read of binding creates the content view and the view model together.
        binding.viewModel = fbLoginViewModel

        val carouselView = binding.carouselView
        carouselView.setAdapter(CarouselAdapter(getCarouselItemList()))

        // Reports the page shown on launch, before any scroll has happened.
        appsFlyerEventUtils.sendOnboardingScreenShownEvent(carouselView.getCurrentVisibleScreenNumber())

        // Captured by the listener below so it can tell a real page change from a scroll that
        // settles back on the same page.
        var lastPosition = carouselView.currentPosition

        carouselView.addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<CarouselAdapter.ViewHolder> {
            override fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: CarouselAdapter.ViewHolder?, newCurrent: CarouselAdapter.ViewHolder?) {}

            override fun onScrollStart(currentItemHolder: CarouselAdapter.ViewHolder, adapterPosition: Int) {
            }

            override fun onScrollEnd(currentItemHolder: CarouselAdapter.ViewHolder, adapterPosition: Int) {
                // The event number is one-based: settling on position 0 sends "1". It is sent on
                // every settle, even when the page is unchanged.
                appsFlyerEventUtils.sendOnboardingScreenShownEvent((adapterPosition + 1).toString())
                // Only a real change swaps sessions. For example, going from 0 to 1 stops
                // ONBOARDING_SCREEN1 and starts ONBOARDING_SCREEN2.
                if (adapterPosition != lastPosition) {
                    stopOnBoardingEventScreenSession(lastPosition)
                    startOnBoardingEventScreenSession(adapterPosition)
                    lastPosition = adapterPosition
                }
            }
        })

        SignUpRemindWorker.schedule()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the login handler's callback manager, so a sign-in
        // flow that returns here reaches it.
        fbLoginViewModel.fbLoginHandler.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Any touch anywhere on the screen dismisses a visible bubble. The event is still
        // dispatched normally.
        if (fbLoginViewModel.bubbleViewModel.state.get() != HIDDEN) {
            fbLoginViewModel.bubbleViewModel.state.set(HIDDEN)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()

        networkUtils.addNetworkListener(networkListener)
    }

    override fun onStop() {

        // Unregistered before super.onStop, so no network callback reaches a stopped activity.
        networkUtils.removeNetworkListener(networkListener)

        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the session for whichever page is current when the screen returns to the
        // foreground.
        startOnBoardingEventScreenSession(binding.carouselView.currentPosition)
    }

    override fun onPause() {
        stopOnBoardingEventScreenSession(binding.carouselView.currentPosition)
        super.onPause()
    }

    private fun getCarouselItemList(): List<CarouselItem> {
        val carouselItemArrayList = ArrayList<CarouselItem>()
        // The order of these items fixes the positions 0 to 2 that the session methods map to
        // screens 1 to 3. The !! throws if a drawable cannot be loaded.
        carouselItemArrayList.add(CarouselItem(getString(R.string.many_games), getString(R.string.many_games_description), ContextCompat.getDrawable(applicationContext,
                R.drawable.manygames)!!))
        carouselItemArrayList.add(CarouselItem(getString(R.string.invite_friends), getString(R.string.invite_friends_description), ContextCompat.getDrawable(applicationContext,
                R.drawable.invite)!!))
        carouselItemArrayList.add(CarouselItem(getString(R.string.challenge_friends), getString(R.string.challenge_friends_description), ContextCompat.getDrawable(applicationContext,
                R.drawable.challenge)!!))
        return carouselItemArrayList
    }

    /**
     * Positions outside 0 to 2 match no branch and do nothing.
     */
    internal fun startOnBoardingEventScreenSession(adapterPosition: Int) {
        when (adapterPosition) {
            0 -> timedEventProteusUtils.startScreenSession(Source.ONBOARDING_SCREEN1)
            1 -> timedEventProteusUtils.startScreenSession(Source.ONBOARDING_SCREEN2)
            2 -> timedEventProteusUtils.startScreenSession(Source.ONBOARDING_SCREEN3)
        }
    }

    internal fun stopOnBoardingEventScreenSession(adapterPosition: Int) {
        when (adapterPosition) {
            0 -> timedEventProteusUtils.stopScreenSession(Source.ONBOARDING_SCREEN1)
            1 -> timedEventProteusUtils.stopScreenSession(Source.ONBOARDING_SCREEN2)
            2 -> timedEventProteusUtils.stopScreenSession(Source.ONBOARDING_SCREEN3)
        }
    }
}

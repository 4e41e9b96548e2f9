/*
 * Handles sign-in state, invite data and the setup and teardown around a login. fetchProfile
 * exchanges a Facebook access token and the encrypted device id for a profile and stores it in
 * zeusService. performAfterLoggingIn then builds the user-scoped component, schedules the digest
 * reminder and raises signupCompletedEvent. Invite details pass straight through to
 * onboardingKvStore. The companion's userComponent is created during post-auth setup and read by
 * logoutUser, so logout relies on that setup having run first.
 */
package games.kapow.app.services

import android.content.Context

import com.f2prateek.rx.preferences2.Preference
import com.facebook.AccessToken

import games.kapow.app.KapowApplication
import games.kapow.app.dagger_di.module.UserModule
import games.kapow.app.dagger_di.subcomponents.UserComponent
import games.kapow.app.kv_stores.OnboardingKvStore
import games.kapow.app.modules.work_manager.YourTurnDigestRemindWorker
import games.kapow.auth.AuthProteusClient
import games.kapow.kvstore.KVStoreManager
import games.kapow.kvstore.PreferenceDelegate
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.DeviceIdUtil
import games.kapow.utils.FileIOUtils
import games.kapow.utils.event.Event
import games.kapow.zeus.ZeusProteusClient
import games.kapow.zeus.ZeusService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class OnboardingService constructor(
    private val context: Context,
    private val authProteusClient: AuthProteusClient,
    private val zeusService: ZeusService,
    private val kvStoreManager: KVStoreManager,
    private val onboardingKvStore: OnboardingKvStore
) {

    /**
     * Raised by performAfterLoggingIn, after which all handlers are removed, so a handler
     * registered once is called for at most one signup.
     */
    val signupCompletedEvent = Event<AuthProteusClient.ProfileResponse>("Signup Completed")

    val hasSeenGamesListFragment: Preference<Boolean> = onboardingKvStore.hasVisitedGamesListFragment

    /**
     * The delegate reads and writes the backing preference on each access rather than caching the
     * value.
     */
    var hasSeenEnableAutostartDialog: Boolean by PreferenceDelegate(onboardingKvStore.hasSeenEnableAutoStartDialog)

    fun isSignedIn(): Boolean {
        val userToken: String? = zeusService.userToken
        // A token that is null, empty or whitespace only, such as "  ", counts as signed out.
        return !userToken.isNullOrBlank()
    }

    /**
     * Each of these getters casts the stored value, so a null from the store makes the cast throw
     * instead of returning null.
     */
    fun getInviteDataFetched() = onboardingKvStore.isInviteDataFetched.get() as Boolean

    fun getInvitedRoomJid() = onboardingKvStore.invitedRoomJid.get() as String

    fun getInvitedGameId() = onboardingKvStore.invitedGameId.get() as String

    fun getInvitedGameName() = onboardingKvStore.invitedGameName.get() as String

    fun getInviterProfile() = onboardingKvStore.inviterProfile.get() as ZeusProteusClient.ProfileResponse

    fun getInvitedTournamentId() = onboardingKvStore.invitedTournamentId.get() as String

    fun onRoomInviteDataReceived(roomInviteData: RoomInviteData) {
        onboardingKvStore.onRoomInviteDataReceived(roomInviteData)
    }

    fun onTournamentInviteDataReceived(tournamentInviteData: TournamentInviteData) {
        onboardingKvStore.onTournamentInviteDataReceived(tournamentInviteData)
    }

    fun clearOnboardingInviterInfo() {
        onboardingKvStore.clearInviteData()
    }

    /**
     * The request runs on the io scheduler. doOnSuccess destructures the response in component
     * order and writes it to zeusService before subscribers get the value, so they already see the
     * stored profile. A null name gives null first and last names.
     */
    fun fetchProfile(accessToken: AccessToken): Single<AuthProteusClient.ProfileResponse> {
        return authProteusClient.getOrCreateProfile(
            accessToken.token,
            DeviceIdUtil.getEncryptedDeviceId(context)
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { (jid, imageUri, name, email, mobile, token, currencyCode, country, gender) ->
                zeusService.updateUserProfile(
                    name?.firstName,
                    name?.lastName,
                    jid,
                    gender,
                    email,
                    token,
                    imageUri,
                    currencyCode,
                    country,
                    mobile
                )
            }
    }

    fun performAfterLoggingIn(profile: AuthProteusClient.ProfileResponse) {
        initPostAuthComponents()

        val userComponent = KapowApplication.getUserComponent()
        // The medusa user update is held until the stream is available instead of running right
        // away.
        userComponent.streamConnectionUtils().executeWhenStreamIsAvailable(Runnable {
            userComponent.medusaService().updateUserEntity()
        })

        signupCompletedEvent.raiseEvent(profile)
        // Handlers are removed only after the event is raised, so current subscribers still
        // receive this profile.
        signupCompletedEvent.removeAllEventHandlers()
    }

    fun initPostAuthComponents() {
        KapowApplication.initErrorReporter()
        // Reads the jid from zeusService, so the profile must already be stored, as fetchProfile
        // does on success.
        createUserComponent(zeusService.userJid)

        YourTurnDigestRemindWorker.schedule()
    }

    // Clears all stores and the app's data directory, then terminates the process
    fun logoutUser() {
        // Runs on a background pool because clearing stores and deleting files block.
        ExecutorUtils.onBackgroundPool {
            logger.debug("Beginning to clear data")
            onboardingKvStore.clear()

            kvStoreManager.clearAllStores()

            // The user-scoped services get their logout hooks only after the key-value stores have
            // been cleared.
            userComponent!!.apply {
                kuberService().doOnLogout()
                pontusService().doOnLogout()
                rosterService().doOnLogout()
                gsmService().doOnLogout()
            }
            zeusService.doOnLogout()
            // The parent of cacheDir is the app's data directory. Each child in it is deleted, but
            // the directory itself is kept.
            val internalDataDir = File(context.cacheDir.parent)
            if (internalDataDir.exists()) {
                val children = internalDataDir.list()
                for (child in children) {
                    FileIOUtils.deleteDirOrFileSafely(File(internalDataDir, child))
                }
            }
            // Ending the process also drops in-memory state such as userComponent, so nothing from
            // the old session survives.
            Runtime.getRuntime().exit(0)
        }
    }

    data class RoomInviteData(
        val roomJid: String,
        val gameId: String,
        val gameName: String?,
        val inviterProfile: ZeusProteusClient.ProfileResponse
    )

    data class TournamentInviteData(val tournamentId: String)

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(OnboardingService::class.java.simpleName)

        /**
         * Set only by createUserComponent and exposed to Java as a static getter. It stays null
         * until post-auth setup runs.
         */
        var userComponent: UserComponent? = null
            @JvmStatic get
            private set

        private fun createUserComponent(jid: Jid) {
            // Builds a new subcomponent for this jid and replaces any earlier one.
            userComponent = KapowApplication.getApplicationComponent().plus(UserModule(jid))
            // Calling each accessor creates these services eagerly. Only streamService and
            // streamConnectionUtils are also initialised, with the stream service first.
            userComponent!!.run {
                messagingService()
                autoGameDownloader()
                electraService()
                historyService()
                streamService().init()
                ravenService()
                streamConnectionUtils().init()
                notificationService()
                kratosService()
                notificationCenterService()
                rosterService()
                kuberService()
                pontusService()
                presenceService()
                gsmService()
                feedbackService()
            }
        }

    }

}

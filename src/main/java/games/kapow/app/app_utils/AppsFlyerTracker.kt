package games.kapow.app.app_utils

import android.app.Application

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import games.kapow.app.services.OnboardingService
import games.kapow.config_module.AppConfig
import games.kapow.heracles.HeraclesProteusService
import games.kapow.heracles.models.Game
import games.kapow.zeus.ZeusProteusClient
import games.kapow.zeus.ZeusService

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import to.talk.logging.LoggerFactory

/**
 * Starts AppsFlyer install tracking when the application starts, and keeps the invite that came
 * with the install: when the install's conversion data names a room or a tournament, the invite is
 * stored through OnboardingService, and MainActivity offers it after sign-in. A room invite is kept
 * with the game's name and the inviter's public profile. The dev key is the config's
 * appsflyer.dev-key; while it is empty the SDK sends nothing.
 */
internal class AppsFlyerTracker(
    application: Application,
    private val onboardingService: OnboardingService,
    private val heraclesProteusService: HeraclesProteusService,
    private val zeusService: ZeusService,
    sessionId: String
) : AppsFlyerConversionListener {

    companion object {
        private val logger = LoggerFactory.getTrimmer(AppsFlyerTracker::class.java.simpleName)

        // The invite link's parameters, as the conversion data carries them.
        private const val ROOM_JID = "room_jid"
        private const val GAME_ID = "game_id"
        private const val INVITER_GUID = "inviter_guid"
        private const val TOURNAMENT_ID = "tournament_id"
    }

    init {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // Every event of this run carries the session id.
        appsFlyerLib.setAdditionalData(hashMapOf<String, Any>("session_id" to sessionId))
        appsFlyerLib.init(AppConfig.getS("appsflyer.dev-key"), this, application)
        appsFlyerLib.startTracking(application)
    }

    /**
     * The SDK hands the conversion data on every launch, so an invite is stored only once.
     */
    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        if (onboardingService.getInviteDataFetched()) return
        val tournamentId = conversionData[TOURNAMENT_ID]
        val roomJid = conversionData[ROOM_JID]
        val gameId = conversionData[GAME_ID]
        val inviterGuid = conversionData[INVITER_GUID]
        if (!tournamentId.isNullOrEmpty()) {
            onboardingService.onTournamentInviteDataReceived(OnboardingService.TournamentInviteData(tournamentId))
        } else if (!roomJid.isNullOrEmpty() && !gameId.isNullOrEmpty() && !inviterGuid.isNullOrEmpty()) {
            Single.zip(heraclesProteusService.getReleasedGame(gameId),
                    zeusService.getUserPublicProfile(inviterGuid),
                    BiFunction<Game, ZeusProteusClient.ProfileResponse, OnboardingService.RoomInviteData> { game, inviterProfile ->
                        OnboardingService.RoomInviteData(roomJid, gameId, game.name, inviterProfile)
                    })
                    // The SDK may call back on the main thread, and the profile request runs on
                    // the subscribing thread.
                    .subscribeOn(Schedulers.io())
                    .subscribe({ onboardingService.onRoomInviteDataReceived(it) },
                            { logger.error("Fetching the invite of room $roomJid failed: $it") })
        }
    }

    override fun onInstallConversionFailure(error: String) {
        logger.error("Install conversion failed: $error")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        logger.debug("App opened through a link: $attributionData")
    }

    override fun onAttributionFailure(error: String) {
        logger.error("Attribution failed: $error")
    }
}

/*
 * Holds the fixed strings used as analytics event properties. The Source and PrimaryScreen enums
 * each carry a lowercase string that toString returns, and that string is what gets sent. Section
 * normalizes its name through StringUtils.convertToAnalyticsFormat, and Status sends its constant
 * name in lowercase.
 */
package games.kapow.medusa

import games.kapow.utils.string.StringUtils
import java.util.Locale

object EventConstants {
    /**
     * toString returns value, not the constant name, so for example APP_OPEN_NEW is sent as new.
     */
    enum class Source(private val value: String) {
        YOUR_GAMES("your_games"),
        ALL_GAMES("all_games"),
        INVITE_SCREEN("invite_screen"),
        PROFILE_PAGE("profile_page"),
        NOTIFICATION("notification"),
        NOTIFICATION_CENTRE("notification_centre"),
        FINISHED_GAMES("finished_games"),
        GAMES_BOTTOMSHEET("games_bottomsheet"),
        FRIENDS_BOTTOMSHEET("friends_bottomsheet"),
        APPSFLYER_INVITE("appsflyer_invite"),
        FRIENDS_LIST("friends_list"),
        LOADING("loading"),
        ERROR("error"),
        APP_OPEN_RUNNING("running"),
        APP_OPEN_NEW("new"),
        /**
         * This shares the string notification with NOTIFICATION, so the two look the same once
         * sent.
         */
        APP_OPEN_VIA_NOTIFICATION("notification"),
        IN_GAME("in_game"),
        WAITING_SCREEN("waiting_screen"),
        LEADERBOARD("leaderboard"),
        ONGOING_BOTTOMSHEET("ongoing_bottomsheet"),
        ONBOARDING_SCREEN1("onboarding_screen1"),
        ONBOARDING_SCREEN2("onboarding_screen2"),
        ONBOARDING_SCREEN3("onboarding_screen3"),
        ALERTS("alerts"),
        GAME_LOADING("game_loading"),
        FEEDBACK_MAIN("feedback_main"),
        FEEDBACK_POS("feedback_pos"),
        TOURNAMENT("tournament"),
        TOURNAMENTS_PAGE("tournaments_page"),
        TOURNAMENT_WON("tournament_won"),
        FEEDBACK_NEG("feedback_neg");

        /**
         * Each enum constant is a single shared instance, so attrs set on a Source is seen by
         * every user of that constant until it is replaced. SOURCE2 is one key stored in it.
         */
        var attrs: Map<String, Any>? = null

        override fun toString(): String {
            return value
        }
    }

    enum class PrimaryScreen(private val value: String) {
        ALERTS("alerts"),
        ALL_GAMES("all_games"),
        FINISHED_GAMES("finished_games"),
        GAMES_BOTTOMSHEET("games_bottomsheet"),
        LEADERBOARD("leaderboard"),
        PROFILE_PAGE("profile_page"),
        TOURNAMENTS("tournaments"),
        WEBVIEW("webview"),
        YOUR_GAMES("your_games");

        override fun toString(): String {
            return value
        }
    }

    class Section(name: String) {
        /**
         * The stored name is the converted form, not the raw constructor argument.
         */
        val name: String = StringUtils.convertToAnalyticsFormat(name)

        companion object {
            val TOP_PICKS = Section("top_picks")
            val RECENTLY_PLAYED = Section("recently_played")
            val FULL_COLLECTION = Section("full_collection")
        }
    }

    enum class Status {
        SUCCESS,
        FAILURE,
        CANCELLED;

        override fun toString(): String {
            // For example, CANCELLED is sent as cancelled. Locale.ROOT keeps the result the same
            // under any device locale.
            return name.lowercase(Locale.ROOT)
        }
    }

    /**
     * The key of a second source in a Source's attrs, e.g. where the ongoing games sheet was
     * opened from.
     */
    const val SOURCE2 = "source2"

    /**
     * This is a one-element array, and Kotlin arrays stay mutable even under val, so its contents
     * can change at runtime.
     */
    val MILESTONES_ROOM_CREATED = arrayOf(10)
}

/*
 * Builds the short horizontal row of overlapping circular items: avatars, a "+N" counter, a
 * waiting indicator or a SOLO label. Each constructor serves one context: a list of rooms, one
 * room seen by one user, or a tournament result. Each constructor fills `list` once with item view
 * models and sets `itemDecorations`. A RecyclerView binding then uses `layoutManager`, `itemBind`
 * and `itemDecorations` to lay the items out so that they overlap.
 */
package games.kapow.app.ui.view_models

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.app.ui.decorators.OverlappingItemDecoration
import games.kapow.app.ui.view_models.items_circular_series_list.CircularProfileImageViewModel
import games.kapow.app.ui.view_models.items_circular_series_list.CircularTextViewModel
import games.kapow.app.ui.view_models.items_circular_series_list.CircularWaitingViewModel
import games.kapow.app.ui.view_models.items_circular_series_list.CurvedRectangleTextViewModel
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.IWinnings
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.models.responses.Player
import games.kapow.olympus_commons.businessObjects.Jid
import java.text.NumberFormat
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class PlayersCircularSeriesViewModel {

    /**
     * Holds item view models of mixed classes. Each class added here has a mapping in `itemBind`,
     * which chooses the layout by the item's class.
     */
    val list = mutableListOf<Any>()

    /**
     * Only the rooms constructor sets this, to the full room count. The other two constructors
     * leave it at 0.
     */
    var totalCount = 0
        private set

    val layoutManager: LayoutManagers.LayoutManagerFactory = LayoutManagers.linear(LinearLayoutManager.HORIZONTAL, false)!!

    /**
     * Binds every item to the `viewModel` variable of the layout chosen for its class.
     */
    val itemBind: OnItemBindClass<Any> =
            OnItemBindClass<Any>().map(CircularProfileImageViewModel::class.java, BR.viewModel, R.layout.item_circular_profile_image_with_border)
                    .map(CircularTextViewModel::class.java, BR.viewModel, R.layout.item_circular_textview)
                    .map(CircularWaitingViewModel::class.java, BR.viewModel, R.layout.item_circular_waiting_layout)
                    .map(CurvedRectangleTextViewModel::class.java, BR.viewModel, R.layout.item_curved_rectangle_text)

    val itemDecorations: List<RecyclerView.ItemDecoration>

    constructor(rooms: List<IRooms>) {
        itemDecorations = listOf(OverlappingItemDecoration(8.0))
        totalCount = rooms.size

        // The first three rooms show their creators' avatars. With 5 rooms, that gives three
        // avatars followed by "+2".
        rooms.asSequence().take(3).forEach {
            list += CircularProfileImageViewModel(it.creator.imageUri)
        }

        if (totalCount > 3) {
            list += CircularTextViewModel("+${rooms.size - 3}")
        }
    }

    constructor(jid: Jid, room: IRooms, themeViewModel: ThemeViewModel? = null) {
        itemDecorations = listOf(OverlappingItemDecoration(8.0))
        // `single` throws if no player, or more than one player, matches the viewer's bare JID.
        val imageUri = room.players.single { it.playerProfile.jid == jid.bareJid }.playerProfile.imageUri
        list += CircularProfileImageViewModel(imageUri, themeViewModel = themeViewModel)

        // An unlocked room shows only the viewer's avatar followed by a waiting item.
        if (room.isLocked) {
            if(room.matchType == MatchType.SOLO){
                list += CurvedRectangleTextViewModel(MatchType.SOLO.name, themeViewModel = themeViewModel)
            } else {
                // Keeps these four affiliations and drops the viewer. Sorting by the name string
                // puts ACCEPTED first, then INVITED, LEFT and REJECTED.
                val otherPlayers = room.players.filter {
                    arrayOf(Player.Affiliation.ACCEPTED.name, Player.Affiliation.INVITED.name, Player.Affiliation.LEFT.name, Player.Affiliation.REJECTED.name).contains(it.affiliation)
                }.sortedBy { it.affiliation }.filter { it.playerProfile.jid != jid.bareJid }

                otherPlayers.asSequence().take(2).forEach {
                    // Invited players, who have not accepted yet, are drawn faded.
                    val colorOpacity =
                            if (it.affiliation == Player.Affiliation.INVITED.name) 0.2f else 1f

                    list += CircularProfileImageViewModel(it.playerProfile.imageUri, colorOpacity, themeViewModel)
                }

                // With 4 other players, this shows two avatars followed by "+2".
                if (otherPlayers.size > 2) {
                    list += CircularTextViewModel("+${otherPlayers.size - 2}")
                }
            }
        } else {
            list += CircularWaitingViewModel(themeViewModel)
        }
    }

    constructor(winning: IWinnings, subscriberCount: Int) {
        // One fixed decimal digit, in the default locale's number format.
        val decimalFormatter: NumberFormat = NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }

        itemDecorations = listOf(OverlappingItemDecoration(16.0))

        val winLimit = 7
        // Shows up to seven leaders ranked below the winner cutoff. A null rank or profile throws.
        winning.tournament.leaders.asSequence().filter { it.rank!! > winning.tournament.winnerCount}.take(winLimit).forEach {
            list.add(CircularProfileImageViewModel(it.profile!!.imageUri))
        }

        // Example: 120 subscribers, rank 3 gives 120 - 7 - 3 = 110, shown as "+110".
        val losers = subscriberCount - winLimit - winning.rank

        if (losers > 0) {
            // Example: 2500 gives "2.5k", 45678 gives "45k" through integer division, and 100000
            // or more gives the infinity sign.
            val losersCountAsString = when (losers) {
                in (1..999) -> losers.toString()
                in (1e3.toInt()..(1e3 * 10 - 1).toInt()) -> "${decimalFormatter.format(losers / (1e3))}k"
                in (1e4.toInt()..(1e4 * 10 - 1).toInt()) -> "${losers / 1000}k"
                else -> "\u221E"
            }
            list += CircularTextViewModel("+$losersCountAsString")
        }
    }
}

/*
 * Shows accepted rooms from a reactive Rooms query as data-bound rows. Each row is wired to shared
 * view models, the game init handler and one swipe-reveal helper. A long press opens the row's
 * swipe layout through that helper, keyed by room jid, and the helper's open states can be saved
 * to and restored from a Bundle. With animateChanges on, a room modified after it was last seen
 * gets a one-time fade-in highlight, tracked per jid for the highlighted-room count.
 */
package games.kapow.app.ui.adapters.recycler_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.databinding.ItemAcceptedRoomRowBinding
import games.kapow.app.ui.adapters.BindingHolder
import games.kapow.app.ui.handlers.GameInitHandler
import games.kapow.app.ui.view_models.AbandonGameViewModelFactory
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel
import games.kapow.app.ui.view_models.RoomsListViewModel
import games.kapow.db_stores.entities.Rooms
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.ui.custom_views.swipereveallayout.ViewBinderHelper

import io.requery.reactivex.ReactiveResult

@AutoFactory
class AcceptedRoomsAdapter(roomListQuery: () -> ReactiveResult<Rooms>, @Provided private val jid: Jid,
                           @Provided private val roomsListViewModel: RoomsListViewModel,
                           @Provided private val gameInitHandler: GameInitHandler,
                           @Provided private val abandonGameViewModelFactory: AbandonGameViewModelFactory,
                           private val animateChanges: Boolean)
    : BaseQueryRecyclerAdapter<Rooms, BindingHolder<ItemAcceptedRoomRowBinding>>(Rooms.`$TYPE`, roomListQuery) {
    /**
     * Every row shares this helper, and each row's abandon-game view model gets the same instance,
     * so both act on the same per-jid swipe state.
     */
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }
    /**
     * Holds the jids whose highlight has started; they stay until clearAnimatedSet runs, even
     * after the room is seen.
     */
    private val animatedSet = mutableSetOf<String>()

    override fun onBindViewHolder(item: Rooms, holder: BindingHolder<ItemAcceptedRoomRowBinding>, position: Int) {
        holder.binding.room = item
        holder.binding.roomsListViewModel = roomsListViewModel
        holder.binding.abandonGameVm = abandonGameViewModelFactory.create(viewBinderHelper)
        holder.binding.gameInitHandler = gameInitHandler
        holder.binding.playersList = PlayersCircularSeriesViewModel(jid, item)
        holder.binding.roomRow.setOnLongClickListener {
            viewBinderHelper.openLayout(item.roomJid)
            true
        }

        // Stops any fade left over from the room this recycled holder showed before, which would
        // otherwise overwrite the alpha set below.
        holder.binding.colorAnimationView.animate().cancel()
        // For example, with lastModified 20 and lastSeen 10, the first bind records the jid and
        // fades from 0 to 1 over 1500 ms after a 300 ms delay. Later binds show full alpha without
        // replaying the fade. Once lastSeen reaches 20, the row is hidden.
        if (animateChanges && item.roomJid !in animatedSet && item.lastModified > item.lastSeen) {
            animatedSet.add(item.roomJid)
            holder.binding.colorAnimationView.alpha = 0.0f
            val animator = holder.binding.colorAnimationView.animate()
            animator.alpha(1.0f)
            animator.setDuration(1500)
            animator.setInterpolator(AccelerateInterpolator())
            animator.setStartDelay(300)
            animator.start()
        } else if (animateChanges && item.roomJid in animatedSet && item.lastModified > item.lastSeen) {
            holder.binding.colorAnimationView.alpha = 1.0f
        } else {
            holder.binding.colorAnimationView.alpha = 0.0f
        }

        holder.binding.executePendingBindings()
        // The recycled row's swipe layout shows this room's open state and swipe lock.
        viewBinderHelper.bind(holder.binding.swipeRevealLayout, item.roomJid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemAcceptedRoomRowBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // The binding is stored as the root's tag so that code holding only the view can reach it.
        val binding = ItemAcceptedRoomRowBinding.inflate(inflater)
        binding.root.tag = binding
        return BindingHolder(binding)
    }

    fun saveStates(outState: Bundle) {
        viewBinderHelper.saveStates(outState)
    }

    fun restoreStates(inState: Bundle) {
        viewBinderHelper.restoreStates(inState)
    }

    fun closeAll() {
        viewBinderHelper.closeAll()
    }

    fun clearAnimatedSet() {
        animatedSet.clear()
    }

    fun getHighlightedRoomsCount() = animatedSet.size
}

/*
 * Shows invited rooms from a reactive Rooms query as data-bound rows, all tied to one shared
 * challenge-list view model. Unlike the accepted-rooms list, the fade-in highlight for rooms
 * modified after they were last seen is always on. The jids already highlighted are tracked for a
 * count that lasts until cleared.
 */
package games.kapow.app.ui.adapters.recycler_view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import games.kapow.app.databinding.ItemInvitedRoomRowBinding
import games.kapow.app.ui.adapters.BindingHolder
import games.kapow.app.ui.view_models.GameChallengeListViewModel
import games.kapow.db_stores.entities.Rooms

import io.requery.reactivex.ReactiveResult

open class InvitedRoomsAdapter (roomListQuery: () -> ReactiveResult<Rooms>,
                                private val gameChallengeListViewModel: GameChallengeListViewModel)
    : BaseQueryRecyclerAdapter<Rooms, BindingHolder<ItemInvitedRoomRowBinding>>(Rooms.`$TYPE`, roomListQuery) {
    private val animatedSet = mutableSetOf<String>()

    override fun onBindViewHolder(item: Rooms, holder: BindingHolder<ItemInvitedRoomRowBinding>, position: Int) {
        holder.binding.room = item
        holder.binding.gameChallengeList = gameChallengeListViewModel
        // Cancels any fade still running from the holder's previous room so it cannot override the
        // alpha chosen below.
        holder.binding.colorAnimationView.animate().cancel()
        // A newly changed room fades in once, and scrolling it back into view shows it at full
        // alpha. Once lastSeen is no earlier than lastModified, the row is hidden.
        if (item.roomJid !in animatedSet && item.lastModified > item.lastSeen) {
            animatedSet.add(item.roomJid)
            holder.binding.colorAnimationView.alpha = 0.0f
            val animator = holder.binding.colorAnimationView.animate()
            animator.alpha(1.0f)
            animator.setDuration(1500)
            animator.setInterpolator(AccelerateInterpolator())
            animator.setStartDelay(300)
            animator.start()
        } else if (item.roomJid in animatedSet && item.lastModified > item.lastSeen) {
            holder.binding.colorAnimationView.alpha = 1.0f
        } else {
            holder.binding.colorAnimationView.alpha = 0.0f
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemInvitedRoomRowBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemInvitedRoomRowBinding.inflate(inflater)
        binding.root.tag = binding
        return BindingHolder(binding)
    }

    fun clearAnimatedSet() {
        animatedSet.clear()
    }

    /**
     * Also counts rooms seen since they were highlighted, until clearAnimatedSet runs.
     */
    fun getHighlightedRoomsCount() = animatedSet.size
}

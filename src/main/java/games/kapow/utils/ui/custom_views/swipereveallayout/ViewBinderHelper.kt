package games.kapow.utils.ui.custom_views.swipereveallayout

import android.os.Bundle

/**
 * Keeps the open state and the drag lock of the swipe layouts of a list by item id, so that a
 * recycled row shows its own item's state. With open-only-one set, opening one layout, by a drag or
 * from code, closes the others.
 */
class ViewBinderHelper {

    private val openIds = mutableSetOf<String>()
    private val lockedIds = mutableSetOf<String>()
    private val layoutsById = mutableMapOf<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    private val swipeListener = object : SwipeRevealLayout.SwipeListener {
        override fun onStateChanged(layout: SwipeRevealLayout, opened: Boolean) {
            val id = idOf(layout) ?: return
            if (opened) {
                opened(id)
            } else {
                openIds.remove(id)
            }
        }
    }

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    /**
     * Ties [layout] to the item [id] and shows that item's state on it. A layout that showed
     * another item before is freed from it.
     */
    fun bind(layout: SwipeRevealLayout, id: String) {
        idOf(layout)?.let { layoutsById.remove(it) }
        layoutsById[id] = layout
        layout.setSwipeListener(null)
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.setLockDrag(id in lockedIds)
        layout.setSwipeListener(swipeListener)
    }

    fun openLayout(id: String) {
        opened(id)
        layoutsById[id]?.let { if (!it.isOpened) it.open(true) }
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layoutsById[id]?.let { if (it.isOpened) it.close(true) }
    }

    fun closeAll() {
        for (id in openIds.toList()) {
            closeLayout(id)
        }
    }

    fun lockSwipe(vararg ids: String) = setLock(true, ids)

    fun unlockSwipe(vararg ids: String) = setLock(false, ids)

    fun saveStates(outState: Bundle) {
        outState.putStringArrayList(OPEN_IDS, ArrayList(openIds))
    }

    fun restoreStates(inState: Bundle) {
        inState.getStringArrayList(OPEN_IDS)?.let {
            openIds.clear()
            openIds.addAll(it)
        }
    }

    private fun opened(id: String) {
        if (openOnlyOne) {
            for (other in openIds.toList()) {
                if (other != id) closeLayout(other)
            }
        }
        openIds.add(id)
    }

    private fun setLock(lock: Boolean, ids: Array<out String>) {
        for (id in ids) {
            if (lock) lockedIds.add(id) else lockedIds.remove(id)
            layoutsById[id]?.setLockDrag(lock)
        }
    }

    private fun idOf(layout: SwipeRevealLayout): String? = layoutsById.entries.firstOrNull { it.value === layout }?.key

    companion object {
        private const val OPEN_IDS = "games.kapow.utils.ui.custom_views.swipereveallayout.ViewBinderHelper.openIds"
    }
}

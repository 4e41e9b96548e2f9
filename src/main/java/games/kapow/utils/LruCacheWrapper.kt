package games.kapow.utils

import android.util.LruCache

class LruCacheWrapper<T>(size: Int) {
    private val list: LruCache<String, T> = LruCache(size)

    fun getItem(id: String): T? {
        return list.get(id)
    }

    /**
     * Get in order with most recently accessed at last
     */
    fun getItemsByLeastRecentlyUsed(): MutableCollection<T> {
        // The snapshot is a copy, ordered from least to most recently accessed. getItem counts as
        // an access and reorders it.
        val setOlderToNewer = list.snapshot()
        return setOlderToNewer.values
    }

    /**
     * Get in order with most recently accessed at first
     */
    fun getItemsByMostRecentlyUsed(): List<T> {
        val setOlderToNewer = list.snapshot()
        return setOlderToNewer.values.reversed()
    }

    fun addItemToTop(id: String, item: T) {
        // Replaces any item under the same id and may evict the least recently used one.
        list.put(id, item)
    }

    fun remove(itemId: String) {
        list.remove(itemId)
    }

    fun clear() {
        list.evictAll()
    }
}

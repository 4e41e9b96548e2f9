/*
 * Puts a small LRU cache in front of SocialItemsTable, holding up to ten items from the first
 * page, which is a read with no marker item. Every read and write runs under one lock, so the
 * cache and the table change together. Writes go to the table first, then the cache is cleared or
 * updated to match.
 */
package games.kapow.notification_center

import android.database.sqlite.SQLiteDatabase

import com.google.common.collect.ImmutableList

import games.kapow.utils.LruCacheWrapper

import kotlin.math.min

import to.talk.logging.LoggerFactory

class SocialItemsRepository(tableName: String, database: SQLiteDatabase) : SocialItemsTable(tableName, database) {

  companion object {
    private val logger = LoggerFactory.getTrimmer(SocialItemsRepository::class.java.simpleName)
  }

  private val cache = LruCacheWrapper<SocialItem>(10)
  private val lock = Object()

  override fun get(limit: Int, markerItem: SocialItem?, timeNow: Long): List<SocialItem> {
    synchronized(lock) {
      try {
        val cacheList = ImmutableList.copyOf(cache.getItemsByMostRecentlyUsed())
        // Served from the cache only for a first-page read when the cache holds at least limit
        // items. Because the cache holds at most ten, a limit of 20 always goes to the table.
        if (markerItem == null && cacheList.size >= limit) {
          return cacheList.subList(0, limit)
        }
      } catch (e: Exception) {
        // Any failure while reading the cache is logged, and the read falls back to the table.
        logger.error("Inbox crash on addAll()", e)
      }

      val socialItems = super.get(limit, markerItem, timeNow)
      if (markerItem == null) {
        cache.clear()
        // The first ten items are added last-to-first, so item 0 ends up most recent. With 25
        // rows, indices 9 down to 0 are added, and the most-recently-used order matches table
        // order.
        for (i in (0..(min(10, socialItems.size) - 1)).reversed()) {
          socialItems[i].let { item ->
            cache.addItemToTop(item.id, item)
          }
        }
      }
      return socialItems
    }
  }

  override fun put(socialItem: SocialItem) {
    synchronized(lock) {
      super.put(socialItem)
      // Clearing is needed because the new item's place in the first page is unknown. The next
      // first-page read refills the cache.
      cache.clear()
    }
  }

  override fun remove(inboxItemID: String) {
    synchronized(lock) {
      // Dropping only this entry can leave fewer than limit items cached, so the next read goes to
      // the table.
      super.remove(inboxItemID)
      cache.remove(inboxItemID)
    }
  }

  override fun markRead(itemID: String) {
    synchronized(lock) {
      super.markRead(itemID)
      // Re-adding in least-recently-used order keeps the original order while the read flag is
      // updated.
      val socialItems = cache.getItemsByLeastRecentlyUsed()
      cache.clear()
      for (item in socialItems) {
        if (item.id == itemID) {
          item.isRead = true
        }
        cache.addItemToTop(item.id, item)
      }
    }
  }

  override fun markAllRead() {
    synchronized(lock) {
      super.markAllRead()
      val socialItems = cache.getItemsByLeastRecentlyUsed()
      cache.clear()
      for (item in socialItems) {
        item.isRead = true
        cache.addItemToTop(item.id, item)
      }
    }
  }

}

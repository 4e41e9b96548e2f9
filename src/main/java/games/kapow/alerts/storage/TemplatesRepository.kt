/*
 * Keeps template lookups from the underlying table in an in-memory LRU cache wrapper, with one
 * lock around every read and write so they never interleave. A read checks the cache first and
 * falls back to the table, caching any row it finds. A write upserts into the table and then puts
 * the result at the top of the cache.
 */
package games.kapow.alerts.storage

import android.database.sqlite.SQLiteDatabase

import com.google.gson.JsonSyntaxException

import games.kapow.alerts.TemplateWrapper
import games.kapow.utils.LruCacheWrapper

import to.talk.logging.LoggerFactory

class TemplatesRepository(database: SQLiteDatabase) : TemplatesTable(database) {
    companion object {
        private val logger = LoggerFactory.getTrimmer(TemplatesRepository::class.java.simpleName)
    }
    private val templateCache = LruCacheWrapper<TemplateWrapper>(1000)
    private val lock = Object()

    override fun get(templateId: String): TemplateWrapper? {
        return synchronized(lock) {
            templateCache.getItem(templateId) ?: run {
                // A null from the table is not cached, so a missing id goes to the database on
                // every call.
                super.get(templateId)?.also {
                    templateCache.addItemToTop(templateId, it)
                }
            }
        }
    }

    fun put(templateId: String, template: String, dataTemplate: String?) {
        return synchronized(lock) {
            try {
                val templateWrapper = upsert(templateId, template, dataTemplate)
                templateCache.addItemToTop(templateId, templateWrapper)
            } catch (e: JsonSyntaxException) {
                logger.error("Unable to store template with templateId: $templateId", e)
            }
        }
    }
}

/*
 * Reads or writes a field declared directly on the given class, private ones included, by name;
 * lookup and access errors are logged and swallowed.
 */
package games.kapow.utils

import to.talk.logging.LoggerFactory

object ReflectUtils {

    private val logger = LoggerFactory.getTrimmer(ReflectUtils::class.java.name)

    fun <T> getField(targetClass: Class<*>, instance: Any, fieldName: String): T? {
        try {
            val field = targetClass.getDeclaredField(fieldName)
            field.isAccessible = true
            // T is erased, so as? T checks nothing here; a mismatched type fails only where the
            // caller uses the value. A null result means a missing field, an access failure or a
            // null value.
            return field.get(instance) as? T
        } catch (e: NoSuchFieldException) {
            logger.error(e)
        } catch (e: IllegalAccessException) {
            logger.error(e)
        } catch (e: ClassCastException) {
            logger.error(e)
        }

        return null
    }

    fun setField(targetClass: Class<*>, instance: Any, fieldName: String, value: Any) {
        try {
            val field = targetClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(instance, value)
        } catch (e: NoSuchFieldException) {
            logger.error(e)
        } catch (e: IllegalAccessException) {
            logger.error(e)
        }
    }
}

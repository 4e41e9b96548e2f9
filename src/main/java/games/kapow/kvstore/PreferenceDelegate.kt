/*
 * Exposes one stored preference as a Kotlin delegated property, reading and writing it straight
 * through on each access.
 */
package games.kapow.kvstore

import com.f2prateek.rx.preferences2.Preference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(private val preference: Preference<T>) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return preference.get()
    }

    /**
     * Assigning null throws, because the value is forced non-null before it is stored.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) { preference.set(value!!) }
}

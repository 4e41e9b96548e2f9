/*
 * Models an analytics event that measures how long something lasts, and it can be serialized to
 * JSON. Timing mixes two clocks: startTime holds wall-clock seconds and startPivotTime holds the
 * SystemClock.elapsedRealtime milliseconds taken at the same moment. stop turns these into endTime
 * and adds the segment to totalTimeElapsed. resume, which acts only from PAUSED, begins a new
 * segment and keeps the running total. start, stop and resume change state while holding a private
 * lock.
 */
package games.kapow.medusa.models.events

import android.os.SystemClock
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import games.kapow.medusa.EventName
import java.util.TreeSet

@JsonObject
class TimedEvent : MedusaEvent {
    @JsonField
    var endTime: Double = 0.toDouble()
    @JsonField
    var totalTimeElapsed: Double = 0.toDouble()
    /**
     * Milliseconds of SystemClock.elapsedRealtime at the start of the current segment; 0 forces
     * the wall-clock fallback in updateElapsedAndEndTime.
     */
    @JsonField
    var startPivotTime: Long = 0
    @JsonField
    var startTime: Double = 0.toDouble()
    @JsonField(typeConverter = State.TypeConverter::class)
    var state: State
    @JsonField(name = arrayOf("isScreenEvent"))
    var screenEvent: Boolean = false

    /**
     * A plain monitor that is not a JsonField, so it is never serialized.
     */
    private val lock: Any

    enum class State {
        STARTED, PAUSED, RESUMED, STOPPED;

        class TypeConverter : StringBasedTypeConverter<State>() {

            override fun convertToString(state: State): String {
                return state.name
            }

            /**
             * The string is upper-cased before lookup, so "stopped" parses as STOPPED. An unknown
             * name makes valueOf throw IllegalArgumentException.
             */
            override fun getFromString(string: String): State {
                return State.valueOf(string.toUpperCase())
            }
        }
    }

    /**
     * startTime and startPivotTime are captured together, so later elapsed-time arithmetic can
     * relate the two clocks.
     */
    constructor(eventName: String = "", sessionId: String? = null, screenEvent: Boolean = false) : super(eventName, sessionId) {
        this.screenEvent = screenEvent
        startPivotTime = SystemClock.elapsedRealtime()
        startTime = System.currentTimeMillis() / 1000.0

        state = State.STARTED

        lock = Any()
    }

    constructor() : this("", null, false)

    constructor(eventName: EventName, sessionId: String?, isScreenEvent: Boolean) : this(eventName.toString(), sessionId, isScreenEvent) {
    }

    fun start(properties: Map<String, Any>?) {
        synchronized(lock) {
            state = State.STARTED
            // Records the start of the current segment, in wall-clock seconds.
            addCustomProperty("start_timestamp", startTime)
            if (properties != null) {
                addCustomProperties(properties)
            }
        }
    }

    fun stop(properties: Map<String, Any>?) {
        synchronized(lock) {
            // A PAUSED event keeps the endTime and total it already has; every other state closes
            // the current segment first.
            if (state != State.PAUSED) {
                updateElapsedAndEndTime()
            }
            state = State.STOPPED
            addCustomProperty("end_timestamp", endTime)
            addCustomProperty("time", totalTimeElapsed)
            if (properties != null) {
                addCustomProperties(properties)
            }
        }
    }

    fun resume(properties: Map<String, Any>?) {
        synchronized(lock) {
            // Calls made in any other state do nothing, and their properties are dropped.
            if (state == State.PAUSED) {
                state = State.RESUMED

                //we don't update total elapsed time
                startPivotTime = SystemClock.elapsedRealtime()
                startTime = System.currentTimeMillis() / 1000.0
                // Resetting endTime marks the new segment as open. totalTimeElapsed is kept, so
                // the next stop adds only this segment's length.
                endTime = 0.0

                if (properties != null) {
                    addCustomProperties(properties)
                }
            }
        }
    }

    private fun updateElapsedAndEndTime() {
        // A reboot is assumed when there is no pivot, or when the wall-clock time since start is
        // at least the time since boot. For example, 120 s of wall time against 90 s since boot
        // means the pivot came from an earlier boot.
        val hasRebooted = startPivotTime == 0L || System.currentTimeMillis() - startTime * 1000 >= SystemClock.elapsedRealtime()
        // Normally endTime is computed on the monotonic clock. With startTime=1000.0,
        // startPivotTime=5000 and elapsedRealtime=8000, endTime=(1000000+8000-5000)/1000=1003.0,
        // and 3.0 is added to the total.
        endTime = if (hasRebooted) System.currentTimeMillis() / 1000.0 else (startTime * 1000 + SystemClock.elapsedRealtime() - startPivotTime) / 1000.0
        totalTimeElapsed = totalTimeElapsed + endTime - startTime
    }

    companion object {
        fun generateEventId(eventName: EventName, identifier: String = ""): String {
            return "$eventName-$identifier"
        }

        /**
         * A TreeSet iterates in sorted order, so {"b","a"} always gives "NAME-a-b". An empty set
         * gives only the event name, while the other overload with its default identifier gives
         * "NAME-".
         */
        fun generateEventId(eventName: EventName, identifierSet: TreeSet<String>): String {
            val sb = StringBuilder(eventName.toString())
            for (identifier in identifierSet) {
                sb.append("-$identifier")
            }
            return sb.toString()
        }
    }
}

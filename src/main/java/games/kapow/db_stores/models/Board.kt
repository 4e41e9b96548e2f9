/*
 * Board is the JSON model for a game's scoreboard or leaderboard. LoganSquare parses and writes
 * it, and validateResponse checks it once parsing finishes. Interval and Type go through enum
 * converters, while SortOrder maps through its int value. BoardConverter lets requery store a
 * whole Board as one JSON string column, so reading a row runs the LoganSquare parse and its
 * validation again.
 */
package games.kapow.db_stores.models

import android.content.Context
import android.text.TextUtils

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import com.bluelinelabs.logansquare.typeconverters.EnumValueTypeConverter
import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter

import games.kapow.db_stores.R
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

import io.requery.Converter

import java.io.Serializable

/**
 * Every field is nullable with a null default, so an empty instance can be created and filled
 * field by field; validateResponse then requires all fields except shortDisplayName.
 */
@JsonObject
open class Board(
	@field:JsonField
	var gameId: String? = null,
	@field:JsonField
	var boardId: String? = null,
	@field:JsonField
	var displayName: String? = null,
	@field:JsonField
	var shortDisplayName: String? = null,
	@field:JsonField(typeConverter = Board.Type.Converter::class)
	var type: Board.Type? = null,
	@field:JsonField(typeConverter = Board.Interval.Converter::class)
	var interval: Board.Interval? = null,
	@field:JsonField(typeConverter = Board.SortOrder.Converter::class)
	var sortOrder: Board.SortOrder? = null,
	@field:JsonField
	var addable: Boolean? = null,
	@field:JsonField
	var metric: String? = null
) : OMSResponsePayload(), Serializable {
    enum class Interval {
        NONE,
        DAILY,
        WEEKLY,
        MONTHLY,
        ALLTIME;

        internal class Converter : EnumValueTypeConverter<Board.Interval>(Interval::class.java) {}
    }  // values of this enum is displayed directly on the ui, so die if any of them is null

    enum class Type {
        SCOREBOARD,
        LEADERBOARD;

        internal class Converter : EnumValueTypeConverter<Board.Type>(Type::class.java) {}
    }

    /**
     * Runs after each LoganSquare parse, and the mapper also calls it directly. It throws
     * InvalidJsonException at the first failed check, in the order written. The string checks fail
     * on null or empty, so a boardId of "" is rejected just like a missing one.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (TextUtils.isEmpty(gameId)) {
            throw InvalidJsonException("gameId is null or empty")
        }
        if (TextUtils.isEmpty(boardId)) {
            throw InvalidJsonException("boardId is null or empty")
        }
        if (TextUtils.isEmpty(displayName)) {
            throw InvalidJsonException("boardName is null or empty")
        }
        if (TextUtils.isEmpty(metric)) {
            throw InvalidJsonException("metricName is null or empty")
        }
        if (type == null) {
            throw InvalidJsonException("boardType is null")
        }
        if (addable == null) {
            throw InvalidJsonException("invalid value for addable")
        }
        if (interval == null) {
            throw InvalidJsonException("interval is null")
        }
        if (sortOrder == null) {
            throw InvalidJsonException("sortOrder is null")
        }
        // A scoreboard needs a real interval: SCOREBOARD with NONE fails with "invalid interval:
        // NONE for boardType: SCOREBOARD", while LEADERBOARD with NONE passes.
        if (type === Type.SCOREBOARD && interval === Interval.NONE) {
            throw InvalidJsonException("invalid interval: " + interval!!.name + " for boardType: " + type!!.name)
        }
    }

    /**
     * Maps interval to a string resource, one per constant; DAILY uses the today string.
     */
    fun getBoardIntervalText(context: Context): String {
        // interval!! throws NullPointerException on a Board that never passed validateResponse,
        // such as the empty Board that BoardConverter returns for a null column.
        return when (interval!!) {
            Board.Interval.ALLTIME -> context.getString(R.string.alltime)
            Board.Interval.MONTHLY -> context.getString(R.string.monthly)
            Board.Interval.WEEKLY -> context.getString(R.string.weekly)
            Board.Interval.DAILY -> context.getString(R.string.today)
            Board.Interval.NONE -> context.getString(R.string.none)
        }
    }

    /**
     * SortOrder is carried in JSON as its int value: 0 for ASC and 1 for DESC.
     */
    enum class SortOrder(val value: Int) {
        ASC(0),
        DESC(1);

        internal class Converter : IntBasedTypeConverter<Board.SortOrder>() {
            /**
             * An int with no matching constant, such as 2, yields null, and validateResponse then
             * rejects it as a missing sortOrder.
             */
            override fun getFromInt(value: Int) = SortOrder.fromValue(value);

            /**
             * A null sortOrder converts to 0, the same value as ASC.
             */
            override fun convertToInt(sortOrder: Board.SortOrder?): Int { return sortOrder?.value ?: 0}
        }

        companion object {

            /**
             * Built once from values() as a value-to-constant map, for example 1 to DESC; because
             * the values differ, each key maps to exactly one constant.
             */
            private val map = Board.SortOrder.values().associate { it.value to it }
            private fun fromValue(value: Int): Board.SortOrder? {
                return map[value]
            }
        }
    }

    /**
     * requery Converter that stores a Board as its LoganSquare JSON string in a single column.
     */
    internal class BoardConverter : Converter<Board, String> {
        override fun getPersistedType(): Class<String> {
            return String::class.java
        }

        /**
         * null means the stored JSON has no fixed column length.
         */
        override fun getPersistedSize(): Int? {
            return null
        }

        override fun getMappedType(): Class<Board> {
            return Board::class.java
        }

        /**
         * Parsing goes through the Board mapper, so stored JSON that fails validateResponse throws
         * here and returns no Board.
         */
        override fun convertToMapped(type: Class<out Board>?, value: String?): Board {
            if (value != null) {
                return LoganSquare.parse(value, Board::class.java)
            }

            // A null column yields an empty, unvalidated Board whose fields are all null.
            return Board()
        }

        override fun convertToPersisted(value: Board?): String {
            return LoganSquare.serialize(value)
        }
    }
}

/*
 * Turns epoch-millisecond timestamps into local calendar values and display text: the start of
 * today, an hour on a day offset from now, relative ages such as 5m, 3h or 2d, ordinal dates and
 * 12-hour clock strings. Each method builds its own Calendar or formatter in the default time zone
 * and locale, so results follow those settings and no state is kept between calls.
 * getLastUpdatedText also supplies the trailing age in the styled string builder.
 */
package games.kapow.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import games.kapow.utils.ui.CenterAlignSpan
import games.kapow.utils.ui.custom_views.EllipsizingTextView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import to.talk.logging.LoggerFactory

object DateAndTimeUtil {
    private val logger = LoggerFactory.getTrimmer(DateAndTimeUtil::class.java.simpleName)

    @JvmStatic
    fun getTodayStartEpoch(): Long {
        // The calendar starts at the current instant; zeroing the hour, minute, second and
        // millisecond fields moves it to local midnight, the first millisecond of today.
        val c = GregorianCalendar()
        c[Calendar.HOUR_OF_DAY] = 0;
        c[Calendar.MINUTE] = 0;
        c[Calendar.SECOND] = 0;
        c[Calendar.MILLISECOND] = 0;
        logger.debug("today's time %s : epoch %s", c.time, c.timeInMillis)
        return c.timeInMillis
    }


    /**
     * Joins mainText, a small dot separator and the relative age of timeStamp into one styled
     * string. dotColor and timeStampColor are colour resource ids resolved through the view's
     * context, while the main text uses a fixed ARGB value. The method never calls setText; only
     * an EllipsizingTextView receives anything, namely the dot and age spans as its end strings.
     */
    @JvmStatic
    fun getTimestampEndSpannableStringAndSetToView(mainText: String, timeStamp: Long, view: View, dotColor: Int,
        timeStampColor: Int): SpannableStringBuilder {
        val dot = " \u2022 "
        val lastUpdatedText = getLastUpdatedText(timeStamp, view.context)
        val mainTextSpannable = SpannableString(mainText)
        val mainTextColor = 0xff6d616d.toInt()
        mainTextSpannable.setSpan(ForegroundColorSpan(mainTextColor), 0, mainText.length, 0)

        val dotSpannable = SpannableString(dot)
        dotSpannable.setSpan(RelativeSizeSpan(0.5714286f), 0, dot.length, 0)
        dotSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, dotColor)), 0, dot.length,
                0)
        dotSpannable.setSpan(CenterAlignSpan(0.7), 0, dot.length, 0)

        val timeStampSpannable = SpannableString(lastUpdatedText)
        timeStampSpannable.setSpan(RelativeSizeSpan(0.85714287f), 0, lastUpdatedText.length, 0)
        timeStampSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, timeStampColor)), 0,
                lastUpdatedText.length, 0)

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(mainTextSpannable)
        spannableStringBuilder.append(dotSpannable)
        spannableStringBuilder.append(timeStampSpannable)
        (view as? EllipsizingTextView)?.setEndSpannableStrings(arrayOf(dotSpannable, timeStampSpannable))
        return spannableStringBuilder
    }


    @JvmStatic
    fun getLastUpdatedText(lastModified: Long, context: Context): String {
        // Long division truncates to whole minutes before 0.5 is added, so 89 999 ms gives 1. A
        // timestamp in the future gives zero or negative minutes and shows as now.
        val timeInMinutes = ((System.currentTimeMillis() - lastModified) / 1000 / 60 + 0.5).toInt()

        // Unit choice: zero or fewer minutes shows the localized now string, 1 to 59 shows
        // minutes, 60 to 1439 shows rounded hours and a full day or more shows rounded days.
        return when {
            timeInMinutes <= 0 -> context.getString(R.string.now)
            timeInMinutes in 1..59 -> "${(timeInMinutes + 0.5).toInt()}m"
            // Hours round half up: 90 minutes gives 1.5 + 0.5 = 2, so 2h, while 89 minutes gives
            // about 1.98, so 1h.
            timeInMinutes in 60..1439 -> "${(timeInMinutes / 60.0 + 0.5).toInt()}h"
            else -> {
                // Days round the same way: 1440 minutes shows 1d, 2160 minutes (1.5 days) shows
                // 2d.
                val days = (timeInMinutes / 60f / 24 + 0.5).toInt()
                "${days}d"
            }
        }
    }

    /*
    * Takes in timestamp and returns the date corresponding to that timestamp.
    * param timestamp in millis.
    *
    * */
    @JvmStatic
    fun getDataCorrespondingToTimestamp(timestamp: Long): String {
        val cal: Calendar = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        val datePattern = "dd"
        val date = android.text.format.DateFormat.format(datePattern, cal)
        // The padded day only picks the suffix: days ending in 1, 2 or 3 take st, nd or rd, except
        // 11, 12 and 13, which take th. The output uses unpadded d, so day 05 prints as 5th.
        if (date.endsWith("1") && !date.endsWith("11"))
            return android.text.format.DateFormat.format("d'st' MMM yyyy", cal).toString()
        else if (date.endsWith("2") && !date.endsWith("12"))
            return android.text.format.DateFormat.format("d'nd' MMM yyyy", cal).toString()
        else if (date.endsWith("3") && !date.endsWith("13"))
            return android.text.format.DateFormat.format("d'rd' MMM yyyy", cal).toString()
        else
            return android.text.format.DateFormat.format("d'th' MMM yyyy", cal).toString()
    }

    /**
     * Same suffix rule as the method above, without the year: day 22 gives 22nd and the short
     * month name.
     */
    @JvmStatic
    fun getDataWithoutYearCorrespondingToTimestamp(timestamp: Long): String {
        val cal: Calendar = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        val datePattern = "dd"
        val date = android.text.format.DateFormat.format(datePattern, cal)
        if (date.endsWith("1") && !date.endsWith("11"))
            return android.text.format.DateFormat.format("d'st' MMM", cal).toString()
        else if (date.endsWith("2") && !date.endsWith("12"))
            return android.text.format.DateFormat.format("d'nd' MMM", cal).toString()
        else if (date.endsWith("3") && !date.endsWith("13"))
            return android.text.format.DateFormat.format("d'rd' MMM", cal).toString()
        else
            return android.text.format.DateFormat.format("d'th' MMM", cal).toString()
    }

    /**
     * Get epoch timestamp  at particular hour of nth day from now
     *
     * @param hour
     * @param numberOfDays
     */
    fun getEpochTimestampAtParticularHourOfNthDay(hour: Int, numberOfDays: Int): Long {
        // Adding days through the calendar rolls month and year as needed: 3 days after the 30th
        // of a 31-day month lands on the 2nd. A count of 0 keeps today.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, numberOfDays)
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun checkIfTimestampsAreOfSameDayOfTheYear(timestamp: Long, anotherTimestamp: Long): Boolean {
        // Each timestamp is read in the default time zone and only the DAY_OF_YEAR numbers are
        // compared.
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = timestamp

        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = anotherTimestamp

        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Convert epoch time to 12-hour time
     *
     * @param timestamp
     */
    fun convertEpochTo12HourTime(timestamp: Long): String {
        // hh pads the hour and a adds the locale's AM/PM marker, so 9:05 in the evening gives
        // 09:05 PM under an English locale.
        val date = Date(timestamp)
        val dateFormat = "hh:mm a"
        val simpleDataFormat = SimpleDateFormat(dateFormat)
        return simpleDataFormat.format(date)
    }

    /**
     * Returns non zero trailing time in 12 hour format
     *
     * @param timestamp
     */
    fun getNonZeroTrailingTimeIn12HourFormat(timestamp: Long): String {
        // h:mm ends in 00 only when the minute is zero, so 9:00 PM gives 9PM and 9:30 PM gives
        // 9:30PM.
        val representativeString = formatEpochTimestamp(timestamp, "h:mm")
        return if (representativeString.endsWith("00")) {
            formatEpochTimestamp(timestamp, "ha")
        } else {
            formatEpochTimestamp(timestamp, "h:mma")
        }
    }

    @JvmStatic
    private fun formatEpochTimestamp(timestamp: Long, dateFormat: String): String {
        val date = Date(timestamp)
        // SimpleDateFormat is not thread-safe; a fresh instance per call keeps calls on different
        // threads apart.
        val simpleDataFormat = SimpleDateFormat(dateFormat)
        return simpleDataFormat.format(date)
    }
}

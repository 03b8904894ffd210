package unnamed

import io.ktor.client.plugins.ResponseValidator
import io.ktor.client.statement.HttpResponse

// ktor client pieces that are internal to ktor, under the names the code calls them by.

/** HttpCallValidator's response check: every validator sees the response, in order; one that throws fails the call. */
suspend fun validateResponse(validators: List<ResponseValidator>, response: HttpResponse) {
    for (validator in validators) validator(response)
}

/** ktor's WeekDay (its values in order, Monday first) as DateTimeUtils reads it. */
class WeekDay private constructor(@JvmField val real: io.ktor.util.date.WeekDay) {
    override fun toString() = real.toString()

    companion object {
        @JvmField val INSTANCE = this
        @JvmField val values: List<WeekDay> = io.ktor.util.date.WeekDay.entries.map(::WeekDay)
    }
}

/** ktor's Month (its values in order, January first) as DateTimeUtils reads it. */
class MonthName private constructor(@JvmField val real: io.ktor.util.date.Month) {
    override fun toString() = real.toString()

    companion object {
        @JvmField val INSTANCE = this
        @JvmField val names: List<MonthName> = io.ktor.util.date.Month.entries.map(::MonthName)
    }
}

/** ktor's GMTDate built from its fields (the real one, [date]). */
class DateTimeValue(
    seconds: Int, minutes: Int, hours: Int, dayOfWeek: WeekDay, dayOfMonth: Int, dayOfYear: Int, month: MonthName, year: Int, timestamp: Long,
) {
    @JvmField val date = io.ktor.util.date.GMTDate(seconds, minutes, hours, dayOfWeek.real, dayOfMonth, dayOfYear, month.real, year, timestamp)

    override fun equals(other: Any?) = other is DateTimeValue && other.date == date
    override fun hashCode() = date.hashCode()
    override fun toString() = date.toString()

    companion object
}

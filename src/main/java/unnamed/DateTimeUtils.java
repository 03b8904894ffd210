/*
 * Converts epoch milliseconds, or the current time when given null, into a UTC calendar breakdown.
 * Time of day and weekday come from floor division of the seconds, so instants before the epoch
 * still give non-negative fields. The date is computed from days since the epoch by counting
 * 400-year eras that start on 1 March, and the tables give the days before each month for the day
 * of year.
 */
package unnamed;

import java.util.TimeZone;

public abstract class DateTimeUtils {
   public static final int[] daysBeforeMonth;
   public static final int[] daysBeforeMonthLeap;

   static {
      TimeZone.getTimeZone("GMT");
      daysBeforeMonth = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
      daysBeforeMonthLeap = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
   }

   public static final DateTimeValue toDateTime(Long millis) {
      long t = millis != null ? millis.longValue() : System.currentTimeMillis();
      long totalSeconds = Math.floorDiv(t, 1000L);
      long secondsOfDay = Math.floorMod(totalSeconds, 86400L);
      int secondOfMinute = (int) (secondsOfDay % 60L);
      int minuteOfHour = (int) (secondsOfDay / 60L % 60L);
      int hourOfDay = (int) (secondsOfDay / 3600L);
      int days = (int) Math.floorDiv(totalSeconds, 86400L);
      // Java's % can be negative, so 10 is added before the final % 7; day 0 gives index 3 and day
      // -1 gives index 2.
      int shiftedDays = (days % 7 + 10) % 7;
      WeekDay.INSTANCE.getClass();
      WeekDay dayOfWeek = (WeekDay) WeekDay.values.get(shiftedDays);
      // Civil date from days since epoch, counted in 400-year eras starting in March
      int zeroDay = 719468 + days;
      int era;
      int dayOfEra;
      if (zeroDay >= 0) {
         era = zeroDay / 146097;
         dayOfEra = zeroDay % 146097;
      } else {
         // For negative zeroDay this is floor(zeroDay / 146097), since 573372 equals 719468 -
         // 146096.
         era = (days + 573372) / 146097;
         dayOfEra = zeroDay - 146097 * era;
      }

      int adjusted = dayOfEra - dayOfEra / 1460;
      int yearOfEra = (dayOfEra / 36524 + adjusted - dayOfEra / 146096) / 365;
      int year = era * 400 + yearOfEra;
      int dayOfMarchYear = dayOfEra - (yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100);
      int monthProgress = (dayOfMarchYear * 5 + 2) / 153;
      int dayOfMonth = dayOfMarchYear - (monthProgress * 153 + 2) / 5 + 1;
      // Turns the March-based month into a January-based index (10 and 11 become 0 and 1); traced
      // for t = 0: dayOfMarchYear 306 gives monthProgress 10, so month 0, dayOfMonth 1, and year
      // 1969 + 1 = 1970.
      if (monthProgress < 10) {
         monthProgress += 2;
      } else {
         monthProgress -= 10;
      }

      int y = monthProgress <= 1 ? year + 1 : year;
      int dayOfYear = (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0) ? daysBeforeMonthLeap : daysBeforeMonth)[monthProgress] + dayOfMonth;
      Object companion = DateTimeValue.Companion;
      MonthName.INSTANCE.getClass();
      MonthName monthName = (MonthName) MonthName.names.get(monthProgress);
      return new DateTimeValue(secondOfMinute, minuteOfHour, hourOfDay, dayOfWeek, dayOfMonth, dayOfYear, monthName, y, t);
   }
}

/*
 * Holds a possibly incomplete birth date as three nullable parts, with value equality and a
 * conversion to LocalDate once all three parts are set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;

public final class BirthdayInput {
   public final Integer year;
   public final Integer month;
   public final Integer day;

   public BirthdayInput(Integer year, Integer month, Integer day) {
      this.year = year;
      this.month = month;
      this.day = day;
   }

   // Each set bit in mask keeps the value of the given input instead of the argument
   public static BirthdayInput copy(BirthdayInput input, Integer year, Integer month, Integer day, int mask) {
      // Example: mask 5 (bits 1 and 4) keeps year and day from input and takes month from the
      // argument, and mask 0 takes all three arguments.
      Integer newYear = (mask & 1) != 0 ? input.year : year;
      Integer newMonth = (mask & 2) != 0 ? input.month : month;
      Integer newDay = (mask & 4) != 0 ? input.day : day;
      input.getClass();
      return new BirthdayInput(newYear, newMonth, newDay);
   }

   /**
    * Returns null while any part is missing. With all three set, LocalDate.of throws
    * DateTimeException for an impossible date such as month 13 or February 30.
    */
   public final LocalDate toLocalDate() {
      Integer year = this.year;
      if (year != null) {
         Integer month = this.month;
         if (month != null) {
            Integer day = this.day;
            if (day != null) {
               return LocalDate.of(year.intValue(), month.intValue(), day.intValue());
            }
         }
      }

      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BirthdayInput)) {
         return false;
      } else {
         // A missing part equals only a missing part, since Intrinsics.areEqual treats two nulls
         // as equal.
         BirthdayInput input = (BirthdayInput)other;
         if (!Intrinsics.areEqual(this.year, input.year)) {
            return false;
         } else if (!Intrinsics.areEqual(this.month, input.month)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.day, input.day);
         }
      }
   }

   @Override
   public final int hashCode() {
      Integer value = this.year;
      int dayHash = 0;
      int yearHash;
      if (value == null) {
         yearHash = 0;
      } else {
         yearHash = value.hashCode();
      }

      value = this.month;
      int monthHash;
      if (value == null) {
         monthHash = 0;
      } else {
         monthHash = value.hashCode();
      }

      value = this.day;
      if (value != null) {
         dayHash = value.hashCode();
      }

      // A missing part counts as 0. For example, year 2000, month 1, day 2 gives (2000*31+1)*31+2
      // = 1922033.
      return (yearHash * 31 + monthHash) * 31 + dayHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BirthdayInput(year=");
      builder.append(this.year);
      builder.append(", month=");
      builder.append(this.month);
      builder.append(", day=");
      builder.append(this.day);
      builder.append(")");
      return builder.toString();
   }
}

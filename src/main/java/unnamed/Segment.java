/*
 * Immutable time range with a speed divisor, compared by value. The constructor rejects ranges
 * whose start is not strictly before their end.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class Segment {
   public final long startTimeMs;
   public final long endTimeMs;
   public final int speedDivisor;

   /**
    * The arguments are ordered start, speedDivisor, end, which differs from the field order.
    * speedDivisor is accepted unchecked, including zero or negative values.
    */
   public Segment(long startTimeMs, int speedDivisor, long endTimeMs) {
      boolean valid;
      // Equal times are rejected as well. For example, start 1000 with end 1000 makes the check
      // fail.
      if (startTimeMs < endTimeMs) {
         valid = true;
      } else {
         valid = false;
      }

      StringFormat.checkArgument(valid);
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
      this.speedDivisor = speedDivisor;
   }

   @Override
   public final boolean equals(Object o) {
      boolean same = true;
      if (this == o) {
         return same;
      } else {
         boolean result;
         // An exact class match is required, then all three fields must be equal.
         if (o != null && Segment.class == o.getClass()) {
            Segment other = (Segment)o;
            if (this.startTimeMs != other.startTimeMs) {
               result = false;
            } else if (this.endTimeMs != other.endTimeMs) {
               result = false;
            } else if (this.speedDivisor != other.speedDivisor) {
               result = false;
            } else {
               result = same;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same three fields that equals compares, so equal segments share a hash.
      return Objects.hash(new Object[]{this.startTimeMs, this.endTimeMs, this.speedDivisor});
   }

   @Override
   public final String toString() {
      Locale locale = Locale.US;
      // Labels the start, end and divisor values in field order.
      return StringBuilders.prefixed(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=").append(this.endTimeMs).append(", speedDivisor=").append(this.speedDivisor)
            .toString();
   }
}

/*
 * Enumerates three availability outcomes, in ordinal order Limit, Unavailable, Other.
 */
package unnamed;

public enum AvailabilityStatus {
    Limit,
    Unavailable,
    Other
}

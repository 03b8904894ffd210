/*
 * Exposes Policies.DEFAULT as a shared default RetryPolicy.
 */
package unnamed;

public abstract class Defaults2 {
    public static final RetryPolicy defaultPolicy = Policies.DEFAULT;
}

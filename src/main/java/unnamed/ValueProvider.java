/*
 * Declares a provider that produces a value through newValue.
 */
package unnamed;

public interface ValueProvider extends ProviderBase {

   Object newValue();
}

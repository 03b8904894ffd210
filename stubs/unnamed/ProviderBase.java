package unnamed;

/**
 * Stands in for kotlin.jvm.functions.Function0 under the name ProviderBase: a ValueProvider's
 * {@code newValue} is its invoke, so one passes where Compose takes a () -> Any? (an onClick).
 */
public interface ProviderBase extends kotlin.jvm.functions.Function0 {
    Object newValue();

    @Override
    default Object invoke() {
        return newValue();
    }

    default Object provide() {
        return newValue();
    }
}

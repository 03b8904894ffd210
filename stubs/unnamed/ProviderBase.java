package unnamed;

/**
 * Stands in for kotlin.jvm.functions.Function0 under the name ProviderBase: a ValueProvider's
 * {@code newValue} is its invoke, so one passes where Compose takes a () -> Any? (an onClick), and an {@link ld2}.
 */
public interface ProviderBase extends ld2 {
    Object newValue();

    @Override
    default Object invoke() {
        return newValue();
    }

    default Object provide() {
        return newValue();
    }
}

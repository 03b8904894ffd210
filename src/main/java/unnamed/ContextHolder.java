/*
 * Wraps a ContextSource and only stores it as its delegate.
 */
package unnamed;

public final class ContextHolder implements ContextProvider, DeclarationBase {
    public final ContextSource delegate;

    public ContextHolder(ContextSource contextSource) {
        this.delegate = contextSource;
    }
}

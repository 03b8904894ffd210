/*
 * A type-parameter reference known only by its index. Its text form is the "[Error type parameter
 * " prefix, the index and a closing bracket.
 */
package unnamed;

public final class ErrorTypeParameter implements TypeParameterRef {

    public final int index;

    public ErrorTypeParameter(int i) {
        this.index = i;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendWithSuffix(new StringBuilder("[Error type parameter "), this.index, ']');
    }
}

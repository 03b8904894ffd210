package unnamed;

/**
 * kotlin's FunctionN types with Object arguments, for Java files that name them unqualified and also
 * extend a class that is already a kotlin Function&lt;Object&gt; (a suspend lambda): import
 * {@code unnamed.JavaFunctions.Function2} where a raw kotlin Function2 would clash.
 */
public final class JavaFunctions {
    private JavaFunctions() {}

    public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
}

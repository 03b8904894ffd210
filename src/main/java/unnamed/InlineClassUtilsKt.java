/*
 * Static setup builds the JvmInline and JvmName qualified names, and two predicates classify a
 * declaration by the representation that its class declaration reports.
 */
package unnamed;

public abstract class InlineClassUtilsKt {

    /**
     * Always 0, assigned in the static block.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        QualifiedName jvmInline = new QualifiedName("kotlin.jvm.JvmInline");
        jvmInline.parent();
        NameSegment shortName = jvmInline.raw.lastSegment();
        QualifiedName root = QualifiedName.ROOT;
        ClassNames.topLevel(shortName).packageName.isRoot();
        new QualifiedName("kotlin.jvm.JvmName");
    }

    public static final boolean isInlineClassType(Declaration declaration) {
        return declaration instanceof ClassDeclaration && ((ClassDeclaration) declaration).representation() instanceof InlineRepresentation;
    }

    /**
     * True for inline class types and also for class declarations with a CompositeRepresentation,
     * while a non-class declaration gives false.
     */
    public static final boolean isNullableInlineType(Declaration declaration) {
        return isInlineClassType(declaration) || declaration instanceof ClassDeclaration && ((ClassDeclaration) declaration).representation() instanceof CompositeRepresentation;
    }
}

package unnamed;

/** kotlin.Unit under the name UnitValue (its INSTANCE). */
public final class UnitValue {
    private UnitValue() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

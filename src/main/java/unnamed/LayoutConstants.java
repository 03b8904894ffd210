package unnamed;

public abstract class LayoutConstants {
    public static final mq1 defaultLayout;
    // Row's vertical alignment and ComposeUiNode's setters, as the join request row reads them.
    public static final VerticalAlignment centerVertically = ul2.D;
    public static final ws0 setMeasurePolicy = ul2.O;
    public static final ws0 setLocalMap = ul2.N;
    public static final ws0 setCompositeKeyHash = ul2.P;
    public static final ws0 setModifier = ul2.M;

    static {
        // The inner ui3 and its mq1 wrapper are built once, at class load.
        ui3 content = new ui3((byte) 5);
        defaultLayout = new mq1(content, (byte) 1);
    }
}

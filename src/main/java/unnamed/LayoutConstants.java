package unnamed;

public abstract class LayoutConstants {
    public static final mq1 defaultLayout;

    static {
        // The inner ui3 and its mq1 wrapper are built once, at class load.
        ui3 content = new ui3((byte) 5);
        defaultLayout = new mq1(content, (byte) 1);
    }
}

/*
 * Builds two shared mq1 constants, from cs5 kinds 20 and 21, once at class initialization.
 */
package unnamed;

public abstract class ShapeConstants {
    public static final mq1 endShape;
    public static final mq1 startShape;

    static {
        cs5 content = new cs5((byte) 20);
        startShape = new mq1(content, (byte) 0);
        content = new cs5((byte) 21);
        endShape = new mq1(content, (byte) 0);
    }
}

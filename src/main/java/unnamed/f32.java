/*
 * Holds a Throwable in b and passes Integer.MAX_VALUE to the sd6 constructor.
 */
package unnamed;

public final class f32 extends sd6 {
    public final Throwable b;

    public f32(Throwable b) {
        super(Integer.MAX_VALUE);
        this.b = b;
    }
}

/*
 * Extends zm0 with a public c0 flag that U0 passes with its target to q06.h; the constructor
 * forwards every argument unchanged.
 */
package unnamed;

public final class oz5 extends zm0 {

    public boolean c0;

    @Override
    public final void U0(t06 target) {
        q06.h(target, this.c0);
    }

    public oz5(ke4 source, nw2 indication, boolean localIndication, boolean enabled, String label, ns5 role, ld2 onClick) {
        super(source, indication, localIndication, enabled, label, role, onClick);
    }
}

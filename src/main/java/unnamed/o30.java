/*
 * Draws a handle as a shaped, coloured surface carrying a content description from
 * m3c_bottom_sheet_drag_handle_description, with inner content built from width and height. The
 * method either keeps the caller's modifier, size, shape and colour or replaces them with
 * defaults. It then hands the values it used to a restart lambda.
 */
package unnamed;

import com.evmevia.app.R;

public final class o30 {
    public static final o30 a = new o30();
    public static final float b;
    public static final float c;
    public static final float d;

    static {
        b = 640.0F;
        c = 56.0F;
        d = 125.0F;
    }

    public final void a(ta4 modifier, float width, float height, l46 shape, long color, pf2 composer, int changed) {
        composer.e0(-1364277227);
        // Since 0x25b6 & 0x2493 is 0x2492 (9362), the second test passed to U is true exactly when
        // bit 0 of changed is set.
        int dirty = changed | 0x25b6;
        l46 handleShape;
        ta4 handleModifier;
        if (composer.U(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.Z();
            // The caller's values survive only when bit 0 is set and C() is false; otherwise all
            // five, including width, height and color, become defaults.
            if ((changed & 1) != 0 && !composer.C()) {
                composer.X();
                handleModifier = modifier;
                handleShape = shape;
            } else {
                // Default size, shape and colour of the handle
                width = af0.C;
                height = af0.B;
                ys5 defaultShape = ((p46) composer.k(q46.a)).e;
                color = kp0.d(af0.A, composer);
                qa4 defaultModifier = qa4.b;
                handleShape = defaultShape;
                handleModifier = defaultModifier;
            }
            composer.r();
            String description = c62.K(R.string.m3c_bottom_sheet_drag_handle_description, composer);
            h27 defaults = q56.a;
            ta4 paddedModifier = up.m0(handleModifier, 0.0F, 22.0F, 1);
            boolean descriptionChanged = composer.g(description);
            Object semantics = composer.R();
            // The semantics lambda is rebuilt only when the description string changes or the slot
            // is still empty.
            if (descriptionChanged || semantics == ru0.a) {
                semantics = new i00(description, (byte) 3);
                composer.m0(semantics);
            }
            ro6.a(h06.a(paddedModifier, false, (od2) semantics), handleShape, color, 0L, 0.0F, 0.0F,
                    k37.D(-1039573072, new n30(width, height), composer), composer, 12582912, 120);
        } else {
            composer.X();
            handleModifier = modifier;
            handleShape = shape;
        }
        zi5 scope = composer.v();
        if (scope != null) {
            // m30 receives the resolved values plus the original changed value, not dirty.
            scope.d = new m30(this, handleModifier, width, height, handleShape, color, changed);
        }
    }
}

package unnamed;

/** Holds a shrunk material3 static: b = DropdownMenuItem ({@link MenuItems#item}). */
public final class oe {
    private oe() {}

    public static void b(Object text, ld2 onClick, androidx.compose.ui.Modifier modifier, Object leadingIcon, Object trailingIcon, boolean enabled,
                         Object colors, Object contentPadding, pf2 composer, int changed, int defaults) {
        MenuItems.item(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, composer, changed, defaults);
    }
}

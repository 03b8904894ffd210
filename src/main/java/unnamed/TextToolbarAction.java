/*
 * Defines the five text-toolbar actions, each pairing a key from ComposeWidgets with a label
 * string resource and a drawable theme attribute.
 */
package unnamed;

import android.os.Build;

import com.evmevia.app.R;

public enum TextToolbarAction {
    Cut(ComposeWidgets.CUT_ICON, android.R.string.cut, android.R.attr.actionModeCutDrawable),
    Copy(ComposeWidgets.COPY_ICON, android.R.string.copy, android.R.attr.actionModeCopyDrawable),
    Paste(ComposeWidgets.PASTE_ICON, android.R.string.paste, android.R.attr.actionModePasteDrawable),
    SelectAll(ComposeWidgets.SELECT_ALL_ICON, android.R.string.selectAll, android.R.attr.actionModeSelectAllDrawable),
    /**
     * Resolved once when the enum loads: SDK O or lower uses the app's own string, later versions
     * the platform one; iconRes is 0.
     */
    Autofill(ComposeWidgets.AUTOFILL_ICON, Build.VERSION.SDK_INT <= Build.VERSION_CODES.O
            ? R.string.androidx_compose_foundation_autofill : android.R.string.autofill, 0);

    public final Object key;
    public final int labelRes;
    public final int iconRes;

    TextToolbarAction(Object key, int labelRes, int iconRes) {
        this.key = key;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}

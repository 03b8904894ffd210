/*
 * A leading-margin span that reserves no margin. While drawing, it translates the canvas
 * horizontally for a layout's last line, but only when that line is ellipsized.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndent implements LeadingMarginSpan {
    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        // Without a layout or paint there is nothing to measure, so drawing is left untouched.
        if (layout == null || paint == null) {
            return;
        }
        int line = layout.getLineForOffset(i6);
        // shifts only the last line, and only when it is ellipsized
        if (line != layout.getLineCount() - 1) {
            return;
        }
        ThreadLocal local = TextThreadLocals.local;
        if (layout.getEllipsisCount(line) <= 0) {
            return;
        }
        // The shift is the sum of the start and end adjustments from LayoutMetrics. A total of
        // zero skips the translation.
        float shift = LayoutMetrics.startShift(layout, line, paint) + LayoutMetrics.endShift(layout, line, paint);
        if (shift == 0.0f) {
            return;
        }
        canvas.translate(shift, 0.0f);
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        // Returning 0 keeps the text unindented, so the translation during drawing is this span's
        // only effect.
        return 0;
    }
}

/*
 * Mutable holder of layout state fields with no behavior of its own; each field keeps its Java
 * default until a caller sets it.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TextLayoutResultState {

    public int width;
    public int priority;
    public int height;
    public Delegate startDelegate;
    public Delegate endDelegate;
    public Item[] items;
    public boolean isReversed;
    public TextStyle style;
    public long start;
    public long end;
    public long startTime;
    public long endTime;
    public int itemCount;
    public boolean isRunning;
}

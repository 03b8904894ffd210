/*
 * Immutable value made of a long text value, an optional outline, an outline width, a font size
 * and a crown flag. equals, hashCode and toString cover all five fields, and hashCode and toString
 * also include a fixed background of 4294967295.
 */
package unnamed;

public final class LabelStyle implements ItemStyle {
    public static final LabelStyleCompanion Companion = new LabelStyleCompanion();
    public final boolean crown;
    public final float fontSp;
    public final Long outline;
    public final float outlineDp;
    public final long text;

    public LabelStyle(long text, Long outline, float outlineDp, float fontSp, boolean crown) {
        this.text = text;
        this.outline = outline;
        this.outlineDp = outlineDp;
        this.fontSp = fontSp;
        this.crown = crown;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelStyle)) {
            return false;
        }
        LabelStyle labelStyle = (LabelStyle) obj;
        // outline may be null, so it goes through StringEquals.areEqual. The floats use
        // Float.compare, which makes NaN equal to NaN and 0.0 differ from -0.0.
        return this.text == labelStyle.text && StringEquals.areEqual(this.outline, labelStyle.outline) && Float.compare(this.outlineDp, labelStyle.outlineDp) == 0 && Float.compare(this.fontSp, labelStyle.fontSp) == 0 && this.crown == labelStyle.crown;
    }

    @Override
    public final int hashCode() {
        // Chains the constant background hash, text, outline (0 when null), outlineDp and fontSp
        // through the combiners with factor 31, then adds the crown hash last.
        int iC = HashCombiner.combineLong(this.text, Long.hashCode(4294967295L) * 31, 31);
        Long l = this.outline;
        return Boolean.hashCode(this.crown) + StringFormat.combineFloat(this.fontSp, StringFormat.combineFloat(this.outlineDp, (iC + (l == null ? 0 : l.hashCode())) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // background is printed as a fixed constant rather than read from a field.
        return "LabelStyle(background=4294967295, text=" + this.text + ", outline=" + this.outline + ", outlineDp=" + this.outlineDp + ", fontSp=" + this.fontSp + ", crown=" + this.crown + ")";
    }
}

/*
 * Final pair of an alpha value and an animation spec with value equality. Alpha is compared with
 * Float.compare, so NaN equals NaN while 0.0 and −0.0 differ. The spec is compared with
 * StringUtils.areEqual, and hashCode mixes both fields.
 */
package unnamed;

public final class Fade {
    public final float alpha;
    public final SettingsItem animationSpec;

    public Fade(float alpha, SettingsItem animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Fade)) {
            return false;
        }
        Fade that = (Fade) other;
        if (Float.compare(this.alpha, that.alpha) != 0) {
            return false;
        }
        return StringUtils.areEqual(this.animationSpec, that.animationSpec);
    }

    @Override
    public int hashCode() {
        return this.animationSpec.hashCode() + Float.hashCode(this.alpha) * 31;
    }

    @Override
    public String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}

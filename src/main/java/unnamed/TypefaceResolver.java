/*
 * Resolves a Typeface from weight and style, either directly or for a named family with fallback.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceResolver {
	public Typeface resolveFont(FontWeightSpec fontWeight, int style);

	Typeface resolveFontWithFallback(FontFamilyName familyName, FontWeightSpec fontWeight, int style);
}

/*
 * Value holder grouping a piece of text, a selection packed into a long, the platform
 * TextClassification and a list of icons, with equality, hashing and printing defined over all
 * four fields.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

import java.util.ArrayList;

public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification textClassification;
    public final ArrayList icons;

    public TextClassificationResult(CharSequence charSequence, long j, TextClassification textClassification, ArrayList arrayList) {
        this.text = charSequence;
        this.selection = j;
        this.textClassification = textClassification;
        this.icons = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult) obj;
        // The packed selection is compared with PackedRange.rangesEqual rather than as a raw long,
        // and text and classification go through StringUtils.areEqual.
        return StringUtils.areEqual(this.text, textClassificationResult.text) && PackedRange.rangesEqual(this.selection, textClassificationResult.selection) && StringUtils.areEqual(this.textClassification, textClassificationResult.textClassification) && this.icons.equals(textClassificationResult.icons);
    }

    public final int hashCode() {
        // Hashing dereferences text, textClassification and icons directly, so all three must be
        // non-null; the fields are mixed in with multiplier 31 in the order text, selection,
        // classification, icons.
        int hashCode = this.text.hashCode() * 31;
        int i = PackedRange.SEED;
        return this.icons.hashCode() + ((this.textClassification.hashCode() + MiscUtils.mixHash(this.selection, hashCode, 31)) * 31);
    }

    public final String toString() {
        // The selection is printed via PackedRange.describe, not as its raw long.
        String h = PackedRange.describe(this.selection);
        CharSequence charSequence = this.text;
        TextClassification textClassification = this.textClassification;
        ArrayList arrayList = this.icons;
        StringBuilder sb = new StringBuilder("TextClassificationResult(text=");
        sb.append((Object) charSequence);
        sb.append(", selection=");
        sb.append(h);
        sb.append(", textClassification=");
        sb.append(textClassification);
        sb.append(", icons=");
        sb.append(arrayList);
        sb.append(")");
        return sb.toString();
    }
}

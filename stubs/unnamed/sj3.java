package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

/** Stands in for LayoutWeightElement (Modifier.weight in a row or column) under its shrunk name sj3. */
public class sj3 extends Modifier {
    public sj3(float weight, boolean fill) {
        super(new LayoutWeightElement(weight, fill));
    }
}

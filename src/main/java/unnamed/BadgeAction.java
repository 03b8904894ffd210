/*
 * Wraps a click callback and a badge item as a no-argument action, so callers can run it without
 * knowing the item; d() hands the stored item to onClick and reports Unit.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.feature.badges.BadgeItem;

/**
 * Both kinds pass the same item to onClick and return Unit.INSTANCE.
 */
public final class BadgeAction implements ld2
{
    /**
     * Selects the branch in d(); any value other than 0 takes the default branch.
     */
    public final byte kind;
    public final od2 onClick;
    public final BadgeItem item;
    
    public BadgeAction(final od2 onClick, final BadgeItem item, final byte kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }
    
    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
            default: {
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Makes a span of text clickable. Each tap asks the provider for a pending action and, when one is
 * returned, calls its handler with its argument.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionClickableSpan extends ClickableSpan {

    public final ActionProvider actionProvider;

    public ActionClickableSpan(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onClick(View widget) {
        PendingAction pendingAction = this.actionProvider.get();
        if (pendingAction != null) {
            pendingAction.handler.invoke(pendingAction.argument);
        }
    }
}

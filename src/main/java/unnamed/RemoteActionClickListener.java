/*
 * A menu item listener that sends the stored RemoteAction's PendingIntent through
 * ComposeTextStyles.launch.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction remoteAction) {
        this.action = remoteAction;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ComposeTextStyles.launch(this.action.getActionIntent());
        // Returning true marks the click as handled.
        return true;
    }
}

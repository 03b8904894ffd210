/*
 * Wraps four prepared actions in one ValueProvider: each constructor fixes kind and stores its
 * arguments in shared Object fields, and newValue casts them back according to kind. Kinds 0 and 3
 * launch jobs in the stored scope, a PostActionLambda and a TogglePostVisibilityAction. Kind 1
 * runs or defers a badge task, and kind 2 starts camera capture, a permission request or a picker.
 * Because one field holds a different type for each kind, a constructor and its switch case must
 * stay in step, or the casts fail with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.feature.badges.BadgeItem;
import com.evmevia.app.feature.chat.ChatScreensKt;

import java.util.Map;

// One callback class shared by several screens; kind selects the action that runs.
public final class BadgeActionLauncher implements ValueProvider {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; any other value would fall into the default
     * case that serves kind 3.
     */
    public final byte kind;
    public final jf4 state;
    /**
     * owner, detail, source, item, primary and secondary are typed Object because their meaning
     * changes with kind; the matching constructor shows what each one holds.
     */
    public final Object owner;
    public final Object detail;
    public final Object source;
    public final boolean flag;
    public final Object item;
    public final Object primary;
    public final Object secondary;

    /**
     * Kind 1: detail is the post id that newValue compares against the badge id.
     */
    public BadgeActionLauncher(String detail, BadgeItem item, SupabaseAppRepository2 source, f11 owner, ValueProvider primary, ValueProvider secondary, boolean flag, jf4 state) {
        this.kind = (byte) 1;
        this.detail = detail;
        this.item = item;
        this.source = source;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.state = state;
    }

    /**
     * Kind 2: owner is the Context, source the Resources, and detail and item are handed to the
     * capture call.
     */
    public BadgeActionLauncher(boolean flag, Context owner, Resources source, PermissionLauncher primary, PermissionLauncher secondary, jf4 state, PermissionLauncher detail, jf4 item) {
        this.kind = (byte) 2;
        this.flag = flag;
        this.owner = owner;
        this.source = source;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
        this.detail = detail;
        this.item = item;
    }

    @Override // unnamed.ValueProvider
    public final Object newValue() {
        switch (this.kind) {
            case 0: {
                f11 scope = (f11) this.owner;
                SupabaseAppRepository2 repository = (SupabaseAppRepository2) this.source;
                jf4 menuState = (jf4) this.item;
                jf4 expanded = (jf4) this.primary;
                String value = (String) this.detail;
                jf4 reportDialogState = (jf4) this.secondary;
                // Hands every stored value except kind to the PostActionLambda; flag and state
                // pass through unchanged.
                ProfileComposables.launchJob(scope, null, null, new PostActionLambda(this.flag, repository, this.state, menuState, expanded, value, reportDialogState, null), 3);
                // Every branch returns Unit.INSTANCE, so callers get the same value whatever ran.
                return Unit.INSTANCE;
            }
            case 1: {
                String postId = (String) this.detail;
                BadgeItem badge = (BadgeItem) this.item;
                SupabaseAppRepository2 repository = (SupabaseAppRepository2) this.source;
                f11 scope = (f11) this.owner;
                ValueProvider onStart = (ValueProvider) this.primary;
                ValueProvider onCityError = (ValueProvider) this.secondary;
                String badgeId = badge.id;
                // When the stored post id equals the badge id, the badge prompt action runs
                // instead of the badge's own task.
                if (StringUtils.areEqual(postId, badgeId)) {
                    FavoriteIconCache.runAction(scope, onStart, onCityError, new SendBadgePromptLauncher(repository, null, (byte) 0));
                } else {
                    SuspendActionTask suspendActionTask = new SuspendActionTask(repository, badge, null, (byte) 5);
                    Map map = BadgePromos.badgeDetailsByKey;
                    badgeId.getClass();
                    // A badge id such as "city_rome" with flag false is stored in state rather
                    // than run; an id like "weekly", or flag true, runs the task at once.
                    if (StringParser.startsWith(badgeId, "city_", false) && !this.flag) {
                        this.state.setValue(suspendActionTask);
                    } else {
                        FavoriteIconCache.runAction(scope, onStart, onCityError, suspendActionTask);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                // flag chooses the camera path (true) or the picker launched through secondary
                // (false).
                if (this.flag) {
                    Context context = (Context) this.owner;
                    // A device with no camera gets the chat_no_camera message written to state,
                    // and nothing is launched.
                    if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                        this.state.setValue(((Resources) this.source).getString(R.string.chat_no_camera));
                    } else if (am5.t(context, "android.permission.CAMERA") == 0) {
                        ChatScreensKt.capturePhoto(context, (PermissionLauncher) this.detail, (jf4) this.item);
                    } else {
                        ((PermissionLauncher) this.primary).launch("android.permission.CAMERA");
                    }
                } else {
                    ((PermissionLauncher) this.secondary).launch(ComposeTextStyles.pickRequest(n5.a));
                }
                return Unit.INSTANCE;
            default: {
                f11 scope = (f11) this.owner;
                MultiKindPolicy viewModel = (MultiKindPolicy) this.source;
                Post post = (Post) this.secondary;
                Resources resources = (Resources) this.detail;
                jf4 optimisticIsHidden = (jf4) this.item;
                jf4 onHide = (jf4) this.primary;
                // The state flag is cleared before the job is launched, so it is reset whatever
                // the job later does.
                ComposeTextStyles.setFlag(this.state, false);
                ProfileComposables.launchJob(scope, null, null, new TogglePostVisibilityAction(viewModel, post, this.flag, resources, optimisticIsHidden, onHide, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: detail holds a String, and item, primary and secondary hold jf4 states.
     */
    public BadgeActionLauncher(f11 owner, boolean flag, SupabaseAppRepository2 source, jf4 state, jf4 item, jf4 primary, String detail, jf4 secondary) {
        this.kind = (byte) 0;
        this.owner = owner;
        this.flag = flag;
        this.source = source;
        this.state = state;
        this.item = item;
        this.primary = primary;
        this.detail = detail;
        this.secondary = secondary;
    }

    /**
     * Kind 3: secondary holds the Post and detail holds the Resources that are passed into the
     * visibility job.
     */
    public BadgeActionLauncher(f11 owner, jf4 state, MultiKindPolicy source, Post secondary, boolean flag, Resources detail, jf4 item, jf4 primary) {
        this.kind = (byte) 3;
        this.owner = owner;
        this.state = state;
        this.source = source;
        this.secondary = secondary;
        this.flag = flag;
        this.detail = detail;
        this.item = item;
        this.primary = primary;
    }
}

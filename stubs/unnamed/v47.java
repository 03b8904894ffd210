/*
 * Routes shrunk static names to helper classes of these stubs, most passing their arguments on
 * unchanged. A instead checks the range itself, throwing when offset or byteCount is negative,
 * offset exceeds size, or byteCount runs past the end (size 10, offset 4, byteCount 7 throws,
 * since only 6 remain). f composes AppRoot with changed flags 0, dropping its modifier and changed
 * arguments.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Holds shrunk statics: W = kotlinx.coroutines' launch (with defaults); D = Modifier.clickable, F = Modifier.combinedClickable
 * ([ClickModifiers]); f = the app's root screen ({@link AppRootKt#AppRoot}).
 */
public final class v47 {
    private v47() {}

    /** okio's checkOffsetAndCount. */
    public static void A(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static Job W(CoroutineScope scope, CoroutineContext context, i11 start, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, start, block, mask);
    }

    public static Modifier D(androidx.compose.ui.Modifier modifier, boolean enabled, String label, Object role, kotlin.jvm.functions.Function0 onClick, int mask) {
        return ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask);
    }

    public static Modifier F(androidx.compose.ui.Modifier modifier, boolean enabled, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onClick, int mask) {
        return ClickModifiers.combinedClickable(modifier, enabled, onLongClick, onClick, mask);
    }

    public static void f(AgeGate ageGate, AuthRepository authRepository, Object modifier, ScreenState target, ValueProvider onTargetShown, int revision, Composer composer, int changed) {
        composer.compose((c, ch) -> {
            AppRootKt.AppRoot(ageGate, authRepository, target, onTargetShown, revision, (androidx.compose.runtime.Composer) c, 0);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** launch under the name LaunchConditionalTask calls (same arguments as {@link #W}). */
    public static Job startLazyCoroutineDefault(CoroutineScope scope, CoroutineContext context, i11 start, Function2 block, int mask) {
        return W(scope, context, start, block, mask);
    }

    /** material icons: Clear. */
    public static ou2 L() { return CoreIcons.clear(); }

    /** Icons.AutoMirrored.Filled.ArrowBack. */
    public static ou2 getArrowBackIcon() {
        return new ou2(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE));
    }

    /** rememberLauncherForActivityResult ([ActivityLaunchers]). */
    public static lx3 b0(q5 contract, od2 callback, Composer composer) {
        return ActivityLaunchers.remember(contract, callback, composer);
    }

    /** kotlinx.coroutines' withContext(context, block) with the caller's continuation. */
    public static Object p0(CoroutineContext context, Object block, kotlin.coroutines.Continuation<Object> continuation) {
        return ContextSwitch.withContext(context, block, continuation);
    }

    /** The profile page's reload after a failed follow ({@link ProfileReloadKt#reloadProfile}) with the caller's continuation. */
    public static Object reloadProfile(ProfileRemote repository, String profileId, boolean reloadCounts, String context, jf4<Object> headerState,
                                       jf4<Object> contentState, jf4<Object> countsState, ProfileStatsLoader loader, jf4<Object> extraState,
                                       kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ProfileReloadKt.reloadProfile(repository, profileId, reloadCounts, context, headerState, contentState, countsState, loader, extraState, continuation);
    }
}

/*
 * Builds the content of one settings section, chosen by a kind byte, each time invoke is called
 * with a scope, a composer and an int of flags. Kinds 0, 1 and 3 emit one switch row, kind 2 emits
 * three rows separated by dividers, and any other kind, which the second constructor fixes at 4,
 * emits a MapStyleSheet. Each row takes its label from a string resource, its checked value from
 * prefsState and a Boolean from enabledState. Each row's change listener is rebuilt only when a
 * composer input check reports a change or composer.R() returns ComposerEmptyMarker.INSTANCE.
 * Every listener built here shares changeState.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.feature.profile.NotificationPrefs;

public final class SettingsScreen implements ContentLambda {
    public final byte kind;
    /**
     * context, source and resources are untyped because their contents depend on the constructor:
     * for kinds 0 to 3 they hold the coroutine scope, the InterestRepository and the Resources;
     * for kind 4 they hold a Context, a ValueProvider and a fourth state.
     */
    public final Object context;
    public final Object source;
    /**
     * prefsState holds a Boolean for kinds 0 and 1, a NotificationPrefs for kinds 2 and 3 and a
     * String for kind 4; enabledState is read as a Boolean in every branch and passed to the row
     * builder right after the checked value.
     */
    public final jf4 prefsState;
    public final jf4 enabledState;
    public final jf4 changeState;
    public final Object resources;

    /**
     * Used for kinds 0 to 3; the kind byte must pick a branch whose casts fit these argument
     * types, since the default branch casts the slots as Context and ValueProvider.
     */
    public SettingsScreen(f11 coroutineScope, InterestRepository interestRepository, Resources resources, jf4 mutableState, jf4 mutableState2, jf4 mutableState3, byte b) {
        this.kind = b;
        this.context = coroutineScope;
        this.source = interestRepository;
        this.resources = resources;
        this.prefsState = mutableState;
        this.enabledState = mutableState2;
        this.changeState = mutableState3;
    }

    /**
     * Fixes the kind at 4 so invoke takes the default branch, and stores the fourth state in the
     * resources field, where that branch reads it back as stateArg.
     */
    public SettingsScreen(Context context, ValueProvider valueProvider, jf4 mutableState, jf4 mutableState2, jf4 mutableState3, jf4 mutableState4) {
        this.kind = (byte) 4;
        this.context = context;
        this.source = valueProvider;
        this.prefsState = mutableState;
        this.enabledState = mutableState2;
        this.changeState = mutableState3;
        this.resources = mutableState4;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        String label;
        boolean checked;
        boolean changed;
        boolean changed2;
        boolean changed3;
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Starts false; cases 2 and 3 overwrite it with their own check results before reading it.
        boolean changed4 = false;
        // A listener is built and handed to m0 whenever composer.R() returns this exact instance,
        // as well as when an input check reports a change.
        EmptyMarkerType emptyMarkerType = ComposerEmptyMarker.INSTANCE;
        Object first = this.context;
        Object second = this.source;
        Object third = this.resources;
        jf4 enabledState = this.enabledState;
        switch (b) {
            case 0:
                f11 coroutineScope = (f11) first;
                InterestRepository interestRepository = (InterestRepository) second;
                Resources resources = (Resources) third;
                vp0 scope = (vp0) scopeArg;
                pf2 composer = (pf2) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                scope.getClass();
                // Flags example: 16 gives 16 & 17 = 16, so the second argument is false and the
                // low bit passed is 0; 17 or 0 gives true. When U returns false the branch calls X
                // and returns Unit without building any row.
                if (!composer.U(intValue & 1, (intValue & 17) != 16)) {
                    composer.X();
                    return unit;
                }
                label = StringResolver.resolve(R.string.st_track, composer);
                jf4 trackState = this.prefsState;
                checked = ((Boolean) trackState.getValue()).booleanValue();
                boolean booleanValue2 = ((Boolean) enabledState.getValue()).booleanValue();
                // Uses | so all three i calls run even when an earlier one returns true; a true
                // from any of them forces a new SettingToggleHandler carrying the current scope,
                // repository and resources.
                changed = composer.i(coroutineScope) | composer.i(interestRepository) | composer.i(resources);
                Object trackListener = composer.R();
                if (changed || trackListener == emptyMarkerType) {
                    // Handler kind 5 here and 1 for analytics; these two pass the scope before the
                    // state, while handler kinds 2, 3, 4 and 0 below pass the state first.
                    trackListener = new SettingToggleHandler(coroutineScope, trackState, this.changeState, interestRepository, resources, (byte) 5);
                    composer.m0(trackListener);
                }
                // The tag string tells the rows apart; null and the two trailing ints are the same
                // in every switchRow call in this class.
                ComposeRememberHelper.switchRow(label, checked, booleanValue2, "settings_track", null, (ValueConsumer) trackListener, composer, 3072, 16);
                return unit;
            case 1:
                f11 coroutineScope2 = (f11) first;
                InterestRepository interestRepository2 = (InterestRepository) second;
                Resources resources2 = (Resources) third;
                vp0 scope2 = (vp0) scopeArg;
                pf2 composer2 = (pf2) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                scope2.getClass();
                if (!composer2.U(intValue2 & 1, (intValue2 & 17) != 16)) {
                    composer2.X();
                    return unit;
                }
                label = StringResolver.resolve(R.string.st_analytics, composer2);
                jf4 analyticsState = this.prefsState;
                checked = ((Boolean) analyticsState.getValue()).booleanValue();
                boolean booleanValue3 = ((Boolean) enabledState.getValue()).booleanValue();
                changed = composer2.i(coroutineScope2) | composer2.i(interestRepository2) | composer2.i(resources2);
                Object analyticsListener = composer2.R();
                if (changed || analyticsListener == emptyMarkerType) {
                    analyticsListener = new SettingToggleHandler(coroutineScope2, analyticsState, this.changeState, interestRepository2, resources2, (byte) 1);
                    composer2.m0(analyticsListener);
                }
                ComposeRememberHelper.switchRow(label, checked, booleanValue3, "settings_analytics", null, (ValueConsumer) analyticsListener, composer2, 3072, 16);
                return unit;
            case 2:
                f11 coroutineScope3 = (f11) first;
                InterestRepository interestRepository3 = (InterestRepository) second;
                Resources resources3 = (Resources) third;
                vp0 scope3 = (vp0) scopeArg;
                pf2 composer3 = (pf2) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                scope3.getClass();
                if (!composer3.U(intValue3 & 1, (intValue3 & 17) != 16)) {
                    composer3.X();
                    return unit;
                }
                String dmLabel = StringResolver.resolve(R.string.ns_dm, composer3);
                jf4 notificationState = this.prefsState;
                // All three rows read the NotificationPrefs in prefsState, taking its dm, comment
                // and follow fields, and each builds its own handler (kinds 2, 3 and 4) sharing
                // changeState.
                boolean dmChecked = ((NotificationPrefs) notificationState.getValue()).dm;
                boolean booleanValue4 = ((Boolean) enabledState.getValue()).booleanValue();
                changed2 = composer3.i(coroutineScope3) | composer3.i(interestRepository3) | composer3.i(resources3);
                Object dmListener = composer3.R();
                if (changed2 || dmListener == emptyMarkerType) {
                    dmListener = new SettingToggleHandler(notificationState, coroutineScope3, this.changeState, interestRepository3, resources3, (byte) 2);
                    composer3.m0(dmListener);
                }
                ComposeRememberHelper.switchRow(dmLabel, dmChecked, booleanValue4, "ns_dm", null, (ValueConsumer) dmListener, composer3, 3072, 16);
                // A divider follows the first and second rows but not the third.
                ComposeRememberHelper.divider(0, composer3);
                String commentLabel = StringResolver.resolve(R.string.ns_comment, composer3);
                // prefsState is read again for each row instead of reusing one NotificationPrefs,
                // so each row sees the value current at its own read.
                boolean commentChecked = ((NotificationPrefs) notificationState.getValue()).comment;
                boolean booleanValue5 = ((Boolean) enabledState.getValue()).booleanValue();
                changed3 = composer3.i(coroutineScope3) | composer3.i(interestRepository3) | composer3.i(resources3);
                Object commentListener = composer3.R();
                if (changed3 || commentListener == emptyMarkerType) {
                    commentListener = new SettingToggleHandler(notificationState, coroutineScope3, this.changeState, interestRepository3, resources3, (byte) 3);
                    composer3.m0(commentListener);
                }
                ComposeRememberHelper.switchRow(commentLabel, commentChecked, booleanValue5, "ns_comment", null, (ValueConsumer) commentListener, composer3, 3072, 16);
                ComposeRememberHelper.divider(0, composer3);
                String followLabel = StringResolver.resolve(R.string.ns_follow, composer3);
                boolean followChecked = ((NotificationPrefs) notificationState.getValue()).follow;
                boolean booleanValue6 = ((Boolean) enabledState.getValue()).booleanValue();
                changed4 = composer3.i(coroutineScope3) | composer3.i(interestRepository3) | composer3.i(resources3);
                Object followListener = composer3.R();
                if (changed4 || followListener == emptyMarkerType) {
                    followListener = new SettingToggleHandler(notificationState, coroutineScope3, this.changeState, interestRepository3, resources3, (byte) 4);
                    composer3.m0(followListener);
                }
                ComposeRememberHelper.switchRow(followLabel, followChecked, booleanValue6, "ns_follow", null, (ValueConsumer) followListener, composer3, 3072, 16);
                return unit;
            case 3:
                f11 coroutineScope4 = (f11) first;
                InterestRepository interestRepository4 = (InterestRepository) second;
                Resources resources4 = (Resources) third;
                vp0 scope4 = (vp0) scopeArg;
                pf2 composer4 = (pf2) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                scope4.getClass();
                if (!composer4.U(intValue4 & 1, (intValue4 & 17) != 16)) {
                    composer4.X();
                    return unit;
                }
                label = StringResolver.resolve(R.string.ns_preview, composer4);
                jf4 previewState = this.prefsState;
                // Reads showDmPreview from the same NotificationPrefs type used by kind 2, with
                // handler kind 0.
                checked = ((NotificationPrefs) previewState.getValue()).showDmPreview;
                boolean booleanValue7 = ((Boolean) enabledState.getValue()).booleanValue();
                changed4 = composer4.i(coroutineScope4) | composer4.i(interestRepository4) | composer4.i(resources4);
                Object previewListener = composer4.R();
                if (changed4 || previewListener == emptyMarkerType) {
                    previewListener = new SettingToggleHandler(previewState, coroutineScope4, this.changeState, interestRepository4, resources4, (byte) 0);
                    composer4.m0(previewListener);
                }
                ComposeRememberHelper.switchRow(label, checked, booleanValue7, "ns_preview", null, (ValueConsumer) previewListener, composer4, 3072, 16);
                return unit;
            default:
                // Runs for every kind other than 0 to 3 and expects the second constructor's
                // layout: Context, ValueProvider and a state in the first, second and third slots.
                Context context = (Context) first;
                ValueProvider valueProvider = (ValueProvider) second;
                jf4 stateArg = (jf4) third;
                vp0 scope5 = (vp0) scopeArg;
                pf2 composer5 = (pf2) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                scope5.getClass();
                if (!composer5.U(intValue5 & 1, (intValue5 & 17) != 16)) {
                    composer5.X();
                    return unit;
                }
                jf4 valueState = this.prefsState;
                String str = (String) valueState.getValue();
                boolean booleanValue8 = ((Boolean) enabledState.getValue()).booleanValue();
                // Only context is checked here; valueState and changeState are not, so a new
                // DispatchingLambda is built only on a reported context change or the marker from
                // composer.R().
                boolean i = composer5.i(context);
                Object changeListener = composer5.R();
                jf4 changeState = this.changeState;
                if (i || changeListener == emptyMarkerType) {
                    changeListener = new DispatchingLambda(context, valueState, changeState, (byte) 18);
                    composer5.m0(changeListener);
                }
                ValueConsumer valueConsumer = (ValueConsumer) changeListener;
                // g rather than i checks valueProvider; the DismissAction built on a true result
                // or the marker shares changeState with the DispatchingLambda above.
                boolean g = composer5.g(valueProvider);
                Object dismissAction = composer5.R();
                if (g || dismissAction == emptyMarkerType) {
                    dismissAction = new DismissAction(valueProvider, changeState, (byte) 2);
                    composer5.m0(dismissAction);
                }
                ValueProvider valueProvider2 = (ValueProvider) dismissAction;
                Object textListener = composer5.R();
                // No input check: a ProfileTextLambda over stateArg is built only when
                // composer.R() returns the marker, so a different stateArg alone does not cause a
                // rebuild.
                if (textListener == emptyMarkerType) {
                    textListener = new ProfileTextLambda(stateArg, (byte) 23);
                    composer5.m0(textListener);
                }
                // Passes the current String, the enabled Boolean, the change and dismiss
                // listeners, null and the text listener; the trailing int is passed as given.
                MapStyleScreensKt.MapStyleSheet(str, booleanValue8, valueConsumer, valueProvider2, null, (ValueConsumer) textListener, composer5, 196608);
                return unit;
        }
    }
}

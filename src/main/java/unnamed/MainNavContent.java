/*
 * Builds the main navigation column: Map, Discover, a floating publish button, Messages and Me, in
 * that order. All four tabs read and write one shared tab state. Each click handler is cached in
 * the composer's remembered slots and rebuilt only when one of its inputs changed or the slot is
 * still empty. The publish handler captures the verification flag, context, scope, action callback
 * and the three states given at construction. The whole body is skipped when the composer allows
 * it.
 */
package unnamed;

import android.content.Context;

import com.evmevia.app.R;

import kotlin.Unit;

public final class MainNavContent implements ContentLambda {
    public final MutableState tabState;
    public final ValueConsumer onAction;
    public final boolean verified;
    public final MutableState verifyState;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState unreadState;
    public final MutableState userState;

    public MainNavContent(MutableState mutableState, ValueConsumer function1, boolean z, MutableState mutableState2, Context context, CoroutineScope coroutineScope, MutableState mutableState3, MutableState mutableState4) {
        this.tabState = mutableState;
        this.onAction = function1;
        this.verified = z;
        this.verifyState = mutableState2;
        this.context = context;
        this.scope = coroutineScope;
        this.unreadState = mutableState3;
        this.userState = mutableState4;
    }

    @Override // unnamed.ContentLambda
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        int iPack = iIntValue;
        // Mask 6 covers the scope's change bits. When both are zero the caller gave no answer, so
        // the composer is asked: 4 means changed and 2 means unchanged. For example, incoming 0
        // with a changed scope becomes 4.
        if ((iIntValue & 6) == 0) {
            iPack = iIntValue | (composer.changed(columnScope) ? 4 : 2);
        }
        // The second argument is false only when the masked bits equal 18. Packed 18 gives 18 and
        // lets the block be skipped, while packed 20 gives 16 and forces execution.
        if (composer.shouldExecute(iPack & 1, (iPack & 19) != 18)) {
            MutableState mutableState = this.tabState;
            // Each tab gets the tab currently held in the shared state as its selected value, so
            // all tabs compare against the same current selection.
            Tab mapSelected = (Tab) mutableState.getValue();
            TabIcon mapIcon = ComposeTextStyles.rememberHomeIcon();
            boolean mapChanged = composer.changed(mutableState);
            Object mapClick = composer.rememberedValue();
            Object empty = ComposerDefaults.EMPTY;
            // rememberedValue takes no key, so slots are matched by call order. Reordering these
            // blocks would pair one tab with another's cached handler. A new TabClick is stored
            // only if the state object changed or the slot was never filled.
            if (mapChanged || mapClick == empty) {
                mapClick = new TabClick(mutableState, (byte) 28);
                composer.updateRememberedValue(mapClick);
            }
            // scopeFlags keeps the scope's bits (mask 14) so each tab and the button receive them.
            // tabFlags adds the fixed bits 0x30030, so scopeFlags 4 gives 0x30034.
            int scopeFlags = iPack & 14;
            int tabFlags = scopeFlags | 0x30030;
            NavHostKt.navTab(columnScope, Tab.Map, mapSelected, mapIcon, R.string.tab_map, "nav_map", (ValueConsumer) mapClick, composer, tabFlags);
            Tab discoverSelected = (Tab) mutableState.getValue();
            TabIcon discoverIcon = AccountKt.rememberCenter();
            boolean discoverChanged = composer.changed(mutableState);
            Object discoverClick = composer.rememberedValue();
            if (discoverChanged || discoverClick == empty) {
                discoverClick = new TabClick(mutableState, (byte) 29);
                composer.updateRememberedValue(discoverClick);
            }
            NavHostKt.navTab(columnScope, Tab.Discover, discoverSelected, discoverIcon, R.string.tab_discover, "nav_discover", (ValueConsumer) discoverClick, composer, tabFlags);
            // The resolved string feeds only the button's semantics action below and is re-cached
            // when it changes.
            String strResolve = StringResources_androidKt.resolve(R.string.tab_publish, composer);
            boolean isVerified = this.verified;
            // The non-short-circuit | runs every change check on each pass. unreadState and
            // userState are captured but not checked, so replacing only those objects keeps the
            // old handler.
            boolean changed = composer.changed(isVerified);
            MutableState verifyState = this.verifyState;
            changed = changed | composer.changed(verifyState);
            Context context = this.context;
            changed = changed | composer.changedInstance(context);
            CoroutineScope scope = this.scope;
            changed = changed | composer.changedInstance(scope);
            ValueConsumer onAction = this.onAction;
            changed = changed | composer.changedInstance(onAction);
            Object publishClick = composer.rememberedValue();
            if (changed || publishClick == empty) {
                publishClick = new PublishClick(isVerified, context, scope, verifyState, onAction, this.unreadState, this.userState, (byte) 0);
                composer.updateRememberedValue(publishClick);
            }
            ValueProvider onPublish = (ValueProvider) publishClick;
            ComposableBlock publishIcon = NavBarLambdas.publishIcon;
            Modifier3 publishModifier = TestTags.tag(Modifier2.EMPTY, "nav_publish");
            boolean labelChanged = composer.changed(strResolve);
            Object labelSemantics = composer.rememberedValue();
            if (labelChanged || labelSemantics == empty) {
                labelSemantics = new OtpRequest(strResolve, (byte) 15);
                composer.updateRememberedValue(labelSemantics);
            }
            // The button gets the scope's change bits plus the fixed 0xc30 bits. It sits between
            // the Discover and Messages tabs in the column.
            FloatingActionButtonKt.M3FloatingActionButton(columnScope, false, onPublish, publishIcon, SemanticsModifier.semantics(publishModifier, false, (ValueConsumer) labelSemantics), false, null, false, null, composer, scopeFlags | 0xc30, 496);
            Tab messagesSelected = (Tab) mutableState.getValue();
            TabIcon messagesIcon = ComposeAlignHelper.messagesIcon();
            boolean messagesChanged = composer.changed(mutableState);
            Object messagesClick = composer.rememberedValue();
            if (messagesChanged || messagesClick == empty) {
                // Messages and Me use TabSelectAction, told apart by kind bytes 0 and 1. Map and
                // Discover use TabClick with bytes 28 and 29.
                messagesClick = new TabSelectAction(mutableState, (byte) 0);
                composer.updateRememberedValue(messagesClick);
            }
            NavHostKt.navTab(columnScope, Tab.Messages, messagesSelected, messagesIcon, R.string.tab_messages, "nav_messages", (ValueConsumer) messagesClick, composer, tabFlags);
            Tab meSelected = (Tab) mutableState.getValue();
            TabIcon meIcon = ComposeActionRef.meIcon();
            boolean meChanged = composer.changed(mutableState);
            Object meClick = composer.rememberedValue();
            if (meChanged || meClick == empty) {
                meClick = new TabSelectAction(mutableState, (byte) 1);
                composer.updateRememberedValue(meClick);
            }
            NavHostKt.navTab(columnScope, Tab.Me, meSelected, meIcon, R.string.tab_me, "nav_me", (ValueConsumer) meClick, composer, tabFlags);
        } else {
            // When skipping is allowed, the composer jumps past this group and keeps what it
            // emitted before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

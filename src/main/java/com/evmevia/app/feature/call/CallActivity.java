/*
 * Runs one call screen for one peer. onCreate reads the peer, media type, ticket and call id from
 * the launching intent and builds a CallController over WebRtcCallManager, CallApi and
 * SignalingClient on the lifecycle's coroutine scope. It then hands everything to CallStartLambda
 * as content. renderCallScreen keeps per-screen flags in composer slots, wires the permission
 * launcher and effects, and draws a permission, ended, in-call or waiting view from the
 * controller's state. beginCall takes the same inputs and picks accept, join or dial. The
 * callController field is the shared handle that onNewIntent and onDestroy use to hang up.
 */
package com.evmevia.app.feature.call;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.evmevia.app.R;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlockLambda;
import unnamed.CallActionLambda;
import unnamed.CallCompanion;
import unnamed.CallContentData;
import unnamed.CallController;
import unnamed.CallEffectLambda;
import unnamed.CallEndedToastAction;
import unnamed.CallError;
import unnamed.CallLoaderLambda;
import unnamed.CallOverlayContent;
import unnamed.CallScreenCallbacks;
import unnamed.CallScreenContent;
import unnamed.CallSheetContent;
import unnamed.CallSpeakerLambda;
import unnamed.CallStartLambda;
import unnamed.CallState;
import unnamed.CallType;
import unnamed.CallUiComponents;
import unnamed.ComposeLambda2;
import unnamed.ControllerActivityLambda;
import unnamed.CoroutineDispatchTask;
import unnamed.DialingCallState;
import unnamed.EndedCallState;
import unnamed.IdleCallState;
import unnamed.JoiningCallState;
import unnamed.LazyFactory;
import unnamed.ManagerComposableLambda;
import unnamed.MultiCaseLambda;
import unnamed.NoticeState;
import unnamed.ObservableState;
import unnamed.RelayPreference;
import unnamed.SessionEffectLambda;
import unnamed.SettingsEntry;
import unnamed.SignalingClient;
import unnamed.StateComposableLambda;
import unnamed.StateFlagLambda;
import unnamed.SuspendAction;
import unnamed.WebRtcCallManager;
import unnamed.a72;
import unnamed.bj3;
import unnamed.bp0;
import unnamed.c10;
import unnamed.ci3;
import unnamed.d61;
import unnamed.f11;
import unnamed.fp3;
import unnamed.go6;
import unnamed.gp3;
import unnamed.gq5;
import unnamed.ha4;
import unnamed.i86;
import unnamed.iu4;
import unnamed.j62;
import unnamed.jf4;
import unnamed.ju4;
import unnamed.jw4;
import unnamed.jx;
import unnamed.k37;
import unnamed.kb1;
import unnamed.kj0;
import unnamed.kl;
import unnamed.ks0;
import unnamed.ld2;
import unnamed.ll1;
import unnamed.lv;
import unnamed.lw3;
import unnamed.lx3;
import unnamed.od2;
import unnamed.pf2;
import unnamed.q5;
import unnamed.qa4;
import unnamed.qn7;
import unnamed.qu0;
import unnamed.r30;
import unnamed.rs5;
import unnamed.ru0;
import unnamed.sp0;
import unnamed.t02;
import unnamed.ta4;
import unnamed.ud6;
import unnamed.ui3;
import unnamed.ul2;
import unnamed.up0;
import unnamed.uw0;
import unnamed.v47;
import unnamed.vf6;
import unnamed.vr0;
import unnamed.w01;
import unnamed.w30;
import unnamed.wr0;
import unnamed.ws0;
import unnamed.x62;
import unnamed.xd6;
import unnamed.xi5;
import unnamed.ym2;
import unnamed.z62;
import unnamed.zd2;
import unnamed.zi5;
import unnamed.zs1;
import unnamed.zy2;

/**
 * Holds at most one CallController for its lifetime, created in onCreate only when the relay URL
 * and peer id are both available.
 */
public final class CallActivity extends vr0 {
    public static final CallCompanion Companion = new CallCompanion();
    /**
     * Set only on the successful onCreate path and stays null after the toast-and-finish path,
     * which is why onDestroy and onNewIntent check it for null.
     */
    public CallController callController;

    /** The companion's intent to call a peer, as the Kotlin callers reach it (CallActivity.createIntent). */
    public static android.content.Intent createIntent(android.content.Context context, String peerId, String peerName, CallType type) {
        return CallCompanion.createIntent(context, peerId, peerName, type);
    }

    /** Accepts an incoming call when a ticket is present, otherwise joins the given call or dials the peer. */
    public static final void beginCall(String ticket, CallController controller, String peerId, CallType media,
            boolean autoStart, String callId, jf4 started, jf4 videoDisabled) {
        // Read before any branch changes it, so the join and dial guards below see the state as it
        // was when beginCall was entered.
        xd6 stateFlow = controller.mutableState;
        // Marks the call as started before anything else, even if a guard below then skips the
        // controller work.
        started.setValue(Boolean.TRUE);
        if (ticket != null) {
            // A ticket takes priority over callId; when both are set, the call id is ignored.
            controller.acceptCall(peerId, media, ticket);
            // Only the accept and join paths call activate when autoStart is set; the dial path
            // never does.
            if (autoStart) {
                controller.activate();
            }
        } else {
            CallType video = CallType.Video;
            IdleCallState idle = IdleCallState.INSTANCE;
            if (callId != null) {
                // Join setup runs only from IdleCallState, so a repeated call with the same callId
                // leaves a call already in progress alone. activate below still runs on each call
                // when autoStart is set.
                if (Intrinsics.areEqual(stateFlow.getValue(), idle)) {
                    controller.isCaller = false;
                    // Video and speaker both follow the media type: Video turns both on, Voice
                    // turns both off.
                    controller.videoEnabled = media == video;
                    controller.speakerOn = media == video;
                    controller.callId = callId;
                    // The state moves to Joining before joinCall runs, so observers already see
                    // the joining state while it works.
                    controller.setState(new JoiningCallState(peerId, media));
                    controller.joinCall();
                }
                if (autoStart) {
                    controller.activate();
                }
            } else {
                // Same idle guard as the join path, so a second beginCall while dialing does not
                // launch a second dial job.
                if (Intrinsics.areEqual(stateFlow.getValue(), idle)) {
                    controller.isCaller = true;
                    // Clears the controller's pending value before dialing starts.
                    controller.pendingValue.h(null);
                    controller.videoEnabled = media == video;
                    controller.speakerOn = media == video;
                    // Dialing state is set before the job is launched, so the screen shows it
                    // before the SuspendAction coroutine runs.
                    controller.setState(new DialingCallState(peerId, media));
                    // The dial work runs as a coroutine on the controller's scope. Its Job is
                    // added to controller.jobs so the controller keeps a handle to it.
                    controller.jobs.add(v47.W(controller.scope, null, null,
                            new SuspendAction(controller, peerId, media, null, (byte) 9), 3));
                }
            }
        }
        // Applied after every path. If the user turned video off earlier, the camera is forced off
        // even when the media type was Video. Example: Video media sets videoEnabled true above,
        // and this block sets it back to false.
        if ((Boolean) videoDisabled.getValue()) {
            controller.videoEnabled = false;
            controller.callManager.setCameraEnabled(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Raised here and lowered in onDestroy, so it stays up for as long as this activity
        // exists.
        LazyFactory.active = true;
        // Can be null; the call setup below needs it, and without it the activity shows the
        // coming-soon toast and finishes.
        String baseUrl = ul2.d(unnamed.AppSettings.base("https://call-relay.example"));
        String peerId = getIntent().getStringExtra("peer_id");
        // All three conditions must hold; otherwise control falls through to the toast and finish
        // at the end.
        if (ul2.b() && baseUrl != null && peerId != null) {
            String peerNameExtra = getIntent().getStringExtra("peer_name");
            String emptyText = "";
            // A missing peer_name extra is replaced before vf6.q1 is applied, so peerName is never
            // null.
            String peerName = vf6.q1(40, peerNameExtra == null ? "" : peerNameExtra);
            Object parsedMedia;
            // CallType.valueOf throws for an absent or unknown name. The catch wraps the Throwable
            // in gq5, and the next line maps any gq5 to Voice. Example: a media extra of "Video"
            // gives Video; a missing one gives Voice.
            try {
                String mediaExtra = getIntent().getStringExtra("media");
                parsedMedia = CallType.valueOf(mediaExtra != null ? mediaExtra : emptyText);
            } catch (Throwable th) {
                parsedMedia = new gq5(th);
            }
            CallType callType = (CallType) (parsedMedia instanceof gq5 ? CallType.Voice : parsedMedia);
            // A null ticket, or one for which vf6.T0 returns true, becomes null. beginCall then
            // joins or dials instead of accepting.
            String ticket = getIntent().getStringExtra("ticket");
            if (ticket == null || vf6.T0(ticket)) {
                ticket = null;
            }
            // callId is normalised the same way, so beginCall can rely on a plain null check.
            String callId = getIntent().getStringExtra("call_id");
            if (callId == null || vf6.T0(callId)) {
                callId = null;
            }
            // lv.c and lv.d are called only for incoming or join launches, and only on API level
            // 27 and up.
            if ((ticket != null || callId != null) && Build.VERSION.SDK_INT >= 27) {
                lv.c(this);
                lv.d(this);
            }
            // Keeps the display on while this window is showing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Objects.requireNonNull throws if the application context is null, so setup fails
            // early instead of passing null into the managers.
            WebRtcCallManager webRtcCallManager = new WebRtcCallManager(Objects.requireNonNull(getApplicationContext()));
            RelayPreference relayPreference = new RelayPreference(Objects.requireNonNull(getApplicationContext()));
            // The lifecycle's scope reference is shared, so another caller may install a scope at
            // the same time; the loop below handles that race.
            fp3 lifecycle = this.q;
            lifecycle.getClass();
            rs5 scopeRef = lifecycle.a;
            gp3 lifecycleScope;
            // Reuse the lifecycle's coroutine scope, or install a new one if none is set yet.
            findScope: while (true) {
                // If a scope is already stored, the loop exits with it and none of the creation
                // code runs.
                lifecycleScope = (gp3) ((AtomicReference) scopeRef.r).get();
                if (lifecycleScope != null) {
                    break;
                }
                // Builds a fresh job-plus-dispatcher context for a candidate scope, used only if
                // no other scope wins the race.
                go6 job = j62.l();
                kb1 dispatchers = ll1.a;
                w01 context = w30.N(job, lw3.a.v);
                lifecycleScope = new gp3(lifecycle, context);
                AtomicReference reference = (AtomicReference) scopeRef.r;
                do {
                    // compareAndSet from null publishes the new scope only if the slot is still
                    // empty. On success, the kj0 task is launched on that scope once and the outer
                    // loop is left. On failure, the inner loop stops once the slot holds another
                    // scope, and the outer loop rereads and uses that one.
                    if (reference.compareAndSet(null, lifecycleScope)) {
                        kb1 mainDispatchers = ll1.a;
                        v47.W(lifecycleScope, lw3.a.v, null, new kj0(lifecycleScope, null, (byte) 10), 2);
                        break findScope;
                    }
                } while (reference.get() == null);
            }
            // CallApi and SignalingClient share the same baseUrl, so both talk to one relay.
            CallApi callApi = new CallApi(baseUrl);
            SignalingClient signalingClient = new SignalingClient(baseUrl);
            SettingsEntry settingsEntry = new SettingsEntry(relayPreference, null, (byte) 1);
            // Stored in the field before any UI is set, so onNewIntent and onDestroy can reach the
            // controller even before the screen has drawn.
            CallController controller = callController = new CallController(lifecycleScope, callApi, signalingClient,
                    webRtcCallManager, (kotlin.jvm.functions.Function1) settingsEntry);
            // ticket and callId are already normalised to null or a usable value here, and
            // callType is never null because of the fallback above.
            CallStartLambda content = new CallStartLambda(this, controller, webRtcCallManager, peerId, peerName,
                    callType, ticket, callId, (byte) 0);
            wr0.a(this, new ks0(628194695, true, content));
            return;
        }
        // The failure path: the toast is shown, then the activity finishes without creating a
        // controller.
        Toast.makeText(this, R.string.call_coming_soon, 0).show();
        finish();
    }

    @Override
    public final void onDestroy() {
        CallController controller = callController;
        if (controller != null) {
            // Only a live call is hung up. Idle and Ended states are left untouched, so hangUp
            // never runs twice for a call that already finished.
            CallState value = (CallState) controller.state.q.getValue();
            if (!(value instanceof IdleCallState) && !(value instanceof EndedCallState)) {
                controller.hangUp();
            }
        }
        // Both flags are reset here, whichever path onCreate took.
        LazyFactory.active = false;
        LazyFactory.busy = false;
        CallService.Companion.getClass();
        // Any failure while stopping CallService is caught and dropped, so super.onDestroy still
        // runs.
        try {
            stopService(new Intent(this, CallService.class));
        } catch (Throwable unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The getClass call throws at once on a null intent, before super.onNewIntent is reached.
        intent.getClass();
        super.onNewIntent(intent);
        // Only the hangup action is acted on; every other new intent is passed to the superclass
        // and then ignored.
        if (Intrinsics.areEqual(intent.getAction(), "com.evmevia.app.call.HANGUP")) {
            CallController controller = callController;
            if (controller != null) {
                controller.hangUp();
            }
        }
    }

    public final void renderCallScreen(CallController controller, WebRtcCallManager webRtcCallManager, String peerId,
            String peerName, CallType callType, String ticket, boolean autoStart, String callId, xi5 modifier,
            t02 holder, pf2 composer, int changed) {
        ws0 modifierSetter = ul2.M;
        ws0 hashSetter = ul2.P;
        ws0 localsSetter = ul2.N;
        ws0 policySetter = ul2.O;
        c10 alignment = ul2.F;
        ym2 shape = w30.u;
        kl arrangement = qn7.c;
        // Opens this screen's group; composer.v at the end closes it, so the two calls must stay
        // paired.
        composer.e0(-99588410);
        // Change flags of the parameters, three bits per parameter.
        int dirty = changed | (composer.i(controller) ? 4 : 2) | (composer.i(webRtcCallManager) ? 32 : 16)
                | (composer.g(peerId) ? 256 : 128) | (composer.g(peerName) ? 2048 : 1024)
                | (composer.e(callType.ordinal()) ? 16384 : 8192) | (composer.g(ticket) ? 131072 : 65536)
                | (composer.h(autoStart) ? 1048576 : 524288) | (composer.g(callId) ? 8388608 : 4194304)
                | 0x16000000;
        // Same scheme for the activity itself: 4 when composer.i reports this as changed,
        // otherwise 2.
        int dirtyThis = composer.i(this) ? 4 : 2;
        xi5 finalModifier;
        t02 finalHolder;
        // The second argument is true when any masked parameter triple differs from the unchanged
        // pattern 0x12492492, or when this changed. Example: a new peerId sets 256 instead of 128,
        // the masked value no longer matches, and the body runs. Otherwise the final else branch
        // reuses the incoming modifier and holder.
        if (composer.U(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyThis & 3) != 2)) {
            composer.Z();
            qu0 empty = ru0.a;
            t02 holderValue;
            xi5 modifierValue;
            int flags;
            // When bit 0 of changed is set and composer.C returns false, the caller's modifier and
            // holder are kept. Otherwise they fall back to xi5.z and a t02 that is created once
            // and stored in a slot.
            if ((changed & 1) != 0 && !composer.C()) {
                composer.X();
                flags = dirty & 0x8fffffff;
                modifierValue = modifier;
                holderValue = holder;
            } else {
                // Default path: the t02 is created only when the slot holds the empty sentinel, so
                // later passes get the same instance.
                modifierValue = xi5.z;
                Object createdHolder = composer.R();
                if (createdHolder == empty) {
                    createdHolder = new t02();
                    composer.m0(createdHolder);
                }
                holderValue = (t02) createdHolder;
                flags = dirty & 0x8fffffff;
            }
            composer.r();
            // Each controller flow is read through z62.y, so the values below reflect the
            // controller's current state, info and status flag on every pass.
            jf4 observedState = z62.y(controller.state, composer);
            ud6 infoState = z62.y(controller.callInfo, composer);
            ud6 flagState = z62.y(controller.statusFlag, composer);
            Object rememberedStart = composer.R();
            if (rememberedStart == empty) {
                // Stamped only the first time this slot is empty. Later passes reuse it, so
                // startTime.f() in CallContentData counts from the first composition, not from
                // each redraw.
                long currentTimeMillis = System.currentTimeMillis();
                ju4 createdStart = new ju4(currentTimeMillis);
                composer.m0(createdStart);
                rememberedStart = createdStart;
            }
            ju4 startTime = (ju4) rememberedStart;
            // Each screen flag below starts false and is created once per slot: permission denied,
            // video disabled, call started, dialog shown and sheet shown.
            Object rememberedDenied = composer.R();
            if (rememberedDenied == empty) {
                rememberedDenied = a72.M(Boolean.FALSE);
                composer.m0(rememberedDenied);
            }
            jf4 permissionDenied = (jf4) rememberedDenied;
            Object rememberedVideoDisabled = composer.R();
            if (rememberedVideoDisabled == empty) {
                rememberedVideoDisabled = a72.M(Boolean.FALSE);
                composer.m0(rememberedVideoDisabled);
            }
            jf4 videoDisabled = (jf4) rememberedVideoDisabled;
            Object rememberedStarted = composer.R();
            if (rememberedStarted == empty) {
                rememberedStarted = a72.M(Boolean.FALSE);
                composer.m0(rememberedStarted);
            }
            jf4 callStarted = (jf4) rememberedStarted;
            Object rememberedDialog = composer.R();
            if (rememberedDialog == empty) {
                rememberedDialog = a72.M(Boolean.FALSE);
                composer.m0(rememberedDialog);
            }
            jf4 showDialog = (jf4) rememberedDialog;
            Object rememberedSheet = composer.R();
            if (rememberedSheet == empty) {
                rememberedSheet = a72.M(Boolean.FALSE);
                composer.m0(rememberedSheet);
            }
            jf4 showSheet = (jf4) rememberedSheet;
            Object rememberedItems = composer.R();
            if (rememberedItems == empty) {
                // The selection state starts from zs1.q and, like the flags, is created only once.
                rememberedItems = a72.M(zs1.q);
                composer.m0(rememberedItems);
            }
            jf4 selectedItems = (jf4) rememberedItems;
            Object rememberedHolder = composer.R();
            if (rememberedHolder == empty) {
                rememberedHolder = x62.p();
                composer.m0(rememberedHolder);
            }
            iu4 stateHolder = (iu4) rememberedHolder;
            // The coroutine scope is created once from the composer and then shared by the dialog
            // and sheet content below.
            Object rememberedScope = composer.R();
            if (rememberedScope == empty) {
                rememberedScope = zy2.w(composer);
                composer.m0(rememberedScope);
            }
            f11 coroutineScope = (f11) rememberedScope;
            // Contract used for the permission request. Its result lambda is built in the next few
            // steps.
            q5 permissionsContract = new q5((byte) 1);
            boolean changedThis = composer.i(this);
            // Each mask picks one parameter's three-bit triple from flags; the values compared
            // against below are that triple's changed pattern. Example: a changed callType gives
            // 16384 in bits 13 to 15.
            int mediaBits = flags & 0xe000;
            int ticketBits = 0x70000 & flags;
            int controllerBits = flags & 0xe;
            // The result lambda is rebuilt when callType, this, ticket, controller, peerId,
            // autoStart or callId changed. peerName, webRtcCallManager and the remembered flags
            // are not checked here.
            boolean invalid = mediaBits == 16384 | changedThis | ticketBits == 131072
                    | (controllerBits == 4 || composer.i(controller));
            int autoStartBits = flags & 0x380000;
            int callIdBits = flags & 0x1c00000;
            int peerIdBits = flags & 0x380;
            boolean invalidResult = callIdBits == 8388608 | (invalid | peerIdBits == 256 | autoStartBits == 1048576);
            Object rememberedResult = composer.R();
            Object onPermissionResult;
            // The cached lambda is reused only when no key changed and the slot is not empty, so
            // the launcher keeps a stable callback.
            if (!invalidResult && rememberedResult != empty) {
                onPermissionResult = rememberedResult;
            } else {
                onPermissionResult = new CallEffectLambda(this, callType, ticket, controller, peerId, videoDisabled,
                        permissionDenied, autoStart, callId, callStarted);
                composer.m0(onPermissionResult);
            }
            // The launcher depends on the result lambda, so it has to be created after it.
            lx3 permissionLauncher = v47.b0(permissionsContract, (od2) onPermissionResult, composer);
            // Uses the same keys as the result lambda, plus the launcher itself, because
            // CallLoaderLambda holds the launcher.
            boolean invalidLoader = mediaBits == 16384 | composer.i(this) | ticketBits == 131072
                    | (controllerBits == 4 || composer.i(controller)) | peerIdBits == 256
                    | autoStartBits == 1048576 | callIdBits == 8388608 | composer.i(permissionLauncher);
            Object rememberedLoader = composer.R();
            if (invalidLoader || rememberedLoader == empty) {
                rememberedLoader = new CallLoaderLambda(callType, permissionLauncher, this, ticket, controller, peerId,
                        autoStart, callId, callStarted, videoDisabled, null);
                composer.m0(rememberedLoader);
            }
            // Keyed on Unit, which never changes, so this effect's key stays the same across
            // passes. The block itself is still replaced in its slot when invalidLoader is true.
            zy2.e((zd2) rememberedLoader, composer, Unit.INSTANCE);
            // The session effect depends only on callId and controller. Example: callIdBits equal
            // to 8388608 means callId changed, so a new SessionEffectLambda is built.
            int invalidCallId = (callIdBits == 8388608 ? 1 : 0) | (controllerBits != 4 && !composer.i(controller) ? 0 : 1);
            Object rememberedSession = composer.R();
            if (invalidCallId != 0 || rememberedSession == empty) {
                rememberedSession = new SessionEffectLambda(callId, controller, null, (byte) 9);
                composer.m0(rememberedSession);
            }
            // Keyed on callId, so a different call id gives this effect a new key.
            zy2.e((zd2) rememberedSession, composer, callId);
            // The current state is read once here and used as the key of the state-driven task.
            CallState currentState = (CallState) observedState.getValue();
            // (flags & 0x1c00) == 2048 is the peerName triple, so a new peer name also rebuilds
            // the task that receives peerName and startTime.
            boolean invalidState = composer.g(observedState) | composer.i(this) | (flags & 0x1c00) == 2048
                    | mediaBits == 16384;
            Object rememberedStateTask = composer.R();
            if (invalidState || rememberedStateTask == empty) {
                CoroutineDispatchTask task = new CoroutineDispatchTask(this, peerName, callType, observedState,
                        startTime, null, (byte) 2);
                composer.m0(task);
                rememberedStateTask = task;
            }
            // The key is the CallState value, so each state change gives CoroutineDispatchTask a
            // new key.
            zy2.e((zd2) rememberedStateTask, composer, currentState);
            // These three values become the keys of the ci3 effect below, so opening or closing
            // the sheet or dialog, or a state change, replaces it.
            CallState stateKey = (CallState) observedState.getValue();
            Boolean sheetKey = (Boolean) showSheet.getValue();
            // getClass is used only as a null check; it throws if the flag somehow holds null.
            sheetKey.getClass();
            Boolean dialogKey = (Boolean) showDialog.getValue();
            dialogKey.getClass();
            // The watcher block is rebuilt when the state, this, the info flow or controller
            // changed, and otherwise reused.
            boolean invalidWatcher = composer.g(observedState) | composer.i(this) | composer.g(infoState)
                    | (controllerBits == 4 || composer.i(controller));
            Object rememberedWatcher = composer.R();
            Object watcher;
            if (!invalidWatcher && rememberedWatcher != empty) {
                watcher = rememberedWatcher;
            } else {
                // The watcher casts the remembered flags to ObservableState and the info flow to
                // NoticeState, so those objects must also implement those types.
                watcher = new CallEndedToastAction(this, controller, (ObservableState) observedState, (ObservableState) showSheet, (ObservableState) showDialog, (NoticeState) infoState,
                        null);
                composer.m0(watcher);
            }
            zd2 watcherBlock = (zd2) watcher;
            w01 parentContext = composer.R;
            // Only a change in state, sheet visibility or dialog visibility replaces the ci3
            // object. A rebuilt watcher alone does not replace it.
            boolean invalidEffect = composer.g(stateKey) | composer.g(sheetKey) | composer.g(dialogKey);
            Object rememberedEffect = composer.R();
            if (invalidEffect || rememberedEffect == empty) {
                rememberedEffect = new ci3(parentContext, watcherBlock);
                composer.m0(rememberedEffect);
            }
            ci3 effect = (ci3) rememberedEffect;
            // A second launcher with its own contract. Its lambda is rebuilt only when this
            // changes and gets selectedItems to work with.
            q5 pickerContract = new q5((byte) 0);
            boolean changedThisPicker = composer.i(this);
            Object rememberedPicker = composer.R();
            if (changedThisPicker || rememberedPicker == empty) {
                rememberedPicker = new MultiCaseLambda(this, selectedItems, (byte) 14);
                composer.m0(rememberedPicker);
            }
            lx3 pickerLauncher = v47.b0(pickerContract, (od2) rememberedPicker, composer);
            // A snapshot for this pass. muted, speakerOn and videoEnabled are plain controller
            // fields read now, so changes to them show only when something else causes a new pass.
            CallContentData callContentData = new CallContentData((CallState) observedState.getValue(), peerName,
                    startTime.f(), (Boolean) flagState.getValue(), controller.muted, controller.speakerOn,
                    controller.videoEnabled, (CallError) infoState.getValue(), (Boolean) videoDisabled.getValue());
            // Called on every pass that runs the body, before the callbacks that capture
            // stateHolder are built.
            stateHolder.f();
            // Each action below is rebuilt only when controller changed, so the callbacks keep
            // their identity across passes. The byte tag is fixed per slot.
            int invalidAction = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedAction = composer.R();
            if (invalidAction != 0 || rememberedAction == empty) {
                rememberedAction = new CallActionLambda(controller, (byte) 0);
                composer.m0(rememberedAction);
            }
            ld2 controllerAction = (ld2) rememberedAction;
            int invalidAction2 = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedAction2 = composer.R();
            if (invalidAction2 != 0 || rememberedAction2 == empty) {
                rememberedAction2 = new CallActionLambda(controller, (byte) 1);
                composer.m0(rememberedAction2);
            }
            ld2 controllerAction2 = (ld2) rememberedAction2;
            int invalidAction3 = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedAction3 = composer.R();
            if (invalidAction3 != 0 || rememberedAction3 == empty) {
                rememberedAction3 = new CallActionLambda(controller, (byte) 2);
                composer.m0(rememberedAction3);
            }
            ld2 controllerAction3 = (ld2) rememberedAction3;
            int invalidHolderAction = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedHolderAction = composer.R();
            if (invalidHolderAction != 0 || rememberedHolderAction == empty) {
                rememberedHolderAction = new CallSpeakerLambda(controller, stateHolder, (byte) 0);
                composer.m0(rememberedHolderAction);
            }
            ld2 holderAction = (ld2) rememberedHolderAction;
            int invalidHolderAction2 = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedHolderAction2 = composer.R();
            if (invalidHolderAction2 != 0 || rememberedHolderAction2 == empty) {
                rememberedHolderAction2 = new CallSpeakerLambda(controller, stateHolder, (byte) 1);
                composer.m0(rememberedHolderAction2);
            }
            ld2 holderAction2 = (ld2) rememberedHolderAction2;
            int invalidAction4 = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedAction4 = composer.R();
            if (invalidAction4 != 0 || rememberedAction4 == empty) {
                rememberedAction4 = new CallActionLambda(controller, (byte) 3);
                composer.m0(rememberedAction4);
            }
            ld2 controllerAction4 = (ld2) rememberedAction4;
            int invalidHolderAction3 = controllerBits != 4 && !composer.i(controller) ? 0 : 1;
            Object rememberedHolderAction3 = composer.R();
            if (invalidHolderAction3 != 0 || rememberedHolderAction3 == empty) {
                rememberedHolderAction3 = new CallSpeakerLambda(controller, stateHolder, (byte) 2);
                composer.m0(rememberedHolderAction3);
            }
            ld2 holderAction3 = (ld2) rememberedHolderAction3;
            // The open and close lambdas for the dialog and sheet are built only once. The flags
            // they capture are themselves created once, so the lambdas never go stale.
            Object rememberedOpenDialog = composer.R();
            if (rememberedOpenDialog == empty) {
                rememberedOpenDialog = new StateFlagLambda(showDialog, (byte) 10);
                composer.m0(rememberedOpenDialog);
            }
            ld2 openDialog = (ld2) rememberedOpenDialog;
            Object rememberedOpenSheet = composer.R();
            if (rememberedOpenSheet == empty) {
                rememberedOpenSheet = new StateFlagLambda(showSheet, (byte) 13);
                composer.m0(rememberedOpenSheet);
            }
            ld2 openSheet = (ld2) rememberedOpenSheet;
            // This callback holds both controller and the activity, so a change in either one
            // rebuilds it.
            boolean invalidActivityAction = (controllerBits == 4 || composer.i(controller)) | composer.i(this);
            Object rememberedActivityAction = composer.R();
            if (invalidActivityAction || rememberedActivityAction == empty) {
                rememberedActivityAction = new ControllerActivityLambda(controller, this, (byte) 12);
                composer.m0(rememberedActivityAction);
            }
            ld2 activityAction = (ld2) rememberedActivityAction;
            // The close callback holds only the activity.
            boolean changedThisClose = composer.i(this);
            Object rememberedClose = composer.R();
            if (changedThisClose || rememberedClose == empty) {
                rememberedClose = new BlockLambda(this, (byte) 10);
                composer.m0(rememberedClose);
            }
            ld2 closeAction = (ld2) rememberedClose;
            // The constructor arguments are positional, so the order of these eleven callbacks
            // must match what CallScreenCallbacks expects.
            CallScreenCallbacks callScreenCallbacks = new CallScreenCallbacks(controllerAction, controllerAction2,
                    controllerAction3, holderAction, holderAction2, controllerAction4, holderAction3, openDialog,
                    openSheet, activityAction, closeAction);
            // A denied permission takes priority over every call state: once it is set, the call
            // views are not drawn.
            if ((Boolean) permissionDenied.getValue()) {
                composer.d0(-1215026773);
                // flags >> 9 & 0xe moves the peerName triple into the lowest triple. Example: a
                // changed peerName sets 2048, which becomes 4 after the shift and mask.
                CallUiComponents.drawPermissionSection(peerName, callScreenCallbacks, callType == CallType.Video, composer,
                        flags >> 9 & 0xe);
                composer.q(false);
            } else {
                // Ended is checked first. After it, the call content is shown only once the call
                // has started and the state is no longer Idle.
                boolean ended = (CallState) observedState.getValue() instanceof EndedCallState;
                ui3 nodeFactory = bj3.i0;
                // Every branch here starts with its own d0 key and ends with q(false), so a new
                // branch needs both.
                if (ended) {
                    composer.d0(-1215021697);
                    ta4 boxModifier = w30.i(i86.c, bp0.c, shape);
                    up0 measurePolicy = sp0.a(arrangement, alignment, composer, 0);
                    // The box node is emitted by hand. If composer.S is set, the node is built
                    // with nodeFactory; otherwise composer.p0 is called instead. Then the measure
                    // policy, locals, hash and modifier are set in that order.
                    int hashCode = Long.hashCode(composer.T);
                    jw4 locals = composer.m();
                    ta4 materialized = jx.u0(composer, boxModifier);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    x62.T(policySetter, composer, measurePolicy);
                    x62.T(localsSetter, composer, locals);
                    x62.T(hashSetter, composer, hashCode);
                    x62.S(composer);
                    x62.T(modifierSetter, composer, materialized);
                    composer.q(true);
                    composer.q(false);
                } else if ((Boolean) callStarted.getValue()
                        && !Intrinsics.areEqual((CallState) observedState.getValue(), IdleCallState.INSTANCE)) {
                    // Shown only when the call has started and the state is not Idle. The two
                    // composable slots get webRtcCallManager, and the first also gets the
                    // activity.
                    composer.d0(-1215015514);
                    CallUiComponents.drawCallContent(callContentData, callScreenCallbacks,
                            k37.D(1536152663, new ComposeLambda2(webRtcCallManager, this, (byte) 3), composer),
                            k37.D(699357720, new ManagerComposableLambda(webRtcCallManager, (byte) 1), composer),
                            composer, 3464);
                    composer.q(false);
                } else {
                    // Waiting view, shown before the call starts or while it is still Idle. It is
                    // a box with a fixed background value and the same node setup as the ended
                    // branch.
                    composer.d0(-1215018217);
                    long background = uw0.d(4279505940L);
                    ta4 boxModifier = w30.i(qa4.b, background, shape);
                    up0 measurePolicy = sp0.a(arrangement, alignment, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    jw4 locals = composer.m();
                    ta4 materialized = jx.u0(composer, boxModifier);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    x62.T(policySetter, composer, measurePolicy);
                    x62.T(localsSetter, composer, locals);
                    x62.T(hashSetter, composer, hashCode);
                    x62.S(composer);
                    x62.T(modifierSetter, composer, materialized);
                    composer.q(true);
                    composer.q(false);
                }
            }
            // The dialog is drawn only while showDialog is true. Its dismiss lambda clears the
            // flag and is created once.
            if ((Boolean) showDialog.getValue()) {
                composer.d0(-1214997867);
                Object rememberedDismissDialog = composer.R();
                if (rememberedDismissDialog == empty) {
                    rememberedDismissDialog = new StateFlagLambda(showDialog, (byte) 8);
                    composer.m0(rememberedDismissDialog);
                }
                // finalModifier is assigned in both branches, because the sheet and the scope
                // update below both use it.
                finalModifier = modifierValue;
                // The dialog content gets the shared coroutine scope, peerId and controller, and
                // can close itself through showDialog.
                r30.a((ld2) rememberedDismissDialog,
                        k37.D(-1009969895,
                                new CallSheetContent(finalModifier, coroutineScope, peerId, controller, showDialog),
                                composer),
                        null, k37.D(-1351648809, new StateComposableLambda(showDialog, (byte) 2), composer), null,
                        d61.d, null, 0L, 0L, 0L, 0L, null, composer, 1575990, 16308);
                composer.q(false);
            } else {
                finalModifier = modifierValue;
                composer.d0(990339740);
                composer.q(false);
            }
            // The sheet follows showSheet the same way. Its content gets the picker launcher, the
            // selection state and the activity.
            if ((Boolean) showSheet.getValue()) {
                composer.d0(-1214977936);
                Object rememberedDismissSheet = composer.R();
                if (rememberedDismissSheet == empty) {
                    rememberedDismissSheet = new StateFlagLambda(showSheet, (byte) 9);
                    composer.m0(rememberedDismissSheet);
                }
                // finalHolder is also assigned in both branches, so the scope update always has a
                // holder to pass on.
                finalHolder = holderValue;
                ha4.a((ld2) rememberedDismissSheet, null, ha4.f(6, 2, composer), 0.0F, false, null, bp0.c, 0L, 0L,
                        null, null, null,
                        k37.D(-1115808522, new CallOverlayContent(pickerLauncher, peerId, finalModifier, finalHolder,
                                coroutineScope, this, selectedItems, showSheet, (byte) 0), composer),
                        composer, 1572870, 3072, 8122);
                composer.q(false);
            } else {
                finalHolder = holderValue;
                composer.d0(991198812);
                composer.q(false);
            }
        } else {
            // Skipped pass: the incoming modifier and holder are used as they are, and none of the
            // slots above are touched.
            composer.X();
            finalModifier = modifier;
            finalHolder = holder;
        }
        // composer.v may return null. A CallScreenContent is stored only when it returns a scope.
        zi5 scopeUpdate = composer.v();
        if (scopeUpdate != null) {
            // Carries the same arguments and the original changed value, not dirty, so a later
            // rerun starts from the caller's flags.
            scopeUpdate.d = new CallScreenContent(this, controller, webRtcCallManager, peerId, peerName, callType,
                    ticket, autoStart, callId, finalModifier, finalHolder, changed);
        }
    }
}

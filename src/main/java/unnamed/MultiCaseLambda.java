/*
 * Combines thirty small callbacks in one ValueConsumer. caseId picks which result_case body invoke
 * runs, and each body casts the stored target and argument, plus the value passed to invoke, to
 * the types that case expects. The cases cover drag velocity, drawing, HTTP request hooks,
 * disposal handles, the call screen and sign-in intents. Most bodies return UnitValue.INSTANCE,
 * and some return a handle or object for the caller.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;

import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.call.CallActivity;

import io.ktor.client.request.HttpRequestBuilder;

import java.io.InputStream;
import java.util.List;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class MultiCaseLambda implements ValueConsumer {
    public final byte caseId;
    public final Object target;
    public final Object argument;

    /**
     * type becomes caseId, and target and arg must have the types that case casts to, or invoke
     * throws ClassCastException.
     */
    public MultiCaseLambda(Object target, Object arg, byte type) {
        this.caseId = type;
        this.target = target;
        this.argument = arg;
    }

    public MultiCaseLambda(ScrollContext swipeTarget, ScrollPresenter swipeSpec, DragOrientation draggableOrientation) {
        // This constructor always selects case 26 and does not store swipeSpec; case 26 needs only
        // the scroll context and the orientation.
        this.caseId = 26;
        this.target = swipeTarget;
        this.argument = draggableOrientation;
    }

    @Override
    public final Object invoke(Object arg) {
        // caseId is a byte, so any value outside 0 to 28, negatives included, falls to the default
        // and runs case 29.
        switch(caseId) {
            case 0:
                return result_case_0(arg);
            case 1:
                return result_case_1(arg);
            case 2:
                return result_case_2(arg);
            case 3:
                return result_case_3(arg);
            case 4:
                return result_case_4(arg);
            case 5:
                return result_case_5(arg);
            case 6:
                return result_case_6(arg);
            case 7:
                return result_case_7(arg);
            case 8:
                return result_case_8(arg);
            case 9:
                return result_case_9(arg);
            case 10:
                return result_case_10(arg);
            case 11:
                return result_case_11(arg);
            case 12:
                return result_case_12(arg);
            case 13:
                return result_case_13(arg);
            case 14:
                return result_case_14(arg);
            case 15:
                return result_case_15(arg);
            case 16:
                return result_case_16(arg);
            case 17:
                return result_case_17(arg);
            case 18:
                return result_case_18(arg);
            case 19:
                return result_case_19(arg);
            case 20:
                return result_case_20(arg);
            case 21:
                return result_case_21(arg);
            case 22:
                return result_case_22(arg);
            case 23:
                return result_case_23(arg);
            case 24:
                return result_case_24(arg);
            case 25:
                return result_case_25(arg);
            case 26:
                return result_case_26(arg);
            case 27:
                return result_case_27(arg);
            case 28:
                return result_case_28(arg);
            default:
                return result_case_29(arg);
        }
    }

    Object result_case_0(Object arg) {
        ((HandleRegistry)target).release((PendingHandle)argument);
        return UnitValue.INSTANCE;
    }

    Object result_case_1(Object arg) {
        DraggableNode node = (DraggableNode)target;
        DragEventSink sink = (DragEventSink)argument;
        long velocityPx = ((PackedVelocity)arg).packedValue;
        // A reversed node flips the sign, so a velocity of +500 is handled as -500.
        float speedSign = node.isReversed() ? -1.0F : 1.0F;
        long scaled = VelocityMath.scale(speedSign, velocityPx);
        // the packed value holds x in the high and y in the low 32 bits
        float vel = Float.intBitsToFloat((int)(node.orientation == DragOrientation.Vertical ? scaled & 0xffffffffL : scaled >> 32));
        // Only the single-axis value goes to consumeVelocity, and what that returns is what the
        // sink receives.
        DragEventSink.send(sink, node.dragState.consumeVelocity(vel));
        return UnitValue.INSTANCE;
    }

    Object result_case_2(Object arg) {
        ContentFactory imgCtx = (ContentFactory)argument;
        var gallery = (ContentHost)target;
        TaskScope scope = ((TaskScope)arg);
        // Wraps the host in a HostedContent together with a BoundAction over the factory, built
        // with mode 1.
        return new HostedContent(gallery, new BoundAction(imgCtx, (byte) 1));
    }

    Object result_case_3(Object arg) {
        PopupWindowLayout anchor = (PopupWindowLayout)target;
        AnchorPositioner pos = (AnchorPositioner)argument;
        EffectScope ctx = (EffectScope)arg;
        // The positioner is set before refreshPosition so that the refresh uses it; the returned
        // handle is built with mode 0.
        anchor.setPositionProvider(pos);
        anchor.refreshPosition();
        return new DisposeHandle((byte)0);
    }

    Object result_case_4(Object arg) {
        jf4 vec = (jf4)target;
        SizeValue size = (SizeValue)argument;
        // The new value is the incoming size plus the captured size, not the old state plus
        // anything.
        vec.setValue(((SizeValue)arg).plus(size));
        return UnitValue.INSTANCE;
    }

    Object result_case_5(Object arg) {
        RequestCustomizer cb = (RequestCustomizer)argument;
        RequestPipeline read = (RequestPipeline)target;
        HttpRequestBuilder rd = (HttpRequestBuilder)arg;
        // A null builder throws NullPointerException here, before any hook runs.
        rd.getClass();
        // The pipeline-wide requestHook, when set, runs before the caller's customizer, so the
        // customizer sees and can change what the hook set.
        ValueConsumer pre = read.config.defaults.requestHook;
        if (pre != null) pre.invoke(rd);
        cb.invoke(rd);
        return UnitValue.INSTANCE;
    }

    Object result_case_6(Object arg) {
        String rel = (String)argument;
        RequestPipeline reader = (RequestPipeline)target;
        String name = (String)arg;
        name.getClass();
        // Joins the two parts with exactly one slash, so rel "api" and name "users" give
        // "api/users", and rel "api/" gives "api//users"; the mapper's result is returned.
        return reader.pathMapper.invoke(new StringBuilder(rel).append('/').append(name).toString());
    }

    Object result_case_7(Object arg) {
        SessionOwner owner = (SessionOwner)argument;
        ActiveSession wrapper = (ActiveSession)target;
        DisposeScope scope = (DisposeScope)arg;
        CompletionSignal bridge = null;
        // The job is cancelled before the owner's completion signal fires, and both fields are
        // nulled, so a second call finds nothing to cancel or complete.
        CancellableTask job = wrapper.job;
        if (job != null) job.cancel(null);
        wrapper.job = null;
        bridge = owner.completion;
        if (bridge != null) bridge.complete(UnitValue.INSTANCE);
        owner.completion = null;
        return UnitValue.INSTANCE;
    }

    Object result_case_8(Object arg) {
        CallbackEntry sheetCtx = (CallbackEntry)argument;
        DispatcherLink root = (DispatcherLink)target;
        EffectScope scope = (EffectScope)arg;
        CallbackRegistry local = root.localRegistry;
        // With a local registry the callback is registered directly; otherwise the handle gets a
        // new subscription, which is added to its listener list and registered with the owner's
        // registry.
        if (local != null) {
            CallbackRegistry.register(local, sheetCtx.callback);
        } else {
            OwnerProvider remote = root.ownerProvider;
            if (remote != null) {
                ListenerHandle handle = sheetCtx.handle;
                handle.getClass();
                ListenerAdapter adapter = new ListenerAdapter(null, handle);
                ListenerSubscription sub = new ListenerSubscription(handle, adapter);
                handle.listeners.add(sub);
                CallbackRegistry.register(remote.owner().registry, sub);
            } else {
                // With neither a local registry nor an owner provider, nothing is registered and
                // null is returned instead of a disposal action.
                Logger2.error("Unreachable");
                return null;
            }
        }
        // The disposal action is built with mode 0, whichever branch did the registering.
        return new DisposeAction(root, sheetCtx, (byte)0);
    }

    Object result_case_9(Object arg) {
        TaskScope cs = (TaskScope)target;
        UiEventListener listener = (UiEventListener)argument;
        EventController ctrl = (EventController)arg;
        // Launches a FlowLambda built with mode 5 on the captured scope, for this controller and
        // listener.
        var block = new FlowLambda(ctrl, listener, null, (byte)5);
        CoroutineLaunch.launch(cs, null, null, block, 3);
        return UnitValue.INSTANCE;
    }

    Object result_case_10(Object arg) {
        MeasuredNode target = (MeasuredNode)this.target;
        LayerNode constraints = (LayerNode)argument;
        LayoutPlacer measurer = (LayoutPlacer)arg;
        // The node is always placed at the origin; only the z index comes from the layer node.
        measurer.placeAt(target, 0, 0, constraints.zIndex);
        return UnitValue.INSTANCE;
    }

    Object result_case_11(Object arg) {
        DrawPath brush = (DrawPath)target;
        PaintBrush bmp = (PaintBrush)argument;
        DrawContext dj3 = (DrawContext)arg;
        // The content is drawn first, so the path is drawn on top of it.
        dj3.drawContent();
        DrawOps.drawPath(dj3, brush, bmp, 0.0F, null, 60);
        return UnitValue.INSTANCE;
    }

    Object result_case_12(Object arg) {
        OutlineHolder indicator = (OutlineHolder)target;
        PaintBrush bmp = (PaintBrush)argument;
        DrawContext dj3 = (DrawContext)arg;
        dj3.drawContent();
        // Same as case 11, except the path is read from the holder's outlinePath each time this
        // draws.
        DrawOps.drawPath(dj3, indicator.outlinePath, bmp, 0.0F, null, 60);
        return UnitValue.INSTANCE;
    }

    Object result_case_13(Object arg) {
        WaiterList es = (WaiterList)target;
        QueuedWaiter ui = (QueuedWaiter)argument;
        es.queue.remove(ui);
        return UnitValue.INSTANCE;
    }

    Object result_case_14(Object arg) {
        jf4 state = (jf4)argument;
        CallActivity act = (CallActivity)target;
        Uri imgUri = (Uri)arg;
        CallActivity.Companion.getClass();
        // A null Uri leaves the list as it was.
        if (imgUri != null) {
            EvidenceImage toSave;
            try {
                String mime = act.getContentResolver().getType(imgUri);
                if (mime == null) mime = "image/jpeg";
                InputStream in = act.getContentResolver().openInputStream(imgUri);
                // If the resolver gives no stream, there is no image to add.
                if (in == null) {
                    toSave = null;
                } else {
                    byte[] bytes;
                    try {
                        bytes = ComposeVideoHelpers.readAllBytes(in);
                    } catch (Throwable readError) {
                        // close the stream while keeping the read failure as the primary error
                        CloseUtil.closeFinally(in, readError);
                        throw readError;
                    }
                    // The stream is closed here only after a full read; on a read failure
                    // closeFinally closes it and the read error is rethrown.
                    in.close();
                    toSave = new EvidenceImage(mime, bytes);
                }
            } catch (Throwable tr) {
                // a failed read leaves the list unchanged
                toSave = null;
            }
            if (toSave != null) {
                List<EvidenceImage> current = (List<EvidenceImage>)state.getValue();
                // The image is appended only if the whole list including it passes validation;
                // otherwise the state keeps its old list without any error.
                if (ImageValidator.validate(ListUtil.plus(current, toSave)).equals(ValidationResult.OK)) {
                    state.setValue(ListUtil.plus(current, toSave));
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    Object result_case_15(Object arg) {
        WebRtcCallManager manager = (WebRtcCallManager)target;
        CallActivity act = (CallActivity)argument;
        Context ctx = (Context)arg;
        CallActivity.Companion.getClass();
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(ctx);
        // The renderer is initialised with the manager's EGL context before any track can attach
        // to it.
        renderer.init(manager.getEglBase().getEglBaseContext(), null);
        // Media events from the manager go to case 16, with this activity and this renderer.
        manager.setMediaListener(new MultiCaseLambda(act, renderer, (byte)16)::invoke);
        VideoTrack t = manager.getRemoteVideoTrack();
        // A remote track that already exists is attached now; a later one comes through the
        // listener set above.
        if (t != null) t.addSink(renderer);
        return renderer;
    }

    Object result_case_16(Object arg) {
        SurfaceViewRenderer renderer = (SurfaceViewRenderer)argument;
        VideoTrack track = (VideoTrack)arg;
        Activity ctx = (CallActivity)target;
        CallActivity.Companion.getClass();
        track.getClass();
        // The track and renderer are handed to a TrackSinkTask posted with runOnUiThread, which
        // runs at once if already on the UI thread.
        ctx.runOnUiThread(new TrackSinkTask(track, renderer, (byte)8));
        return UnitValue.INSTANCE;
    }

    Object result_case_17(Object arg) {
        Context context = (Context)argument;
        Profile profile = (Profile)target;
        CallType callType = (CallType)arg;
        callType.getClass();
        // A null profile starts no activity; a missing displayName becomes an empty string, while
        // id is passed on as it is.
        if (profile != null) {
            String uid = profile.displayName;
            String id = profile.id;
            if (uid == null) uid = "";
            CallCompanion cc = CallActivity.Companion;
            cc.getClass();
            context.startActivity(CallCompanion.createIntent(context, id, uid, callType));
        }
        return UnitValue.INSTANCE;
    }

    Object result_case_18(Object arg) {
        SwipeDismissState manager = (SwipeDismissState)target;
        Context ctx = (Context)argument;
        float delta = ((Float)arg).floatValue();
        // The threshold is 80 density units negated, so density 2.0 gives -160 px: a delta of -170
        // triggers it and -150 does not.
        float maxDrag = -(DisplayMetricsUtil.of(ctx).density * 80.0F);
        boolean triggered = delta < maxDrag;
        // Written on every call, so a drag that moves back above the threshold sets the flag to
        // false again.
        manager.dismissTriggered.setValue(triggered);
        return UnitValue.INSTANCE;
    }

    Object result_case_19(Object arg) {
        SwipeDismissState swipe = (SwipeDismissState)argument;
        SwipeHost host = (SwipeHost)target;
        ((EffectScope)arg).getClass();
        // Returns a disposal action pairing the host and the swipe state, built with mode 1.
        return new DisposeAction(host, swipe, (byte)1);
    }

    Object result_case_20(Object arg) {
        jf4 mention = (jf4)argument;
        Resources res = (Resources)target;
        // The argument is a string resource id, and the resolved text replaces the state's value.
        mention.setValue(res.getString(((Integer)arg).intValue()));
        return UnitValue.INSTANCE;
    }

    Object result_case_21(Object arg) {
        PlaybackHandle ptr = (PlaybackHandle)argument;
        VideoRepository repo = (VideoRepository)target;
        ((EffectScope)arg).getClass();
        // Returns a disposal action pairing the repository and the playback handle, built with
        // mode 2.
        return new DisposeAction(repo, ptr, (byte)2);
    }

    Object result_case_22(Object arg) {
        ConsentUploader strat = (ConsentUploader)argument;
        TaskScope scope = (TaskScope)target;
        ProfileEditor editor = (ProfileEditor)arg;
        // A null editor throws before anything is launched; otherwise a FlowLambda with mode 15
        // runs on the captured scope.
        editor.getClass();
        var job = new FlowLambda(strat, editor, null, (byte)15);
        CoroutineLaunch.launch(scope, null, null, job, 3);
        return UnitValue.INSTANCE;
    }

    Object result_case_23(Object arg) {
        PaintBrush image = (PaintBrush)argument;
        HighlightState field = (HighlightState)target;
        DrawContext dj3 = (DrawContext)arg;
        dj3.drawContent();
        boolean focused = ((Boolean)field.focused.getValue()).booleanValue();
        // The highlight rectangle is drawn over the content only while the field is focused or
        // hovered; hovered is read only when the field is not focused.
        if (focused || ((Boolean)field.hovered.getValue()).booleanValue()) DrawOps.drawBrushRect(dj3, image, 0L, 0L, 0.0F, null, 126);
        return UnitValue.INSTANCE;
    }

    Object result_case_24(Object arg) {
        CancellationSignal cs = (CancellationSignal)target;
        SignInController buildReq = (SignInController)argument;
        Context ctx = buildReq.context;
        BeginSignInResult result = (BeginSignInResult)arg;
        Intent intent = null;
        CredentialProviderPlayServicesImpl.Companion.getClass();
        // A request that is already cancelled starts no activity.
        if (CancellationUtil.isCancelled(cs)) return UnitValue.INSTANCE;
        intent = new Intent(ctx, HiddenActivity.class);
        // The hidden activity gets the result receiver, the BEGIN_SIGN_IN tag and the pending
        // intent from the begin-sign-in result.
        IntentUtil.prepare(buildReq.resultReceiver, intent, "BEGIN_SIGN_IN");
        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            CredentialProviderPlayServicesImpl.Companion.getClass();
            boolean cancelled = CancellationUtil.isCancelled(cs);
            // If the launch throws and the request is not cancelled, a ClearRunnable with mode 12
            // runs on the controller's executor; a cancelled request gets no callback.
            if (!cancelled) buildReq.executor().execute(new ClearRunnable(buildReq, (byte)12));
        }
        return UnitValue.INSTANCE;
    }

    Object result_case_25(Object arg) {
        CancellationSignal cs = (CancellationSignal)target;
        SignInIntentController buildReq = (SignInIntentController)argument;
        Context ctx = buildReq.context;
        PendingIntent pi = (PendingIntent)arg;
        Intent intent = null;
        // A null PendingIntent throws before the cancellation check.
        pi.getClass();
        CredentialProviderPlayServicesImpl.Companion.getClass();
        if (CancellationUtil.isCancelled(cs)) return UnitValue.INSTANCE;
        intent = new Intent(ctx, HiddenActivity.class);
        // Same launch flow as case 24, but with the SIGN_IN_INTENT tag and a ClearRunnable with
        // mode 13 on failure.
        IntentUtil.prepare(buildReq.resultReceiver, intent, "SIGN_IN_INTENT");
        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pi);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            CredentialProviderPlayServicesImpl.Companion.getClass();
            boolean cancelled = CancellationUtil.isCancelled(cs);
            if (!cancelled) buildReq.executor().execute(new ClearRunnable(buildReq, (byte)13));
        }
        return UnitValue.INSTANCE;
    }

    Object result_case_26(Object arg) {
        ScrollContext swipeCtx = (ScrollContext)target;
        DragOrientation dir = (DragOrientation)argument;
        long vel = ((PackedVelocity)arg).packedValue;
        // A factor of 1 keeps the velocity as it is; unlike case 1, there is no flip for reversed
        // direction.
        long magnitude = VelocityMath.scale(1.0F, vel);
        Object object = ScrollSpringDefaults.instance;
        // Takes the low 32 bits for vertical and the high 32 bits otherwise, the same split as
        // case 1.
        float speed = Float.intBitsToFloat((int)(dir == DragOrientation.Vertical ? magnitude & 0xffffffffL : magnitude >> 32));
        SwipeAnchor anchor = swipeCtx.anchor;
        DragDispatcher presenter = (DragDispatcher)anchor.dispatcher;
        // The anchor turns the speed into a settle target, and that target is dispatched.
        float target = anchor.settle(speed);
        DragDispatcher.dispatch(presenter, target);
        return UnitValue.INSTANCE;
    }

    Object result_case_27(Object arg) {
        HandleRegistry receiver = (HandleRegistry)this.target;
        ObserverHandle consumer = (ObserverHandle)this.argument;
        Throwable throwable = (Throwable)arg;
        // The handle is released for any completion cause, including a null throwable.
        receiver.release(consumer);
        return UnitValue.INSTANCE;
    }

    Object result_case_28(Object arg) {
        ViewHost target = (ViewHost)this.target;
        PendingRunnable runnable = (PendingRunnable)this.argument;
        Throwable throwable = (Throwable)arg;
        // The runnable is removed from the host's handler whatever throwable ended the task.
        target.handler.removeCallbacks(runnable);
        return UnitValue.INSTANCE;
    }

    Object result_case_29(Object arg) {
        DrawPath brush = (DrawPath)target;
        ColorAnimationNode palette = (ColorAnimationNode)argument;
        DrawContext dj3 = (DrawContext)arg;
        dj3.drawContent();
        ChatSource holder = palette.animatedColor;
        holder.getClass();
        // The animated colour is read each time this draws, so the solid brush uses the current
        // value.
        long col = ((ColorOfBlack)holder.value()).packed;
        DrawOps.drawPath(dj3, brush, new SolidBrushHolder(col), 0.0F, null, 60);
        return UnitValue.INSTANCE;
    }
}

/*
 * Packs one deferred action and up to three arguments into a Runnable that performs the action
 * when run. The taskId picks the action, and each case casts arg1 to arg3 to the types it expects,
 * so arguments that do not match the id make run throw ClassCastException. The actions include
 * starting an action mode, releasing an audio track, encoding and dispatching transport events,
 * ending a view transition, loading an emoji font, completing a messaging intent, forwarding map
 * offline-region results and handing a video frame to a file renderer. Any id without its own case
 * falls to the video renderer.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineManager$createOfflineRegion$1;
import org.maplibre.android.offline.OfflineManager$getOfflineRegion$1;
import org.maplibre.android.offline.OfflineManager$listOfflineRegions$1;
import org.maplibre.android.offline.OfflineManager$mergeOfflineDatabaseFiles$1;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegion$delete$1;
import org.maplibre.android.offline.OfflineRegion$getStatus$1;
import org.maplibre.android.offline.OfflineRegion$invalidate$1;
import org.maplibre.android.offline.OfflineRegion$updateMetadata$1;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class TaskRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final byte taskId;
    /**
     * Arguments whose types and order depend on taskId; each case below shows the types it
     * expects.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Ids 0 to 26 have their own cases; any other id reaches the default case, which treats the
     * arguments as a renderer, an I420 buffer and a frame.
     */
    public TaskRunnable(Object arg1, Object arg2, Object arg3, byte taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes the id to 2 for event scheduling; the Extra argument is not kept.
     */
    public TaskRunnable(EventScheduler eventScheduler, TransportEvent transportEvent, Extra extra, EncodedEvent encodedEvent) {
        this.taskId = (byte) 2;
        this.arg1 = eventScheduler;
        this.arg2 = transportEvent;
        this.arg3 = encodedEvent;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ViewActionHost viewActionHost = (ViewActionHost) this.arg1;
                ActionScope actionScope = (ActionScope) this.arg2;
                ActionHolder actionHolder = (ActionHolder) this.arg3;
                // Type 1 is the platform value of ActionMode.TYPE_FLOATING. The resulting mode is
                // stored on the host, and when the platform returns null because no mode started,
                // the holder is closed.
                viewActionHost.actionMode = viewActionHost.view.startActionMode(new ActionModeCallback(actionScope), 1);
                if (viewActionHost.actionMode == null) {
                    actionHolder.close();
                    return;
                }
                return;
            }
            case 1: {
                AudioTrack audioTrack = (AudioTrack) this.arg1;
                Handler handler = (Handler) this.arg2;
                Releaser releaser = (Releaser) this.arg3;
                // The finally block makes the release notice and the reference drop happen even
                // when flush or release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The releaser is told only while the handler's looper thread is still alive,
                    // since a message posted to a finished thread would never run.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ClearRunnable(releaser, (byte) 9));
                    }
                    // Shut the shared executor down once its last user is gone.
                    synchronized (SharedExecutor.lock) {
                        // The decrement and the zero test run under one lock, so two concurrent
                        // releases cannot both see zero or both miss it. Nulling the field after
                        // shutdown keeps a stopped executor from being handed out again.
                        if (--SharedExecutor.referenceCount == 0) {
                            ExecutorService executor = SharedExecutor.executor;
                            executor.shutdown();
                            SharedExecutor.executor = null;
                        }
                    }
                }
                return;
            }
            case 2: {
                EventScheduler eventScheduler = (EventScheduler) this.arg1;
                TransportEvent transportEvent = (TransportEvent) this.arg2;
                // The transport name selects which registered backend encodes the event.
                String transportName = transportEvent.transportName;
                EncodedEvent encodedEvent = (EncodedEvent) this.arg3;
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    Backend encoder = eventScheduler.backends.getEncoder(transportName);
                    // A missing backend is logged as a warning and the event goes no further.
                    if (encoder == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportName);
                        logger.warning(format);
                        new IllegalArgumentException(format);
                    } else {
                        // The event is encoded here on the current thread, and its delivery is
                        // posted to the scheduler's executor as a separate task.
                        EncodedEvent encode = ((EventEncoder) encoder).encode(encodedEvent);
                        eventScheduler.executor.post(new DispatchRunnable(eventScheduler, transportEvent, encode, (byte) 0));
                    }
                } catch (Exception e) {
                    // Any exception from lookup, encoding or posting is logged and the event is
                    // dropped, so this case never throws out of run.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 3: {
                ViewGroup viewGroup = (ViewGroup) this.arg1;
                View child = (View) this.arg2;
                TransitionInfo operation = (TransitionInfo) this.arg3;
                viewGroup.getClass();
                // endViewTransition lets the group finally detach the child it kept on screen for
                // the animation, and only then is the operation removed from its owning host.
                viewGroup.endViewTransition(child);
                ((TransitionHost) operation.host.owner).remove(operation);
                return;
            }
            case 4: {
                TransitionHost exiting = (TransitionHost) this.arg1;
                TransitionHost entering = (TransitionHost) this.arg2;
                TransitionArgs transitionArgs = (TransitionArgs) this.arg3;
                TransitionCallback exitingCallback = exiting.callback;
                TransitionCallback enteringCallback = entering.callback;
                boolean reversed = transitionArgs.reversed;
                TransitionImpl transitionImpl = TransitionLog.instance;
                // A reversed transition queries the entering side's callback and a forward one
                // queries the exiting side's.
                if (reversed) {
                    enteringCallback.getEnterTransitionCallback();
                } else {
                    exitingCallback.getEnterTransitionCallback();
                }
                return;
            }
            case 5:
                // Hands the renderer, latch and frame listener to EglRenderer's static helper.
                EglRenderer.b((EglRenderer) this.arg1, (CountDownLatch) this.arg2, (EglRenderer.FrameListener) this.arg3);
                return;
            case 6: {
                MediaContext mediaContext = (MediaContext) this.arg1;
                ComposeRememberHelper composeRememberHelper = (ComposeRememberHelper) this.arg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg3;
                try {
                    FontProvider findProvider = CollectionUtils.findProvider(mediaContext.context);
                    // Without a font provider the load cannot start, so this throw sends control
                    // to the failure path below.
                    if (findProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontHolder fontHolder = (FontHolder) findProvider.holder;
                    // The executor is set under the holder's lock so other threads reading that
                    // field see the same executor.
                    synchronized (fontHolder.lock) {
                        fontHolder.executor = threadPoolExecutor;
                    }
                    // Loading then goes on through LoadCallback, which receives the same helper
                    // and executor.
                    findProvider.holder.load(new LoadCallback(composeRememberHelper, threadPoolExecutor));
                } catch (Throwable error) {
                    // On any failure the helper is notified, and the executor is shut down because
                    // no load will use it.
                    composeRememberHelper.onFailure(error);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 7: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.arg1;
                Intent intent = (Intent) this.arg2;
                Completer notifier = (Completer) this.arg3;
                try {
                    // The finally block completes the notifier with null whether the intent is
                    // handled normally or throws, so whatever awaits it is released either way.
                    service.b(intent);
                    return;
                } finally {
                    notifier.complete(null);
                }
            }
            case 8: {
                ImageHolder imageHolder = (ImageHolder) this.arg1;
                Bitmap bitmap = (Bitmap) this.arg2;
                ImageCallback data = (ImageCallback) this.arg3;
                ((ImageSink) imageHolder.target).accept(bitmap, data);
                return;
            }
            case 9: {
                SessionHost sessionHost = (SessionHost) this.arg1;
                Request request = (Request) this.arg2;
                Item item = (Item) this.arg3;
                Controller controller = sessionHost.controller;
                ItemList items = request.getItems();
                Holder holder = controller.holder;
                SessionSource source = controller.source;
                source.getClass();
                // The holder receives its own copy of the request's items.
                holder.items = ListUtils.copyOf(items);
                // With an empty list, first and current keep their earlier values.
                if (!items.isEmpty()) {
                    holder.first = (Item) items.get(0);
                    item.getClass();
                    holder.current = item;
                }
                Object obj = holder.adapter;
                // The adapter is built only once, from the copied items, the first item and the
                // config; later runs only update it.
                if (((Item) obj) == null) {
                    holder.adapter = Holder.create(source, (ListUtils) holder.items, (Item) holder.first, (Config) holder.config);
                }
                // The holder is refreshed with the source's current state on every run, whether or
                // not an adapter was just built.
                holder.update(((SourceHost) source).getState());
                return;
            }
            case 10: {
                ItemHolder itemHolder = (ItemHolder) this.arg1;
                Pair pair = (Pair) this.arg2;
                Callback2 callback2 = (Callback2) this.arg3;
                // pair.first is the Integer key and pair.second the item passed to the dispatcher
                // with the callback.
                itemHolder.owner.dispatcher.dispatch((Integer) pair.first, (Item) pair.second, callback2);
                return;
            }
            case 11:
                // Cases 11 to 22 each pass a manager or region, its callback and one result or
                // String value to the matching static helper of an OfflineManager or OfflineRegion
                // task, in that order.
                OfflineManager$createOfflineRegion$1.a((OfflineManager) this.arg1,
                        (OfflineManager.CreateOfflineRegionCallback) this.arg2, (String) this.arg3);
                return;
            case 12:
                OfflineManager$createOfflineRegion$1.b((OfflineManager) this.arg1,
                        (OfflineManager.CreateOfflineRegionCallback) this.arg2, (OfflineRegion) this.arg3);
                return;
            case 13:
                OfflineManager$getOfflineRegion$1.a((OfflineManager) this.arg1,
                        (OfflineManager.GetOfflineRegionCallback) this.arg2, (OfflineRegion) this.arg3);
                return;
            case 14:
                OfflineManager$getOfflineRegion$1.c((OfflineManager) this.arg1,
                        (OfflineManager.GetOfflineRegionCallback) this.arg2, (String) this.arg3);
                return;
            case 15:
                OfflineManager$listOfflineRegions$1.a((OfflineManager) this.arg1,
                        (OfflineManager.ListOfflineRegionsCallback) this.arg2, (OfflineRegion[]) this.arg3);
                return;
            case 16:
                OfflineManager$listOfflineRegions$1.b((OfflineManager) this.arg1,
                        (OfflineManager.ListOfflineRegionsCallback) this.arg2, (String) this.arg3);
                return;
            case 17:
                OfflineManager$mergeOfflineDatabaseFiles$1.b((OfflineManager) this.arg1,
                        (OfflineManager.MergeOfflineRegionsCallback) this.arg2, (String) this.arg3);
                return;
            case 18:
                OfflineManager$mergeOfflineDatabaseFiles$1.a((OfflineManager) this.arg1,
                        (OfflineManager.MergeOfflineRegionsCallback) this.arg2, (OfflineRegion[]) this.arg3);
                return;
            case 19:
                OfflineRegion$delete$1.b((OfflineRegion) this.arg1, (OfflineRegion.OfflineRegionDeleteCallback) this.arg2,
                        (String) this.arg3);
                return;
            case 20:
                OfflineRegion$getStatus$1.a((OfflineRegion) this.arg1, (OfflineRegion.OfflineRegionStatusCallback) this.arg2,
                        (String) this.arg3);
                return;
            case 21:
                OfflineRegion$getStatus$1.b((OfflineRegion) this.arg1, (OfflineRegion.OfflineRegionStatusCallback) this.arg2,
                        (OfflineRegionStatus) this.arg3);
                return;
            case 22:
                OfflineRegion$invalidate$1.a((OfflineRegion) this.arg1,
                        (OfflineRegion.OfflineRegionInvalidateCallback) this.arg2, (String) this.arg3);
                return;
            case 23:
                // Unlike the other offline cases, this one carries the metadata bytes second and
                // the callback third.
                OfflineRegion$updateMetadata$1.a((OfflineRegion) this.arg1, (byte[]) this.arg2,
                        (OfflineRegion.OfflineRegionUpdateMetadataCallback) this.arg3);
                return;
            case 24: {
                Subject subject = (Subject) this.arg1;
                Emitter emitter = (Emitter) this.arg2;
                Listener listener = (Listener) this.arg3;
                // requireNonNull throws when the subject has no value, so nothing is emitted in
                // that case.
                emitter.emit(new Wrapper(listener, Objects.requireNonNull(subject.value)));
                return;
            }
            case 25:
                ((SurfaceBinder) this.arg1).bind((SurfaceView) this.arg2, (SurfaceCallback) this.arg3);
                return;
            case 26: {
                Processor processor = (Processor) this.arg1;
                Request request = (Request) this.arg2;
                Object result = this.arg3;
                ImageHolder imageHolder = processor.imageHolder;
                ItemList items = request.getItems();
                Details details = processor.details;
                String first = (String) details.first;
                String second = (String) details.second;
                PlayerSessionManager playerSessionManager = (PlayerSessionManager) imageHolder.target;
                SessionLock stateHolder = playerSessionManager.lock;
                // The request's items and the two detail strings are written into the session lock
                // before anything is logged.
                ComposeAlignHelper.populate(stateHolder, items, first, second);
                EventTracker eventTracker = playerSessionManager.logger;
                // The result is stored on the lock before build is called, and the built state is
                // logged together with that same result.
                stateHolder.result = result;
                eventTracker.log(stateHolder.build(), result);
                return;
            }
            default:
                // Every id without its own case, including values above 26, ends up here.
                VideoFileRenderer.a((VideoFileRenderer) this.arg1, (VideoFrame.I420Buffer) this.arg2, (VideoFrame) this.arg3);
                return;
        }
    }
}

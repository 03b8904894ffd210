/*
 * Packs many small coroutine bodies into one continuation class, choosing the body by a byte tag:
 * tags 0 through 16 have their own branches, and any other value runs a default branch. Each
 * instance keeps up to two values in first and second. create copies them into a fresh instance
 * bound to a new continuation, and for some tags it also stores the lambda's incoming argument in
 * one of the slots. invoke calls create and then runs invokeSuspend with Unit, which checks the
 * resume value and runs the tagged body. The bodies cover state updates, video frame and metadata
 * reads, an HTTP call, a moderation request, preference checks, and lifecycle and swipe handling,
 * and any throwable escaping a body is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.evmevia.app.core.model.Profile;
import com.evmevia.app.core.network.Verdict;
import com.evmevia.app.feature.call.CallApi;
import com.evmevia.app.feature.call.CallErrorParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;

import sun.misc.Unsafe;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import unnamed.JavaFunctions.Function2;

public final class TaskContinuation extends ContinuationImpl implements Function2 {
    /**
     * Selects which body create, invoke and invokeSuspend run; any value other than 0 through 16
     * reaches the default branch, which create rebuilds with tag 17.
     */
    public final byte tag;
    /**
     * First slot; for tags 4, 5, 6, 8, 9, 10, 14 and 17 create fills it with the incoming lambda
     * argument (a scope, preferences or a probe result), otherwise it holds a value captured at
     * construction.
     */
    public Object first;
    /**
     * Second slot; tag 15 is the one branch where create stores the incoming argument here instead
     * of in first.
     */
    public Object second;

    /**
     * Tag 1 body with crossed assignment: the first parameter, whose value is later read as a
     * ConversationStateCompanion, goes to second, and the state that receives the map goes to
     * first. create for tag 1 passes second then first back in, so the roles survive copying.
     */
    public TaskContinuation(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.tag = (byte) 1;
        this.second = mutableState;
        this.first = mutableState2;
    }

    /**
     * Leaves first null; create fills it afterwards for the branches that take their argument
     * there.
     */
    public TaskContinuation(Object obj, Continuation continuation, byte tag) {
        super(2, continuation);
        this.tag = tag;
        this.second = obj;
    }

    /**
     * Used for bodies that capture two values up front and ignore the lambda argument: tags 0, 2,
     * 3, 7, 11, 12, 13 and 16.
     */
    public TaskContinuation(Object obj, Object obj2, Continuation continuation, byte tag) {
        super(2, continuation);
        this.tag = tag;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Tag 15 body: first keeps the set of names to check, and create later puts the preferences
     * into second.
     */
    public TaskContinuation(Set set, Continuation continuation) {
        super(2, continuation);
        this.tag = (byte) 15;
        this.first = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.tag) {
            case 0:
                return new TaskContinuation((Set) this.first, (MutableState) this.second, continuation, (byte) 0);
            case 1:
                return new TaskContinuation((MutableState) this.second, (MutableState) this.first, continuation);
            case 2:
                return new TaskContinuation((LoadRequest) this.first, (FrameRequest) this.second, continuation, (byte) 2);
            case 3:
                return new TaskContinuation((LoadRequest) this.first, (Uri) this.second, continuation, (byte) 3);
            case 4:
                // Tags 4, 5, 6, 8, 9, 10, 14 and the default pass only second through the
                // constructor, then place the lambda argument into first.
                TaskContinuation taskContinuation = new TaskContinuation((ConfigSource) this.second, continuation, (byte) 4);
                taskContinuation.first = obj;
                return taskContinuation;
            case 5:
                TaskContinuation taskContinuation2 = new TaskContinuation((ProbeHolder) this.second, continuation, (byte) 5);
                taskContinuation2.first = obj;
                return taskContinuation2;
            case 6:
                TaskContinuation taskContinuation3 = new TaskContinuation((ProbeResult) this.second, continuation, (byte) 6);
                taskContinuation3.first = obj;
                return taskContinuation3;
            case 7:
                return new TaskContinuation((CallApi) this.first, (CallRequest) this.second, continuation, (byte) 7);
            case 8:
                TaskContinuation taskContinuation4 = new TaskContinuation((ValueProvider) this.second, continuation, (byte) 8);
                taskContinuation4.first = obj;
                return taskContinuation4;
            case 9:
                TaskContinuation taskContinuation5 = new TaskContinuation((ValueConsumer) this.second, continuation, (byte) 9);
                taskContinuation5.first = obj;
                return taskContinuation5;
            case 10:
                TaskContinuation taskContinuation6 = new TaskContinuation((LifecycleHolder) this.second, continuation, (byte) 10);
                taskContinuation6.first = obj;
                return taskContinuation6;
            case 11:
                return new TaskContinuation((String) this.first, (Context) this.second, continuation, (byte) 11);
            case 12:
                return new TaskContinuation((Context) this.first, (MutableState) this.second, continuation, (byte) 12);
            case 13:
                return new TaskContinuation((Context) this.first, (Uri) this.second, continuation, (byte) 13);
            case 14:
                TaskContinuation taskContinuation7 = new TaskContinuation((ReleasableHandle) this.second, continuation, (byte) 14);
                taskContinuation7.first = obj;
                return taskContinuation7;
            case 15:
                // Reversed from the other argument-taking tags: the set stays in first and the
                // incoming preferences go to second.
                TaskContinuation taskContinuation8 = new TaskContinuation((Set) this.first, continuation);
                taskContinuation8.second = obj;
                return taskContinuation8;
            case 16:
                return new TaskContinuation((SwipeState) this.first, (ValueConsumer) this.second, continuation, (byte) 16);
            // Any tag without its own case is rebuilt as tag 17, reading second as the text to
            // moderate.
            default:
                TaskContinuation taskContinuation9 = new TaskContinuation((String) this.second, continuation, (byte) 17);
                taskContinuation9.first = obj;
                return taskContinuation9;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.tag;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 3:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 4:
                // Tag 4 accepts an argument of any type, so no cast is applied before create.
                return ((TaskContinuation) create(obj, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 6:
                return ((TaskContinuation) create((ProbeResult) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 7:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 8:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 9:
                ((TaskContinuation) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 10:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 11:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 12:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 13:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 14:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 15:
                return ((TaskContinuation) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 16:
                ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                return ((TaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.tag) {
                case 0:
                    // Tag 0 publishes the captured set as the new value of the captured state.
                    CoroutineResult.throwOnFailure(result);
                    ((MutableState) this.second).setValue((Set) this.first);
                    return Unit.INSTANCE;
                case 1: {
                    CoroutineResult.throwOnFailure(result);
                    MutableState mutableState = (MutableState) this.first;
                    // Tag 1 builds a map from profile id to profile out of the companion's profile
                    // list; a null companion or null list yields an empty map.
                    ConversationStateCompanion conversationStateCompanion = (ConversationStateCompanion) ((MutableState) this.second).getValue();
                    List list = conversationStateCompanion != null ? conversationStateCompanion.profiles : null;
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    // Sizes the map from the list size, with an initial capacity of at least 16.
                    int capacity = MapCapacity.capacity(CollectionUtils2.collectionSizeOrDefault(list, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (Object obj : list) {
                        // A repeated profileId keeps the later profile under that key, while the
                        // key keeps its first insertion position in LinkedHashMap order.
                        linkedHashMap.put(((Profile) obj).profileId, obj);
                    }
                    mutableState.setValue(linkedHashMap);
                    return Unit.INSTANCE;
                }
                case 2: {
                    CoroutineResult.throwOnFailure(result);
                    // Tag 2 grabs one frame from the video at uri; any failure yields null instead
                    // of throwing.
                    MediaContext mediaContext = ((LoadRequest) this.first).media;
                    Uri uri = ((FrameRequest) this.second).uri;
                    Object frame;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(mediaContext.context, uri);
                            // API 27 and newer delegate to FrameGrabberApi27; older releases take
                            // the frame at time zero and downscale it here.
                            if (Build.VERSION.SDK_INT >= 27) {
                                frame = FrameGrabberApi27.grab(retriever);
                            } else {
                                Bitmap frameAtTime = retriever.getFrameAtTime(0L, 2);
                                if (frameAtTime != null) {
                                    // Downscale so that the longer side is at most 480 px
                                    float scale = Math.min(1.0f,
                                            480.0f / Math.max(frameAtTime.getWidth(), frameAtTime.getHeight()));
                                    // Example: a 1920x1080 frame gives scale 480/1920 = 0.25 and a
                                    // 480x270 bitmap, while a 320x240 frame gives 1.5, clamped to
                                    // 1, so its size is kept. Math.max(1, ...) keeps a very thin
                                    // frame from rounding a side to zero, which createScaledBitmap
                                    // rejects.
                                    frame = Bitmap.createScaledBitmap(frameAtTime,
                                            Math.max(1, (int) (frameAtTime.getWidth() * scale)),
                                            Math.max(1, (int) (frameAtTime.getHeight() * scale)), true);
                                } else {
                                    frame = null;
                                }
                            }
                        } finally {
                            // Released in finally so the retriever's resources are freed on both
                            // success and failure.
                            retriever.release();
                        }
                    } catch (Throwable th) {
                        // Wrapping the throwable lets the return step map every failure to null.
                        frame = new FailureResult(th);
                    }
                    return (Bitmap) (!(frame instanceof FailureResult) ? frame : null);
                }
                case 3: {
                    // Tag 3 reads video metadata and the file's byte length, then classifies the
                    // clip by duration.
                    CoroutineResult.throwOnFailure(result);
                    PayloadHolder payloadHolder = ((LoadRequest) this.first).payload;
                    Uri uri = (Uri) this.second;
                    Context context = ((MediaContext) payloadHolder.primary).context;
                    Object metadata;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(context, uri);
                            // The byte length comes from a descriptor opened read-only; a null
                            // descriptor records -1.
                            AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                            long length;
                            if (descriptor == null) {
                                length = -1L;
                            } else {
                                try {
                                    length = descriptor.getLength();
                                } catch (Throwable th) {
                                    // If reading the length fails, the descriptor is closed with
                                    // the error attached, and the error then reaches the outer
                                    // catch.
                                    ResourceHelper.closeQuietly(descriptor, th);
                                    throw th;
                                }
                                descriptor.close();
                            }
                            // Numeric metadata keys are read as duration, width, height and
                            // rotation, in the order VideoMetadata's constructor takes them.
                            long duration = MediaContext.readMetadataLong(retriever, 9);
                            int width = (int) MediaContext.readMetadataLong(retriever, 18);
                            int height = (int) MediaContext.readMetadataLong(retriever, 19);
                            int rotation = (int) MediaContext.readMetadataLong(retriever, 24);
                            metadata = new VideoMetadata(duration, width, height, rotation, length);
                        } finally {
                            retriever.release();
                        }
                    } catch (Throwable th) {
                        metadata = new FailureResult(th);
                    }
                    // Any failure, including setDataSource, becomes null metadata.
                    VideoMetadata videoMetadata = (VideoMetadata) (metadata instanceof FailureResult ? null : metadata);
                    ClipValidation validation = null;
                    if (videoMetadata != null) {
                        long durationMs = videoMetadata.durationMs;
                        // A duration of 0 or below, or no metadata at all, is Unreadable; above
                        // 30500 ms is TooLong; below 500 ms is TooShort; otherwise validation
                        // stays null. Example: 12000 ms passes with null, 31000 ms is TooLong and
                        // 300 ms is TooShort, while exactly 500 or 30500 passes.
                        if (durationMs > 0L) {
                            if (durationMs > 30500L) {
                                validation = ClipValidation.TooLong;
                            } else if (durationMs < 500L) {
                                validation = ClipValidation.TooShort;
                            }
                        } else {
                            validation = ClipValidation.Unreadable;
                        }
                    } else {
                        validation = ClipValidation.Unreadable;
                    }
                    // Null metadata always comes with Unreadable, but Unreadable can also carry
                    // metadata whose duration is zero or negative.
                    return new ConversationPair(videoMetadata, validation);
                }
                case 4: {
                    Object obj2 = this.first;
                    CoroutineResult.throwOnFailure(result);
                    // True when the lambda argument is non-null; only a null argument causes
                    // isEnabled to be consulted, because of short-circuit evaluation.
                    return obj2 != null || ((ConfigSource) this.second).isEnabled();
                }
                case 5: {
                    // Tag 5 replaces the holder's job: the previous job is taken out atomically,
                    // leaving null, and handed to a new ProbeTask started in the scope.
                    CoroutineResult.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.first;
                    ProbeHolder probeHolder = (ProbeHolder) this.second;
                    // Clearing the slot here means only this call holds previousTask, and the slot
                    // stays null for the compare-and-set below unless another caller fills it
                    // meanwhile.
                    Job previousTask = (Job) probeHolder.dispatcher.getAndSet(null);
                    AtomicReference atomicReference = probeHolder.dispatcher;
                    Job startLazyCoroutineDefault = ProfileComposables.startLazyCoroutineDefault(coroutineScope, null, null, new ProbeTask(previousTask, probeHolder, null, (byte) 4), 3);
                    boolean started = false;
                    // Returns true once the new job is installed into an empty slot, and false if
                    // another job already sits there. The loop repeats only when the
                    // compare-and-set fails yet the slot reads null again.
                    while (true) {
                        if (atomicReference.compareAndSet(null, startLazyCoroutineDefault)) {
                            started = true;
                            break;
                        }
                        if (atomicReference.get() != null) {
                            break;
                        }
                    }
                    return started;
                }
                case 6: {
                    CoroutineResult.throwOnFailure(result);
                    ProbeResult probeResult = (ProbeResult) this.first;
                    // True only when the incoming result is a success with latency no greater than
                    // the captured one's, so ties favour the incoming result. Example: 40 against
                    // 60 gives true, 60 against 60 gives true, and a failure gives false without
                    // reading second. Once the first check passes, second is cast to ProbeSuccess.
                    return probeResult instanceof ProbeSuccess
                            && ((ProbeSuccess) probeResult).latency <= ((ProbeSuccess) ((ProbeResult) this.second)).latency;
                }
                case 7: {
                    // Tag 7 executes the request synchronously on the API's HTTP client and
                    // returns the body text, or throws CallException.
                    CoroutineResult.throwOnFailure(result);
                    try {
                        HttpClient client = ((CallApi) this.first).client;
                        CallRequest callRequest = (CallRequest) this.second;
                        Response execute = new RealCall(client, callRequest, false).execute();
                        String blockingGet;
                        try {
                            ResponseBody responseBody = execute.body;
                            BufferedSource source = responseBody.source();
                            Throwable th2 = null;
                            try {
                                MediaType contentType = responseBody.contentType();
                                Charset charset;
                                // The charset comes from the Content-Type header and defaults to
                                // UTF-8 when the header or its charset is missing; the value
                                // returned by BomReader.read is the one used to decode.
                                if (contentType == null || (charset = MediaType.charsetOf(contentType)) == null) {
                                    charset = Utf8Charset.INSTANCE;
                                }
                                blockingGet = source.readString(BomReader.read(source, charset));
                            } catch (Throwable th3) {
                                // A read failure is held in th2 so the source can still be closed;
                                // a close failure becomes the error itself, or is added as
                                // suppressed to the read failure, as try-with-resources does.
                                th2 = th3;
                                blockingGet = null;
                            }
                            if (source != null) {
                                try {
                                    source.close();
                                } catch (Throwable th4) {
                                    if (th2 == null) {
                                        th2 = th4;
                                    } else {
                                        ComposeLayoutHelper.addSuppressed(th2, th4);
                                    }
                                }
                            }
                            if (th2 != null) {
                                throw th2;
                            }
                            // A non-success status is thrown only after the body is read, so
                            // CallErrorParser receives the error body text along with the status
                            // code.
                            if (!execute.successful) {
                                throw new CallException(CallErrorParser.parseCallError(execute.code, blockingGet), execute.code);
                            }
                        } catch (Throwable th5) {
                            // Any failure closes the response with the error attached before
                            // rethrowing.
                            ResourceHelper.closeQuietly(execute, th5);
                            throw th5;
                        }
                        execute.close();
                        return blockingGet;
                    } catch (CallException e) {
                        // CallException is caught first so it passes through unchanged; any other
                        // IOException becomes a CallException with outcome Failed and code 0.
                        throw e;
                    } catch (IOException e) {
                        throw new CallException(CallOutcome.Failed, 0);
                    }
                }
                case 8: {
                    // Tag 8 registers the interruptor as a completion handler on the scope's job,
                    // then runs newValue as a blocking call; an InterruptedException from it
                    // becomes a CancellationException with the interrupt as its cause.
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.first;
                    CoroutineResult.throwOnFailure(result);
                    ValueProvider valueProvider = (ValueProvider) this.second;
                    try {
                        ThreadInterruptor interruptor = new ThreadInterruptor();
                        // requireJob takes the Job from the scope's context, and the registration
                        // handle is stored on the interruptor.
                        interruptor.cancelHandle = ContextUtils.invokeOnCompletion(
                                ContextUtils.requireJob(coroutineScope2.getCoroutineContext()), true, interruptor);
                        // Move the interruptor into its working state before running the blocking call
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = ThreadInterruptor.STATE_OFFSET;
                            // State 0 is confirmed by a compare-and-set to the same value, and a
                            // failed swap re-reads and retries; states 2 and 3 also go on to the
                            // call, and any other value goes to invalidState.
                            int state = unsafe.getIntVolatile(interruptor, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    ThreadInterruptor.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(interruptor, offset, state, 0)) {
                                continue;
                            }
                            try {
                                return valueProvider.newValue();
                            } finally {
                                // clearInterrupt runs whether newValue returns or throws.
                                interruptor.clearInterrupt();
                            }
                        }
                    } catch (Exception e) {
                        if (e instanceof InterruptedException) {
                            throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                        // Exceptions other than InterruptedException pass through unchanged.
                        throw e;
                    }
                }
                case 9: {
                    CoroutineResult.throwOnFailure(result);
                    Preferences preferences = (Preferences) this.first;
                    ((ValueConsumer) this.second).invoke(preferences);
                    return Unit.INSTANCE;
                }
                case 10: {
                    CoroutineResult.throwOnFailure(result);
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.first;
                    LifecycleHolder lifecycleHolder = (LifecycleHolder) this.second;
                    ObservedLifecycle lifecycle = lifecycleHolder.lifecycle;
                    // Tag 10 starts observing when the registry state is at or past INITIALIZED,
                    // and otherwise cancels the scope's context so the coroutine ends without
                    // observing. The lifecycle must be an ObservedLifecycleRegistry for the cast.
                    if (((ObservedLifecycleRegistry) lifecycle).currentState.compareTo(ObservedLifecycleState.INITIALIZED) >= 0) {
                        lifecycle.observe(lifecycleHolder);
                    } else {
                        ContextUtils.cancel(coroutineScope3.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 11:
                    CoroutineResult.throwOnFailure(result);
                    // Tag 11 reports only when the captured string is non-null; its content is not
                    // otherwise used.
                    if (((String) this.first) != null) {
                        CallGuardPrefs.report(6, (Context) this.second, null);
                    }
                    return Unit.INSTANCE;
                case 12: {
                    CoroutineResult.throwOnFailure(result);
                    Context context = (Context) this.first;
                    // Tag 12 requires the state to hold a non-null Boolean. apply queues the
                    // preference write and returns without waiting for it to reach storage.
                    boolean booleanValue = ((Boolean) ((MutableState) this.second).getValue()).booleanValue();
                    context.getSharedPreferences("rind_call_guard", 0).edit().putBoolean("allow_incoming", booleanValue).apply();
                    return Unit.INSTANCE;
                }
                case 13: {
                    CoroutineResult.throwOnFailure(result);
                    ContentResolver contentResolver = ((Context) this.first).getContentResolver();
                    // Tag 13 decodes the image through the context's content resolver and returns
                    // the helper's result unchanged.
                    return NearbyPostsHelper.decodeBitmap(contentResolver, (Uri) this.second);
                }
                case 14: {
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.first;
                    CoroutineResult.throwOnFailure(result);
                    ReleasableHandle releasableHandle = (ReleasableHandle) this.second;
                    try {
                        // Tag 14 swallows any throwable from release, so a failing release does
                        // not end the coroutine with an error, and this branch returns Unit either
                        // way.
                        ReleasableHandle.release(releasableHandle);
                    } catch (Throwable ignored) {
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    CoroutineResult.throwOnFailure(result);
                    // Tag 15 collects key names into a list, so each contains check below is a
                    // linear scan.
                    Iterable keySet = (Iterable) ((Preferences) this.second).asMap().keySet();
                    ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(keySet, 10));
                    for (Preferences.Key key : (Iterable<Preferences.Key>) keySet) {
                        arrayList.add(key.getName());
                    }
                    Set set = (Set) this.first;
                    boolean changed = false;
                    // Returns true when the set is the EmptySetMarker instance, or names at least
                    // one key missing from the preferences. Example: keys {a, b} with set {a, c}
                    // gives true because c is absent, while an ordinary empty set gives false. The
                    // marker is matched by identity, not content.
                    if (set != EmptySetMarker.INSTANCE) {
                        Iterable iterable = (Iterable) set;
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            for (Object name : iterable) {
                                if (!arrayList.contains((String) name)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        changed = true;
                    }
                    return changed;
                }
                case 16: {
                    CoroutineResult.throwOnFailure(result);
                    SwipeState swipeState = (SwipeState) this.first;
                    // Tag 16 reports nothing while the anchor is Settled; otherwise it passes a
                    // direction taken from the drag offset.
                    SwipeValue currentValue = (SwipeValue) swipeState.anchor.state.getValue();
                    SwipeValue swipeValue = SwipeValue.Settled;
                    if (currentValue != swipeValue) {
                        ValueConsumer valueConsumer = (ValueConsumer) this.second;
                        // A positive offset gives StartToEnd, a negative one gives EndToStart, and
                        // zero or NaN leaves Settled. Example: an offset of -12.5 reports
                        // EndToStart.
                        if (swipeState.anchor.offset.value() != 0.0f && !Float.isNaN(swipeState.anchor.offset.value())) {
                            swipeValue = swipeState.anchor.offset.value() > 0.0f ? SwipeValue.StartToEnd : SwipeValue.EndToStart;
                        }
                        valueConsumer.invoke(swipeValue);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // The default branch moderates the captured text, pairing an allowed flag with
                    // an optional reason. Blank text is allowed at once without any request.
                    CoroutineScope coroutineScope5 = (CoroutineScope) this.first;
                    CoroutineResult.throwOnFailure(result);
                    String str = (String) this.second;
                    Object verdictPair;
                    if (StringExt.isBlank(str)) {
                        verdictPair = new ConversationPair(Boolean.TRUE, null);
                    } else {
                        Object outcome;
                        try {
                            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(AppSettings.base("https://moderation.example")).openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            // A connect or read timeout throws and ends in the allow fallback
                            // below.
                            httpURLConnection.setConnectTimeout(5000);
                            httpURLConnection.setReadTimeout(10000);
                            httpURLConnection.setRequestProperty("Content-Type", "application/json");
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            try {
                                Map map = new LinkedHashMap();
                                map.put("action", JsonValues.of("moderate"));
                                map.put("text", JsonValues.of(str));
                                // The request body is a JSON object with action and text fields,
                                // encoded as UTF-8 bytes.
                                byte[] bytes = new JsonObject(map).toString().getBytes(Utf8Charset.INSTANCE);
                                outputStream.write(bytes);
                            } catch (Throwable th) {
                                // The stream is closed with the write error attached before the
                                // error reaches the outer catch.
                                ResourceHelper.closeQuietly(outputStream, th);
                                throw th;
                            }
                            outputStream.close();
                            JsonFormat json = JsonFormat.DEFAULT;
                            InputStream inputStream = httpURLConnection.getInputStream();
                            String responseText;
                            try {
                                responseText = StringParser.fromBytes(ComposeVideoHelpers.readAllBytes(inputStream));
                            } catch (Throwable th) {
                                ResourceHelper.closeQuietly(inputStream, th);
                                throw th;
                            }
                            inputStream.close();
                            // Decodes with the default JSON format through the Verdict serializer;
                            // a decoding failure also ends in the fallback.
                            Verdict workers$Verdict = (Verdict) json.decode(responseText,
                                    (KSerializer) Verdict.Companion.serializer());
                            Boolean allowed = workers$Verdict.allowed;
                            // A missing allowed field counts as allowed, and the reason is passed
                            // on as decoded, possibly null.
                            Boolean verdictAllowed = allowed != null ? allowed.booleanValue() : true;
                            outcome = new ConversationPair(verdictAllowed, workers$Verdict.reason);
                        } catch (Throwable th) {
                            outcome = new FailureResult(th);
                        }
                        // Fall back to allowing the text when the moderation call fails
                        verdictPair = new ConversationPair(Boolean.TRUE, null);
                        // Any failure, including an error status that makes getInputStream throw,
                        // leaves the (true, null) fallback in place.
                        if (!(outcome instanceof FailureResult)) {
                            verdictPair = outcome;
                        }
                    }
                    return verdictPair;
                }
            }
        } catch (Throwable throwable) {
            // Each throwable from a body leaves as it is, checked ones included, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Supplies an animation duration scale that follows the system "animator_duration_scale" global
 * setting, as a coroutine context element. The first successful getScaleFactor call gets or
 * creates one shared state per Context in ScaleStateCreator.cache. That state is fed by a content
 * observer on the setting and starts from its current value. The call then copies the value into
 * scaleState and starts a job on the recomposer scope. Later calls skip that setup and return
 * scaleState. The recomposer field must be set before the first call, or the call reports an error
 * and returns 0. fold, get, minusKey and plus delegate context plumbing to CollectionUtils.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class AnimationScaleProvider implements MotionDurationScale {
    public final Context context;
    /**
     * Null until the first successful setup, so it also marks whether setup has run; it stays null
     * after the early return, so the next call retries.
     */
    public Job animatorJob;
    /**
     * Starts at 1.0, the normal speed, and holds the last value copied from the shared state.
     */
    public final ProgressField scaleState;
    public CoroutineScopeImpl recomposer;

    public AnimationScaleProvider(Context context) {
        this.context = context;
        this.scaleState = new ProgressField(1.0f);
    }

    @Override
    public final Object fold(SuspendFunction2 suspendFunction2, Object initial) {
        // Hands the initial accumulator and this single element to the function in one step.
        return suspendFunction2.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return CollectionUtils.get(this, contextKey);
    }

    @Override // unnamed.MotionDurationScale
    public final float getScaleFactor() {
        if (this.animatorJob == null) {
            Context context = this.context;
            ContextMap cache = ScaleStateCreator.cache;
            ScaleValue scaleValue;
            // One shared state per context, following the system animator duration setting
            synchronized (cache) {
                // Keyed by the Context object, so several providers on the same context share one
                // observer and one state.
                Object state = cache.get(context);
                if (state == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                    // The observer pushes change notifications into this channel, and the flow
                    // built from the action reads them back out.
                    EventChannel channel = ChannelFactory.create(-1, 6, null);
                    Handler handler = Handlers.createAsync(Looper.getMainLooper());
                    ScaleObserver observer = new ScaleObserver(channel, handler);
                    ContentObserverFlowAction action = new ContentObserverFlowAction(contentResolver, uriFor, observer, channel, context, null, (byte) 7);
                    FlowBuilder flow = new FlowBuilder(action, (byte) 2);
                    JobHandle job = JobFactory.supervisorJob();
                    SchedulerDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
                    ContextPlus scopeContext = CollectionUtils.plus(job, MainDispatcherHolder.dispatcher);
                    // The initial value is read synchronously from settings, so getValue gives a
                    // real scale before any change notification arrives; if the setting is absent,
                    // getFloat returns the 1.0 default.
                    state = FlowOperators.stateIn(flow, new CoroutineScopeImpl(scopeContext), new StartPolicy(),
                            Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                    cache.put(context, state);
                }
                scaleValue = (ScaleValue) state;
            }
            float floatValue = ((Number) scaleValue.getValue()).floatValue();
            this.scaleState.setValue(floatValue);
            CoroutineScopeImpl recomposer = this.recomposer;
            // Without a recomposer the value is still cached in scaleState, but 0 is returned and
            // animatorJob stays null.
            if (recomposer == null) {
                ErrorReporter.report("MotionDurationScale scale factor requested before recomposer loop start");
                return 0.0F;
            }
            // Once this job exists, the null check above is false, so the cache lookup and job
            // launch happen only once per provider.
            this.animatorJob = ProfileComposables.startLazyCoroutineDefault(recomposer, null, null, new LoadMessagesAction(scaleValue, this, null, (byte) 0), 3);
        }
        return this.scaleState.getValue();
    }

    @Override
    public final ContextPlus minusKey(ContextKey contextKey) {
        return CollectionUtils.minusKey(this, contextKey);
    }

    @Override
    public final ContextPlus plus(ContextPlus contextPlus) {
        return CollectionUtils.plus(this, contextPlus);
    }
}

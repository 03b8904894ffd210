/*
 * Runs one of several unrelated single-argument callbacks, chosen by the tag byte, using four
 * captured values that invoke casts to whatever types that branch expects. Tags 0 through 10 each
 * have their own case, and any other tag, including negative bytes, runs the default branch, which
 * fills email sign-up options. Two constructors fix the tag (4 and 9), while the five-argument
 * constructor accepts any tag. Most branches return Unit, but tag 1 returns an ActionResult and
 * tag 5 returns a DeferredResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;

import androidx.compose.foundation.gestures.Orientation;
import android.os.Handler;

import io.github.jan.supabase.auth.providers.builtin.Email;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

// Groups several unrelated callbacks; the tag selects which one runs.
public final class ActionFunction implements OnReportSubmitted {
    /**
     * Selects the branch in invoke, so it must match the types stored in first through fourth.
     */
    public final byte tag;
    /**
     * These four hold captured inputs whose meaning depends on tag. A value of the wrong type for
     * the tag only fails, with a ClassCastException, when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes tag 4, which sums item sizes into arrayList and advances counter toward the size of
     * list; the int argument is not kept.
     */
    public ActionFunction(ArrayList arrayList, Counter counter, List list, int i, KeyLayout keyLayout) {
        this.tag = (byte) 4;
        this.first = arrayList;
        this.second = counter;
        this.third = list;
        this.fourth = keyLayout;
    }

    /**
     * Fixes tag 9; the callback goes into third and the state into fourth, which is the order case
     * 9 reads them back in.
     */
    public ActionFunction(List list, List list2, MutableState mutableState, OnReportSubmitted onReportSubmitted) {
        this.tag = (byte) 9;
        this.first = list;
        this.second = list2;
        this.fourth = mutableState;
        this.third = onReportSubmitted;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.tag) {
            // Syncs the frame scope with the holder, then passes the current value through
            // constrain. If that changes it, the new value goes to both the holder and the shared
            // state, the callback runs, frames are cancelled and the flag is set. Otherwise only
            // the callback runs. Either way the callback receives chatSource, and a null callback
            // is skipped.
            case 0:
                ConstrainedValue chatSource = (ConstrainedValue) first;
                SharedState sharedState = (SharedState) second;
                OnReportSubmitted onReportSubmitted = (OnReportSubmitted) third;
                Flag changed = (Flag) fourth;
                FrameValueScope dirtyCheckScope = (FrameValueScope) obj;
                StateHelpers.syncState(dirtyCheckScope, chatSource.valueHolder);
                MutableValue mutableValue = dirtyCheckScope.current;
                Object constrained = chatSource.constrain(mutableValue.getValue());
                if (!StringEquals.areEqual(constrained, mutableValue.getValue())) {
                    chatSource.valueHolder.valueState.setValue(constrained);
                    sharedState.valueState.setValue(constrained);
                    if (onReportSubmitted != null) {
                        onReportSubmitted.invoke(chatSource);
                    }
                    dirtyCheckScope.cancel();
                    changed.value = true;
                } else if (onReportSubmitted != null) {
                    onReportSubmitted.invoke(chatSource);
                }
                return unit;
            // Only a focused field opens an input session, but an ActionResult with tag 1 is
            // returned either way. The new handle is stored on the service session, the
            // transformer and the field, so all three refer to the same session.
            case 1:
                TextInputFieldState legacyTextFieldState = (TextInputFieldState) first;
                InputServiceAdapter actionHolder = (InputServiceAdapter) second;
                ActionArgs actionArgs = (ActionArgs) third;
                ActionSource actionSource = (ActionSource) fourth;
                Object inputEvent = obj;
                if (legacyTextFieldState.hasFocus()) {
                    Vector vector = legacyTextFieldState.processor;
                    Provider provider = legacyTextFieldState.onValueChange;
                    Provider imeAction = legacyTextFieldState.onImeActionPerformed;
                    PostTransformer transformer = new PostTransformer();
                    TransformCallback callback = new TransformCallback(vector, provider, transformer, (byte) 4);
                    InputPlatform platform = actionHolder.platform;
                    platform.startInput(actionArgs, actionSource, callback, imeAction);
                    Handle handle = new Handle(actionHolder, platform);
                    actionHolder.session.set(handle);
                    // The transformer is handed to the callback before the handle exists, so its
                    // target can only be filled in here.
                    transformer.target = handle;
                    legacyTextFieldState.inputSession = handle;
                }
                return new ActionResult((byte) 1);
            // Launches HiddenActivity with the caller's result receiver and the response's pending
            // intent, but only if the cancellation signal has not fired.
            case 2:
                CancellationSignal cancellationSignal = (CancellationSignal) first;
                RequestHolder requestHolder = (RequestHolder) second;
                Context context = requestHolder.context;
                Executor executor = (Executor) third;
                ResultCallback resultCallback = (ResultCallback) fourth;
                SignInResult response = (SignInResult) obj;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                if (!CancellationHelper.isCanceled(cancellationSignal)) {
                    Intent intent = new Intent(context, (Class<?>) HiddenActivity.class);
                    IntentExtras.putCallerInfo(requestHolder.resultReceiver, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", response.tag);
                    // If the activity cannot be started, the ResultRunnable with tag 7 is posted
                    // to the executor, again only when not cancelled, so the result callback runs
                    // on the caller's executor.
                    try {
                        context.startActivity(intent);
                    } catch (Exception unused) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationHelper.isCanceled(cancellationSignal)) {
                            executor.execute(new ResultRunnable(resultCallback, (byte) 7));
                        }
                    }
                }
                return unit;
            // Steps a group of animations once per frame, with obj as the frame time.
            case 3:
                MutableState mutableState = (MutableState) first;
                TimerState timerState = (TimerState) second;
                Progress progress = (Progress) third;
                CoroutineScope coroutineScope = (CoroutineScope) fourth;
                long frameTime = (Long) obj;
                NoticeState noticeState = (NoticeState) mutableState.getValue();
                // When the notice state holds a value, that value is used as the current time
                // instead of frameTime. A restart still takes its start time from frameTime.
                long now = noticeState != null ? ((Number) noticeState.getValue()).longValue() : frameTime;
                long startTime = timerState.startTime;
                HolderList floatList = timerState.holders;
                // Restart every holder when timing starts or the motion scale has changed.
                if (startTime == Long.MIN_VALUE || progress.value != StateHelpers.motionScale(coroutineScope.getCoroutineContext())) {
                    // Long.MIN_VALUE marks a timer that has never started. The frame time becomes
                    // the new origin, and every holder is flagged active so it takes a fresh
                    // baseline on its next step.
                    timerState.startTime = frameTime;
                    Object[] holders = floatList.content;
                    int count = floatList.size;
                    for (int i = 0; i < count; i++) {
                        StateHolder holder = (StateHolder) holders[i];
                        holder.active = true;
                    }
                    progress.value = StateHelpers.motionScale(coroutineScope.getCoroutineContext());
                }
                float scale = progress.value;
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    Object[] holders2 = floatList.content;
                    int count2 = floatList.size;
                    for (int i = 0; i < count2; i++) {
                        StateHolder holder2 = (StateHolder) holders2[i];
                        holder2.state.setValue(holder2.animation.targetValue);
                        holder2.active = true;
                    }
                } else {
                    // Elapsed time is divided by the motion scale and truncated. For example, a
                    // scale of 2 with 1000 elapsed gives a play time of 500, so animations run at
                    // half speed.
                    long playTime = (long) ((now - timerState.startTime) / scale);
                    Object[] holders3 = floatList.content;
                    int count3 = floatList.size;
                    boolean allFinished = true;
                    for (int i = 0; i < count3; i++) {
                        StateHolder holder3 = (StateHolder) holders3[i];
                        if (!holder3.finished) {
                            holder3.owner.refreshNeeded.setValue(Boolean.FALSE);
                            // An active holder records the current play time as its own start, so
                            // its animation is evaluated from zero elapsed. For example, it
                            // records 500 on restart and sees 120 when a later frame gives 620.
                            // Finished holders skip this step but still count in allFinished.
                            if (holder3.active) {
                                holder3.active = false;
                                holder3.playTime = playTime;
                            }
                            long elapsed = playTime - holder3.playTime;
                            holder3.state.setValue(holder3.animation.valueAt(elapsed));
                            holder3.finished = holder3.animation.isFinishedAt(elapsed);
                        }
                        if (!holder3.finished) {
                            allFinished = false;
                        }
                    }
                    // running stays true while any holder is unfinished. The zero-scale branch
                    // above does not touch it.
                    timerState.running.setValue(Boolean.valueOf(!allFinished));
                }
                return unit;
            // Sums the packed sizes of the item's cells along the layout's main axis. A null cells
            // object gives zero iterations and a total of 0.
            case 4:
                List list = (List) first;
                Counter loop = (Counter) second;
                List items = (List) third;
                KeyLayout keyLayout = (KeyLayout) fourth;
                ItemMeasure $this$forEachControlledItem = (ItemMeasure) obj;
                Cells cellsE = $this$forEachControlledItem.cells;
                int itemSize = cellsE != null ? cellsE.count() : 0;
                int total = 0;
                for (int index = 0; index < itemSize; index++) {
                    if (keyLayout.orientation == Orientation.Vertical) {
                        Cells orThrow = $this$forEachControlledItem.cells;
                        // Vertical takes the low 32 bits and horizontal the high 32 bits. For
                        // example, a packed value of 0x00000064_000000C8 adds 200 when vertical
                        // and 100 otherwise.
                        total += (int) ((orThrow != null ? orThrow.packedSizeAt(index) : 0L) & 4294967295L);
                    } else {
                        Cells orThrow2 = $this$forEachControlledItem.cells;
                        total += (int) ((orThrow2 != null ? orThrow2.packedSizeAt(index) : 0L) >> 32);
                    }
                }
                // With a null list the total is dropped, but the counter below still advances.
                if (list != null) {
                    list.add(Integer.valueOf(total));
                }
                // The counter rises by one per call until it equals items.size(), then stays
                // there.
                if (loop.count != items.size()) {
                    loop.count++;
                }
                return unit;
            // Replaces the binding's binder with one built from the captured source, handler and
            // layout, then returns a DeferredResult with tag 8 over that binding.
            case 5:
                Binding binding = (Binding) first;
                Source modifiers = (Source) second;
                Handler loadContext = (Handler) third;
                Layout token = (Layout) fourth;
                Object event = obj;
                binding.binder = new Binder(modifiers, loadContext, token);
                return new DeferredResult(binding, (byte) 8);
            // Handles a newly created post whose id is obj. It logs the event, resets the post
            // state to a new PostState, sets the second state false, stores the id with a null
            // position, sets the fourth state true and resets StatsHolder.
            case 6:
                MutableState mutableState2 = (MutableState) first;
                MutableState mutableState3 = (MutableState) second;
                MutableState mutableState4 = (MutableState) third;
                MutableState mutableState5 = (MutableState) fourth;
                String postId = (String) obj;
                Analytics.Companion.getClass();
                Analytics analytics = AnalyticsProvider.get();
                // The photo flag must be read here, before the post state is replaced below, or it
                // would describe the replacement instead of the post just created.
                Map params = Collections.singletonMap("has_photo", String.valueOf(!((PostState) mutableState2.getValue()).getImageUris().isEmpty()));
                analytics.logEvent("post_create_complete", params);
                mutableState2.setValue(new PostState());
                mutableState3.setValue(Boolean.FALSE);
                mutableState4.setValue(new Couple(postId, null));
                mutableState5.setValue(Boolean.TRUE);
                StatsHolder.reset();
                return unit;
            // Records the post id with the list size taken before appending user obj, which is the
            // index the new entry gets; with 3 entries the pair holds 3. The fourth state is then
            // cleared.
            case 7:
                String postId2 = (String) first;
                SnapshotList list2 = (SnapshotList) second;
                MutableState mutableState6 = (MutableState) third;
                MutableState mutableState7 = (MutableState) fourth;
                String uid = (String) obj;
                Integer position = Integer.valueOf(list2.size());
                mutableState6.setValue(new Couple(postId2, position));
                mutableState7.setValue(null);
                list2.add(new UserId(uid));
                return unit;
            // Per-frame step in which delta is how far the frame's current value has moved from
            // the stored progress. A non-zero delta is offered to the easing, and progress only
            // advances when the easing takes all of it.
            case 8:
                Progress progress2 = (Progress) first;
                Easing easing = (Easing) second;
                Velocity velocityRef = (Velocity) third;
                Predicate predicate = (Predicate) fourth;
                FrameValueScope forEachFrameWhileActive = (FrameValueScope) obj;
                float delta = ((Number) forEachFrameWhileActive.current.getValue()).floatValue() - progress2.value;
                if (!TextFieldHelper.isZero(delta)) {
                    // Stop when the easing could not consume the whole step.
                    if (!TextFieldHelper.isZero(delta - easing.consume(velocityRef, delta))) {
                        forEachFrameWhileActive.cancel();
                        return unit;
                    }
                    progress2.value += delta;
                }
                // The predicate is checked even when delta is zero, so progress that already
                // satisfies it stops frames on the first call.
                if (((Boolean) predicate.invoke(Float.valueOf(progress2.value))).booleanValue()) {
                    forEachFrameWhileActive.cancel();
                }
                return unit;
            // Fills the lazy list in call order. A header appears only when there are entries, and
            // an empty-state slot only when there are none and loading is false. One item per
            // entry follows, then a section header and the extra entries when any exist, and a
            // loading row while loading is true. Both groups share onItemClick but get separate
            // key, type and content objects.
            case 9:
                List entries = (List) first;
                List extraEntries = (List) second;
                NoticeState loading = (MutableState) fourth;
                OnReportSubmitted onItemClick = (OnReportSubmitted) third;
                LazyItems listScope = (LazyItems) obj;
                if (!entries.isEmpty()) {
                    HeaderContent header = new HeaderContent(entries, (byte) 9);
                    ListScope.item(listScope, new ComposableBlock(1178197187, true, header));
                }
                if (entries.isEmpty() && !((Boolean) loading.getValue()).booleanValue()) {
                    ListScope.item(listScope, ListSlots.emptyState);
                }
                ViewerActionHandler keySelector = new ViewerActionHandler((byte) 24);
                int entryCount = entries.size();
                IndexedItemKeys keys = new IndexedItemKeys(keySelector, entries, (byte) 29);
                ItemTypes types = new ItemTypes(entries, (byte) 14);
                ItemContent content = new ItemContent(entries, onItemClick, (byte) 2);
                listScope.items(entryCount, keys, types, new ComposableBlock(802480018, true, content));
                if (!extraEntries.isEmpty()) {
                    ListScope.item(listScope, ListSlots.sectionHeader);
                    ViewerActionHandler extraKeySelector = new ViewerActionHandler((byte) 25);
                    int extraCount = extraEntries.size();
                    IndexedItemKeys extraKeys = new IndexedItemKeys(extraKeySelector, extraEntries, (byte) 0);
                    ItemTypes extraTypes = new ItemTypes(extraEntries, (byte) 15);
                    ItemContent extraContent = new ItemContent(extraEntries, onItemClick, (byte) 3);
                    listScope.items(extraCount, extraKeys, extraTypes, new ComposableBlock(802480018, true, extraContent));
                }
                if (((Boolean) loading.getValue()).booleanValue()) {
                    ListScope.item(listScope, ListSlots.loadingRow);
                }
                return unit;
            // Adds one item per report, each with its own key mapper, type selector and content
            // built from onSelect and resources. A loading indicator follows only while
            // listState.loadingMore is set.
            case 10:
                List reports = (List) first;
                PagedListState listState = (PagedListState) second;
                OnReportSubmitted onSelect = (OnReportSubmitted) third;
                Resources resources = (Resources) fourth;
                LazyItems scope = (LazyItems) obj;
                KeyMapper keyMapper = new KeyMapper((byte) 11);
                int reportCount = reports.size();
                IndexedItemKeys reportKeys = new IndexedItemKeys(keyMapper, reports, (byte) 2);
                ItemTypes reportTypes = new ItemTypes(reports, (byte) 17);
                ResourceItemContent reportContent = new ResourceItemContent(reports, onSelect, resources, (byte) 1);
                scope.items(reportCount, reportKeys, reportTypes, new ComposableBlock(802480018, true, reportContent));
                if (listState.loadingMore) {
                    ListScope.item(scope, FooterSlots.loadingIndicator);
                }
                return unit;
            // Fills email sign-up options with email and password from first and second. The user
            // data holds the birth date under "birthday" as LocalDate.toString text in ISO-8601
            // form, and third becomes the captcha token.
            default:
                String email = (String) first;
                String password = (String) second;
                String provider2 = (String) third;
                LocalDate localDate = (LocalDate) fourth;
                Email.Config options = (Email.Config) obj;
                options.setEmail(email);
                options.setPassword(password);
                Map linkedHashMap = new LinkedHashMap();
                ZoneOffset target = DateZones.offset;
                String string = localDate.toString();
                JsonElement birthday = JsonValues.primitive(string);
                linkedHashMap.put("birthday", birthday);
                options.setData(new JsonObject(linkedHashMap));
                options.setCaptchaToken(provider2);
                return unit;
        }
    }

    /**
     * General constructor: stores any tag and the four values in order, and the caller must supply
     * the types that tag's branch casts to.
     */
    public ActionFunction(Object first, Object second, Object third, Object fourth, byte b) {
        this.tag = b;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

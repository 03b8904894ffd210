/*
 * One Function2 class carries many unrelated bodies. The kind byte, fixed at construction, selects
 * a switch branch, and that branch casts receiver to the type it expects. Many branches take a
 * Composer and an integer changed mask and either render or skip. Others compute grid column
 * widths, bottom-sheet anchors, saver lists, clamped numbers or observer notifications. A receiver
 * of the wrong type for its kind fails with ClassCastException on the first invoke, so kind and
 * receiver must be chosen together.
 */
package unnamed;

import android.graphics.RectF;

import com.evmevia.app.MainActivity;
import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.chat.ChatScreensKt;
import com.evmevia.app.feature.discover.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda whose body is selected by {@code kind}.
 */
public final class SwitchLambda implements Function2 {
    /**
     * Selects the branch. Values 0 through 28 each have their own case; every other value,
     * including negatives, runs the default flow-context check.
     */
    public final byte kind;
    public final Object receiver;

    /**
     * Always builds the grid-column variant, kind 16. layoutHint is not stored, so only gridSlots
     * affects the result.
     */
    public SwitchLambda(LayoutHint layoutHint, GridSlots gridSlots) {
        this.kind = (byte) 16;
        this.receiver = gridSlots;
    }

    public SwitchLambda(Object receiver, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Behaves like the two-argument constructor; the coroutine int is not stored.
     */
    public SwitchLambda(Object receiver, int coroutine, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ActionRenderer actionRenderer = (ActionRenderer) this.receiver;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldExecute receives bit 0 of the changed mask and whether the mask's low two
                // bits differ from 2. When it returns false, the group is skipped with
                // skipToGroupEnd instead of rendering. The same test guards every branch below
                // that renders conditionally.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    actionRenderer.render(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ZoomController zoomController = (ZoomController) this.receiver;
                float floatValue = ((Float) obj).floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                // Launches a ZoomAnimation with the two incoming floats on the controller's scope.
                // It returns TRUE right away without waiting for the animation.
                ProfileComposables.startLazyCoroutineDefault(zoomController.getScope(), null, null, new ZoomAnimation(zoomController, floatValue, floatValue2, null), 3);
                return Boolean.TRUE;
            case 2:
                SupabaseAppRepository supabaseAppRepository = (SupabaseAppRepository) this.receiver;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The integer argument is read and dropped. The bound composable receives flags
                // from updateChangedFlags(1) instead of from obj2.
                FavoriteIconCache.bind(supabaseAppRepository, composer2, ComposeTextStyles.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                RectMatcher rectMatcher = (RectMatcher) this.receiver;
                RectF rectF = (RectF) obj;
                RectF rectF2 = (RectF) obj2;
                RectWrapper wrap = CoroutineResult.wrap(rectF);
                RectWrapper wrap2 = CoroutineResult.wrap(rectF2);
                // RectMatcher kind 8 asks whether the first rectangle contains the second. Every
                // other kind asks whether the second intersects the first's bounds, so for
                // containment the argument order matters.
                switch (rectMatcher.kind) {
                    case 8:
                        return Boolean.valueOf(wrap.contains(wrap2));
                    default:
                        return Boolean.valueOf(wrap2.intersects(wrap.getBounds()));
                }
            case 4:
                ConversationStateCompanion conversationStateCompanion = (ConversationStateCompanion) this.receiver;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // A null companion and a null profile both give a null username, so the
                    // 36-size avatar is still drawn, just without a name.
                    Profile profile = conversationStateCompanion == null ? null : conversationStateCompanion.profile;
                    ChatScreensKt.avatar(profile == null ? null : profile.username, false, 36, composer3, 384, 2);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                ItemRenderer itemRenderer = (ItemRenderer) this.receiver;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                itemRenderer.render(ComposeTextStyles.updateChangedFlags(1), composer4);
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) this.receiver;
                Modifier modifier = (Modifier) obj;
                // A ModifierWrapper element is expanded before chaining. Its factory must take
                // three arguments and is resolved against an empty modifier with this branch's
                // composer, then wrapped. Any other element is appended to the accumulated
                // modifier unchanged.
                Modifier modifierElement = (ModifierElement) obj2;
                if (modifierElement instanceof ModifierWrapper) {
                    ModifierFactory factory = ((ModifierWrapper) modifierElement).content;
                    ComposeLayoutHelper.checkFunctionArity(3, factory);
                    modifierElement = ComposeRememberHelper.wrapWith(composer5, (Modifier) factory.resolve(EmptyModifier.INSTANCE, composer5, 0));
                }
                return modifier.then(modifierElement);
            case 7:
                EventDispatcher eventDispatcher = (EventDispatcher) this.receiver;
                ((Integer) obj).intValue();
                // The three instanceof checks are independent. One object that is a change event,
                // an error event and disposable is recorded and published, then handled, then
                // disposed, in that order.
                if (obj2 instanceof ChangeEvent) {
                    ChangeEvent changeEvent = (ChangeEvent) obj2;
                    ObserverSet observers = (ObserverSet) eventDispatcher.observers;
                    // The observer set is created for the first change event and stored back in
                    // the dispatcher, so later events reuse it.
                    if (observers == null) {
                        ObserverSet emptySet = ObserverDefaults.EMPTY;
                        observers = new ObserverSet();
                        eventDispatcher.observers = observers;
                    }
                    observers.plusAssign(changeEvent);
                    ((Notifier) eventDispatcher.notifier).publish(changeEvent);
                }
                if (obj2 instanceof ErrorEvent) {
                    eventDispatcher.handleError((ErrorEvent) obj2);
                }
                if (obj2 instanceof Disposable) {
                    ((Disposable) obj2).dispose();
                }
                return Unit.INSTANCE;
            case 8:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.receiver;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeRememberHelper.bindSelection(textFieldSelectionManager, composer6, ComposeTextStyles.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                LabelProvider labelProvider = (LabelProvider) this.receiver;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The start and end of the replaceable group must stay paired. The label is read
                // between them and returned as this branch's result instead of Unit.
                composer7.startReplaceableGroup(666084174);
                String str = labelProvider.label;
                composer7.endGroup(false);
                return str;
            case 10:
                CompositionSlot compositionSlot = (CompositionSlot) this.receiver;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                compositionSlot.render(ComposeTextStyles.updateChangedFlags(1), composer8);
                return Unit.INSTANCE;
            case 11:
                Category category = (Category) this.receiver;
                Composer composer9 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    ComposeTextWidget.Text(category.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer10 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    throw null;
                }
                composer10.skipToGroupEnd();
                return Unit.INSTANCE;
            case 13:
                NumberFunction numberFunction = (NumberFunction) this.receiver;
                Scope scope = (Scope) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                scope.getClass();
                // The function's numeric result is clamped at zero as a long: -5 becomes 0 and 12
                // stays 12. The scope.getClass() call above throws first if the scope is null.
                return Long.valueOf(Math.max(((Number) numberFunction.invoke(scope, num)).longValue(), 0L));
            case 14:
                Overlay overlay = (Overlay) this.receiver;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                overlay.render(ComposeTextStyles.updateChangedFlags(1), composer11);
                return Unit.INSTANCE;
            case 15:
                GridBinder gridBinder = (GridBinder) this.receiver;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                GridHelper.apply(gridBinder, composer12, ComposeTextStyles.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                GridSlots gridSlots = (GridSlots) this.receiver;
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                // An unbounded width, reported as Integer.MAX_VALUE, only logs a warning; the
                // column split below still runs on that value.
                if (Constraints.getMaxWidth(constraints.value) == Integer.MAX_VALUE) {
                    Diagnostics.warn("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.getMaxWidth(constraints.value);
                // Three columns share the width left after two gaps of the slot spacing. With
                // maxWidth 1000 and spacing 10 px, px is 980, i is 326 and i2 is 2. The widths are
                // then 327, 327 and 326, which sum to 980, because the remainder goes one pixel at
                // a time to the leftmost columns.
                int px = maxWidth - (density.roundToPx(gridSlots.getSpacing()) * 2);
                int i = px / 3;
                int i2 = px % 3;
                ArrayList arrayList = new ArrayList(3);
                for (int i3 = 0; i3 < 3; i3++) {
                    arrayList.add(Integer.valueOf((i3 < i2 ? 1 : 0) + i));
                }
                int[] intArray = CollectionOps.toIntArray(arrayList);
                // iArr starts zeroed with one entry per column and is handed to arrange with the
                // widths and left-to-right direction. Both arrays are then returned in the
                // GridResult.
                int[] iArr = new int[intArray.length];
                gridSlots.arrange(density, maxWidth, intArray, LayoutDirection.Ltr, iArr);
                return new GridResult(intArray, iArr, (byte) 1);
            case 17:
                ValueConsumer valueConsumer = (ValueConsumer) this.receiver;
                Request request = (Request) obj;
                ((Integer) obj2).intValue();
                return (LoadResult) valueConsumer.invoke(request);
            case 18:
                Function2 function2 = (Function2) this.receiver;
                SaveContext saveContext = (SaveContext) obj;
                // Each non-null item is checked with the context's validator, if one is set, and
                // the first rejected item throws with its index; null items skip the check. An
                // empty list yields null; otherwise a new ArrayList copy is returned.
                List savedList = (List) function2.invoke(saveContext, obj2);
                int size = savedList.size();
                for (int i4 = 0; i4 < size; i4++) {
                    Object obj4 = savedList.get(i4);
                    if (obj4 != null) {
                        Validator validator = saveContext.validator;
                        if (validator != null && !validator.canSave(obj4)) {
                            throw new IllegalArgumentException(("item at index " + i4 + " can't be saved: " + obj4).toString());
                        }
                    }
                }
                return !savedList.isEmpty() ? new ArrayList(savedList) : null;
            case 19:
                TimeoutHandler timeoutHandler = (TimeoutHandler) this.receiver;
                Event event = (Event) obj;
                // Passes the value unwrapped from the TimeoutValue to onTimeout and returns Unit.
                timeoutHandler.onTimeout(((TimeoutValue) obj2).value);
                return Unit.INSTANCE;
            case 20:
                MainActivity mainActivity = (MainActivity) this.receiver;
                Composer composer13 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                MainActivityCompanion mainActivityCompanion = MainActivity.Companion;
                if (!composer13.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    composer13.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Remembered values are read by position, so these two lookups must stay in this
                // order: the first slot holds the AgeGate and the second holds the AuthRepository.
                // Each object is built only while its slot still holds the empty marker and is
                // then stored, so later recompositions reuse the same instances.
                Object rememberedValue = composer13.rememberedValue();
                Object emptyMarker = ComposerMarkers.EMPTY;
                if (rememberedValue == emptyMarker) {
                    rememberedValue = new AgeGate(new AgeSignalsChecker(mainActivity), new AppContextHolder(mainActivity.getApplicationContext(), (byte) 12));
                    composer13.updateRememberedValue(rememberedValue);
                }
                AgeGate ageGate = (AgeGate) rememberedValue;
                Object rememberedValue2 = composer13.rememberedValue();
                if (rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new AuthRepository(new CaptchaVerifier(mainActivity), new ClientFactory(mainActivity, (char) 0));
                    composer13.updateRememberedValue(rememberedValue2);
                }
                // The two remembered objects and the activity are captured in MainScreenLambda,
                // which is wrapped as a composable lambda and shown by ComposeHost.
                ComposeHost.show(ComposeLayoutHelper.composableLambda(-1114127266, new MainScreenLambda(ageGate, (AuthRepository) rememberedValue2, mainActivity, (byte) 0), composer13), composer13, 6);
                return Unit.INSTANCE;
            case 21:
                ImageVectorRef imageVectorRef = (ImageVectorRef) this.receiver;
                Composer composer14 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    IconPainter.paint(imageVectorRef, null, null, 0L, composer14, 48, 12);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Layout layout = (Layout) this.receiver;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                layout.render(ComposeTextStyles.updateChangedFlags(1), composer15);
                return Unit.INSTANCE;
            case 23:
                SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                SheetValue expanded = SheetValue.Expanded;
                SheetState sheetState = (SheetState) this.receiver;
                PackedSize packedSize = (PackedSize) obj;
                // Anchor offsets are measured from the top. Hidden sits at the full max height,
                // PartiallyExpanded at half of it, and Expanded at max height minus the content
                // height, floored at 0.
                float maxHeight = Constraints.getMaxHeight(((Constraints) obj2).value);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                SheetValue hidden = SheetValue.Hidden;
                linkedHashMap.put(hidden, Float.valueOf(maxHeight));
                // The content height is the low 32 bits of the packed size. With max height 800
                // and height 600, the anchors are Hidden 800, PartiallyExpanded 400 and Expanded
                // 200. With height 300 the partial anchor is left out and Expanded is 500. With
                // height 0 only Hidden remains.
                float height = (int) (packedSize.value & 4294967295L);
                float half = maxHeight / 2.0f;
                if (height > half && !sheetState.skipPartiallyExpanded) {
                    linkedHashMap.put(partiallyExpanded, Float.valueOf(half));
                }
                int i6 = (int) (packedSize.value & 4294967295L);
                if (i6 != 0) {
                    linkedHashMap.put(expanded, Float.valueOf(Math.max(0.0f, maxHeight - i6)));
                }
                SheetAnchors sheetAnchors = new SheetAnchors(linkedHashMap);
                // Falls back to the nearest value that still has an anchor.
                SheetValue target;
                // The ordinal of the current value chooses the target. Ordinal 0 always maps to
                // Hidden; 1 prefers Expanded; 2 prefers PartiallyExpanded, then Expanded. Any
                // other ordinal fails an assertion and returns null.
                switch (((SheetValue) sheetState.anchorState.flow.getValue()).ordinal()) {
                    case 0:
                        target = hidden;
                        break;
                    case 1:
                        target = linkedHashMap.containsKey(expanded) ? expanded : hidden;
                        break;
                    case 2:
                        if (linkedHashMap.containsKey(partiallyExpanded)) {
                            target = partiallyExpanded;
                        } else if (linkedHashMap.containsKey(expanded)) {
                            target = expanded;
                        } else {
                            target = hidden;
                        }
                        break;
                    default:
                        Assertions.fail();
                        return null;
                }
                // Returns the anchor map paired with the chosen target value.
                return new ValuePair(sheetAnchors, target);
            case 24:
                ObserverRegistry observerRegistry = (ObserverRegistry) this.receiver;
                Set set = (Set) obj;
                Token token = (Token) obj2;
                // postTransformer collects results from the dispatching lambda while the lock is
                // held. Its result list is read only after the synchronized block ends.
                PostTransformer postTransformer = new PostTransformer();
                synchronized (observerRegistry.lock) {
                    ObjectTable objectTable = observerRegistry.table;
                    DispatchingLambda dispatchingLambda = new DispatchingLambda(set, observerRegistry, postTransformer, (byte) 21);
                    ComposeLayoutHelper.checkFunctionArity(1, dispatchingLambda);
                    Object[] objArr = objectTable.keys;
                    long[] jArr = objectTable.metadata;
                    // The table keeps one metadata long per group of eight slots; length is the
                    // index of the last group scanned.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i7 = 0;
                        while (true) {
                            long j = jArr[i7];
                            // A word in which every byte has its high bit set and its low bit
                            // clear holds no full slot, so the whole group is skipped.
                            if (((((~j) << 7) & j) & 0x8080808080808080L) != -9187201950435737472L) {
                                // i8 is 8 for every group except the last, where i7 equals length
                                // and i8 becomes 7. After that shorter group the loop breaks.
                                int i8 = 8 - ((~(i7 - length)) >>> 31);
                                for (int i9 = 0; i9 < i8; i9++) {
                                    // A control byte below 128 marks a full slot, whose key sits
                                    // at index group times 8 plus the byte position. Shifting j
                                    // right by 8 moves on to the next byte.
                                    if (((j & 255) < 128 ? (char) 1 : (char) 0) != 0) {
                                        dispatchingLambda.invoke(objArr[(i7 << 3) + i9]);
                                    }
                                    j >>= 8;
                                }
                                if (i8 != 8) {
                                    break;
                                }
                            }
                            if (i7 == length) {
                                break;
                            }
                            i7++;
                        }
                    }
                }
                // Continuations gathered by the dispatching lambda are resumed once the lock is
                // released.
                List list = (List) postTransformer.result;
                if (list != null) {
                    int size2 = list.size();
                    for (int i10 = 0; i10 < size2; i10++) {
                        ((CoroutineProvider) list.get(i10)).resume(Unit.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 25:
                ContentSlot contentSlot = (ContentSlot) this.receiver;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                contentSlot.render(ComposeTextStyles.updateChangedFlags(1), composer16);
                return Unit.INSTANCE;
            case 26:
                Post post = (Post) this.receiver;
                Composer composer17 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    // A profileHidden of TRUE selects the show-profile label; FALSE and null both
                    // select the hide-profile label.
                    ComposeTextWidget.Text(StringResolver.resolve(!MarkerFactory.areEqual(post.profileHidden, Boolean.TRUE) ? R.string.pv_hide_profile : R.string.pv_show_profile, composer17), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                SupabaseAppRepository supabaseAppRepository2 = (SupabaseAppRepository) this.receiver;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                RegionBinder.bind(supabaseAppRepository2, composer18, ComposeTextStyles.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                StateMachine stateMachine = (StateMachine) this.receiver;
                Set set2 = (Set) obj;
                Token token2 = (Token) obj2;
                Object continuation = null;
                synchronized (stateMachine.lock) {
                    // Changed objects are queued only when the run state compares at or above
                    // Idle. Otherwise nothing is queued and no continuation is taken.
                    if (((RunState) stateMachine.stateFlow.getValue()).compareTo(RunState.Idle) >= 0) {
                        ObserverSet observerSet = stateMachine.pending;
                        // A TrackedSet is scanned through its backing table with the same
                        // group-of-eight walk as case 24; any other set is iterated normally. In
                        // both paths a Cancellable joins pending only if accepts(1) returns true,
                        // and any other object always joins.
                        if (set2 instanceof TrackedSet) {
                            ObserverSet observerSet2 = ((TrackedSet) set2).members;
                            Object[] objArr2 = observerSet2.keys;
                            long[] jArr2 = observerSet2.metadata;
                            int length2 = jArr2.length - 2;
                            if (length2 >= 0) {
                                int i11 = 0;
                                while (true) {
                                    long j2 = jArr2[i11];
                                    if (((((~j2) << 7) & j2) & 0x8080808080808080L) != -9187201950435737472L) {
                                        int i12 = 8 - ((~(i11 - length2)) >>> 31);
                                        for (int i13 = 0; i13 < i12; i13++) {
                                            if (((j2 & 255) < 128 ? (char) 1 : (char) 0) != 0) {
                                                Object obj5 = objArr2[(i11 << 3) + i13];
                                                if (!(obj5 instanceof Cancellable) || ((Cancellable) obj5).accepts(1)) {
                                                    observerSet.add(obj5);
                                                }
                                            }
                                            j2 >>= 8;
                                        }
                                        if (i12 != 8) {
                                            break;
                                        }
                                    }
                                    if (i11 == length2) {
                                        break;
                                    }
                                    i11++;
                                }
                            }
                        } else {
                            for (Object obj6 : set2) {
                                if (!(obj6 instanceof Cancellable) || ((Cancellable) obj6).accepts(1)) {
                                    observerSet.add(obj6);
                                }
                            }
                        }
                        // The continuation is taken while the lock is held but resumed after the
                        // lock is released, and only when one was available.
                        continuation = stateMachine.takeContinuation();
                    }
                }
                if (continuation != null) {
                    ((PendingContinuation) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                FlowCollectorState contextHolder = (FlowCollectorState) this.receiver;
                // intValue18 is an incoming count. For a non-job key, the result is the count plus
                // 1 when the collector's context holds this same element, and Integer.MIN_VALUE
                // when it holds a different element or none.
                int intValue18 = ((Integer) obj).intValue();
                ContextElement2 contextElement2 = (ContextElement2) obj2;
                ContextKey key = contextElement2.getKey();
                ContextElement2 element = contextHolder.context.getElement(key);
                if (key != ContextKeys.JOB_KEY) {
                    return Integer.valueOf(contextElement2 != element ? Integer.MIN_VALUE : intValue18 + 1);
                }
                CoroutineJob expectedJob = (CoroutineJob) element;
                CoroutineJob job = (CoroutineJob) contextElement2;
                // Walk up through scoped jobs until the expected job or a non-scoped job is reached.
                while (job != null && job != expectedJob && job instanceof ScopedJob) {
                    // The parent handle is read with a volatile Unsafe read at a fixed field
                    // offset. A missing handle sets job to null, which ends the walk.
                    ParentHandle parentHandle = (ParentHandle) UnsafeAccess.UNSAFE.getObjectVolatile((ScopedJob) job, JobOffsets.PARENT_HANDLE_OFFSET);
                    job = parentHandle != null ? parentHandle.getParent() : null;
                }
                // A job that still differs from the expected one means the emission came from
                // another coroutine. throwIllegalState then builds its message from job and
                // expectedJob.
                if (job != expectedJob) {
                    ErrorHelper.throwIllegalState("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ",
                            job, ", expected child of ", expectedJob,
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                    return null;
                }
                // When the collector has no job, the count is returned unchanged. Otherwise the
                // matching job adds 1, so a count of 2 becomes 3.
                return Integer.valueOf(expectedJob == null ? intValue18 : intValue18 + 1);
        }
    }
}

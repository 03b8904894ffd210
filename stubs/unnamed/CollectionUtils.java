package unnamed;

import java.util.List;

/**
 * Holds shrunk statics: listOf (kotlin.collections) and handleCoroutineException (kotlinx.coroutines'
 * dispatcherFailure: the completion resumes with the failure, which is then rethrown).
 */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    public static void handleCoroutineException(kotlin.coroutines.Continuation completion, Throwable e) {
        completion.resumeWith(kotlin.ResultKt.createFailure(e));
        throw sneaky(e);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable e) throws E {
        throw (E) e;
    }

    /** ArraysKt.asList. */
    public static <T> List<T> asList(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** collectionSizeOrDefault: the size of a collection, else the default. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }

    /** Modifier.background(color, shape) and RectangleShape, as the interest cards call them. */
    public static final Object DEFAULT_WEIGHT = Shapes.RECTANGLE;

    public static Modifier combine(androidx.compose.ui.Modifier modifier, long color, Object shape) {
        return Backgrounds.background(modifier, color, shape);
    }

    /** RectangleShape ([Shapes#RECTANGLE]) and Modifier.background(color, shape) ([w30#i]), as the call screen draws them. */
    public static final RectShape rectangle = (RectShape) Shapes.RECTANGLE;

    /** RectangleShape, as the map-style sheet holds it. */
    public static final ComposeShapeRef rectangleShape = Shapes.RECTANGLE;

    public static Modifier background(androidx.compose.ui.Modifier modifier, long color, Object shape) {
        return w30.i(modifier, color, shape);
    }

    /** kotlin's CoroutineContext.plus (a supervisor handle counts as its job). */
    public static kotlin.coroutines.CoroutineContext combine(Object first, Object second) {
        return context(first).plus(context(second));
    }

    private static kotlin.coroutines.CoroutineContext context(Object value) {
        return value instanceof SupervisorHandle ? ((SupervisorHandle) value).job : (kotlin.coroutines.CoroutineContext) value;
    }

    /** listOfNotNull(items). */
    public static java.util.List<Object> nonNullList(Object[] items) {
        return kotlin.collections.CollectionsKt.listOfNotNull(items);
    }

    /** Modifier.background(color, shape) and RectangleShape, as the interest chips call them; CollectionsKt.throwIndexOverflow. */
    public static Modifier withBackground(androidx.compose.ui.Modifier modifier, long color, Object shape) {
        return Backgrounds.background(modifier, color, shape);
    }

    public static final Object defaultShape = Shapes.RECTANGLE;

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** CoroutineContext.Element's plus, get and minusKey (the stdlib's defaults), typed as the code's Java elements read them. */
    public static ContextPlus plus(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext context) {
        kotlin.coroutines.CoroutineContext sum = kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(element, context);
        return sum instanceof ContextPlus ? (ContextPlus) sum : new SlicedRequestBase.Context(sum);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        return (T) kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T minusKey(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        kotlin.coroutines.CoroutineContext rest = kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(element, key);
        return (T) (rest instanceof ContextPlus ? rest : new SlicedRequestBase.Context(rest));
    }

    /** Modifier.graphicsLayer(block) (ComposeLambda's crop image). */
    public static Modifier graphicsLayer(androidx.compose.ui.Modifier modifier, ValueConsumer block) {
        return ComposeEventBusHelper.graphicsLayer(modifier, block);
    }

    /** kotlin's mutableListOf() and toList, as the photo upload builds its form fields. */
    public static <T> List<T> newParts() {
        return new java.util.ArrayList<>();
    }

    public static <T> List<T> copyOf(java.util.Collection<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    /** ProfileEditContent's slot contents of this name (bodies not in the tree: placeholders). */
    public static final ks0 iconContent = ProfileEditPartsKt.placeholderSlot(-1120405032);

    /** RectangleShape, the alert chips' background shape (a clip rounds them). */
    public static final Object DEFAULT_TEXT = Shapes.RECTANGLE;

    /** The share card's location choices' labels: the city, or no place. */
    public static final StyleHolder DEFAULT_STYLE = ProfileActionsParts.label(com.evmevia.app.R.string.sh_loc_city);
    public static final StyleHolder EMPTY_STYLE = ProfileActionsParts.label(com.evmevia.app.R.string.sh_loc_hide);

    /**
     * TaskRunnable kind 6: emoji2's DefaultEmojiCompatConfig.create, the config of the system app that provides emoji
     * fonts. emoji2's font-request loader is not in this build (not served), so no provider is found.
     */
    public static FontProvider findProvider(android.content.Context context) {
        return null;
    }

    /** A job handle's context plus another (AnimationScaleProvider's scope). */
    public static ContextPlus plus(JobHandle job, kotlin.coroutines.CoroutineContext context) {
        kotlin.coroutines.CoroutineContext sum = combine(job, context);
        return sum instanceof ContextPlus ? (ContextPlus) sum : new SlicedRequestBase.Context(sum);
    }

    /** kotlin's listOf(element) (JsonClaimsReader's single "aud"). */
    public static <T> List<T> singleton(T element) {
        return java.util.Collections.singletonList(element);
    }

    /** CompositionLocalProvider of the values around the content (IconContent). */
    public static void provideAll(wd5[] values, Object content, Composer composer, int changed) {
        LocalProviders.provideAll(values, content, composer);
    }

    /** kotlin's mutableListOf(elements) (ResultCaptureFunction's element list, ZOrderSorter's rows). */
    public static <T> List<T> mutableListOf(T[] elements) {
        return kotlin.collections.CollectionsKt.mutableListOf(elements);
    }
}

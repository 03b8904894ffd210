package unnamed;

/**
 * Holds kotlinx.coroutines' cancellable resume (resumeCancellable) among other shrunk statics, and Compose's padding
 * modifiers under their names here ([Paddings]: (all), (horizontal, vertical), (start, top, end, bottom), with a mask
 * of defaults when the last argument is an int) and Modifier.clip (applyShape); messagesIcon = Icons.Filled.Email.
 */
public final class ComposeAlignHelper {
    private ComposeAlignHelper() {}

    /** kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith of a success value. */
    public static void resumeCancellable(kotlin.coroutines.Continuation cont, Object value) {
        kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(cont, value);
    }

    public static Modifier padding(androidx.compose.ui.Modifier m, float all) { return Paddings.padding(m, all); }
    public static Modifier paddingAll(androidx.compose.ui.Modifier m, float all) { return Paddings.padding(m, all); }
    public static Modifier withPadding(androidx.compose.ui.Modifier m, float all) { return Paddings.padding(m, all); }
    public static Modifier padding(androidx.compose.ui.Modifier m, float horizontal, float vertical) { return Paddings.padding(m, horizontal, vertical); }
    public static Modifier paddingSymmetric(androidx.compose.ui.Modifier m, float horizontal, float vertical) { return Paddings.padding(m, horizontal, vertical); }
    public static Modifier paddingSymmetric(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier paddingSymmetricDefaults(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier paddingDefault(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier paddingXY(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier padding(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom) { return Paddings.padding(m, start, top, end, bottom); }
    public static Modifier padding(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom, int mask) { return Paddings.paddingDefaults(m, start, top, end, bottom, mask); }
    public static Modifier paddingWithDefaults(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom, int mask) { return Paddings.paddingDefaults(m, start, top, end, bottom, mask); }
    public static Modifier paddingEdges(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom, int mask) { return Paddings.paddingDefaults(m, start, top, end, bottom, mask); }
    public static Modifier paddingSides(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom, int mask) { return Paddings.paddingDefaults(m, start, top, end, bottom, mask); }
    public static Modifier applyShape(androidx.compose.ui.Modifier m, Object shape) { return k37.n(m, shape); }

    public static TabIcon messagesIcon() {
        return new TabIcon(androidx.compose.material.icons.filled.EmailKt.getEmail(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** kotlinx.coroutines' resumeCancellableWith: resumes an intercepted continuation through its dispatcher. */
    public static void dispatchResume(kotlin.coroutines.Continuation<Object> continuation, Object result) {
        kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
    /** The message icon (Icons.Filled.Email) of the profile's message button. */
    public static IconImage messageIcon() {
        return new IconImage(androidx.compose.material.icons.filled.EmailKt.getEmail(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** PaddingValues(horizontal dp) (mask 2: vertical 0). */
    public static PaddingSpec contentPadding(float horizontal, int mask) {
        return ButtonDefaultsHolder.padding(horizontal);
    }

    /** ProfileEditContent's slot contents of this name (bodies not in the tree: placeholders). */
    public static final ks0 iconContent = ProfileEditPartsKt.placeholderSlot(-1120405472);
    public static final ks0 labelContent = ProfileEditPartsKt.placeholderSlot(-1120405492);

    public static Modifier withPaddingBox(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier withSymmetricPadding(androidx.compose.ui.Modifier m, float horizontal, float vertical) { return Paddings.padding(m, horizontal, vertical); }

    /** TaskRunnable kind 26: a session event's items and its two names, put in the event it builds. */
    public static void populate(SessionLock event, java.util.List<?> items, String first, String second) {
        event.values.put("items", new java.util.ArrayList<>(items));
        event.values.put("first", first);
        event.values.put("second", second);
    }

    /** kotlin's Collection.toArray(array) (CollectionToArray). */
    public static Object[] toArrayInto(java.util.Collection collection, Object[] array) { return kotlin.jvm.internal.CollectionToArray.toArray(collection, array); }
    /** kotlin's Collection.toArray() (CollectionToArray). */
    public static Object[] toNewArray(java.util.Collection collection) { return kotlin.jvm.internal.CollectionToArray.toArray(collection); }
}

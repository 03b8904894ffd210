package unnamed;

import kotlin.Unit;
import android.view.KeyEvent;
import java.util.Collections;
import java.util.Set;

// Shrunk library classes that only DispatchFunction's library branches name: the Android Compose
// foundation's key-to-command mapping of text fields (ad3, zc3, ht6 ...), its selection and
// clickable nodes (gs6, ne4 ...), and kotlin-reflect's Java nullability annotations (vj, c83 ...).
// The app constructs DispatchFunction only for its tile-manifest and region-config kinds, so these
// branches do not run; the classes hold what the branches read and write.

/** Compose foundation's KeyCommand; q = the command edits the text. */
enum ad3 {
    LEFT_CHAR(false), RIGHT_CHAR(false), RIGHT_WORD(false), LEFT_WORD(false), NEXT_PARAGRAPH(false),
    PREV_PARAGRAPH(false), LINE_START(false), LINE_END(false), LINE_LEFT(false), LINE_RIGHT(false), UP(false),
    DOWN(false), PAGE_UP(false), PAGE_DOWN(false), HOME(false), END(false), COPY(false), PASTE(true), CUT(true),
    DELETE_PREV_CHAR(true), DELETE_NEXT_CHAR(true), DELETE_PREV_WORD(true), DELETE_NEXT_WORD(true),
    DELETE_FROM_LINE_START(true), DELETE_TO_LINE_END(true), SELECT_ALL(false), SELECT_LEFT_CHAR(false),
    SELECT_RIGHT_CHAR(false), SELECT_UP(false), SELECT_DOWN(false), SELECT_PAGE_UP(false), SELECT_PAGE_DOWN(false),
    SELECT_HOME(false), SELECT_END(false), SELECT_LEFT_WORD(false), SELECT_RIGHT_WORD(false),
    SELECT_NEXT_PARAGRAPH(false), SELECT_PREV_PARAGRAPH(false), SELECT_LINE_START(false), SELECT_LINE_END(false),
    SELECT_LINE_LEFT(false), SELECT_LINE_RIGHT(false), DESELECT(false), NEW_LINE(true), TAB(true), UNDO(true),
    REDO(true), CENTER(false);

    final boolean q;

    ad3(boolean editsText) {
        q = editsText;
    }
}

/** Compose foundation's MappedKeys as Android key codes; a = same key. */
final class zc3 {
    static final long i = KeyEvent.KEYCODE_A, j = KeyEvent.KEYCODE_C, n = KeyEvent.KEYCODE_Y, l = KeyEvent.KEYCODE_V,
            m = KeyEvent.KEYCODE_X, o = KeyEvent.KEYCODE_Z, k = KeyEvent.KEYCODE_BACKSLASH,
            f = KeyEvent.KEYCODE_DPAD_LEFT, g = KeyEvent.KEYCODE_DPAD_RIGHT, d = KeyEvent.KEYCODE_DPAD_UP,
            e = KeyEvent.KEYCODE_DPAD_DOWN, h = KeyEvent.KEYCODE_DPAD_CENTER, C = KeyEvent.KEYCODE_PAGE_UP,
            D = KeyEvent.KEYCODE_PAGE_DOWN, v = KeyEvent.KEYCODE_MOVE_HOME, w = KeyEvent.KEYCODE_MOVE_END,
            x = KeyEvent.KEYCODE_INSERT, r = KeyEvent.KEYCODE_ENTER, E = KeyEvent.KEYCODE_NUMPAD_ENTER,
            s = KeyEvent.KEYCODE_DEL, t = KeyEvent.KEYCODE_FORWARD_DEL, A = KeyEvent.KEYCODE_PASTE,
            y = KeyEvent.KEYCODE_CUT, z = KeyEvent.KEYCODE_COPY, N = KeyEvent.KEYCODE_COPY, p = KeyEvent.KEYCODE_TAB,
            B = KeyEvent.KEYCODE_BACKSLASH, H = KeyEvent.KEYCODE_NUMPAD_4, I = KeyEvent.KEYCODE_NUMPAD_6,
            F = KeyEvent.KEYCODE_NUMPAD_8, G = KeyEvent.KEYCODE_NUMPAD_2, L = KeyEvent.KEYCODE_NUMPAD_9,
            M = KeyEvent.KEYCODE_NUMPAD_3, J = KeyEvent.KEYCODE_NUMPAD_7, K = KeyEvent.KEYCODE_NUMPAD_1;

    static boolean a(long key, long other) {
        return key == other;
    }
}

/** Compose foundation's KeyMapping (r = its fallback). */
final class oh7 {
    Object r;
}

/** Compose foundation's platform defaults holder. */
final class hv0 {}

/** Compose's key event wrapper (a = the Android event). */
final class bd3 {
    final KeyEvent a;

    bd3(KeyEvent a) {
        this.a = a;
    }
}

/** Compose foundation's dead-key combiner (a = the pending dead key). */
final class z51 {
    Integer a;
}

/** Compose's CommitTextCommand. */
final class fq0 {
    final String text;
    final int newCursorPosition;

    fq0(String text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }
}

/** Compose foundation's text field state (a = the pending input session). */
final class mv6 {
    Object a;
}

/** Compose foundation's undo manager (e = a snapshot is forced). */
final class ht6Undo {
    boolean e;
}

/** Compose foundation's TextFieldSelectionState view (d = the layout). */
final class ht6Layout {
    Object d() {
        return null;
    }
}

/**
 * Compose foundation's TextFieldKeyInput: a = layout and edit sink, c = value, d = editable, f =
 * state, g = offset mapping, h = undo, i = dead keys, j = value change callback.
 */
final class ht6 {
    ht6Layout a = new ht6Layout();
    nu6 c;
    boolean d;
    mv6 f = new mv6();
    Object g;
    ht6Undo h = new ht6Undo();
    z51 i = new z51();
    kotlin.jvm.functions.Function1 j;

    void a(java.util.List commands) {}
}

/** Compose foundation's TextPreparedSelection over a value: f = selection, g = text. */
final class qt6 {
    long f;
    Object g;

    qt6(nu6 value, Object offsetMapping, Object layout, mv6 state) {
        f = value.b;
        g = value.a;
    }
}

/** Compose foundation's command application lambda (applies one KeyCommand to a prepared selection). */
final class y66 implements od2 {
    final ad3 command;
    final ht6 input;
    final nk5 consumed;

    y66(ad3 command, ht6 input, nk5 consumed, byte kind) {
        this.command = command;
        this.input = input;
        this.consumed = consumed;
    }

    @Override
    public Object invoke(Object selection) {
        return Unit.INSTANCE;
    }
}

/** Compose's Offset (a = packed x/y). */
final class xm4 {
    long a;
}

/** Compose foundation's selectable text node; F0 = its coroutine scope. */
final class gs6 {
    kotlinx.coroutines.CoroutineScope F0() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }
}

/** Compose foundation's selection registrar. */
final class ks6 {}

/** Compose foundation's selection registrar composition local key (a). */
final class ls6 {
    static final Object a = new Object();
}

/** Compose foundation's selection handler of a node at a position. */
final class fs6 {
    fs6(gs6 node, long position) {}
}

/** Compose foundation's MutableScatterMap of pending interactions: a = metadata, c = elements, a() = clear. */
final class ne4 {
    long[] a = new long[0];
    Object[] c = new Object[0];

    void a() {
        a = new long[0];
        c = new Object[0];
    }
}

/** kotlin-reflect's AnnotationTypeQualifierResolver: d = the annotation's FqName, a.t = the report level function. */
final class vj {
    final Settings a = new Settings();

    static final class Settings {
        ReferenceFunction t;
    }

    static qa2 d(Object annotation) {
        return null;
    }
}

/** kotlin-reflect's FqName. */
final class qa2 {}

/** kotlin-reflect's read-only / mutable annotation names. */
final class c83 {
    static final Set<qa2> n = Collections.emptySet();
    static final Set<qa2> o = Collections.emptySet();
}

/** kotlin-reflect's MutabilityQualifier. */
enum be4 { READ_ONLY, MUTABLE }

/** kotlin-reflect's ReportLevel (a = it is a warning). */
enum to5 {
    IGNORE, WARN, STRICT;

    boolean a() {
        return this == WARN;
    }
}

/** kotlin-reflect's JavaTypeQualifiers of a mutability annotation. */
final class fm7 {
    fm7(be4 mutability, boolean warning) {}
}

/** kotlin-reflect's function reference (invoke). */
interface ReferenceFunction extends kotlin.jvm.functions.Function1 {}

/** An event an EventSink accepts. */
interface SinkEvent {}

/** The birthday picker's options (its test tags are built by DispatchFunction). */
final class BirthdayOptions {}

/** A failure callback. */
interface FailureHandler {
    void onFailure(Throwable error);
}

/** Builds a value from a Context. */
interface ContextFactory {
    Object fromContext(android.content.Context context);
}

/** kotlin-reflect's type substitution view (I = substitute a type). */
interface eh3 {
    Object I(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);
}

/** Compose's layout node views (v0, N, O of an owner). */
interface zi1 {
    Object v0(og4 owner);
}

interface gl3 {
    Object N(og4 owner);

    Object O(og4 owner);
}

/** Compose's layout owner. */
final class og4 {}

/** Compose's node coordinator of a scope and a layer. */
final class xi1 {
    xi1(zi1 scope, fh3 layer) {}
}

/** Compose's graphics layer. */
final class fh3 {}

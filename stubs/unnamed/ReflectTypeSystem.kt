/*
 * Gives kotlin-reflect's type markers and types short aliases, and passes some n24 calls on to
 * kotlin-reflect's classic type-system context; gb3.z and the other n24 members throw
 * UnsupportedOperationException instead. n24.G0 and n24.H0 use kotlin.math.round, which rounds
 * halves to even, so they differ from roundToInt: 2.5 gives 2 where roundToInt gives 3. They also
 * give 0 for NaN, where roundToInt throws IllegalArgumentException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext as Ctx
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

// kotlin-reflect's type-checker pieces that R8 merged into SupabaseAppRepository (its type-system
// context role), under their shrunk names. The markers are kotlin-reflect's own; n24's members hand
// on to kotlin-reflect's classic type-system context where the shrunk member is evidently one of
// its members, and report the rest as not reachable (the app never runs this role).

typealias zg3 = KotlinTypeMarker
typealias dh3 = KotlinTypeMarker
typealias jr5 = kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
typealias u27 = kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
typealias gf0 = kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker
typealias hf0 = kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
typealias n27 = kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
typealias m27 = kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
typealias p37 = kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
typealias g52 = kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
typealias g47 = kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
typealias we0 = kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
typealias il = kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
typealias rk4 = kotlin.reflect.jvm.internal.impl.types.model.StubTypeMarker
/** A type substitutor (also a Java type: t27 returns it). */
interface jf3 : kotlin.reflect.jvm.internal.impl.types.model.TypeSubstitutorMarker
typealias g76 = SimpleType
typealias i76 = SimpleType
typealias m77 = kotlin.reflect.jvm.internal.impl.types.UnwrappedType
typealias d52 = FlexibleType
typealias bf0 = kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
typealias r27 = kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
typealias dw1 = kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/** FlexibleType's lower bound under its shrunk name. */
val FlexibleType.r: SimpleType get() = lowerBound

/** DefinitelyNotNullType's original type under its shrunk name. */
val DefinitelyNotNullType.r: SimpleType get() = original

/** ErrorUtils (c = createErrorType). */
object fw1 {
    @JvmStatic fun c(kind: dw1, args: Array<String>): m77 = ErrorUtils.createErrorType(kind, *args)
}

/** KotlinTypeKt (F = isError). */
object v82 {
    @JvmStatic fun F(type: m77): Boolean = KotlinTypeKt.isError(type)

    /** SafeParcelWriter's begin, byte-array field and finish (the same shrunk name). */
    @JvmStatic fun x0(id: Int, parcel: android.os.Parcel) = ParcelWriter.beginObjectHeader(id, parcel)

    @JvmStatic fun o0(parcel: android.os.Parcel, id: Int, value: ByteArray?) = ParcelWriter.writeByteArray(parcel, id, value)

    @JvmStatic fun y0(start: Int, parcel: android.os.Parcel) = ParcelWriter.finishObjectHeader(start, parcel)
}

/** The type-checker state factory (z = createClassicTypeCheckerState with defaults). */
object gb3 {
    /**
     * Throws UnsupportedOperationException and ignores all four arguments, whereas
     * kotlin-reflect's createClassicTypeCheckerState returns a new TypeCheckerState.
     */
    @JvmStatic fun z(errorTypesEqual: Boolean, context: Any, preparator: Any?, mask: Int): r27 = unreachable()
}

private val ctx get() = Ctx.INSTANCE

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlin-reflect type-checker internals are not run by the app")

/** The classic type-system context's members under their shrunk names. */
object n24 {
    /** kotlin.math.roundToInt. */
    @JvmStatic fun G0(value: Float): Int = kotlin.math.round(value).toInt()

    @JvmStatic fun S0(type: jr5): u27 = ctx.typeConstructor(type)
    @JvmStatic fun s(type: hf0): we0 = ctx.captureStatus(type)
    @JvmStatic fun R0(type: hf0): gf0 = ctx.typeConstructor(type)
    @JvmStatic fun l(type: jr5): m27 = ctx.asArgumentList(type)
    @JvmStatic fun S(parameter: p37): g47 = ctx.getVariance(parameter)
    @JvmStatic fun R(argument: n27): g47 = ctx.getVariance(argument)
    @JvmStatic fun P(context: Any, argument: n27): dh3 = ctx.getType(argument)!!
    @JvmStatic fun K(type: dh3, index: Int): n27 = ctx.getArgument(type, index)
    @JvmStatic fun k(type: dh3): Int = ctx.argumentsCount(type)
    @JvmStatic fun M(constructor: u27, index: Int): p37 = ctx.getParameter(constructor, index)
    @JvmStatic fun z0(constructor: u27): Int = ctx.parametersCount(constructor)
    @JvmStatic fun N0(constructor: u27): Collection<*> = ctx.supertypes(constructor)
    @JvmStatic fun o(type: dh3): g52? = ctx.asFlexibleType(type)
    @JvmStatic fun p(type: zg3): g76? = ctx.asRigidType(type) as g76?
    @JvmStatic fun T0(type: g52): g76? = ctx.upperBound(type) as g76?
    @JvmStatic fun t0(type: g52): g76? = ctx.lowerBound(type) as g76?
    @JvmStatic fun Z0(type: jr5, nullable: Boolean): g76? = ctx.withNullability(type, nullable) as g76?
    @JvmStatic fun h0(type: dh3): Boolean = ctx.isMarkedNullable(type)
    @JvmStatic fun c0(constructor: u27): Boolean = ctx.isDenotable(constructor)
    @JvmStatic fun n(type: jr5): DefinitelyNotNullType? = type as? DefinitelyNotNullType

    // From here down to w, each member throws UnsupportedOperationException whatever its
    // arguments. The kotlin-reflect context members they stand in for compute a result instead.
    @JvmStatic fun Y0(context: Any, type: dh3): dh3 = unreachable()
    @JvmStatic fun d0(type: dh3): Boolean = unreachable()
    @JvmStatic fun f0(constructor: u27): Boolean = unreachable()
    @JvmStatic fun M0(context: Any, type: jr5): c62 = unreachable()
    @JvmStatic fun B0(context: Any, type: jr5): Collection<*> = unreachable()
    @JvmStatic fun v0(type: dh3): dh3 = unreachable()
    @JvmStatic fun p0(type: jr5): Unit = unreachable()
    @JvmStatic fun m(context: Any, type: i76): hf0? = unreachable()
    @JvmStatic fun q(type: dh3): n27 = unreachable()
    @JvmStatic fun C0(constructor: gf0): n27 = unreachable()
    @JvmStatic fun X(first: jr5, second: jr5): Boolean = unreachable()
    @JvmStatic fun U(parameter: p37, constructor: u27): Boolean = unreachable()
    @JvmStatic fun j(first: u27, second: u27): Boolean = unreachable()
    @JvmStatic fun q0(type: jr5): Unit = unreachable()
    @JvmStatic fun o0(argument: n27): Boolean = unreachable()
    @JvmStatic fun r(type: jr5): jr5 = unreachable()
    @JvmStatic fun Z(constructor: u27): Boolean = unreachable()
    @JvmStatic fun g0(constructor: u27): Boolean = unreachable()
    @JvmStatic fun m0(type: hf0): Boolean = unreachable()
    @JvmStatic fun i0(constructor: u27): Boolean = unreachable()
    @JvmStatic fun a0(constructor: u27): Boolean = unreachable()
    @JvmStatic fun j0(type: jr5): Boolean = unreachable()
    @JvmStatic fun b0(constructor: u27): Boolean = unreachable()
    @JvmStatic fun u0(type: hf0): dh3 = unreachable()
    @JvmStatic fun w(context: Any, first: i76, second: i76): m77 = unreachable()

    /** kotlin.math.roundToInt (of a Double). */
    @JvmStatic fun H0(value: Double): Int = kotlin.math.round(value).toInt()

    /** CharSequence.toString. */
    @JvmStatic fun Q0(text: CharSequence): String = text.toString()
}

/**
 * SupabaseAppRepository's type-system role (kotlin-reflect's TypeSystemInferenceExtensionContext,
 * under the shrunk member names it overrides).
 */
interface ga6 {
    fun A(typeConstructor: u27): Boolean
    fun A0(type: dh3): dh3
    fun B(simpleType: jr5): u27
    fun C(capturedType: hf0): we0
    fun D0(type: dh3): Boolean
    fun E(type: dh3): Boolean
    fun F(type: dh3): Boolean
    fun G(marker: zg3): g76?
    fun H(simpleType: jr5): Boolean
    fun I(simpleType: jr5): Boolean
    fun N(simpleType: jr5): c62
    fun P(simpleType: jr5): Collection<*>
    fun Q(type: dh3): dh3
    fun T(simpleType: jr5)
    fun U(typeConstructor: u27): Int
    fun V(type: dh3): jr5
    fun W(simple: i76): hf0?
    fun X(list: ArrayList<*>): dh3
    fun Y(type: dh3): n27
    fun Z(capturedConstructor: gf0): n27
    fun a0(first: jr5, second: jr5): Boolean
    fun b(parameter: p37, typeConstructor: u27): Boolean
    fun b0(typeConstructor: u27, index: Int): p37
    fun c0(first: u27, second: u27): Boolean
    fun d0(simpleType: jr5): Boolean
    fun notNullable(simpleType: jr5): jr5?
    fun e0(type: dh3): Boolean
    fun g0(simpleType: jr5)
    fun h0(type: dh3): g52?
    fun i(type: dh3): Int
    fun i0(type: dh3): u27
    fun j(capturedType: hf0): Boolean
    fun j0(typeConstructor: u27): Boolean
    fun k(argument: n27): Boolean
    fun l(arguments: m27): Int
    fun l0(simpleType: jr5): jr5
    fun m(argument: n27): g47
    fun m0(type: dh3): jr5?
    fun n(type: dh3)
    fun n0(simpleType: jr5): hf0?
    fun o(argument: n27): dh3
    fun o0(typeConstructor: u27): Boolean
    fun p(typeConstructor: u27): Boolean
    fun p0(capturedType: hf0): Boolean
    fun q(capturedType: hf0): gf0
    fun q0(typeConstructor: u27): Boolean
    fun r(typeConstructor: u27): Boolean
    fun s(simpleType: jr5): Boolean
    fun s0(arguments: m27, index: Int): n27
    fun t(simpleType: jr5): Boolean
    fun t0(typeConstructor: u27): Boolean
    fun u0(type: dh3, index: Int): n27
    fun v(simpleType: jr5, index: Int): n27?
    fun v0(type: dh3): Boolean
    fun w(parameter: p37): g47
    fun w0(type: dh3): Boolean
    fun x(type: dh3): jr5
    fun x0(simpleType: jr5, typeConstructor: u27)
    fun y(capturedType: hf0): dh3
    fun y0(simpleType: jr5): m27
    fun z(typeConstructor: u27): Collection<*>
    fun z0(first: i76, second: i76): m77
    fun f(flexibleType: g52): g76?
    fun g(flexibleType: g52): g76?
    fun e(simpleType: jr5): g76?
}

typealias ma4 = kotlin.reflect.jvm.internal.impl.descriptors.Modality
typealias xb5 = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality

/**
 * A name R8 gave both to the type checker's definitely-not-null role (the return of [n24.M0], never
 * made here) and to a holder of shrunk statics, which the code calls as c62.x.
 */
abstract class c62 {
    companion object {
        /** Preconditions.checkNotNull. */
        @JvmStatic fun <T> r(value: T?): T = value ?: throw NullPointerException()

        /** kotlin.ResultKt.throwOnFailure: rethrows a failed result's exception. */
        @JvmStatic fun Z(result: Any?) = CoroutineResult.throwOnFailure(result)

        /** LazyColumn ([LazyLists.lazyColumn]). */
        @JvmStatic fun b(modifier: androidx.compose.ui.Modifier?, state: Any?, contentPadding: Any?, reverse: Any?, arrangement: Any?, alignment: Any?,
                         flag: Boolean, fling: Any?, content: od2, composer: Composer, changed: Int, default: Int) =
            LazyLists.lazyColumn(modifier, state, contentPadding, reverse, arrangement, alignment, flag, fling, content, composer, changed, default)

        /** stringResource(id) (material3's getString), read in the composition. */
        @JvmStatic fun K(id: Int, composer: Composer): String =
            composer.value { androidx.compose.ui.res.stringResource(id) }
    }
}

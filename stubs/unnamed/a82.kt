package unnamed

import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/** Holds shrunk statics: s0 = Modifier.shadow(elevation dp, shape) (Compose); K = kotlin-reflect's flexibleType. */
object a82 {
    @JvmStatic
    fun s0(modifier: RealModifier?, elevation: Float, shape: Any?) = Modifier.of(Modifier.real(modifier).shadow(elevation.dp, Shape.real(shape)))

    /** kotlin-reflect's KotlinTypeFactory.flexibleType(lower, upper). */
    @JvmStatic
    fun K(lower: g76, upper: g76): m77 = kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.flexibleType(lower, upper)

    /** kotlin-reflect's NameResolver.getName(index). */
    @JvmStatic
    fun Q(resolver: pg4, index: Int): kotlin.reflect.jvm.internal.impl.name.Name = kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt.getName(resolver.real, index)
}

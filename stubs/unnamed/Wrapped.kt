package unnamed

/**
 * Marks the stand-ins that carry a real Compose value (a modifier, a measure policy, a composition-local map,
 * an alignment …) under one of the decompiled code's names; [unwrap] hands the real value on to Compose.
 */
interface Wrapped {
    val real: Any?
}

fun unwrap(value: Any?): Any? = if (value is Wrapped) value.real else value

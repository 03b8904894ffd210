package unnamed

/**
 * Stands in for Android Compose's ContentType made from autofill hints: it holds the hints (Compose's
 * desktop ContentType is sealed and has no such constructor).
 */
class AutofillType(val hints: Set<String>) {
    operator fun plus(other: AutofillType) = AutofillType(hints + other.hints)
}

/** ContentType(hint) under the name AutofillTypes.of. */
object AutofillTypes {
    @JvmStatic fun of(hint: String) = AutofillType(setOf(hint))
}

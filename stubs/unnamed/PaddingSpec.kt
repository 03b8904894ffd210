package unnamed

/** Stands in for androidx.compose.foundation.layout.PaddingValues as the decompiled code holds one (PaddingSpec). */
class PaddingSpec(override val real: androidx.compose.foundation.layout.PaddingValues) : Wrapped

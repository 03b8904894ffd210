package unnamed

/** Holds Modifier.testTag ([TestTags]) under the name ModifierTags. */
object ModifierTags {
    @JvmStatic fun tagged(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)
}

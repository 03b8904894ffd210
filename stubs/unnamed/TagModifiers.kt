package unnamed

/** Holds Modifier.testTag ([TestTags]) under the name TagModifiers. */
object TagModifiers {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)
    @JvmStatic fun withTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)
}

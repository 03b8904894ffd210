package unnamed

/** Holds Modifier.testTag ([TestTags]) under the name TagsAndSizing. */
object TagsAndSizing {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)
}

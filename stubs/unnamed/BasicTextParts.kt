package unnamed

// The argument types of foundation's BasicText layout with links and inline content (LayoutWithLinksAndInlineContent:
// modifier, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap, maxLines, minLines,
// fontFamilyResolver, onShowTranslation), which ContentInvoker restarts as ComposeRememberHelper.renderContent;
// identified by that parameter list (a guess). Each holds the real Compose value.

class ContentState(@JvmField val real: androidx.compose.ui.Modifier)
class ContentConfig(@JvmField val real: androidx.compose.ui.text.AnnotatedString)
class ContentModifier(@JvmField val real: androidx.compose.ui.text.TextStyle)
class ContentShape(@JvmField val real: androidx.compose.ui.text.font.FontFamily.Resolver)

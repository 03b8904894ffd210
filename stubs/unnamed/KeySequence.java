package unnamed;

/** Stands in for emoji2's TypefaceEmojiRasterizer as the metadata trie reads it: the codepoint at an index of one emoji. */
public interface KeySequence {
    int keyAt(int index);
}

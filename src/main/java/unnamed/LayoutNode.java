/*
 * Base class for nodes holding two integer offsets and a kind byte that chooses how toString
 * behaves. The static helpers build a ChildrenNode or PlaceholderNode from offsetX + offsetY of
 * the given node, so offsets 3 and 4 give 7. Subclasses supply getItem; by default emitFirst
 * writes the layout's argument 0 and getFallback returns null.
 */
package unnamed;

public abstract class LayoutNode {
   public byte kind;
   public final int offsetX;
   public final int offsetY;

   // Bits of mask select a zero default for offsetX (1) and offsetY (2).
   public LayoutNode(int offsetX, int offsetY, int mask) {
      // Example: mask 3 gives offsets 0 and 0 whatever was passed, mask 2 keeps offsetX; nodes
      // built this way always have kind 1.
      this((mask & 1) != 0 ? 0 : offsetX, (mask & 2) != 0 ? 0 : offsetY, (byte) 1);
   }

   public static ChildrenNode withChildren(LayoutNode node, ChildEntry[] children) {
      int total = node.offsetX + node.offsetY;
      return new ChildrenNode(total, children);
   }

   public static PlaceholderNode asPlaceholder(LayoutNode node) {
      int total = node.offsetX + node.offsetY;
      return new PlaceholderNode(total, 1, (byte) 0);
   }

   public static PlaceholderNode emptyPlaceholder() {
      return new PlaceholderNode(0, 1, (byte) 0);
   }

   public void emitFirst(NodeArgs layout, NodeApplier composition, SlotEditor slotWriter, ParentContext parent, LocalScope compositionLocalScope) {
      slotWriter.write(layout.getArg(0));
   }

   public FallbackNode getFallback(NodeArgs layout) {
      return null;
   }

   @Override
   public String toString() {
      // Kind 1 prints the simple Kotlin class name, or an empty string when there is none, as for
      // anonymous classes; other kinds use Object.toString.
      switch (kind) {
         case 1: {
            Class type = getClass();
            String name = ClassLookup.INSTANCE.kotlinClass(type).getSimpleName();
            return name == null ? "" : name;
         }
         default:
            return super.toString();
      }
   }

   public LayoutNode(int offsetX, int offsetY, byte kind) {
      this.kind = kind;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   public abstract Object getItem(int index);
}

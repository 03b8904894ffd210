/*
 * Bidirectional iterator over either a slice of an array (kind 0) or one element (kind 1), with
 * position and bounds kept by PositionIterator. In array mode next reads the slot at position and
 * then advances, while previous steps back first and then reads. So next followed by previous
 * returns the same element. In single mode the size is 1 and both directions only move the cursor
 * and return the stored element.
 */
package unnamed;

public final class ArrayOrSingleIterator extends PositionIterator {
   public final byte kind;
   public final Object source;

   public ArrayOrSingleIterator(Object[] source, int index, int size) {
      super(index, size, (byte) 1);
      kind = 0;
      this.source = source;
   }

   @Override
   public final Object next() {
      byte kind = this.kind;
      Object result = null;
      Object source = this.source;
      switch (kind) {
         case 0:
            if (this.hasNext()) {
               // Example: at position 2, next returns source[2] and leaves position at 3.
               result = ((Object[]) source)[this.position++];
            } else {
               IteratorUtils.throwNoSuchElement();
            }
            return result;
         default:
            if (this.hasNext()) {
               this.position++;
               result = source;
            } else {
               IteratorUtils.throwNoSuchElement();
            }
            return result;
      }
   }

   @Override
   public final Object previous() {
      byte kind = this.kind;
      Object result = null;
      Object source = this.source;
      switch (kind) {
         case 0:
            if (this.hasPrevious()) {
               result = ((Object[]) source)[--this.position];
            } else {
               IteratorUtils.throwNoSuchElement();
            }
            return result;
         default:
            if (this.hasPrevious()) {
               this.position--;
               result = source;
            } else {
               IteratorUtils.throwNoSuchElement();
            }
            return result;
      }
   }

   public ArrayOrSingleIterator(int index, Object element) {
      super(index, 1, (byte) 1);
      kind = 1;
      this.source = element;
   }
}

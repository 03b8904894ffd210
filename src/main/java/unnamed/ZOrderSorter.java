/*
 * Orders accessibility nodes for traversal. collectNodes walks a tree and keeps nodes that pass
 * the filter and are either group nodes or pass the condition. For a group node it builds a
 * separately ordered child list, stored by node id, instead of descending. orderedNodes gathers
 * these from a list of roots, groups them into rows by overlapping vertical bounds, sorts rows and
 * then each row by layout direction, sorts the whole list once more, and finally splices each
 * group's children in after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class ZOrderSorter {

    public static final Comparator[] comparators;
    public static final SelectorFunction cache;

    static {
        // Index 0 wraps PADDING_DESCENDING and serves right-to-left layouts; index 1 wraps
        // BOUNDS_ASCENDING for every other direction.
        Comparator[] comparatorArr = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            SortOrder order = i == 0 ? SortOrder.PADDING_DESCENDING : SortOrder.BOUNDS_ASCENDING;
            comparatorArr[i] = new ComposedComparator(new ComposedComparator(order, (byte) 7), (byte) 8);
        }
        comparators = comparatorArr;
        cache = new SelectorFunction((byte) 20);
    }

    // Collects matching nodes; the children of a group node are ordered on their own and stored under the node's id.
    public static final void collectNodes(AccessibilityNode node, ArrayList result, NodeFilter filter, NodeCondition condition, IntObjectTable groups) {
        InspectorInfo inspectorInfo = node.config;
        PropertyKey key = NodeProperties.isGroup;
        Object value = inspectorInfo.properties.get(key);
        // A missing isGroup property counts as false.
        boolean booleanValue = (Boolean) (value == null ? Boolean.FALSE : value);
        if ((booleanValue || ((Boolean) condition.invoke(node)).booleanValue()) && ((Boolean) filter.invoke(node)).booleanValue()) {
            result.add(node);
        }
        // A group's subtree is not flattened into result: its children are ordered by a recursive
        // orderedNodes call and kept under its id.
        if (booleanValue) {
            groups.put(node.id, orderedNodes(node, filter, condition, AccessibilityNode.childrenOf(7, node)));
            return;
        }
        List children = AccessibilityNode.childrenOf(7, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            collectNodes((AccessibilityNode) children.get(i), result, filter, condition, groups);
        }
    }

    // Puts nodes into rows of overlapping vertical bounds, sorts the rows and the nodes in each row,
    // then inserts the ordered children of every group node after it.
    public static final ArrayList orderedNodes(AccessibilityNode parent, NodeFilter filter, NodeCondition condition, List list) {
        IntObjectTable emptyGroups = IntObjectTables.EMPTY;
        IntObjectTable groups = new IntObjectTable();
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            collectNodes((AccessibilityNode) list.get(i), arrayList, filter, condition, groups);
        }
        boolean z = parent.layoutNode.layoutDirection == LayoutDir.Rtl;
        // Each row pairs its merged bounds with a mutable list of its nodes.
        ArrayList arrayList2 = new ArrayList(arrayList.size() / 2);
        int lastIndex = arrayList.size() - 1;
        if (lastIndex >= 0) {
            int i2 = 0;
            while (true) {
                AccessibilityNode node = (AccessibilityNode) arrayList.get(i2);
                boolean merged = false;
                // The first node always opens a row. A later node joins the first row whose
                // vertical range overlaps its own, and an empty range (top >= bottom) on either
                // side never joins.
                if (i2 != 0) {
                    float top = node.bounds().top;
                    float bottom = node.bounds().bottom;
                    boolean z2 = top >= bottom;
                    int lastIndex2 = arrayList2.size() - 1;
                    if (lastIndex2 >= 0) {
                        int i4 = 0;
                        while (true) {
                            Bounds rowBounds = (Bounds) ((ConversationPair) arrayList2.get(i4)).first;
                            boolean z3 = rowBounds.top >= rowBounds.bottom;
                            if (!z2 && !z3 && Math.max(top, rowBounds.top) < Math.min(bottom, rowBounds.bottom)) {
                                // The row's bounds shrink to the overlap, with the larger top and
                                // smaller bottom. Row 0..100 plus node 50..150 gives 50..100, so a
                                // later node at 120..130 opens a new row.
                                arrayList2.set(i4, new ConversationPair(new Bounds(Math.max(rowBounds.left, 0.0f),
                                        Math.max(rowBounds.top, top),
                                        Math.min(rowBounds.right, Float.POSITIVE_INFINITY),
                                        Math.min(rowBounds.bottom, bottom)), ((ConversationPair) arrayList2.get(i4)).second));
                                ((List) ((ConversationPair) arrayList2.get(i4)).second).add(node);
                                merged = true;
                                break;
                            }
                            if (i4 == lastIndex2) {
                                break;
                            }
                            i4++;
                        }
                    }
                }
                if (!merged) {
                    arrayList2.add(new ConversationPair(node.bounds(), CollectionUtils.mutableListOf(new AccessibilityNode[]{node})));
                }
                if (i2 == lastIndex) {
                    break;
                }
                i2++;
            }
        }
        // Rows are sorted among themselves first; each row's nodes are then sorted and appended in
        // row order.
        ListSorter.sortWith(arrayList2, SortOrder.FLOAT_ORDER);
        ArrayList arrayList3 = new ArrayList();
        Comparator comparator = comparators[z ? 0 : 1];
        int size2 = arrayList2.size();
        for (int i5 = 0; i5 < size2; i5++) {
            ConversationPair conversationPair2 = (ConversationPair) arrayList2.get(i5);
            ListSorter.sortWith((List) conversationPair2.second, comparator);
            arrayList3.addAll((Collection) conversationPair2.second);
        }

        // The flattened list is sorted once more across all rows before groups are expanded.
        ListSorter.sortWith(arrayList3, new ByteBuffer2((byte) 18));

        int i6 = 0;
        // The bound is re-read each pass because removals and insertions change the list's size.
        while (i6 <= arrayList3.size() - 1) {
            List groupNodes = (List) groups.get(((AccessibilityNode) arrayList3.get(i6)).id);
            if (groupNodes != null) {
                // A group node that fails the condition was kept only as a group; it is removed,
                // but its children are still inserted at its position, and the index skips past
                // them so they are not looked up again.
                if (!((Boolean) condition.invoke(arrayList3.get(i6))).booleanValue()) {
                    arrayList3.remove(i6);
                } else {
                    i6++;
                }
                arrayList3.addAll(i6, groupNodes);
                i6 += groupNodes.size();
            } else {
                i6++;
            }
        }
        return arrayList3;
    }
}

/*
 * Takes the children that getChildren returns for the subtree and puts into an IntHashSet the id
 * of each child that passes the predicate. It keeps the subtree's semanticsConfig as owner.
 */
package com.callevex.android.inner;

import java.util.List;

public final class FilteredIdCollector {

    public final SemanticsConfig owner;
    public final IntHashSet ids;

    public FilteredIdCollector(LayoutTreeNode subtree, NodePredicate predicate) {
        this.owner = subtree.semanticsConfig;
        int[] defaultIds = IntArrayDefaults.VALUES;
        this.ids = new IntHashSet();

        List children = LayoutTreeNode.getChildren(subtree, 4);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            LayoutTreeNode node = (LayoutTreeNode) children.get(i);
            if (predicate.test(node.nodeId)) {
                ids.insert(node.nodeId);
            }
        }
    }

}

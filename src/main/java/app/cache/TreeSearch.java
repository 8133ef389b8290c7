/*
 * Searches a tree of TreeNode objects depth-first, in pre-order, for the first node whose data
 * matches a given track category.
 */
package app.cache;

import app.audio2.TrackCategory;

import app.editor4.p0_2;

public final class TreeSearch {
    public final TreeNode root;

    public TreeSearch(TreeNode treeNode) {
        this.root = treeNode;
    }

    // depth-first search for the node holding the given data
    public static TreeNode find(TreeNode node, TrackCategory trackCategory) {
        
        // The node itself wins before any child; otherwise children are tried left to right, the
        // loop stops at the first non-null result, and null comes back when nothing matches. The
        // node passed in must not be null.
        if (!p0_2.e(node.data, trackCategory)) {
            if (!node.children.isEmpty()) {
                TreeNode result = null;
                for (int i = 0; result == null && i < node.children.size(); i++) {
                    result = find((TreeNode) node.children.get(i), trackCategory);
                }
                node = result;
            } else {
                node = null;
            }
        }
        return node;
    }

}

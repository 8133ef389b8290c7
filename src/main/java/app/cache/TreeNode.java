/*
 * Wraps one track category as the payload of a tree node that has a list of child nodes, starting
 * with Kotlin's shared empty list. Equality and hashing look only at the payload, so two nodes
 * with equal data but different children count as equal.
 */
package app.cache;

import app.audio2.TrackCategory;

import java.util.List;

import kotlin.collections.EmptyList;

import app.editor4.p0_2;

public final class TreeNode {
    public final Object data;
    public List<TreeNode> children;

    public TreeNode(TrackCategory trackCategory) {
        this.data = trackCategory;
        this.children = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TreeNode) {
            TreeNode treeNode = (TreeNode) obj;
            
            // Equality is decided by p0_2.e on the payloads alone; children are never compared.
            if (!p0_2.e(this.data, treeNode.data)) {
                return false;
            }
            
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash;
        Object value = this.data;
        
        // A null payload hashes to 0, matching equality that ignores children.
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        return "Node(data=" + this.data + ")";
    }
}

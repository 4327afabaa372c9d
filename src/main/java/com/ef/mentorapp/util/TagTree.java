package com.ef.mentorapp.util;

import android.text.TextUtils;

import com.ef.mentorapp.data.model.realm.RealmTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The following Class builds a tree (more like a framework of relationships) using recursion, the
 * will be used in the framework that will display tags to the user, each tag will have a set of
 * children that are also RealmTags, tags without a parent, will just be attached off the RootNode.
 *
 */
public class TagTree {

    /**
     * Children sit in a TreeSet, so they stay sorted by compareDisplayOrder and a sibling
     * comparing 0 to an existing one is dropped as a duplicate.
     */
    public static class TagNode<E extends TagNode> implements Comparable {

        private Set<E> children = new TreeSet<>();
        private RealmTag tag;

        @Override
        public int compareTo(Object o) {
            return compareDisplayOrder((E) o);
        }

        public TagNode(RealmTag tag) {
            this.tag = tag;
        }

        public RealmTag getTag() {
            return tag;
        }

        public Set<E> getChildren() {
            return children;
        }

        public int compareDisplayOrder(E other) {
            int result;
            if (getTag() != null && other.getTag() != null) {
                // Plain subtraction, so extreme display orders can overflow and flip the sign.
                result = getTag().getDisplayOrder() - other.getTag().getDisplayOrder();
                if (result == 0) {
                    // Ties on display order fall back to a case-insensitive name comparison, e.g.
                    // "apple" and "Banana" order apple first. A null display name would throw
                    // here.
                    result = getTag().getDisplayName().compareToIgnoreCase(other.getTag().getDisplayName());
                }
            } else if (getTag() != null) {
                // A node with a tag sorts after a tagless node, so tagless nodes come first.
                result = 1;
            } else if (other.getTag() != null) {
                result = -1;
            } else {
                result = 0;
            }
            return result;
        }
    }


    /**
     * This method will recursively assign tagNodes to their parent tagNode.
     *
     * @param rootNode  , will be the parent of the tags with no parent represented by RealmTags.
     * @param tagNodes, will be the list of all the TagNodes that need to be put in a tree.
     */
    public static <E extends TagNode<E>> void buildTree(final E rootNode, final List<E> tagNodes) {

        // Keyed by tag UUID; on a duplicate UUID the later node replaces the earlier, and tagless
        // nodes are left out.
        final Map<String, E> map = new HashMap<>();
        for (E node : tagNodes) {
            if (node.getTag() != null) {
                map.put(node.getTag().getUuid(), node);
            }
        }

        // Order over the map does not matter; each node is attached to its parent or the root
        // independently.
        for (E node : map.values()) {
            attachNode(map, rootNode, node);
        }
    }

    /**
     * This method will take a TagNode and set it to belong to a parent node. It will work recursively,
     * to make sure each TagNode has a parent.
     *
     * @param map, will act as a reference of TagNodes we have looked at so far.
     */
    private static <E extends TagNode<E>> void attachNode(final Map<String, E> map, final E root, final E node) {
        if (node.getTag() != null) {

            // A null or empty parent UUID marks a top-level tag.
            if (TextUtils.isEmpty(node.getTag().getParentUuid())) {
                root.getChildren().add(node);
            } else {
                E parentNode = map.get(node.getTag().getParentUuid());
                // A node whose parent UUID is not in the map is attached nowhere and drops out of
                // the tree.
                if (parentNode != null) {
                    // The contains check keeps a parent from being walked again and ends the
                    // recursion on chains already handled.
                    if (!parentNode.getChildren().contains(node)) {
                        parentNode.getChildren().add(node);
                        // Walks up so the parent itself is placed under its own parent or the
                        // root.
                        attachNode(map, root, parentNode);
                    }
                }
            }
        }
    }
}

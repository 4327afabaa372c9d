/*
 * Checks TagTree.buildTree using a minimal node subclass. Each tag is built with a uuid, parent
 * uuid, display order and name, then placed under a tagless root. The result is printed as nested
 * names so one string comparison covers the whole tree. The cases are parent linking, null and
 * empty parents both meaning top level, a tag with an unlisted parent being dropped together with
 * its descendants, and sibling order.
 */
package com.ef.mentorapp.util;

import static org.junit.Assert.assertEquals;

import com.ef.mentorapp.data.model.realm.RealmTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The tag tree the tags screen shows: tags placed under their parents, siblings in display order.
 */
public class TagTreeTest {

    /**
     * Binds TagNode's type parameter to Node itself, so getChildren yields Node.
     */
    static class Node extends TagTree.TagNode<Node> {
        Node(RealmTag tag) {
            super(tag);
        }
    }

    private static Node node(String uuid, String parentUuid, int displayOrder, String displayName) {
        return new Node(new RealmTag.Builder().uuid(uuid).parentUuid(parentUuid)
                .displayOrder(displayOrder).displayName(displayName).build());
    }

    /** The tree as text: each node's name followed by its children in brackets. */
    private static String tree(Node node) {
        // Children are printed first and appended in List's bracketed form, giving e.g.
        // Topics[Food[Fruit]]. A node without children prints only its name, and the tagless root
        // prints as "root".
        List<String> children = new ArrayList<>();
        for (Node child : node.getChildren()) {
            children.add(tree(child));
        }
        String name = node.getTag() == null ? "root" : node.getTag().getDisplayName();
        return children.isEmpty() ? name : name + children;
    }

    @Test
    public void tagsHangUnderTheirParentsAndTopLevelTagsUnderTheRoot() {
        Node root = new Node(null);
        // Children come before their parents in this list, so the expected tree shows that input
        // order does not matter.
        TagTree.buildTree(root, Arrays.asList(
                node("fruit", "food", 1, "Fruit"),
                node("topics", null, 1, "Topics"),
                node("exam", "", 2, "Exam"),
                node("food", "topics", 1, "Food"),
                node("verbs", "exam", 1, "Verbs")));

        assertEquals("root[Topics[Food[Fruit]], Exam[Verbs]]", tree(root));
    }

    @Test
    public void aTagWhoseParentIsNotListedIsLeftOut() {
        Node root = new Node(null);
        TagTree.buildTree(root, Arrays.asList(
                node("nature", null, 1, "Nature"),
                node("orphan", "gone", 1, "Orphan"),
                node("below-orphan", "orphan", 1, "Below orphan")));

        assertEquals("root[Nature]", tree(root));
    }

    @Test
    public void siblingsGoByDisplayOrderThenByNameIgnoringCase() {
        Node root = new Node(null);
        // Display order -1 sorts first. apple and Banana share order 1 and go by name ignoring
        // case, so apple precedes Banana even though uppercase B sorts before lowercase a in plain
        // string order.
        TagTree.buildTree(root, Arrays.asList(
                node("c", null, 2, "cherry"),
                node("b", null, 1, "Banana"),
                node("a", null, 1, "apple"),
                node("z", null, -1, "Zucchini")));

        assertEquals("root[Zucchini, apple, Banana, cherry]", tree(root));
    }

    @Test
    public void aNodeWithoutATagSortsBeforeTaggedOnes() {
        Node tagless = new Node(null);
        Node tagged = node("a", null, 0, "A");

        // compareTo gives exactly -1 and 1 here, so a tagless node sorts ahead of any tagged node.
        assertEquals(-1, tagless.compareTo(tagged));
        assertEquals(1, tagged.compareTo(tagless));
    }
}

/*
 * Checks DictionarySettings, taken from a fresh TestGraph over the default realm. The sync state
 * must stay at first sync (0) after saveSerialNumbers and change to none (-1) only once serials
 * parsed from a sync response are saved. The selected tag can be set by uuid, or found through a
 * stored tag's code.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DictionarySettingsTest {

    /**
     * The field initialisers run in order, so graph has to be declared before settings, which is
     * read from it.
     */
    private final TestGraph graph = new TestGraph();
    private final DictionarySettings settings = graph.settings;

    /**
     * First sync (0) until a sync's serials are saved, then none (-1); the serials are kept.
     */
    @Test
    public void syncStateLeavesFirstSyncWhenSerialsAreSaved() {
        assertEquals(0, settings.getSyncState());
        assertFalse(settings.hasSerialNumbers());
        // These serial numbers make hasSerialNumbers true but leave the state at first sync.
        settings.saveSerialNumbers(14, 20, 30);
        assertTrue(settings.hasSerialNumbers());
        assertEquals(0, settings.getSyncState());

        // Gson's fromJson parses leniently, so single-quoted keys are accepted, and the snake_case
        // keys map onto RealmSerials.
        settings.saveSerials(graph.gson.fromJson("{'tag_serial':6,'sense_serial':31}", RealmSerials.class));
        assertEquals(-1, settings.getSyncState());
        // copyFromRealm detaches the row before it is returned from the query.
        RealmSerials stored = TestGraph.read(graph.realm, realm -> realm.copyFromRealm(realm.where(RealmSerials.class).findFirst()));
        assertEquals(6, stored.getTagSerial());
        assertEquals(31, stored.getSenseSerial());
    }

    /**
     * One stored selection: a tag uuid, set directly or by the code of a stored tag; a null or
     * unknown code leaves it.
     */
    @Test
    public void tagSelection() {
        final RealmTag tag = graph.gson.fromJson("{'uuid':'tag-food','code':'food','display_name':'Food'}", RealmTag.class);
        TestGraph.write(graph.realm, realm -> realm.copyToRealmOrUpdate(tag));
        assertNull(settings.getSelectedTag());

        // "food" is the stored tag's code, so the selection becomes that tag's uuid, "tag-food".
        settings.setCurrentTag("food");
        assertEquals("tag-food", settings.getSelectedTag());
        settings.setSelectedTag("tag_your_words");
        // Neither an unknown code nor null replaces the uuid set just before.
        settings.setCurrentTag("unknown");
        settings.setCurrentTag(null);
        assertEquals("tag_your_words", settings.getSelectedTag());
        settings.setSelectedTag(null);
        assertNull(settings.getSelectedTag());
    }
}

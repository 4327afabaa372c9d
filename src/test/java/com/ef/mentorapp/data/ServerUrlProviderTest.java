/*
 * Checks ServerUrlProvider against a MentorServer on a free port. With no stored channel it
 * returns the default base and media hosts. With a stored base url it asks that server for the
 * nearest channel, then replaces both urls and the API service.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.util.RealmExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.MentorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlProviderTest {

    /**
     * Port 0 lets the system choose a free port; each test instance starts its own server, and
     * tearDown stops it.
     */
    private final MentorServer server = MentorServer.start(0);
    private final TestGraph graph = new TestGraph();

    public ServerUrlProviderTest() throws IOException {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fallsBackToTheDefaultHosts() {
        assertEquals("https://server.example", graph.urls.getBaseUrl());
        assertEquals("http://files.example", graph.urls.getMediaUrl());
    }

    /**
     * The stored base url reaches the server, whose nearest channel replaces both urls and the
     * service; a second refresh within the day asks nothing.
     */
    @Test
    public void refreshStoresTheNearestChannelOncePerDay() {
        final String storedBase = server.baseUrl().replace("127.0.0.1", "localhost");
        TestGraph.write(graph.realm, realm -> RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class).setBaseUrl(storedBase));
        MentorApi before = graph.urls.getApiService();

        // The first refresh returns true and changes the service. The second returns false, and
        // the assertSame below shows it kept the same service.
        assertTrue(graph.urls.updateServer().toBlocking().first());
        assertEquals(server.baseUrl(), graph.urls.getBaseUrl());
        assertEquals(server.mediaUrl(), graph.urls.getMediaUrl());
        MentorApi after = graph.urls.getApiService();
        assertNotSame(before, after);

        assertFalse(graph.urls.updateServer().toBlocking().first());
        assertSame(after, graph.urls.getApiService());
    }
}

/*
 * Thin wrapper over DiskLruCache that stores one value per key and gives callers a read stream and
 * an editor that must be committed or aborted. An absent key reads as null, and a key already
 * being edited yields a null editor instead of an exception.
 */
package com.ef.mentorapp.data.cache;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class DiskCache {

    private int appVersion;
    private com.jakewharton.disklrucache.DiskLruCache lruCache;

    public static DiskCache open(File directory, int appVersion, long maxSize) throws IOException {
        return new DiskCache(directory, appVersion, maxSize);
    }

    private DiskCache(File directory, int appVersion, long maxSize) throws IOException {
        this.appVersion = appVersion;
        // A value count of 1 gives each entry a single file, which is why reads and writes use
        // index 0. Once the cache grows past maxSize bytes, DiskLruCache evicts the least recently
        // used entries first.
        lruCache = com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, 1, maxSize);

    }

    public InputStream getStream(String key) throws IOException {

        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = lruCache.get(key);
        return snapshot != null ? snapshot.getInputStream(0) : null;
    }

    public CacheEditor startEdit(String key) throws IOException {

        // DiskLruCache returns null while another editor for the key is still open, that is, until
        // it is committed or aborted.
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = lruCache.edit(key);

        CacheEditor cacheEditor = null;
        if (editor == null) {
            Timber.w("audioFieldId: " + key + " is in edit");
            // This key is in edit mode
            cacheEditor = null;
        } else {
            cacheEditor = new CacheEditor(editor);
        }

        return cacheEditor;
    }

    public void remove(String key) throws IOException {
        lruCache.remove(key);
    }

    /**
     * Every editor must end in commit or abort; otherwise the key stays locked and later startEdit
     * calls for it return null.
     */
    public static class CacheEditor {

        private com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        public CacheEditor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            Preconditions.checkNotNull(editor);
            this.editor = editor;
        }

        public OutputStream openOutputStream() throws IOException {
            return editor.newOutputStream(0);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }

    }

}

/*
 * Downloads word and activity audio into a DiskCache and reports whether it is already there.
 * Every entry is keyed by toCacheKey of the full download URL, so the same prefix must be used
 * when checking, opening and downloading. Pronunciation paths come from
 * WordRepository.findPronunciations, while activity audio comes from the prompt and the answers,
 * each with a UK and a US file. Downloads run as an Rx Observable on a three-thread pool and are
 * fire-and-forget: success or failure shows only in a later isCached result.
 */
package com.ef.mentorapp.data.cache;

import android.text.TextUtils;

import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.google.common.base.Preconditions;
import com.google.common.io.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

import timber.log.Timber;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AudioCache {

    private final DiskCache diskCache;
    private final WordRepository wordRepository;
    private final Scheduler downloadScheduler;

    public AudioCache(DiskCache diskCache, WordRepository wordRepository) {
        this.diskCache = diskCache;
        this.wordRepository = wordRepository;
        // A fixed pool of three threads, so at most three downloads run at once and the rest wait
        // in the queue.
        this.downloadScheduler = Schedulers.from(Executors.newFixedThreadPool(3));
    }

    /**
     * Opens the cached file for a URL, or gives null when it is not cached. The caller must close
     * a non-null stream.
     */
    public InputStream openStream(String path) throws IOException {
        return diskCache.getStream(toCacheKey(path));
    }
    
    /**
     * Hashes the id with MD5 and writes the digest as a base-36 number, so the key holds only
     * digits and lowercase letters. new BigInteger reads the digest bytes as a signed number, so a
     * digest whose first byte has its high bit set comes out negative. abs drops that sign, so no
     * minus sign appears in the key. Returns null if MD5 is unavailable.
     */
    public String toCacheKey(String audioFieldId) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Timber.e("No such algo", e);
        }

        String cacheFileName = null;
        if (md != null) {
            md.update(audioFieldId.getBytes());
            byte[] hashBytes = md.digest();

            BigInteger bigInt = new BigInteger(hashBytes);
            bigInt = bigInt.abs();
            cacheFileName = bigInt.toString(36);
        }

        return cacheFileName;
    }

    /**
     * Builds a cold Observable that does its work only when subscribed, on the subscriber's
     * scheduler. It emits a single null and completes in three cases: the file was already cached,
     * it was written and committed, or startEdit returned null because the key is already in edit,
     * in which case nothing is written. An IOException from opening, copying or committing reaches
     * onError after cleanup.
     */
    private Observable<Void> createDownloadObservable(final String url) {
        Timber.d("Download: %s", url);
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (diskCache == null) {
                    subscriber.onError(new IOException("Disk cache doesn't exist"));
                    return;
                }

                // Skips the network when an entry exists. This check and the edit below are
                // separate steps, so two concurrent downloads of one URL can both pass it, and the
                // second then finds the key in edit.
                if (isCached(url)) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                String key = toCacheKey(url);
                DiskCache.CacheEditor editor = null;
                OutputStream outputStream = null;

                try {
                    editor = diskCache.startEdit(key);
                    if (editor != null) {
                        outputStream = editor.openOutputStream();

                        // Guava streams the URL's bytes straight into the cache file, without
                        // holding the whole file in memory.
                        Resources.asByteSource(new URL(url)).copyTo(outputStream);

                        // The stream is flushed and closed before commit, so every byte is written
                        // before the entry is published to readers.
                        outputStream.flush();
                        outputStream.close();
                        editor.commit();
                    }
                } catch (IOException e) {
                    try {
                        // A failed copy closes the stream, aborts the edit so the key can be
                        // downloaded again, and removes the partial entry so isCached never
                        // reports it as present. Errors from these steps are ignored.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (editor != null) {
                            editor.abort();
                        }
                        diskCache.remove(key);
                    } catch (Exception ex) {
                    }
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Starts a download in the background and returns at once. The subscriber ignores completion
     * and errors, so a failed download is neither retried nor reported.
     */
    public void download(String url) {

        createDownloadObservable(url)
                .subscribeOn(downloadScheduler)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Void nothing) {
                        onDownloaded(nothing);
                    }

                    protected void onDownloaded(Void nothing) {
                    }
                });
    }

    /**
     * Queues both the UK and US variants of one audio. A null audio throws NullPointerException
     * and an empty prefix throws IllegalArgumentException, before any download starts.
     */
    private void downloadAudio(Audio audio, String downloadUrlPrefix) {
        Preconditions.checkNotNull(audio);
        Preconditions.checkArgument(!TextUtils.isEmpty(downloadUrlPrefix));
        String url = downloadUrlPrefix + audio.getUk();
        download(url);
        url = downloadUrlPrefix + audio.getUs();
        download(url);
    }

    /**
     * Tests for an entry by opening its stream and closing it at once; an IOException from the
     * cache counts as not cached.
     */
    public boolean isCached(String audioFieldId) {
        String cacheKey = toCacheKey(audioFieldId);
        InputStream in = null;
        boolean cached = false;
        try {
            in = diskCache.getStream(cacheKey);
            if (in != null) {
                cached = true;
            }
        } catch (IOException e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return cached;
    }

    /**
     * True only when both the UK and the US file are cached; it stops at the first miss.
     */
    private boolean areAudiosCached(Audio audio, String prefix) {
        Preconditions.checkNotNull(audio);
        Preconditions.checkArgument(!TextUtils.isEmpty(prefix));

        String url = prefix + audio.getUk();
        if (!isCached(url)) {
            return false;
        }
        url = prefix + audio.getUs();
        if (!isCached(url)) {
            return false;
        }
        return true;
    }

    /**
     * True when every pronunciation of the sense's word is cached, which includes a word with no
     * pronunciations. Each call reads the pronunciations from the dictionary Realm.
     */
    public boolean areSenseAudiosCached(SenseKnowledge senseKnowledge, String urlPrefix) {
        for (Pronunciation pron : wordRepository.findPronunciations(senseKnowledge.getConstituentUuid())) {
            if (!isCached(urlPrefix + pron.getPath())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks the prompt audio and every answer audio with areAudiosCached. A missing prompt,
     * answer list or audio is skipped, so an activity without audio counts as cached, and the
     * template is not looked at.
     */
    public boolean isActivityCached(Activity activity, String prefix) {
        if (activity.getPrompt() != null) {
            Audio audio = activity.getPrompt().getAudio();
            if (audio != null) {
                if (!areAudiosCached(audio, prefix)) {
                    return false;
                }
            }
        }

        if (activity.getAnswers() != null) {
            for (Answer answer : activity.getAnswers()) {
                Audio audio = answer.getAudio();
                if (audio != null) {
                    if (!areAudiosCached(audio, prefix)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public void downloadSenseAudio(SenseKnowledge senseKnowledge, String urlPrefix) {
        for (Pronunciation pron : wordRepository.findPronunciations(senseKnowledge.getConstituentUuid())) {
            download(urlPrefix + pron.getPath());
        }
    }

    /**
     * Only the three audio-based templates download anything. For them, the prompt's audio and
     * each answer's audio are queued as UK and US pairs.
     */
    public void downloadActivityAudio(Activity activity, String urlPrefix) {
        if ("audio-vs-defs".equalsIgnoreCase(activity.getTemplate()) ||
                "audio-vs-words".equalsIgnoreCase(activity.getTemplate()) ||
                "def-vs-audios".equalsIgnoreCase(activity.getTemplate()))
        {
            if (activity.getPrompt() != null) {
                Audio audio = activity.getPrompt().getAudio();
                if (audio != null) {
                    downloadAudio(audio, urlPrefix);
                }
            }
            for (Answer answer : activity.getAnswers()) {
                if (answer.getAudio() != null) {
                    downloadAudio(answer.getAudio(), urlPrefix);
                }
            }
        }
    }

}

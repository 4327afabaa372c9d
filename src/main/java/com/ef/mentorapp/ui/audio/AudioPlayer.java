/*
 * Plays audio clips one at a time, queuing requests that arrive while a MediaPlayer exists. play
 * prefers a local file from userRepository, passed by its file descriptor, and otherwise hands the
 * uri itself to the player; it then prepares asynchronously and starts playback once prepared.
 * When a clip completes, the player is released and the next queued request, if any, is played, so
 * clips play in request order. A non-null player field marks playback in progress.
 */
package com.ef.mentorapp.ui.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ef.mentorapp.data.UserRepository;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class AudioPlayer {

    private UserRepository userRepository;
    private MediaPlayer player;
    /**
     * Pending requests in arrival order; one is removed each time a clip completes.
     */
    private Queue<PlaybackRequest> queue = new LinkedList<>();

    public AudioPlayer(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void play(String url) {
        play(url, null);
    }

    /**
     * The listener may be null; every callback site checks for it.
     */
    public synchronized void play(final String uri, final PlaybackListener listener) {
        timber.log.Timber.d("Playing: " + uri);
        if (player != null) {
            // Another clip is playing; it is started once the current one completes.
            timber.log.Timber.d("Enqueue: " + uri);
            queue.add(new PlaybackRequest(uri, listener));
            return;
        }

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The stream is closed in finally whether or not setDataSource succeeded, since the player
        // has already been given the descriptor.
        FileInputStream fis = null;
        try {
            if (userRepository.hasLocalFile(uri)) {
                fis = ((FileInputStream) userRepository.openLocalFile(uri));
                player.setDataSource(fis.getFD());
            } else {
                timber.log.Timber.d("Cannot find audio: " + uri);
                player.setDataSource(uri);
            }
        } catch (IOException e) {
            // The player is released and cleared on failure so later play calls start a new clip
            // instead of queuing behind one that never starts.
            player.release();
            player = null;
            if (listener != null) {
                listener.onError(e);
            }
            return;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {}
            }
        }

        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player.start();
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Clearing player before dequeuing lets the play call below create a new player
                // rather than re-queue the request.
                player.release();
                player = null;
                if (listener != null) {
                    listener.onCompletion();
                }
                if (!queue.isEmpty()) {
                    PlaybackRequest request = queue.remove();
                    timber.log.Timber.d("Dequeue: " + request.path);
                    play(request.path, request.listener);
                }
            }
        });
    }

    /**
     * Holds a queued path and its listener until the current clip completes.
     */
    private class PlaybackRequest {

        private PlaybackListener listener;
        private String path;

        public PlaybackRequest(String path, PlaybackListener listener) {
            this.listener = listener;
            this.path = path;
        }

    }
    public interface PlaybackListener {

        void onPrepared();

        void onError(Throwable throwable);

        void onCompletion();
    }
}

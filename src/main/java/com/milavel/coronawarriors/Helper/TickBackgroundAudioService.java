/*
 * Started (not bound) service that plays the tick sound in a loop from creation until it is
 * destroyed. onCreate prepares the player, each start request plays it if it is idle, and
 * onDestroy stops and releases it.
 */
package com.milavel.coronawarriors.Helper;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.milavel.coronawarriors.R;

public class TickBackgroundAudioService extends Service implements MediaPlayer.OnCompletionListener{


    MediaPlayer mediaPlayer;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind, so the service is controlled only through
        // startService and stopService.
        return null;
    }

    @Override
    public void onCreate() {
        mediaPlayer = MediaPlayer.create(this, R.raw.tick);
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The isPlaying check keeps repeated start requests from restarting a tick that is already
        // playing.
        if (!mediaPlayer.isPlaying())
        mediaPlayer.start();
        // START_STICKY asks the system to recreate the service if it kills it.
        return START_STICKY;

    }

    @Override
    public void onDestroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopSelf();
    }
}

/*
 * Keeps one MediaPlayer for the service's lifetime: onCreate builds it, play, pause and isPlaying
 * act on it, and onDestroy releases it, so calls made through the binder only work between those
 * two callbacks.
 */
package com.milavel.coronawarriors.Helper;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.milavel.coronawarriors.R;

/**
 * Bound service that plays the looping game music. Screens bind to it and call play() or
 * pause() through the binder.
 */
public class MusicPlayerService extends Service {
    MediaPlayer mediaPlayer;
    private final IBinder binder = new MyServiceBinder();

    public class MyServiceBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns a player that is already prepared, so play can call start
        // without a separate prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.gamesound1);
        mediaPlayer.setLooping(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void play() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}

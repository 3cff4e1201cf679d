package com.milavel.coronawarriors.Helper;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.milavel.coronawarriors.R;

public class BackgroundAudioService extends Service {
    MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {


    }

    /**
     * Builds a looping player from gamesound1 on the first start request; later requests keep it.
     * START_STICKY asks the system to restart the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.gamesound1);
            mediaPlayer.setLooping(true);
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }

        return START_STICKY;
    }

    public void setMuteVolume(){
        mediaPlayer.setVolume(0, 0);

    }

    public void setFullVolume(){
        mediaPlayer.setVolume(5, 5);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * stop() is called only while playing, but release() always frees the player.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        mediaPlayer.release();
    }
}

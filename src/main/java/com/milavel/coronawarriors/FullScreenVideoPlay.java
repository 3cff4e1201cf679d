/*
 * Plays full screen the video whose address arrives in the "url" intent extra, with standard media
 * controls anchored to the view. A progress bar shows until the player is prepared; then playback
 * starts. The activity closes itself when the video ends, and playback is stopped whenever the
 * screen pauses, stops or is destroyed.
 */
package com.milavel.coronawarriors;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class FullScreenVideoPlay extends AppCompatActivity {


    private VideoView vv;
    private String URL;
    private ProgressBar progressBar;
    private MediaController mediacontroller;
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video_play);

        vv = findViewById(R.id.playVideo);
        progressBar = findViewById(R.id.progress);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (getIntent() != null) {
            URL = getIntent().getStringExtra("url");

            mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(vv);

            uri = Uri.parse(URL);

            vv.setMediaController(mediacontroller);
            vv.setVideoURI(uri);

            vv.requestFocus();
            // Playback begins only once preparation finishes, which is also when the loading
            // indicator is hidden.
            vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    vv.start();
                    progressBar.setVisibility(View.GONE);
                }
            });

            vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    finish();
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause, onStop and onDestroy each call stopPlayback, so it can run up to three times as
        // the screen goes away.
        vv.stopPlayback();

    }

    @Override
    protected void onPause() {
        super.onPause();
        vv.stopPlayback();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vv.stopPlayback();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

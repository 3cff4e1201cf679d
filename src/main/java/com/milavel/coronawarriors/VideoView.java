/*
 * Shows four video tiles; a tap on one opens FullScreenVideoPlay with a "url" extra made of the
 * server address and a fixed file path. Background music is kept going by binding the music
 * service in onResume and releasing it in onPause or onStop, and it plays when the music
 * preference is on.
 */
package com.milavel.coronawarriors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;

public class VideoView extends AppCompatActivity {
    private MusicPlayerService mMusicPlayerService;
    /**
     * Set when bindService succeeds and cleared on unbind, so the onPause and onStop releases do
     * not both run.
     */
    private boolean mBound = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The four listeners differ only in the file path appended to the server address.
        findViewById(R.id.video1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),FullScreenVideoPlay.class);
                // The player activity gets the full address under the key "url".
                intent.putExtra("url",RetrofitClass.serverAddress() + "videos/vid2.3gp");
                startActivity(intent);
            }
        });
        findViewById(R.id.video2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),FullScreenVideoPlay.class);
                intent.putExtra("url",RetrofitClass.serverAddress() + "videos/vid1.mp4");
                startActivity(intent);
            }
        });
        findViewById(R.id.video3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),FullScreenVideoPlay.class);
                intent.putExtra("url",RetrofitClass.serverAddress() + "videos/vid3.3gp");
                startActivity(intent);
            }
        });
        findViewById(R.id.video4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),FullScreenVideoPlay.class);
                intent.putExtra("url",RetrofitClass.serverAddress() + "videos/vid4.3gp");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        // Binding with BIND_AUTO_CREATE starts the service if it is not running; it is redone on
        // every resume because onPause releases it.
        mBound = bindService(intent, mServiceCon, Context.BIND_AUTO_CREATE);
    }
    private ServiceConnection mServiceCon = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            MusicPlayerService.MyServiceBinder myBinder = (MusicPlayerService.MyServiceBinder) binder;
            mMusicPlayerService = myBinder.getService();
            mBound = true;
            // Music starts only when the preference is on and nothing is already playing.
            if (new SharedPrefManager(getApplicationContext()).getMusicState()){
                if (!mMusicPlayerService.isPlaying()){
                    mMusicPlayerService.play();
                }
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };
    @Override
    protected void onPause() {
        super.onPause();
        // onStop finds mBound false after onPause and skips a second unbindService, which would
        // throw.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
}

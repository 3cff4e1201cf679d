/*
 * Shows the server's leaderboard as a vertical list on an animated full-screen background.
 * onCreate sets up the list and requests the leaders right away. Only a 200 reply with a true
 * status fills the list; a thrown error or a network failure shows the error dialog. While the
 * screen is in front it binds MusicPlayerService and starts the music if the stored music state is
 * on, and it unbinds again on pause.
 */
package com.milavel.coronawarriors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Adapter.LeaderBoardApdater;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.Leaders.LeadersModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoard extends AppCompatActivity {


    private RecyclerView recyclerView;
    private LinearLayout progressbar;
    private MusicPlayerService mMusicPlayerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);


        progressbar = findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.leaderRecyclerView);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the
        // adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        RelativeLayout layout = findViewById(R.id.layout);
        // The cast requires the layout's background to be an AnimationDrawable; each frame fades
        // in and out over 2000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();
        getLeaderApi();

    }

    /**
     * Fetches the leaders once per creation. The code makes no retry, so after an error the list
     * stays empty until the screen is created again.
     */
    private void getLeaderApi() {

        progressbar.setVisibility(View.VISIBLE);

        RetrofitClass
                .getClient(getApplicationContext())
                .create(RetrofitInterface.class)
                .leadersApi()
                .enqueue(new Callback<LeadersModel>() {
                    @Override
                    public void onResponse(Call<LeadersModel> call, Response<LeadersModel> response) {

                        progressbar.setVisibility(View.GONE);
                        try {
                            // A non-200 code or a false status only hides the spinner: the list
                            // stays empty and no dialog appears. A null body makes the status
                            // check throw and lands in the catch.
                            if (response.code() == 200) {

                                LeadersModel leadersModel = response.body();

                                if (leadersModel.getStatus()) {

                                    recyclerView.setAdapter(new LeaderBoardApdater(getApplicationContext(), leadersModel.getData()));

                                }
                            }
                        } catch (Exception e) {

                            new ErrorDialog.Builder(LeaderBoard.this).build();
                        }
                    }

                    @Override
                    public void onFailure(Call<LeadersModel> call, Throwable t) {

                        progressbar.setVisibility(View.GONE);
                        new ErrorDialog.Builder(LeaderBoard.this).build();

                    }
                });
    }


    private boolean mBound = false;
    /**
     * Same pattern as CongratsScreen: cast to MyServiceBinder, keep the service, and call play
     * only when music is on and not already playing.
     */
    private ServiceConnection mServiceCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            MusicPlayerService.MyServiceBinder binder = (MusicPlayerService.MyServiceBinder) service;
            mMusicPlayerService = binder.getService();
            mBound = true;

            if (new SharedPrefManager(getApplicationContext()).getMusicState()) {
                if (!mMusicPlayerService.isPlaying()) {
                    mMusicPlayerService.play();
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        Intent svc = new Intent(this, MusicPlayerService.class);
        // mBound takes bindService's result, so a pending bind counts as bound and a pause can
        // still unbind it.
        mBound = bindService(svc, mServiceCon, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unbinds on each pause to match the bind on each resume.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Once onPause has run, mBound is already false and this branch is skipped.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
}

/*
 * Shows three 3-column reward grids: the full catalogue, and the stored user's available and
 * consumed rewards, each filled from a Retrofit call. onCreate runs init first, because every
 * callback sets adapters on the lists that init finds. The user's two grids and catalogue taps
 * only work when the stored-user check passes. A catalogue tap calls assignReward; on success it
 * shows a "-points" banner, blocks touches for five seconds, then reloads the user grids through
 * UserReward. The music service is bound in onResume and released in onPause or onStop, and plays
 * when the music preference is on.
 */
package com.milavel.coronawarriors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Adapter.ConsumedRewardApdater;
import com.milavel.coronawarriors.Adapter.GetAllRewardApdater;
import com.milavel.coronawarriors.Adapter.UserAvaiableRewardApdater;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.AssignReward.AssignRewardsModel;
import com.milavel.coronawarriors.Model.RewardModel.Datum;
import com.milavel.coronawarriors.Model.RewardModel.RewardsModel;
import com.milavel.coronawarriors.Model.UserRewards.Available;
import com.milavel.coronawarriors.Model.UserRewards.Consumed;
import com.milavel.coronawarriors.Model.UserRewards.UserRewardModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardActivity extends AppCompatActivity {
    private LinearLayout progressbar;
    private RecyclerView recyclerView;
    private RecyclerView rewardRecyclerView;
    /**
     * Holds the consumed rewards; it is filled in the same callback as rewardRecyclerView, so both
     * user grids always change together.
     */
    private RecyclerView ConsumedRecyclerView;
    /**
     * Banner that is hidden by default and shown only during the five-second window after a reward
     * is assigned.
     */
    private LinearLayout rewardUnlocked;
    private TextView textViewScoreMinus;
    private MusicPlayerService mMusicPlayerService;
    /**
     * True once bindService has accepted the request; onPause and onStop both check it so
     * unbindService runs at most once per bind.
     */
    private boolean mBound = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        init();
        // User-specific rewards are fetched only when a user is stored; the catalogue below is
        // fetched either way.
        if (new SharedPrefManager(getApplicationContext()).getbooleanUserId()){
            UserReward();
        }
        // Runs after init, since it shows progressbar and later sets recyclerView's adapter.
        getRewardApi();

    }

    private void init() {
        progressbar = findViewById(R.id.progressbar);
        rewardUnlocked = findViewById(R.id.rewardUnlocked);
        textViewScoreMinus = findViewById(R.id.scoreminus);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));

        rewardRecyclerView = findViewById(R.id.recycleruserreward);
        rewardRecyclerView.setHasFixedSize(true);
        rewardRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));

        ConsumedRecyclerView = findViewById(R.id.consumedrecycleruserreward);
        ConsumedRecyclerView.setHasFixedSize(true);
        ConsumedRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));

        // Lets the layout draw behind the status bar while keeping insets stable, so the animated
        // background fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        RelativeLayout relativeLayout = findViewById(R.id.layout);
        // Get the layout's animated background
        AnimationDrawable animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        // Fade duration between frames
        animationDrawable.setEnterFadeDuration(2000);
        // Each frame fades in and out over 2000 ms.
        animationDrawable.setExitFadeDuration(2000);

        // Starts the animation
        animationDrawable.start();

    }

    private void UserReward() {
        // No progress bar is shown for this call, so it can run quietly again as a refresh after
        // assignReward.
        RetrofitInterface api = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
            // The stored numeric user id is sent as a String path or query value.
            api.UserRewardApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId())).enqueue(new Callback<UserRewardModel>() {
                @Override
                public void onResponse(Call<UserRewardModel> call, Response<UserRewardModel> response) {
                    try {
                        // A non-200 code or a false status leaves both grids unchanged and shows
                        // no dialog.
                        if (response.code() == 200) {
                            // Any exception in this block, such as a null body or null data, falls
                            // to the catch and shows the error dialog.
                            UserRewardModel usermodel = response.body();
                            if (usermodel.getStatus()) {
                                // Replacing the adapter rather than updating the old one is what
                                // makes a repeat call act as a full refresh.
                                rewardRecyclerView.setAdapter(new UserAvaiableRewardApdater(getApplicationContext(),usermodel.getData().getAvailable(), new UserAvaiableRewardApdater.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Available available) {
                                        // Tapping an available reward does not use it; it only
                                        // tells the user where it applies.
                                        Toast.makeText(RewardActivity.this,available.getReward().getName()+" can be used while Quiz",Toast.LENGTH_SHORT).show();
                                    }
                                }));
                                ConsumedRecyclerView.setAdapter(new ConsumedRewardApdater(getApplicationContext(),usermodel.getData().getConsumed(), new ConsumedRewardApdater.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Consumed consumed) {
                                        Toast.makeText(RewardActivity.this,consumed.getReward().getName()+" is already Used",Toast.LENGTH_SHORT).show();
                                    }
                                }));

                            }
                        }
                    }catch (Exception e){
                        new ErrorDialog.Builder(RewardActivity.this).build();
                    }

                }

                @Override
                public void onFailure(Call<UserRewardModel> call, Throwable t) {
                    new ErrorDialog.Builder(RewardActivity.this).build();
                }
            });
        
    }

    private void getRewardApi() {
        // Shown before the request and hidden first thing in both callbacks, so it cannot stay on
        // screen after the call ends.
        progressbar.setVisibility(View.VISIBLE);

        RetrofitInterface api = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
            api.GetAllRewardApi().enqueue(new Callback<RewardsModel>() {
            @Override
            public void onResponse(Call<RewardsModel> call, Response<RewardsModel> response) {
                progressbar.setVisibility(View.GONE);
                try{
                    if (response.code()==200){
                        RewardsModel rewardsModel = response.body();
                        // If status is false the catalogue grid stays empty, with no message.
                        if (rewardsModel.getStatus()){
                            recyclerView.setAdapter(new GetAllRewardApdater(getApplicationContext(), rewardsModel.getData(), new GetAllRewardApdater.OnItemClickListener() {
                                @Override
                                public void onItemClick(Datum datum) {
                                    // Guests can browse the catalogue, but their taps do nothing.
                                    if (new SharedPrefManager(getApplicationContext()).getbooleanUserId()){
                                        // The reward's points travel on as a String only to be
                                        // shown in the banner.
                                        assignReward(datum.getId(),datum.getPoints());
                                    }
                                }
                            }));
                        }
                    }
                }catch (Exception e){
                    new ErrorDialog.Builder(RewardActivity.this).build();
                }
            }

            @Override
            public void onFailure(Call<RewardsModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                new ErrorDialog.Builder(RewardActivity.this).build();
            }
        });
    }

    /**
     * Asks the server to give reward id to the stored user; the points deduction itself is not
     * computed here.
     */
    private void assignReward(int id, String points) {
        progressbar.setVisibility(View.VISIBLE);
        RetrofitInterface api = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
            api.AssignRewardApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId()),String.valueOf(id)).enqueue(new Callback<AssignRewardsModel>() {
                @Override
                public void onResponse(Call<AssignRewardsModel> call, Response<AssignRewardsModel> response) {
                    progressbar.setVisibility(View.GONE);
                    try{
                        if (response.code()==200){
                            // A 200 response with a false status hides the progress bar and does
                            // nothing else.
                            if (response.body().getStatus()){
                                rewardUnlocked.setVisibility(View.VISIBLE);
                                // For example, points "50" shows "-50".
                                textViewScoreMinus.setText("-"+points);
                                // Blocks every touch on the window while the banner is up, so no
                                // second reward can be requested during the animation.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // Retrofit delivers Android callbacks on the main thread, so this
                                // Handler posts back to the main looper after 5000 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        rewardUnlocked.setVisibility(View.GONE);
                                        // Reloads the user's grids so the new reward appears under
                                        // available ones.
                                        UserReward();
                                    }
                                },5000);
                            }
                        }
                    }catch (Exception e){
                        new ErrorDialog.Builder(RewardActivity.this).build();
                    }
                }

                @Override
                public void onFailure(Call<AssignRewardsModel> call, Throwable t) {
                    progressbar.setVisibility(View.GONE);
                    new ErrorDialog.Builder(RewardActivity.this).build();
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        // The binding is redone on every resume because onPause always releases it.
        mBound = bindService(intent, mServiceCon, Context.BIND_AUTO_CREATE);
    }
    private ServiceConnection mServiceCon = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            MusicPlayerService.MyServiceBinder myBinder = (MusicPlayerService.MyServiceBinder) binder;
            mMusicPlayerService = myBinder.getService();
            mBound = true;
            // Starts playback only if the stored music preference is on and the service is not
            // already playing, so returning to this screen does not restart the track.
            if (new SharedPrefManager(getApplicationContext()).getMusicState()){
                if (!mMusicPlayerService.isPlaying()){
                    mMusicPlayerService.play();
                }
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            // Called only when the service connection is lost unexpectedly, not after
            // unbindService.
            mBound = false;
        }
    };
    @Override
    protected void onPause() {
        super.onPause();
        // Without this guard, the onStop call after onPause would unbind a connection that is no
        // longer registered, and unbindService throws IllegalArgumentException.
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

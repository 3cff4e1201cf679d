/*
 * Drives the quiz app's home screen: it wires buttons that open the other screens, shows the
 * cached score and reward totals, and refreshes these, the belt thresholds and the user's
 * registration through asynchronous Retrofit calls whose results go into SharedPrefManager and the
 * on-screen text. Background music comes from a bound MusicPlayerService. The connection starts
 * playback when the stored music state is on, and the switch pauses or resumes it and saves the
 * choice. Binding happens in onStart and onResume and is released in onPause, onStop or onDestroy,
 * with mBound guarding against a second unbind. Score and reward lookups run only once a user id
 * is stored; otherwise onStart registers the device under its ANDROID_ID when the registered flag
 * is set.
 */
package com.milavel.coronawarriors;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.skydoves.elasticviews.ElasticButton;
import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.elasticviews.ElasticLayout;
import com.milavel.coronawarriors.Helper.BackgroundAudioService;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.MyIntro;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.BeltsModel.BeltsModel;
import com.milavel.coronawarriors.Model.GetScore.GetscoreModel;
import com.milavel.coronawarriors.Model.UserModel.UserModel;
import com.milavel.coronawarriors.Model.UserRewards.UserRewardModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import in.codeshuffle.typewriterview.TypeWriterView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private ElasticLayout btnRules,rewardScreen,btnLeaderBoard;
    private TextView textViewScources, btnFeedBack;
    private TypeWriterView typeWriterView;
    private ElasticButton btnPlay, btnVideo;
    private SwitchMaterial switchMaterial;
    private ElasticButton btnshare;
  private TextView txtPoints;
  private TextView txtRewards;
    private TextView txtnextBelt;
    private SoundPool soundPool;
    private int sound1;
   private ElasticImageView imageView;
    boolean doubleBackToExitPressedOnce = false;
    private String TAG="MEEE";

    /**
     * Set only from onServiceConnected, and used only while mBound is true, so switch changes made
     * before the connection arrives touch just the saved preference.
     */
    private MusicPlayerService mMusicPlayerService;
    /**
     * Counts tooltip displays in UserReward; it starts at 0 and the check is count <= 1, so the
     * hint appears at most twice per activity instance.
     */
    private int count = 0;
    /**
     * True from a successful connection until the next unbind; each lifecycle exit checks it so
     * unbindService runs once per connection.
     */
    private boolean mBound = false;

    /**
     * Receives the binder from bindService; the cast requires the service to hand back a
     * MyServiceBinder, otherwise it throws ClassCastException.
     */
    private ServiceConnection mServiceCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicPlayerService.MyServiceBinder  myServiceBinder  = (  MusicPlayerService.MyServiceBinder )service;
            mMusicPlayerService = myServiceBinder.getService();
            mBound = true;
            // Playback resumes on each connection only when the saved music state is on, and play
            // is skipped when the service reports it is already playing.
            if(new SharedPrefManager(getApplicationContext()).getMusicState()) {
                if (mMusicPlayerService.isPlaying() == false) {
                    mMusicPlayerService.play();
                }
            }

        }


        // Android calls this when the service's process goes away unexpectedly, not on
        // unbindService; clearing mBound keeps later lifecycle callbacks from unbinding again.
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mBound = false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        // The music preference is forced on at every creation, so an earlier switch-off does not
        // carry over to a new instance.
        new SharedPrefManager(getApplicationContext()).setMusicState(true);

        isServiceRunning(BackgroundAudioService.class);

        // init has to run first because the asignBelts and UserReward callbacks write into
        // txtnextBelt and typeWriterView, which are looked up only there.
        init();

        // The try covers only the synchronous part; the three calls just enqueue requests, so
        // errors raised later inside their responses are not caught here.
        try {
            if(new SharedPrefManager(getApplicationContext()).getbooleanUserId()) {
                setUserScore(new SharedPrefManager(getApplicationContext()).getUserId());

                // to assign belts
                asignBelts();
                UserReward();
            }
        }catch (Exception e){

        }

        // The ANDROID_ID is saved as the unique id that onStart passes to saveUserName when
        // registering; onStart stores it again.
        String m_androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        new SharedPrefManager(getApplicationContext()).setUniqueID(m_androidId);
        Log.d("USERNAME", "onCreate: "+m_androidId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(MainActivity.this, MusicPlayerService.class);
        // Binding here as well as in onStart covers a return after onPause, which unbinds while
        // onStart is not called again.
        bindService(intent, mServiceCon, Context.BIND_AUTO_CREATE);
        try {
            // Score, belts and rewards are refreshed on every return to this screen, so totals
            // changed on other screens appear here.
            if(new SharedPrefManager(getApplicationContext()).getbooleanUserId()) {
                setUserScore(new SharedPrefManager(getApplicationContext()).getUserId());

                // to assign belts
                asignBelts();
                UserReward();
            }
        }catch (Exception e){
        }
    }

    //method to check if the service is running or not
    private boolean isServiceRunning(Class<?> serviceClass) {

        // Walks the running services and compares class names: true on the first match, false when
        // none matches.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    /**
     * Registers the device under UniqueID and UserName; only a 200 response whose status is true
     * counts, and then the returned id becomes the stored user id. Other codes, a false status and
     * network failures leave the user unregistered, so a later onStart can try again.
     */
    private void saveUserName(String UserName,String UniqueID) {

        RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class).UserApi(UniqueID,UserName).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, final Response<UserModel> response) {
                try {
                    if (response.code() == 200) {
                        UserModel userModel = response.body();
                        if (userModel.getStatus()) {
                            new SharedPrefManager(getApplicationContext()).setUserFoundorNot(true);
                            new SharedPrefManager(getApplicationContext()).setUserID(userModel.getData().getId());

                            // setUserScore reads the id stored just above, so points show right
                            // after registration; the thread only enqueues that request.
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        setUserScore(new SharedPrefManager(getApplicationContext()).getUserId());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            };

                            thread.start();
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the total rewards for the stored user id, caches them in SharedPrefManager and shows
     * them in txtReward.
     */
    private void UserReward(){
        txtRewards = findViewById(R.id.txtReward);
        RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class).UserRewardApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId())).enqueue(new Callback<UserRewardModel>() {
            @Override
            public void onResponse(Call<UserRewardModel> call, Response<UserRewardModel> response) {
                try {
                    if(response.code()==200){
                        UserRewardModel userRewardModel = response.body();
                        if(userRewardModel.getStatus()){
                            new SharedPrefManager(getApplicationContext()).setRewardTotal(userRewardModel.getTotalRewards());
                            // The label shows the value read back from the preferences, so it
                            // matches what later screens will read.
                            txtRewards.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getRewardTotal()));

                            // The hint needs zero rewards, a cached score above 50 and count
                            // allowing it: with score 51 and no rewards it appears, with 50 it
                            // does not. The score is the cached one and may predate the
                            // setUserScore reply, since both requests run at the same time.
                            if(Integer.parseInt(txtRewards.getText().toString())==0) {
                                if (new SharedPrefManager(getApplicationContext()).getScoreTotal() > 50) {
                                    if (count<=1) {
                                        ViewTooltip
                                                .on(MainActivity.this, txtRewards)
                                                .autoHide(true, 3000)
                                                .corner(30)
                                                .color(getResources().getColor(R.color.darkgolden))
                                                .position(ViewTooltip.Position.RIGHT)
                                                .text("Go and buy some safety gear to solve tricky question.")
                                                .show();
                                        count++;
                                    }
                                }
                            }

                        }
                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<UserRewardModel> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the user's total points, caches them and shows them in txtpoints. Non-200 codes, a
     * false status and network failures leave both the cache and the label unchanged.
     */
    private void setUserScore(int userID) {
        txtPoints = findViewById(R.id.txtpoints);
        RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class).ScoreApi(String.valueOf(userID)).enqueue(new Callback<GetscoreModel>() {
            @Override
            public void onResponse(Call<GetscoreModel> call, Response<GetscoreModel> response) {
                if(response.code()==200){
                    GetscoreModel getscoreModel = response.body();
                    if(getscoreModel.getStatus()){
                        new SharedPrefManager(getApplicationContext()).setScoreTotal(getscoreModel.getTotalPoints());
                        txtPoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal()));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetscoreModel> call, Throwable t) {

            }
        });
    }

    /**
     * Finds the views, sets the click handlers that start the other screens, and resets the
     * per-quiz values kept in SharedPrefManager.
     */
    private void init() {

        btnVideo = findViewById(R.id.btnvideos);
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), VideoView.class);
                startActivity(intent);
            }
        });

        // Category, quiz score and level restart at 0 and point updates are enabled again each
        // time the home screen is created, so the next quiz begins from its starting state.
        new SharedPrefManager(getApplicationContext()).setcategoryID(0);
        new SharedPrefManager(getApplicationContext()).setQuizScoreTotal(0);
        new SharedPrefManager(getApplicationContext()).setLevelID(0);
        new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(false);
        txtnextBelt = findViewById(R.id.txtnextbelt);
       btnFeedBack = findViewById(R.id.txtbtnFeedback);
       btnFeedBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(Intent.ACTION_SENDTO);
               i.setData(Uri.parse("mailto:feedback@mail.example")); // only email apps should handle this
               startActivity(Intent.createChooser(i, "Send feedback"));
           }
       });
        btnRules = findViewById(R.id.btnRules);
        btnRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyIntro.class);
                startActivity(intent);
            }
        });

        switchMaterial = findViewById(R.id.switchBtn);
        switchMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener reads the button's own state. Turning it off pauses only when bound
                // and playing, but the preference is saved even while unbound, so the next
                // onServiceConnected follows it.
                if(!buttonView.isChecked()){
                    if(mBound) {
                        if (mMusicPlayerService.isPlaying()) {
                            mMusicPlayerService.pause();
                        }
                    }

                    new SharedPrefManager(getApplicationContext()).setMusicState(false);
                }else {
                    if(mBound) {
                        if (mMusicPlayerService.isPlaying() == false) {
                            mMusicPlayerService.play();
                        }
                    }
                    new SharedPrefManager(getApplicationContext()).setMusicState(true);

                }
            }
        });


       textViewScources = findViewById(R.id.txtbtnsources);
       textViewScources.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(), WebView.class);
               startActivity(intent);
           }
       });

        txtPoints = findViewById(R.id.txtpoints);
        txtRewards = findViewById(R.id.txtReward);
        // Cached totals fill the labels at once; the network replies requested in onCreate and
        // onResume replace them later.
        try {
            txtPoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal()));
            txtRewards.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getRewardTotal()));
        } catch (Exception e) {}

        btnshare = findViewById(R.id.btnshare);
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text embeds the cached score total as it is at the moment of the tap.
                String currentsharedata = "Hi, my Highest Score is "+new SharedPrefManager(getApplicationContext()).getScoreTotal()+" PTS, Download the Corona Warrior App form Play Store";

                Intent sendInt = new Intent(Intent.ACTION_SEND);
                sendInt.setType("text/plain");
                sendInt.putExtra(Intent.EXTRA_SUBJECT, "Download The App");
                sendInt.putExtra(Intent.EXTRA_TEXT, currentsharedata);
                startActivity(Intent.createChooser(sendInt, "Download The App"));
            }
        });


        // landing actions
        btnLeaderBoard = findViewById(R.id.btnleaderBoard);
        rewardScreen = findViewById(R.id.rewardScreen);
        // Lets the layout draw behind the status bar while keeping the insets stable as system
        // bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        RelativeLayout relativeLayout = findViewById(R.id.layout);
        btnPlay = findViewById(R.id.elasticPlayBtn);

        // The cast requires the layout background to be an AnimationDrawable; while it cycles,
        // each frame fades in and out over 2000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();

        typeWriterView = findViewById(R.id.typeWriterView);
        // The typewriter is silent here; asignBelts later supplies the rank sentence it animates.
        typeWriterView.setWithMusic(false);
        typeWriterView.setDelay(1000);


        btnLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getApplicationContext(), LeaderBoard.class);
                startActivity(intent);
            }
        });

        rewardScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), RewardActivity.class);
                startActivity(intent);
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Categories.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Downloads the four belt thresholds, stores them, and picks the rank from the cached score
     * total. Each range includes its lower bound and excludes its upper: with white 0, yellow 100,
     * brown 300 and black 600, a score of 250 passes only the yellow test and the label asks for
     * 300 points. A score below the white threshold matches no branch and leaves both texts as
     * they were.
     */
    private void asignBelts() {
        RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class).beltsApi().enqueue(new Callback<BeltsModel>() {
            @Override
            public void onResponse(Call<BeltsModel> call, Response<BeltsModel> response) {
                try {
                    if (response.code() == 200) {
                        BeltsModel beltsModel = response.body();
                        if (beltsModel.getStatus()) {

                        new SharedPrefManager(getApplicationContext()).setBelts(beltsModel.getData().getWhite(), beltsModel.getData().getYellow(), beltsModel.getData().getBrown(), beltsModel.getData().getBlack());

                            // The tests are separate ifs, so if the thresholds are out of order
                            // more than one can match, and the last matching branch decides the
                            // texts.
                            if(new SharedPrefManager(getApplicationContext()).getScoreTotal() >= beltsModel.getData().getWhite() && new SharedPrefManager(getApplicationContext()).getScoreTotal() < beltsModel.getData().getYellow()) {
                                typeWriterView.animateText("You are a WHITE BELT warrior.");
                                // to get new belt means
                                txtnextBelt.setText("Earn "+beltsModel.getData().getYellow()+ " Immunity points to get YELLOW BELT");
                            }
                            if(new SharedPrefManager(getApplicationContext()).getScoreTotal() >= beltsModel.getData().getYellow() && new SharedPrefManager(getApplicationContext()).getScoreTotal() < beltsModel.getData().getBrown()) {
                                typeWriterView.animateText("You are a YELLOW BELT warrior.");

                                // to get new belt means
                                txtnextBelt.setText("Earn "+beltsModel.getData().getBrown()+ " Immunity points to get BROWN BELT");
                            }
                            if(new SharedPrefManager(getApplicationContext()).getScoreTotal() >= beltsModel.getData().getBrown() && new SharedPrefManager(getApplicationContext()).getScoreTotal() < beltsModel.getData().getBlack()) {
                                typeWriterView.animateText("You are a BROWN BELT warrior.");

                                // to get new belt means
                                txtnextBelt.setText("Earn "+beltsModel.getData().getBlack()+ " Immunity points to get BLACK BELT");
                            }
                            // At or above black there is no further belt, so the next-belt hint is
                            // cleared.
                            if(new SharedPrefManager(getApplicationContext()).getScoreTotal() >= beltsModel.getData().getBlack()){
                                typeWriterView.animateText("You are a BLACK BELT warrior.");
                                txtnextBelt.setText("");
                            }
                        }
                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<BeltsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the music service, stores the ANDROID_ID again, and on a worker thread requests belts
     * and then either registers or fetches rewards.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Intent intent = new Intent(MainActivity.this, MusicPlayerService.class);
        bindService(intent, mServiceCon, Context.BIND_AUTO_CREATE);

        String m_androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        new SharedPrefManager(getApplicationContext()).setUniqueID(m_androidId);
        Log.d("USERNAME", "onCreate: "+m_androidId);

          // The thread only enqueues Retrofit calls, which run asynchronously anyway. A new user
          // is registered with the name "blank" only when no id is stored and getRegisteredUsed is
          // true; with an id stored, rewards are fetched instead.
          Thread thread =new Thread(){
            @Override
            public void run() {
                try {
                    // to assign belts
                    asignBelts();
                  if (!new SharedPrefManager(getApplicationContext()).getbooleanUserId()) {
                      if (new SharedPrefManager(getApplicationContext()).getRegisteredUsed()) {
                          saveUserName("blank",new SharedPrefManager(getApplicationContext()).getUniqueId());
                      }
                  } else {
                      UserReward();
                  }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding is skipped when onPause or onStop already did it, since both clear mBound.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the confirmation dialog in open.
        open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The music connection is dropped when the screen leaves the foreground; onResume binds
        // again, and onServiceConnected then restarts playback if the preference is on.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onPause this is normally already unbound; the mBound check keeps unbindService
        // from being called twice for one connection.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }

    /**
     * Shows an exit confirmation: Yes finishes this activity, No only dismisses the dialog, so the
     * back press is otherwise consumed.
     */
    public void open() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialog.setMessage("Are you sure, You want to Exit");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertD = alertDialog.create();
        alertD.show();
    }
}

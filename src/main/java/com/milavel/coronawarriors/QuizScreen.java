/*
 * Runs one timed quiz round. Questions for the stored category and level are fetched, shuffled and
 * shown as a card stack that only the code can swipe, and each card gets its own 30-second
 * countdown. A tapped answer or a timeout updates the stored quiz score, blocks touches for four
 * seconds and then swipes to the next card; swiping the last card opens CongratsScreen. The single
 * countDownTimer field is shared by every path, together with CTtime, progressValue and
 * currentPostion: callers cancel it, rebuild it with countDownTimer(long) and then start it. The
 * rewards dialog pauses the timer and can reveal the current card's answer before the timer
 * resumes.
 */
package com.milavel.coronawarriors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.cat.CountAnimationTextView;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.elasticviews.ElasticLayout;
import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Adapter.CardStackAdapter;
import com.milavel.coronawarriors.Adapter.UserAvaiableRewardApdater;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.AllocateModels.AllocateModel;
import com.milavel.coronawarriors.Model.QuizModel;
import com.milavel.coronawarriors.Model.UserRewards.Available;
import com.milavel.coronawarriors.Model.UserRewards.UserRewardModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the CardStackLayoutManager callbacks. Only onCardAppeared and onCardDisappeared drive
 * the round; the other callbacks just log.
 */
public class QuizScreen extends AppCompatActivity implements CardStackListener {

    private WaveLoadingView mWaveLoadingView;
    private TextView readyfight,pageno,totalpage;
    private CountAnimationTextView scoreadd,scoreminus;
    private Animation animBlink,fade_in,zoom_in;
    private RelativeLayout rightScreen,wrongscreen;
    private TextView txtscrore,readyNewQues,txtpoints,rewardPoints;
    private LottieAnimationView lottieAnimationView_ninja;
    private ElasticLayout btnreward;
    private LinearLayout progressbar,layoutPoints;
    private CountDownTimer countDownTimer;
    private CardStackAdapter adapter;
    /**
     * Replaced by the response body once questions load, then shuffled. The adapter shows this
     * same list, so a card's position is its index here, which asignReward relies on.
     */
    List<QuizModel> list = new ArrayList<>();
    /**
     * Question count saved at load time; used for the "/ n" label and to detect that the last card
     * has gone.
     */
    private int listSize=0;
    private AnimationDrawable animationDrawable;
    /**
     * mp is the looping tick, recreated for every card; wintone and losetone are released before
     * each re-create, so each holds at most one live player.
     */
    private MediaPlayer mp,wintone,losetone;
    private CardStackView cardStackView;
    private CardStackLayoutManager manager;
    /**
     * Wave fill level: reset to 100 for each card and lowered by 3 on every timer tick.
     */
    private int progressValue=100;
    /**
     * Remaining milliseconds as of the last tick. Restarts after the rewards dialog, a pause or a
     * reward reveal continue from this value, and every new card resets it to 30000.
     */
    private long CTtime=30000;
    /**
     * Adapter position of the card on screen, set in onCardAppeared and used to look up the answer
     * to reveal.
     */
    private int currentPostion=0;
    /**
     * Set when the question timer stopped because the screen left the foreground. onResume then
     * starts it again from CTtime.
     */
    private boolean timerHeld=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_screen);
        initViews();
    }

    /**
     * Wires the views and loads the question request, then only builds the timer. It starts in
     * onCardAppeared once cards exist, but building it here means the cancel() calls elsewhere
     * never see a null field.
     */
    private void initViews() {

        rewardPoints = findViewById(R.id.txtrewardPoints);
        // The label holds the stored reward count as plain digits; the 15-second tooltip check
        // parses it with Integer.parseInt.
        rewardPoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getRewardTotal()));

        btnreward = findViewById(R.id.elasticRewardBtn);
        btnreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog();
            }
        });

        progressbar = findViewById(R.id.progressbar);

        rightScreen = findViewById(R.id.rightscreen);
        txtscrore = findViewById(R.id.score);
        scoreadd = findViewById(R.id.scoreadd);
        scoreminus = findViewById(R.id.scoreminus);
        lottieAnimationView_ninja = findViewById(R.id.lottie_ninja);
        readyfight = findViewById(R.id.txtready);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        pageno = findViewById(R.id.pageno);
        totalpage = findViewById(R.id.totalpage);
        wrongscreen = findViewById(R.id.wrongscreen);
        layoutPoints = findViewById(R.id.pointsAnimLayoutLinear);
        readyNewQues = findViewById(R.id.txtready1);
        txtpoints = findViewById(R.id.textpoints);

        // Until questions arrive this shows the per-question points; a successful load replaces it
        // with the combined score total.
        txtpoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getPointsPerQuestion()));


        initTimer();

        soundPlay();

        pageAnimation();

        cardSetup();


        Log.d("DIALOGCALL", "initViews: "+CTtime);
        countDownTimer(CTtime);

    }

    /**
     * Handles a correct tap: it credits points, shows the win screen, stops the timer and sound,
     * and locks input until the delayed swipe moves to the next card.
     */
    private void rightAnswer() {

        // Adds the per-question points to the stored quiz total, e.g. a total of 40 with 10 points
        // per question becomes 50.
        new SharedPrefManager(getApplicationContext()).setQuizScoreTotal(  new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()+new SharedPrefManager(getApplicationContext()).getPointsPerQuestion());

        // Shows the stored score total plus the quiz total, e.g. 120 + 50 = 170.
        txtpoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal()+new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()));

        // The same sum is counted up from 0 over 2000 ms.
        scoreadd.setAnimationDuration(2000).countAnimation(0, new SharedPrefManager(getApplicationContext()).getScoreTotal()+new SharedPrefManager(getApplicationContext()).getQuizScoreTotal());

        rightScreen.setVisibility(View.VISIBLE);

        // The runnable runs later on the main thread, after the touch lock below is set. It lifts
        // the lock, swipes the card (which fires onCardDisappeared and then onCardAppeared for the
        // next one) and hides the win screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                cardStackView.swipe();
                rightScreen.setVisibility(View.GONE);
            }
        }, 4000);

        // Only stopped here; the next card's soundPlay releases it and creates a new tick player.
        mp.stop();

        //sound play
        if (wintone != null) wintone.release();
        wintone = MediaPlayer.create(getApplicationContext(), R.raw.pricewon);
        wintone.start();

        scoreadd.startAnimation(animBlink);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutPoints.setElevation(50);
        }


        readyNewQues.startAnimation(animBlink);

        vibrate();

        mWaveLoadingView.cancelAnimation();
        mWaveLoadingView.endAnimation();

        // Cancelled so the countdown's onFinish cannot also run wrongAnsScreen for this card.
        countDownTimer.cancel();

        // Blocks all touches for the four-second pause, so no second answer or reward tap reaches
        // the current card.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


    }

    /**
     * Builds a new timer into the field but does not start it. Rebuilding is what makes a restart
     * use MiliSeconds: calling start() again on an old CountDownTimer runs its original full
     * length.
     */
    private void countDownTimer(long MiliSeconds) {
        // The wave shows full until the first tick, which sets it from the progressValue field, so
        // after a restart it drops back to the saved level.
        mWaveLoadingView.setProgressValue(100);

        countDownTimer = new CountDownTimer(MiliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Away from the foreground the question waits: the timer stops at its next tick,
                // before CTtime changes, and onResume starts it again.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    cancel();
                    timerHeld = true;
                    return;
                }
                mWaveLoadingView.setCenterTitle(String.valueOf(millisUntilFinished / 1000));
                // Saved before anything else can cancel the timer, so a later restart resumes from
                // the last displayed second.
                CTtime = millisUntilFinished;
                Log.d("TIMME", "onTick: " + String.valueOf(millisUntilFinished / 1000));
                // At one tick per second, a full 30-second run lowers the wave by about 90 from
                // 100.
                progressValue = progressValue - 3;
                mWaveLoadingView.setProgressValue(progressValue);
                // Integer division gives 15 for anything from 15000 to 15999 ms, so with one tick
                // per second the tooltip normally shows once per card.
                if ((millisUntilFinished / 1000)==15) {
                    // The tooltip is skipped when the reward label reads 0.
                    if (!(Integer.parseInt(rewardPoints.getText().toString())==0)){
                        ViewTooltip.on(QuizScreen.this, btnreward)
                                .autoHide(true, 2000)
                                .corner(30)
                                .color(getResources().getColor(R.color.darkgolden))
                                .position(ViewTooltip.Position.BOTTOM)
                                .text("Use your Rewards to get the right answer.")
                                .show();
                    }

                }

            }

            @Override
            public void onFinish() {
                // A timeout in the background is deferred. onResume restarts from CTtime, the last
                // tick's value, so the wrong-answer screen only appears once the screen is back in
                // front.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    timerHeld = true;
                    return;
                }

                // Running out of time counts as a wrong answer.
                wrongAnsScreen();
            }
        };
    }


    /**
     * Used both for a wrong tap and for a timeout. It has the same four-second lock and delayed
     * swipe as rightAnswer; onCardAppeared hides wrongscreen again for the next card.
     */
    private void wrongAnsScreen() {

        scoreminus.startAnimation(animBlink);
        scoreminus.setText("-10");
        // Ten points are taken only when the quiz total is at least 10: 25 becomes 15, while 7
        // stays 7. The "-10" label shows either way.
        if (new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()>=10) {
            new SharedPrefManager(getApplicationContext()).setQuizScoreTotal(new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() - 10);
            txtpoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()));
        }


        readyfight.startAnimation(animBlink);
        // Lifts the touch lock and swipes after four seconds, which leads to onCardDisappeared and
        // the next card.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                cardStackView.swipe();


            }
        }, 4000);


        //sound play
        mp.stop();
        // The previous lose tone is released so only one such player exists.
        if (losetone != null) losetone.release();
        losetone = MediaPlayer.create(getApplicationContext(), R.raw.losesound);
        losetone.start();


        mWaveLoadingView.cancelAnimation();
        mWaveLoadingView.endAnimation();
        wrongscreen.setVisibility(View.VISIBLE);
        // Cancelled so a wrong tap cannot be followed by a timeout call for the same card.
        countDownTimer.cancel();

        vibrate();

        // Locks input until the delayed swipe above has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    /**
     * Loads the user's available rewards. The dialog is shown only on status true with at least
     * one available reward. Otherwise no reward dialog appears and the question timer keeps
     * running.
     */
    private void rewardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizScreen.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.reward_layout_quiz, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so it closes only through the close button or the reward
        // flow, and each of those restarts the timer.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerviewquizreward);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // This is the activity's loading overlay. The question timer keeps running while the
        // rewards request is in flight.
        progressbar.setVisibility(View.VISIBLE);
        RetrofitInterface retrofitInterface = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);

        ElasticImageView imgclose = dialogView.findViewById(R.id.closebtn);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing resumes the question from CTtime, the time left when the dialog opened,
                // with a rebuilt timer rather than a full 30 seconds.
                alertDialog.dismiss();
                Log.d("DIALOGCALL", "onFinish: "+CTtime);
                countDownTimer.cancel();
                countDownTimer(CTtime);
                countDownTimer.start();
                recyclerView.setVisibility(View.GONE);
                mWaveLoadingView.startAnimation();
                mWaveLoadingView.resumeAnimation();
            }
        });


        // Rewards are requested for the user id stored in preferences.
        retrofitInterface.UserRewardApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId())).enqueue(new Callback<UserRewardModel>() {
            @Override
            public void onResponse(Call<UserRewardModel> call, Response<UserRewardModel> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        UserRewardModel dataTT = response.body();

                        if (dataTT.getStatus() == true) {

                            if (dataTT.getData().getAvailable().size() != 0) {

                                // The stored reward count is overwritten with the server's total.
                                new SharedPrefManager(getApplicationContext()).setRewardTotal(dataTT.getTotalRewards());

                                UserAvaiableRewardApdater userAvaiableRewardApdater = new UserAvaiableRewardApdater(getApplicationContext(), dataTT.getData().getAvailable(), new UserAvaiableRewardApdater.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Available item) {
                                        asignReward(item.getId(),alertDialog,dialogView,recyclerView);
                                    }
                                });

                                recyclerView.setAdapter(userAvaiableRewardApdater);

                                // The timer is paused only now, right before the dialog shows, and
                                // CTtime keeps the remaining time for the restart.
                                countDownTimer.cancel();
                                mWaveLoadingView.pauseAnimation();
                                alertDialog.show();
                            }
                        }

                    }
                } catch (Exception ex) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UserRewardModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                // A network failure shows the shared error dialog and leaves the timer running.
                new ErrorDialog.Builder(QuizScreen.this).build();
            }


        });


    }

    /**
     * Styles the circular countdown wave; the wave animation itself is started per card in
     * onCardAppeared.
     */
    private void initTimer() {
        mWaveLoadingView = findViewById(R.id.waveLoadingView);
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        mWaveLoadingView.setCenterTitleColor(Color.WHITE);
        mWaveLoadingView.setCenterTitleSize(45);
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.golden));
        mWaveLoadingView.setAnimDuration(3000);
    }

    /**
     * Creates a fresh looping tick player. It is called again for every card, because the previous
     * player is left stopped after each answer; that one is released here.
     */
    private void soundPlay() {

        if (mp != null) mp.release();
        //sound create
        mp = MediaPlayer.create(getApplicationContext(), R.raw.tick);

        //loop the sound
        mp.setLooping(true);
    }

    /**
     * Lets content draw under the system bars and prepares the animated background. The layout's
     * background must be an AnimationDrawable or the cast throws; it is started in onCardAppeared.
     */
    private void pageAnimation() {

        View decorView = getWindow().getDecorView();

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        RelativeLayout relativeLayout = findViewById(R.id.layout);
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);


    }


    /**
     * Configures the manager before the request is sent, because a successful response attaches it
     * to the card view.
     */
    private void cardSetup() {

        manager = new CardStackLayoutManager(getApplicationContext(), this);
        manager.setStackFrom(StackFrom.Top);
        manager.setVisibleCount(3);
        manager.setTranslationInterval(8.0f);
        manager.setScaleInterval(0.95f);
        manager.setSwipeThreshold(0.3f);
        manager.setMaxDegree(20.0f);
        // With dragging off in both directions, cards leave only through the cardStackView.swipe()
        // calls after an answer.
        manager.setCanScrollHorizontal(false);
        manager.setCanScrollVertical(false);

        getQuestionApi();



    }

    /**
     * Questions are requested for the stored category and level ids.
     */
    private void getQuestionApi() {
        progressbar.setVisibility(View.VISIBLE);
        RetrofitInterface retrofitInterface = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
        retrofitInterface.questionApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getCategoryId()), String.valueOf(new SharedPrefManager(getApplicationContext()).getLevelId())).enqueue(new Callback<List<QuizModel>>() {
            @Override
            public void onResponse(Call<List<QuizModel>> call, Response<List<QuizModel>> response) {
                progressbar.setVisibility(View.GONE);

                try {

                    // A non-200 reply shows the error dialog. An exception, such as a null body,
                    // is caught and shows the same dialog.
                    if (response.code() == 200) {

                        list = response.body();

                        // An empty list shows a toast and closes the screen.
                        if (list.size()!= 0) {

                            listSize = list.size();

                            // The order changes on every visit; positions refer to this shuffled
                            // order.
                            Collections.shuffle(list);

                            // Each answer tap reports whether it was right, which picks the win or
                            // lose flow.
                            adapter = new CardStackAdapter(getApplicationContext(), list, new CardStackAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(QuizModel item, boolean rightAns) {
                                    if (rightAns){
                                        rightAnswer();
                                    }
                                    else {
                                        wrongAnsScreen();
                                    }
                                }
                            });
                            Log.d("PPPP", "onResponse: "+String.valueOf(new SharedPrefManager(getApplicationContext()).getPointsPerQuestion()));

                            txtpoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal()+new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()));
                            // The card view is bound only here, so the delayed swipes and answers
                            // depend on a successful load.
                            cardStackView = findViewById(R.id.card_stack_view);
                            cardStackView.setLayoutManager(manager);
                            cardStackView.setAdapter(adapter);
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Quiz is not available currently!",Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    } else {
                        new ErrorDialog.Builder(QuizScreen.this).build();
                    }
                } catch (Exception ex) {

                    new ErrorDialog.Builder(QuizScreen.this).build();

                }

            }

            @Override
            public void onFailure(Call<List<QuizModel>> call, Throwable t) {
                progressbar.setVisibility(View.GONE);


                new ErrorDialog.Builder(QuizScreen.this).build();
            }
        });
    }

    @SuppressLint("ServiceCast")
    private void vibrate() {

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Android O and later take a 500 ms one-shot effect; older versions get a plain 1000 ms
        // vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(1000);
        }


    }

    /**
     * Only the tick sound stops here. The timer notices the pause on its next tick and holds
     * itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //sound stop
        mp.stop();

    }

    /**
     * On first launch timerHeld is false, so nothing happens and the first card starts the timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A held timer is rebuilt from CTtime, e.g. held at 12 seconds left, it restarts with 12
        // seconds.
        if (timerHeld) {
            timerHeld = false;
            countDownTimer.cancel();
            countDownTimer(CTtime);
            countDownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mp.stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.stop();

    }

    /**
     * Logging only; dragging is disabled in cardSetup.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {

        Log.d("SWIPP", "onCardDragging: TRUE");

    }

    @Override
    public void onCardSwiped(Direction direction) {
        Log.d("SWIPP", "onCardSwiped: True");

    }

    @Override
    public void onCardRewound() {
        Log.d("SWIPP", "onCardRewound: ");

    }

    @Override
    public void onCardCanceled() {
        Log.d("SWIPP", "onCardCanceled: ");

    }

    /**
     * Runs for every new top card. It resets the per-card timer, the wave, the background and the
     * tick sound.
     */
    @Override
    public void onCardAppeared(View view, int position) {

        Log.d("DIALOGCALL", "onCardAppeared: DIALOGCALL");

        currentPostion=position;

        totalpage.startAnimation(fade_in);
        pageno.startAnimation(fade_in);
        wrongscreen.setVisibility(View.GONE);

        // Shows e.g. "3" and "/ 10" for the third card of ten.
        totalpage.setText("/ " + listSize);
        pageno.setText(String.valueOf(position + 1));

        // Each card gets a full 30 seconds and a full wave, whatever the previous card left
        // behind.
        countDownTimer.cancel();
        progressValue = 100;
        CTtime=30000;

        // Cancel, rebuild, start: the only order that runs the timer with the fresh 30000.
        countDownTimer.cancel();
        countDownTimer(CTtime);
        countDownTimer.start();
        mWaveLoadingView.startAnimation();

        animationDrawable.start();

        // Creates a new tick player, releasing the one stopped by the last answer, then starts it.
        soundPlay();

        mp.start();

    }

    /**
     * Spends one reward to reveal the current answer. The local progressbar is the dialog's own
     * and shadows the activity field.
     */
    private void asignReward(int rewardid,AlertDialog alert,View dialogView, RecyclerView recyclerview) {

        TextView correctAnsHead = dialogView.findViewById(R.id.txtcorrectHeading);
        TextView correctANS = dialogView.findViewById(R.id.txtcorrectANS);
        TextView correctQuizResume = dialogView.findViewById(R.id.txtcorrectQuizResume);
        LinearLayout progressbar = dialogView.findViewById(R.id.progressbar);


        progressbar.setVisibility(View.VISIBLE);

        RetrofitInterface retrofitInterface = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
        // Allocates the tapped reward by its id.
        retrofitInterface.AllocateApi(String.valueOf(rewardid)).enqueue(new Callback<AllocateModel>() {
            @Override
            public void onResponse(Call<AllocateModel> call, Response<AllocateModel> response) {
                progressbar.setVisibility(View.GONE);

                try {

                    if (response.code()==200){
                        // When the status is false nothing happens: the dialog stays open with its
                        // list, and the close button remains the way out.
                        if (response.body().getStatus()){

                            // one reward is used per allocation
                            new SharedPrefManager(getApplicationContext()).setRewardTotal(new SharedPrefManager(getApplicationContext()).getRewardTotal()-1);
                            rewardPoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getRewardTotal()));

                            // Seven-second reveal: each tick shows the answer of
                            // list[currentPostion] and the seconds left, e.g. "Quiz will resume in
                            // 6 sec...".
                            CountDownTimer countDownTimerAls = new CountDownTimer(7000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    recyclerview.setVisibility(View.GONE);
                                    correctAnsHead.setVisibility(View.VISIBLE);
                                    correctANS.setVisibility(View.VISIBLE);
                                    correctANS.setText(list.get(currentPostion).getAnswer());
                                    correctQuizResume.setVisibility(View.VISIBLE);
                                    correctQuizResume.setText("Quiz will resume in "+String.valueOf(millisUntilFinished/1000)+" sec...");

                                }

                                @Override
                                public void onFinish() {
                                    // Closes the dialog and resumes the question from CTtime,
                                    // which still holds the time left when the dialog opened.
                                    alert.dismiss();
                                    Log.d("DIALOGCALL", "onFinish: "+CTtime);
                                    countDownTimer.cancel();
                                    countDownTimer(CTtime);
                                    countDownTimer.start();
                                    recyclerview.setVisibility(View.GONE);
                                    mWaveLoadingView.startAnimation();
                                    correctAnsHead.setVisibility(View.GONE);
                                    correctANS.setVisibility(View.GONE);
                                    correctQuizResume.setVisibility(View.GONE);

                                }
                            }.start();

                        }

                    }
                    else {
                        // A non-200 reply closes the dialog and resumes the timer without
                        // revealing anything.
                        alert.dismiss();
                        countDownTimer.cancel();
                        countDownTimer(CTtime);
                        countDownTimer.start();
                        mWaveLoadingView.startAnimation();
                        mWaveLoadingView.resumeAnimation();
                        correctAnsHead.setVisibility(View.GONE);
                        correctANS.setVisibility(View.GONE);
                        correctQuizResume.setVisibility(View.GONE);
                    }

                }
                catch (Exception ex){
                    // Any exception, such as a null body, takes the same close-and-resume path.
                    alert.dismiss();
                    countDownTimer.cancel();
                    countDownTimer(CTtime);
                    countDownTimer.start();
                    mWaveLoadingView.startAnimation();
                    mWaveLoadingView.resumeAnimation();
                    correctAnsHead.setVisibility(View.GONE);
                    correctANS.setVisibility(View.GONE);
                    correctQuizResume.setVisibility(View.GONE);
                }

            }

            // Only the dialog's spinner is hidden; the dialog and the paused timer stay until the
            // close button is used.
            @Override
            public void onFailure(Call<AllocateModel> call, Throwable t) {
                progressbar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Finishing happens when the last card leaves, e.g. with 10 questions at position 9, and opens
     * CongratsScreen.
     */
    @Override
    public void onCardDisappeared(View view, int position) {

        if ((position + 1)==listSize){
            Intent i = new Intent(getApplicationContext(), CongratsScreen.class);
            startActivity(i);
            finish();
        }

    }
    /**
     * Asks before leaving. Yes stops the timer, the wave and the tick before finishing; No only
     * dismisses the prompt, and the timer keeps running.
     */
    public void open(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        builder.setMessage("Are you sure, You want to Exit");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                countDownTimer.cancel();
                mWaveLoadingView.cancelAnimation();
                mp.stop();
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Back always goes through the exit prompt instead of closing at once.
     */
    @Override
    public void onBackPressed() {
       open();
    }


}

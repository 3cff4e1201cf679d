/*
 * Shows the points earned after a quiz, tells how many more are needed for the next belt, and
 * sends the quiz score to the server before returning to MainActivity. Totals, belt thresholds,
 * the user id and flags all come from SharedPrefManager. A user the server does not yet know first
 * types a name; saveUserName registers it, stores the returned id and then takes the same step as
 * the home button: updateUserScore when the DontUpdatePoint flag is clear, or a plain return to
 * MainActivity after clearing it. A successful score upload zeroes the stored quiz score, category
 * and level. While the screen is in front it binds MusicPlayerService and starts the music if the
 * stored music state is on.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.skydoves.elasticviews.ElasticButton;
import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.UpdateScore.UpdatescoreModel;
import com.milavel.coronawarriors.Model.UserModel.UserModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CongratsScreen extends AppCompatActivity {


    private TextView textPoints, txtNextBelt;
    private ElasticButton btnhome;
    private EditText editText;
    private LinearLayout progressbar, userForm;
    private ElasticButton elasticButtonsubmit;
    /**
     * Null until onServiceConnected delivers the binder.
     */
    private MusicPlayerService mMusicPlayerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats_screen);

        init();

        // Any exception while reading preferences or building the text is swallowed, so the belt
        // hint is left as it is and onCreate still reaches userRedirect.
        try {

            if (!new SharedPrefManager(getApplicationContext()).getDontUpdatePoint()) {
                // When the stored yellow threshold is 0, the hint is not made visible and no text
                // is set.
                if (new SharedPrefManager(getApplicationContext()).getyellowBelt() != 0) {

                    txtNextBelt.setVisibility(View.VISIBLE);

                    // The total is scoreTotal plus quizScoreTotal. The four checks run one after
                    // another, each on a half-open range from one threshold up to the next, so
                    // with ascending thresholds at most one of them matches. A total below the
                    // white threshold matches none, and the hint keeps its existing text.
                    if (new SharedPrefManager(getApplicationContext()).getScoreTotal()
                            + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() >=
                            new SharedPrefManager(getApplicationContext()).getWhiteBelt() &&
                            new SharedPrefManager(getApplicationContext()).getScoreTotal()
                                    + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()
                                    < new SharedPrefManager(getApplicationContext()).getyellowBelt()) {

                        txtNextBelt.setText("Earn " + (new SharedPrefManager(getApplicationContext()).getyellowBelt()
                                - (new SharedPrefManager(getApplicationContext()).getScoreTotal() +
                                new SharedPrefManager(getApplicationContext()).getQuizScoreTotal())) + " Immunity points to get YELLOW BELT");
                    }

                    if (new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() >=
                            new SharedPrefManager(getApplicationContext()).getyellowBelt() &&
                            new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() <
                                    new SharedPrefManager(getApplicationContext()).getbrownBelt()) {
                        // Example: with yellow 100, brown 300, black 600 and a total of 250, only
                        // this check matches, giving 300 - 250 = 50 and the text "Earn 50 Immunity
                        // points to get BROWN BELT".
                        txtNextBelt.setText("Earn " + (new SharedPrefManager(getApplicationContext()).getbrownBelt()
                                - (new SharedPrefManager(getApplicationContext()).getScoreTotal() +
                                new SharedPrefManager(getApplicationContext()).getQuizScoreTotal())) + " Immunity points to get BROWN BELT");
                    }


                    if (new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() >=
                            new SharedPrefManager(getApplicationContext()).getbrownBelt() &&
                            new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() <
                                    new SharedPrefManager(getApplicationContext()).getblackBelt()) {

                        txtNextBelt.setText("Earn " + (new SharedPrefManager(getApplicationContext()).getblackBelt()
                                - (new SharedPrefManager(getApplicationContext()).getScoreTotal() +
                                new SharedPrefManager(getApplicationContext()).getQuizScoreTotal())) + " Immunity points to get BLACK BELT");

                    }
                    // Has no upper bound, so any total at or above the black threshold ends here.
                    if (new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal() >=
                            new SharedPrefManager(getApplicationContext()).getblackBelt()) {

                        txtNextBelt.setText("You are a BLACK BELT warrior");

                    }

                }
            }
        } catch (Exception e) {

        }

        // Runs whether or not the hint was computed, because the buttons are wired there.
        userRedirect();
    }

    /**
     * Picks the flow from the stored userFoundorNot flag: a known user gets only the home button,
     * and an unknown one gets the name form, whose submit starts registration.
     */
    private void userRedirect() {

        if (new SharedPrefManager(getApplicationContext()).getUserFoundorNot()){

            userForm.setVisibility(View.GONE);
            btnhome.setVisibility(View.VISIBLE);

            btnhome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When DontUpdatePoint is set, no score is sent. The flag is cleared so that a
                    // later visit to this screen takes the upload path, and the screen returns to
                    // MainActivity.
                    if (!new SharedPrefManager(getApplicationContext()).getDontUpdatePoint()) {
                        updateUserScore();

                    } else {
                        new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(false);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    // Disabled after either branch to stop repeated taps. updateUserScore's
                    // callbacks enable it again, so a failed upload can be retried.
                    btnhome.setEnabled(false);


                }
            });
        } else {

            elasticButtonsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A blank or whitespace-only name is ignored and the button stays enabled.
                    if (!editText.getText().toString().trim().isEmpty()){

                        saveUserName(editText.getText().toString().trim(),new SharedPrefManager(getApplicationContext()).getUniqueId());
                        // Guards against a second registration while this one and the score
                        // upload after it run. Their replies turn the button back on.
                        elasticButtonsubmit.setEnabled(false);

                    }
                }
            });
        }
    }

    /**
     * Registers the name with the server under the stored unique id and, on success, goes on to
     * the score step just as the home button does. Only a 200 reply with a true status changes
     * stored state; any other reply only hides the spinner and re-enables submit.
     */
    private void saveUserName(String username, String uid) {

        progressbar.setVisibility(View.VISIBLE);

        RetrofitClass
                .getClient(getApplicationContext())
                .create(RetrofitInterface.class)
                .UserApi(uid, username)
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {

                        progressbar.setVisibility(View.GONE);
                        // Enabled before the reply is examined. If updateUserScore follows, it
                        // disables the button again at once.
                        elasticButtonsubmit.setEnabled(true);


                        try {
                            // A null body makes the status check throw, and the catch turns that
                            // into the error dialog.
                            if (response.code() == 200) {

                                UserModel userModel = response.body();

                                if (userModel.getStatus()) {

                                    // Marking the user as found makes a later visit show the home
                                    // button instead of the name form.
                                    new SharedPrefManager(getApplicationContext()).setUserFoundorNot(true);
                                    new SharedPrefManager(getApplicationContext()).setUserRegster(true);
                                    new SharedPrefManager(getApplicationContext()).setUserID(userModel.getData().getId());

                                    if (!new SharedPrefManager(getApplicationContext()).getDontUpdatePoint()) {
                                        updateUserScore();

                                    } else{
                                        new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(false);
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }
                            }

                        } catch (Exception e) {


                            new ErrorDialog.Builder(CongratsScreen.this).build();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {

                        progressbar.setVisibility(View.GONE);
                        elasticButtonsubmit.setEnabled(true);
                        // Network or conversion failures show the error dialog. The typed name is
                        // kept, so submit can simply be pressed again.
                        new ErrorDialog.Builder(CongratsScreen.this).build();

                    }
                });

    }

    /**
     * Uploads the current quiz score together with the stored user, category and level ids, all
     * sent as strings. Success zeroes the three quiz values and leaves for MainActivity; any other
     * outcome leaves them stored, so a retry sends the same values.
     */
    private void updateUserScore() {

        progressbar.setVisibility(View.VISIBLE);
        // Disabled here as well because this call can come from the registration path, where
        // submit was re-enabled just before.
        elasticButtonsubmit.setEnabled(false);

        RetrofitClass
                .getClient(getApplicationContext())
                .create(RetrofitInterface.class)
                .UpdateScoreApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId()),
                        String.valueOf(new SharedPrefManager(getApplicationContext()).getCategoryId()),
                        String.valueOf(new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()),
                        String.valueOf(new SharedPrefManager(getApplicationContext()).getLevelId()))
                .enqueue(new Callback<UpdatescoreModel>() {
                    @Override
                    public void onResponse(Call<UpdatescoreModel> call, Response<UpdatescoreModel> response) {


                        progressbar.setVisibility(View.GONE);
                        // Both buttons are enabled on every reply, whichever one started the
                        // upload.
                        btnhome.setEnabled(true);
                        elasticButtonsubmit.setEnabled(true);


                        try {
                            if (response.code() == 200) {

                                UpdatescoreModel updatescoreModel = response.body();

                                if (updatescoreModel.getStatus()) {

                                    // Zeroing the quiz score and ids only after a confirmed upload
                                    // keeps the same score from being sent twice.
                                    new SharedPrefManager(getApplicationContext()).setcategoryID(0);
                                    new SharedPrefManager(getApplicationContext()).setQuizScoreTotal(0);
                                    new SharedPrefManager(getApplicationContext()).setLevelID(0);
                                    new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(false);
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {

                            // A parse failure shows no dialog. The buttons are already enabled, so
                            // the user can retry.
                            progressbar.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onFailure(Call<UpdatescoreModel> call, Throwable t) {

                        // Unlike registration, a failed upload shows no dialog; it only re-enables
                        // the buttons.
                        progressbar.setVisibility(View.GONE);
                        btnhome.setEnabled(true);
                        elasticButtonsubmit.setEnabled(true);

                    }
                });

    }

    /**
     * Finds the views, shows the combined total, switches to a full-screen layout and starts the
     * animated background.
     */
    private void init() {

        txtNextBelt = findViewById(R.id.txtNextBelt);
        textPoints = findViewById(R.id.textpoints);
        btnhome = findViewById(R.id.btnHome);
        editText = findViewById(R.id.geteditTextName);
        progressbar = findViewById(R.id.progressbar);
        userForm = findViewById(R.id.userForm);
        elasticButtonsubmit = findViewById(R.id.btnSubmit);

        try {
            // The points shown are scoreTotal plus quizScoreTotal, so a stored 210 plus a quiz
            // score of 40 shows 250. If reading fails, the layout's own text stays.
            textPoints.setText(String.valueOf(new SharedPrefManager(getApplicationContext()).getScoreTotal() + new SharedPrefManager(getApplicationContext()).getQuizScoreTotal()));

        } catch (Exception e) {

        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        RelativeLayout layout = findViewById(R.id.layout);
        // The cast requires the layout's background to be an AnimationDrawable, or it throws. The
        // 2000 ms fades blend each frame into the next.
        AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();
    }


    /**
     * True between bindService and an unbind, so onPause and onStop unbind at most once.
     */
    private boolean mBound = false;
    /**
     * The cast expects the IBinder to be MusicPlayerService's own MyServiceBinder.
     */
    private ServiceConnection mServiceCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            MusicPlayerService.MyServiceBinder binder = (MusicPlayerService.MyServiceBinder) service;
            mMusicPlayerService = binder.getService();
            mBound = true;

            // play is called only when the stored music state is on and the service is not already
            // playing, so rebinding on each resume never calls play on a running player.
            if (new SharedPrefManager(getApplicationContext()).getMusicState()) {

                if (!mMusicPlayerService.isPlaying()) {
                    mMusicPlayerService.play();
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing mBound here stops onPause and onStop from unbinding a connection that is
            // gone.
            mBound = false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        Intent svc = new Intent(this, MusicPlayerService.class);
        // bindService returns whether the bind request was accepted. mBound is therefore true
        // before onServiceConnected runs, so a pause can still unbind a pending connection.
        mBound = bindService(svc, mServiceCon, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unbinding on every pause pairs with binding on every resume, so the screen holds at most
        // one binding at a time.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Once onPause has unbound, mBound is false here and nothing happens.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
}

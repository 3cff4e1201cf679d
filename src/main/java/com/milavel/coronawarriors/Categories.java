/*
 * Activity that loads quiz categories from the server into a two-column grid and, when one is
 * tapped, opens a dialog for choosing easy, medium or hard. onCreate starts the animated
 * background and the categories request. That request's callback builds the adapter, whose click
 * handler stores the category id in SharedPrefManager and calls lockLevel. lockLevel asks the
 * server for the user's level in that category and gives each difficulty button a listener that
 * either starts QuizScreen with a stored level id or shows a toast. Background music comes from
 * MusicPlayerService, bound in onResume and unbound in onPause or onStop, with mBound shared
 * between those callbacks and the connection.
 */
package com.milavel.coronawarriors;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticCardView;
import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Adapter.CategoryGridApdater;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.CategoriesModels.CategoriesModel;
import com.milavel.coronawarriors.Model.CategoriesModels.Datum;
import com.milavel.coronawarriors.Model.LevelModel.GetLevelModel;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Categories extends AppCompatActivity {
    /**
     * Grid of categories; it gets its adapter only after a successful categories response.
     */
    private RecyclerView recyclerView;
    /**
     * Created in the categories callback from the server list with its first item removed.
     */
    private CategoryGridApdater adapter;
    /**
     * Loading overlay shown while the categories request is in flight; each outcome of that
     * request hides it again.
     */
    private LinearLayout progressbar;
    private Animation animBlink;
    /**
     * Set from the binder in onServiceConnected and null until the first connection arrives.
     */
    private MusicPlayerService mMusicPlayerService;
    /**
     * True from bindService until the next unbind, so the unbind calls in onPause and onStop run
     * at most once per binding.
     */
    private boolean mBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        progressbar = findViewById(R.id.progressbar);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        /**
         * lay the content out behind the status bar
         */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        /**
         * main layout background .......
         */
        RelativeLayout mainLayout = findViewById(R.id.layout);
        // The layout background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException; the 2000 ms enter and exit fades cross-fade between consecutive
        // frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();
        /**
         * finding id of recyclerivew
         */
        recyclerView = findViewById(R.id.categoryRecycler);
        /**
         * initializing it's properties
         */
        recyclerView.setHasFixedSize(true);
        // Two spans put the categories in two columns; setHasFixedSize lets the RecyclerView skip
        // re-measuring itself when the adapter contents change.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        /**
         * calling function for api
         */
        getCategoryApiCall();
    }
     /*
        * using a service to running background music
        * so that music will not stop again and again when  
        * closing the app activities, Below this line of code is for service configuration
        * with this activity...
        * */
    private ServiceConnection mServiceCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to MusicPlayerService.MyServiceBinder, and getService gives the
            // service object whose isPlaying and play methods are called below.
            MusicPlayerService.MyServiceBinder myServiceBinder = (MusicPlayerService.MyServiceBinder) iBinder;
            mMusicPlayerService = myServiceBinder.getService();
            // Set here as well as in onResume, so the unbind guards in onPause and onStop see true
            // once the connection exists.
            mBound = true;
            /**
             * getting that if music is on or off
             */
            if (new SharedPrefManager(getApplicationContext()).getMusicState()){
                // isPlaying is checked first so that coming back to this screen while music is
                // already running does not call play again.
                if (!mMusicPlayerService.isPlaying()){
                    mMusicPlayerService.play();
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the connection to the service is lost unexpectedly, not
            // on unbindService; clearing mBound keeps onPause and onStop from unbinding a dead
            // connection.
            mBound = false;
        }
    };
    /**
     * to get the categories from server
     */
    private void getCategoryApiCall(){
        /**
         * show progress bar
         */
        progressbar.setVisibility(View.VISIBLE);
        // A RetrofitInterface proxy is created from RetrofitClass.getClient on every call; enqueue
        // runs the request off the main thread, and Retrofit on Android delivers both callbacks on
        // the main thread, so views are touched directly in them.
        RetrofitInterface retrofitInterface = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
        retrofitInterface.categoriesApi().enqueue(new Callback<CategoriesModel>() {
            @Override
            public void onResponse(Call<CategoriesModel> call, Response<CategoriesModel> response) {
                try {
                    /**
                     * hiding progress bar
                     */
                    progressbar.setVisibility(View.GONE);
                    // Only HTTP 200 fills the grid; any other code, or a body whose status is
                    // false, leaves the grid without an adapter, with the progress bar hidden and
                    // no error dialog.
                    if (response.code() == 200) {
                        // If body returns null, the getStatus call below throws a
                        // NullPointerException that the catch turns into the error dialog.
                        CategoriesModel result = response.body();
                        // With status true the data list is trimmed by one before display, so four
                        // server items give three tiles; an empty list makes remove(0) throw
                        // IndexOutOfBoundsException, which also ends in the error dialog.
                        if (result.getStatus()) {
                            /**
                             * getting the list of categories from server
                             */
                            final List<Datum> categoriesModelList = result.getData();
                            /**
                             * drop the first item of the list, it is not shown as a category
                             */
                            categoriesModelList.remove(0);
                            /**
                             * setting the adapters of our items
                             */
                            adapter = new CategoryGridApdater(getApplicationContext() , categoriesModelList, new CategoryGridApdater.OnItemClickListener() {
                                // The tapped category's id is stored first because lockLevel reads
                                // it back through getCategoryId for its level request; the list
                                // checked below is the trimmed one.
                                @Override
                                public void onItemClick(Datum data) {
                                    /**
                                     * saving the id of category selected by user
                                     */
                                    new SharedPrefManager(getApplicationContext()).setcategoryID(data.getId());
                                    // A non-empty list opens the level dialog and any exception
                                    // thrown by lockLevel is swallowed, so such a tap shows
                                    // nothing; an empty list gives the unavailable toast instead.
                                    if (categoriesModelList.size() != 0){
                                        /**
                                         * if category is avaliable then it is right
                                         */
                                        try {
                                            lockLevel();
                                        }
                                        catch (Exception e)
                                        {

                                        }

                                    }
                                    else
                                    {
                                        Toast.makeText(Categories.this, "Quiz is not Available Currently", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // The adapter is attached only here, so until a successful response
                            // the recycler shows no items.
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
                catch (Exception exception)
                {
                    /**
                     * custom error dialog for no internet or crash due to internet is bad.....
                     * shown by ErrorDialog from the checkinternetconnectionanderrors package
                     */
                    progressbar.setVisibility(View.GONE);
                    // Any exception in the success path ends here: the progress bar is hidden and
                    // an ErrorDialog is built with this activity as its context.
                    new ErrorDialog.Builder(Categories.this).build();
                }
            }

            @Override
            public void onFailure(Call<CategoriesModel> call, Throwable t) {
                /**
                 * hide progressbar and custom toast/dialog
                 */
                progressbar.setVisibility(View.GONE);
                // A network error or a response that cannot be converted reaches onFailure, which
                // uses the same ErrorDialog as the exception path above.
                new ErrorDialog.Builder(Categories.this).build();
            }
        });
    }
    /**
     * custom bottom dialog to select the levels of category
     */
      private void lockLevel() {
        // The builder uses the activity context, which a dialog window needs; the view is inflated
        // against the content view only for its layout params, with attachToRoot false so that
        // setView can take it.
        final AlertDialog.Builder builder=new AlertDialog.Builder(Categories.this);
        /**
         * custom layout used in the alert dialog
         */
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet,viewGroup,false);
        builder.setView(dialogView);

        final AlertDialog alertDialog=builder.create();
        // getWindow is available once create has run; a transparent window background leaves the
        // bottom_sheet layout's own background as the visible frame, and the back button can still
        // cancel the dialog because setCancelable is not changed.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        final ElasticCardView easybtn=dialogView.findViewById(R.id.easybtn);
        final ElasticCardView med=dialogView.findViewById(R.id.mediumbtn);
        final ElasticCardView hard=dialogView.findViewById(R.id.hardbtn);
        // All three buttons start enabled; whether each one leads to a quiz or only shows a toast
        // is decided below by the click listener it receives.
        easybtn.setEnabled(true);
        med.setEnabled(true);
        hard.setEnabled(true);
        // When getbooleanUserId is true, the stored user id and category id are sent as strings to
        // LevelLockApi and the listeners are set in its callback; otherwise they are set at once
        // with only easy playable.
        if (new SharedPrefManager(getApplicationContext()).getbooleanUserId()) {
            RetrofitInterface retrofitInterface = RetrofitClass.getClient(getApplicationContext()).create(RetrofitInterface.class);
            retrofitInterface.LevelLockApi(String.valueOf(new SharedPrefManager(getApplicationContext()).getUserId()),
                    String.valueOf(new SharedPrefManager(getApplicationContext()).getCategoryId())).enqueue(new Callback<GetLevelModel>() {
                /**
                 * to getting level at which user is now
                 */
                @Override
                public void onResponse(Call<GetLevelModel> call, Response<GetLevelModel> response) {
                    // Every branch that is not a usable success sets the same easy-only listeners:
                    // a non-200 code, status false, getbooleanUserId read as false on arrival, and
                    // onFailure each wire easy to level 1 and medium and hard to a toast.
                    if (response.code() == 200) {
                        GetLevelModel result = response.body();
                        if (result.getStatus()) {
                            // The flag is read again when the response arrives, so if it turned
                            // false while the request was pending, the easy-only branch is chosen.
                            if (new SharedPrefManager(getApplicationContext()).getbooleanUserId()) {
                                // Integer.valueOf(n).equals compares by value and returns false
                                // for a null level id, so null falls through to its own branch
                                // further down. The level id is the highest completed level: at 1,
                                // easy is a replay, medium is open and hard asks for level 2
                                // first.
                                if (Integer.valueOf(1).equals(result.getData().getLevelId())) {
                                    easybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Replaying a completed level sets the
                                            // dont-update-points flag before storing the level id
                                            // that QuizScreen is started for.
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                            // QuizScreen is started and this activity finished, so
                                            // it leaves the back stack; setEnabled on the button
                                            // still runs because finish does not stop the rest of
                                            // the listener.
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            easybtn.setEnabled(false);

                                        }
                                    });
                                    med.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Medium is the next level to play here, so it stores
                                            // level 2 without setting the points flag.
                                            new SharedPrefManager(getApplicationContext()).setLevelID(2);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            med.setEnabled(false);


                                        }
                                    });
                                    hard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Hard stays locked until the level id reaches 2.
                                            Toast.makeText(getApplicationContext(), "First Complete Level 2", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                } else if (Integer.valueOf(2).equals(result.getData().getLevelId())) {
                                    // At level id 2, easy and medium are replays with the points
                                    // flag set, and hard opens normally; for example, a user at 2
                                    // who taps hard stores level id 3 and leaves the points flag
                                    // untouched.
                                    med.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(2);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            med.setEnabled(false);
                                        }
                                    });
                                    easybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            easybtn.setEnabled(false);
                                        }
                                    });
                                    hard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new SharedPrefManager(getApplicationContext()).setLevelID(3);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            hard.setEnabled(false);
                                        }
                                    });
                                } else if (Integer.valueOf(0).equals(result.getData().getLevelId())) {
                                    // Level id 0 means nothing has been completed yet: only easy
                                    // starts a quiz, and medium and hard show a toast asking for
                                    // level 1 first.
                                    easybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            easybtn.setEnabled(false);

                                        }
                                    });
                                    hard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    med.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else if (result.getData().getLevelId() == null) {
                                    // A missing level id is handled the same way as 0.
                                    hard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    med.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    easybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            easybtn.setEnabled(false);
                                        }
                                    });
                                }

                                else
                                    {
                                    // Any other level id, for example 3, falls here and makes all
                                    // three buttons replays that set the points flag along with
                                    // their own level id.
                                    easybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            easybtn.setEnabled(false);
                                        }
                                    });
                                    med.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(2);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            med.setEnabled(false);
                                        }
                                    });
                                    hard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getApplicationContext(),"This level is already completed, Points will not be updated",Toast.LENGTH_SHORT).show();
                                            new SharedPrefManager(getApplicationContext()).setDontUpdatePoints(true);
                                            new SharedPrefManager(getApplicationContext()).setLevelID(3);
                                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                            startActivity(intent);
                                            finish();
                                            hard.setEnabled(false);
                                        }
                                    });
                                }

                            } else {
                                // Reached when getbooleanUserId returned false by the time the
                                // response arrived.
                                hard.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                med.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                easybtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                        Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                        startActivity(intent);
                                        finish();
                                        easybtn.setEnabled(false);
                                    }
                                });
                            }
                        } else {
                            // Status false from the server gets the same easy-only setup.
                            hard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                }
                            });
                            med.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                                }
                            });
                            easybtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                    Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                    startActivity(intent);
                                    finish();
                                    easybtn.setEnabled(false);
                                }
                            });
                        }
                    } else {
                        // Non-200 responses also get the easy-only setup.
                        hard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getApplicationContext(), "First Completed Level 1", Toast.LENGTH_SHORT).show();
                            }
                        });
                        med.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getApplicationContext(), "First Completed Level 1", Toast.LENGTH_SHORT).show();
                            }
                        });
                        easybtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new SharedPrefManager(getApplicationContext()).setLevelID(1);
                                Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                                startActivity(intent);
                                finish();
                                easybtn.setEnabled(false);
                            }
                        });
                    }

                }

                @Override
                public void onFailure(Call<GetLevelModel> call, Throwable t) {
                    // A failed request, for example with no network, still leaves easy playable,
                    // so the dialog can be used without a level response.
                    hard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                        }
                    });
                    med.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "First Complete Level 1", Toast.LENGTH_SHORT).show();
                        }
                    });
                    easybtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SharedPrefManager(getApplicationContext()).setLevelID(1);
                            Intent intent = new Intent(getApplicationContext(), QuizScreen.class);
                            startActivity(intent);
                            finish();
                            easybtn.setEnabled(false);
                        }
                    });
                }
            });
        }
        else
        {
            // No level request is made on this path, and the listeners are set before the dialog
            // is shown, with only easy starting a quiz.
            hard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"First Complete Level 1",Toast.LENGTH_SHORT).show();
                }
            });
            med.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"First Complete Level 1",Toast.LENGTH_SHORT).show();
                }
            });
            easybtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SharedPrefManager(getApplicationContext()).setLevelID(1);
                    Intent intent = new Intent(getApplicationContext(),QuizScreen.class);
                    startActivity(intent);
                    finish();
                    easybtn.setEnabled(false);
                }
            });
        }
         // The dialog is shown right after the request is queued, so on the logged-in path the
         // buttons have no listener from this method until the level callback runs.
         alertDialog.show();

    }

    @Override
   protected void onResume() {
        super.onResume();
        //bind the service here
        Intent mintent = new Intent(Categories.this, MusicPlayerService.class);
        // The service is bound on every resume, and BIND_AUTO_CREATE creates it if it is not
        // running; mBound takes bindService's result, so a bind that fails is never unbound later.
        mBound = bindService(mintent, mServiceCon, BIND_AUTO_CREATE);
    }

    /**
     * on pause and on stop unbind the music service
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both unbind behind mBound, so only the first of them unbinds and the
        // other sees false; unbinding a connection that is not bound would throw
        // IllegalArgumentException.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // After onPause has run, this usually finds mBound already false and does nothing.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
}

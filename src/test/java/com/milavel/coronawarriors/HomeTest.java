/*
 * Checks the home screen and the screens around it under Robolectric: the intro and rules slides,
 * the score, reward count and belt text home builds from server replies and stored preferences,
 * the exit dialog, the bound music service and its switch, and the share and feedback intents.
 * Server state is seeded through the API before home starts, and home waits for OkHttp's
 * dispatcher to drain so that replies are applied before any check. The belt line is typed out
 * over time, so typed keeps moving the clock until the whole sentence appears.
 */
package com.milavel.coronawarriors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.paolorotolo.appintro.AppIntro;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.milavel.coronawarriors.Helper.BackgroundAudioService;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.MyIntro;
import com.milavel.coronawarriors.Helper.SplashMyIntro;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Expected on home only from 300 points up: absent at 0, 50 and 150, and present at 300 and
     * 600.
     */
    private static final String TIP = "Go and buy some safety gear to solve tricky question.";

    @Test
    public void introWalksSevenSlidesAndSkipOrDoneOpensHome() throws Exception {
        SplashMyIntro intro = start(SplashMyIntro.class);
        walkSlidesToDone(intro);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // A fresh intro is started for the skip path because the first one is already finishing.
        SplashMyIntro skipped = start(SplashMyIntro.class);
        withText(skipped.getWindow().getDecorView(), "SKIP").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void homeShowsServerScoreBeltAndRewards() throws Exception {
        int id = registerPlayer("ana");
        api().UpdateScoreApi(String.valueOf(id), "1", "200", "1").execute();
        api().AssignRewardApi(String.valueOf(id), "1").execute();
        // The stored 100 differs from the 150 expected on screen, so the check shows that the
        // server's figure replaces the cached one.
        prefs().setScoreTotal(100);
        MainActivity home = home();
        assertEquals("150", text(home, R.id.txtpoints));
        assertEquals("1", text(home, R.id.txtReward));
        assertNull(withText(home.getWindow().getDecorView(), TIP));
        // At 150 points the belt is YELLOW, and the next target is BROWN at 300.
        typed(home, "You are a YELLOW BELT warrior.");
        assertEquals("Earn 300 Immunity points to get BROWN BELT", text(home, R.id.txtnextbelt));
    }

    @Test
    public void beltBandsAtTheirEdgesAndTheTooltip() throws Exception {
        // Each case gives the points, the belt, the next-belt line and whether the tip shows; 0
        // and 50 stay WHITE, 300 is exactly where BROWN starts, and 600 reaches BLACK, which has
        // no next belt, so the line is empty.
        Object[][] cases = {
                {0, "WHITE", "Earn 100 Immunity points to get YELLOW BELT", false},
                {50, "WHITE", "Earn 100 Immunity points to get YELLOW BELT", false},
                {300, "BROWN", "Earn 600 Immunity points to get BLACK BELT", true},
                {600, "BLACK", "", true}};
        for (Object[] c : cases) {
            int points = (Integer) c[0];
            // A new player for each case keeps earlier scores out, and the stored total is set to
            // match the server's.
            int id = registerPlayer("p" + points);
            api().UpdateScoreApi(String.valueOf(id), "1", String.valueOf(points), "1").execute();
            prefs().setScoreTotal(points);
            MainActivity home = home();
            assertEquals(c[3], withText(home.getWindow().getDecorView(), TIP) != null);
            typed(home, "You are a " + c[1] + " BELT warrior.");
            assertEquals(c[2], text(home, R.id.txtnextbelt));
        }
    }

    @Test
    public void serverDownKeepsTheCachedValues() throws Exception {
        registerPlayer("bo");
        prefs().setScoreTotal(120);
        prefs().setRewardTotal(3);
        // With the server stopped, home's calls fail, and the stored 120 points and 3 rewards must
        // stay on screen.
        serverDown();
        MainActivity home = home();
        assertEquals("120", text(home, R.id.txtpoints));
        assertEquals("3", text(home, R.id.txtReward));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity home = start(MainActivity.class);
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, You want to Exit",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the dialog; the positive one, after a second back
        // press, finishes home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void musicFollowsTheStateAndTheSwitch() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The test binds its own connection, which reaches the same service instance the screen
        // uses, so player state can be read directly.
        MusicPlayerService music = music();
        assertTrue(music.isPlaying());
        SwitchMaterial toggle = screen.get().findViewById(R.id.switchBtn);
        // Switching off must pause the music and store false as the music state, and the stop,
        // restart and resume cycle after it must not restart playback.
        toggle.setChecked(false);
        assertFalse(music.isPlaying());
        assertFalse(prefs().getMusicState());
        screen.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());
        toggle.setChecked(true);
        assertTrue(music.isPlaying());
        assertTrue(prefs().getMusicState());
        // Counting unbound connections before pausing and stopping shows that the screen releases
        // exactly one service connection on the way out.
        int unbound = shadowOf(app).getUnboundServiceConnections().size();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(screen.get());
        host.callActivityOnStop(screen.get());
        assertEquals(unbound + 1, shadowOf(app).getUnboundServiceConnections().size());

        // A second startCommand and then destroy must leave the player read after the first start
        // released, which ShadowMediaPlayer reports as END.
        ServiceController<BackgroundAudioService> background =
                Robolectric.buildService(BackgroundAudioService.class).create().startCommand(0, 1);
        MediaPlayer first = (MediaPlayer) field(background.get(), "mediaPlayer");
        background.startCommand(0, 2).destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void shareCarriesTheStoredScoreAndFeedbackMails() {
        prefs().setScoreTotal(70);
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.btnshare).performClick();
        // Share opens a chooser, so the share intent sits in its EXTRA_INTENT, with text that
        // embeds the stored 70.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hi, my Highest Score is 70 PTS, Download the Corona Warrior App form Play Store",
                share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.txtbtnFeedback).performClick();
        Intent chooser = nextStarted();
        // Feedback is also wrapped in a chooser, around an ACTION_SENDTO intent with a mailto URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void rulesOpenFromHomeAndSkipOrDoneCloseThem() throws Exception {
        start(MainActivity.class).findViewById(R.id.btnRules).performClick();
        assertEquals(MyIntro.class.getName(), nextStarted().getComponent().getClassName());
        MyIntro rules = start(MyIntro.class);
        walkSlidesToDone(rules);
        assertTrue(rules.isFinishing());
        MyIntro skipped = start(MyIntro.class);
        withText(skipped.getWindow().getDecorView(), "SKIP").performClick();
        assertTrue(skipped.isFinishing());
        // The earlier nextStarted already took the MyIntro intent, so null here shows that, unlike
        // the intro, closing the rules starts no further screen.
        assertNull(nextStarted());
    }

    /** Checks each of the seven slides shows its image, pressing NEXT and at the last DONE. */
    private void walkSlidesToDone(AppIntro intro) {
        View decor = intro.getWindow().getDecorView();
        for (int i = 0; i < 7; i++) {
            // The slide on show is the resumed fragment, and the loop keeps the last one it finds.
            Fragment slide = null;
            for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
                if (f.isResumed()) {
                    slide = f;
                }
            }
            // The slide view's second child is expected to be an ImageView with a drawable set.
            assertNotNull(((ImageView) ((ViewGroup) slide.getView()).getChildAt(1)).getDrawable());
            withText(decor, i < 6 ? "NEXT" : "DONE").performClick();
            // Moving the clock 1 s lets the pager finish its move before the next pass looks for
            // the resumed slide.
            advance(1000);
        }
    }

    /** Starts the home screen and lets its server calls finish, without moving the clock. */
    private MainActivity home() throws Exception {
        MainActivity home = start(MainActivity.class);
        // Retrofit's call factory is the OkHttpClient here; once its dispatcher has no running or
        // queued calls, every request has returned, and one idle runs the callbacks they posted to
        // the main thread.
        Dispatcher calls = ((OkHttpClient) RetrofitClass.getClient(app).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void typed(MainActivity home, String belt) throws Exception {
        TextView line = home.findViewById(R.id.typeWriterView);
        waitFor(() -> {
            // Each pass moves the clock 5 s so the typewriter can print more, while waitFor's
            // ten-second wall-clock limit still bounds the loop.
            advance(5000);
            return belt.contentEquals(line.getText());
        });
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private MusicPlayerService music() {
        // A one-element array lets the anonymous connection hand the service back to this method.
        MusicPlayerService[] service = new MusicPlayerService[1];
        app.bindService(new Intent(app, MusicPlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((MusicPlayerService.MyServiceBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        // Bind callbacks arrive on the main looper, so it is idled before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return service[0];
    }
}

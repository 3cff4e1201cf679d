package com.milavel.coronawarriors;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;
import com.milavel.coronawarriors.Retrofit.RetrofitInterface;

import gameserver.GameServer;
import host.AndroidHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in game server on a free local port, with the host part
 * that a device plays set up, as the start program does.
 */
public abstract class AppTest {
    protected GameServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start(0);
        System.setProperty("coronawarriors.server", server.address());
        AndroidHost.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("coronawarriors.server");
    }

    /** Points the app at this machine's address where no server answers. */
    protected void serverDown() {
        server.stop();
    }

    protected SharedPrefManager prefs() {
        return new SharedPrefManager(app);
    }

    protected RetrofitInterface api() {
        return RetrofitClass.getClient(app).create(RetrofitInterface.class);
    }

    /** Registers a player on the server and stores it as the app does after registration. */
    protected int registerPlayer(String name) throws Exception {
        int id = api().UserApi("device-" + name, name).execute().body().getData().getId();
        prefs().setUserID(id);
        prefs().setUserFoundorNot(true);
        return id;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's clock forward, e.g. past a postDelayed. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A finger's tap on the view: down and up, which a disabled view takes without a click. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The first shown view under root whose text is the given one, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Starts the game server, puts its address in the coronawarriors.server property, then runs
 * Launcher under Robolectric, which builds the splash activity, drains the main looper and prints
 * the text of each visible, non-empty TextView; the process exits 0 only if that test passes.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavel.coronawarriors.Helper.SplashMyIntro;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program here: the stand-in game server on this machine, the app pointed at it through
 * the server-address setting, and the launcher activity under Robolectric (the Android host),
 * printing what the first screen shows.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        GameServer server = GameServer.start(0);
        System.setProperty("coronawarriors.server", server.address());
        System.out.println("Stand-in game server at " + server.address());
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void showFirstScreen() {
            AndroidHost.setUp();
            Activity splash = Robolectric.buildActivity(SplashMyIntro.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("First screen (" + splash.getClass().getSimpleName() + ") shows:");
            print(splash.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}

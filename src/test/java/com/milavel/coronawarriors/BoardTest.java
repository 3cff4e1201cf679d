/*
 * Drives the rewards, leaderboard, sources and videos screens under Robolectric against the game
 * server that AppTest starts, seeding players, scores and rewards through the same Retrofit API
 * the app calls. Most tests reach their screen through a home screen button, so the intent that
 * button starts is exercised too. Server replies arrive off the main thread, so the tests poll
 * with waitFor and move the main looper's clock with advance before checking rows, overlays,
 * toasts, dialogs and web or video state.
 */
package com.milavel.coronawarriors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Proxy;

/**
 * The tall qualifier matters because RecyclerView creates child views only for the rows that fit
 * on screen, and the tests count and index those children directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BoardTest extends AppTest {

    /** Clicks a home screen button and builds the screen it starts. */
    private Activity fromHome(int button) throws Exception {
        // Robolectric only records the intent that a click starts, so the target screen is built
        // here from that intent, keeping any extras the home screen put in.
        start(MainActivity.class).findViewById(button).performClick();
        Intent intent = nextStarted();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private RecyclerView list(Activity screen, int id) throws Exception {
        RecyclerView recycler = screen.findViewById(id);
        // Rows exist only after the screen's server call returns and the main looper runs its
        // callback, so this waits for both an adapter and a laid-out child.
        waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() > 0);
        return recycler;
    }

    private static String text(RecyclerView recycler, int row, int id) {
        return ((TextView) recycler.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Passing the dialog seen before the action stops an older error dialog from passing the
     * check; the new one must be showing and hold the text "Error".
     */
    private static void assertErrorDialog(Dialog previous) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(previous, dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Error"));
    }

    @Test
    public void rewardsAreBoughtWhenTheTotalCoversThem() throws Exception {
        String id = String.valueOf(registerPlayer("Ann"));
        // The third argument is the points awarded, which the leaderboard test confirms, so the
        // player starts with 200.
        api().UpdateScoreApi(id, "1", "200", "1").execute();
        // Assigning, allocating, then assigning reward 1 again is expected to leave one available
        // entry and one used entry.
        api().AssignRewardApi(id, "1").execute();
        api().AllocateApi("1").execute();
        api().AssignRewardApi(id, "1").execute();
        Activity screen = fromHome(R.id.rewardScreen);
        RecyclerView all = list(screen, R.id.recycler);
        assertEquals(4, all.getChildCount());
        String[] costs = {"50", "80", "120", "200"};
        for (int i = 0; i < 4; i++) {
            assertEquals(costs[i], text(all, i, R.id.txtPointsReward));
        }
        RecyclerView available = list(screen, R.id.recycleruserreward);
        RecyclerView used = list(screen, R.id.consumedrecycleruserreward);
        assertEquals(1, available.getChildCount());
        assertEquals(1, used.getChildCount());
        available.getChildAt(0).performClick();
        assertEquals("Mask can be used while Quiz", ShadowToast.getTextOfLatestToast());
        used.getChildAt(0).performClick();
        assertEquals("Mask is already Used", ShadowToast.getTextOfLatestToast());

        View overlay = screen.findViewById(R.id.rewardUnlocked);
        long clicked = SystemClock.uptimeMillis();
        // Buying the 80-point row with 200 points shows the overlay with the cost as "-80".
        all.getChildAt(1).performClick();
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("-80", ((TextView) screen.findViewById(R.id.scoreminus)).getText().toString());
        // Moves the clock to 4.9 s after the click, where the overlay must still show; another 5 s
        // reaches 9.9 s, by which time it must be gone.
        advance(clicked + 4900 - SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        advance(5000);
        assertEquals(View.GONE, overlay.getVisibility());
        waitFor(() -> available.getChildCount() == 2);

        // The 200-point row is tapped after 80 was spent, and the test expects a refusal: no
        // overlay even after 5.1 s, no new available row, and still two rewards on the server.
        all.getChildAt(3).performClick();
        View progress = screen.findViewById(R.id.progressbar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        advance(5100);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(2, available.getChildCount());
        assertEquals(2, api().UserRewardApi(id).execute().body().getTotalRewards().intValue());
    }

    @Test
    public void withoutPlayerATapDoesNothingAndADownServerShowsTheError() throws Exception {
        Activity screen = start(RewardActivity.class);
        RecyclerView all = list(screen, R.id.recycler);
        // With no user stored, the test expects a tap to start no request and no overlay, and the
        // user reward list never to get an adapter.
        all.getChildAt(0).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
        advance(5100);
        assertEquals(View.GONE, screen.findViewById(R.id.rewardUnlocked).getVisibility());
        assertNull(((RecyclerView) screen.findViewById(R.id.recycleruserreward)).getAdapter());

        // Stopping the server makes every later call fail, so each screen started after this is
        // expected to raise its own error dialog.
        serverDown();
        Dialog before = ShadowDialog.getLatestDialog();
        start(RewardActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertErrorDialog(before);
        Dialog rewardsError = ShadowDialog.getLatestDialog();
        start(LeaderBoard.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != rewardsError);
        assertErrorDialog(rewardsError);
    }

    @Test
    public void leaderboardRanksPlayersByTotal() throws Exception {
        // Neither the registration order nor the name order matches the ranking by total, so only
        // sorting by total produces the expected rows.
        String[] names = {"Cid", "Bob", "Ann"};
        String[] points = {"60", "90", "30"};
        for (int i = 0; i < 3; i++) {
            api().UpdateScoreApi(String.valueOf(registerPlayer(names[i])), "1", points[i], "1").execute();
        }
        Activity screen = fromHome(R.id.btnleaderBoard);
        RecyclerView board = list(screen, R.id.leaderRecyclerView);
        assertEquals(3, board.getChildCount());
        String[][] rows = {{"1", "Bob", "90"}, {"2", "Cid", "60"}, {"3", "Ann", "30"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(board, i, R.id.txtpositionBoard));
            assertEquals(rows[i][1], text(board, i, R.id.txtNameBoard));
            assertEquals(rows[i][2], text(board, i, R.id.txtpointsBoard));
            View row = board.getChildAt(i);
            assertEquals(i == 0, row.findViewById(R.id.trophyTop).getVisibility() == View.VISIBLE);
            // Ann registered last, so registerPlayer left her ID stored as the current user, and
            // only her row, the third, shows the border.
            assertEquals(i == 2, row.findViewById(R.id.userborder).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void sourcesOpenLinksInsideAndBlankOnError() throws Exception {
        Activity screen = fromHome(R.id.txtbtnsources);
        android.webkit.WebView web = screen.findViewById(R.id.webview);
        View spinner = screen.findViewById(R.id.aboutUsFragmentProgressBar);
        // The page address is the server address plus "api/license", the same base that Retrofit
        // uses.
        assertEquals(server.address() + "api/license", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, server.address() + "api/license");
        assertEquals(View.GONE, spinner.getVisibility());

        String link = server.address() + "api/license?page=2";
        // A dynamic proxy implements WebResourceRequest: getUrl returns the link, isForMainFrame
        // returns true, and every other method returns Boolean false; the Object cast lets both
        // ternary branches share one type.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(link)
                        : (Object) method.getName().equals("isForMainFrame"));
        // True means the client handled the link itself, loading it into the same WebView and
        // showing the spinner until the next onPageFinished.
        assertTrue(client.shouldOverrideUrlLoading(web, request));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        client.onPageFinished(web, link);
        assertEquals(View.GONE, spinner.getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        // A host lookup failure is expected to load about:blank and raise the error dialog.
        client.onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "host lookup";
            }
        });
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertErrorDialog(before);
    }

    @Test
    public void videosPlayFullScreenAndCloseAtTheEnd() throws Exception {
        Activity videos = fromHome(R.id.btnvideos);
        int[] buttons = {R.id.video1, R.id.video2, R.id.video3, R.id.video4};
        // Files are listed in button order, so the first two buttons map to vid2 and then vid1.
        String[] files = {"vid2.3gp", "vid1.mp4", "vid3.3gp", "vid4.3gp"};
        Intent intent = null;
        // Each button starts FullScreenVideoPlay with the server address, "videos/" and the file
        // name in the "url" extra; only the last intent is kept to build the player.
        for (int i = 0; i < 4; i++) {
            videos.findViewById(buttons[i]).performClick();
            intent = nextStarted();
            assertEquals(FullScreenVideoPlay.class.getName(), intent.getComponent().getClassName());
            assertEquals(server.address() + "videos/" + files[i], intent.getStringExtra("url"));
        }
        Activity player = Robolectric.buildActivity(FullScreenVideoPlay.class, intent).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.playVideo));
        View spinner = player.findViewById(R.id.progress);
        assertEquals(server.address() + "videos/vid4.3gp", video.getVideoURIString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Robolectric's VideoView plays nothing, so the callbacks are fired by hand: preparing
        // must hide the spinner and start playback, and completion must finish the screen.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }
}

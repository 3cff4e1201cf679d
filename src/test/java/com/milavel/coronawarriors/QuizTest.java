package com.milavel.coronawarriors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.milavel.coronawarriors.Adapter.CardStackAdapter;
import com.milavel.coronawarriors.Model.QuizModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTest {

    private static final String LOCKED = "First Complete Level 1";
    private static final String NEW_PLAYER = LOCKED + ";" + LOCKED + ";quiz 1;";

    /** Animations off, so the wave's frames don't run the looper clock on past the quiz timer. */
    @Before
    public void noAnimations() {
        ValueAnimator.setDurationScale(0);
    }

    @Test
    public void playShowsTheCategoriesButTheFirst() throws Exception {
        start(MainActivity.class).findViewById(R.id.elasticPlayBtn).performClick();
        Intent categories = nextStarted();
        assertEquals(Categories.class.getName(), categories.getComponent().getClassName());
        RecyclerView grid = grid(start(Categories.class));
        assertEquals("Hygiene", ((TextView) grid.getChildAt(0).findViewById(R.id.headingtxt)).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());

        serverDown();
        Categories offline = start(Categories.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Error"));
        assertEquals(View.GONE, offline.findViewById(R.id.progressbar).getVisibility());
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.categoryRecycler)).getChildCount());
    }

    /** Which level buttons start a quiz, replay it without points or only toast, by progress. */
    @Test
    public void levelChoiceFollowsTheProgress() throws Exception {
        assertEquals(NEW_PLAYER, levels(false, R.id.hardbtn, R.id.mediumbtn, R.id.easybtn));
        int id = registerPlayer("Ann");
        assertEquals(NEW_PLAYER, levels(false, R.id.hardbtn, R.id.mediumbtn, R.id.easybtn));
        api().UpdateScoreApi(String.valueOf(id), "1", "0", "0").execute();
        assertEquals(NEW_PLAYER, levels(false, R.id.hardbtn, R.id.mediumbtn, R.id.easybtn));
        api().UpdateScoreApi(String.valueOf(id), "1", "10", "1").execute();
        assertEquals("First Complete Level 2;quiz 2;quiz 1 replay;",
                levels(false, R.id.hardbtn, R.id.mediumbtn) + levels(false, R.id.easybtn));
        api().UpdateScoreApi(String.valueOf(id), "1", "20", "2").execute();
        assertEquals("quiz 1 replay;quiz 2 replay;quiz 3;", eachLevel());
        api().UpdateScoreApi(String.valueOf(id), "1", "30", "3").execute();
        assertEquals("quiz 1 replay;quiz 2 replay;quiz 3 replay;", eachLevel());
        prefs().setUserID(99);
        assertEquals(NEW_PLAYER, levels(false, R.id.hardbtn, R.id.mediumbtn, R.id.easybtn));
        assertEquals(NEW_PLAYER, levels(true, R.id.hardbtn, R.id.mediumbtn, R.id.easybtn));
    }

    @Test
    public void quizAddsRightAnswersTakesWrongOnesAndEndsInCongrats() throws Exception {
        prefs().setScoreTotal(5);
        QuizScreen quiz = quiz(2);
        assertEquals("/ 2", text(quiz, R.id.totalpage));
        assertEquals(Set.of("When should you wash your hands?", "What can you use when soap is not available?"),
                cards(quiz).stream().map(QuizModel::getName).collect(Collectors.toSet()));
        answer(quiz, true);
        assertEquals("25", text(quiz, R.id.textpoints));
        advance(4000);
        waitFor(() -> "2".equals(text(quiz, R.id.pageno)));
        answer(quiz, false);
        assertEquals("-10", text(quiz, R.id.scoreminus));
        assertEquals("15", text(quiz, R.id.textpoints));
        assertEquals(10, prefs().getQuizScoreTotal());
        advance(4000);
        assertEquals(CongratsScreen.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timeOutBackAndAnEmptyQuiz() throws Exception {
        QuizScreen quiz = quiz(1);
        advance(31_000);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.wrongscreen).getVisibility());
        assertEquals("-10", text(quiz, R.id.scoreminus));
        assertEquals(0, prefs().getQuizScoreTotal());
        advance(4000);
        waitFor(() -> "2".equals(text(quiz, R.id.pageno)));

        quiz.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(exit.getWindow().getDecorView(), "Are you sure, You want to Exit"));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(quiz::isFinishing);
        assertFalse(((MediaPlayer) field(quiz, "mp")).isPlaying());
        advance(31_000);
        assertEquals(View.GONE, quiz.findViewById(R.id.wrongscreen).getVisibility());

        prefs().setLevelID(9);
        QuizScreen empty = start(QuizScreen.class);
        waitFor(empty::isFinishing);
        assertEquals("Quiz is not available currently!", ShadowToast.getTextOfLatestToast());
    }

    /** In the background the question waits with its time left; a closed screen's timer stops. */
    @Test
    public void theTimerWaitsInTheBackgroundAndStopsWithTheScreen() throws Exception {
        prefs().setQuizScoreTotal(20);
        prefs().setLevelID(1);
        ActivityController<QuizScreen> screen = Robolectric.buildActivity(QuizScreen.class);
        QuizScreen quiz = quiz(screen);
        View wrong = quiz.findViewById(R.id.wrongscreen);
        advance(10_000);
        screen.pause().stop();
        advance(31_000);
        assertEquals(View.GONE, wrong.getVisibility());
        screen.restart().start().resume();
        advance(15_000);
        assertEquals(View.GONE, wrong.getVisibility());
        advance(7_000);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(10, prefs().getQuizScoreTotal());

        advance(4000);
        waitFor(() -> "2".equals(text(quiz, R.id.pageno)));
        screen.pause().stop().destroy();
        advance(31_000);
        assertEquals(10, prefs().getQuizScoreTotal());
    }

    @Test
    public void aRewardShowsTheAnswerAndPausesTheTimer() throws Exception {
        int id = registerPlayer("Bo");
        api().UpdateScoreApi(String.valueOf(id), "1", "50", "1").execute();
        api().AssignRewardApi(String.valueOf(id), "1").execute();
        prefs().setRewardTotal(1);
        QuizScreen quiz = quiz(1);
        Dialog rewards = openRewards(quiz);
        rewards.findViewById(R.id.closebtn).performClick();
        assertFalse(rewards.isShowing());
        advance(31_000);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.wrongscreen).getVisibility());
        advance(4000);
        waitFor(() -> "2".equals(text(quiz, R.id.pageno)));

        advance(25_000);
        Dialog reward = openRewards(quiz);
        RecyclerView list = reward.findViewById(R.id.recyclerviewquizreward);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btnReward).performClick();
        TextView shown = reward.findViewById(R.id.txtcorrectANS);
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(cards(quiz).get(1).getAnswer(), shown.getText().toString());
        assertEquals("0", text(quiz, R.id.txtrewardPoints));
        advance(7000);
        assertFalse(reward.isShowing());
        assertEquals(View.GONE, quiz.findViewById(R.id.wrongscreen).getVisibility());

        quiz.findViewById(R.id.elasticRewardBtn).performClick();
        waitFor(() -> quiz.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertSame(reward, ShadowDialog.getLatestDialog());
        advance(6000);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.wrongscreen).getVisibility());
    }

    @Test
    public void congratsSendsTheQuizScoreAndShowsTheNextBelt() throws Exception {
        int id = registerPlayer("Cy");
        prefs().setBelts(0, 100, 300, 600);
        prefs().setcategoryID(1);
        prefs().setLevelID(1);
        prefs().setQuizScoreTotal(20);
        prefs().setScoreTotal(40);
        CongratsScreen congrats = start(CongratsScreen.class);
        assertEquals("60", text(congrats, R.id.textpoints));
        assertEquals("Earn 40 Immunity points to get YELLOW BELT", text(congrats, R.id.txtNextBelt));
        congrats.findViewById(R.id.btnHome).performClick();
        waitFor(congrats::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(20, (int) api().ScoreApi(String.valueOf(id)).execute().body().getTotalPoints());
        assertEquals(0, prefs().getQuizScoreTotal() + prefs().getLevelId() + prefs().getCategoryId());

        String[] hints = {"Earn 150 Immunity points to get BROWN BELT", "Earn 250 Immunity points to get BLACK BELT",
                "You are a BLACK BELT warrior"};
        int[] totals = {150, 350, 600};
        for (int i = 0; i < 3; i++) {
            prefs().setScoreTotal(totals[i]);
            assertEquals(hints[i], text(start(CongratsScreen.class), R.id.txtNextBelt));
        }

        prefs().setQuizScoreTotal(30);
        prefs().setDontUpdatePoints(true);
        CongratsScreen replay = start(CongratsScreen.class);
        replay.findViewById(R.id.btnHome).performClick();
        assertTrue(replay.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(prefs().getDontUpdatePoint());
        assertEquals(20, (int) api().ScoreApi(String.valueOf(id)).execute().body().getTotalPoints());
    }

    @Test
    public void aNewPlayerRegistersWithATypedName() throws Exception {
        prefs().setQuizScoreTotal(30);
        CongratsScreen congrats = start(CongratsScreen.class);
        TextView name = congrats.findViewById(R.id.geteditTextName);
        name.setText("  ");
        congrats.findViewById(R.id.btnSubmit).performClick();
        assertEquals(View.GONE, congrats.findViewById(R.id.progressbar).getVisibility());
        assertFalse(congrats.isFinishing());
        name.setText("Dee");
        tap(congrats.findViewById(R.id.btnSubmit));
        tap(congrats.findViewById(R.id.btnSubmit));
        waitFor(congrats::isFinishing);
        Thread.sleep(500); // time for the replies a second registration would bring
        advance(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        com.milavel.coronawarriors.Model.Leaders.Datum leader = api().leadersApi().execute().body().getData().get(0);
        assertEquals("Dee", leader.getName());
        assertEquals(30, (int) leader.getTotal());
        assertTrue(prefs().getUserFoundorNot());
    }

    private RecyclerView grid(Categories screen) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.categoryRecycler);
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    /** Taps Hygiene, then the buttons in turn on its level dialog; per button "quiz n [replay]" or the toast. */
    private String levels(boolean down, int... buttons) throws Exception {
        Categories screen = start(Categories.class);
        RecyclerView grid = grid(screen);
        if (down) {
            serverDown();
        }
        grid.getChildAt(0).findViewById(R.id.cardview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        for (int button : buttons) {
            ShadowToast.reset();
            prefs().setDontUpdatePoints(false);
            waitFor(() -> {
                dialog.findViewById(button).performClick();
                return shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0;
            });
            Intent quiz = shadowOf(screen).getNextStartedActivity();
            out.append(quiz == null ? ShadowToast.getTextOfLatestToast()
                    : quiz.getComponent().getClassName().replace(QuizScreen.class.getName(), "quiz ") + prefs().getLevelId()
                    + (prefs().getDontUpdatePoint() ? " replay" : "")).append(';');
        }
        return out.toString();
    }

    private String eachLevel() throws Exception {
        return levels(false, R.id.easybtn) + levels(false, R.id.mediumbtn) + levels(false, R.id.hardbtn);
    }

    private QuizScreen quiz(int level) throws Exception {
        prefs().setLevelID(level);
        return quiz(Robolectric.buildActivity(QuizScreen.class));
    }

    /** Sets the screen up on category 1 and waits for its first card. */
    private QuizScreen quiz(ActivityController<QuizScreen> screen) throws Exception {
        prefs().setcategoryID(1);
        QuizScreen quiz = screen.setup().get();
        waitFor(() -> "1".equals(text(quiz, R.id.pageno)));
        return quiz;
    }

    private List<QuizModel> cards(QuizScreen quiz) {
        return ((CardStackAdapter) ((RecyclerView) quiz.findViewById(R.id.card_stack_view)).getAdapter()).getlist();
    }

    /** Taps the right or a wrong option on the card in front. */
    private void answer(QuizScreen quiz, boolean right) {
        int position = Integer.parseInt(text(quiz, R.id.pageno)) - 1;
        QuizModel card = cards(quiz).get(position);
        View front = ((RecyclerView) quiz.findViewById(R.id.card_stack_view)).getLayoutManager().findViewByPosition(position);
        for (int option : new int[] {R.id.optn1, R.id.optn2, R.id.optn3, R.id.optn4}) {
            TextView button = front.findViewById(option);
            if (card.getAnswer().contentEquals(button.getText()) == right) {
                button.performClick();
                return;
            }
        }
    }

    private Dialog openRewards(QuizScreen quiz) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        quiz.findViewById(R.id.elasticRewardBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

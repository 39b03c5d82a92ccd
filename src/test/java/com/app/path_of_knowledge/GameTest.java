package com.app.path_of_knowledge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static ActivityController<Game> start(int level, boolean ra, boolean nf, boolean mute) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Game.class).putExtra("LevelNumber", level)
                .putExtra("CategoryName", "MAIN").putExtra("ShowRA", ra).putExtra("UseNF", nf).putExtra("MuteSo", mute);
        return Robolectric.buildActivity(Game.class, i).setup();
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    // The intent opens Game at `level` of "MAIN" with ShowRA and MuteSo on and UseNF off.
    static void assertOpensLevel(Intent i, int level) {
        assertEquals(Game.class.getName(), i.getComponent().getClassName());
        assertEquals(level, i.getIntExtra("LevelNumber", -1));
        assertEquals("MAIN", i.getStringExtra("CategoryName"));
        assertTrue(i.getBooleanExtra("ShowRA", false) && i.getBooleanExtra("MuteSo", false));
        assertFalse(i.getBooleanExtra("UseNF", true));
    }

    static Button[] buttons(Game g) {
        return new Button[] {g.answerButton1, g.answerButton2, g.answerButton3, g.answerButton4};
    }

    // The shown button whose text is (or is not) the right answer.
    static Button choice(Game g, boolean right) {
        for (Button b : buttons(g))
            if (b.getText().toString().equals(g.currentQuestion[1]) == right)
                return b;
        return null;
    }

    // Waits for the four choices, then clicks a right or a wrong one.
    static Button answer(Game g, boolean right) {
        idle(1500);
        Button b = choice(g, right);
        b.performClick();
        return b;
    }

    // Plays the level to its end, the first `rights` answers right, and gives the result dialog.
    static Dialog play(Game g, int rights) {
        for (int i = 0; i < 10; i++) {
            answer(g, i < rights);
            idle(2600);
        }
        idle(3600);
        return ShadowDialog.getLatestDialog();
    }

    static int prefScore(int level) {
        return Integer.parseInt(RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_MAIN", 0)
                .getString(String.valueOf(level), "0"));
    }

    static int stars(Dialog d) {
        int n = 0;
        for (int id : new int[] {R.id.alertstar1, R.id.alertstar2, R.id.alertstar3})
            if (res(((ImageView) d.findViewById(id)).getDrawable()) == R.drawable.yellow_star)
                n++;
        return n;
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.frm_text_result)).getText().toString();
    }

    // Job 3: shuffled choices, green and counted right answer, red wrong one with the right one
    // revealed, the custom font, and the background sound while resumed.
    @Test
    public void playsQuestionsWithItsOptions() {
        ActivityController<Game> c = start(0, true, true, false);
        Game g = c.get();
        String[] q = ((String[][]) new app.flags.FlagSource(3).data)[0][0].split("#");
        assertEquals(q[0], g.questionText.getText().toString());
        assertEquals("1 : 10", g.questionNumberText.getText().toString());
        assertEquals(SoundService.class.getName(), shadowOf(g).getNextStartedService().getComponent().getClassName());
        assertNotEquals(start(0, false, false, true).get().questionText.getTypeface(), g.questionText.getTypeface());

        Button right = answer(g, true);
        HashSet<String> shown = new HashSet<>();
        for (Button b : buttons(g))
            shown.add(b.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList(q).subList(1, 5)), shown);
        idle(10);
        assertEquals(R.drawable.green_button, res(right.getBackground()));
        idle(1500);
        assertEquals("1", g.rightScoreText.getText().toString());

        Button wrong = answer(g, false);
        idle(1000);
        assertEquals("1", g.wrongScoreText.getText().toString());
        assertEquals(R.drawable.red_button, res(wrong.getBackground()));
        assertEquals(R.drawable.green_button, res(choice(g, true).getBackground()));

        c.pause();
        assertEquals(SoundService.class.getName(), shadowOf(g).getNextStoppedService().getComponent().getClassName());
    }

    // Job 4: the best score is saved and the dialog shows its stars, its text and "next".
    @Test
    public void resultSavesScoreAndShowsDialog() {
        Dialog d = play(start(0, false, false, true).get(), 10);
        assertEquals(10, prefScore(0));
        assertTrue(d.isShowing());
        assertEquals(3, stars(d));
        assertEquals("لقد اجتزت المرحلة!", text(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.frm_next).getVisibility());
    }

    // Job 5: an adaptive banner of the screen's dp width, with the unit id, loaded.
    @Test
    public void putsBannerInContainer() {
        Game g = start(0, false, false, true).get();
        AdView ad = (AdView) g.adViewContainer.getChildAt(0);
        assertEquals(g.getString(R.string.adaptive_banner_ad_unit_id), ad.getAdUnitId());
        android.util.DisplayMetrics m = g.getResources().getDisplayMetrics();
        assertEquals((int) (m.widthPixels / m.density), ad.getAdSize().getWidth());
        assertNotNull(ad.getAdRequest());
    }

    // A lower score keeps the saved best; eight right lights one star in the game and the dialog.
    @Test
    public void keepsHigherBestScore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_MAIN", 0).edit().putString("0", "9").commit();
        Game g = start(0, false, false, true).get();
        Dialog d = play(g, 8);
        assertEquals(9, prefScore(0));
        assertEquals(R.drawable.yellow_star, res(g.holderStar1.getDrawable()));
        assertNotEquals(R.drawable.yellow_star, res(g.holderStar2.getDrawable()));
        assertEquals(1, stars(d));
    }

    // "next" is hidden on the last level, and below eight right with the failure text and no star.
    @Test
    public void hidesNextOnLastLevelAndBelowEight() {
        Dialog d = play(start(36, false, false, true).get(), 9);
        assertEquals(2, stars(d));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.frm_next).getVisibility());

        d = play(start(0, false, false, true).get(), 7);
        assertEquals(7, prefScore(0));
        assertEquals(0, stars(d));
        assertEquals("لم تستطع اجتياز المرحلة!", text(d));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.frm_next).getVisibility());
    }

    // replay starts this level again, back only closes the game, next opens the following level.
    @Test
    public void dialogButtonsDoTheirWork() {
        Game g = start(3, true, false, true).get();
        Dialog d = play(g, 8);
        d.findViewById(R.id.frm_replay).performClick();
        Intent i = shadowOf(g).getNextStartedActivity();
        assertFalse(d.isShowing());
        assertTrue(g.isFinishing());
        Game again = Robolectric.buildActivity(Game.class, i).setup().get();
        assertEquals(3, again.levelNumber);
        assertEquals("1 : 10", again.questionNumberText.getText().toString());

        g = start(3, true, false, true).get();
        play(g, 8).findViewById(R.id.frm_back).performClick();
        assertTrue(g.isFinishing());
        assertNull(shadowOf(g).getNextStartedActivity());

        g = start(3, true, false, true).get();
        play(g, 8).findViewById(R.id.frm_next).performClick();
        i = shadowOf(g).getNextStartedActivity();
        assertTrue(g.isFinishing());
        assertOpensLevel(i, 4);
    }

    // Without ShowRA the right answer stays hidden; MuteSo keeps the background sound off.
    @Test
    public void showRaOffAndMuteSo() {
        ActivityController<Game> c = start(0, false, false, true);
        Game g = c.get();
        answer(g, false);
        idle(1000);
        assertEquals(R.drawable.blue_button, res(choice(g, true).getBackground()));
        c.pause();
        assertNull(shadowOf(g).getNextStartedService());
        assertNull(shadowOf(g).getNextStoppedService());
    }

    // The service loops its sound while started and releases it when destroyed.
    @Test
    public void soundServiceLoopsUntilDestroyed() {
        org.robolectric.android.controller.ServiceController<SoundService> s = Robolectric.buildService(SoundService.class).create().startCommand(0, 1);
        MediaPlayer p = s.get().backgroundPlayer;
        assertTrue(p.isPlaying() && p.isLooping());
        s.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }
}

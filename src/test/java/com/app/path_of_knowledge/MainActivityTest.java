/*
 * Runs the app under Robolectric starting from the launcher, MainActivity's category grid. Each
 * tap's started intent is read back from the shadow activity, not launched, and is then used to
 * build the next screen by hand, so extras pass from MainActivity to Levels to Game as they would
 * on a device. One test checks those extras; the other replays a first run end to end.
 */
package com.app.path_of_knowledge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void media() {
        // Every data source gets a one-minute length with no preparation delay, so the shadow
        // media player accepts the sounds the activities load.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    // Taps the category's name and gives the Levels intent it started.
    static Intent tapCategory(MainActivity m) {
        GridView grid = m.findViewById(R.id.categories_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.categories_name).performClick();
        // Takes the started intent off the shadow's queue, so each further call needs a fresh
        // click.
        return shadowOf(m).getNextStartedActivity();
    }

    // Job 1: the launcher shows the one category, which opens Levels for "MAIN" with its options.
    @Test
    public void launchesAndOpensCategory() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("UseNF", true)).setup().get();
        assertEquals(1, ((GridView) m.findViewById(R.id.categories_grid)).getAdapter().getCount());
        Intent i = tapCategory(m);
        assertEquals(Levels.class.getName(), i.getComponent().getClassName());
        assertEquals("MAIN", i.getStringExtra("CategoryName"));
        assertTrue(i.getBooleanExtra("UseNF", false));
        // Both defaults are true, so this passes only when both extras are present and set to
        // false.
        assertFalse(i.getBooleanExtra("ShowRA", true) || i.getBooleanExtra("MuteSo", true));
    }

    // A new user's run: category, 37 levels with only the first open, level 1 played to its end,
    // the saved best, the dialog, "next", and level 2 open back in Levels.
    @Test
    public void newUserRun() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<Levels> lc = Robolectric.buildActivity(Levels.class, tapCategory(m)).setup();
        Levels l = lc.get();
        assertEquals(37, ((GridView) l.findViewById(R.id.levels_grid)).getAdapter().getCount());
        assertEquals(R.drawable.grey_button_level, GameTest.res(LevelsTest.cell(l, 1).findViewById(R.id.level_name).getBackground()));

        Intent toGame = LevelsTest.tap(l, 0);
        // Pausing Levels before Game starts means the later resume makes it read the saved scores
        // again.
        lc.pause();
        Game g = Robolectric.buildActivity(Game.class, toGame).setup().get();
        assertEquals(SoundService.class.getName(), shadowOf(g).getNextStartedService().getComponent().getClassName());
        Dialog d = GameTest.play(g, 9);
        assertEquals(9, GameTest.prefScore(0));
        // A best of 9 gives two stars, as in Levels, where 10 gives three.
        assertEquals(2, GameTest.stars(d));
        assertEquals("لقد اجتزت المرحلة!", GameTest.text(d));
        d.findViewById(R.id.frm_next).performClick();
        // Level numbers start at zero, so 1 is the second level.
        assertEquals(1, shadowOf(g).getNextStartedActivity().getIntExtra("LevelNumber", -1));

        lc.resume();
        assertEquals(2, LevelsTest.stars(LevelsTest.cell(l, 0)));
        assertEquals(R.drawable.blue_button_level, GameTest.res(((TextView) LevelsTest.cell(l, 1).findViewById(R.id.level_name)).getBackground()));
        assertEquals(1, LevelsTest.tap(l, 1).getIntExtra("LevelNumber", -1));
    }
}

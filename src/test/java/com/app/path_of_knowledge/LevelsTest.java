package com.app.path_of_knowledge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static ActivityController<Levels> start() {
        return Robolectric.buildActivity(Levels.class, new Intent(RuntimeEnvironment.getApplication(), Levels.class)
                .putExtra("CategoryName", "MAIN").putExtra("ShowRA", true).putExtra("MuteSo", true)).setup();
    }

    static View cell(Levels l, int position) {
        GridView grid = l.findViewById(R.id.levels_grid);
        return grid.getAdapter().getView(position, null, grid);
    }

    // Taps the level's number and gives the Game intent it started, or null.
    static Intent tap(Levels l, int position) {
        cell(l, position).findViewById(R.id.level_name).performClick();
        return shadowOf(l).getNextStartedActivity();
    }

    static int stars(View cell) {
        int n = 0;
        for (int id : new int[] {R.id.first_star, R.id.second_star, R.id.third_star})
            if (GameTest.res(((ImageView) cell.findViewById(id)).getDrawable()) == R.drawable.yellow_star)
                n++;
        return n;
    }

    // Job 2: one cell per level of "MAIN", and the first level opens Game with the options.
    @Test
    public void showsLevelsAndOpensFirst() {
        Levels l = start().get();
        assertEquals(37, ((GridView) l.findViewById(R.id.levels_grid)).getAdapter().getCount());
        assertEquals(l.getResources().getDisplayMetrics().widthPixels, Levels.screenWidth);
        GameTest.assertOpensLevel(tap(l, 0), 0);
    }

    // Stars by best score (10, 9, 8, 7), the lock after a 7 with its toast, and the scores read
    // again when the screen comes back.
    @Test
    public void starsLockAndComeBack() {
        android.content.SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_MAIN", 0);
        p.edit().putString("0", "10").putString("1", "9").putString("2", "8").putString("3", "7").commit();
        ActivityController<Levels> c = start();
        Levels l = c.get();
        for (int i = 0; i < 4; i++)
            assertEquals(3 - i, stars(cell(l, i)));
        assertEquals(3, tap(l, 3).getIntExtra("LevelNumber", -1));
        assertNull(tap(l, 4));
        assertEquals("يجب عليك اجتياز المرحلة السابقة اولا", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.grey_button_level, GameTest.res(((TextView) cell(l, 4).findViewById(R.id.level_name)).getBackground()));

        p.edit().putString("3", "8").commit();
        c.pause().resume();
        assertEquals(1, stars(cell(l, 3)));
        assertEquals(4, tap(l, 4).getIntExtra("LevelNumber", -1));
    }

    // A recycled cell is drawn afresh: no stars kept from a better level, and the first level
    // open in a cell that showed a locked one.
    @Test
    public void recycledCellsRedraw() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_MAIN", 0).edit().putString("0", "10").commit();
        GridView grid = start().get().findViewById(R.id.levels_grid);
        assertEquals(0, stars(grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid)));
        View first = grid.getAdapter().getView(0, grid.getAdapter().getView(2, null, grid), grid);
        assertEquals(R.drawable.blue_button_level, GameTest.res(((TextView) first.findViewById(R.id.level_name)).getBackground()));
    }
}

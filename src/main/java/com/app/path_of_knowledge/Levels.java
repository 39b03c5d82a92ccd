package com.app.path_of_knowledge;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.flags.FlagSource;
import app.ui.LevelsAdapter;

import java.util.ArrayList;

/**
 * One category's levels, one grid cell each, drawn by LevelsAdapter. The cells show the best
 * scores that Game saves, so they are read again each time the screen comes back.
 */
public class Levels extends AppCompatActivity {

    // Read by LevelsAdapter to size the cells. It is the display width in pixels.
    public static int screenWidth;

    public GridView levelsGrid;
    public LevelsAdapter levelsAdapter;

    public String categoryName;
    public boolean showRightAnswer;
    public boolean useCustomFont;
    public boolean muteSound;

    // The shown level numbers, "1" for the first level, and in the same order the best scores.
    public ArrayList<String> levelIds;
    public ArrayList<String> levelScores;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        // The category and the player's options, as CategoryAdapter passes them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryName = extras.getString("CategoryName");
            showRightAnswer = extras.getBoolean("ShowRA");
            useCustomFont = extras.getBoolean("UseNF");
            muteSound = extras.getBoolean("MuteSo");
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // One cell per level row of the category. Only "MAIN" has levels, as in Game.
        levelIds = new ArrayList<>();
        if (categoryName.equals("MAIN")) {
            FlagSource fs = new FlagSource(3);
            String[][] levels = (String[][]) fs.data;
            for (int i = 0; i < levels.length; i++)
                levelIds.add(String.valueOf(i + 1));
        }

        // The adapter keeps this list, so onResume only refills it.
        levelScores = new ArrayList<>();
        levelsAdapter = new LevelsAdapter(this, levelIds, levelScores, categoryName, showRightAnswer, useCustomFont, muteSound);
        levelsGrid = findViewById(R.id.levels_grid);
        levelsGrid.setAdapter(levelsAdapter);

    }

    @Override
    public void onResume() {

        super.onResume();

        // The best scores are read here rather than in onCreate, so a level just finished in Game
        // shows its stars and unlocks the next one. The key is the zero-based level number, and a
        // missing key reads as "0".
        final SharedPreferences preferences = getSharedPreferences("PREFS_" + categoryName, MODE_PRIVATE);
        levelScores.clear();
        for (int i = 0; i < levelIds.size(); i++)
            levelScores.add(preferences.getString(String.valueOf(i), "0"));

        levelsAdapter.notifyDataSetChanged();

    }

}

package com.app.path_of_knowledge;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CategoryAdapter;

import java.util.ArrayList;

/**
 * The launcher screen: a grid of the quiz categories. Tapping a category's name opens Levels for
 * it through CategoryAdapter, with this screen's three options passed on.
 */
public class MainActivity extends AppCompatActivity {

    public GridView categoriesGrid;

    // The shown labels and, in the same order, the CategoryName each one passes on. "MAIN" is
    // the only category that Game fills with questions.
    public ArrayList<String> categories;
    public String[] categoryNames = {"MAIN"};

    public boolean showRightAnswer;
    public boolean useCustomFont;
    public boolean muteSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The options come from this screen's own extras, under the keys the other screens pass
        // on. Each is false when absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showRightAnswer = extras.getBoolean("ShowRA");
            useCustomFont = extras.getBoolean("UseNF");
            muteSound = extras.getBoolean("MuteSo");
        }

        categories = new ArrayList<>();
        categories.add("المعلومات العامة");

        categoriesGrid = findViewById(R.id.categories_grid);
        categoriesGrid.setAdapter(new CategoryAdapter(this, categories, categoryNames, showRightAnswer, useCustomFont, muteSound));

    }

}

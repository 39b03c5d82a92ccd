/*
 * Runs one ten-question level of an Arabic quiz. onCreate reads the level, category and option
 * extras, fills a list of ten '#'-separated question strings from the level table and calls
 * loadQuestion. loadQuestion shows the current question with its four choices shuffled and
 * revealed one by one. The answer buttons call onClick, which compares the pressed button's text
 * with the right answer and goes to onCorrectAnswer or onWrongAnswer. Both recolor buttons, update
 * counters and sounds, then advance questionIndex and call loadQuestion again after a delay. When
 * questionIndex reaches 10, loadQuestion stores the best score and opens a result dialog whose
 * buttons replay the level, leave it or move to the next one.
 */
package com.app.path_of_knowledge;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.flags.FlagSource;
import app.ui.DampedCosineInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class Game extends AppCompatActivity implements View.OnClickListener {

    public TextView questionNumberText;
    public TextView levelText;
    public TextView questionText;
    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    public TextView rightScoreText;
    public TextView wrongScoreText;
    public ImageView holderStar1;
    public ImageView holderStar2;
    public ImageView holderStar3;

    /**
     * The ten raw question strings of this level, each split on '#' into the question text, the
     * right answer and three other choices.
     */
    public ArrayList<String> questions;
    /**
     * Parts of the question now shown; index 1 is the right answer, and the buttons are compared
     * against it by text.
     */
    public String[] currentQuestion;
    /**
     * Table of levels, one row of question strings per level; its length decides whether a next
     * level exists.
     */
    public String[][] levels;

    /**
     * Zero-based index into levels, shown to the player as levelNumber + 1 and used as the key of
     * the saved best score.
     */
    public int levelNumber;
    public String categoryName;
    public boolean showRightAnswer;
    public boolean useCustomFont;
    public boolean muteSound;

    /**
     * Position in questions; values 0 to 9 show a question, and 10 means the level is over, which
     * ends input and question loading.
     */
    public int questionIndex = 0;
    /**
     * Which button, 1 to 4, was pressed for the current question; 0 means none, and loadQuestion
     * sets it back to 0.
     */
    public int selectedAnswer;

    /**
     * Right answers so far; the counts 8, 9 and 10 each light one holder star, and 8 or more
     * passes the level.
     */
    public int rightScore;
    public int wrongScore;
    /**
     * Best score read back from preferences, kept as a string because it is stored that way.
     */
    public String savedScore;

    public MediaPlayer clickStartPlayer;
    public MediaPlayer rightAnswerPlayer;
    public MediaPlayer wrongAnswerPlayer;
    public MediaPlayer scorePlusPlayer;

    public FrameLayout adViewContainer;
    public AdView adView;

    /**
     * Called from onClick after the buttons were made unclickable. The pressed button turns green,
     * the point is counted and the sound plays at once. The new count and the next question follow
     * 1500 ms later, and a star lights at 2000 ms when the count has just reached 8, 9 or 10.
     */
    public final void onCorrectAnswer() {

        // The 1 ms post runs the color change on a later pass of the main loop; selectedAnswer
        // still holds the pressed button then, because loadQuestion, which clears it, runs only
        // 1500 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (selectedAnswer == 1)
                    answerButton1.setBackgroundResource(R.drawable.green_button);

                if (selectedAnswer == 2)
                    answerButton2.setBackgroundResource(R.drawable.green_button);

                if (selectedAnswer == 3)
                    answerButton3.setBackgroundResource(R.drawable.green_button);

                if (selectedAnswer == 4)
                    answerButton4.setBackgroundResource(R.drawable.green_button);

            }

        }, 1);

        rightScore++;

        // Each view that bounces gets its own Animation instance, all loaded from the same bounce
        // resource.
        final Animation bounceRightScore = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
        bounceRightScore.setInterpolator(new DampedCosineInterpolator(0.2, 20));

        final Animation starAnimation1 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
        starAnimation1.setInterpolator(new DampedCosineInterpolator(0.2, 20));

        final Animation starAnimation2 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
        starAnimation2.setInterpolator(new DampedCosineInterpolator(0.2, 20));

        final Animation starAnimation3 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
        starAnimation3.setInterpolator(new DampedCosineInterpolator(0.2, 20));

        if (!muteSound) {
            // A stopped MediaPlayer cannot start again without being prepared, so a player still
            // sounding from a quick earlier answer is released and replaced by a fresh one; an
            // idle player is simply started again.
            if (rightAnswerPlayer.isPlaying()) {
                rightAnswerPlayer.stop();
                rightAnswerPlayer.release();
                rightAnswerPlayer = MediaPlayer.create(Game.this, R.raw.right_answer);
            }
            rightAnswerPlayer.start();
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                rightScoreText.setText(String.valueOf(rightScore));
                rightScoreText.startAnimation(bounceRightScore);

                if (!muteSound) {
                    if (scorePlusPlayer.isPlaying()) {
                        scorePlusPlayer.stop();
                        scorePlusPlayer.release();
                        scorePlusPlayer = MediaPlayer.create(Game.this, R.raw.score_plus);
                    }
                    scorePlusPlayer.start();
                }

                // All four buttons go back to blue before the next question is loaded, so no green
                // mark carries over.
                answerButton1.setBackgroundResource(R.drawable.blue_button);
                answerButton2.setBackgroundResource(R.drawable.blue_button);
                answerButton3.setBackgroundResource(R.drawable.blue_button);
                answerButton4.setBackgroundResource(R.drawable.blue_button);

                // The index moves only here, after the delay; on the tenth answer it becomes 10
                // and loadQuestion takes its end-of-level branch.
                questionIndex++;
                loadQuestion();

            }
        }, 1500);

        // Only the exact counts 8, 9 and 10 light a star, and each call adds one to the score, so
        // each star is lit once. For example, the ninth right answer lights the second star 2000
        // ms later, after the next question has started loading.
        if (rightScore == 8) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    holderStar1.setImageDrawable(ContextCompat.getDrawable(Game.this, R.drawable.yellow_star));
                    holderStar1.startAnimation(starAnimation1);

                }

            }, 2000);
        }
        if (rightScore == 9) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    holderStar2.setImageDrawable(ContextCompat.getDrawable(Game.this, R.drawable.yellow_star));
                    holderStar2.startAnimation(starAnimation2);

                }

            }, 2000);
        }
        if (rightScore == 10) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    holderStar3.setImageDrawable(ContextCompat.getDrawable(Game.this, R.drawable.yellow_star));
                    holderStar3.startAnimation(starAnimation3);

                }

            }, 2000);
        }

    }

    /**
     * Counterpart of onCorrectAnswer for a wrong pick: the pressed button turns red at once and
     * the wrong count updates immediately. The next question loads after 2500 ms, a second longer
     * than after a right answer, which leaves time for the right answer to be shown.
     */
    public final void onWrongAnswer() {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (selectedAnswer == 1)
                    answerButton1.setBackgroundResource(R.drawable.red_button);

                if (selectedAnswer == 2)
                    answerButton2.setBackgroundResource(R.drawable.red_button);

                if (selectedAnswer == 3)
                    answerButton3.setBackgroundResource(R.drawable.red_button);

                if (selectedAnswer == 4)
                    answerButton4.setBackgroundResource(R.drawable.red_button);

            }

        }, 1);

        // With showRightAnswer on, the button whose text equals the right answer turns green after
        // 1000 ms, so the player sees red, then green for 1500 ms, before all the buttons reset.
        if (showRightAnswer) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (answerButton1.getText().equals(currentQuestion[1]))
                        answerButton1.setBackgroundResource(R.drawable.green_button);

                    if (answerButton2.getText().equals(currentQuestion[1]))
                        answerButton2.setBackgroundResource(R.drawable.green_button);

                    if (answerButton3.getText().equals(currentQuestion[1]))
                        answerButton3.setBackgroundResource(R.drawable.green_button);

                    if (answerButton4.getText().equals(currentQuestion[1]))
                        answerButton4.setBackgroundResource(R.drawable.green_button);

                }

            }, 1000);
        }

        // Unlike the right count, the wrong count is shown at once, with no delay or bounce.
        wrongScore++;

        wrongScoreText.setText(String.valueOf(wrongScore));

        if (!muteSound) {
            if (wrongAnswerPlayer.isPlaying()) {
                wrongAnswerPlayer.stop();
                wrongAnswerPlayer.release();
                wrongAnswerPlayer = MediaPlayer.create(this, R.raw.wrong_answer);
            }
            wrongAnswerPlayer.start();
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                answerButton1.setBackgroundResource(R.drawable.blue_button);
                answerButton2.setBackgroundResource(R.drawable.blue_button);
                answerButton3.setBackgroundResource(R.drawable.blue_button);
                answerButton4.setBackgroundResource(R.drawable.blue_button);

                // As after a right answer, the index moves only when the reset runs, so the tenth
                // answer brings it to 10 here and ends the level.
                questionIndex++;
                loadQuestion();

            }
        }, 2500);

    }

    /**
     * Shows question number questionIndex, or ends the level once questionIndex is 10. It is
     * called from onCreate for the first question and from the delayed steps of onCorrectAnswer
     * and onWrongAnswer for each following one.
     */
    public final void loadQuestion() {

        selectedAnswer = 0;

        // A level has exactly ten questions: questions holds ten entries, so indexes 0 to 9 are
        // shown.
        if (questionIndex < 10) {

            // A string such as 'Q#A#B#C#D' gives currentQuestion = [Q, A, B, C, D], where Q is
            // shown and A is the right answer. Each string must split into at least five parts,
            // since indexes 1 to 4 are read below.
            currentQuestion = questions.get(questionIndex).split("#");

            questionText.setText(currentQuestion[0]);

            final ArrayList<String> choices = new ArrayList<>();

            choices.add(currentQuestion[1]);
            choices.add(currentQuestion[2]);
            choices.add(currentQuestion[3]);
            choices.add(currentQuestion[4]);

            // The shuffle puts the right answer on a random button. Its position is not stored,
            // because answers are later matched by text against currentQuestion[1].
            Collections.shuffle(choices);

            // The buttons are hidden, then revealed one by one at 500, 800, 1100 and 1400 ms, each
            // with its text and a bounce.
            answerButton1.setVisibility(Button.INVISIBLE);
            answerButton2.setVisibility(Button.INVISIBLE);
            answerButton3.setVisibility(Button.INVISIBLE);
            answerButton4.setVisibility(Button.INVISIBLE);

            final Animation answer1Animation = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
            answer1Animation.setInterpolator(new DampedCosineInterpolator(0.1, 10));

            final Animation answer2Animation = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
            answer2Animation.setInterpolator(new DampedCosineInterpolator(0.1, 10));

            final Animation answer3Animation = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
            answer3Animation.setInterpolator(new DampedCosineInterpolator(0.1, 10));

            final Animation answer4Animation = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
            answer4Animation.setInterpolator(new DampedCosineInterpolator(0.1, 10));

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    answerButton1.setVisibility(Button.VISIBLE);
                    answerButton1.setText(choices.get(0));
                    answerButton1.startAnimation(answer1Animation);

                }
            }, 500);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    answerButton2.setVisibility(Button.VISIBLE);
                    answerButton2.setText(choices.get(1));
                    answerButton2.startAnimation(answer2Animation);

                }
            }, 800);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    answerButton3.setVisibility(Button.VISIBLE);
                    answerButton3.setText(choices.get(2));
                    answerButton3.startAnimation(answer3Animation);

                }
            }, 1100);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    answerButton4.setVisibility(Button.VISIBLE);
                    answerButton4.setText(choices.get(3));
                    answerButton4.startAnimation(answer4Animation);

                    // onClick turned clicking off; it is turned back on only here, once the fourth
                    // choice is shown.
                    answerButton1.setClickable(true);
                    answerButton2.setClickable(true);
                    answerButton3.setClickable(true);
                    answerButton4.setClickable(true);

                }
            }, 1400);

            // Shows the one-based position out of ten; for example, index 0 reads '1 : 10'.
            questionNumberText.setText(String.valueOf(questionIndex + 1) + " : 10");

        } else {

            // Best scores are kept per category, in preferences named PREFS_ plus the category
            // name, with the level number as key and the score as a string; a missing entry reads
            // as '0'.
            final SharedPreferences preferences = getSharedPreferences("PREFS_" + categoryName, MODE_PRIVATE);
            savedScore = preferences.getString(String.valueOf(levelNumber), String.valueOf(0));

            // Only a higher score is written: a saved '7' with 9 right answers stores '9', while 6
            // right answers leave '7'.
            if (Integer.parseInt(savedScore) < rightScore) {
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(String.valueOf(levelNumber), String.valueOf(rightScore));
                editor.apply();
            }

            // The result dialog opens 1500 ms after the last question, and is skipped if the
            // activity is already finishing by then.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (!isFinishing()) {

                        final Dialog dialog = new Dialog(Game.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The dialog is not cancelable, so it can only be left through its replay,
                        // back and next frames.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.newcustom_layout);
                        // The dialog takes 90% of the screen width and 50% of its height; for
                        // example, a 1080 x 2340 px screen gives 972 x 1170 px.
                        int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.90);
                        int height = (int)(getResources().getDisplayMetrics().heightPixels * 0.50);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setLayout(width,height);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                            {
                                // The dialog uses right-to-left layout to match the Arabic text,
                                // as onCreate does for the activity.
                                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            }
                        }

                        final FrameLayout replayFrameLayout = dialog.findViewById(R.id.frm_replay);
                        replayFrameLayout.setOnClickListener(new ReplayLevelClickListener(dialog));
                        final FrameLayout exitFrameLayout = dialog.findViewById(R.id.frm_back);
                        exitFrameLayout.setOnClickListener(new ExitLevelClickListener(dialog));
                        final FrameLayout nextFrameLayout = dialog.findViewById(R.id.frm_next);
                        nextFrameLayout.setOnClickListener(new NextLevelClickListener(dialog));

                        // On the last level, levelNumber + 1 equals levels.length, so there is no
                        // next level and its button is hidden.
                        if (levelNumber + 1 == levels.length)
                            nextFrameLayout.setVisibility(FrameLayout.INVISIBLE);

                        final ImageView alertStar1 = dialog.findViewById(R.id.alertstar1);
                        final ImageView alertStar2 = dialog.findViewById(R.id.alertstar2);
                        final ImageView alertStar3 = dialog.findViewById(R.id.alertstar3);

                        final TextView levelPassed = dialog.findViewById(R.id.frm_text_result);

                        final Animation bounceResult1 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
                        bounceResult1.setInterpolator(new DampedCosineInterpolator(0.2, 20));

                        final Animation bounceResult2 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
                        bounceResult2.setInterpolator(new DampedCosineInterpolator(0.2, 20));

                        final Animation bounceResult3 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
                        bounceResult3.setInterpolator(new DampedCosineInterpolator(0.2, 20));

                        final Animation bounceResult4 = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
                        bounceResult4.setInterpolator(new DampedCosineInterpolator(0.2, 20));

                        // The stars follow the score: 10 lights all three, 9 lights two and 8
                        // lights one, 500 ms apart, and the passed text bounces 500 ms after the
                        // last star. For example, 9 right answers light stars at 500 and 1000 ms
                        // and show the text at 1500 ms.
                        if (rightScore > 9) {
                            new Handler().postDelayed(new StarImageUpdate(alertStar1, bounceResult1), 500);
                            new Handler().postDelayed(new StarImageUpdate(alertStar2, bounceResult2), 1000);
                            new Handler().postDelayed(new StarImageUpdate(alertStar3, bounceResult3), 1500);
                            new Handler().postDelayed(new LevelTextUpdate(levelPassed, bounceResult4), 2000);
                        } else if (rightScore > 8) {
                            new Handler().postDelayed(new StarImageUpdate(alertStar1, bounceResult1), 500);
                            new Handler().postDelayed(new StarImageUpdate(alertStar2, bounceResult2), 1000);
                            new Handler().postDelayed(new LevelTextUpdate(levelPassed, bounceResult4), 1500);
                        } else if (rightScore > 7) {
                            new Handler().postDelayed(new StarImageUpdate(alertStar1, bounceResult1), 500);
                            new Handler().postDelayed(new LevelTextUpdate(levelPassed, bounceResult4), 1000);
                        } else {
                            nextFrameLayout.setVisibility(FrameLayout.INVISIBLE);
                            levelPassed.setText("لم تستطع اجتياز المرحلة!");
                            levelPassed.setTextColor(getResources().getColor(R.color.wrong));
                        }

                        dialog.show();

                    }

                }

            }, 1500);

        }

    }

    // The dialog's "replay": plays this level again from its first question in a new Game started
    // with this game's own intent, and closes this one.
    public class ReplayLevelClickListener implements View.OnClickListener {

        public Dialog dialog;

        public ReplayLevelClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            dialog.dismiss();
            startActivity(new Intent(getIntent()));
            finish();

        }

    }

    // The dialog's "back": closes the game, so the player returns to the Levels screen below it.
    public class ExitLevelClickListener implements View.OnClickListener {

        public Dialog dialog;

        public ExitLevelClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            dialog.dismiss();
            finish();

        }

    }

    // The dialog's "next": opens the following level with this game's own intent, so the same
    // category and options, and closes this one. It is only reachable while "next" is visible,
    // so levelNumber + 1 exists.
    public class NextLevelClickListener implements View.OnClickListener {

        public Dialog dialog;

        public NextLevelClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            dialog.dismiss();
            Intent intent = new Intent(getIntent());
            // Only LevelNumber is overwritten in the copy; every other extra carries over
            // unchanged.
            intent.putExtra("LevelNumber", levelNumber + 1);
            startActivity(intent);
            finish();

        }

    }

    // Lights one of the dialog's stars: it turns yellow and bounces.
    public class StarImageUpdate implements Runnable {

        public ImageView star;
        public Animation animation;

        public StarImageUpdate(ImageView star, Animation animation) {
            this.star = star;
            this.animation = animation;
        }

        @Override
        public void run() {

            star.setImageDrawable(ContextCompat.getDrawable(Game.this, R.drawable.yellow_star));
            star.startAnimation(animation);

        }

    }

    // Shows the dialog's "level passed" text after its stars, with a bounce.
    public class LevelTextUpdate implements Runnable {

        public TextView text;
        public Animation animation;

        public LevelTextUpdate(TextView text, Animation animation) {
            this.text = text;
            this.animation = animation;
        }

        @Override
        public void run() {

            text.setText("لقد اجتزت المرحلة!");
            text.startAnimation(animation);

        }

    }

    /**
     * Sets up the full-screen, right-to-left Arabic screen, reads the options from the intent,
     * builds the level's question list and shows the first question; the answer listeners are
     * attached after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.hide();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); /* Make Application FullScreen */

        // Forces the Arabic locale for default formatting and for this context's resources before
        // the layout is inflated, so the layout is built with Arabic resources.
        String lang = "ar";
        Locale.setDefault(new Locale(lang));
        Configuration config = new Configuration();
        config.locale = new Locale(lang);

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_game);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // LevelNumber is the zero-based level, CategoryName picks the question set and the
        // preferences, ShowRA shows the right answer after a miss, UseNF turns on the custom font
        // and MuteSo silences sound. A missing boolean reads as false and a missing level as 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            levelNumber = extras.getInt("LevelNumber");
            categoryName = extras.getString("CategoryName");
            showRightAnswer = extras.getBoolean("ShowRA");
            useCustomFont = extras.getBoolean("UseNF");
            muteSound = extras.getBoolean("MuteSo");
        }

        clickStartPlayer = MediaPlayer.create(this, R.raw.musicclickstart);

        // Only the MAIN category fills levels here, from the data of a FlagSource built with 3.
        if (categoryName.equals("MAIN")) {
            FlagSource fs = new FlagSource(3);
            // clone copies only the outer array. The inner question arrays are still shared with
            // fs.data.
            levels = ((String[][]) fs.data).clone();
        }

        adViewContainer = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner needs its unit ID before it loads; loadBanner then sets its size and starts
        // the load.
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adViewContainer.addView(adView);
        loadBanner();

        // onResume, which follows onCreate, releases these three effect players and creates them
        // again.
        rightAnswerPlayer = MediaPlayer.create(this, R.raw.right_answer);
        wrongAnswerPlayer = MediaPlayer.create(this, R.raw.wrong_answer);
        scorePlusPlayer = MediaPlayer.create(this, R.raw.score_plus);

        holderStar1 = findViewById(R.id.holder_star1);
        holderStar2 = findViewById(R.id.holder_star2);
        holderStar3 = findViewById(R.id.holder_star3);

        rightScoreText = findViewById(R.id.right_score_text);
        wrongScoreText = findViewById(R.id.wrong_score_text);

        levelText = findViewById(R.id.level_text);
        // The zero-based levelNumber is shown one-based, so 0 reads as level 1.
        levelText.setText("المرحلة : " + String.valueOf(levelNumber + 1));
        questionNumberText = findViewById(R.id.number_of_qustion);

        questionText = findViewById(R.id.question_text);
        answerButton1 = findViewById(R.id.answer1);
        answerButton2 = findViewById(R.id.answer2);
        answerButton3 = findViewById(R.id.answer3);
        answerButton4 = findViewById(R.id.answer4);

        if (useCustomFont) {

            final Typeface cairoFont = ResourcesCompat.getFont(this, R.font.cairo_bold);
            questionText.setTypeface(cairoFont);
            answerButton1.setTypeface(cairoFont);
            answerButton2.setTypeface(cairoFont);
            answerButton3.setTypeface(cairoFont);
            answerButton4.setTypeface(cairoFont);
            rightScoreText.setTypeface(cairoFont);
            wrongScoreText.setTypeface(cairoFont);
            levelText.setTypeface(cairoFont);
            questionNumberText.setTypeface(cairoFont);

        }

        // Copies the first ten questions of the chosen level in their stored order. The level row
        // must hold at least ten, and only the choices are shuffled later, not the questions.
        questions = new ArrayList<>();

        for (int i = 0; i < 10; i++)
            questions.add(levels[levelNumber][i]);

        // The first question is loaded before the listeners are attached; its buttons appear only
        // from 500 ms on.
        loadQuestion();

        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);

        // System click sounds are off because the game plays its own right-answer and wrong-answer
        // sounds.
        answerButton1.setSoundEffectsEnabled(false);
        answerButton2.setSoundEffectsEnabled(false);
        answerButton3.setSoundEffectsEnabled(false);
        answerButton4.setSoundEffectsEnabled(false);

    }

    /**
     * Handles a press on any of the four answer buttons. All four are made unclickable first, so
     * one answer is taken per question until loadQuestion shows the next set. The pressed button
     * is remembered in selectedAnswer for the coloring, and its text is compared with
     * currentQuestion[1].
     */
    @Override
    public void onClick(View v) {

        // Once questionIndex is 10 the level is over, and presses are ignored.
        if (questionIndex < 10) {

            answerButton1.setClickable(false);
            answerButton2.setClickable(false);
            answerButton3.setClickable(false);
            answerButton4.setClickable(false);

            switch (v.getId()) {

                case R.id.answer1:
                    selectedAnswer = 1;
                    // Matching is by text, so a choice that repeats the right answer's text would
                    // also count as right.
                    if (answerButton1.getText().equals(currentQuestion[1]))
                        onCorrectAnswer();
                    else
                        onWrongAnswer();
                    break;

                case R.id.answer2:
                    selectedAnswer = 2;
                    if (answerButton2.getText().equals(currentQuestion[1]))
                        onCorrectAnswer();
                    else
                        onWrongAnswer();
                    break;

                case R.id.answer3:
                    selectedAnswer = 3;
                    if (answerButton3.getText().equals(currentQuestion[1]))
                        onCorrectAnswer();
                    else
                        onWrongAnswer();
                    break;

                case R.id.answer4:
                    selectedAnswer = 4;
                    if (answerButton4.getText().equals(currentQuestion[1]))
                        onCorrectAnswer();
                    else
                        onWrongAnswer();
                    break;

            }

        }

    }

    /**
     * Stops SoundService while the game is hidden, and onResume starts it again; both steps are
     * skipped when sound is muted.
     */
    @Override
    public void onPause() {

        super.onPause();

        if (!muteSound)
            stopService(new Intent(this, SoundService.class));
    }

    @Override
    public void onResume() {

        super.onResume();

        // The effect players are created here as well as in onCreate, so they exist again after
        // the activity returns from pause. The players they replace are released first.
        for (MediaPlayer old : new MediaPlayer[] {rightAnswerPlayer, wrongAnswerPlayer, scorePlusPlayer})
            if (old != null)
                old.release();
        rightAnswerPlayer = MediaPlayer.create(this, R.raw.right_answer);
        wrongAnswerPlayer = MediaPlayer.create(this, R.raw.wrong_answer);
        scorePlusPlayer = MediaPlayer.create(this, R.raw.score_plus);

        if (!muteSound)
            startService(new Intent(this, SoundService.class));
    }

    /**
     * The adaptive size is set on the AdView before loadAd is called; the request is built with no
     * extra options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The banner width is the screen width in dp, pixels divided by density; for example, 1080 px
     * at density 3.0 gives 360 dp. The anchored adaptive size for the current orientation is then
     * chosen for that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

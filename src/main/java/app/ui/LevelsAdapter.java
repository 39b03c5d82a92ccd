/*
 * Backs the level grid for one category: getView labels each cell with its one-based number, fills
 * three star images from the score at the same position, and colours the cell blue or grey by
 * whether the previous score reached 8. Clicking a cell plays a sound unless muted. It then opens
 * the Game activity with the zero-based level number, category name and flags, or, when the
 * predecessor scored under 8, shows a centred toast instead. levelIds only sets the count;
 * levelScores is read at the same and the preceding index.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.app.path_of_knowledge.Game;
import com.app.path_of_knowledge.Levels;
import com.app.path_of_knowledge.R;

import java.util.ArrayList;

public class LevelsAdapter extends BaseAdapter {

    // Declare Variables
    public Context context;

    /**
     * Static, so each new adapter replaces the inflater shared by every instance.
     */
    public static LayoutInflater inflater;

    public String categoryName;

    public ArrayList<String> levelIds;
    /**
     * Scores are numeric strings parsed with Integer.parseInt; a non-numeric entry throws
     * NumberFormatException, and the list must be at least as long as levelIds.
     */
    public ArrayList<String> levelScores;
    public boolean showRa;
    public boolean useNf;
    public boolean muteSound;
    public MediaPlayer mediaPlayer;
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.8f);

    public LevelsAdapter(Levels activity, ArrayList<String> levelIds, ArrayList<String> levelScores, String categoryName, boolean showRA, boolean useNF, boolean muteSound) {
        this.levelIds = levelIds;
        this.levelScores = levelScores;
        context = activity;
        this.categoryName = categoryName;
        showRa = showRA;
        useNf = useNF;
        this.muteSound = muteSound;
        mediaPlayer = MediaPlayer.create(context, R.raw.musicclickstart);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return levelIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not an id or a score.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Recycled cells reuse their views; the text, stars, size, background and text colour are
        // all set again below for the new position.
        if (convertView == null)
            itemView = inflater.inflate(R.layout.levels_single_grid, parent,
                    false);

        TextView levelName = itemView.findViewById(R.id.level_name);
        ImageView firstStar = itemView.findViewById(R.id.first_star);
        ImageView secondStar = itemView.findViewById(R.id.second_star);
        ImageView thirdStar = itemView.findViewById(R.id.third_star);


        // Shows the one-based number: position 0 is labelled 1, while the Game extra LevelNumber
        // carries 0.
        levelName.setText(String.valueOf(position + 1));
        if (useNf) {
            // The font is applied only when useNf is true.
            levelName.setTypeface(ResourcesCompat.getFont(context,R.font.cairo_bold));
        }

        // Star rule: a score of 10 or more gives three stars, 9 gives two, 8 gives one, and below
        // 8 gives none. A recycled cell may still show another level's stars, so all start empty.
        firstStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_star));
        secondStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_star));
        thirdStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_star));
        // Each branch parses the score again, and the tests run from highest to lowest: a score of
        // 9 fails > 9 and matches > 8, lighting two stars.
        if (Integer.parseInt(levelScores.get(position)) > 9){
            firstStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
            secondStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
            thirdStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
        }else if(Integer.parseInt(levelScores.get(position)) > 8){
            firstStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
            secondStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
        }else if(Integer.parseInt(levelScores.get(position)) > 7){
            firstStar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_star));
        }

            ViewGroup.LayoutParams layoutParams = levelName.getLayoutParams();
            // Integer division makes a square cell one fifth of the screen width less 125 pixels;
            // for example, screenWidth 1080 gives 955 / 5 = 191 for both sides.
            layoutParams.height = (Levels.screenWidth - 125) /5;
            layoutParams.width = (Levels.screenWidth - 125) /5;
            levelName.setLayoutParams(layoutParams);
            levelName.invalidate();


        // Position 0 always looks unlocked. Later levels look unlocked when the previous score is
        // at least 8, the same threshold as one star.
        if(position == 0 || Integer.parseInt(levelScores.get(position -1)) > 7) {
            levelName.setBackgroundResource(R.drawable.blue_button_level);
            levelName.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            levelName.setBackgroundResource(R.drawable.grey_button_level);
            levelName.setTextColor(context.getResources().getColor(R.color.black));
        }

        levelName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sound plays on every click, including clicks on locked levels, before the
                // lock check; a click during playback plays nothing new.
                if (!muteSound) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(context, R.raw.musicclickstart);
                        mediaPlayer.start();
                    }
                }

                // The first level needs no earlier score, so it always launches; the check below
                // skips it through position > 0.
                if (position == 0 ){
                    view.startAnimation(fadeAnimation);
                    Intent intent = new Intent(context, Game.class);
                    intent.putExtra("LevelNumber",position);
                    intent.putExtra("CategoryName",categoryName);
                    intent.putExtra("ShowRA", showRa);
                    intent.putExtra("UseNF", useNf);
                    intent.putExtra("MuteSo", muteSound);
                    context.startActivity(intent);
                }

                // This is the same unlock test as the background colour above: a previous score of
                // 7 keeps this level locked and shows the toast, while a previous score of 8
                // starts Game.
                if(position > 0 && Integer.parseInt(levelScores.get(position -1)) > 7) {
                    view.startAnimation(fadeAnimation);
                    Intent intent = new Intent(context, Game.class);
                    intent.putExtra("LevelNumber",position);
                    intent.putExtra("CategoryName",categoryName);
                    intent.putExtra("ShowRA", showRa);
                    intent.putExtra("UseNF", useNf);
                    intent.putExtra("MuteSo", muteSound);
                    context.startActivity(intent);
                }else if(position > 0) {
                    // A short toast centred on the screen is shown instead of navigating.
                    Toast toast = Toast.makeText(context,"يجب عليك اجتياز المرحلة السابقة اولا",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }


            }
        });

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        return itemView;
    }
}

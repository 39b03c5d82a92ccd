/*
 * Backs a grid of categories: getView fills each cell with the text of categories at its position
 * and wires a click that opens the Levels activity. That click passes the matching categoryNames
 * entry and the three flags given to the constructor. Unless muteSound is set, clicks also play a
 * short sound through one MediaPlayer, which the adapter replaces each time a click plays it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.path_of_knowledge.Levels;
import com.app.path_of_knowledge.MainActivity;
import com.app.path_of_knowledge.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    // Declare Variables
    public Context context;

    /**
     * Static, so constructing any adapter of this class replaces the inflater used by every
     * instance.
     */
    public static LayoutInflater inflater;
    public String[] categoryNames;
    public ArrayList<String> categories;
    public boolean showRa;
    public boolean useNf;
    public boolean muteSound;
    public MediaPlayer mediaPlayer;
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.8f);

    public CategoryAdapter(MainActivity activity, ArrayList<String> categories, String[] categoryNames, boolean showRA, boolean useNF, boolean muteSound) {
        this.categories = categories;
        context = activity;
        // Shown text comes from categories but the extra comes from this array at the same index,
        // so it needs at least getCount entries or a click throws ArrayIndexOutOfBoundsException.
        this.categoryNames = categoryNames;
        showRa = showRA;
        useNf = useNF;
        this.muteSound = muteSound;
        mediaPlayer = MediaPlayer.create(context, R.raw.musicclickstart);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the category string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled cell keeps its old text and listener; both are set again below for the new
        // position.
        if (convertView == null)
            itemView = inflater.inflate(R.layout.main_single_grid, parent,
                    false);

        TextView categoryName = itemView.findViewById(R.id.categories_name);
        categoryName.setText(categories.get(position));


        categoryName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(fadeAnimation);
                Intent intent = new Intent(context, Levels.class);
                intent.putExtra("CategoryName", categoryNames[position]);
                intent.putExtra("ShowRA", showRa);
                intent.putExtra("UseNF", useNf);
                intent.putExtra("MuteSo", muteSound);
                context.startActivity(intent);

                // The activity is started before the sound. When a sound is still playing, the
                // click plays nothing new; otherwise the finished player is released and a fresh
                // one started.
                if (!muteSound) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(context, R.raw.musicclickstart);
                        mediaPlayer.start();
                    }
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

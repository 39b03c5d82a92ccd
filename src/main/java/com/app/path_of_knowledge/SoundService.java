package com.app.path_of_knowledge;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * The background sound of a game. Game starts it on resume and stops it on pause, unless the
 * player muted sound. The sound loops for as long as the service runs.
 */
public class SoundService extends Service {

    public MediaPlayer backgroundPlayer;

    @Override
    public void onCreate() {

        super.onCreate();

        backgroundPlayer = MediaPlayer.create(this, R.raw.background_sound);
        backgroundPlayer.setLooping(true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        backgroundPlayer.start();
        return START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {

        // The player is stopped and released here, so no sound outlives the service.
        backgroundPlayer.stop();
        backgroundPlayer.release();
        super.onDestroy();

    }

    // Only started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

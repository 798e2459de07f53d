package com.bradenia.learnlao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.widget.Toast;

/**
 * Create multi-sounds in app and play one shot
 **/

public final class SoundPlayer implements Parcelable {

    public static final Creator<SoundPlayer>    // soundPlayer creator
            CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            // Nothing is read back, so the result has no context and no pool. Calling load on it
            // fails at the context lookup.
            return new SoundPlayer(); // Ignore incoming parcel
        }
        @Override
        public Object[] newArray(int size) {
            return new SoundPlayer[size];
        }
    };
    private SoundPool soundPool; // Audio SoundPool
    private SoundPool.Builder poolBuilder;
    private SparseIntArray soundIds; // soundID
    private AudioManager audioManager;
    private Context context; // Context
    private float currentVolume, maxVolume, volumeRatio; // Audio volume
    private int[] resourceIds; // soundIds
    private int stopFrame = 0,lastFrameIndex,
            frameIndex;
    private boolean released = false;
    private SoundPlayer() {
    }
    public SoundPlayer(final Context context) {
        this.context = context;
    }
    @SuppressLint("NewApi")
    public int load(int[] resourceIds) { // LOADING resources...
        // Each load discards the earlier keys, so only resources from the latest call can be
        // played.
        if(soundIds != null) soundIds.clear();

        // Only API level 19 takes the constructor path. Every other level goes through
        // SoundPool.Builder, which exists from API 21.
        if(Build.VERSION.SDK_INT == 19) {
            soundPool = new SoundPool(resourceIds.length,AudioManager.STREAM_MUSIC,1);
        } else {
            poolBuilder = new SoundPool.Builder();
            poolBuilder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes
                    .USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            try {
                poolBuilder.setMaxStreams(resourceIds.length); // setting maximum {int Stream id}
            } catch (NullPointerException e) {
                Toast.makeText(context,context.getString(R.string.please_reload_app),Toast
                        .LENGTH_LONG).show(); // prompting by Toast
            }
            soundPool = poolBuilder.build();
        }
        released = false; // the new pool is still to be released
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // Current
                // Volume.
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume as a 0..1 fraction of the music stream, used for both channels in play. For
        // example, 7 of 15 gives about 0.47.
        this.volumeRatio = currentVolume/maxVolume;
        this.soundIds = new SparseIntArray();
        // Keys run 1..n in array order. Three resources give keys 1, 2 and 3, and the method
        // returns 3.
        for(int i = 0; i< resourceIds.length; i++){
            // keys start at 1, not at the frame id.
            this.soundIds.append(1 + i, soundPool.load(context,resourceIds[i],1)); // loading sound id
        }
        return soundIds.size();
    }

    protected void release() {
        // The released flag keeps the pool from being released twice; load clears it for each new
        // pool.
        if ((soundPool != null) & (!released)) {
            soundPool.stop(1); // Stopping a soundId
            soundPool.release(); // release everything
            released = true;
        }
    }

    public void play(int soundId) {
        // soundId is a key from load. An unknown key makes SparseIntArray.get return 0.
        soundPool.play(soundIds.get(soundId), volumeRatio, volumeRatio, 0, 0, 1.0f);
    }

    /**
     * Polls the animation 500 ms after the call; while the animation runs, polling continues
     * through playAnimationSounds. This method itself always plays key 1.
     */
    public void playAnimation(final AnimationDrawable animation) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        final Handler handler = new Handler();
        Runnable animationRunner = new Runnable() {
            @Override
            public void run() {
                // frameId stays 0 when the current drawable matches none of the frames.
                int frameId = 0;
                Drawable currentDrawable = animation.getCurrent(); // getting current drawable
                for(int i = 0;i<animation.getNumberOfFrames();i++) // Searching for current frame
                    if(animation.getFrame(i) == currentDrawable) { // Searching for current frame
                        frameId =  i ; // got current frame
                        break;
                };
                frameIndex = frameId;
                if(frameIndex > 1) { // frames 0 and 1 play nothing
                    frameIndex = frameIndex - 1; // offset to replay sounds
                    if(frameIndex != lastFrameIndex) { // frame changed since the last check
                        play(1);// play the first sound.
                        lastFrameIndex = frameIndex;
                    }
                }
                // Once the animation stops, the pool is released and the keys are cleared, so load
                // must be called again before any further play.
                if(animation.isRunning()) {
                    playAnimationSounds(animation);
                } else{
                    soundPool.stop(frameIndex);
                    released = true;
                    stopFrame = frameIndex;
                    soundPool.release();
                    if(soundIds != null) soundIds.clear();
                    frameIndex = 0;
                    lastFrameIndex = 0;
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(animationRunner,500);// check the animation frame after 500 ms
    }

    public void playAnimationSounds(final AnimationDrawable animation) {
        final Handler handler = new Handler();
        Runnable animationRunner = new Runnable() {
            @Override
            public void run() {
                int frameId = 0;
                Drawable currentDrawable = animation.getCurrent(); // getting current drawable
                for(int i = 0;i<animation.getNumberOfFrames();i++)
                    if(animation.getFrame(i) == currentDrawable) { //Searching for current frame
                        frameId =  i; // got current frame
                        break;
                    };
                frameIndex = frameId;
                // Frame n above 1 plays key n-1; for example, frame 3 plays key 2. A sound plays
                // only when that key differs from the previous check.
                if(frameIndex > 1) { // frames 0 and 1 play nothing
                    frameIndex -= 1; // offset or change {int} frameId to frameIndex
                    if(frameIndex != lastFrameIndex) { // frame changed since the last check
                        play(frameIndex);// play current sound frame.
                        lastFrameIndex = frameIndex;
                    }
                }
                if(animation.isRunning()) {
                    // Each check posts a new runnable on a new Handler, so polling continues every
                    // 500 ms until the animation stops.
                    playAnimationSounds(animation);
                } else{
                    soundPool.stop(frameIndex);
                    released = true;
                    stopFrame = frameIndex;
                    soundPool.release();
                    if(soundIds != null) soundIds.clear();
                    frameIndex = 0;
                    lastFrameIndex = 0;
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(animationRunner,500);// check the animation frame after 500 ms
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // resourceIds may be null
        try {
            // Only the ints are written, and createFromParcel reads none of them. A null
            // resourceIds writes nothing.
            for (int i = 0; i < resourceIds.length; i++) dest.writeInt(resourceIds[i]);
        } catch (NullPointerException ignored){}
    }
}

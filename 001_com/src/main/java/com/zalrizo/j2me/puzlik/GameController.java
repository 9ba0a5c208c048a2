/*
 * Runs the game's top-level flow as a state machine that the canvas steps once per frame through
 * update and draws through render. Each setState may start a loading phase. During loading, update
 * runs one load step per frame and render shows only the centered loading logo. After loading,
 * update advances the splash timer or hands the frame to the active scene. Scenes report
 * completion through onStateFinish, which only records a code, and update acts on it later to
 * switch scenes or exit. The controller also owns the sound players and the single music player,
 * applies the shared volumeLevel to both, and handles the volume keys before input reaches the
 * scene.
 */
package com.zalrizo.j2me.puzlik;

import com.nokia.mid.ui.DeviceControl;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import unnamed.GameHost;
import unnamed.Placeable;
import unnamed.Sized;

public final class GameController extends Scene implements Placeable, GameHost {

    private static int INITIAL_VOLUME = 80;
    private static int VOLUME_STEP = 10;
    // ms the splash image stays
    private static int splashStepDuration = 2000;
    private static Color loadingColor = colorBlack;
    private static Color backgroundColor = colorBlack;

    /**
     * Shared level from 0 to MAX_VOLUME that the volume keys change; setGlobalVolume scales it
     * into the per-sound and per-music arrays. Being static, it is shared by every controller
     * instance.
     */
    static int volumeLevel = INITIAL_VOLUME;

    /**
     * Level for each music file, indexed by musicIndex; setGlobalVolume recomputes it, and it is
     * applied when music starts or a volume key is pressed.
     */
    private int[] musicVolumes;
    /**
     * Level for each loaded sound, in the same order as the sounds vector.
     */
    private int[] soundVolumes;

    // maps the settings' music set and the requested music id to a music file index
    private static int[] musicTrackMap;
    static {
        // Indexed by theme * stagesPerTheme + musicId. Entries alternate, so an even index
        // selects music file 0 and an odd one file 1; an index above 19 throws.
        musicTrackMap = new int[] {
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1,
        };
    }

    private GameCanvas canvas;

    // 0: initial loading, 1: splash image, 2: scene 2, 3: puzzle game, 4 and 5: scene driven
    private int state;

    private Scene scene;

    private boolean loading;
    private int loadStep;

    /**
     * Milliseconds summed from update's delta in the splash state; reset each time stateStep
     * advances.
     */
    private long stateTimer;
    private int stateStep;

    private Image splashLogo;
    private Image splashImage;

    private Menu menu;

    /**
     * Prefetched players for the sounds that loaded, indexed by playSound's soundId.
     */
    private Vector sounds = new Vector();

    /**
     * Scratch reference reused by the volume methods; it holds whichever player's control was
     * fetched last.
     */
    private VolumeControl volumeControl;
    private Player musicPlayer;
    /**
     * Media time saved by pauseMusic for resumeMusic to seek back to.
     */
    private long musicPosition;
    /**
     * Index into musicVolumes of the track loaded last.
     */
    private int musicIndex;


    private int finishCode;

    /**
     * Set by onStateFinish and consumed after the scene's own update, so a finish reported during
     * that update is handled in the same frame.
     */
    private boolean stateChanged;

    public GameController(GameCanvas gameCanvas, Offset camera) {
        this.musicVolumes = new int[] { INITIAL_VOLUME, INITIAL_VOLUME };
        this.soundVolumes = new int[] { INITIAL_VOLUME, INITIAL_VOLUME, INITIAL_VOLUME, INITIAL_VOLUME, INITIAL_VOLUME, INITIAL_VOLUME };
        this.canvas = gameCanvas;
        setState(0);
        // Index 8 is the loading image, kept for the whole run because render centers it over
        // every loading phase.
        this.splashLogo = ResourceLoader.loadImageByIndex(8);
        this.stateChanged = false;
        this.musicIndex = 0;
    }

    /**
     * Each player is realized and prefetched here so playSound only has to rewind and start it; a
     * file that fails is printed and skipped. Always returns true.
     */
    private boolean loadSounds() {
        this.sounds = new Vector();
        int nElem;
        for ( nElem = 0; nElem < SOUND_COUNT; ++nElem ) {
            try {
                InputStream input;
                Player p;
                input = ResourceLoader.openRawStream(this.soundFileNames[nElem], this.getClass());
                p = Manager.createPlayer(input, this.soundMimeTypes[nElem]);
                p.realize();
                p.prefetch();
                p.setLoopCount(1);
                this.sounds.addElement(p);
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Only records the code; update acts on it, so scenes may call this from inside their own
     * update.
     */
    public final void onStateFinish(int finishCode) {
        this.finishCode = finishCode;
        this.stateChanged = true;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Leaving the splash state drops its image. Entering 2 or 3 builds a new scene. Every new
     * state except 3 starts a loading phase here.
     */
    private void setState(int newState) {
        switch (this.state) {

            case 1: {
                this.splashImage = null;
                break;
            }
        }
        this.state = newState;
        switch (this.state) {

            case 1: {
                this.stateTimer = 0;
                this.stateStep = 0;
                break;
            }
            case 2: {
                this.scene = new SplashScene(this, this);
                break;
            }
            case 3: {
                this.scene = new PuzzleGame(this, this);
                break;
            }
        }
        if (this.state != 3) {
            this.startLoading();
        }
    }


    public final void update(int delta) {
        // While loading, only the current state's load step runs, and the scene gets no update
        // that frame.
        if ( this.loading ) {
            switch (this.state) {

                case 0: {
                    switch (this.loadStep) {

                        // Step 0 creates the menu and reads its saved state, loads every sound
                        // player and applies the stored volume; step 1 does nothing, so loading
                        // ends on the third frame.
                        case 0: {
                            this.menu = new Menu();
                            if (this.menu != null) {
                                this.menu.loadState();
                            }
                            this.loadSounds();
                            this.setGlobalVolume(volumeLevel);
                            break;
                        }
                        case 2: {
                            this.endLoading();
                            // setState(1) restarts loading, so the splash image loads next frame.
                            // ++loadStep still runs after the reset, leaving loadStep at 1; state 1
                            // loading ignores it.
                            this.setState(1);
                            break;
                        }
                    }
                    ++this.loadStep;
                    break;
                }
                // One frame loads the full-screen splash image and ends loading.
                case 1: {
                    this.splashImage = ResourceLoader.loadImageByIndex(0);
                    this.endLoading();
                    break;
                }
                case 2: {
                    // Same three-frame pattern as state 0: images on step 0, an idle step 1, done
                    // on step 2.
                    switch (this.loadStep) {

                        case 0: {
                            ((SplashScene)this.scene).loadImages();
                            break;
                        }
                        case 2: {
                            this.endLoading();
                            break;
                        }
                    }
                    ++this.loadStep;
                    break;
                }
                case 3: {
                    // loadImages is called with 0, 1, 2 and so on, one part per frame, until it
                    // returns true.
                    boolean done = ((PuzzleGame)this.scene).loadImages(this.loadStep);
                    if (done) {
                        this.endLoading();
                    } else {
                        ++this.loadStep;
                    }
                    break;
                }
                case 4:
                case 5: {
                    break;
                }
            }
            return;
        }
        switch (this.state) {

            case 0: {
                this.startLoading();
                break;
            }
            case 1: {
                // With delta 50, the timer passes 2000 on the 41st frame. stateStep then becomes
                // 1, and the same frame switches to state 2.
                this.stateTimer += delta;
                if (this.stateTimer > splashStepDuration) {
                    this.stateTimer = 0;
                    ++this.stateStep;
                }
                switch (this.stateStep) {

                    case 1: {
                        this.setState(2);
                        break;
                    }
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                this.scene.update(delta);
                break;
            }
        }
        // The code is read by the state it was reported from. In state 2, code 100 saves the menu,
        // frees every sound and the music, and exits; 101 to 104 start the puzzle; 106 enters
        // state 4. Other codes are dropped.
        if (this.stateChanged) {
            this.stateChanged = false;
            switch (this.state) {
                case 2: {
                    switch (this.finishCode) {

                        case 100: {
                            if (this.menu != null) {
                                this.menu.saveState();
                            }
                            // Each player is stopped in its own try, so one failure does not keep
                            // the rest from being freed.
                            for (int i = 0; i < this.sounds.size(); ++i) {
                                try {
                                    Player p = (Player)this.sounds.elementAt(i);
                                    p.stop();
                                    p.deallocate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.releaseMusic();
                            this.sounds.removeAllElements();
                            // Returns at once, so no further step of this update runs after
                            // exiting.
                            this.canvas.exitGame();
                            return;
                        }
                        case 101:
                        case 102:
                        case 103:
                        case 104: {
                            this.setState(3);
                            break;
                        }
                        case 106: {
                            this.setState(4);
                            break;
                        }
                    }
                    return;
                }
                // Leaving the puzzle always frees the music, even for codes that keep state 3;
                // only 107 and 108 return to state 2.
                case 3: {
                    this.releaseMusic();
                    switch (this.finishCode) {
                        case 107:
                        case 108: {
                            this.setState(2);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * While loading, the screen is filled with loadingColor and the loading logo is centered
     * instead of the state's content. For example, a 200-pixel-wide logo on a 360-wide screen is
     * drawn at x 80.
     */
    public final void render(Renderer r) {
        int handled = 0;
        if (loading) {
            r.fillRect(loadingColor, new Rect(0, 0, ScreenSize.width, ScreenSize.height, (byte) 0));
            if (this.splashLogo != null) {
                r.drawImageAt(new Point((ScreenSize.width - this.splashLogo.getWidth()) / 2, (ScreenSize.height - this.splashLogo.getHeight()) / 2), this.splashLogo);
            }
            handled = 1;
        }
        if (handled != 0) {
            return;
        }
        switch (this.state) {

            case 0: {
                r.fillRect(backgroundColor, new Rect(0, 0, ScreenSize.width, ScreenSize.height, (byte) 0));
                break;
            }
            case 1: {
                Image image = null;
                Point pos = new Point();
                // The splash image is drawn at the top-left corner for both stateStep values the
                // splash state reaches before it switches away.
                switch (this.stateStep) {
                    case 0:
                    case 1: {
                        image = this.splashImage;
                        pos.posX = pos.posY = 0;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                r.drawImageAt(pos, image);
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                this.scene.render(r);
                break;
            }
        }

    }

    /**
     * Package-visible. Resetting loadStep makes the state's load sequence begin at its first step.
     */
    final void startLoading() {
        this.loading = true;
        this.loadStep = 0;
    }

    private void endLoading() {
        this.loading = false;
    }

    /**
     * Each level is volume times its percent, divided by 100 and truncated: volume 80 with a 45
     * percent sound gives 36. For music only the array is filled; setMusicVolume applies it to the
     * player.
     */
    private void setGlobalVolume(int volume) {
        for (int i = 0; i < this.sounds.size(); ++i) {
            this.soundVolumes[i] = volume * this.soundVolumePercents[i] / 100;
            this.volumeControl = (VolumeControl)((Player) this.sounds.elementAt(i)).getControl("VolumeControl");
            if (this.volumeControl != null) {
                this.volumeControl.setLevel(this.soundVolumes[i]);
            }
        }
        int j = 0;
        while (j < MUSIC_COUNT) {
            this.musicVolumes[j] = volume * this.musicVolumePercents[j] / 100;
            ++j;
        }
    }

    //====================================================================================================================
    // implementation Placeable
    //====================================================================================================================

    /**
     * Overrides {@link Placeable#onPointer(Sized, int, int)}
     *
     * @see Placeable#onPointer(Sized, int, int)
     */
    public final boolean onPointer(Sized item, int x, int y) {
        // With no scene the event is dropped. The scene is cast to Placeable, so each scene set here
        // must implement it.
        return this.scene != null ? ((Placeable) this.scene).onPointer(item, x, y) : true;
    }

    /**
     * Overrides {@link Placeable#onDrag(int, int)}
     *
     * @see Placeable#onDrag(int, int)
     */
    public final boolean onDrag(int posX, int posY) {
        return this.scene != null ? ((Placeable) this.scene).onDrag(posX, posY) : true;
    }

    /**
     * Overrides {@link Placeable#onKey(int, int)}
     *
     * @see Placeable#onKey(int, int)
     */
    public final boolean onKey(int action, int keyCode) {
        // The volume keys are handled here before the scene sees the key.
        boolean handled = false;
        // On a press (action -1), key code -1 raises the volume by VOLUME_STEP, up to MAX_VOLUME,
        // and key code -2 lowers it, down to 0. Both report true and never reach the scene.
        if (action == -1) {
            if (keyCode == -1 || keyCode == -2) {
                int nVolume = volumeLevel;
                if (keyCode == -1) {
                    nVolume += VOLUME_STEP;
                    if (nVolume > MAX_VOLUME) {
                        nVolume = MAX_VOLUME;
                    }
                } else if (keyCode == -2) {
                    nVolume -= VOLUME_STEP;
                    if (nVolume < 0) {
                        nVolume = 0;
                    }
                }
                // Example: at 80, key -1 gives 90 unless MAX_VOLUME is lower; at 0, key -2 stays
                // at 0.
                volumeLevel = nVolume;
                this.setGlobalVolume(volumeLevel);
                // The music player's level is refreshed right away, because setGlobalVolume only
                // updates the arrays.
                this.setMusicVolume(this.musicVolumes[this.musicIndex]);
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        // Without a scene the key is dropped.
        return this.scene != null ? ((Placeable) this.scene).onKey(action, keyCode) : true;
    }

    //====================================================================================================================
    // sounds, music and vibration
    //====================================================================================================================

    /**
     * Plays loaded sound soundId from the start.
     */
    public final boolean playSound(int soundId) {
        // Rewinds the player (the player clamps a negative media time to zero) and starts it.
        // Playback errors are ignored and still report true. Returns false when sound is off or
        // soundId has no loaded player.
        if (Settings.soundEnabled && this.sounds.size() > soundId) {
            try {
                Player stream = (Player)this.sounds.elementAt(soundId);
                stream.setMediaTime(-1L);
                stream.start();
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the looped music of stage musicId of the theme.
     */
    public final boolean loadMusic(int musicId) {
        // Any earlier music player is freed first, so at most one exists at a time.
        if (this.musicPlayer != null) {
            this.releaseMusic();
        }

        // Example: theme 1, 5 stages per theme and musicId 2 give index 7, which maps to file 1.
        int currentMusic = musicTrackMap[Settings.theme * Settings.stagesPerTheme + musicId];
        this.musicIndex = currentMusic;
        InputStream input = null;
        try {
            input = ResourceLoader.openRawStream(this.musicFileNames[currentMusic], this.getClass());
            if (input != null) {
                this.musicPlayer = Manager.createPlayer(input, "audio/midi");
                this.musicPlayer.realize();
                this.musicPlayer.prefetch();
                // A loop count of -1 repeats the track until it is stopped.
                this.musicPlayer.setLoopCount(-1);
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e2) {
            }
        }
        // Returns true even when loading fails and musicPlayer stays null; the other music methods
        // then do nothing.
        return true;
    }

    /**
     * Starts the loaded music from the beginning.
     */
    public final boolean playMusic() {
        // No-op when music is off or nothing is loaded. The volume is set before start so the
        // track begins at the current level.
        if (Settings.musicEnabled && this.musicPlayer != null) {
            int state = this.musicPlayer.getState();
            // A track already playing is not restarted.
            if (state != Player.STARTED) {
                this.musicPosition = 0L;
                try {
                    this.setMusicVolume(this.musicVolumes[this.musicIndex]);
                    this.musicPlayer.setMediaTime(-1L);
                    this.musicPlayer.start();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * Stops the music and keeps its position.
     */
    public final void pauseMusic() {
        // The position is saved only while the track is playing, so pausing a stopped track keeps
        // the earlier position for resumeMusic.
        if (Settings.musicEnabled && this.musicPlayer != null) {
            try {
                int state = this.musicPlayer.getState();
                if (state == Player.STARTED) {
                    this.musicPosition = this.musicPlayer.getMediaTime();
                }
                this.musicPlayer.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Pauses the music while the canvas is hidden.
     */
    public final void suspendMusic() {
        if (Settings.musicEnabled && this.musicPlayer != null) {
            this.pauseMusic();
        }
    }

    /**
     * Resumes the music where pauseMusic left it.
     */

    public final void resumeMusic() {
        // Resumes only in the puzzle state while the scene reports state 6; otherwise the music
        // stays stopped.
        if (Settings.musicEnabled && this.musicPlayer != null && this.state == 3 && this.scene.getState() == 6) {
            try {
                this.musicPlayer.setMediaTime(this.musicPosition);
                this.musicPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The level of the playing music.
     */
    public final int getMusicVolume() {
        // Returns 0 when music is off, the track is not playing, or fetching the level throws, as
        // a missing control does.
        if (Settings.musicEnabled && this.musicPlayer != null) {
            int state = this.musicPlayer.getState();
            if (state == Player.STARTED) {
                try {
                    this.volumeControl = (VolumeControl) this.musicPlayer.getControl("VolumeControl");
                    return this.volumeControl.getLevel();
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private void releaseMusic() {
        // Not gated by the music option: loadMusic creates a player even while music is off.
        if (this.musicPlayer != null) {
            try {
                this.musicPlayer.stop();
                this.musicPlayer.deallocate();
                this.musicPlayer.close();
                // Cleared only when no call above throws.
                this.musicPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the level of the music player.
     */
    public final void setMusicVolume(int level) {
        // Does nothing when music is off or nothing is loaded; the level then takes effect only on
        // a later call, such as the one in playMusic.
        if (Settings.musicEnabled && this.musicPlayer != null) {
            this.volumeControl = (VolumeControl) this.musicPlayer.getControl("VolumeControl");
            if (this.volumeControl != null) {
                this.volumeControl.setLevel(level);
            }
        }
    }

    /**
     * Vibrates for duration ms while vibration is on.
     */
    public final void vibrate(long duration) {
        // Errors from the vibration call are ignored.
        if (Settings.vibrationEnabled) {
            try {
                DeviceControl.startVibra(20, duration);
            } catch (Exception e) {
            }
        }
    }

}

/*
 * Plays one background track through a single static MIDP Player. playmusic closes any current
 * player, builds a new one through initMusic and starts it, muted unless isOpen is 1. curMusic
 * equal to -1 marks that there is no usable player, and the volume, stop, pause and resume methods
 * then return early. playerUpdate resumes the track on device availability events.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class Sound implements PlayerListener
{

    public static byte Music_开场以及结束 = 0;

    private static Player sndPlayer; //音乐播放
    static int isOpen = 0;
    public static int curMusic = -1;
    public static int curLoop = -1;
    static int volume = 60;

static boolean isProtected;

static Sound me;
    public Sound()
    {

        me = this;
    }


    /**
     * Any exception while loading is printed, the stream is closed and curMusic goes back to -1, so
     * no later call asks sndPlayer, which may be null or the previous, already closed player.
     */
    private static void initMusic(int musicID,int loop)
    {
        // The argument is overwritten, so the resource is always /mid/0.mid and is loaded as a
        // MIDI player.
        musicID=0;
        InputStream is = ("").getClass().
            getResourceAsStream("/mid/" + musicID +
                                ( (musicID == 0) ? ".mid" : ".wav"));
        try
        {
            if (musicID == 0)
            {
                sndPlayer = Manager.createPlayer(is, "audio/midi"); //正常处理
            }
            else
            {
                sndPlayer = Manager.createPlayer(is, "audio/x-wav");
            }
            sndPlayer.realize();
            sndPlayer.prefetch();
            sndPlayer.setLoopCount(loop);
            is.close();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            curMusic = -1;
            try
            {
                is.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Clamps the level to 0..100, so 130 becomes 100 and -5 becomes 0. The player is only touched
     * when a track is set and its player is not closed.
     */
    public static void setVolume(int vol)
    {
        volume = vol;
        volume = Math.max(0, volume);
        volume = Math.min(100, volume);
        if (curMusic == -1)
        {
            return;
        }
        if (sndPlayer.getState() != Player.CLOSED)
        {
            VolumeControl vc = (VolumeControl) sndPlayer.getControl("VolumeControl");
            vc.setLevel(volume);
        }
    }

    /**
     * The same track keeps playing when the canvas is not hidden and its player is still open. A
     * hidden canvas or a closed player forces a reload. The start level is 60 when isOpen is 1,
     * otherwise 0.
     */
    public static void playmusic(int currentPlay, int loop)
    {
        if (currentPlay == -1)
        {
            System.out.println("aaa");
            return;
        }
        if ( (currentPlay == curMusic)&& !GCanvas.isHide)
        {
            if (sndPlayer.getState() != Player.CLOSED)
            {
                System.out.println("aaa");
                return;
            }
        }
        if (curMusic != -1)
        {
            stopMusic();
        }
        GCanvas.isHide=false;
        curMusic = currentPlay;
        curLoop = loop;

        initMusic(currentPlay, loop);
        try
        {
            setVolume(isOpen == 1 ? 60 : 0);
            sndPlayer.start();

        }
        catch (Exception e)
        {

        }
    }


    /**
     * curMusic is left as it is, because playmusic overwrites it straight after this call.
     */
    private static void stopMusic()
    {
        try
        {
            sndPlayer.close();
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Closes the player but keeps curMusic, so a later playmusic with the same id finds the player
     * CLOSED and reloads it.
     */
    public static void stopCurMusic()
    {
        if (curMusic == -1)
        {
            return;
        }
        try
        {
            sndPlayer.close();
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * stop keeps the playback position, so playCurMusic resumes from where the track paused.
     */
    public static void pauseCurMusic()
    {
        if (curMusic == -1)
        {
            return;
        }
        try
        {
            sndPlayer.stop();
        }
        catch (Exception ex)
        {

        }
    }

    public static void playCurMusic()
    {
        if (curMusic == -1)
        {
            return;
        }
        try
        {
            sndPlayer.start();
        }
        catch (Exception ex)
        {
        }
    }

    public void playerUpdate(Player player, String event, Object object)
    {
        if (event.equals("deviceUnavailable"))
        {
            playCurMusic();
        }
        else if (event.equals("deviceAvailable"))
        {
            playCurMusic();
        }
    }


}

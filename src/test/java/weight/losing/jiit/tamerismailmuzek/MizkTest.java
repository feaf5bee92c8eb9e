/*
 * Robolectric tests of the Mizk player screen, which reach it the way a user does: open builds the
 * list, taps a row and launches Mizk with the intent it captured. The tests press play, next and
 * back, move the seek bar and end the screen. They then check the ShadowMediaPlayer's data source
 * and state, the title in a1, the play button's drawable, the seek bar's max and progress, and the
 * bar thread's life. The last open's ActivityController is kept in a field so a test can drive the
 * screen out of its lifecycle. Preparation completes only when the main looper idles, so most
 * checks idle it first.
 */
package weight.losing.jiit.tamerismailmuzek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MizkTest {

    /**
     * Holds the controller from the most recent open, which the release test uses to pause, stop
     * and destroy the screen.
     */
    private ActivityController<Mizk> controller;

    /** Opens the player the way the list does: a tap on row pos, every song's URL known to the player. */
    private Mizk open(int pos) {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        list.<android.widget.ListView>findViewById(R.id.list).performItemClick(null, pos, pos);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ArrayList<Songinfo> songs = (ArrayList<Songinfo>) intent.getSerializableExtra("songs");
        for (int i = 0; i < songs.size(); i++) {
            // Each song is given a duration of 60000 plus its index and no preparation delay, so
            // song 2 reports 60002 and a seek-bar max shows which song was loaded.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.get(i).path), new MediaInfo(60000 + i, 0));
        }
        controller = Robolectric.buildActivity(Mizk.class, intent).setup();
        return controller.get();
    }

    private String title(Mizk mizk) {
        return mizk.<TextView>findViewById(R.id.a1).getText().toString();
    }

    private int shownDrawable(Mizk mizk) {
        // Reads the resource the play button's background was built from, which tells the play and
        // stop icons apart.
        return shadowOf(mizk.findViewById(R.id.play).getBackground()).getCreatedFromResId();
    }

    private void assertPlaying(Mizk mizk, int pos) {
        // Idling lets a pending prepare finish and any start queued behind it run before the
        // source and state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(mizk.Songinfoe.get(pos).path), shadowOf(mizk.mp).getDataSource());
        assertEquals(State.STARTED, shadowOf(mizk.mp).getState());
    }

    @Test
    public void showsTheTappedTitle() {
        Mizk mizk = open(5);
        assertEquals(mizk.Songinfoe.get(5).ArtistName, title(mizk));
    }

    @Test
    public void playStartsTheSongThenPauses() {
        Mizk mizk = open(2);
        mizk.findViewById(R.id.play).performClick();
        // Right after the click the player is still loading, and it reaches STARTED only once
        // assertPlaying idles the looper.
        assertEquals(State.PREPARING, shadowOf(mizk.mp).getState());
        assertPlaying(mizk, 2);
        // 60002 is the duration registered for index 2, so the bar's range matches the song's
        // length.
        assertEquals(60002, mizk.<SeekBar>findViewById(R.id.seekBar).getMax());
        assertEquals(R.drawable.stop, shownDrawable(mizk));
        mizk.findViewById(R.id.play).performClick();
        assertEquals(State.PAUSED, shadowOf(mizk.mp).getState());
        assertEquals(R.drawable.play, shownDrawable(mizk));

        // Play again builds a new player and releases the paused one; a pause pressed before the
        // new one has loaded keeps it from starting.
        android.media.MediaPlayer paused = mizk.mp;
        mizk.findViewById(R.id.play).performClick();
        mizk.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.END, shadowOf(paused).getState());
        assertEquals(State.PREPARED, shadowOf(mizk.mp).getState());
    }

    @Test
    public void playAfterNextBeforeAnyPlayPausesTheNewSong() {
        Mizk mizk = open(4);
        // Pressing next before any play still starts the following song, index 5.
        mizk.findViewById(R.id.next).performClick();
        assertPlaying(mizk, 5);
        android.media.MediaPlayer playing = mizk.mp;
        mizk.findViewById(R.id.play).performClick();
        // Play then pauses the existing player instead of building a new one.
        assertSame(playing, mizk.mp);
        assertEquals(State.PAUSED, shadowOf(playing).getState());
    }

    @Test
    public void nextAndBackChangeTheSong() {
        Mizk mizk = open(4);
        mizk.findViewById(R.id.play).performClick();
        android.media.MediaPlayer old = mizk.mp;
        mizk.findViewById(R.id.next).performClick();
        // The previous player is in the END state, meaning it was released when the song changed.
        assertEquals(State.END, shadowOf(old).getState());
        assertPlaying(mizk, 5);
        assertEquals(mizk.Songinfoe.get(5).ArtistName, title(mizk));
        mizk.findViewById(R.id.back).performClick();
        // Two presses of back from index 5 reach index 3, which the bar's max of 60003 confirms.
        mizk.findViewById(R.id.back).performClick();
        assertPlaying(mizk, 3);
        assertEquals(mizk.Songinfoe.get(3).ArtistName, title(mizk));
        assertEquals(60003, mizk.<SeekBar>findViewById(R.id.seekBar).getMax());
    }

    @Test
    public void nextOnTheLastAndBackOnTheFirstSongChangeNothing() {
        // Index 27 is the last of the 28 songs.
        Mizk last = open(27);
        last.findViewById(R.id.play).performClick();
        android.media.MediaPlayer playing = last.mp;
        last.findViewById(R.id.next).performClick();
        // Next on the last song keeps the same player, and after idling it is still playing.
        assertSame(playing, last.mp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.STARTED, shadowOf(playing).getState());
        last.findViewById(R.id.back).performClick();
        assertPlaying(last, 26);

        Mizk first = open(0);
        first.findViewById(R.id.play).performClick();
        playing = first.mp;
        // Back on index 0 keeps both the player and the title unchanged.
        first.findViewById(R.id.back).performClick();
        assertSame(playing, first.mp);
        assertEquals(first.Songinfoe.get(0).ArtistName, title(first));
        first.findViewById(R.id.next).performClick();
        assertNotSame(playing, first.mp);
        assertPlaying(first, 1);
    }

    @Test
    public void seekBarSeeksAndFollowsThePlayer() throws Exception {
        Mizk mizk = open(1);
        mizk.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = mizk.findViewById(R.id.seekBar);
        bar.setProgress(30000);
        // setProgress alone does not seek, so the release of a drag is simulated by calling the
        // listener's onStopTrackingTouch directly, and the seek lands once the looper idles.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, mizk.mp.getCurrentPosition());

        mizk.mp.seekTo(12000);
        // Waits long enough for the bar thread to post an update, which the idle then runs, so the
        // bar's progress matches the position that seekTo set.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mizk.mp.getCurrentPosition(), bar.getProgress());
    }

    @Test
    public void leavingThePlayerReleasesItAndEndsTheBarThread() throws Exception {
        // Taking the threads before and after open isolates the one bar thread this screen
        // started.
        Set<Thread> before = barThreads();
        Mizk mizk = open(1);
        Set<Thread> started = barThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        Thread bar = started.iterator().next();
        mizk.findViewById(R.id.play).performClick();
        assertPlaying(mizk, 1);
        android.media.MediaPlayer playing = mizk.mp;
        Thread.sleep(1100); // lets the thread post a bar update that runs only after the screen is gone
        // Running the screen through pause, stop and destroy must release the playing player,
        // leaving it in END.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(playing).getState());
        // Waits up to three seconds for the thread to finish, then idles so the stale update
        // posted earlier runs with the screen already gone.
        bar.join(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.isAlive());
    }

    /**
     * Collects the live threads of type Mizk.mythread from every thread the JVM reports.
     */
    private static Set<Thread> barThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof Mizk.mythread) threads.add(thread);
        }
        return threads;
    }

    @Test
    public void startShowsThePlayerInterstitial() {
        Mizk mizk = open(0);
        // The player screen loads and shows the interstitial under its own unit id, separate from
        // the list screen's id.
        String unit = mizk.getString(R.string.interstitial_ad_unit_id2);
        assertTrue(MainActivityTest.logged("interstitial loadAd " + unit));
        assertTrue(MainActivityTest.logged("interstitial show " + unit));
    }
}

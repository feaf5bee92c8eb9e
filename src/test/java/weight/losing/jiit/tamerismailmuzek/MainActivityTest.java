/*
 * Robolectric tests of the song list screen, each building MainActivity through create, start and
 * resume. The tests check that the adapter shows 28 rows with each song's artist name, that a tap
 * starts Mizk with the position, path, name and whole song list as extras, and that the banner and
 * list interstitial log their loads to the "Ads" tag. One test drives the adapter's filter and
 * reads the private filteredSongs list by reflection. The shared logged helper is also used by
 * MizkTest.
 */
package weight.losing.jiit.tamerismailmuzek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the main looper first, so any callback that a load posted, such as onAdLoaded, has run
     * before the "Ads" log is searched for an exact match. It is static and package-visible so
     * that MizkTest can check its own interstitial with it.
     */
    static boolean logged(String message) {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void listShowsEverySongAndLoadsTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The screen lists 28 songs, and the loop below compares each row's textView2 with the
        // matching entry in Songinfoe by index.
        assertEquals(28, list.getAdapter().getCount());
        for (int i = 0; i < 28; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position instead
            // of reusing one.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.textView2);
            assertEquals(activity.Songinfoe.get(i).ArtistName, row.getText().toString());
        }
        assertTrue(logged("banner loadAd"));
    }

    @Test
    public void tappingARowOpensThePlayerOnThatSong() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The click carries no row view, only position 3 and id 3, so the checks below depend only
        // on what the listener takes from the position.
        list.performItemClick(null, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mizk.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("pos", -1));
        assertEquals(activity.Songinfoe.get(3).path, started.getStringExtra("get_path"));
        assertEquals(activity.Songinfoe.get(3).ArtistName, started.getStringExtra("ArtistName"));
        // The whole list travels as a Serializable ArrayList so the player can step to other
        // songs, and comparing index 27 shows that the last entry arrived too.
        ArrayList<Songinfo> songs = (ArrayList<Songinfo>) started.getSerializableExtra("songs");
        assertEquals(28, songs.size());
        assertEquals(activity.Songinfoe.get(27).path, songs.get(27).path);
    }

    @Test
    public void startShowsTheListInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both loadAd and show must be logged under the list screen's own unit id.
        String unit = activity.getString(R.string.interstitial_ad_unit_id1);
        assertTrue(logged("interstitial loadAd " + unit));
        assertTrue(logged("interstitial show " + unit));
    }

    @Test
    public void filterKeepsTheSongsWhoseTitleHoldsTheQuery() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.SongAdapter adapter =
                (MainActivity.SongAdapter) activity.<ListView>findViewById(R.id.list).getAdapter();
        // The list is fetched once, so the assertions after each filter call only hold if filter
        // refills this same list object rather than assigning a new one to the field.
        Field field = MainActivity.class.getDeclaredField("filteredSongs");
        field.setAccessible(true);
        List<Songinfo> kept = (List<Songinfo>) field.get(activity);

        // An empty query keeps every song in its original order.
        adapter.filter("");
        assertEquals(activity.Songinfoe, kept);

        adapter.filter("حب");
        List<Songinfo> expected = new ArrayList<Songinfo>();
        // These are the eight indices whose text holds the query.
        for (int i : Arrays.asList(1, 4, 12, 14, 15, 18, 22, 24)) expected.add(activity.Songinfoe.get(i));
        assertEquals(expected, kept);

        // "xAby" contains "Ab" but not "ab", so this being the only match shows that matching
        // ignores case and that filter reads Songinfoe as it is when called.
        Songinfo latin = new Songinfo("29", "x.mp3", "xAby");
        activity.Songinfoe.add(latin);
        adapter.filter("ab");
        assertEquals(Arrays.asList(latin), kept);
    }
}

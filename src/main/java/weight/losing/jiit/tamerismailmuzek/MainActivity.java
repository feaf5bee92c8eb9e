/*
 * Shows a fixed catalogue of 28 songs in a ListView and opens the player screen for the row that
 * is tapped. Each song has an id, an audio URL and a title. onCreate loads a banner ad, fills
 * Songinfoe in order and binds SongAdapter, which reads that same list by position. The click
 * listener sends the chosen entry, the whole list and the row index to Mizk, so the player can
 * step to neighbouring songs. Each onStart also requests an interstitial ad that shows as soon as
 * it loads.
 */
package weight.losing.jiit.tamerismailmuzek;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private static final String TAG ="MainActivityDrama";
    ProgressDialog progressDialog;

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Song order here is the display order: a row's position is its index in this list, and Mizk's
     * next and back buttons walk the same order. It is an ArrayList of Serializable Songinfo so it
     * can travel whole as an Intent extra.
     */
    ArrayList<Songinfo> Songinfoe = new ArrayList<Songinfo>();
    InterstitialAd minterstitialAd;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    /**
     * Written only by SongAdapter.filter, which clears it and refills it from Songinfoe on every
     * call.
     */
    private List<Songinfo> filteredSongs = new ArrayList<Songinfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        // The id strings run from "1" to "28", each one above the entry's index in Songinfoe.
        Songinfoe.add(new Songinfo("1","https://a.top4top.net/m_734v2fz51.mp3","عبرت الشط"));
        Songinfoe.add(new Songinfo("2","https://d.top4top.net/m_734f14kj1.mp3"," علمني حبك"));
        Songinfoe.add(new Songinfo("3","https://f.top4top.net/m_734qr1sm1.mp3","أشهد ألا امرأة"));
        Songinfoe.add(new Songinfo("4","https://b.top4top.net/m_734xek1v1.mp3","اشكيك لمين"));
        Songinfoe.add(new Songinfo("5","https://c.top4top.net/m_7349vsl81.mp3","احبيني بلا عقد"));
        Songinfoe.add(new Songinfo("6","https://d.top4top.net/m_734qsbph1.mp3","اكرهها"));
        Songinfoe.add(new Songinfo("7","https://a.top4top.net/m_734bvnrc1.mp3","المحكمة"));
        Songinfoe.add(new Songinfo("8","https://d.top4top.net/m_734sgx171.mp3","انا وليلى"));
        Songinfoe.add(new Songinfo("9","https://c.top4top.net/m_734dh4201.mp3","دلع النساء"));
        Songinfoe.add(new Songinfo("10","https://f.top4top.net/m_734pfr001.mp3","ضمني لصدرك"));
        Songinfoe.add(new Songinfo("11","https://e.top4top.net/m_734odwu21.mp3","عيد العشاق"));
        Songinfoe.add(new Songinfo("12","https://f.top4top.net/m_734uqt5a1.mp3","البارحة بالحلم"));
        Songinfoe.add(new Songinfo("13","https://d.top4top.net/m_73498okj1.mp3","ها حبيبي"));
        Songinfoe.add(new Songinfo("14","https://c.top4top.net/m_734wk2qk1.mp3","حافية القدمين"));
        Songinfoe.add(new Songinfo("15","https://c.top4top.net/m_7348uvgf1.mp3","حب مستحيل"));
        Songinfoe.add(new Songinfo("16","https://a.top4top.net/m_7349skic1.mp3","حبك سيدتي"));
        Songinfoe.add(new Songinfo("17","https://b.top4top.net/m_734kc1191.mp3","ابعد عني يابن الناس"));
        Songinfoe.add(new Songinfo("18","https://d.top4top.net/m_7348mgtb1.mp3","إني خيرتك فاختاري"));
        Songinfoe.add(new Songinfo("19","https://a.top4top.net/m_734zt9qg1.mp3","كتاب الحب"));
        Songinfoe.add(new Songinfo("20","https://c.top4top.net/m_734wp4mm1.mp3","كلك على بعضك حلو"));
        Songinfoe.add(new Songinfo("21","https://c.top4top.net/m_734gh0e31.mp3","كوني امرأة خطرة"));
        Songinfoe.add(new Songinfo("22","https://d.top4top.net/m_734b4ah21.mp3","الليلة احساسي غريب"));
        Songinfoe.add(new Songinfo("23","https://f.top4top.net/m_7348xbv01.mp3","ماحبك بعد روح"));
        Songinfoe.add(new Songinfo("24","https://c.top4top.net/m_734stn5c1.mp3","مالي خلق"));
        Songinfoe.add(new Songinfo("25","https://b.top4top.net/m_7349h3pq1.mp3","قولي احبك"));
        Songinfoe.add(new Songinfo("26","https://d.top4top.net/m_734vb9cy1.mp3","ونسيت دائي"));
        Songinfoe.add(new Songinfo("27","https://d.top4top.net/m_7340bhn01.mp3","يا مستبدة"));
        Songinfoe.add(new Songinfo("28","https://f.top4top.net/m_7343llvi1.mp3","زيديني عشقا "));

        ListView lst = findViewById(R.id.list);
        lst.setAdapter(new SongAdapter());
        // The position given here indexes Songinfoe directly. This holds because getCount returns
        // Songinfoe.size(), so positions stay within 0..27.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i=new Intent(parent.getContext(),Mizk.class);
                i.putExtra("get_path",Songinfoe.get(position).path);
                i.putExtra("ArtistName",Songinfoe.get(position).ArtistName);
                // Passes the full list as a Serializable extra. Mizk reads it back with
                // getSerializableExtra and uses "pos" as its starting index.
                i.putExtra("songs",Songinfoe);
                i.putExtra("pos",position);
                startActivity(i);

            }
        });
    }
    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a fresh interstitial on each call, starts loading it, and shows it from onAdLoaded.
     * The ad therefore appears the moment loading finishes, not at a chosen point in the flow.
     */
    public void Ads(){
        minterstitialAd = new InterstitialAd(MainActivity.this);
        // set the ad unit ID
        minterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id1));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        minterstitialAd.loadAd(adRequest);

        minterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdClosed();
                minterstitialAd.show();
            }

        });}
    @Override
    protected void onStart() {
        // Runs on every start of the screen, including a return from Mizk, so each return requests
        // and shows another interstitial.
        Ads();
        super.onStart();
    }

    /**
     * Serves rows from Songinfoe by position; it keeps no data of its own.
     */
    public class SongAdapter extends BaseAdapter
   {

        @Override
        public int getCount() {
            // Bounds every position handed to getView and to the click listener to the indices of
            // Songinfoe.
            return Songinfoe.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Because the
            // parent passed is null, the item layout's own layout_ attributes are not applied
            // against the list.
            View myView = getLayoutInflater().inflate(R.layout.item, null);
            TextView Artistsong=myView.findViewById(R.id.textView2);
            // Concatenating with "" makes a null title display as the text "null" instead of
            // throwing.
            Artistsong.setText(""+Songinfoe.get(position).ArtistName);
            return myView;
        }

       /**
        * Lowercases the query in the default locale, then fills filteredSongs. An empty query
        * copies every song, so "" gives all 28; otherwise it keeps the titles that contain the
        * query. A null query, or a song with a null title, throws at toLowerCase.
        */
       public void filter(String charText) {

           charText = charText.toLowerCase(Locale.getDefault());
           filteredSongs.clear();
           if (charText.length() == 0) {
               filteredSongs.addAll(Songinfoe);
           }
           else
           {
               for (Songinfo song : Songinfoe)
               {
                   if (song.getArtistName().toLowerCase(Locale.getDefault()).contains(charText))
                   {
                       filteredSongs.add(song);
                   }
               }
           }
           // Notifies the list after every call, even when the result is unchanged.
           notifyDataSetChanged();
       }

   }

}

/*
 * Plays the song list handed over by MainActivity, starting at index "pos", with play/pause, next,
 * back and a seek bar. Three fields are shared between the handlers: mp, the current player, which
 * is replaced on each start; state, which is true while nothing plays; and pos, the index into
 * Songinfoe. Each start releases the old player, builds a new one, and prepares it asynchronously,
 * and startWhenPrepared begins playback. Since play always builds a new player, resuming after a
 * pause starts the track again from zero. mythread moves the seek bar each second, and a drag
 * seeks on release.
 */
package weight.losing.jiit.tamerismailmuzek;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class Mizk extends AppCompatActivity {

    /**
     * Starts as an idle player with no data source. Play, next and back replace it, and onDestroy
     * sets it to null; mythread reads it from its own thread.
     */
    MediaPlayer mp=new MediaPlayer();
    String get_path,name;
    TextView textname;
    Button play,back,next;
    /**
     * true means the next play press starts a track. false covers both playing and still
     * preparing.
     */
    private boolean state=true ;
    private int pos;
    SeekBar seekbar;
    ArrayList<Songinfo> Songinfoe ;
    int fprogres;
    InterstitialAd minterstitialAd;
    /**
     * Starts mp once prepareAsync has loaded its stream, so the UI thread never waits on the
     * network. A pause pressed while it was still loading keeps it from starting.
     */
    MediaPlayer.OnPreparedListener startWhenPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            if (!state) mp.start();
            // The bar's maximum is the duration in milliseconds, so getCurrentPosition and seekTo
            // use the same units as the bar's progress.
            seekbar.setMax(mp.getDuration());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mizk);

        textname = findViewById(R.id.a1);
        seekbar=findViewById(R.id.seekBar);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every progress change, including the ones mythread makes. The seek
                // itself waits for release, so a drag issues one seek instead of one per step.
                fprogres=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mp.seekTo(fprogres);
            }
        });

        // Started before the extras are read. It updates the bar once a second for whichever
        // player mp refers to at that moment, and ends once onDestroy clears mp.
        mythread mt=new mythread();
        mt.start();

        Intent i=getIntent();
        // Needs the launching intent to carry extras, as MainActivity's does; getExtras() would
        // otherwise be null. A missing "pos" defaults to 0.
        pos=i.getExtras().getInt("pos",0);
        name = i.getExtras().getString("ArtistName");
        get_path = i.getExtras().getString("get_path");
        // Unchecked cast; it relies on MainActivity having put an ArrayList<Songinfo> under
        // "songs".
        Songinfoe=(ArrayList<Songinfo>)i.getSerializableExtra("songs");

        textname.setText(name);
        play = findViewById(R.id.play);
        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try{
                    // First press, with state true, plays Songinfoe.get(pos) from the start. The
                    // next press, with state now false, pauses it.
                    if (state) {
                        state = false;
                        mp.release();
                        mp = new MediaPlayer();
                        mp.setDataSource(Songinfoe.get(pos).getPath());
                        mp.setOnPreparedListener(startWhenPrepared);
                        mp.prepareAsync();
                        play.setBackgroundResource(R.drawable.stop);
                    }
                else{
                        state = true;
                        play.setBackgroundResource(R.drawable.play);
                        mp.pause();
                    }}catch(IOException e){state = true; e.printStackTrace();}
            }
        });
        // For example, with 28 songs and pos 27, pos becomes 28. The check 28 > 28 fails, so pos
        // is set back to 27 and the current track keeps playing.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pos++;
                if (Songinfoe.size() > pos) {
                    try {
                        // The old track is stopped and released before the new player is built, so
                        // the two do not play together. The new one plays, so play's next press pauses.
                        mp.stop();
                        mp.release();
                        mp = new MediaPlayer();
                        mp.setDataSource(Songinfoe.get(pos).getPath());
                        textname.setText(Songinfoe.get(pos).getArtistName());
                        mp.setOnPreparedListener(startWhenPrepared);
                        mp.prepareAsync();
                        state = false;
                        play.setBackgroundResource(R.drawable.stop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // stay on the last song
                    pos = Songinfoe.size() - 1;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // At pos 0 it becomes -1, fails the check, and is reset to 0 without touching
                // playback.
                pos--;
                if (pos >=0) {
                try {
                    mp.stop();
                    mp.release();
                    mp = new MediaPlayer();
                    mp.setDataSource(Songinfoe.get(pos).path);
                    textname.setText(Songinfoe.get(pos).getArtistName());
                    mp.setOnPreparedListener(startWhenPrepared);
                    mp.prepareAsync();
                    state = false;
                    play.setBackgroundResource(R.drawable.stop);
                }catch(Exception e){e.printStackTrace();}
            } else {
                // stay on the first song
                pos = 0;
            }}
        });

    }
    /**
     * Same flow as MainActivity's Ads but with the second ad unit string: the ad shows as soon as
     * it loads.
     */
    public void Ads(){
        minterstitialAd = new InterstitialAd(Mizk.this);
        // set the ad unit ID
        minterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id2));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        minterstitialAd.loadAd(adRequest);

        minterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdClosed();
                minterstitialAd.show();
            }

        });
    }
    @Override
    protected void onStart() {
        // Called on every start of this screen, so each visit requests a new interstitial.
        Ads();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the audio, and the cleared mp ends mythread's loop.
        mp.release();
        mp = null;
        super.onDestroy();
    }

    /**
     * Ticks once a second and posts the update to the seek bar, so setProgress runs on the UI
     * thread. The Runnable checks mp again because onDestroy may clear it between the loop check
     * and the moment the post runs.
     */
    public class mythread extends Thread{
        public void run(){
            while(mp!=null){
                try{ Thread.sleep(1000);  }catch(Exception e){}
                seekbar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mp != null) seekbar.setProgress(mp.getCurrentPosition());
                    }
                });

            }

        };
    }

}

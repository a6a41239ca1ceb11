/*
 * Lets the user switch key sounds on or off and pick which sound plays, storing both in
 * Click_MyPrefs as they change. The list shows the SOUNDS file names as single-choice rows. The
 * stored name is matched back to its row to mark it checked. Tapping a row stores that name and
 * plays it once from the resource that Click_RawWrapper gives for it.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_RawWrapper;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

import java.util.Arrays;

public class Click_SoundSettingsActivity extends AppCompatActivity {

    // The sounds that Click_RawWrapper knows
    private static final String[] SOUNDS = {"clicking.mp3", "tweet.mp3", "knob.mp3", "question_raised.mp3",
            "credulous.mp3", "get_outta_here.mp3", "through_teeth.mp3", "inquisitiveness.mp3",
            "worthwhile.mp3", "samsung_sound.wav", "iphone_sound.wav", "blop_mark.wav"};

    Toolbar mToolbar;
    SwitchCompat switchKeySound;
    ListView listSounds;
    Click_MyPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_sound_settings);
        setTitle("Sound");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        prefs = new Click_MyPrefs(this);

        switchKeySound = findViewById(R.id.switchKeySound);
        // The switch is checked before its listener is set, so loading the stored state writes
        // nothing back.
        switchKeySound.setChecked(prefs.isKeySoundEnable());
        switchKeySound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.isKeySoundEnable(isChecked);
            }
        });

        listSounds = findViewById(R.id.listSounds);
        listSounds.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, SOUNDS));
        // The row is found by its position in SOUNDS, so the stored name must equal an entry
        // exactly; a name not in SOUNDS gives index -1.
        listSounds.setItemChecked(Arrays.asList(SOUNDS).indexOf(prefs.getKeySound()), true);
        listSounds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is the file name itself, the same string the list shows and
                // indexOf matches on the next visit.
                prefs.setKeySound(SOUNDS[position]);
                // Each tap makes a new player, and the completion listener frees it once the sound
                // ends, so quick taps play over each other rather than cutting one off.
                MediaPlayer player = MediaPlayer.create(Click_SoundSettingsActivity.this, Click_RawWrapper.getRaw(SOUNDS[position]));
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

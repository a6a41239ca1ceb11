/*
 * Lets the user change keyboard settings with three switches and a font-size bar. Each control is
 * loaded from Click_MyPrefs when the screen opens and written back there on every change, so there
 * is no separate save step. The bar works in offsets from MIN_FONT_SIZE, so its position and the
 * stored size differ by that constant. The toolbar's up arrow acts as back.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

public class Click_SettingsActivity extends AppCompatActivity {

    // The keyboard's text size runs from MIN_FONT_SIZE to MIN_FONT_SIZE + the bar's maximum
    private static final int MIN_FONT_SIZE = 10;

    Toolbar mToolbar;
    SwitchCompat switchVibrate, switchSuggestions, switchLearnWords;
    SeekBar seekFontSize;
    TextView txtFontSize;
    Click_MyPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_settings);
        setTitle("General");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // A single Click_MyPrefs instance serves every listener below, and it must exist before
        // the setChecked calls read from it.
        prefs = new Click_MyPrefs(this);

        switchVibrate = findViewById(R.id.switchVibrate);
        // setChecked runs before the listener is attached, so loading the stored value does not
        // write it straight back.
        switchVibrate.setChecked(prefs.isKeyVibrateEnable());
        switchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The overload taking a boolean stores the new state; the no-argument form read it
                // above.
                prefs.isKeyVibrateEnable(isChecked);
            }
        });

        switchSuggestions = findViewById(R.id.switchSuggestions);
        switchSuggestions.setChecked(prefs.isSuggestionsEnable());
        switchSuggestions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.isSuggestionsEnable(isChecked);
            }
        });

        switchLearnWords = findViewById(R.id.switchLearnWords);
        switchLearnWords.setChecked(prefs.isLearnNewWordEnable());
        switchLearnWords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.isLearnNewWordEnable(isChecked);
            }
        });

        txtFontSize = findViewById(R.id.txtFontSize);
        txtFontSize.setText(String.valueOf(prefs.getFontSize()));
        seekFontSize = findViewById(R.id.seekFontSize);
        // The stored size becomes a bar position by subtracting the offset: a stored 16 puts the
        // bar at 6. A stored size under 10 gives a negative position, which the bar clamps to its
        // lowest end.
        seekFontSize.setProgress(prefs.getFontSize() - MIN_FONT_SIZE);
        seekFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every step, whether from a drag or from code, because fromUser is
                // not checked, so each move is saved at once: position 6 stores and shows 16.
                prefs.setFontSize(progress + MIN_FONT_SIZE);
                txtFontSize.setText(String.valueOf(progress + MIN_FONT_SIZE));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Robolectric tests of the dictionary, font, sound, general settings and privacy policy screens.
 * Each builds its activity fully with open, acts on its views, then checks the stored preferences,
 * toasts, the database or played media. Stored words are counted through a separate
 * Click_DatabaseManager on the same file. Static media-player shadow state is reset after each
 * test so registered media and listeners do not carry over.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.database.Click_DatabaseManager;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Click_ScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Click_MyPrefs prefs = new Click_MyPrefs(app);

    @After
    public void resetMediaPlayers() {
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void dictionaryRefusesEmptyWordsAndStoresNewOnes() {
        Click_DictionaryActivity dictionary = open(Click_DictionaryActivity.class);
        EditText word = dictionary.findViewById(R.id.editEnterWord);
        dictionary.findViewById(R.id.btnInsert).performClick();
        // An empty word is refused with a toast and nothing is stored.
        assertToast(R.string.empty_text);
        assertEquals(0, stored(""));

        word.setText("mingalaba");
        dictionary.findViewById(R.id.btnInsert).performClick();
        assertToast(R.string.toast_save);
        assertEquals(1, stored("mingalaba"));
        // Inserting the same word again is refused, and the count stays at one.
        dictionary.findViewById(R.id.btnInsert).performClick();
        assertToast(R.string.toast_already_exist);
        assertEquals(1, stored("mingalaba"));
    }

    @Test
    public void eachFontEntryShowsAndStoresItsFont() {
        Click_FontFamilyActivity fonts = open(Click_FontFamilyActivity.class);
        for (int n = 1; n <= 15; n++) {
            // Entries txtFont1 to txtFont15 are looked up by resource name. Each must show its own
            // font file and store that path, giving 15 toasts in total.
            int id = app.getResources().getIdentifier("txtFont" + n, "id", app.getPackageName());
            TextView entry = fonts.findViewById(id);
            String font = "fonts/font" + n + ".ttf";
            assertEquals(font, shadowOf(entry.getTypeface()).getFontDescription().getFamilyName());
            entry.performClick();
            assertEquals(font, prefs.getFontName());
            assertToast(R.string.toast_fonts_update);
        }
        assertEquals(15, ShadowToast.shownToastCount());
    }

    @Test
    public void soundSwitchIsStoredAndAPickedSoundIsStoredAndPlayed() {
        // URI of the raw sound, registered as media of 300 ms with no preparation delay so the
        // shadow player can play it.
        String tweet = "android.resource://" + app.getPackageName() + "/" + R.raw.tweet;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tweet), new ShadowMediaPlayer.MediaInfo(300, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created, so the test can check that exactly one was made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Click_SoundSettingsActivity sound = open(Click_SoundSettingsActivity.class);
        CompoundButton keySound = sound.findViewById(R.id.switchKeySound);
        keySound.performClick();
        assertTrue(prefs.isKeySoundEnable());
        keySound.performClick();
        assertFalse(prefs.isKeySoundEnable());

        // Item 1 is the tweet sound; picking it stores its file name and plays it at once.
        shadowOf((ListView) sound.findViewById(R.id.listSounds)).performItemClick(1);
        assertEquals("tweet.mp3", prefs.getKeySound());
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(tweet), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void generalSettingsAreStoredAndShownAgain() {
        Click_SettingsActivity general = open(Click_SettingsActivity.class);
        // One click each turns vibrate on and suggestions and learning off, so they start off, on
        // and on.
        general.findViewById(R.id.switchVibrate).performClick();
        general.findViewById(R.id.switchSuggestions).performClick();
        general.findViewById(R.id.switchLearnWords).performClick();
        ((SeekBar) general.findViewById(R.id.seekFontSize)).setProgress(14);
        assertTrue(prefs.isKeyVibrateEnable());
        assertFalse(prefs.isSuggestionsEnable());
        assertFalse(prefs.isLearnNewWordEnable());
        assertEquals(24, prefs.getFontSize());

        // A fresh instance must restore each control from the stored preferences.
        Click_SettingsActivity again = open(Click_SettingsActivity.class);
        assertTrue(checked(again, R.id.switchVibrate));
        assertFalse(checked(again, R.id.switchSuggestions));
        assertFalse(checked(again, R.id.switchLearnWords));
        assertEquals(14, ((SeekBar) again.findViewById(R.id.seekFontSize)).getProgress());
        assertEquals("24", ((TextView) again.findViewById(R.id.txtFontSize)).getText().toString());
    }

    @Test
    public void privacyPolicyShowsItsTextAndHomeGoesBack() {
        Click_Privacy_Policy_Activity policy = open(Click_Privacy_Policy_Activity.class);
        TextView text = policy.findViewById(R.id.txtPrivacyPolicy);
        assertEquals(app.getString(R.string.privacy_policy), text.getText().toString());
        // The home menu item finishes the screen.
        assertTrue(shadowOf(policy).clickMenuItem(android.R.id.home));
        assertTrue(policy.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private int stored(String word) {
        Click_DatabaseManager words = new Click_DatabaseManager(app);
        // Both the cursor and the helper are closed after counting.
        try (Cursor rows = words.checkWord(word)) {
            return rows.getCount();
        } finally {
            words.close();
        }
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }
}

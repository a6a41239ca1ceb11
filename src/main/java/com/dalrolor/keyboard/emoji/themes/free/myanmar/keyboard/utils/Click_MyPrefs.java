/*
 * Keeps the keyboard's settings in the app-private SharedPreferences file "click.prefs", which the
 * constructor opens. Each setter writes one key through a single shared editor and calls apply.
 * Each getter reads that key back, with a fixed default when it has never been written. Boolean
 * settings use overloaded names: the no-argument form reads the flag and the boolean-argument form
 * writes it.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Click_MyPrefs {

    private static final String TAG = Click_MyPrefs.class.getName();

    private static final String FILE_NAME = "click.prefs";

    private final String THEME = "theme";
    private static final String THEME_COUNT = "count";
    private final String IS_CUSTOM_THEME = "isCustomTheme";
    private static final String TEXT_COLOR = "textColor";
    private static final String FONT_NAME = "fontName";
    private static final String FONT_SIZE = "fontSize";
    private static final String LAST_OPENED_KEYBOARD = "lastOpenedKeyboard";

    private static final String IS_KEY_VIBRATE_ENABLE = "isKeyVibrateEnable";
    private static final String IS_LEARN_NEW_WORD_ENABLE = "isLearnNewWordEnable";
    private static final String IS_SUGGESTIONS_ENABLE = "isSuggestionsEnable";
    private static final String IS_KEY_SOUND_ENABLE = "isKeySoundEnable";
    private static final String SOUND_NAME = "soundName";

    Context mContext;
    SharedPreferences mPreferences;
    SharedPreferences.Editor mEditor;

    public Click_MyPrefs(Context context) {

        this.mContext = context;
        // MODE_PRIVATE limits the file to this app, so these settings are not shared with other
        // apps.
        mPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The editor is created once here and reused by every setter. apply() updates the
        // in-memory values at once and writes to disk in the background, so a getter called right
        // after a setter already sees the new value.
        mEditor = mPreferences.edit();
    }

    public void setLastOpenedKeyboard(String value) {
        mEditor.putString(LAST_OPENED_KEYBOARD, value);
        mEditor.apply();
    }

    public String getLastOpenedKeyboard() {
        // Until a keyboard has been recorded, this returns "click_custom_qwerty".
        return mPreferences.getString(LAST_OPENED_KEYBOARD, "click_custom_qwerty");
    }

    public void setTheme(String value) {
        mEditor.putString(THEME, value);
        mEditor.apply();
    }

    public String getTheme() {
        // Returns "#eaeaea" until setTheme has stored a value.
        return mPreferences.getString(THEME, "#eaeaea");
    }

    public void setThemeKey(int value) {
        // The int theme key has its own literal key, apart from THEME. Reading a key with a getter
        // of a different type than the one it was stored with throws ClassCastException.
        mEditor.putInt("keyboard_theme_key", value);
        mEditor.apply();
    }

    public int getThemeKey() {
        return mPreferences.getInt("keyboard_theme_key", 0);
    }

    public void setThemeCount(int value) {
        mEditor.putInt(THEME_COUNT, value);
        mEditor.apply();
    }
    public int getThemeCount() {
        return mPreferences.getInt(THEME_COUNT, 0);
    }

    public void setTextColor(String value) {
        mEditor.putString(TEXT_COLOR, value);
        mEditor.apply();
    }

    public boolean isCustomTheme() {
        return mPreferences.getBoolean(IS_CUSTOM_THEME, false);
    }

    /**
     * Setter overload of isCustomTheme; the boolean parameter is what makes it a write.
     */
    public void isCustomTheme(boolean value) {
        mEditor.putBoolean(IS_CUSTOM_THEME, value);
        mEditor.apply();
    }

    public void setFontName(String value) {
        mEditor.putString(FONT_NAME, value);
        mEditor.apply();
    }

    public String getFontName() {
        // Returns null when no font has been stored, so callers must handle a missing font.
        return mPreferences.getString(FONT_NAME, null);
    }

    public void setFontSize(int value) {
        mEditor.putInt(FONT_SIZE, value);
        mEditor.apply();
    }

    public int getFontSize() {
        return mPreferences.getInt(FONT_SIZE, 16);
    }

    public boolean isKeyVibrateEnable() {
        return mPreferences.getBoolean(IS_KEY_VIBRATE_ENABLE, false);
    }

    public void isKeyVibrateEnable(boolean value) {
        mEditor.putBoolean(IS_KEY_VIBRATE_ENABLE, value);
        mEditor.apply();
    }

    public boolean isLearnNewWordEnable() {
        // Learn-new-word and suggestions default to on, while vibration and key sound default to
        // off.
        return mPreferences.getBoolean(IS_LEARN_NEW_WORD_ENABLE, true);
    }

    public void isLearnNewWordEnable(boolean value) {
        mEditor.putBoolean(IS_LEARN_NEW_WORD_ENABLE, value);
        mEditor.apply();
    }

    public boolean isSuggestionsEnable() {
        return mPreferences.getBoolean(IS_SUGGESTIONS_ENABLE, true);
    }

    public void isSuggestionsEnable(boolean value) {
        mEditor.putBoolean(IS_SUGGESTIONS_ENABLE, value);
        mEditor.apply();
    }

    public boolean isKeySoundEnable() {
        return mPreferences.getBoolean(IS_KEY_SOUND_ENABLE, false);
    }

    public void isKeySoundEnable(boolean value) {
        mEditor.putBoolean(IS_KEY_SOUND_ENABLE, value);
        mEditor.apply();
    }

    public void setKeySound(String value) {
        mEditor.putString(SOUND_NAME, value);
        mEditor.apply();
    }

    public String getKeySound() {
        // Returns null until setKeySound has stored a sound name.
        return mPreferences.getString(SOUND_NAME, null);
    }
}

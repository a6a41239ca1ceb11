/*
 * An input method that shows a candidate strip above a keyboard view and types into the focused
 * editor through its InputConnection. Letters build a word in mComposing, shown as composing text.
 * Any other character key, or onText, commits that word through finishWord, which can also add it
 * to the dictionary. After each key, updateCandidates rebuilds the strip from stored words that
 * begin with the composing word. The name of the current layout lives in preferences: showKeyboard
 * writes it and onKey reads it back. onCreateInputView must run before onStartInputView, which
 * uses the views it finds.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.android;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_RawWrapper;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.database.Click_DatabaseManager;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

import java.io.IOException;
import java.io.InputStream;

// The input method: types into the editor with the keyboards of res/xml, themed, in the chosen font
// and sound, suggesting and learning the words of the user dictionary.
public class Click_SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Resource names of XML layouts, resolved at runtime in showKeyboard; onKey compares the
     * stored name with these to decide what shift and mode change do.
     */
    private static final String QWERTY = "click_custom_qwerty";
    private static final String SYMBOLS = "click_symbols";
    private static final String SYMBOLS_SHIFT = "click_symbols_shift";

    private Click_MyPrefs mPrefs;
    private Click_DatabaseManager mDatabase;
    private InputMethodManager mInputMethodManager;
    private View mRootView;
    private LinearLayout mCandidates;
    private Click_LatinKeyboardView mInputView;
    /**
     * Word typed but not yet committed, kept equal to the editor's composing text; emptied when
     * committed, when the cursor moves away, when a candidate is tapped and at each start.
     */
    private final StringBuilder mComposing = new StringBuilder();

    @Override
    public void onCreate() {
        super.onCreate();
        mPrefs = new Click_MyPrefs(this);
        mDatabase = new Click_DatabaseManager(this);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateInputView() {
        // Inflated with no parent; the service attaches the returned view itself.
        mRootView = getLayoutInflater().inflate(R.layout.click_keyboard_view, null);
        mCandidates = mRootView.findViewById(R.id.candidates);
        mInputView = mRootView.findViewById(R.id.keyboard);
        // Routes the view's keys to onKey and onText here.
        mInputView.setOnKeyboardActionListener(this);
        return mRootView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // A new editor starts with no word; without this, a word from the previous field would be
        // committed into the new one at its first non-letter key.
        mComposing.setLength(0);
        showKeyboard(mPrefs.getLastOpenedKeyboard());
        applyTheme();
        String font = mPrefs.getFontName();
        // A null font name gives the default typeface; any other name is an asset path such as
        // "fonts/font3.ttf".
        mInputView.setLabelStyle(font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font),
                mPrefs.getFontSize());
        updateCandidates();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The cursor left the word being typed: it stays as it is
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            getCurrentInputConnection().finishComposingText();
            updateCandidates();
        }
    }

    // Shows the keyboard of that XML layout, fitted to the editor, and remembers it for the next start
    private void showKeyboard(String name) {
        // The name must match a file in res/xml, since it is looked up by resource name.
        Click_LatinKeyboard keyboard = new Click_LatinKeyboard(this, getResources().getIdentifier(name, "xml", getPackageName()));
        keyboard.setImeOptions(getResources(), getCurrentInputEditorInfo().imeOptions);
        // The language key shows only when the system says switching should be offered for this
        // window's token.
        keyboard.setLanguageSwitchKeyVisibility(mInputMethodManager.shouldOfferSwitchingToNextInputMethod(getToken()));
        mInputView.setKeyboard(keyboard);
        // Saving here means every switch, including those made from onKey, becomes the layout that
        // onKey reads next.
        mPrefs.setLastOpenedKeyboard(name);
    }

    // The background of the theme chosen on the home screen: a colour, a drawable or the cropped picture
    private void applyTheme() {
        String theme = mPrefs.getTheme();
        // For a custom theme the stored string is a picture's URI; otherwise a value starting with
        // "#", such as "#FF0000", is parsed as a colour, and anything else, such as
        // "ic_photos_theme_10", is a drawable name.
        if (mPrefs.isCustomTheme()) {
            // The stream is closed by try-with-resources; on an IOException the previous
            // background stays.
            try (InputStream picture = getContentResolver().openInputStream(Uri.parse(theme))) {
                mRootView.setBackground(Drawable.createFromStream(picture, theme));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (theme.startsWith("#")) {
            mRootView.setBackgroundColor(Color.parseColor(theme));
        } else {
            mRootView.setBackgroundResource(getResources().getIdentifier(theme, "drawable", getPackageName()));
        }
    }

    private IBinder getToken() {
        // Token of the input method's window, which the switching calls on InputMethodManager
        // need.
        return getWindow().getWindow().getAttributes().token;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        playKeyFeedback();
        InputConnection ic = getCurrentInputConnection();
        // The layout name comes from preferences, which showKeyboard keeps up to date.
        String keyboard = mPrefs.getLastOpenedKeyboard();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete trims the composing word first ("abc" becomes "ab"). With no word, it removes
            // one character before the cursor, or replaces a selection with nothing.
            if (mComposing.length() > 0) {
                mComposing.setLength(mComposing.length() - 1);
                ic.setComposingText(mComposing, 1);
            } else if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                ic.deleteSurroundingText(1, 0);
            } else {
                ic.commitText("", 1);
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // On QWERTY, shift toggles case; on the symbol layouts it flips between the two pages:
            // SYMBOLS goes to SYMBOLS_SHIFT, and SYMBOLS_SHIFT goes back to SYMBOLS.
            if (keyboard.equals(QWERTY)) {
                mInputView.setShifted(!mInputView.isShifted());
            } else {
                showKeyboard(keyboard.equals(SYMBOLS) ? SYMBOLS_SHIFT : SYMBOLS);
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Mode change from either symbol page returns to QWERTY.
            showKeyboard(keyboard.equals(QWERTY) ? SYMBOLS : QWERTY);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
            mInputView.closing();
        } else if (primaryCode == Click_LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            mInputMethodManager.switchToNextInputMethod(getToken(), false);
        } else if (Character.isLetter(primaryCode)) {
            mComposing.append(mInputView.isShifted() ? Character.toUpperCase((char) primaryCode) : (char) primaryCode);
            ic.setComposingText(mComposing, 1);
            // On QWERTY, shift lasts for one letter; the symbol layouts never touch the shifted
            // state.
            if (keyboard.equals(QWERTY)) {
                mInputView.setShifted(false);
            }
        } else {
            // The word is committed before the key's character so that it lands in front of it:
            // "hi" followed by a space gives "hi ".
            finishWord(ic);
            // The mask keeps the action bits and the no-enter flag. With the flag set, the value
            // exceeds IME_ACTION_PREVIOUS (7), so the range test fails. For example, SEARCH (3)
            // runs the editor action, while NONE (1), UNSPECIFIED (0) or the flag makes Enter
            // commit a newline.
            int action = getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            if (primaryCode == 10 && action >= EditorInfo.IME_ACTION_GO && action <= EditorInfo.IME_ACTION_PREVIOUS) {
                ic.performEditorAction(action);
            } else {
                ic.commitText(String.valueOf((char) primaryCode), 1);
            }
        }
        // Runs after every key, shift and layout switches included.
        updateCandidates();
    }

    private void playKeyFeedback() {
        // The sound is looked up even when sound is off; a result of -1 plays nothing.
        int raw = Click_RawWrapper.getRaw(mPrefs.getKeySound());
        if (mPrefs.isKeySoundEnable() && raw != -1) {
            // A new player for each key, which releases itself when playback completes.
            MediaPlayer player = MediaPlayer.create(this, raw);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        if (mPrefs.isKeyVibrateEnable()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
        }
    }

    // Ends the word being typed and, with learning on, adds it to the dictionary when it is new there
    private void finishWord(InputConnection ic) {
        // With no word there is nothing to commit or learn, so callers may call this on every key.
        if (mComposing.length() == 0) {
            return;
        }
        String word = mComposing.toString();
        ic.commitText(word, 1);
        mComposing.setLength(0);
        // The word is committed whether or not learning is on. The dictionary check is an exact
        // match, so "Hello" and "hello" become separate rows.
        if (mPrefs.isLearnNewWordEnable()) {
            Cursor c = mDatabase.checkWord(word);
            if (c.getCount() == 0) {
                mDatabase.insertNewRecord(word);
            }
            c.close();
        }
    }

    // With suggestions on, the strip shows the dictionary's words that start with the word being typed
    private void updateCandidates() {
        // The strip is rebuilt from scratch each time, so old candidates never linger.
        mCandidates.removeAllViews();
        if (mPrefs.isSuggestionsEnable() && mComposing.length() > 0) {
            // At most ten words, ordered by word, as getWordsStartingWith returns them.
            for (final String word : mDatabase.getWordsStartingWith(mComposing.toString())) {
                TextView candidate = new TextView(this);
                candidate.setText(word);
                candidate.setTextColor(Color.WHITE);
                // Padding is given in pixels.
                candidate.setPadding(24, 12, 24, 12);
                candidate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Committing replaces the composing region with the chosen word; the word
                        // is not passed through finishWord, so it is not learnt again.
                        getCurrentInputConnection().commitText(word, 1);
                        mComposing.setLength(0);
                        updateCandidates();
                    }
                });
                mCandidates.addView(candidate);
            }
        }
        // Hidden when empty: suggestions off, nothing typed or no match.
        mCandidates.setVisibility(mCandidates.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Press, release and swipes do nothing; input happens only through onKey and onText.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        // A key that sends text first ends the composing word, so the text follows it.
        finishWord(ic);
        ic.commitText(text, 1);
        updateCandidates();
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}

/*
 * Drives the soft keyboard service end to end under Robolectric. Each test starts the service,
 * builds its input view and binds it to a fresh single-line EditText, then presses keys through
 * onKey. It then checks the editor's text, the drawn keyboard, the stored preferences or what the
 * shadows recorded. Preferences are written through Click_MyPrefs before start or before
 * onStartInputView, the points where the tests expect them to take effect. Drawing goes through
 * draw, which lays the keyboard out and returns a shadow canvas whose text history lists the
 * labels in the order they were drawn.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities.Click_DictionaryActivity;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.database.Click_DatabaseManager;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registering both shadows on the class puts them in force for every test here, so no test reaches
 * the real input method manager or the service's own hide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Click_SoftKeyboardTest.SystemInputMethods.class, Click_SoftKeyboardTest.SystemHide.class})
public class Click_SoftKeyboardTest {

    // What the system's input method manager answers and is asked, recorded instead of done
    @Implements(InputMethodManager.class)
    public static class SystemInputMethods extends ShadowInputMethodManager {
        /**
         * The answer given to shouldOfferSwitchingToNextInputMethod; it is false unless a test
         * sets it, and the tests set it before start because the keyboard is built there.
         */
        static boolean offerSwitching;
        /**
         * Static, like hides, so a test can read and reset it without getting hold of the shadow
         * instance; static values outlive a test, hence resetSystem.
         */
        static int switches;

        @Implementation
        protected boolean shouldOfferSwitchingToNextInputMethod(IBinder token) {
            return offerSwitching;
        }

        @Implementation
        protected boolean switchToNextInputMethod(IBinder token, boolean onlyCurrentIme) {
            // Counts the request and reports success without changing input method, so one
            // language key press raises this by exactly one.
            switches++;
            return true;
        }
    }

    @Implements(InputMethodService.class)
    public static class SystemHide {
        static int hides;

        @Implementation
        protected void requestHideSelf(int flags) {
            // Counts each hide request instead of hiding the window.
            hides++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Click_MyPrefs prefs = new Click_MyPrefs(app);
    private Click_SoftKeyboard service;
    private View inputView;
    private Click_LatinKeyboardView keyboardView;
    private EditText editor;

    @After
    public void resetSystem() {
        SystemInputMethods.offerSwitching = false;
        SystemInputMethods.switches = 0;
        SystemHide.hides = 0;
        // Clears the media info and create listener the sound test registers, which are static in
        // ShadowMediaPlayer and would otherwise carry into later tests.
        ShadowMediaPlayer.resetStaticState();
    }

    // Starts the service and input into a new editor as Android does
    private void start(int imeOptions) {
        // create() runs the service's onCreate before the input view is made; each call builds a
        // new service, so a second start in one test keeps only stored preferences and database
        // rows.
        service = Robolectric.buildService(Click_SoftKeyboard.class).create().get();
        inputView = service.onCreateInputView();
        keyboardView = inputView.findViewById(R.id.keyboard);
        editor = new EditText(app);
        editor.setSingleLine();
        editor.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        InputConnection ic = editor.onCreateInputConnection(info);
        // doStartInput is not public, so reflection binds the editor's connection and info to the
        // service the way the system would; without it the service's current input connection
        // would not be this editor's. The false is the restarting flag.
        ReflectionHelpers.callInstanceMethod(service, "doStartInput", from(InputConnection.class, ic),
                from(EditorInfo.class, info), from(boolean.class, false));
        service.onStartInputView(info, false);
    }

    private void type(String text) {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    private void press(int code) {
        // Sends the code as the only entry of the key codes array; chars from type arrive widened
        // to their int value, so 'h' is sent as 104.
        service.onKey(code, new int[]{code});
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            // Matches on the first code only and throws rather than returning null, so calling key
            // alone asserts that the key is on the current keyboard.
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + code);
    }

    // Draws the keyboard 480 pixels wide and gives back what was drawn
    private ShadowCanvas draw() {
        // Width is fixed at 480 and height left unspecified so the view picks its own height;
        // layout must follow measure before draw, or the view has no size to paint.
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        keyboardView.layout(0, 0, 480, keyboardView.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, keyboardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        keyboardView.draw(canvas);
        return shadowOf(canvas);
    }

    private List<String> drawnLabels() {
        ShadowCanvas drawn = draw();
        List<String> labels = new ArrayList<>();
        // The shadow canvas records each drawText call in order, so the list follows the order the
        // view draws its labels.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            labels.add(drawn.getDrawnTextEvent(i).text);
        }
        return labels;
    }

    @Test
    public void typesLettersOneCapitalAfterShiftDeletesAndEndsWordsWithSpace() {
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        press(Keyboard.KEYCODE_SHIFT);
        type("hi");
        press(Keyboard.KEYCODE_SHIFT);
        type("yo");
        press(Keyboard.KEYCODE_DELETE);
        type(" ,!");
        press(Keyboard.KEYCODE_DELETE);
        press(Keyboard.KEYCODE_DELETE);
        // Shift capitalises only the next letter: "hi" gives "Hi", the second shift gives "Yo",
        // delete leaves "HiY", " ,!" makes "HiY ,!" and two deletes end at "HiY ".
        assertEquals("HiY ", editor.getText().toString());
    }

    @Test
    public void enterPerformsTheEditorsActionElseStartsANewLine() {
        start(EditorInfo.IME_ACTION_SEARCH);
        List<Integer> actions = new ArrayList<>();
        editor.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        type("go");
        // 10 is the Enter key's code, '\n'; with a search action the editor's action is performed
        // and nothing is inserted.
        press(10);
        assertEquals("go", editor.getText().toString());
        assertEquals(List.of(EditorInfo.IME_ACTION_SEARCH), actions);

        // A new start builds a new editor whose text begins empty; the no-enter-action flag turns
        // Enter back into a line break.
        start(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        type("a");
        press(10);
        assertEquals("a\n", editor.getText().toString());
    }

    @Test
    public void modeKeySwitchesToSymbolsAndTheLastOpenedKeyboardShowsFirst() {
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        press(Keyboard.KEYCODE_MODE_CHANGE);
        type("1");
        // Shift on the symbols keyboard moves to the shifted symbols, which are stored as the last
        // keyboard opened and carry the '~' key.
        press(Keyboard.KEYCODE_SHIFT);
        assertEquals("1", editor.getText().toString());
        assertEquals("click_symbols_shift", prefs.getLastOpenedKeyboard());
        key('~');

        // A fresh start opens the stored keyboard first, so '~' is found before any key press; the
        // mode key then returns to the letters, and the stored name follows.
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        key('~');
        press(Keyboard.KEYCODE_MODE_CHANGE);
        key('q');
        assertEquals("click_custom_qwerty", prefs.getLastOpenedKeyboard());
    }

    @Test
    public void cancelHidesAndTheLanguageKeySwitchesOrIsHiddenWhenTheSystemOffersNoSwitching() {
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        // With switching not offered, the language key gets zero width and the mode key takes a
        // quarter of the keyboard's minimum width in integer arithmetic: a minimum width of 470
        // gives 470 * 25 / 100 = 117.
        assertEquals(0, key(Click_LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH).width);
        assertEquals(key(Keyboard.KEYCODE_MODE_CHANGE).width, keyboardView.getKeyboard().getMinWidth() * 25 / 100);
        List<String> labels = drawnLabels();
        // The last five labels drawn are the bottom row in order, and the zero-width language key
        // has no label drawn.
        assertEquals(List.of("Hide", "?123", "Space", ".", "Enter"), labels.subList(labels.size() - 5, labels.size()));
        assertFalse(labels.contains("Lang"));

        SystemInputMethods.offerSwitching = true;
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        assertTrue(key(Click_LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH).width > 0);
        assertTrue(drawnLabels().contains("Lang"));
        press(Click_LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // Cancel asks the service to hide itself, which SystemHide counts.
        press(Keyboard.KEYCODE_CANCEL);
        assertEquals(1, SystemInputMethods.switches);
        assertEquals(1, SystemHide.hides);
    }

    @Test
    public void enterKeyFollowsTheEditorsActionAndTheThemeKey() {
        start(EditorInfo.IME_ACTION_GO);
        assertEquals("Go", key(10).label.toString());
        // Stored before the second start so the Next key is built with theme key 14; the first
        // start shows the Go action as the text label "Go".
        prefs.setThemeKey(14);
        start(EditorInfo.IME_ACTION_NEXT);
        assertEquals(R.drawable.ic_next_neon, shadowOf(key(10).icon).getCreatedFromResId());
    }

    @Test
    public void backgroundIsTheStoredThemeEachTimeTheKeyboardShows() throws Exception {
        // The theme is read again on each onStartInputView, so later changes show without a new
        // start: a colour string becomes a ColorDrawable, a drawable name becomes its resource,
        // and a file Uri with the custom flag becomes a BitmapDrawable.
        prefs.setTheme("#D82929");
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        assertEquals(Color.parseColor("#D82929"), ((ColorDrawable) inputView.getBackground()).getColor());

        prefs.setTheme("ic_water_theme_2");
        service.onStartInputView(new EditorInfo(), false);
        assertEquals(R.drawable.ic_water_theme_2, shadowOf(inputView.getBackground()).getCreatedFromResId());

        File picture = new File(app.getFilesDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 16 by 9 PNG on disk, so the custom theme has an image to decode.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.isCustomTheme(true);
        prefs.setTheme(android.net.Uri.fromFile(picture).toString());
        service.onStartInputView(new EditorInfo(), false);
        assertTrue(inputView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void labelsAreDrawnInTheChosenFontAtTheStoredSize() {
        prefs.setFontName("fonts/font3.ttf");
        prefs.setFontSize(20);
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        ShadowCanvas.TextHistoryEvent q = draw().getDrawnTextEvent(0);
        assertEquals("q", q.text);
        assertEquals("fonts/font3.ttf", shadowOf(q.paint.getTypeface()).getFontDescription().getFamilyName());
        // The stored size is in scaled pixels: at a scaled density of 1.5, 20 gives a paint text
        // size of 30.
        assertEquals(20 * app.getResources().getDisplayMetrics().scaledDensity, q.paint.getTextSize(), 0.01);
    }

    @Test
    public void eachKeyPressPlaysTheStoredSoundAndVibratesWhenTheyAreOn() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registers media info for the knob resource's Uri, so the shadow player created for that
        // source has something to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.knob),
                new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs.isKeySoundEnable(true);
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        type("a");
        // Sound is on but no sound is stored yet, so the press creates no player.
        assertTrue(players.isEmpty());

        prefs.setKeySound("knob.mp3");
        prefs.isKeyVibrateEnable(true);
        // One press makes exactly one player, started from the raw resource, and one vibration of
        // 30 milliseconds.
        type("b");
        assertEquals(1, players.size());
        assertEquals(R.raw.knob, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(30, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void suggestionsShowTheDictionarysWordsForTheTypedWordAndReplaceIt() {
        Click_DatabaseManager dictionary = new Click_DatabaseManager(app);
        dictionary.insertNewRecord("help");
        dictionary.insertNewRecord("hello");
        dictionary.insertNewRecord("world");
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        LinearLayout candidates = inputView.findViewById(R.id.candidates);
        // "hel" matches "help" and "hello" but not "world", giving two candidates; clicking the
        // second one replaces the typed word with "help" and hides the bar.
        type("hel");
        assertEquals(View.VISIBLE, candidates.getVisibility());
        assertEquals(2, candidates.getChildCount());
        candidates.getChildAt(1).performClick();
        assertEquals("help", editor.getText().toString());
        assertEquals(View.GONE, candidates.getVisibility());

        prefs.isSuggestionsEnable(false);
        // The leading space ends "help" first; with suggestions off, the new "hel" shows no bar.
        type(" hel");
        assertEquals(View.GONE, candidates.getVisibility());
    }

    @Test
    public void aFinishedNewWordIsLearntOnlyWithLearningOn() {
        Click_DatabaseManager dictionary = new Click_DatabaseManager(app);
        start(EditorInfo.IME_ACTION_UNSPECIFIED);
        // The space finishes the word while learning is on, so it is stored; typing it again keeps
        // one row, not a duplicate.
        type("mingalaba ");
        assertEquals(1, dictionary.checkWord("mingalaba").getCount());
        type("mingalaba ");
        assertEquals(1, dictionary.checkWord("mingalaba").getCount());

        prefs.isLearnNewWordEnable(false);
        // A full stop also finishes a word, but with learning off nothing is stored.
        type("kyaw.");
        assertEquals(0, dictionary.checkWord("kyaw").getCount());

        // The dictionary screen sees the word learnt through the keyboard and refuses to insert it
        // again, showing the already-exists toast.
        Click_DictionaryActivity screen = Robolectric.buildActivity(Click_DictionaryActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editEnterWord)).setText("mingalaba");
        screen.findViewById(R.id.btnInsert).performClick();
        assertEquals(app.getString(R.string.toast_already_exist), ShadowToast.getTextOfLatestToast());
    }
}

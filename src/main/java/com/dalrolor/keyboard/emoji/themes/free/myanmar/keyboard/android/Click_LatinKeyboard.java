/*
 * Builds a soft-keyboard layout from an XML resource and keeps handles on four special keys so the
 * input service can restyle them later. While the framework parses the layout, createKeyFromXml
 * tags the enter, space, mode-change and language-switch keys, and for the last two also builds a
 * second copy that keeps their width, position and icons as the XML gave them.
 * setLanguageSwitchKeyVisibility uses those copies either to fold the language-switch key into the
 * mode-change key or to restore both. setImeOptions rewrites the enter key's icon and label from
 * the editor's action bits and the stored theme number, and setSpaceIcon swaps the space key's
 * icon. Each of these depends on the parse having run first, because the key fields are assigned
 * nowhere else; LatinKey, the key type createKeyFromXml builds, shifts the touch area of the
 * cancel key.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.android;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;

/**
 * Keyboard subclass whose key fields are filled as a side effect of layout parsing. Any field
 * stays null when the layout has no key with the matching code, and callers of the methods below
 * must allow for that.
 */
class Click_LatinKeyboard extends Keyboard {
    /**
     * Holds the preferences helper made by the most recent setImeOptions call; it is replaced on
     * every call, so it carries no state from one call to the next.
     */
    Click_MyPrefs mPrefs;
    /**
     * Context used to build the preferences helper; only the XML-resource constructor assigns it,
     * so it remains null on a keyboard built through the other constructor.
     */
    Context myContext;

    /**
     * Live mode-change key; setLanguageSwitchKeyVisibility widens it to cover the space of a
     * hidden language-switch key.
     */
    private Key mModeChangeKey;
    private Key mLanguageSwitchKey;
    /**
     * Live space key, the last key parsed with code 32; only setSpaceIcon changes it.
     */
    private Key mSpaceKey;
    /**
     * Separate key built from the same XML attributes as the live mode-change key and never
     * edited, so it keeps the original width and x that the live key is reset from.
     */
    private Key mSavedModeChangeKey;
    private Key mSavedLanguageSwitchKey;
    /**
     * Live enter key, the last key parsed with code 10; setImeOptions does nothing while it is
     * null.
     */
    private Key mEnterKey;

    /**
     * Loads the layout through the superclass, which calls createKeyFromXml for each key, so the
     * key fields are already set when this constructor body runs.
     */
    Click_LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        // Assigned after super returns, so myContext is still null during parsing;
        // createKeyFromXml does not read it.
        myContext = context;
    }

    /**
     * Builds a keyboard from a template and a run of characters; myContext is not set here, so
     * setImeOptions on such a keyboard hands a null context to the preferences helper.
     */
    public Click_LatinKeyboard(Context context, int layoutTemplateResId,
                               CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    /**
     * Hook called by the superclass parser once for each key element. Every key becomes a
     * LatinKey, and the first entry of its code list decides which field, if any, remembers it.
     * When several keys share a code, the one parsed last wins, because each match overwrites the
     * field.
     */
    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // Code 10 is the newline character, which the enter key sends.
        if (key.codes[0] == 10) {
            mEnterKey = key;
        } else if (key.codes[0] == 32) {
            mSpaceKey = key;
        } else if (key.codes[0] == KEYCODE_MODE_CHANGE) {
            mModeChangeKey = key;
            // A second LatinKey is built from the same parser state, so it reads the same
            // attributes and starts with the same width, x and icons as the live key. Later edits
            // go only to the live key, which leaves this copy as the reference values.
            mSavedModeChangeKey = new LatinKey(res, parent, x, y, parser);
        } else if (key.codes[0] == Click_LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            mLanguageSwitchKey = key;
            // Same pattern as the mode-change copy: this copy keeps the switch key's XML width,
            // icon and preview icon so they can be put back after hiding.
            mSavedLanguageSwitchKey = new LatinKey(res, parent, x, y, parser);
        }
        // The live key is returned so the base class places it in its key list. The saved copies
        // are kept only in fields, so the framework does not draw them or hit-test them.
        return key;
    }


    /**
     * Shows or hides the language-switch key without changing the row's total width: hiding moves
     * its width onto the mode-change key, and showing puts both keys back to their XML sizes. Each
     * result is computed from the saved copies, not from the current values, so repeated calls
     * with the same argument give the same layout. The change only edits key fields; the caller
     * must redraw the keyboard for it to appear.
     */
    void setLanguageSwitchKeyVisibility(boolean visible) {
        // Showing restores only the fields that hiding changed: width and x for the mode-change
        // key, and width and both icons for the switch key.
        if (visible) {
            // The null checks let this branch run on a layout that lacks either key; in that case
            // the branch simply skips the missing pair.
            if (mModeChangeKey != null && mSavedModeChangeKey != null) {
                mModeChangeKey.width = mSavedModeChangeKey.width;
                // Hiding never moves x, but x is still reset to the XML value, so any other change
                // to the position is undone as well.
                mModeChangeKey.x = mSavedModeChangeKey.x;
            }
            if (mLanguageSwitchKey != null && mSavedLanguageSwitchKey != null) {
                mLanguageSwitchKey.width = mSavedLanguageSwitchKey.width;
                // The icons come back from the saved copy because hiding set the live ones to
                // null.
                mLanguageSwitchKey.icon = mSavedLanguageSwitchKey.icon;
                mLanguageSwitchKey.iconPreview = mSavedLanguageSwitchKey.iconPreview;
            }
        } else {
            // The hide branch has no null checks, so it needs both keys and both saved copies to
            // exist. With a mode-change width of 100 and a switch width of 80, for example, the
            // mode-change key becomes 180 wide and covers the slot of the switch key.
            mModeChangeKey.width = mSavedModeChangeKey.width
                    + mSavedLanguageSwitchKey.width;

            // Width 0 removes the key from view, but its x and codes are left unchanged.
            mLanguageSwitchKey.width = 0;
            // Both the icon and the preview icon are cleared so that no key image and no preview
            // popup image is left for the zero-width key.
            mLanguageSwitchKey.icon = null;
            mLanguageSwitchKey.iconPreview = null;

        }
    }

    // Picks the enter key's icon and label for the editor action, tinted by the current theme.
    @SuppressWarnings("deprecation")
    void setImeOptions(Resources rs, int options) {


        // Without an enter key there is nothing to restyle, so the method returns before the
        // preferences are read.
        if (mEnterKey == null) {
            return;
        }
        // The theme number is read again on each call rather than cached, so every call uses
        // whatever the preferences hold at that moment.
        mPrefs = new Click_MyPrefs(myContext);
        // themeKey picks one colour family of icons in the ladders below. Numbers 0 to 45 have
        // their own branches, and any other value, including a negative one, takes the final else.
        final int themeKey = mPrefs.getThemeKey();

        // Only the action bits and the no-enter-action flag are kept. options 0x10000003 (search
        // plus IME_FLAG_NO_EXTRACT_UI) masks to 3 and selects search. options 0x40000003 (search
        // plus IME_FLAG_NO_ENTER_ACTION) masks to 0x40000003, which matches no case, so the plain
        // enter branch runs. Done, unspecified and none also fall to default.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            // For Go the key shows text only, for every theme, so no theme lookup is needed.
            case EditorInfo.IME_ACTION_GO:
                // The preview icon is cleared together with the icon, so the press popup does not
                // show an icon left from an earlier action.
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = rs.getText(R.string.label_go_key);
                break;
            // For Next the label is always the next-key text, and only the icon colour depends on
            // the theme.
            case EditorInfo.IME_ACTION_NEXT:
                // The colour map in this ladder is the same one the search and default ladders
                // use: 0, 4, 8 and 9 black; 1, 5 and 11 blue; 2, 6 and 12 red; 3, 7, 13 and 17
                // purple; 10 and 15 white; 14 and 16 neon; 18 green; 19 yellow. Changing a theme's
                // colour means editing all three ladders.
                if (themeKey==0) {
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_black);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==1){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_blue);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==2){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_red);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==3){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_purple);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==4){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_black);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==5){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_blue);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==6){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_red);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==7){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_purple);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==8){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_black);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }
                else if (themeKey==9){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_black);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==10){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==11){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_blue);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==12){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_red);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==13){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_purple);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==14){
                    mEnterKey.iconPreview = null;
                    // Themes 14 and 16 both give the neon variant.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_neon);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==15){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==16){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_neon);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==17){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_purple);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==18){
                    mEnterKey.iconPreview = null;
                    // Theme 18 is the only one that gives the green icon.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_green);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==19){
                    mEnterKey.iconPreview = null;
                    // Theme 19 is the only one that gives the yellow icon.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_yellow);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==20){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==21){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==22){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==23){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==24){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==25){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==26){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==27){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==28){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==29){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }
                else if (themeKey==30){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==31){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==32){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==33){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==34){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==35){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==36){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==37){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==38){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==39){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==40){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==41){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==42){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==43){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==44){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else if (themeKey==45){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_white);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }else {
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_next_black);
                    mEnterKey.label = rs.getText(R.string.label_next_key);
                }
                break;
            // For Send every branch, including the fallback, sets the same three values: no
            // preview, no icon, and the send text. The result does not depend on the theme.
            case EditorInfo.IME_ACTION_SEND:
                // Because the send label is non-null, the check after the switch leaves it alone.
                if (themeKey==0) {
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==1){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==2){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==3){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==4){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==5){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==6){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==7){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==8){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==9){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==10){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==11){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==12){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==13){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==14){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==15){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==16){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==17){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==18){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==19){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==20){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==21){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==22){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==23){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==24){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==25){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==26){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==27){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==28){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==29){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==30){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==31){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==32){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==33){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==34){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==35){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==36){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==37){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==38){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==39){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==40){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==41){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==42){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==43){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==44){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else if (themeKey==45){
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }else {
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = rs.getText(R.string.label_send_key);
                }
                break;
            // For Search the icon is tinted by theme with the same colour map as Next, and the
            // label is cleared here so the check after the switch fills it in.
            case EditorInfo.IME_ACTION_SEARCH:
                if (themeKey==0) {
                    // iconPreview is not touched in this ladder, so the preview stays as the last
                    // call left it; after a Go, Next or Send call it is null.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_black);
                    mEnterKey.label = null;
                }else if (themeKey==1){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_blue);
                    mEnterKey.label = null;
                }else if (themeKey==2){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_red);
                    mEnterKey.label = null;
                }else if (themeKey==3){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_purple);
                    mEnterKey.label = null;
                }else if (themeKey==4){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_black);
                    mEnterKey.label = null;
                }else if (themeKey==5){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_blue);
                    mEnterKey.label = null;
                }else if (themeKey==6){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_red);
                    mEnterKey.label = null;
                }else if (themeKey==7){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_purple);
                    mEnterKey.label = null;
                }else if (themeKey==8){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_black);
                    mEnterKey.label = null;
                }else if (themeKey==9){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_black);
                    mEnterKey.label = null;
                }else if (themeKey==10){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==11){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_blue);
                    mEnterKey.label = null;
                }else if (themeKey==12){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_red);
                    mEnterKey.label = null;
                }else if (themeKey==13){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_purple);
                    mEnterKey.label = null;
                }else if (themeKey==14){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_neon);
                    mEnterKey.label = null;
                }else if (themeKey==15){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==16){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_neon);
                    mEnterKey.label = null;
                }else if (themeKey==17){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_purple);
                    mEnterKey.label = null;
                }else if (themeKey==18){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_green);
                    mEnterKey.label = null;
                }else if (themeKey==19){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_yellow);
                    mEnterKey.label = null;
                }else if (themeKey==20){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==21){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==22){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==23){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==24){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==25){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==26){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==27){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==28){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==29){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==30){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==31){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==32){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==33){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==34){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==35){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==36){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==37){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==38){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==39){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==40){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==41){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==42){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==43){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==44){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else if (themeKey==45){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_white);
                    mEnterKey.label = null;
                }else {
                    // Unknown theme numbers get the black search icon.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_search_black);
                    mEnterKey.label = null;
                }
                break;
            // Reached for unspecified, none, done, previous, and for any value carrying the
            // no-enter-action flag. Like the search ladder, it sets a themed icon and clears the
            // label, and it leaves iconPreview unchanged.
            default:
                // Uses the same colour map as the Next and Search ladders, but with the
                // enter-arrow drawables.
                if (themeKey == 0) {
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_black);
                    mEnterKey.label = null;
                } else if (themeKey==1){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_blue);
                    mEnterKey.label = null;
                }else if (themeKey==2){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_red);
                    mEnterKey.label = null;
                }else if (themeKey==3){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_purple);
                    mEnterKey.label = null;
                }else if (themeKey==4){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_black);
                    mEnterKey.label = null;
                }else if (themeKey==5){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_blue);
                    mEnterKey.label = null;
                }else if (themeKey==6){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_red);
                    mEnterKey.label = null;
                }else if (themeKey==7){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_purple);
                    mEnterKey.label = null;
                }else if (themeKey==8){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_black);
                    mEnterKey.label = null;
                }else if (themeKey==9) {
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_black);
                    mEnterKey.label = null;
                }else if (themeKey==10){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==11){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_blue);
                    mEnterKey.label = null;
                }else if (themeKey==12){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_red);
                    mEnterKey.label = null;
                }else if (themeKey==13){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_purple);
                    mEnterKey.label = null;
                }else if (themeKey==14){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_neon);
                    mEnterKey.label = null;
                }else if (themeKey==15){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==16){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_neon);
                    mEnterKey.label = null;
                }else if (themeKey==17){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_purple);
                    mEnterKey.label = null;
                }else if (themeKey==18){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_green);
                    mEnterKey.label = null;
                }else if (themeKey==19){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_yellow);
                    mEnterKey.label = null;
                }else if (themeKey==20){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==21){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==22){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==23){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==24){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==25){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==26){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==27){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==28){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==29){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==30){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==31){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==32){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==33){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==34){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==35){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==36){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==37){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==38){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==39){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==40){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==41){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==42){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==43){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==44){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else if (themeKey==45){
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_white);
                    mEnterKey.label = null;
                }else {
                    // As in the other ladders, a themeKey outside 0..45 takes the black variant.
                    mEnterKey.icon = rs.getDrawable(R.drawable.ic_enter_black);
                    mEnterKey.label = null;
                }
                break;
        }
        // The icons are plain stand-in shapes: a key that shows only its icon names its action as well
        if (mEnterKey.label == null) {
            // The mask is computed again so that only a value equal to IME_ACTION_SEARCH gets the
            // search text. Every value that came through the default branch, such as 6 for done or
            // 0x40000003 for search with the no-enter-action flag, gets the enter text.
            mEnterKey.label = rs.getText((options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION))
                    == EditorInfo.IME_ACTION_SEARCH ? R.string.label_search_key : R.string.label_enter_key);
        }
    }

    /**
     * Replaces the space key's icon. Passing null clears it, and the call does nothing when the
     * layout has no space key.
     */
    void setSpaceIcon(Drawable icon) {
        if (mSpaceKey != null) {
            mSpaceKey.icon = icon;
        }
    }

    /**
     * Key type for every key in an XML layout; it changes only hit testing, and only for the
     * cancel key.
     */
    private static class LatinKey extends Keyboard.Key {
        LatinKey(Resources res, Keyboard.Row parent, int x, int y,
                 XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        /**
         * Moves the touch point 10 pixels up before the base check, and only for KEYCODE_CANCEL.
         * Leaving aside the base class's edge-row handling, a cancel key at y 200 with height 50
         * then accepts touches from 210 to 259 instead of 200 to 249. Its hit area therefore sits
         * 10 pixels lower than its drawn area, while every other key is tested unchanged.
         */
        @Override
        public boolean isInside(int x, int y) {
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}

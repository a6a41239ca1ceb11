/*
 * Robolectric tests of the home screen: the theme grid and its ad rows, the offline grid, picking
 * and cropping a gallery picture, the drawer's destinations, the settings screens behind ad turns,
 * back handling and the image slider. Time is driven by idle, which advances the paused main
 * looper's clock. Drawer actions go through open, which runs a menu item and returns the next
 * started activity. row scrolls the grid before taking a view holder, because only laid-out
 * positions have one.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;
import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Click_HomeActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the activity writes, so values can be checked after each action.
     */
    private final Click_MyPrefs prefs = new Click_MyPrefs(app);

    @Test
    public void themeGridShowsThemesBetweenAdRowsAndAppliesTheTappedOne() {
        Click_HomeActivity home = home();
        RecyclerView.Adapter<?> grid = ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(49, grid.getItemCount());
        for (int p = 0; p < 49; p++) {
            // Every 13th position from 0 is view type 0, the ad rows: 0, 13, 26 and 39, leaving 45
            // themes. Position 48 is therefore theme 48 − 4 = 44.
            assertEquals("position " + p, p % 13 == 0 ? 0 : 1, grid.getItemViewType(p));
        }
        // the connection drops while the grid is on screen: its rows stay as they were
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(49, grid.getItemCount());
        // Set beforehand so the test can see the tap clear it.
        prefs.isCustomTheme(true);
        row(home, 48).performClick(); // the last row: the 45th theme, after four ad rows
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertTrue(shows(hud.getWindow().getDecorView(), "Applying Theme"));
        assertFalse(prefs.isCustomTheme());
        // The theme key is written between 900 and 1000 ms after the tap, while the "Applying
        // Theme" dialog is still up.
        idle(900);
        assertEquals(0, prefs.getThemeKey());
        idle(100);
        assertEquals(44, prefs.getThemeKey());
        assertEquals("ic_photos_theme_10", prefs.getTheme());
        // The raw preferences file is read, because textColor has no getter used here.
        assertEquals("white", app.getSharedPreferences("click.prefs", 0).getString("textColor", null));
        assertEquals(app.getString(R.string.txt_themes_dialog_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(hud.isShowing());
    }

    @Test
    public void offlineGridShowsItsFirstRowsAndShowMoreAfterTwoSeconds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Click_HomeActivity home = home();
        // Offline, the grid holds only five rows.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View showMore = home.findViewById(R.id.txt_show_more);
        idle(1500); // the activity's setup itself takes a few frames of the clock
        assertEquals(View.GONE, showMore.getVisibility());
        // At 2000 ms in total, "show more" appears.
        idle(500);
        assertEquals(View.VISIBLE, showMore.getVisibility());
    }

    @Test
    public void galleryPictureIsCroppedAndStoredAsCustomTheme() throws Exception {
        Click_HomeActivity home = home();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.button_Gallery).performClick();
        // The first tap, without the permission, only asks for it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Drains the started activities to check that no chooser was opened.
        for (ShadowActivity.IntentForResult asked; (asked = shadow.getNextStartedActivityForResult()) != null; ) {
            assertFalse(Intent.ACTION_CHOOSER.equals(asked.intent.getAction()));
        }

        // Once the permission is granted, the tap opens a chooser wrapping a pick intent for
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.button_Gallery).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picture = new File(app.getCacheDir(), "picked.png");
        // A blank 320×100 PNG is written with ImageIO, since the test runs on the JVM.
        ImageIO.write(new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop screen actually runs on the crop intent, and its result is fed back to the home
        // activity.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

        Uri cropped = cropper.getResultIntent().getData();
        assertTrue(new File(cropped.getPath()).exists());
        // Key 45, one past the last grid theme (44), marks the cropped picture as the theme.
        assertEquals(45, prefs.getThemeKey());
        assertTrue(prefs.isCustomTheme());
        assertEquals(cropped.toString(), prefs.getTheme());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() {
        Click_HomeActivity home = home();
        assertEquals(Click_DictionaryActivity.class.getName(), screen(home, R.id.nav_addWord));
        assertEquals(Click_SoundSettingsActivity.class.getName(), screen(home, R.id.nav_sound_setting));
        assertEquals(Click_FontFamilyActivity.class.getName(), screen(home, R.id.nav_fonts_setting));
        assertEquals(Click_SettingsActivity.class.getName(), screen(home, R.id.nav_general_setting));
        assertEquals(Click_Privacy_Policy_Activity.class.getName(), screen(home, R.id.nav_privacy_policy));

        Intent mail = chosen(home, R.id.nav_feedback);
        assertEquals("message/rfc822", mail.getType());
        // The feedback mail's subject ends with "1.4" and its body names the device model.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("1.4"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).toLowerCase().contains(Build.MODEL.toLowerCase()));
        Intent share = chosen(home, R.id.nav_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        // Rating opens the market URI for this package.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), open(home, R.id.nav_rate_app).getData());
        assertEquals(Uri.parse(app.getString(R.string.moreapps_link)), open(home, R.id.nav_more_apps).getData());
    }

    @Test
    public void settingsScreensStillOpenOnEverySixthOpeningWhenTheAdIsNotFilled() {
        Click_HomeActivity home = home();
        int[] items = {R.id.nav_sound_setting, R.id.nav_fonts_setting, R.id.nav_general_setting};
        Class<?>[] screens = {Click_SoundSettingsActivity.class, Click_FontFamilyActivity.class,
                Click_SettingsActivity.class};
        // openings 0, 6 and 12 (the ad's turns) go to sound, fonts and general in that order
        for (int i = 0; i <= 12; i++) {
            // The term i / 6 shifts the rotation each six openings, so the ad turns land on each
            // screen once: i = 0 gives 0, i = 6 gives (6 + 1) % 3 = 1, i = 12 gives (12 + 2) % 3 =
            // 2. For i = 7, k = 2.
            int k = (i + i / 6) % 3;
            assertEquals("opening " + i, screens[k].getName(), screen(home, items[k]));
        }
    }

    @Test
    public void backClosesTheDrawerElseExitDialogFinishes() {
        Click_HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer and shows no dialog.
        home.onBackPressed();
        idle(1000);
        drawer.computeScroll(); // Robolectric draws no frames: run the closing animation's last step
        idle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer shut, back asks "Exit?", and its positive button finishes the activity.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit?", shadowOf(exit).getTitle().toString());
        assertFalse(home.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void sliderShowsTheFiveSlidesInTurn() {
        // a ViewFlipper flips only in a visible window, which Robolectric gives only when asked
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            SliderView slider = home().findViewById(R.id.imageSlider);
            // Five slides, flipping every 3000 ms and wrapping from the fifth back to 0.
            assertEquals(5, slider.getChildCount());
            assertEquals(0, slider.getDisplayedChild());
            for (int i = 1; i <= 5; i++) {
                idle(3000);
                assertEquals(i % 5, slider.getDisplayedChild());
            }
        } finally {
            // Cleared in finally so that later tests get the default window visibility.
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }

    private static Click_HomeActivity home() {
        return Robolectric.buildActivity(Click_HomeActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View row(Click_HomeActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Scrolling and then idling lays out the row; an off-screen position has no holder, and
        // the lookup would return null.
        grid.scrollToPosition(position);
        idle(0);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent open(Click_HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screen(Click_HomeActivity home, int item) {
        return open(home, item).getComponent().getClassName();
    }

    private static Intent chosen(Click_HomeActivity home, int item) {
        Intent chooser = open(home, item);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real intent is wrapped inside the chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

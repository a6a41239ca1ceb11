/*
 * Home screen of a keyboard theme app: a two-column grid of 45 built-in theme previews, an image
 * slider, a navigation drawer leading to settings screens and store, share and feedback actions,
 * and a button that turns a gallery photo into a custom theme. Tapping a preview shows a
 * non-cancellable spinner, then one second later writes a theme key, a theme value and a text
 * color into Click_MyPrefs and confirms with a toast. A picked photo goes through a fixed 16:9
 * crop screen, and the cropped image's URI is stored as a custom theme under key 45. The activity
 * shares three pieces of state across its callbacks: prefs, the single progress overlay in hud
 * that each show method replaces and each delayed runnable dismisses, and counter, which decides
 * when an interstitial ad plays before a settings screen. onCreate must run first, because it
 * creates prefs, the views and the ad that every later callback uses.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_CheckNetworkState;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_SliderAdapter;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.ClickThemeItemClickedCallback;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.ClickThemesRecyclerAdapter;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.ClickThisAppNewAds;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.InterstitialAd;
import com.geniusforapp.fancydialog.FancyAlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.muddzdev.styleabletoast.StyleableToast;
import com.smarteist.autoimageslider.SliderView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.apache.commons.text.WordUtils;

/**
 * Registers itself as the drawer's item listener, so every menu tap arrives in
 * onNavigationItemSelected, which also closes the drawer afterwards.
 */
public class Click_HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code for the gallery chooser; onActivityResult matches it to start the crop step.
     */
    private static final int IMAGE_PICK  = 1;
    private static final int SELECTED_IMAGE =1;
    /**
     * The one progress overlay currently on screen. Each show method assigns a new overlay here,
     * and each delayed runnable dismisses whatever this field holds when it runs, not necessarily
     * the overlay it was posted with.
     */
    private KProgressHUD hud;
    public static final String THEME_KEY = "keyboard_theme_key";
    RatingDialog ratingDialog;
    /**
     * Created in onCreate and then written by the grid callback, by applyTheme's delayed runnables
     * and by the crop result. It holds the chosen theme key, theme value, text color and
     * custom-theme flag.
     */
    Click_MyPrefs prefs;
    RecyclerView recyclerView;
    FloatingActionButton mGalleryButton;
    Toolbar mToolbar;
    LinearLayout holder;
    TextView txt_show_more;
    /**
     * Loaded once in onCreate and reused by every ad-gated drawer item.
     */
    private InterstitialAd fbInterstitialAd = null;
    /**
     * Counts openings of the three ad-gated settings screens together. An ad plays whenever the
     * count is a multiple of 6 before it is incremented.
     */
    private int counter = 0;

    /**
     * Builds the whole screen in one pass: the network-dependent spinner, the ad and rating
     * dialog, the toolbar and drawer, the slider, the theme grid and the gallery button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_home);
        // Network is checked twice, here and again for the "show more" label, so exactly one of
        // the two overlays is shown. When online, the "Please wait" overlay is dismissed after
        // 1500 ms.
        if (Click_CheckNetworkState.isNetworkAvailable(this)) {
            showAdProgressBar();
            // The Handler is created on the main thread, so the runnable runs on the UI thread,
            // where dismissing the overlay is allowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();
                }
            }, 1500);
        }
        // The ad starts loading here so it has time to be ready before the first ad-gated drawer
        // tap.
        fbInterstitialAd = ClickThisAppNewAds.loadFbInterstitialAd(this);
        // Builds and shows the rating dialog on every onCreate. Whether it actually appears is
        // decided by the dialog's own builder settings.
        ShowRatingDialog();
        setTitle(getResources().getString(R.string.label_primary_generic));

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Enables the toolbar's home button so the toggle's hamburger icon can open the drawer.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        holder = findViewById(R.id.holder);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Slide and slightly shrink the content along with the opening drawer
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // slideOffset runs from 0 (closed) to 1 (open), so the content moves right by the
                // exposed part of the drawer. For example, with a 300 px drawer half open it moves
                // 150 px.
                float slideX = drawerView.getWidth() * slideOffset;
                holder.setTranslationX(slideX);
                // Shrinks the content by a tenth of the offset: half open gives 0.95, and fully
                // open gives 0.9 on both axes.
                holder.setScaleX(1-(slideOffset/10));
                holder.setScaleY(1-(slideOffset/10));
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // Without this listener the slide animation above and the icon updates never fire.
        drawer.addDrawerListener(mToggle);
        // Matches the hamburger or arrow icon to the drawer's current open or closed state.
        mToggle.syncState();
        // A transparent scrim leaves the shifted, shrunken content fully visible beside the open
        // drawer instead of darkening it.
        drawer.setScrimColor(Color.TRANSPARENT);


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // prefs is created after the rating dialog but before the grid callback or any result
        // handler can run, so those handlers never see it unset.
        prefs = new Click_MyPrefs(this);

        mGalleryButton = findViewById(R.id.button_Gallery);

        txt_show_more = findViewById(R.id.txt_show_more);
        // Online, the "show more" label is hidden at once. Offline, a cancellable "Network
        // Unavailable" overlay appears for 2000 ms, and the label is shown when the overlay is
        // dismissed.
        if (Click_CheckNetworkState.isNetworkAvailable(this)) {
            txt_show_more.setVisibility(View.GONE);
        } else {
            showProgressBarWifi();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();
                    txt_show_more.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }
        SliderView sliderView = findViewById(R.id.imageSlider);
        Click_SliderAdapter sliderAdapter = new Click_SliderAdapter(this);
        // The slider is told it has five pages. The adapter supplies what each page shows.
        sliderAdapter.setCount(5);
        sliderView.setSliderAdapter(sliderAdapter);

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns. The span lookup below lets some rows take the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        // arrayOfImages is a field initializer, so it is already filled before onCreate builds the
        // adapter from it. The callback gets the tapped position, which is also the index into
        // arrayOfImages.
        ClickThemesRecyclerAdapter adapter = new ClickThemesRecyclerAdapter(this, arrayOfImages, new ClickThemeItemClickedCallback() {
            @Override
            public void onThemeClicked(int position) {

                applyTheme(position);

                // Runs right after applyTheme returns, so the custom flag is cleared at tap time
                // while the key and theme values are written one second later by the delayed
                // runnable.
                prefs.isCustomTheme(false);
            }
        });
        // With the 45 entries above this branch always runs. An empty array would leave the grid
        // with no layout manager and no adapter.
        if (arrayOfImages.length > 0) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 0 fills the whole row (2 spans) and type 1 fills one column. In a
                    // 2-column grid, a type-0 item followed by four type-1 items gives one full
                    // row and then two rows of two.
                    switch (adapter.getItemViewType(position)) {
                        case 0:
                            return layoutManager.getSpanCount();
                        case 1:
                            return 1;
                        default:
                            return -1;

                    }
                }
            });

            // The lookup is set before the adapter is attached, so the first layout pass already
            // uses the spans.
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);
        }

        mGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, the tap only asks for it with code 101. The chooser
                // opens on the next tap once the permission is granted.
                if (ActivityCompat.checkSelfPermission(Click_HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(Click_HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    Intent imageIntent = new Intent(Intent.ACTION_PICK);
                    imageIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(imageIntent, "Select Picture"), IMAGE_PICK);

                }
            }
        });
    }

    /**
     * Only code 101 from the gallery button is handled. The RECORD_AUDIO request sent with code 1
     * from checkForPermissions matches no case and gets no response here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 101: {

                // An empty grantResults array is what a cancelled dialog delivers, so the length
                // is checked before index 0 is read. A grant only shows a toast and does not
                // reopen the picker.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(Click_HomeActivity.this, "Permissions are granted!", Toast.LENGTH_SHORT).show();

                }
                break;
            }
        }
    }


    /**
     * Opens the screen or external action for the tapped drawer item, then closes the drawer.
     * Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Settings screens show an interstitial on every sixth opening
        if (id == R.id.nav_addWord) {
           startActivity(new Intent(this, Click_DictionaryActivity.class));
        } else if (id == R.id.nav_sound_setting) {
            Intent intent = new Intent(this, Click_SoundSettingsActivity.class);
            // counter is shared by the three settings items. For example, taps 1, 7 and 13 across
            // any of them go through the ad, and taps 2–6 open the screen directly.
            if (counter % 6 == 0) {
                ClickThisAppNewAds.adBeforeNewActivity(this, fbInterstitialAd, intent);
            } else {
                startActivity(intent);
            }
            // Incremented after the check, so the very first ad-gated opening (counter 0) plays
            // the ad.
            counter++;

        } else if (id == R.id.nav_fonts_setting) {
            Intent intent = new Intent(this, Click_FontFamilyActivity.class);
            if (counter % 6 == 0) {
                ClickThisAppNewAds.adBeforeNewActivity(this, fbInterstitialAd, intent);
            } else {
                startActivity(intent);
            }
            counter++;

        } else if (id == R.id.nav_general_setting) {
            Intent intent = new Intent(this, Click_SettingsActivity.class);
            if (counter % 6 == 0) {
                ClickThisAppNewAds.adBeforeNewActivity(this, fbInterstitialAd, intent);
            } else {
                startActivity(intent);
            }
            counter++;

        } else if (id == R.id.nav_privacy_policy) {

            startActivity(new Intent(this, Click_Privacy_Policy_Activity.class));
        } else if (id == R.id.nav_feedback) {

            // Builds a feedback email prefilled with device details. See sendEmail.
            sendEmail();

        } else if (id == R.id.nav_share_app) {
            // Share text is the link_txt string, a newline, and then a store URL built from this
            // app's package name.
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "");
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.link_txt) + "\n" + appLink);
            startActivity(Intent.createChooser(i, getString(R.string.app_name)));


        } else if (id == R.id.nav_rate_app) {
            try {
                // The market scheme opens an installed store app. Without one,
                // ActivityNotFoundException is caught, and the tap only closes the drawer.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
            } catch (Exception e) {

            }
        } else if (id == R.id.nav_more_apps) {
            try {
                // Same pattern as rate-app, but the URI comes from the moreapps_link string
                // resource, so it can be any link an installed app can view.
                Uri uri = Uri.parse(getString(R.string.moreapps_link));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
            } catch (Exception e) {
            }
        }

        // Reached after every branch, including the ones whose intent failed, so the drawer always
        // closes on a selection.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Preview images for the grid in tap order. Index i is the key that applyTheme stores, so 0–9,
     * 10–19, 20–29, 30–34 and 35–44 match the five groups of cases there. Adding an entry here
     * needs a matching case, or the default branch resets the key to 0.
     */
    int[] arrayOfImages = {R.drawable.ic_white_1, R.drawable.ic_white_2, R.drawable.ic_white_3, R.drawable.ic_white_4, R.drawable.ic_white_5,
            R.drawable.ic_white_6, R.drawable.ic_white_7, R.drawable.ic_white_8, R.drawable.ic_white_9, R.drawable.ic_white_10, R.drawable.ic_black_1,
            R.drawable.ic_black_2, R.drawable.ic_black_3, R.drawable.ic_black_4, R.drawable.ic_black_5, R.drawable.ic_black_6, R.drawable.ic_black_7,
            R.drawable.ic_black_8, R.drawable.ic_black_9, R.drawable.ic_black_10, R.drawable.ic_color_1,
            R.drawable.ic_color_2, R.drawable.ic_color_3, R.drawable.ic_color_4, R.drawable.ic_color_5, R.drawable.ic_color_6,
            R.drawable.ic_color_7, R.drawable.ic_color_8, R.drawable.ic_color_9, R.drawable.ic_color_10, R.drawable.ic_water_1,
            R.drawable.ic_water_2, R.drawable.ic_water_3,
            R.drawable.ic_water_4, R.drawable.ic_water_5, R.drawable.ic_photos_1, R.drawable.ic_photos_2, R.drawable.ic_photos_3,
            R.drawable.ic_photos_4, R.drawable.ic_photos_5, R.drawable.ic_photos_6, R.drawable.ic_photos_7,
            R.drawable.ic_photos_8, R.drawable.ic_photos_9, R.drawable.ic_photos_10};


    /**
     * Handles both steps of the custom-theme flow: a picked image starts the crop screen, and a
     * finished crop saves the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK and ends the flow here.
        if(requestCode == IMAGE_PICK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Fixed 16:9 aspect ratio with guidelines and auto-zoom. The crop screen reports back
            // through onActivityResult under the library's crop request code.
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(16, 9)
                    .setAutoZoomEnabled(true)
                    .setFixAspectRatio(true)
                    .start(this);

        }
        // A separate if rather than else-if, so each result is matched only by its own request
        // code.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK){
            Uri croppedUri = CropImage.getActivityResult(data).getUri();
            // Sets the custom flag before the theme value, so the stored URI string is paired with
            // custom mode.
            prefs.isCustomTheme(true);
            prefs.setTheme(croppedUri.toString());
            // Key 45 lies just past the built-in keys 0–44 that applyTheme stores.
            prefs.setThemeKey(45);

            showToast();

        }


    }


    /**
     * Runs on every start, not only the first one, so a denied microphone permission is asked for
     * again each time the screen returns.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Runtime permissions exist only from API 23. On earlier versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
            checkForPermissions();
        }
    }


    /**
     * The back key first closes an open drawer. Only when the drawer is closed does it ask for
     * confirmation before leaving.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new FancyAlertDialog.Builder(this)
                    .setTextTitle("Exit?")
                    .setBody("Are you sure you want to Exit?")
                    .setNegativeButtonText("Cancel")
                    .setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                        @Override
                        public void OnClick(View view, Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButtonText("Exit")
                    .setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                        @Override
                        public void OnClick(View view, Dialog dialog) {
                            dialog.dismiss();
                            // finishAndRemoveTask finishes this activity and removes the whole
                            // task from the recent-apps list.
                            finishAndRemoveTask();
                        }
                    })
                    .build()
                    .show();
        }


    }

    // Applies the built-in theme at the given grid position
    private void applyTheme(int position) {

        // Each case from 0 to 44 follows the same steps: show the "Applying Theme" overlay, wait
        // 1000 ms, write key = position, the theme value and text color "white", toast, then
        // dismiss. Only the theme value differs between cases.
        switch (position) {
            // Cases 0–9 match the ic_white previews and store a color string as the theme value.
            case 0: {
                showProgressBar();
                // The one-second delay keeps the overlay visible. All prefs writes happen inside
                // the runnable, so the stored theme changes only after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The key equals the grid position and the arrayOfImages index. Any code
                        // that reads the key back relies on this match.
                        prefs.setThemeKey(0);
                        prefs.setTheme("#eaeaea");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 1: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(1);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 2: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(2);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 3: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(3);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 4: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(4);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 5: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(5);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 6: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(6);
                        prefs.setTheme("#F2F2F2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 7: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(7);
                        prefs.setTheme("#F3E5F5");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 8: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(8);
                        prefs.setTheme("#F8D9D2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 9: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(9);
                        prefs.setTheme("#E0F7FA");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            // Cases 10–19 match the ic_black previews, and all of them store the same color
            // string.
            case 10: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(10);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }

            case 11: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(11);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 12: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(12);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 13: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(13);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 14: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(14);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 15: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(15);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 16: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(16);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 17: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(17);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 18: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(18);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 19: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(19);
                        prefs.setTheme("#191919");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            // Cases 20–29 match the ic_color previews, each with its own color string.
            case 20: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(20);
                        prefs.setTheme("#E8ABF6");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 21: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(21);
                        prefs.setTheme("#1B248A");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 22: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(22);
                        prefs.setTheme("#5F1307");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 23: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(23);
                        prefs.setTheme("#103E85");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 24: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(24);
                        prefs.setTheme("#2F0692");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 25: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(25);
                        prefs.setTheme("#D82929");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 26: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(26);
                        prefs.setTheme("#EE236C");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 27: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(27);
                        prefs.setTheme("#AB6339");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 28: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(28);
                        prefs.setTheme("#FBA82C");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 29: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(29);
                        prefs.setTheme("#F28192");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }


            // From here on the theme value is a name string rather than a color. Cases 30–34 store
            // ic_water_theme_1 to 5, which match the ic_water previews.
            case 30: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(30);
                        prefs.setTheme("ic_water_theme_1");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 31: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(31);
                        prefs.setTheme("ic_water_theme_2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 32: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(32);
                        prefs.setTheme("ic_water_theme_3");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 33: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(33);
                        prefs.setTheme("ic_water_theme_4");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 34: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(34);
                        prefs.setTheme("ic_water_theme_5");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            // Cases 35–44 store ic_photos_theme_1 to 10, which match the ic_photos previews. Case
            // 44 is the last position the grid can deliver.
            case 35: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(35);
                        prefs.setTheme("ic_photos_theme_1");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 36: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(36);
                        prefs.setTheme("ic_photos_theme_2");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 37: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(37);
                        prefs.setTheme("ic_photos_theme_3");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 38: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(38);
                        prefs.setTheme("ic_photos_theme_4");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 39: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(39);
                        prefs.setTheme("ic_photos_theme_5");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 40: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(40);
                        prefs.setTheme("ic_photos_theme_6");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 41: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(41);
                        prefs.setTheme("ic_photos_theme_7");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 42: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(42);
                        prefs.setTheme("ic_photos_theme_8");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 43: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(43);
                        prefs.setTheme("ic_photos_theme_9");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }
            case 44: {
                showProgressBar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.setThemeKey(44);
                        prefs.setTheme("ic_photos_theme_10");
                        prefs.setTextColor("white");
                        showToast();
                        hud.dismiss();
                    }
                }, 1000);
                break;
            }

            // For any position outside 0–44, this resets to key 0's values immediately, with no
            // overlay and no toast.
            default: {
                prefs.setThemeKey(0);
                prefs.setTheme("#eaeaea");
                prefs.setTextColor("white");

            }
        }

    }

    /**
     * Asks for microphone access with request code 1. The dialog appears only while the permission
     * is missing.
     */
    private void checkForPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);

        }

    }


    /**
     * A non-cancellable "Please wait" overlay. Only the 1500 ms runnable in onCreate dismisses it.
     */
    public void showAdProgressBar() {
        hud = KProgressHUD.create(Click_HomeActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setBackgroundColor(getResources().getColor(R.color.toast_color)) // Color
                .setDimAmount(0.5f)
                .show();
    }


    /**
     * Uses the application context, so the toast can still show after this activity is gone, for
     * example when a delayed theme runnable fires late.
     */
    public void showToast() {
        new StyleableToast.Builder(getApplicationContext())
                .text(getString(R.string.txt_themes_dialog_toast))
                .textColor(Color.WHITE)
                .backgroundColor(getResources().getColor(R.color.toast_color))
                .show();

    }

    /**
     * Non-cancellable, so the user cannot tap elsewhere while a theme is being applied. The
     * runnable posted by applyTheme dismisses it.
     */
    public void showProgressBar() {
        hud = KProgressHUD.create(Click_HomeActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Applying Theme")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setBackgroundColor(getResources().getColor(R.color.positive_color)) // Color
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Unlike the other two overlays this one is cancellable. The offline runnable in onCreate
     * still calls dismiss on it after 2000 ms.
     */
    public void showProgressBarWifi() {
        hud = KProgressHUD.create(Click_HomeActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Network Unavailable")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setBackgroundColor(getResources().getColor(R.color.positive_color)) // Color
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Builds a readable device name for the feedback email. WordUtils.capitalize uppercases the
     * first letter of each space-separated word.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Manufacturer "acme" with model "acme x1" gives "Acme X1",
        // and with model "X1" it gives "Acme X1" through the else branch.
        if (model.startsWith(manufacturer)) {
            return WordUtils.capitalize(model);
        } else {
            return WordUtils.capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Builds the feedback email from screen size, app version, device name and SDK level, then
     * shows a chooser of email apps.
     */
    protected void sendEmail() {


        // heightPixels and widthPixels are read from the default display's metrics and reported in
        // the body in pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        PackageManager manager = getApplicationContext().getPackageManager();
        PackageInfo info = null;
        // The version is read from this app's own package info, so it matches the installed build.
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.txt_email)});
        // The version is appended with no separator. For example, app name "Keys" and version
        // "2.1" give the subject "Keys2.1".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + version);
        // The body starts with a newline, followed by the device, SDK level, height and width
        // lines, and then a prompt for the user's message.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + getDeviceName() + "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height  :" + height + "px"
                + "\n Display Width  :" + width + "px"
                + "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
        startActivity(Intent.createChooser(emailIntent, "Send Email"));


    }

    /**
     * Builds the rating dialog and assigns it to the ratingDialog field before showing it.
     */
    protected void ShowRatingDialog() {
        ratingDialog = new RatingDialog.Builder(this)
                .session(3)
                .title("How was your experience using our keyboard?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Remind me later")
                .negativeButtonText("No thanks")
                .ratingBarColor(R.color.md_yellow_500)
                .onRatingChanged((rating, thresholdCleared) -> {

                    // Any rating change opens the store listing whatever value was chosen. Missing
                    // store apps and parse errors are caught. The feedback form handler below does
                    // nothing.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                        }

                    } catch (Exception e) {
                    }
                })
                .onRatingBarFormSumbit(feedback -> {

                })
                .build();
        // Shown straight from onCreate, so it can appear over the network overlay created earlier
        // in the same call.
        ratingDialog.show();

    }

}

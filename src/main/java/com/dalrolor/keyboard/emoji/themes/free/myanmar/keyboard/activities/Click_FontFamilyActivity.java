/*
 * Shows fifteen text views, each previewed in its own bundled font, and saves the tapped font's
 * asset path through Click_MyPrefs, confirming with a toast. onCreate first shows a short blocking
 * progress overlay, but only when a network is available, and then loads a Facebook banner into
 * the layout. It then sets up the toolbar, binds and styles the previews, and attaches one click
 * listener per preview. Each preview and its listener use the same "fonts/fontN.ttf" string, so
 * what the user sees is what gets stored. The banner view created during onCreate is destroyed in
 * onDestroy.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_CheckNetworkState;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.ClickThisAppNewAds;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.Click_MyPrefs;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.muddzdev.styleabletoast.StyleableToast;

public class Click_FontFamilyActivity extends AppCompatActivity {

    Toolbar mToolbar;
    /**
     * Preview rows numbered 1 to 15; the number in each field name matches the font file that row
     * displays and saves.
     */
    TextView txtFont1, txtFont2, txtFont3, txtFont4,
            txtFont5, txtFont6, txtFont7, txtFont8,
            txtFont9, txtFont10, txtFont11, txtFont12,
            txtFont13, txtFont14, txtFont15;

    /**
     * Created in onCreate before any click can reach a listener; every listener writes the chosen
     * path through it.
     */
    Click_MyPrefs prefs;
    /**
     * Assigned only when a network is available at creation, which is also the only case in which
     * the dismiss callback below is posted.
     */
    private KProgressHUD hud;
    /**
     * Created in initBannerAds during onCreate and released in onDestroy.
     */
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_font_family);

        // Because the overlay cannot be cancelled, it blocks the screen until the callback posted
        // here dismisses it 1500 ms later. The callback runs on the thread that created the
        // Handler, which is the main thread here.
        if (Click_CheckNetworkState.isNetworkAvailable(this)) {
            showAdProgressBar();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    hud.dismiss();
                }
            }, 1500);
        }
        // Runs whether or not a network is available, so adView is assigned before onDestroy uses
        // it.
        initBannerAds();

        setTitle("Fonts");
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The up arrow enabled here is mapped to back navigation in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // All fifteen views must be bound before loadFontStylesInTextviews, which sets a typeface
        // on each of them.
        txtFont1 = findViewById(R.id.txtFont1);
        txtFont2 = findViewById(R.id.txtFont2);
        txtFont3 = findViewById(R.id.txtFont3);
        txtFont4 = findViewById(R.id.txtFont4);
        txtFont5 = findViewById(R.id.txtFont5);
        txtFont6 = findViewById(R.id.txtFont6);
        txtFont7 = findViewById(R.id.txtFont7);
        txtFont8 = findViewById(R.id.txtFont8);
        txtFont9 = findViewById(R.id.txtFont9);
        txtFont10 = findViewById(R.id.txtFont10);
        txtFont11 = findViewById(R.id.txtFont11);
        txtFont12 = findViewById(R.id.txtFont12);
        txtFont13 = findViewById(R.id.txtFont13);
        txtFont14 = findViewById(R.id.txtFont14);
        txtFont15 = findViewById(R.id.txtFont15);
        // Styling happens once per creation; the previews do not change when a font is chosen,
        // only the stored preference does.
        loadFontStylesInTextviews();

        prefs = new Click_MyPrefs(Click_FontFamilyActivity.this);

        // Tapping a row stores its asset path as the selected font and shows the same confirmation
        // toast. Tapping the same row again simply writes the same path again. Adding a font needs
        // a new view, a new line in loadFontStylesInTextviews and a listener here with the
        // identical path.
        txtFont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font1.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();

            }
        });

        txtFont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first listener; the number in the path must match the number
                // of the view it is attached to.
                prefs.setFontName("fonts/font2.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();

            }
        });


        txtFont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font3.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });

        txtFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font4.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font5.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font6.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font7.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font8.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font9.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font10.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font11.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font12.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font13.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font14.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });
        txtFont15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFontName("fonts/font15.ttf");
                new StyleableToast.Builder(getApplicationContext())
                        .text(getString(R.string.toast_fonts_update))
                        .textColor(Color.WHITE)
                        .backgroundColor(getResources().getColor(R.color.toast_color))
                        .show();
            }
        });

    }

    //    load fonts in textview
    private void loadFontStylesInTextviews() {

        // Each path must name a file under the assets fonts folder and stay identical to the path
        // the matching listener saves. A fresh Typeface is created for every view each time the
        // activity is created.
        txtFont1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"));

        txtFont2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"));

        txtFont3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font3.ttf"));

        txtFont4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font4.ttf"));

        txtFont5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font5.ttf"));

        txtFont6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"));

        txtFont7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"));

        txtFont8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font8.ttf"));

        txtFont9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font9.ttf"));

        txtFont10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font10.ttf"));

        txtFont11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font11.ttf"));

        txtFont12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font12.ttf"));

        txtFont13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font13.ttf"));

        txtFont14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font14.ttf"));

        txtFont15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font15.ttf"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow from the toolbar by running the same back handling as the hardware
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling, which closes this screen and returns to the
        // previous one.
        super.onBackPressed();

    }

    @Override
    public void onPause() {
        // Adds nothing beyond the superclass behaviour; onResume below is the same.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the superclass teardown; adView is set on every run of
        // onCreate, so it is not null here.
        adView.destroy();
        super.onDestroy();
    }

    public void showAdProgressBar() {
        // Builds and shows a spinning, non-cancellable overlay with a half-dimmed background
        // behind it. The result is kept in hud so the delayed callback in onCreate can dismiss it.
        hud = KProgressHUD.create(Click_FontFamilyActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setBackgroundColor(getResources().getColor(R.color.toast_color))
                .setDimAmount(0.5f)
                .show();
    }

    private void initBannerAds() {
        // The banner is placed into the layout's bannerContainer view.
        final LinearLayout adContainer = findViewById(R.id.bannerContainer);
        // The placement id comes from the fb_banner_id string resource and the size is the 50-high
        // banner. Loading the ad and putting it into the container are done by
        // ClickThisAppNewAds.loadFbBannerAd right after, and the view is kept in adView for
        // onDestroy.
        adView = new AdView(Click_FontFamilyActivity.this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        ClickThisAppNewAds.loadFbBannerAd(adContainer, adView);
    }
}

/*
 * Shows the privacy policy layout under a toolbar that serves as the action bar, and the toolbar's
 * up arrow acts like the back button.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;

public class Click_Privacy_Policy_Activity extends AppCompatActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_privacy_policy);
        setTitle("Privacy Policy");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Only after setSupportActionBar does getSupportActionBar() return this toolbar, so these
        // calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home, and any other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user add a single word to a database-backed dictionary. onCreate binds the views and
 * wires the insert button. Each click checks the typed text and asks Click_DatabaseManager whether
 * the word is already stored. It inserts the word only if it is not, and reports the outcome in a
 * styled toast.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.activities;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.database.Click_DatabaseManager;
import com.muddzdev.styleabletoast.StyleableToast;

public class Click_DictionaryActivity extends AppCompatActivity {

    Toolbar mToolbar;
    EditText editEnterWord;
    Button btnInsert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_activity_dictionary);
        setTitle("Dictionary");

        // use the custom toolbar as the action bar
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Works on the action bar installed by the line above; the up arrow enabled here arrives
        // as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        editEnterWord = findViewById(R.id.editEnterWord);

        btnInsert = findViewById(R.id.btnInsert);
        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty field is rejected; text made only of spaces is not equal
                // to "" and goes on to the lookup and insert.
                if (editEnterWord.getText().toString().equals("")) {
                    new StyleableToast.Builder(getApplicationContext())
                            .text(getString(R.string.empty_text))
                            .textColor(Color.WHITE)
                            .backgroundColor(getResources().getColor(R.color.toast_color))
                            .show();

                } else {
                    // A fresh manager is opened on each click and closed at the end of this
                    // branch, so no database handle outlives a single click.
                    Click_DatabaseManager dbm = new Click_DatabaseManager(Click_DictionaryActivity.this);
                    // A cursor with one or more rows is taken to mean the word exists. For
                    // example, inserting the same word twice shows the saved toast first, then the
                    // already-exist toast.
                    Cursor c = dbm.checkWord(editEnterWord.getText().toString());
                    if (c.getCount() > 0) {
                        new StyleableToast.Builder(getApplicationContext())
                                .text(getString(R.string.toast_already_exist))
                                .textColor(Color.WHITE)
                                .backgroundColor(getResources().getColor(R.color.toast_color))
                                .show();
                    } else {
                        dbm.insertNewRecord(editEnterWord.getText().toString());
                        new StyleableToast.Builder(getApplicationContext())
                                .text(getString(R.string.toast_save))
                                .textColor(Color.WHITE)
                                .backgroundColor(getResources().getColor(R.color.toast_color))
                                .show();
                    }
                    // Reached after either branch, so the cursor is closed before its manager
                    // whether or not a row was inserted.
                    c.close();
                    dbm.close();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar's up arrow through the normal back handling; any other item falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}

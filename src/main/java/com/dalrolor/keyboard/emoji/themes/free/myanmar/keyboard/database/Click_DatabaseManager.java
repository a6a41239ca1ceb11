/*
 * A SQLiteOpenHelper over one table of words with auto-incremented ids, offering an exact lookup,
 * an insert and a prefix search. The schema does not stop duplicates, so callers check with
 * checkWord before inserting, as finishWord and the dictionary test show. The keyboard and the
 * tests each open their own instance on the same file.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The user dictionary: the words added on the Dictionary screen or learnt by the keyboard.
public class Click_DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "click_dictionary.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WORDS = "words";
    private static final String COLUMN_WORD = "word";

    public Click_DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_WORD + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored word is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDS);
        onCreate(db);
    }

    // The rows holding exactly this word
    public Cursor checkWord(String word) {
        // The word is bound as an argument and compared exactly; the caller must close the cursor.
        return getReadableDatabase().query(TABLE_WORDS, null, COLUMN_WORD + " = ?",
                new String[]{word}, null, null, null);
    }

    public void insertNewRecord(String word) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD, word);
        getWritableDatabase().insert(TABLE_WORDS, null, values);
    }

    // The stored words that start with what is being typed, for the keyboard's suggestions
    public List<String> getWordsStartingWith(String prefix) {
        List<String> words = new ArrayList<>();
        // Distinct, ordered by word, at most ten rows. Backslash is escaped first so later escapes
        // are not doubled; "a_b" becomes "a\_b%", which matches "a_bc" but not "axbc". SQLite's
        // LIKE ignores ASCII case.
        Cursor c = getReadableDatabase().query(true, TABLE_WORDS, new String[]{COLUMN_WORD},
                COLUMN_WORD + " LIKE ? ESCAPE '\\'",
                new String[]{prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"},
                null, null, COLUMN_WORD, "10");
        while (c.moveToNext()) {
            words.add(c.getString(0));
        }
        c.close();
        return words;
    }
}

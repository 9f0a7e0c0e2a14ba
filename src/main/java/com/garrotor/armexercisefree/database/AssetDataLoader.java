package com.garrotor.armexercisefree.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrotor.armexercisefree.model.CalendarEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The exercise catalogue: an in-memory SQLite database built from the SQL script in assets, with
 * one table per language (data_en, data_es, data_pt). Row i of a table is exercise id i.
 */
public class AssetDataLoader {
    private static final String SCRIPT = "data/exercises.sql";
    private final Context context;
    private SQLiteDatabase database;

    public AssetDataLoader(Context context) {
        this.context = context;
    }

    public void open() {
        database = SQLiteDatabase.create(null);
    }

    /**
     * Runs the script one statement at a time; a statement ends with a line that ends in ";".
     */
    public void prepare() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(SCRIPT), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    database.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<CalendarEntry> readEntries(String table) {
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        try (Cursor cursor = database.query(table, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                CalendarEntry entry = new CalendarEntry();
                entry.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                entry.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                entry.setGifName(cursor.getString(cursor.getColumnIndexOrThrow("gif")));
                entry.setImageName(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                entry.setUnit(cursor.getString(cursor.getColumnIndexOrThrow("unit")));
                entries.add(entry);
            }
        }
        return entries;
    }

    public void close() {
        database.close();
    }
}

package com.jalbedor.admin.kichenrecipes.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;

import java.util.ArrayList;

/**
 * Favorites table: one row per saved meal, keyed by a row id, holding the meal id and the raw
 * lookup answer that was saved.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "kichenrecipes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, meal_id TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void favoriteData(String json, String mealId) {
        ContentValues values = new ContentValues();
        values.put("meal_id", mealId);
        values.put("data", json);
        getWritableDatabase().insert("favorite", null, values);
    }

    public void deleteItem(String mealId) {
        getWritableDatabase().delete("favorite", "meal_id = ?", new String[]{mealId});
    }

    public void deleteRecord(String rowId) {
        getWritableDatabase().delete("favorite", "id = ?", new String[]{rowId});
    }

    /**
     * Every saved row, oldest first. The name and thumbnail come from the stored answer's
     * "meals" array, since the favorites list shows those.
     */
    public ArrayList<MealModel> showRecord() {
        ArrayList<MealModel> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("favorite", new String[]{"id", "meal_id", "data"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            MealModel model = new MealModel();
            model.rid = cursor.getString(0);
            model.rMealCode = cursor.getString(1);
            model.rData = cursor.getString(2);
            JsonObject meal = JsonParser.parseString(model.rData).getAsJsonObject()
                    .getAsJsonArray("meals").get(0).getAsJsonObject();
            model.mstrMeal = meal.get("strMeal").getAsString();
            model.mstrMealThumb = meal.get("strMealThumb").getAsString();
            records.add(model);
        }
        cursor.close();
        return records;
    }
}

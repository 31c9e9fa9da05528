/*
 * Exercises mealDetails with the same extras the lists send: open builds the intent and waits for
 * the lookup, and heartArt reads which drawable the favorite button shows. One test checks the
 * displayed fields and ingredient grid; the other toggles the heart and reads the favorites table
 * directly through DbHelper.
 */
package com.jalbedor.admin.kichenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class mealDetailsTest extends StandIn {

    /** Opens the details of a meal as the lists do, and waits for its lookup. */
    static mealDetails open(String id) throws InterruptedException {
        // mealName ends up in the top title as given, while the detailed name comes from the
        // lookup by mId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mealDetails.class)
                .putExtra("mId", id).putExtra("img", API.Base_url + id + ".jpg").putExtra("mealName", "Meal " + id);
        mealDetails details = Robolectric.buildActivity(mealDetails.class, intent).setup().get();
        // The heart becoming visible is taken as the sign that the lookup has answered.
        await(() -> details.findViewById(R.id.imb_fav).getVisibility() == View.VISIBLE);
        return details;
    }

    static int heartArt(mealDetails details) {
        // Robolectric's shadow keeps the resource id a drawable was loaded from, so the heart's
        // state compares directly with R.drawable.heart or R.drawable.like.
        return shadowOf(details.findViewById(R.id.imb_fav).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsNameCategoryInstructionsAndIngredients() throws Exception {
        // 52003 comes, as some meals do, with a null source and null unused slots.
        mealDetails details = open("52003");
        assertEquals("Meal 52003", ((TextView) details.findViewById(R.id.txt_TopitemName)).getText().toString());
        assertEquals("Garlic Prawns (Seafood)", ((TextView) details.findViewById(R.id.txtItemName)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txt_instruction)).getText().toString()
                .startsWith("Warm the olive oil"));

        GridView grid = details.findViewById(R.id.GV_IngredientsList);
        String[][] cells = {{"Prawns", "400g"}, {"Garlic", "4 cloves"}, {"Olive Oil", "3 tbsp"},
                {"Parsley", "1 handful"}, {"Lemon", "1"}};
        assertEquals(cells.length, grid.getAdapter().getCount());
        // Expanded inside the scroll view, the grid lays out every cell at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All five cells being children shows the grid measured itself to full height instead of
        // recycling views inside a smaller box.
        assertEquals(cells.length, grid.getChildCount());
        for (int i = 0; i < cells.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(cells[i][0], ((TextView) cell.findViewById(R.id.txt_gdName)).getText().toString());
            assertEquals(cells[i][1], ((TextView) cell.findViewById(R.id.txt_gdItemName)).getText().toString());
        }

        details.findViewById(R.id.img_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void heartSavesAndRemovesTheMeal() throws Exception {
        mealDetails details = open("52002");
        DbHelper db = new DbHelper(details);
        assertEquals(R.drawable.heart, heartArt(details));

        // The first tap stores the lookup answer under 52002, and showRecord parses the name back
        // out of that stored JSON.
        details.findViewById(R.id.imb_fav).performClick();
        assertEquals(1, db.showRecord().size());
        assertEquals("52002", db.showRecord().get(0).rMealCode);
        assertEquals("Rice Pudding", db.showRecord().get(0).mstrMeal);
        assertEquals(R.drawable.like, heartArt(details));

        details.findViewById(R.id.imb_fav).performClick();
        assertEquals(0, db.showRecord().size());
        assertEquals(R.drawable.heart, heartArt(details));

        // A saved meal opens liked, and a tap removes it.
        details.findViewById(R.id.imb_fav).performClick();
        // A new activity for the same id must read the saved row and start liked.
        mealDetails again = open("52002");
        assertEquals(R.drawable.like, heartArt(again));
        again.findViewById(R.id.imb_fav).performClick();
        assertEquals(0, db.showRecord().size());
        assertEquals(R.drawable.heart, heartArt(again));
    }
}

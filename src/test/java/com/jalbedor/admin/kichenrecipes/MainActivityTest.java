/*
 * Drives MainActivity end to end against MealServer, checking the pager's two pages, the category
 * drawer, the home row and the favorites page. Each test builds a fresh activity through setup,
 * waits with await for asynchronous answers, and uses rowText and tap, which showCategoryListTest
 * also calls. Expected names come from stubs/meals.json, so editing that file changes these
 * values.
 */
package com.jalbedor.admin.kichenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.jalbedor.admin.kichenrecipes.Adapter.MyAdapter;
import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;
import com.jalbedor.admin.kichenrecipes.Fragment.HomeFragment;
import com.jalbedor.admin.kichenrecipes.Fragment.favoriteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends StandIn {

    MainActivity start() {
        // setup runs create, start and resume, so the first page's fragment is already resumed
        // when a test begins.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String rowText(ListView list, int position) {
        // Builds a new row view from the adapter instead of reading a laid-out child, so it works
        // for rows not on screen and for any adapter whose row has txt_strMeal.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_strMeal)).getText().toString();
    }

    static void tap(ListView list, int position) {
        // The position doubles as the item id, since the listeners under test only use the
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void opensOnHomeWithFavoritesAsSecondPage() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        MyAdapter pages = (MyAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pages.mfragment[0] instanceof HomeFragment);
        assertTrue(pages.mfragment[0].isResumed());

        pager.setCurrentItem(1);
        assertTrue(pages.mfragment[1] instanceof favoriteFragment);
        assertTrue(pages.mfragment[1].getUserVisibleHint());
    }

    @Test
    public void navigationListsCategoriesAndOpensOne() throws Exception {
        MainActivity activity = start();
        ListView nav = activity.findViewById(R.id.lv_nav);
        await(() -> nav.getAdapter() != null);
        // Categories appear in the order their first meal appears in meals.json, because
        // MealServer collects names in a LinkedHashSet.
        String[] names = {"Dessert", "Seafood", "Vegetarian"};
        assertEquals(names.length, nav.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            TextView row = nav.getAdapter().getView(i, null, nav).findViewById(R.id.txt_navItem);
            assertEquals(names[i], row.getText().toString());
        }

        tap(nav, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(showCategoryList.class.getName(), started.getComponent().getClassName());
        assertEquals("Seafood", started.getStringExtra("catName"));
    }

    @Test
    public void homeShowsLatestMealAndOpensIt() throws Exception {
        MainActivity activity = start();
        ListView home = activity.findViewById(R.id.lv_home);
        await(() -> home.getAdapter() != null);
        // random.php answers with exactly one meal, so the row's name is random and the test
        // compares it with itself rather than a fixed value.
        assertEquals(1, home.getAdapter().getCount());
        String shown = rowText(home, 0);

        tap(home, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(mealDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(shown, started.getStringExtra("mealName"));
        // The id it passes looks up the meal that was shown.
        mealDetails details = Robolectric.buildActivity(mealDetails.class, started).setup().get();
        TextView name = details.findViewById(R.id.txtItemName);
        await(() -> name.getText().length() > 0);
        // mealDetails shows the looked-up name followed by the category in brackets, e.g. "Garlic
        // Prawns (Seafood)", so this prefix shows the lookup used the passed id.
        assertTrue(name.getText().toString().startsWith(shown + " ("));
    }

    @Test
    public void favoritesPageListsSavedMealsAndDeletesOnYes() throws Exception {
        MainActivity activity = start();
        // Both saves happen while MainActivity is alive, so the favorites page must refresh
        // itself; rows come back oldest first, putting 52001 (Lemon Tart) before 52004 (Baked
        // Salmon).
        for (String id : new String[]{"52001", "52004"}) {
            mealDetails details = mealDetailsTest.open(id);
            details.findViewById(R.id.imb_fav).performClick();
        }
        ListView favorites = activity.findViewById(R.id.lv_favorite);
        assertEquals(2, favorites.getAdapter().getCount());
        assertEquals("Lemon Tart", rowText(favorites, 0));
        assertEquals("Baked Salmon", rowText(favorites, 1));

        // Cancelling on row 1 must keep both rows; confirming on row 0 removes Lemon Tart, leaving
        // only 52004 in the list and in the database.
        answerDelete(favorites, 1, DialogInterface.BUTTON_NEGATIVE);
        answerDelete(favorites, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, favorites.getAdapter().getCount());
        assertEquals("Baked Salmon", rowText(favorites, 0));
        assertEquals("52004", new DbHelper(activity).showRecord().get(0).rMealCode);
        assertEquals(1, new DbHelper(activity).showRecord().size());
    }

    static void answerDelete(ListView list, int position, int button) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.img_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure you want to unfavorite this Item..?", message.getText().toString());
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling the main looper lets the dismissal and the button's work finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

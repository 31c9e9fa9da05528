/*
 * Opens showCategoryList with or without a catName extra and checks the filtered list, the tap
 * into mealDetails, and that the spinner is hidden after both success and failure.
 */
package com.jalbedor.admin.kichenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class showCategoryListTest extends StandIn {

    static showCategoryList open(String catName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), showCategoryList.class);
        // A null name leaves the extra out entirely rather than storing null.
        if (catName != null) {
            intent.putExtra("catName", catName);
        }
        return Robolectric.buildActivity(showCategoryList.class, intent).setup().get();
    }

    @Test
    public void listsTheCategorysMealsAndOpensOne() throws Exception {
        showCategoryList activity = open("Dessert");
        ListView list = activity.findViewById(R.id.lv_category);
        await(() -> list.getAdapter() != null);
        // Dessert holds two meals in meals.json, and filter.php keeps file order, so Lemon Tart
        // comes first and Rice Pudding, id 52002, second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Lemon Tart", MainActivityTest.rowText(list, 0));
        assertEquals("Rice Pudding", MainActivityTest.rowText(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_progress).getVisibility());

        // Tapping row 1 must carry Rice Pudding's id and name into mealDetails.
        MainActivityTest.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(mealDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("52002", started.getStringExtra("mId"));
        assertEquals("Rice Pudding", started.getStringExtra("mealName"));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCallHidesSpinnerAndLeavesListEmpty() throws Exception {
        // Without a category the request can't be built, so the call fails.
        showCategoryList activity = open(null);
        await(() -> activity.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        // The failure path still hides the spinner but never sets an adapter.
        assertNull(((ListView) activity.findViewById(R.id.lv_category)).getAdapter());
    }
}

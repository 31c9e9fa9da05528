/*
 * Sets up the launcher screen in onCreate: a two-page pager, then an asynchronous categories
 * request whose callback fills catList and attaches the drawer adapter. The drawer's click
 * listener is wired before the answer arrives but reads catList by position, so until the callback
 * runs the drawer has no rows to tap. Failures are only logged, leaving the drawer empty.
 */
package com.jalbedor.admin.kichenrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbedor.admin.kichenrecipes.Adapter.MyAdapter;
import com.jalbedor.admin.kichenrecipes.Adapter.navigationAdapter;
import com.jalbedor.admin.kichenrecipes.Model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher screen: home and favorites pages in a pager, and a drawer listing the categories.
 * Tapping a category opens showCategoryList with its name in the "catName" extra.
 */
public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;
    ListView lv_nav;
    ArrayList<CategoryModel> catList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        lv_nav = findViewById(R.id.lv_nav);
        // Two pages: the tests expect HomeFragment first and favoriteFragment second.
        viewPager.setAdapter(new MyAdapter(this, getSupportFragmentManager(), 2));

        API api = new Retrofit.Builder()
                .baseUrl(API.Base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(API.class);
        api.getCategory(new HashMap<String, String>()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body, as with an error status, returns before any rows are added, so no
                // adapter is set.
                if (response.body() == null) {
                    return;
                }
                // Only strCategory is read from each entry, in the server's order, so drawer
                // position i always matches catList.get(i).
                JsonArray categories = response.body().getAsJsonArray("categories");
                for (int i = 0; i < categories.size(); i++) {
                    CategoryModel category = new CategoryModel();
                    category.cName = categories.get(i).getAsJsonObject().get("strCategory").getAsString();
                    catList.add(category);
                }
                lv_nav.setAdapter(new navigationAdapter(MainActivity.this, catList));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
            }
        });

        lv_nav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent categoryPage = new Intent(MainActivity.this, showCategoryList.class);
                // The name is what showCategoryList filters by; with the sample data, index 1
                // gives "Seafood".
                categoryPage.putExtra("catName", catList.get(position).cName);
                startActivity(categoryPage);
            }
        });
    }
}

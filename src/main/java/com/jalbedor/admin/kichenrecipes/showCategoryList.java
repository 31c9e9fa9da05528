/*
 * Shows the meals in one category, whose name arrives in the "catName" extra and is also shown as
 * the title. onCreate builds a Retrofit client with Gson conversion and full body logging, then
 * sends an asynchronous request with catName under the key "c" and shows a progress layout while
 * it waits. On a response it turns the "meals" JSON array into MealModel objects in categoryList
 * and binds them through CatAdapter together with the screen width and a derived height. It also
 * sets a click handler that opens mealDetails for the chosen meal. The progress layout is hidden
 * on a null body, on failure, and as entries are added.
 */
package com.jalbedor.admin.kichenrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbedor.admin.kichenrecipes.Adapter.CatAdapter;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class showCategoryList extends AppCompatActivity {

    ListView lv_category;
    ImageView img_back;
    TextView txt_TopitemName;
    /**
     * w is the screen width in pixels. It and newHeight are set in onCreate before the request, so
     * both are ready when the callback builds the adapter.
     */
    int w;
    float newHeight;
    LinearLayout ll_progress;
    /**
     * This list is filled only by the response callback. The click handler indexes it by row
     * position, and the index matches because the adapter receives this same list.
     */
    ArrayList<MealModel> categoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_category_list);

        lv_category = findViewById(R.id.lv_category);
        img_back = findViewById(R.id.img_back);
        txt_TopitemName = findViewById(R.id.txt_TopitemName);
        ll_progress = findViewById(R.id.ll_progress);
        String catName = getIntent().getStringExtra("catName");
        // The same catName serves as both the screen title and the query value sent with the
        // request.
        txt_TopitemName.setText(catName);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int h = displayMetrics.heightPixels;
        w = displayMetrics.widthPixels;
        // Example: for a 1080 by 1920 screen, ar is 0.5625 and w times ar is 607.5. The int cast
        // truncates that to 607, which is stored as 607.0f, so newHeight is w squared divided by
        // h, truncated.
        float ar = (float) w / h;
        newHeight = (int) (w * ar);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level the interceptor logs the headers and full bodies of every request and
        // response sent through this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.Base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        API api = retrofit.create(API.class);

        // The progress layout is shown before enqueue. enqueue returns at once, and on Android
        // Retrofit runs the callbacks later on the main thread, which is why they can change views
        // directly.
        ll_progress.setVisibility(View.VISIBLE);
        Map<String, String> param = new HashMap<>();
        param.put("c", catName);
        api.getCategoryDetails(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // error responses carry no body
                if (response.body() == null) {
                    ll_progress.setVisibility(View.GONE);
                    return;
                }
                // Each element of "meals" is read for strMeal, strMealThumb and idMeal with
                // getAsString. The three values are copied into a new MealModel.
                JsonArray meals = response.body().getAsJsonArray("meals");
                for (int i = 0; i < meals.size(); i++) {
                    JsonObject meal = meals.get(i).getAsJsonObject();
                    String MealName = meal.get("strMeal").getAsString();
                    String MealThumb = meal.get("strMealThumb").getAsString();
                    String MealId = meal.get("idMeal").getAsString();
                    MealModel model = new MealModel();
                    model.mstrMeal = MealName;
                    model.mstrMealThumb = MealThumb;
                    model.midMeal = MealId;
                    categoryList.add(model);
                    // This runs on every pass of the loop, so the progress layout disappears once
                    // the first entry has been added.
                    ll_progress.setVisibility(View.GONE);
                }

                // The adapter gets the application context, the filled categoryList, the screen
                // width w and the derived newHeight.
                CatAdapter adapter = new CatAdapter(getApplicationContext(), categoryList,w,newHeight);
                lv_category.setAdapter(adapter);

                lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                        // The position from the ListView indexes categoryList directly, because
                        // the adapter shows that list in the same order.
                        String MealId = categoryList.get(position).midMeal;
                        String mealImage = categoryList.get(position).mstrMealThumb;
                        String mealName = categoryList.get(position).mstrMeal;

                        // mealDetails receives the meal's id, thumbnail address and name under the
                        // extras "mId", "img" and "mealName".
                        Intent mealPage = new Intent(getApplicationContext(), mealDetails.class);
                        mealPage.putExtra("mId", MealId);
                        mealPage.putExtra("img", mealImage);
                        mealPage.putExtra("mealName", mealName);
                        startActivity(mealPage);
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure only the progress layout is hidden. No adapter is set, so
                // the list stays empty.
                ll_progress.setVisibility(View.GONE);
            }
        });
    }
}

/*
 * Shows one meal's details: it reads the meal id, header image URL and name from the launching
 * intent, marks the favorite button from the records in DbHelper, then requests the full meal by
 * id through Retrofit and fills in the name, category, instructions and an ingredient grid. The
 * favorite button stays hidden until the response arrives, and each save or delete goes through
 * DbHelper and posts a FavoriteEvent on EventBus. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.jalbedor.admin.kichenrecipes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbedor.admin.kichenrecipes.Adapter.gridAdapter;
import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;
import com.jalbedor.admin.kichenrecipes.Model.gridItemModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class mealDetails extends AppCompatActivity {
    ImageView imgHeader, img_back;
    TextView txt_TopitemName, txt_Category, txtItemName, txt_instruction;
    LinearLayout progressBar;
    ImageView imb_fav;
    /**
     * mealJson holds the whole response body and is what gets saved as a favorite; ingredient and
     * measure are fields, so their values carry over between loop passes.
     */
    String mealJson, mealName, mId, headImage, ingredient, measure, mealCode;
    List<MealModel> itemCodeList;
    /**
     * Grid rows are appended here for every usable ingredient slot of every meal in the response.
     */
    ArrayList<gridItemModel> imgList = new ArrayList<>();
    ExpandableHeightGridView GV_IngredientsList;
    /**
     * Starts false, so the first tap on the toggle listener saves.
     */
    boolean favorite;
    DbHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_details);
        // EventBus rejects registration of a class with no @Subscribe method, which is why onEvent
        // exists; the registration must be undone in onDestroy.
        EventBus.getDefault().register(this);

        db = new DbHelper(this);
        // The saved records are read once, so the heart state reflects the database at creation
        // time.
        itemCodeList = db.showRecord();

        imgHeader = findViewById(R.id.imgHeader);
        txtItemName = findViewById(R.id.txtItemName);
        txt_TopitemName = findViewById(R.id.txt_TopitemName);
        txt_instruction = findViewById(R.id.txt_instruction);
        imb_fav = findViewById(R.id.imb_fav);
        progressBar = findViewById(R.id.ll_progress);
        GV_IngredientsList = findViewById(R.id.GV_IngredientsList);
        GV_IngredientsList.setExpanded(true);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until the lookup succeeds, because saving stores mealJson, which is only set
        // once the response arrives.
        imb_fav.setVisibility(View.GONE);
        // When not a favorite, the tap stores mealJson under mId, posts FavoriteEvent(true) and
        // shows the like icon; otherwise it deletes by mId, posts FavoriteEvent(false) and shows
        // the heart.
        final View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favorite) {
                    imb_fav.setBackgroundResource(R.drawable.heart);
                    Log.e("TEST", "DELETE");
                    db.deleteItem(mId);
                    EventBus.getDefault().post(new FavoriteEvent(false));
                    favorite = false;
                } else if (!favorite) {
                    Log.e("TEST", "INSERT");
                    Log.e("TEST", "MID :" + mId);
                    db.favoriteData(mealJson, mId);
                    EventBus.getDefault().post(new FavoriteEvent(true));
                    imb_fav.setBackgroundResource(R.drawable.like);
                    favorite = true;
                }
            }
        };
        imb_fav.setOnClickListener(toggle);
        mId = getIntent().getStringExtra("mId");
        Log.e("TEST", "MID :" + mId);

        // contains is a substring test: a saved code of "52772" matches an mId of "52772", and it
        // would also match "5277".
        for (int i = 0; i < itemCodeList.size(); i++) {
            mealCode = itemCodeList.get(i).rMealCode;
            if (mealCode.contains(mId)) {
                Log.e("TEST", "True..............");
                imb_fav.setBackgroundResource(R.drawable.like);
                // For a saved meal this listener replaces the toggle above: a tap deletes and hands
                // back to the toggle, so the next tap saves again.
                imb_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        db.deleteItem(mId);
                        imb_fav.setBackgroundResource(R.drawable.heart);
                        EventBus.getDefault().post(new FavoriteEvent(false));
                        imb_fav.setOnClickListener(toggle);
                    }
                });
            }
        }
        // Picasso fetches the header asynchronously while the detail request below runs.
        headImage = getIntent().getStringExtra("img");
        mealName = getIntent().getStringExtra("mealName");
        txt_TopitemName.setText(mealName);
        Picasso.with(mealDetails.this)
                .load(headImage)
                .into(imgHeader);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level writes full request and response bodies to the log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.Base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        API api = retrofit.create(API.class);
        // Hidden again on failure or once the first ingredient row is added; if no row is ever
        // added it stays visible.
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> param = new HashMap<>();
        // The meal id goes out as query parameter "i".
        param.put("i", mId);
        api.fullMealDetails(param).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() != null) {
                    JsonObject result = response.body();
                    // Set before parsing, so it holds the full object including the "meals" array
                    // wrapper.
                    mealJson = response.body().toString();
                    JsonArray jsonArray = result.getAsJsonArray("meals");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject meal = jsonArray.get(i).getAsJsonObject();
                        // These reads check that the key exists, but their values are not kept.
                        meal.get("idMeal").getAsString();
                        String MealName = meal.get("strMeal").getAsString();
                        if (!meal.get("strDrinkAlternate").isJsonNull()) {
                            meal.get("strDrinkAlternate").getAsString();
                        }
                        String Category = meal.get("strCategory").getAsString();
                        final String Instruction = meal.get("strInstructions").getAsString();
                        txtItemName.setText(MealName + " (" + Category + ")");
                        // Index j maps to slot j + 1, so j = 0 reads strIngredient1 and
                        // strMeasure1, up to strIngredient20.
                        for (int j = 0; j < 20; j++) {
                            int slot = j + 1;
                            String ingredientKey = "strIngredient" + slot;
                            String measureKey = "strMeasure" + slot;
                            // ingredient and measure are fields, so a missing key pair leaves the
                            // previous index's values in place.
                            if (meal.has(ingredientKey) && meal.has(measureKey)) {
                                // A JSON null slot reads as an empty one.
                                ingredient = meal.get(ingredientKey).isJsonNull() ? "" : meal.get(ingredientKey).getAsString();
                                measure = meal.get(measureKey).isJsonNull() ? "" : meal.get(measureKey).getAsString();
                            }
                            // A row is added only for a non-empty ingredient. If the first slot's
                            // keys are absent, ingredient stays null and measure null, so nothing
                            // is added; after a matched slot, measure is never null because JSON
                            // null became "".
                            if (!"".equals(ingredient) && measure != null) {
                                gridItemModel model = new gridItemModel();
                                model.gName = ingredient;
                                model.gWeight = measure;
                                imgList.add(model);
                                // Called for each row, but only the first call changes anything.
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        // A new adapter is built for each meal, over the list holding rows from
                        // all meals so far.
                        gridAdapter adapter = new gridAdapter(getApplicationContext(), imgList);
                        GV_IngredientsList.setAdapter(adapter);
                        // Revealed only now, because mealJson is set by this point and saving
                        // would store it.
                        imb_fav.setVisibility(View.VISIBLE);
                        txt_instruction.setText(Instruction);
                        // strSource and dateModified are read only when not JSON null, and their
                        // values are discarded.
                        if (!meal.get("strSource").isJsonNull()) {
                            meal.get("strSource").getAsString();
                        }
                        if (!meal.get("dateModified").isJsonNull()) {
                            meal.get("dateModified").getAsString();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the favorite button stays hidden and the ingredient grid stays empty.
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the FavoriteEvents this activity posts itself, but does nothing with them.
     */
    @Subscribe
    public void onEvent(FavoriteEvent event) {

    }
}

/*
 * Builds a Retrofit client for the meal API, requests the latest meal asynchronously, and turns
 * each entry of the response's "meals" array into a MealModel appended to mealList. Once the
 * response is parsed, a mealAdapter is bound over that same list. The tap listener looks up rows
 * by position in mealList, so positions match what the adapter shows.
 */
package com.jalbedor.admin.kichenrecipes.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbedor.admin.kichenrecipes.API;
import com.jalbedor.admin.kichenrecipes.Adapter.mealAdapter;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;
import com.jalbedor.admin.kichenrecipes.R;
import com.jalbedor.admin.kichenrecipes.mealDetails;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Home page: the latest meal from random.php. Tapping a row opens mealDetails.
 */
public class HomeFragment extends Fragment {
    ListView lv_home;
    /**
     * Shared by the response callback, the adapter and the click listener.
     */
    ArrayList<MealModel> mealList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        lv_home = view.findViewById(R.id.lv_home);

        API api = new Retrofit.Builder()
                .baseUrl(API.Base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(API.class);
        // The empty map sends no query options. The call returns at once, so onCreateView finishes
        // before any rows exist.
        api.getLatestMeal(new HashMap<String, String>()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // With no body, the list stays empty and no adapter is set.
                if (response.body() == null) {
                    return;
                }
                JsonArray meals = response.body().getAsJsonArray("meals");
                for (int i = 0; i < meals.size(); i++) {
                    // Only id, name and thumbnail are copied from each meal object. Any other
                    // fields in the response are ignored.
                    JsonObject meal = meals.get(i).getAsJsonObject();
                    MealModel model = new MealModel();
                    model.midMeal = meal.get("idMeal").getAsString();
                    model.mstrMeal = meal.get("strMeal").getAsString();
                    model.mstrMealThumb = meal.get("strMealThumb").getAsString();
                    mealList.add(model);
                }
                // The adapter is attached only after every meal has been added, so the first
                // display already shows the full list.
                lv_home.setAdapter(new mealAdapter(getContext(), mealList));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request is only logged, leaving the list empty.
                t.printStackTrace();
            }
        });

        // Registered before data arrives, but taps can only happen once the adapter has rows.
        lv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent mealPage = new Intent(getContext(), mealDetails.class);
                // The detail activity receives the tapped meal under these three extra keys.
                mealPage.putExtra("mId", mealList.get(position).midMeal);
                mealPage.putExtra("img", mealList.get(position).mstrMealThumb);
                mealPage.putExtra("mealName", mealList.get(position).mstrMeal);
                startActivity(mealPage);
            }
        });
        return view;
    }
}

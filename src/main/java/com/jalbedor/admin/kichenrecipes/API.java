/*
 * Declares the Retrofit calls to the meal database. Each one POSTs to a named PHP endpoint under
 * Base_url, sends its map entries as query parameters, and returns the JSON body as a Gson
 * JsonObject. Base_IMGurl is fixed and ignores the property.
 */
package com.jalbedor.admin.kichenrecipes;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface API {
    String Base_IMGurl = "https://www.themealdb.com/api/json/v1/1/";
    // The system property "mealdb.url" points the app at another server, such as the stand-in.
    String Base_url = System.getProperty("mealdb.url", "https://www.themealdb.com/api/json/v1/1/");

    @POST("categories.php")
    Call<JsonObject> getCategory(@QueryMap Map<String, String> data);

    @POST("lookup.php")
    Call<JsonObject> fullMealDetails(@QueryMap Map<String, String> data);

    @POST("filter.php")
    Call<JsonObject> getCategoryDetails(@QueryMap Map<String, String> data);

    @POST("random.php")
    Call<JsonObject> getLatestMeal(@QueryMap Map<String, String> data);
}

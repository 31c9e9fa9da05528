/*
 * Stand-in for the public meal-database web API that API.java calls, which can't be reached here.
 * A small HTTP server on this machine's loopback answers categories.php, filter.php, lookup.php
 * and random.php, computing each answer from the meals held in stubs/meals.json.
 */
package mealdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class MealServer {
    static final String PATH = "/api/json/v1/1/";

    /**
     * Starts the server once per JVM and points the app's "mealdb.url" setting at it. The setting
     * is a system property, so every Robolectric sandbox of the run reads the same address.
     */
    public static void start() throws IOException {
        if (System.getProperty("mealdb.url") != null) {
            return;
        }
        JsonArray meals;
        try (Reader reader = new FileReader("stubs/meals.json", StandardCharsets.UTF_8)) {
            meals = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("meals");
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext(PATH, exchange -> {
            String call = exchange.getRequestURI().getPath().substring(PATH.length());
            JsonObject answer = answer(meals, call, query(exchange.getRequestURI().getRawQuery()));
            byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("mealdb.url",
                "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + PATH);
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** The API's answer to one call, or null for a call it doesn't have. */
    static JsonObject answer(JsonArray meals, String call, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray found = new JsonArray();
        switch (call) {
            case "categories.php":
                Set<String> names = new LinkedHashSet<>();
                for (JsonElement meal : meals) {
                    names.add(meal.getAsJsonObject().get("strCategory").getAsString());
                }
                JsonArray categories = new JsonArray();
                for (String name : names) {
                    JsonObject category = new JsonObject();
                    category.addProperty("strCategory", name);
                    categories.add(category);
                }
                answer.add("categories", categories);
                return answer;
            case "filter.php":
                for (JsonElement element : meals) {
                    JsonObject meal = element.getAsJsonObject();
                    if (Objects.equals(meal.get("strCategory").getAsString(), query.get("c"))) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"strMeal", "strMealThumb", "idMeal"}) {
                            row.add(key, meal.get(key));
                        }
                        found.add(row);
                    }
                }
                break;
            case "lookup.php":
                for (JsonElement meal : meals) {
                    if (Objects.equals(meal.getAsJsonObject().get("idMeal").getAsString(), query.get("i"))) {
                        found.add(meal);
                    }
                }
                break;
            case "random.php":
                found.add(meals.get(new Random().nextInt(meals.size())));
                break;
            default:
                return null;
        }
        // An unknown id or category gives "meals": null, as the real API answers.
        answer.add("meals", found.size() == 0 ? JsonNull.INSTANCE : found);
        return answer;
    }
}

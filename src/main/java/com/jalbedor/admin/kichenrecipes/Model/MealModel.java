/*
 * Public string fields with no methods or constructor; every field starts null.
 */
package com.jalbedor.admin.kichenrecipes.Model;

public class MealModel {

    public String rid, rMealCode, rData;
    public String midMeal, mstrMeal, mstrMealThumb;
    public String mstrCategory, mstrArea, mstrInstructions;

    /**
     * Nothing here sizes these arrays or keeps their lengths matched.
     */
    public String[] mstrIngredient , strMeasure;

    public String mstrTags;
    public String mstrYoutube, mstrSource, mstrDrinkAlternate;
    public String mdateModified;


}

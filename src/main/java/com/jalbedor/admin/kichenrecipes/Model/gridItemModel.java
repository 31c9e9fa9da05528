/*
 * Three public string fields with no methods; each stays null until assigned.
 */
package com.jalbedor.admin.kichenrecipes.Model;

public class gridItemModel {

    public String gstrMealThumb, gName, gWeight;
}

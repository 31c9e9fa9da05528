/*
 * Plain data holder with one public string field, null until assigned.
 */
package com.jalbedor.admin.kichenrecipes.Model;

public class CategoryModel {
    public String cName;
}

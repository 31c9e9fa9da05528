/*
 * Two public string fields with no methods; both stay null until assigned.
 */
package com.jalbedor.admin.kichenrecipes.Model;

public class recordModel {

    public String rid;
    public String rData;
}

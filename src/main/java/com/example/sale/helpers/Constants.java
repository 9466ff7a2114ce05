/*
 * Holds shared constants: display date formats, integer codes for adjustment types and for request
 * flows, two string tags, and SQL text for importing clients, products and vendors. It also has a
 * helper that switches the app's language.
 */
package com.example.sale.helpers;

import android.app.Activity;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {
    /**
     * Each format takes the default locale when the class loads, so a later setLocale call does
     * not change its month and day names.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMM HH:mm");
    public static final SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMM");
    public static final SimpleDateFormat month = new SimpleDateFormat("MMM");
    public static final int ADJUST_TYPE_PURCHASE = 0;
    public static final int ADJUST_TYPE_SALE = 1;
    public static final int ADJUST_TYPE_RETURN = 2;
    /**
     * These codes overlap the adjustment types in value (1 and 2), so the two groups must not be
     * compared with each other.
     */
    public static final int GET_CLIENT_FOR_SALE = 1;
    public static final int PAYMENT = 2;
    public static final int GET_SALE_FOR_ADJUST = 3;
    public static final int ADD_ADJUST = 4;
    public static final String PERCENTAGE = "PERCENTAGE";
    public static final String NORMAL = "NORMAL";
    /**
     * Joins each customer company to its address row through c.address = a.oid. Rows with GCRECORD
     * set or a null code are skipped.
     */
    public static final String IMPORT_CLIENTS_QUERY = "select distinct c.code, c.barCode, c.name, c.landline, c.code, c.cellPhone, c.balance, a.Street, a.City\n" +
            " from Company c , Address a\n" +
            "where  isCustomer = 1 and c.GCRECORD is null and c.code is not NULL\n" +
            " and c.address=a.oid";

    public static final String IMPORT_PRODUCTS_QUERY = "select distinct id, name ,EAN13Code as barCode, salePrice_tax_included As price from  Product p where GCRecord is null and productPOS=\'true\'";
    public static final String IMPORT_VENDORS_QUERY = "select * from Employé where matricule_employé is not null\n" +
            "and cashier=1";
    /**
     * Changes the JVM default locale, which later String.format calls and new formatters pick up.
     * It also updates the activity's resources, so strings loaded after the call come in the new
     * language.
     */
    public static void setLocale(Activity activity , String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

}

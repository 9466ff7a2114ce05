package com.example.sale.helpers;

import java.util.Date;

public class DateConverter {

    /**
     * Get a Date Object from a long timestamp
     * @param value la valeur contient  la durée depuis le 1970 en millis secondes
     * @return Un objet Date
     */
    public static Date toDate(Long value) {
        // Null maps to null in both directions.
        return value == null ? null : new Date(value);}

    /**
     * Get a timestamp from a Date
     * @return timestamp en millis secondes
     */
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}

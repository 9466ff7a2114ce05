/*
 * Pairs an integer count with a date as a fixed point; unlike ChartsModel it holds a whole-number
 * count instead of an amount.
 */
package com.example.sale.models;

import java.util.Date;

public class ChartsModel2 {


    private int count;
    private Date createdAt;

    public ChartsModel2(int count, Date createdAt){
        this.count=count;
        this.createdAt=createdAt;
    }

    public int getCount() {
        return count;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}

/*
 * Pairs one amount with the date it belongs to, as a fixed point with no setters that is read
 * through its two getters.
 */
package com.example.sale.models;

import java.util.Date;

public class ChartsModel {


    private double amount;
    private Date createdAt;

    public ChartsModel(double amount, Date createdAt){
        this.amount=amount;
        this.createdAt=createdAt;
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}

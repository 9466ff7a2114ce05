/*
 * A serializable record of money spent: an amount, a description, the id of the vendor who spent
 * it and a Date, all fixed at construction; only id can be set later.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

/**
 * An amount spent by a vendor, with the time it was recorded.
 */
public class Spend implements Serializable {

    private long id;
    private double amount;
    private String description;
    private long vendorId;
    /**
     * The Date passed to the constructor is kept and returned as the same object, not a copy.
     */
    private Date time;

    /**
     * id stays 0 until setId.
     */
    public Spend(double amount, String description, long vendorId, Date time) {
        this.amount = amount;
        this.description = description;
        this.vendorId = vendorId;
        this.time = time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public long getVendorId() {
        return vendorId;
    }

    public Date getTime() {
        return time;
    }
}

/*
 * Holds one sale: vendor and client ids, the client name stored beside them, the sum, the amount
 * payed, a time and a description. Like Orderr it takes its id in the constructor, and setId can
 * replace it later.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class Sale implements Serializable {
    private long id;
    private long vendorId;
    private long clientId;
    private double sum;
    /**
     * No check ties this to sum, so any value, whether above or below it, is stored as given.
     */
    private double payed;
    private Date time;
    private String description;
    private String nameClient;
    public Sale(long id , long vendorId , long clientId ,String nameClient , double sum , double payed , Date time , String description){
            this.id=id;
            this.vendorId=vendorId;
            this.clientId=clientId;
            this.sum=sum;
            this.payed=payed;
            this.time=time;
            this.description=description;
            this.nameClient=nameClient;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getVendorId() {
        return vendorId;
    }

    public long getClientId() {
        return clientId;
    }

    public double getSum() {
        return sum;
    }

    public double getPayed() {
        return payed;
    }

    public Date getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public String getNameClient() {
        return nameClient;
    }
    }

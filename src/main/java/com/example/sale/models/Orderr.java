/*
 * Holds one Orderr record: the vendor and client it links by id, the client name copied alongside,
 * a sum, a time and a description. Unlike most records here, the constructor takes the id
 * directly, and setId can still replace it afterward.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class Orderr implements Serializable {
    private long id;
    private long vendorId;
    private long clientId;
    private double sum;
    private Date time;
    private String description;
    /**
     * Set once by the constructor and never checked against clientId, so the two can hold any pair
     * of values they are given.
     */
    private String nameClient;
    public Orderr(long id , long vendorId , long clientId , String nameClient , double sum , Date time , String description){
       this.id=id;
       this.vendorId=vendorId;
       this.clientId=clientId;
       this.sum=sum;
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

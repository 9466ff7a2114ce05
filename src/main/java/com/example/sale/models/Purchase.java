/*
 * Holds one purchase from a provider: the vendor and provider ids, the provider name stored with
 * them, the total sum, the amount payed, a time and a description. The id is not a constructor
 * argument and stays 0 until setId assigns it.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class Purchase  implements Serializable {

    private long id;
    private long vendorId;
    private long providerId;
    private double sum;
    /**
     * No check ties this to sum, so it may be stored below, equal to or above it.
     */
    private double payed;
    private Date time;
    private String description;
    private String providerName;
    public Purchase(long vendorId , long providerId ,String providerName , double sum , double payed , Date time , String description){
        this.vendorId=vendorId;
        this.providerId=providerId;
        this.sum=sum;
        this.payed=payed;
        this.time=time;
        this.description=description;
        this.providerName=providerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getProviderName() {
        return providerName;
    }

    public long getVendorId() {
        return vendorId;
    }

    public long getProviderId() {
        return providerId;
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

}

/*
 * Holds one return voucher for a client: vendor and client ids, the client name stored with them,
 * the sum, the amount payed, a time and a description. Its shape mirrors Purchase with a client in
 * place of a provider, and its id is assigned afterward through setId.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class ReturnVoucher implements Serializable {

    private long id;
    private long vendorId;
    private long clientId;
    private double sum;
    private double payed;
    private Date time;
    private String description;
    private String clientName;
    /**
     * Note that clientName sits third, between the ids and the two amounts.
     */
    public ReturnVoucher(long vendorId , long clientId ,String clientName , double sum , double payed , Date time , String description){
        this.vendorId=vendorId;
        this.clientId=clientId;
        this.sum=sum;
        this.payed=payed;
        this.time=time;
        this.description=description;
        this.clientName=clientName;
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

    public String getClientName() {
        return clientName;
    }

    public String getDescription() {
        return description;
    }


}

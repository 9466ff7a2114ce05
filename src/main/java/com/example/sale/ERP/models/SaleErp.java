/*
 * Serializable sale header with the vendor, the client's id and name, the total (sum), the amount
 * paid (payed), the time and a sync flag.
 */
package com.example.sale.ERP.models;

import java.io.Serializable;
import java.util.Date;

public class SaleErp implements Serializable {
    private long id;
    private String vendorId;
    private String clientId;
    private String nameClient;
    /**
     * sum and payed are stored separately; nothing here computes or checks a balance from them.
     */
    private double sum;
    private double payed;
    private Date time;
    /**
     * Of all the fields, only this flag has a setter.
     */
    private boolean isSynchronised;

    /**
     * The client name is the fourth parameter, although the constructor assigns it near the end.
     */
    public SaleErp(long id, String vendorId, String clientId, String nameClient, double sum, double payed, Date time, boolean isSynchronised) {
        this.id = id;
        this.vendorId = vendorId;
        this.clientId = clientId;
        this.sum = sum;
        this.payed = payed;
        this.time = time;
        this.nameClient = nameClient;
        this.isSynchronised = isSynchronised;
    }

    public long getId() {
        return id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getClientId() {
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

    public String getNameClient() {
        return nameClient;
    }

    public boolean isSynchronised() {
        return isSynchronised;
    }

    public void setSynchronised(boolean synchronised) {
        isSynchronised = synchronised;
    }
}

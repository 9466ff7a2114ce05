/*
 * Serializable record of an amount tied to a sale, a client and a vendor, with a date, a payment
 * mode and a flag for whether it has been synchronised.
 */
package com.example.sale.ERP.models;

import java.io.Serializable;
import java.util.Date;

public class AdjustmentERP implements Serializable {
    private long id;
    private String clientId;
    private String vendorId;
    private long saleId;
    private double amount;
    private Date date;
    /**
     * Apart from id and modePayment, this flag is the only field that can change after
     * construction.
     */
    private boolean isSynchronised;
    /**
     * The constructor doesn't take it, so it stays 0 until setModePayment is called.
     */
    private int modePayment;

    public AdjustmentERP(long id, String clientId, String vendorId, long saleId, double amount, Date date, boolean isSynchronised) {
        this.id = id;
        this.clientId = clientId;
        this.vendorId = vendorId;
        this.saleId = saleId;
        this.amount = amount;
        this.date = date;
        this.isSynchronised = isSynchronised;
    }

    /**
     * The id is set in the constructor but can be replaced here later.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public long getSaleId() {
        return saleId;
    }

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSynchronised() {
        return isSynchronised;
    }

    public void setSynchronised(boolean synchronised) {
        isSynchronised = synchronised;
    }

    public int getModePayment() {
        return modePayment;
    }

    public void setModePayment(int modePayment) {
        this.modePayment = modePayment;
    }
}

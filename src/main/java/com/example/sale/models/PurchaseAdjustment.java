/*
 * Links one adjustment id to one purchase id as a record of its own. The constructor takes only
 * the two ids, and the record's own id is assigned afterward with setId.
 */
package com.example.sale.models;

import java.io.Serializable;

public class PurchaseAdjustment implements Serializable {
    private long id;
    private long adjustementId;
    private long purchaseId;

    public PurchaseAdjustment(long adjustementId ,long purchaseId ){
        this.adjustementId=adjustementId;
        this.purchaseId=purchaseId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getAdjustementId() {
        return adjustementId;
    }

    public long getPurchaseId() {
        return purchaseId;
    }
}

/*
 * Links one adjustment id to one sale id. The two ids are fixed by the constructor, and the
 * record's own id is set afterward with setId.
 */
package com.example.sale.models;

import java.io.Serializable;

public class SaleAdjustement implements Serializable {

    private long id;
    private long adjustementId;
    private long saleId;

    public SaleAdjustement (long adjustementId ,long saleId ){
        this.adjustementId=adjustementId;
        this.saleId=saleId;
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

    public long getSaleId() {
        return saleId;
    }
}

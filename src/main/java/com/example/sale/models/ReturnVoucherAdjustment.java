/*
 * Links an adjustment id to a return voucher id as one record, with its own id left at 0 until
 * setId is called; both linked ids are fixed at construction.
 */
package com.example.sale.models;

import java.io.Serializable;

public class ReturnVoucherAdjustment implements Serializable {

    private long id;
    private long adjustementId;
    private long returnVoucherId;

    public ReturnVoucherAdjustment(long adjustementId ,long returnVoucherId ){
        this.adjustementId=adjustementId;
        this.returnVoucherId=returnVoucherId;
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

    public long getReturnVoucherId() {
        return returnVoucherId;
    }
}

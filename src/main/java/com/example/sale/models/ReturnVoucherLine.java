/*
 * Holds one line of a return voucher: the product id and name, a price, a quantity and a
 * description, plus an optional attached Product object. The voucher id can be reassigned with
 * setReturnVoucherId, which lets a line be linked to a voucher id that is set after construction.
 */
package com.example.sale.models;

import java.io.Serializable;

public class ReturnVoucherLine implements Serializable {

    private long id ;
    private long returnVoucherId;
    private long productId ;
    /**
     * Not set by the constructor; it stays null until setProduct is called, and nothing here keeps
     * it in step with productId.
     */
    private Product product;
    private double price ;
    private double quantity;
    private String productName ;
    private String description;
    public ReturnVoucherLine(long returnVoucherId, long productId,String productName,  double price, double quantity, String description){
        this.returnVoucherId=returnVoucherId;
        this.productId=productId;
        this.price=price;
        this.quantity=quantity;
        this.description=description;
        this.productName=productName;
    }

    public void setReturnVoucherId(long returnVoucherId) {
        this.returnVoucherId = returnVoucherId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getReturnVoucherId() {
        return returnVoucherId;
    }

    public long getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return productName;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getDescription() {
        return description;
    }

}

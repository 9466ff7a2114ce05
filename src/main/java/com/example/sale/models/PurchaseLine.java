/*
 * A serializable line of a purchase that links a purchase id and a product id with a price,
 * quantity, description and product name given at construction. Two dates, creation and
 * experation, sit beside them and are set separately, as is a Product object for display. id,
 * purchaseId, product and the two dates are the only fields that change after construction.
 */
package com.example.sale.models;

import java.io.Serializable;
import java.util.Date;

public class PurchaseLine implements Serializable {

    private long id;
    private long purchaseId;
    private long productId;
    /**
     * Not stored in the table and not set by the constructor, so it is null until setProduct.
     */
    private Product product;
    private double price;
    private double quantity;
    private String description;
    private String productName;
    /**
     * The dates are mutable java.util.Date objects, and the getters and setters pass the same
     * object back and forth without copying it.
     */
    private Date creationDate;
    /**
     * Spelled experationDate here and in its getter and setter, so callers must use that spelling.
     */
    private Date experationDate;

    /**
     * id and both dates are not arguments; they stay 0 and null until their setters are called.
     */
    public PurchaseLine(long purchaseId, long productId, String productName, double price, double quantity, String description) {
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public long getPurchaseId() {
        return purchaseId;
    }

    public long getProductId() {
        return productId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public String getProductName() {
        return productName;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getExperationDate() {
        return experationDate;
    }

    public void setExperationDate(Date experationDate) {
        this.experationDate = experationDate;
    }
}

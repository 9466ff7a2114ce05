/*
 * One line of a sale, linked to its sale by saleId: product id and name, unit price, quantity,
 * description, discount value and type, and a sync flag. Alongside the numbers it keeps string
 * forms of price, quantity and discount. These are set separately and never derived from the
 * numbers here.
 */
package com.example.sale.ERP.models;

import java.io.Serializable;

public class SaleLineErp implements Serializable {
    /**
     * The constructor doesn't take the id, so it stays 0 until setId is called.
     */
    private long id;
    /**
     * Given at construction, but it can be replaced later through setSaleId.
     */
    private long saleId;
    private String productId;
    private double price;
    private double quantity;
    private String description;
    private double discountValue;
    /**
     * Kept as free text; nothing here checks its value.
     */
    private String discountType;
    private String productName;
    private boolean isSynchronised = false;
    /**
     * These string forms are null until their setters are called. setPrice, setQuantity and
     * setDiscountValue don't update them, so the caller must keep the numbers and the strings in
     * step.
     */
    private String priceString;
    private String qtyString;
    private String discountString;

    /**
     * The product name comes third, before the price.
     */
    public SaleLineErp(long saleId, String productId, String productName, double price, double quantity, String description, double discountValue, String discountType, boolean isSynchronised) {
        this.saleId = saleId;
        this.productId = productId;
        this.price = price;
        this.quantity = quantity;
        this.description = description;
        this.discountValue = discountValue;
        this.discountType = discountType;
        this.productName = productName;
        this.isSynchronised = isSynchronised;
    }

    public boolean isSynchronised() {
        return isSynchronised;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setQtyString(String qtyString) {
        this.qtyString = qtyString;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }

    public long getSaleId() {
        return saleId;
    }

    public String getProductId() {
        return productId;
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

    public double getDiscountValue() {
        return discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getProductName() {
        return productName;
    }

    public String getPriceString() {
        return priceString;
    }

    public String getQtyString() {
        return qtyString;
    }

    public String getDiscountString() {
        return discountString;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public void setSynchronised(boolean synchronised) {
        isSynchronised = synchronised;
    }

}

/*
 * A serializable line of a local sale: sale id, product id, product name, price, quantity,
 * discount value and type, and description, all given to the constructor. Price, quantity, the
 * discount and saleId can be changed afterwards, while productId, productName and description stay
 * as built. The three string fields sit beside their numeric counterparts and are only read and
 * written through their accessors; nothing here parses them into price, quantity or discountValue,
 * so the text and the number can differ.
 */
package com.example.sale.models;

import java.io.Serializable;

/**
 * One line of a local sale. The three string fields hold what is being typed on the keypad and
 * are not stored in the table.
 */
public class SaleLine implements Serializable {
    private long id;
    private long saleId;
    private long productId;
    private double price;
    private double quantity;
    private String description;
    private double discountValue;
    private String discountType;
    private String productName;
    /**
     * All three are null until their setters are called, since the constructor does not touch
     * them.
     */
    private String priceString;
    private String qtyString;
    private String discountString;

    /**
     * id is not set here and stays 0 until setId. productName is the third parameter, ahead of
     * price, and description is last.
     */
    public SaleLine(long saleId, long productId, String productName, double price, double quantity, double discountValue, String discountType, String description) {
        this.saleId = saleId;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
        this.discountValue = discountValue;
        this.discountType = discountType;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSaleId() {
        return saleId;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public long getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Sets only the number; priceString keeps whatever was typed, so a caller that wants both to
     * agree must set each.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    /**
     * discountValue carries no unit of its own; discountType sits beside it, and this class leaves
     * to callers how the two are read together.
     */
    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getProductName() {
        return productName;
    }

    public String getPriceString() {
        return priceString;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public String getQtyString() {
        return qtyString;
    }

    public void setQtyString(String qtyString) {
        this.qtyString = qtyString;
    }

    public String getDiscountString() {
        return discountString;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }
}

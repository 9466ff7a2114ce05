/*
 * A serializable line of an order that ties an order id and a product id to a price, a quantity, a
 * free description and the product's name, plus an optional discount held as a value and a type. A
 * Product object can be attached beside the id through setProduct. Only id, orderId, product and
 * the two discount fields can change after construction; price, quantity, description and
 * productName stay as built.
 */
package com.example.sale.models;

import java.io.Serializable;

public class OrderLine implements Serializable {

    private long id;
    private long orderId;
    private long productId;
    /**
     * Not stored in the table and not set by the constructor, so it is null until setProduct.
     */
    private Product product;
    private double price;
    private double quantity;
    private String description;
    /**
     * discountValue and discountType are stored apart, and nothing here works out a discounted
     * price from them.
     */
    private double discountValue;
    private String discountType;
    /**
     * productName is copied in at construction, so it does not follow later changes to an attached
     * product.
     */
    private String productName;

    /**
     * id and the discount fields are not arguments; they stay at their defaults until their
     * setters are called.
     */
    public OrderLine(long orderId, long productId, String productName, double price, double quantity, String description) {
        this.orderId = orderId;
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

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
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

    public double getDiscountValue() {
        return discountValue;
    }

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
}

/*
 * A serializable packaging record for one product, found by productId, with a code, a name and a
 * quantity; all of them are fixed at construction and only id can be set later.
 */
package com.example.sale.models;

import java.io.Serializable;

/**
 * A named packaging of one product, holding quantity units of it.
 */
public class ProductPackaging implements Serializable {

    private long id;
    private long productId;
    private String code;
    private String name;
    /**
     * A double, so a packaging can hold a fractional amount of the product.
     */
    private double quantity;

    /**
     * id stays 0 until setId.
     */
    public ProductPackaging(long productId, String code, String name, double quantity) {
        this.productId = productId;
        this.code = code;
        this.name = name;
        this.quantity = quantity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }
}

/*
 * Serializable product record with an id, barcode, name, price, photo path and category id, fixed
 * at construction; only the image can be set afterwards.
 */
package com.example.sale.ERP.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ProductErp implements Serializable {
    private String id;
    private String codeBar;
    private String name;
    private double price;
    private String photoPath;
    /**
     * Because it is transient, the bitmap is dropped when the product is serialized and comes back
     * null, so it must be set again through setImageBitmap.
     */
    private transient Bitmap imageBitmap;
    private long catgoryId;

    /**
     * The category id comes second in the parameters, before the barcode.
     */
    public ProductErp(String id, long catgoryId, String codeBar, String name, double price, String photoPath) {
        this.id = id;
        this.catgoryId = catgoryId;
        this.codeBar = codeBar;
        this.name = name;
        this.price = price;
        this.photoPath = photoPath;
    }

    public String getId() {
        return id;
    }

    public String getCodeBar() {
        return codeBar;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public long getCatgoryId() {
        return catgoryId;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}

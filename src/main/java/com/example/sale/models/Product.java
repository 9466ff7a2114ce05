/*
 * Holds one product with its store and category references, selling and buying prices, three
 * dates, stock quantity and discount. Its image is kept both as a String and as a transient
 * decoded Bitmap. The id is assigned afterward through setId. Apart from the bitmap, only
 * quantity, category and id can change after construction.
 */
package com.example.sale.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.Date;

public class Product implements Serializable {

    private long id ;
    private String code ;
    private String name ;
    private String image ;
    private double price ;
    private double buyingPrice ;
    private long storeId ;
    private long category ;
    private Date createdAt, insertedAt, dieAt ;
    private String description;
    private double quantity ;
    private double discount ;
    /**
     * Transient, so a deserialized Product has no bitmap until one of the setImageBitmap overloads
     * is called again.
     */
    private transient Bitmap imageBitmap;
    /**
     * The parameter order differs from the field order: description comes before price, and
     * category before buyingPrice. Callers must match this signature rather than the field list,
     * since swapped doubles or longs still compile.
     */
    public Product( long storeId , String code , String name , String image , String description , double price , long category, double buyingPrice ,Date createdAt, Date insertedAt,Date dieAt, double quantity, double discount){
        this.storeId = storeId ;
        this.code = code ;
        this.name=name;
        this.image=image;
        this.description=description;
        this.createdAt=createdAt;
        this.insertedAt=insertedAt;
        this.dieAt=dieAt;
        this.quantity=quantity;
        this.discount=discount;
        this.price=price;
        this.buyingPrice=buyingPrice;
        this.category=category;

    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
    public Bitmap getImageBitmap() {

        return imageBitmap;
    }
    /**
     * A null array clears the bitmap. Non-null bytes are decoded in full from offset 0, and data
     * that cannot be decoded also leaves the bitmap null.
     */
    public void setImageBitmap(byte[] image){

        imageBitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0 , image.length);
    }
    public void setImageBitmap(Bitmap image){
        imageBitmap=image;
    }
    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getInsertedAt() {
        return insertedAt;
    }

    public Date getDieAt() {
        return dieAt;
    }

    public double getQuantity() {
        return quantity;
    }
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
    public double getDiscount() {
        return discount;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public double getBuyingPrice() {
        return buyingPrice;
    }

    public double getPrice() {
        return price;
    }
}

/*
 * Holds a client's identity, contact data, price type reference, solde and image, and is
 * Serializable so it can be passed between components. The image exists twice: as the String field
 * kept with the record, and as a decoded Bitmap that is transient. The Bitmap is therefore lost on
 * serialization and must be set again through one of the setImageBitmap overloads.
 */
package com.example.sale.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.Date;

public class Client implements Serializable {

    /**
     * Not taken by the constructor; it stays 0 until setId assigns it.
     */
    private long id;
    private String code;
    private long idTypesPrices;
    private String fullName;
    private double solde;
    private String phone;
    private String email;
    private String image;
    /**
     * Transient because Bitmap is not Serializable, so it is null after deserialization until it
     * is set again.
     */
    private transient Bitmap imageBitmap;
    private Date createdAt;
    private String description;


    public Client(String code ,long idTypesPrices ,String fullName ,String phone ,String email ,String image ,double solde   ,Date createdAt , String description){

        this.code=code;
        this.fullName=fullName;
        this.image=image;
        this.phone=phone;
        this.email=email;
        this.createdAt=createdAt;
        this.description=description;
        this.solde=solde;
        this.idTypesPrices=idTypesPrices;

    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public double getSolde() {
        return solde;
    }

    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }

    public long getIdTypesPrices() {
        return idTypesPrices;
    }
    /**
     * Decodes the whole array from offset 0 with BitmapFactory. A null array clears the bitmap,
     * and bytes that BitmapFactory cannot decode also leave it null.
     */
    public void setImageBitmap(byte[] image){

        imageBitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0 , image.length);
    }
    public void setImageBitmap(Bitmap image){
        imageBitmap=image;
    }

    public  Bitmap getImageBitmap(){

        return imageBitmap;
    }
}

/*
 * Holds a provider's code, name, job, contact data, creation date, description and image. The
 * image is kept as a String reference and, separately, as a transient decoded Bitmap. The class is
 * Serializable, but the bitmap is not carried across and must be restored through setImageBitmap;
 * the id is filled in later by setId.
 */
package com.example.sale.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.Date;

public class Provider implements Serializable {

    private long id ;
    private String code ;
    private String fullName ;
    private String job ;
    private String phone ;
    private String email ;
    private String image ;

    private transient Bitmap imageBitmap;
    private Date createdAt ;
    private String description ;

    /**
     * Note the argument order: image comes second, before fullName, unlike the order of the
     * fields.
     */
    public Provider(String code ,String image ,String fullName ,String job ,String phone ,String email ,Date createdAt , String description){

        this.code=code;
        this.image=image;
        this.fullName=fullName;
        this.job=job;
        this.phone=phone;
        this.email=email;
        this.createdAt=createdAt;
        this.description=description;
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

    public String getImage() {
        return image;
    }

    public String getFullName() {
        return fullName;
    }

    public String getJob() {
        return job;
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


    /**
     * Null clears the bitmap. Otherwise BitmapFactory decodes the whole array, which yields null
     * if the bytes are not a decodable image.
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

    public String getDescription() {
        return description;
    }
}

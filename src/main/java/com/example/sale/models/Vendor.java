/*
 * Holds a vendor's profile: code, name, salary, contact data, image bytes, password, admin flag,
 * birth and creation dates, and a description. Unlike the other models, the image is stored as raw
 * bytes rather than a String plus a transient Bitmap. It is therefore serialized with the object
 * and decoded into a new Bitmap on every getImageBitmap call.
 */
package com.example.sale.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.Date;

public class Vendor implements Serializable {

    private long id;
    private String code;
    private String fullName;
    private double salary;
    private String phone;
    private String email;
    /**
     * Holds the raw image bytes; when this is null, getImageBitmap returns null.
     */
    private byte[] image;
    private String password;
    private boolean isAdmin;
    private Date birthDay;
    private Date createdAt;
    private String description;

    public Vendor(String code, String fullName, double salary, String phone, byte[] image, String email, String password, boolean isAdmin, Date birthDay, Date createdAt, String description){
        this.code=code;
        this.fullName=fullName;
        this.image=image;
        this.salary=salary;
        this.phone=phone;
        this.email=email;
        this.password=password;
        this.isAdmin=isAdmin;
        this.birthDay=birthDay;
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

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }
    public boolean isAdmin() {
        return isAdmin;
    }

    public double getSalary() {
        return salary;
    }

    /**
     * Decodes on each call rather than caching the result, so each call costs a full decode and
     * returns a separate Bitmap object; a null image returns null.
     */
    public Bitmap getImageBitmap(){
        return getImage()==null ? null : BitmapFactory.decodeByteArray(getImage(), 0 , image.length);
    }

    public byte[] getImage() {
        return image;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Holds one comment: who spoke, the text, its time and an image reference, with a transient
 * decoded Bitmap kept beside the stored image String. Instances are Serializable, but the bitmap
 * is not carried across and has to be set again through setImageBitmap.
 */
package com.example.sale.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {

    /**
     * Left at 0 by the constructor until setId is called.
     */
    private long id ;
    private String speaker;
    private String comment;
    private Date time;
    private transient Bitmap imageBitmap;
    private String image;

    public Comment(String speaker,String image , String comment, Date time ){
        this.speaker=speaker;
        this.comment=comment;
        this.time=time;
        this.image=image;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
    /**
     * A null array clears the bitmap; otherwise the whole array is decoded from offset 0.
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
    public String getSpeaker() {
        return speaker;
    }

    public String getComment() {
        return comment;
    }

    public Date getTime() {
        return time;
    }
}

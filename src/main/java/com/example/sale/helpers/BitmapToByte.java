/*
 * Saves a bitmap as a JPEG in a hidden folder under the external storage root, using a background
 * task that shows a non-cancelable progress dialog while it writes. When writing ends, the task's
 * type decides whether the calling activity is finished or left open. getImage reads a saved
 * picture back by the same name, since both sides append ".jpg" and use the same folder.
 * getByteOfBitmap separately turns a bitmap into PNG bytes.
 */
package com.example.sale.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.example.sale.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Each saveImage call's background task keeps its own copy of the call's arguments, so a second
 * call before the first task runs cannot change the name and bitmap the first one writes.
 */
public class BitmapToByte {

    /**
     * These four fields are set by saveImage only so the next SaveImageTask can copy them in its
     * field initializers. No other code here reads them.
     */
    private Activity activity;
    private Bitmap bitmap;
    private String name;
    /**
     * The folder name under the external storage root, shared by saveImage and getImage. The
     * leading dot marks it hidden by Unix naming convention.
     */
    private static final String DATASUBDIRECTORY = ".MobiStock";
    private int type = 0;
    public BitmapToByte() {
    }

    /**
     * PNG is lossless, so the quality of 100 is ignored and the bytes hold the full bitmap. The
     * result is PNG even though saved files are JPEG.
     */
    public byte[] getByteOfBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public void saveImage (String fileName ,Bitmap bitmap , Activity activity){
        this.name = fileName + ".jpg";
        this.bitmap = bitmap;
        this.activity = activity;
        this.type = 0;
        // With type 0 the activity is finished once the file is written, with result code 9 if
        // writing succeeded.
        new SaveImageTask().execute(null, null, null);
    }

    /**
     * Any type other than 0 writes the file and dismisses the dialog, but leaves the activity open
     * and its result unset.
     */
    public void saveImage (String fileName ,Bitmap bitmap , Activity activity , int type){
        this.name = fileName + ".jpg";
        this.bitmap = bitmap;
        this.activity = activity;
        this.type = type;
        new SaveImageTask().execute(null, null, null);
    }

    private class SaveImageTask extends AsyncTask<Void, Void, Void> {
        // The arguments of the saveImage call that made this task, and this task's own dialog.
        private String name = BitmapToByte.this.name;
        private Bitmap bitmap = BitmapToByte.this.bitmap;
        private final Activity activity = BitmapToByte.this.activity;
        private final int type = BitmapToByte.this.type;
        private ProgressDialog progressDialog;
        private boolean written;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground runs off the UI thread, so the dialog is built and shown there. That
            // post may run after writing ends, which is why onPostExecute checks the dialog for
            // null.
            activity.runOnUiThread(()->{
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Attent s'il vous plut  ...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            });
            File file = new File(Environment.getExternalStorageDirectory(), DATASUBDIRECTORY);
            if (!file.exists()){
                file.mkdirs();
            }
            File image = new File(file , name);
            // A failure of createNewFile is only logged. The FileOutputStream below creates or
            // truncates the file in any case.
            if (!image.exists()){
                try {
                    image.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                FileOutputStream fos = new FileOutputStream(image);
                // written stays false if opening the stream throws, so both kinds of failure lead
                // to the toast in onPostExecute. Quality 90 out of 100 trades file size for
                // detail.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();

            } catch (FileNotFoundException e) {
                Log.d("ContentValues", "File not found: " + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Clears the task's copies so this finished task no longer holds the bitmap.
            name = null;
            bitmap = null;
            activity.runOnUiThread(()->{
                if(progressDialog!=null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A picture that could not be written is reported, and result 9 is not set.
                if (!written)
                    Toast.makeText(activity, activity.getString(R.string.somthing_went_wrong), Toast.LENGTH_LONG).show();
                if (type == 0){
                    Intent returnIntent = new Intent();
                    if (written)
                        activity.setResult(9,returnIntent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Returns null when no file of that name exists. Otherwise it returns the result of
     * BitmapFactory.decodeFile, which is itself null if the file cannot be decoded.
     */
    public Bitmap getImage(String name){
        File file = new File(Environment.getExternalStorageDirectory(), DATASUBDIRECTORY);
        String filename = name + ".jpg";
        File thisfile = new File(file,filename);
        if (thisfile.exists())
        return  BitmapFactory.decodeFile(thisfile.getAbsolutePath());
        else
            return null;
    }
}

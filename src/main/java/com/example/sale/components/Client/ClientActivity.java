/*
 * Creates or edits a client record with an optional picture. Started with an "idClient" extra,
 * onCreate loads that client into the form and sets id; otherwise id stays -1, which makes
 * saveClient add instead of update. chosePicture offers gallery or camera, asking for storage or
 * camera permission first, and onRequestPermissionsResult resumes the pending action by request
 * code. onActivityResult puts the returned image into bitmap, which saveClient hands to
 * BitmapToByte under imagePath; only without a bitmap does saveClient set result 9 and finish.
 */
package com.example.sale.components.Client;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.models.Client;
import com.example.sale.viewModels.ClientsViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;

public class ClientActivity extends AppCompatActivity {
    /**
     * GALLERY_REQUEST_CODE tags gallery results, PICK_IMAGE_REQUEST_CODE tags camera results, and
     * REQUEST_IMAGE_CAPTURE is used only as a permission request code.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int PICK_IMAGE_REQUEST_CODE = 2;
    static final int REQUEST_IMAGE_CAPTURE = 3;

    TextInputEditText fullName;
    TextInputEditText description;
    TextInputEditText phone;
    TextInputEditText email;
    TextInputEditText code;
    TextInputLayout fullNameTIL;

    private ImageView clientImage;
    /**
     * Key under which the picture is saved and read back through BitmapToByte: a new client gets a
     * random UUID, an edited client keeps the one loaded in onCreate.
     */
    private String imagePath;
    private Bitmap bitmap;
    private BitmapToByte bitmapToByte;

    ClientsViewModel clientsViewModel;
    /**
     * -1 marks a new client; any other value is the id of the client being edited.
     */
    private long id=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);

        fullName=findViewById(R.id.fullName);
        description=findViewById(R.id.description);
        phone=findViewById(R.id.phone);
        email=findViewById(R.id.email);
        code=findViewById(R.id.code);
        fullNameTIL=findViewById(R.id.fullNameTIL);
        clientImage=findViewById(R.id.clientImage);

        bitmapToByte = new BitmapToByte();
        clientsViewModel = ViewModelProviders.of(this).get(ClientsViewModel.class);

        if (getIntent().getExtras()!=null&&getIntent().hasExtra("idClient")){
            id = getIntent().getExtras().getLong("idClient");
            clientsViewModel.findById(id).observe(this, client -> {
                fullName.setText(client.getFullName());
                description.setText(client.getDescription());
                phone.setText(client.getPhone());
                email.setText(client.getEmail());
                code.setText(client.getCode());
                imagePath=client.getImage();
                // The stored picture is loaded into bitmap, so saving without choosing a new one
                // writes the same image again under the same imagePath.
                client.setImageBitmap(bitmapToByte.getImage(imagePath));
                bitmap=client.getImageBitmap();
                if (bitmap!=null)
                    clientImage.setImageBitmap(bitmap);
            });
        }
    }

    public void chosePicture(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // -1 means no item starts checked; tapping an item acts at once and then dismisses the
        // dialog.
        builder.setSingleChoiceItems(new String[]{getString(R.string.importer_photo), getString(R.string.prendre_photo)}, -1, (dialog, which) -> {
            if (which==0) {
                // Request code 0 resumes pickFromGallery once the permission is granted.
                if (ContextCompat.checkSelfPermission(ClientActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(ClientActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                }else {
                    pickFromGallery();
                }
            }else {
                if (ContextCompat.checkSelfPermission(ClientActivity.this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED){
                    // REQUEST_IMAGE_CAPTURE relaunches the camera once the permission is granted.
                    ActivityCompat.requestPermissions(ClientActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_IMAGE_CAPTURE);
                }else {
                    dispatchTakePictureIntent();
                }
            }
            dialog.dismiss();
        });
        builder.setTitle(getString(R.string.select));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    public void saveClient(View view) {
        saveClient();
    }
    private void saveClient() {
        String name = fullName.getText().toString();
        if (name.isEmpty()) {
            fullNameTIL.setError(getString(R.string.asteriskred));
        } else {
            // storage permission is only needed when there is an image to write
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && bitmap != null) {
                // Code 19 makes onRequestPermissionsResult call saveClient again after the grant,
                // so the name check runs a second time.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
            } else if (id==-1) {
                imagePath = UUID.randomUUID().toString();
                clientsViewModel.add(new Client(code.getText().toString(), 0,name,phone.getText().toString(), email.getText().toString(), imagePath, 0, new Date(), description.getText().toString()));
                // Result 9 and finish happen here only without a bitmap; with one, this method
                // hands the image to saveImage and does not finish the activity itself.
                if (bitmap != null) {
                    bitmapToByte.saveImage(imagePath, bitmap, this);
                }
                else {
                    setResult(9, new Intent());
                    finish();
                }
            }
            else {
                // The edit path keeps the loaded imagePath and sets the stored id so update
                // targets the existing client rather than adding one.
                Client client = new Client(code.getText().toString(), 0,name,phone.getText().toString(), email.getText().toString(), imagePath, 0, new Date(), description.getText().toString());
                client.setId(id);
                clientsViewModel.update(client);
                if (bitmap != null) {
                    bitmapToByte.saveImage(imagePath, bitmap, this);
                }
                else {
                    setResult(9, new Intent());
                    finish();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing runs.
        if (requestCode==0 && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            pickFromGallery();
        }
        if (requestCode==19 && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            saveClient();
        }
        if (requestCode==REQUEST_IMAGE_CAPTURE && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            dispatchTakePictureIntent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results carry a Uri in getData, camera results carry extras; either is enough to
        // enter this branch, and anything else shows the no-photo message.
        if (resultCode==RESULT_OK && (data.getData()!=null || data.getExtras()!=null)){
            if (requestCode==GALLERY_REQUEST_CODE){
                // try-with-resources closes the stream after decoding; if opening fails, bitmap
                // keeps its previous value and an error toast is shown.
                try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                    clientImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.somthing_went_wrong), Toast.LENGTH_LONG).show();
                }
            }else if (requestCode==PICK_IMAGE_REQUEST_CODE && data.getExtras()!=null){
                // The capture intent has no output Uri, so the camera returns only a small
                // thumbnail Bitmap in the "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
                clientImage.setImageBitmap(bitmap);
            }else {
                Toast.makeText(this, getString(R.string.havent_get_photo), Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, getString(R.string.havent_get_photo), Toast.LENGTH_LONG).show();
        }
    }

    private void pickFromGallery() {
        Intent intentPickImage = new Intent(Intent.ACTION_PICK);
        intentPickImage.setType("image/*");
        startActivityForResult(intentPickImage, GALLERY_REQUEST_CODE);
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take the picture, and then nothing is
        // started and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, PICK_IMAGE_REQUEST_CODE);
        }
    }

}

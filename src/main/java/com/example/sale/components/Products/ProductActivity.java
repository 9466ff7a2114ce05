/*
 * Lets a user create a product or edit an existing one: fills the form, picks store, category,
 * dates and a photo, then writes the product through ProductViewModel. Edit mode starts when the
 * launching intent carries "idProduct"; the product, store list and category list are then
 * observed from view models, and those callbacks set the form fields, storeId and categoryId.
 * Photos come from the gallery or the camera, each behind a runtime permission whose grant resumes
 * the same action. On save, a new product gets a random image name. An edited product whose code
 * changed is first checked for a clash with another product's code.
 */
package com.example.sale.components.Products;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Category;
import com.example.sale.models.Product;
import com.example.sale.models.Store;
import com.example.sale.viewModels.CategoryModel;
import com.example.sale.viewModels.ProductViewModel;
import com.example.sale.viewModels.StoreViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ProductActivity extends AppCompatActivity {


    /**
     * The store and category the product will be saved with. Set from the intent in edit mode,
     * from the single or first list entry, or from spinner selections; they stay 0 if a list
     * arrives empty for a new product.
     */
    long storeId,categoryId;
    private Spinner storesSpinner;
    private Spinner categorizesSpinner;

    /**
     * Request codes for permissions and activity results; onActivityResult and
     * onRequestPermissionsResult compare against these values.
     */
    private  final int REQUEST_IMAGE_CAPTURE = 1;
    private  final int GALLERY_REQUEST_CODE=2;
    private  final int PICK_IMAGE_REQUEST_CODE=3;
    TextInputEditText name, code, createdAt, dieAt, price, buyingPrice, quantity,description;
    TextInputLayout nameTIL, quantityTIL,priceTIL;
    ImageView productImage;
    /**
     * Current photo, loaded from storage in edit mode or replaced by a gallery or camera result; a
     * non-null value makes saving also store the image and request storage permission.
     */
    private Bitmap bitmap;
    /**
     * Dates from the loaded product or from the date pickers; either may stay null and is passed
     * as-is to the Product constructor.
     */
    private Date createDate,dieDate;

    /**
     * Image name under which BitmapToByte loads or saves the photo; a new product gets a fresh
     * random UUID string at save time.
     */
    private String imagePath;


    private ProductViewModel productsViewModel;
    /**
     * Product id from the intent; -1 means a new product, and the save and spinner logic branch on
     * it.
     */
    private  long id=-1;
    /**
     * Code the product had when loaded, so saving can skip the duplicate check when the code is
     * unchanged.
     */
    private String codeBar="";
    /**
     * Stops the duplicate-code toast from repeating when the check's observer fires again during
     * one save attempt.
     */
    boolean showBarCodeWarning=true;

    private BitmapToByte bitmapToByte ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be looked up before setupDate, because it attaches click listeners to
        // createdAt and dieAt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

         name = findViewById(R.id.name);
         code = findViewById(R.id.code);
         quantity = findViewById(R.id.quantity);
         createdAt = findViewById(R.id.createdAt);
         dieAt = findViewById(R.id.dieAt);
         description = findViewById(R.id.description);
        price = findViewById(R.id.price);
        buyingPrice=findViewById(R.id.buyPrice);
        productImage = findViewById(R.id.productImage);
        nameTIL = findViewById(R.id.nameTIL);
        this.priceTIL = findViewById(R.id.priceTIL);
        quantityTIL = findViewById(R.id.quantityTIL);
        this.categorizesSpinner = findViewById(R.id.CategoriesSpinner);

        bitmapToByte = new BitmapToByte();
        this.setupDate();

        this.storesSpinner = findViewById(R.id.store);
        productsViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        StoreViewModel storesViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        CategoryModel categorizesViewModel = ViewModelProviders.of(this).get(CategoryModel.class);

        // Edit mode needs all three extras; storeId and categoryId are read here so the spinner
        // callbacks below can select the matching rows.
        if(this.getIntent().getExtras()!=null && this.getIntent().hasExtra("idProduct")){
            this.id= this.getIntent().getExtras().getLong("idProduct");
            this.storeId = this.getIntent().getExtras().getLong("storeId");
            this.categoryId = this.getIntent().getExtras().getLong("categoryId");

            // Each emission refills the form and the stored fields, so text typed by the user is
            // overwritten if the product emits again.
            productsViewModel.findById(id).observe(this, product -> {
                name.setText(product.getName());
                price.setText(String.valueOf(product.getPrice()));
                buyingPrice.setText(String.valueOf(product.getBuyingPrice()));
                code.setText(product.getCode());
                quantity.setText(String.valueOf(product.getQuantity()));
                description.setText(product.getDescription());
                createDate=product.getCreatedAt();
                dieDate=product.getDieAt();
                imagePath=product.getImage();
                codeBar=product.getCode();
                // The image is loaded from imagePath and attached to the product, then read back
                // into bitmap so a later save rewrites it.
                product.setImageBitmap(bitmapToByte.getImage(imagePath));
                if(product.getCreatedAt()!=null)
                    createdAt.setText(Constants.simpleDateFormat.format(product.getCreatedAt()));
                if(product.getDieAt()!=null)
                    dieAt.setText(Constants.simpleDateFormat.format(product.getDieAt()));

                bitmap = product.getImageBitmap();
                if (bitmap != null)
                    productImage.setImageBitmap(bitmap);
            });
        }

        storesViewModel.getAll().observe(this, stores -> {

            // With a single store there is nothing to choose, so the spinner is hidden and that
            // store is used directly.
            if (stores.size() == 1) {
                storesSpinner.setVisibility(View.GONE);
                storeId=stores.get(0).getId();
            } else {
                ArrayAdapter<String> storesAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getStoreNames(stores));
                storesSpinner.setAdapter(storesAdapter);

                // In edit mode storeId comes from the intent, so the spinner is moved to the
                // matching row. A new product defaults to the first store, if there is one.
                if (id != -1) {
                    this.setStore(stores);
                }
                else if (!stores.isEmpty()){
                    storeId=stores.get(0).getId();
                    storesSpinner.setSelection(0);
                }
                storesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner rows follow the list order, so position indexes the same store
                        // that produced the row's name.
                        if (stores.get(position).getId()!=storeId)
                            storeId = stores.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        categorizesViewModel.getAll().observe(this, categories -> {

            // Same rules as stores: one category hides the spinner, otherwise edit mode selects
            // the saved category and a new product starts at the first.
            if (categories.size() == 1) {
                categorizesSpinner.setVisibility(View.GONE);
                categoryId=categories.get(0).getId();
            } else {
                ArrayAdapter<String> categoriesAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getCategoriesNames(categories));
                categorizesSpinner.setAdapter(categoriesAdapter);

                if (id != -1) {
                    this.setCategory(categories);
                }
                else if (!categories.isEmpty()){
                    categoryId=categories.get(0).getId();
                    categorizesSpinner.setSelection(0);
                }
                categorizesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (categories.get(position).getId()!=categoryId)
                            categoryId = categories.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

    }

    /**
     * Selects the first row whose id equals storeId; if no row matches, the spinner keeps its
     * current selection.
     */
    private void setStore(List<Store> stores) {
        for (int i=0;i<stores.size();i++){
            if (stores.get(i).getId()==storeId){
                this.storesSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Selects the first row whose id equals categoryId; no match leaves the selection unchanged.
     */
    private void setCategory(List<Category> categories) {
        for (int i=0;i<categories.size();i++){
            if (categories.get(i).getId()==categoryId){
                this.categorizesSpinner.setSelection(i);
                break;
            }
        }
    }



    /**
     * Names are added in list order, so row i of the adapter corresponds to stores.get(i).
     */
    private List<String> getStoreNames(List<Store> stores){
        List<String> names=new ArrayList<>();
        for (Store store:stores){
            names.add(store.getName());
        }
        return names;
    }
    private List<String> getCategoriesNames(List<Category> categories){
        List<String> names=new ArrayList<>();
        for (Category category:categories){
            names.add(category.getName());
        }
        return names;
    }

    /**
     * Each picker keeps its own Calendar, so reopening a picker starts from the date chosen last
     * time, or from today if none was chosen yet.
     */
    private void setupDate() {

        Calendar createCalendar = Calendar.getInstance();
        Calendar dieCalendar = Calendar.getInstance();

        // monthOfYear is 0-based, as Calendar.MONTH expects, so March arrives as 2 and is stored
        // unchanged.
        DatePickerDialog.OnDateSetListener createDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            createCalendar.set(Calendar.YEAR, year);
            createCalendar.set(Calendar.MONTH, monthOfYear);
            createCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Mode 1 routes the chosen date into createDate; any other mode, here 0, goes to
            // dieDate.
            this.updateLabel(1,createdAt, createCalendar);
        };

        DatePickerDialog.OnDateSetListener dieDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            dieCalendar.set(Calendar.YEAR, year);
            dieCalendar.set(Calendar.MONTH, monthOfYear);
            dieCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            this.updateLabel( 0 ,dieAt, dieCalendar);

        };

        createdAt.setOnClickListener(view -> {
            new DatePickerDialog(ProductActivity.this, createDateListener,
                    createCalendar.get(Calendar.YEAR),
                    createCalendar.get(Calendar.MONTH),
                    createCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        dieAt.setOnClickListener(view -> {
            new DatePickerDialog(ProductActivity.this, dieDateListener,
                    dieCalendar.get(Calendar.YEAR),
                    dieCalendar.get(Calendar.MONTH),
                    dieCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });

    }




    /**
     * Shows the date with a fixed US-locale pattern such as "Tue 05 Mar" plus the year, and keeps
     * the Date value that saving uses.
     */
    private void updateLabel(int mode ,TextInputEditText editText, Calendar calender) {
        editText.setText(new SimpleDateFormat("EEE dd MMM yyyy", Locale.US).format(calender.getTime()));
        if (mode == 1) {
            this.createDate=calender.getTime();
        } else{
            this.dieDate=calender.getTime();
        }
    }

    /**
     * Item 0 opens the gallery and item 1 the camera; each first checks its permission and, if it
     * is denied, only requests it, leaving onRequestPermissionsResult to continue.
     */
    public void chosePicture(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ProductActivity.this);
        builder.setSingleChoiceItems(new String[]{"Importer un image", "Prendre une photo"}, -1, (dialog, item) -> {
            if (item == 0) {
                if (ContextCompat.checkSelfPermission(ProductActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(ProductActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    pickFromGallery();
                }
            } else {
                if (ContextCompat.checkSelfPermission(ProductActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(ProductActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);

                } else {
                    dispatchTakePictureIntent();
                }
            }

            // The dialog closes right after the choice, whether the action started or a permission
            // request was shown.
            dialog.dismiss();
        });
        builder.setTitle(getString(R.string.select));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Click handler with the View signature; it delegates so the permission callback can call the
     * same save without a view.
     */
    public void saveProduct(View view) {
        this.saveProduct();
    }

    private void saveProduct() {
        // Checks run in order and stop at the first empty required field, so only one error is
        // shown per attempt.
        if (name.getText().toString().isEmpty())
            nameTIL.setError(getString(R.string.asteriskred));
        else if (price.getText().toString().isEmpty())
            priceTIL.setError(getString(R.string.asteriskred));
        else if (quantity.getText().toString().isEmpty())
            quantityTIL.setError(getString(R.string.asteriskred));
        else if (ContextCompat.checkSelfPermission(ProductActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && this.bitmap!=null) {
            // Saving a photo needs storage permission; request code 19 makes the grant call
            // saveProduct again with the same form.
            ActivityCompat.requestPermissions(ProductActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
        } else {
            // An empty buying price counts as 0; non-numeric text in price, quantity or buying
            // price makes Double.valueOf throw NumberFormatException.
            double buyPrice=buyingPrice.getText().toString().isEmpty()?0:Double.valueOf(buyingPrice.getText().toString());
            if (this.id==-1) {
                // A new product always gets a fresh UUID as image name, also when no photo was
                // chosen.
                imagePath=UUID.randomUUID().toString();
                // The constructor receives the current time as one of its dates, plus 0.0 as the
                // last argument.
                productsViewModel.add(new Product(storeId,
                        code.getText().toString(), name.getText().toString(), imagePath, description.getText().toString(),
                        Double.valueOf(price.getText().toString()), categoryId,buyPrice, createDate, new Date(), dieDate, Double.valueOf(quantity.getText().toString()), 0.0));
                // With a photo the activity does not finish here; the image and this activity are
                // handed to saveImage. Without one it returns result code 9 and closes.
                if(bitmap!=null) {
                     bitmapToByte.saveImage(imagePath,bitmap,this);
                } else{
                    this.setResult(9, new Intent());
                    this.finish();
                }
            } else {
                // An unchanged or empty code skips the lookup and updates at once.
                if (code.getText().toString().equals(codeBar) || code.getText().toString().isEmpty())
                    this.saveProductInDB();
                else {
                    // Reset so the toast can appear again on this new attempt even if an earlier
                    // check cleared the flag.
                    showBarCodeWarning=true;
                    // A null result means no other product uses this code, so the update proceeds;
                    // otherwise the user is warned once and nothing is saved.
                    productsViewModel.checkBarCode(this.id,code.getText().toString()).observe(this, product -> {
                        if(product==null){
                            this.saveProductInDB();

                        }else if(showBarCodeWarning) {
                            Toast.makeText(this, "Ce code existe, veuillez en entrer un autre", Toast.LENGTH_SHORT).show();
                        }
                        showBarCodeWarning=false;
                    });
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes 0, 19 and REQUEST_IMAGE_CAPTURE here must match the ones passed to
        // requestPermissions in chosePicture and saveProduct. Each one resumes the action that asked
        // for the permission.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            this.pickFromGallery();
        if (requestCode == 19 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            this.saveProduct();
        if (requestCode == REQUEST_IMAGE_CAPTURE && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            this.dispatchTakePictureIntent();
    }

    /**
     * Rebuilds the product from the form, keeps the loaded id and image name, and updates it; it
     * ends like the new-product path, finishing with code 9 only when there is no photo.
     */
    private void saveProductInDB() {
        double buyPrice=buyingPrice.getText().toString().isEmpty()?0:Double.valueOf(buyingPrice.getText().toString());
        Product product = new Product(storeId,
                code.getText().toString(), name.getText().toString(), imagePath, description.getText().toString(),
                Double.valueOf(price.getText().toString()), categoryId , buyPrice, createDate, new Date(), dieDate, Double.valueOf(quantity.getText().toString()), 0.0);
        product.setId(id);
        productsViewModel.update(product);
        if (bitmap != null)
            bitmapToByte.saveImage(imagePath,bitmap,this);
        else{
            this.setResult(9, new Intent());
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below need either a data Uri or extras; a cancelled or empty result just
        // shows the "no photo" toast.
        if (resultCode == RESULT_OK && (data.getData() != null || data.getExtras() != null)) {
            if (requestCode == GALLERY_REQUEST_CODE) {
                // The gallery result is a content Uri; try-with-resources closes the stream after
                // decoding, and an IOException leaves the previous bitmap in place.
                try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                    productImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ProductActivity.this, getString(R.string.somthing_went_wrong), Toast.LENGTH_LONG).show();

                }
            } else if (requestCode == PICK_IMAGE_REQUEST_CODE && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                // The camera result arrives under PICK_IMAGE_REQUEST_CODE, with the picture in the
                // "data" extra.
                bitmap = (Bitmap) extras.get("data");
                productImage.setImageBitmap(bitmap);

            } else {
                // Reached when a successful result matches neither request code or the camera
                // branch has no extras.
                Toast.makeText(ProductActivity.this, getString(R.string.havent_get_photo), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(ProductActivity.this, getString(R.string.havent_get_photo), Toast.LENGTH_LONG).show();
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * If no app on the device handles image capture, nothing is started and no message is shown.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, PICK_IMAGE_REQUEST_CODE);
        }
    }


}

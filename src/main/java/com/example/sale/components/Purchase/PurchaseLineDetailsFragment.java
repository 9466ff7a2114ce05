/*
 * Bottom sheet for entering or editing one purchase line for a given product: price, quantity, and
 * optional creation and expiry dates. Opened with a null line, it creates one; opened with an
 * existing line and its list position, it prefills the fields and offers removal. Results go to
 * the host activity through OnPurchaseLinesPass, obtained in onAttach: a null line means remove at
 * the position, and a non-null line means add. Dates picked in the dialogs are held in
 * dateCreation and dateExperation until save builds the line.
 */
package com.example.sale.components.Purchase;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Product;
import com.example.sale.models.PurchaseLine;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

public class PurchaseLineDetailsFragment extends BottomSheetDialogFragment {

    private Product product;
    private PurchaseLine purchaseLine;
    /**
     * Set only by updateLabel when a date is picked; null otherwise.
     */
    private Date dateExperation, dateCreation;
    private TextInputEditText experation,creation;
    /**
     * Context used to build the date picker dialogs.
     */
    private Activity activity;
    private OnPurchaseLinesPass dataPasser;
    private View view;
    /**
     * Position of the edited line in the host list; used only for removal.
     */
    private int pos = 0;

    /**
     * purchaseLine is null for a new line, and pos matters only when purchaseLine is not null.
     */
    PurchaseLineDetailsFragment(Product product, PurchaseLine purchaseLine, Activity activity, int pos) {
        this.product = product;
        this.purchaseLine = purchaseLine;
        this.activity = activity;
        this.pos = pos;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_purchase_line_details, container, false);
        TextView name = view.findViewById(R.id.productName);
        ImageView imageProduct = view.findViewById(R.id.imageProduct);
        TextInputEditText quantity = view.findViewById(R.id.quantity);
        TextInputEditText price = view.findViewById(R.id.price);
        experation = view.findViewById(R.id.dateExperation);
        creation = view.findViewById(R.id.dateCreation);
        TextInputLayout quantityTIL = view.findViewById(R.id.quantityTIL);
        TextInputLayout priceTIL = view.findViewById(R.id.priceTIL);
        name.setText(product.getName());
        setupDate();
        BitmapToByte bitmapToByte = new BitmapToByte();
        // The product image bytes are decoded into a bitmap on the product itself before display;
        // nothing is shown when decoding gives null.
        product.setImageBitmap(bitmapToByte.getImage(product.getImage()));
        if (product.getImageBitmap() != null) {
            imageProduct.setImageBitmap(product.getImageBitmap());
        }
        if(purchaseLine!=null){
            // Quantity is shown in full, so saving unchanged keeps 2.7 as 2.7.
            quantity.setText(String.valueOf(purchaseLine.getQuantity()));
            // plain number, since the field is parsed back as a double on save
            price.setText(String.valueOf(purchaseLine.getPrice()));
            if(purchaseLine.getExperationDate()!=null){
                experation.setText(Constants.simpleDateFormat.format(purchaseLine.getExperationDate()));
            }
            if(purchaseLine.getCreationDate()!=null){
                creation.setText(Constants.simpleDateFormat.format(purchaseLine.getCreationDate()));
            }
            // Remove appears only when editing; it sends null with the position so the host drops
            // that line.
            view.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            view.findViewById(R.id.remove).setOnClickListener(view1 -> {
                passData(null, pos);
                dismiss();
            });
        }

        view.findViewById(R.id.save).setOnClickListener(view -> {
            // Price is checked before quantity, so each tap marks only the first empty or zero
            // field. For a price of "0.0", Double.valueOf gives 0 and the price field is flagged.
            if(price.getText().toString().isEmpty() || Double.valueOf(price.getText().toString())==0){
                priceTIL.setError(getResources().getText(R.string.asteriskred));
            }else if(quantity.getText().toString().isEmpty() || Double.valueOf(quantity.getText().toString())==0){
                quantityTIL.setError(getResources().getText(R.string.asteriskred));
            }else{
                // an edited line replaces the one it was opened from
                if(purchaseLine!=null){
                    passData(null, pos);
                }
                // A fresh line with id 0 and the product's id and name; the host fills in the
                // purchase id when the purchase is saved.
                purchaseLine = new PurchaseLine(0L, product.getId(), product.getName(), Double.valueOf(price.getText().toString()),Double.valueOf(quantity.getText().toString()),"");
                purchaseLine.setCreationDate(dateCreation);
                purchaseLine.setExperationDate(dateExperation);
                purchaseLine.setProduct(product);
                // Position 0 is ignored for a non-null line, which the host appends.
                passData(purchaseLine, 0);
                dismiss();
            }
        });
        return view;
    }

    private void setupDate() {
        // Both calendars start at today and keep the last picked date, so reopening a picker
        // starts on that date.
        Calendar creationCalendar = Calendar.getInstance();
        Calendar expirationCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener creationListener = (view, year, month, dayOfMonth) -> {
            creationCalendar.set(Calendar.YEAR, year);
            // DatePicker months are 0-based like Calendar.MONTH, so the value is stored as given.
            creationCalendar.set(Calendar.MONTH, month);
            creationCalendar.set(Calendar.DATE, dayOfMonth);
            updateLabel(1, creation, creationCalendar);
        };

        DatePickerDialog.OnDateSetListener expirationListener = (view, year, month, dayOfMonth) -> {
            expirationCalendar.set(Calendar.YEAR, year);
            expirationCalendar.set(Calendar.MONTH, month);
            expirationCalendar.set(Calendar.DATE, dayOfMonth);
            updateLabel(0, experation, expirationCalendar);
        };

        creation.setOnClickListener(view -> new DatePickerDialog(activity, creationListener, creationCalendar.get(Calendar.YEAR),
                creationCalendar.get(Calendar.MONTH),creationCalendar.get(Calendar.DAY_OF_MONTH)).show());

        experation.setOnClickListener(view -> new DatePickerDialog(activity, expirationListener,
                expirationCalendar.get(Calendar.YEAR),
                expirationCalendar.get(Calendar.MONTH),
                expirationCalendar.get(Calendar.DAY_OF_MONTH)).show());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * mode 1 stores the creation date; any other value stores the expiration date.
     */
    private void updateLabel(int mode, TextInputEditText edit, Calendar myCalendar) {
        edit.setText(Constants.simpleDateFormat.format(myCalendar.getTime()));
        if(mode==1){
            dateCreation = myCalendar.getTime();
        }else{
            dateExperation = myCalendar.getTime();
        }
    }

    private void passData(PurchaseLine data, int pos) {
        // dataPasser is set in onAttach, so this works only once the fragment is attached.
        dataPasser.onDataPass(data, pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnPurchaseLinesPass, or this cast throws
        // ClassCastException.
        dataPasser = (OnPurchaseLinesPass) context;
    }

    /**
     * Callback to the host: null data removes the line at pos, and any other data is a line to
     * add.
     */
    public  interface OnPurchaseLinesPass {
        void onDataPass(PurchaseLine data, int pos);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The behavior lives on the sheet's parent view; forcing it expanded shows the whole form
        // instead of a partial peek height.
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

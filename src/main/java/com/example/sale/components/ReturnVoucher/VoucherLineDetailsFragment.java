/*
 * Bottom sheet in which the user sets the price and quantity of one returned product, either as a
 * new line or by editing an existing one. The host activity must implement OnPurchaseLinesPass,
 * because onAttach casts it, and every result goes through onDataPass. A null line with a position
 * removes that line; a non-null line is added. Saving an edit sends a removal for the old position
 * followed by the new line, so the host ends up with one line in place of the old one.
 */
package com.example.sale.components.ReturnVoucher;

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
import com.example.sale.models.Product;
import com.example.sale.models.ReturnVoucherLine;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class VoucherLineDetailsFragment extends BottomSheetDialogFragment {

    private Product product;
    private View view;
    /**
     * Null for a new line; otherwise the line being edited, and later replaced by the line built
     * on save.
     */
    private ReturnVoucherLine returnVoucherLine;
    /**
     * Index of the edited line in the host's list; not used for a new line.
     */
    private int pos;

     VoucherLineDetailsFragment(Product product,ReturnVoucherLine returnVoucherLine,int pos) {
        this.product = product;
         this.returnVoucherLine=returnVoucherLine;
         this.pos=pos;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_voucher_line_details, container, false);
        TextView  productName = view.findViewById(R.id.productName);
        ImageView imageProduct = view.findViewById(R.id.imageProduct);
        TextInputEditText quntity = view.findViewById(R.id.quantity);
        TextInputEditText price = view.findViewById(R.id.price);
        TextInputLayout quantityTIL = view.findViewById(R.id.quantityTIL);
        TextInputLayout priceTIL = view.findViewById(R.id.priceTIL);

        productName.setText(product.getName());
        BitmapToByte bitmapToByte = new BitmapToByte();
        // Decodes the stored image bytes into a bitmap on the product each time the view is built.
        product.setImageBitmap(bitmapToByte.getImage(product.getImage()));
        if (product.getImageBitmap() != null) imageProduct.setImageBitmap(product.getImageBitmap());
        // editing an existing line: prefill the fields and allow removing it
        if (returnVoucherLine!=null){
            // The quantity is shown in full, so saving unchanged keeps 2.7 as 2.7.
            quntity.setText(String.valueOf(returnVoucherLine.getQuantity()));
            // plain number, since the field is parsed back as a double on save
            price.setText(String.valueOf(returnVoucherLine.getPrice()));
            // The remove button appears only in edit mode; it sends null with the line's position
            // so that the host drops the line.
            view.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            view.findViewById(R.id.remove).setOnClickListener(v -> {
                passData(null,pos); dismiss();
            });}
        view.findViewById(R.id.save).setOnClickListener(view1 -> {
                // Price is checked before quantity, and each is refused when empty or equal to
                // zero; only the first field that fails gets its error marker.
                if (price.getText().toString().isEmpty()||Double.valueOf(price.getText().toString())==0) {
                        priceTIL.setError(getResources().getText(R.string.asteriskred));
                        return;
                    }else if (quntity.getText().toString().isEmpty()||Double.valueOf(quntity.getText().toString())==0) {
                        quantityTIL.setError(getResources().getText(R.string.asteriskred));
                        return;
                }
            // an edited line replaces the one it was opened from
            if (returnVoucherLine!=null) passData(null,pos);
            // The new line has id 0 and no voucher id; the host sets the voucher id when the
            // voucher is saved.
            returnVoucherLine = new ReturnVoucherLine(0,product.getId(),product.getName(),
                    Double.valueOf(price.getText().toString()),
                    Double.valueOf(quntity.getText().toString()),"");
            returnVoucherLine.setProduct(product);
            // The host ignores the position for a non-null line, so 0 is passed.
            passData(returnVoucherLine,0);
            dismiss();
        });



        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that the custom bottom
        // sheet theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public interface OnPurchaseLinesPass {
        void onDataPass(ReturnVoucherLine voucherLine,int pos);
    }
    private void passData(ReturnVoucherLine voucherLine,int  pos){
        dataPasser.onDataPass(voucherLine,pos);
    }
    private OnPurchaseLinesPass dataPasser;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnPurchaseLinesPass.
        dataPasser=  (OnPurchaseLinesPass) context;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The parent of the inflated view is the bottom sheet container; expanding it shows the
        // whole form at once.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}

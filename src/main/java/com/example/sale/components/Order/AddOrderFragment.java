/*
 * Bottom-sheet dialog that turns a product and a typed quantity into an OrderLine and reports it
 * to the hosting activity through OnOrderLinePass. Opened without a line, it only adds. Opened
 * with an existing line and its row position, it prefills the quantity and shows a remove button.
 * On save it sends a removal for that position, then the new line. The host is captured in
 * onAttach, so the activity must implement the interface.
 */
package com.example.sale.components.Order;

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
import com.example.sale.models.OrderLine;
import com.example.sale.models.Product;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddOrderFragment extends BottomSheetDialogFragment {
    /**
     * Set in onAttach by casting the host; a host that does not implement OnOrderLinePass throws
     * ClassCastException there.
     */
    private OnOrderLinePass dataPasser;
    private Product product;
    private OrderLine orderLine;
    /**
     * Row of the edited line; used only when orderLine is not null.
     */
    private int pos;

    AddOrderFragment(Product product, OrderLine orderLine, int position) {
        this.product = product;
        this.orderLine = orderLine;
        this.pos = position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_order, container, false);
        TextView name = view.findViewById(R.id.productName);
        ImageView imageView = view.findViewById(R.id.imageProduct);
        TextInputEditText quantite = view.findViewById(R.id.quantity);
        TextInputLayout textInputLayout = view.findViewById(R.id.quantityTIL);


        name.setText(product.getName());
        // Decodes the stored image bytes and caches the bitmap on the product before showing it.
        product.setImageBitmap(new BitmapToByte().getImage(product.getImage()));//تحويل الصورة من شكل وصفوفات البايتات إلى شكل بت ماب
        if (product.getImageBitmap() != null) {
            imageView.setImageBitmap(product.getImageBitmap());
        }

        if (orderLine != null) {
            // The quantity is shown in full, so saving unchanged keeps 2.7 as 2.7.
            quantite.setText(String.valueOf(orderLine.getQuantity()));
            view.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            view.findViewById(R.id.remove).setOnClickListener(v -> {
                passData(null, pos);
                dismiss();
            });
        }


        view.findViewById(R.id.save).setOnClickListener(v -> {
            // The quantity must be non-empty and not zero: "0.0" is rejected with an error on the
            // field, "2.7" is accepted.
            if (!quantite.getText().toString().isEmpty() && Double.valueOf(quantite.getText().toString())!=0) {
                // an edited line replaces the one it was opened from
                if (orderLine != null) {
                    passData(null, pos);
                }
                // The line copies the product's current price; with price 10 and quantity 2.7 it
                // adds 27 to the host's sum.
                orderLine = new OrderLine(0, product.getId(), product.getName(), product.getPrice(), Double.valueOf(quantite.getText().toString()), "");
                orderLine.setProduct(product);
                // Position 0 is ignored by the host for a non-null line, which is always appended.
                passData(orderLine, 0);
                dismiss();
            } else {
                textInputLayout.setError(getResources().getText(R.string.asteriskred));
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    private void passData(OrderLine orderLine, int position) {
        dataPasser.onDataPass(orderLine, position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dataPasser = (OnOrderLinePass) context;
    }

    /**
     * Contract with the host: a null line removes the row at position, and a non-null line is
     * appended.
     */
    public interface OnOrderLinePass {
        void onDataPass(OrderLine orderLine, int position);
    }


}

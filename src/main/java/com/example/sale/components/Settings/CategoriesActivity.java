/*
 * Lets the user list and add categories. CategoryModel.getAll is observed to fill the
 * RecyclerView, and the add button checks the text field before passing a new Category to
 * CategoryModel.add. The click handler never updates the list itself; a new row appears only when
 * the observed data emits again.
 */
package com.example.sale.components.Settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.CategoriesAdapter;
import com.example.sale.models.Category;
import com.example.sale.viewModels.CategoryModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class CategoriesActivity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_categories);
        this.categoriTIE = findViewById(R.id.typePrice);
        this.categoryTIL = findViewById(R.id.typePriceTIL);
        this.categoriesAdapter = new CategoriesAdapter();
        RecyclerView recyclerView = findViewById(R.id.pricesRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.categoriesAdapter);
        final CategoryModel categoryModel = ViewModelProviders.of(this).get(CategoryModel.class);
        categoryModel.getAll().observe(this, new Observer<List<Category>>() {
            public void onChanged(List<Category> list) {
                categoriesAdapter.setModels(list);
            }
        });
        findViewById(R.id.addPrice).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears any earlier error first, so a valid entry after a failed one removes the
                // marker.
                categoryTIL.setError(null);
                if (categoriTIE.getText().toString().isEmpty()) {
                    // Only an empty field is rejected; text made of spaces passes and is stored as
                    // typed.
                    categoryTIL.setError(getResources().getText(R.string.asteriskred));
                    return;
                }
                categoryModel.add(new Category(categoriTIE.getText().toString()));
                // Emptying the field readies it for the next entry; it does not touch the list.
                categoriTIE.setText("");
            }
        });
    }

    /**
     * These three fields are assigned in onCreate and used by the click listener.
     */
    private CategoriesAdapter categoriesAdapter;
    private TextInputEditText categoriTIE;
    private TextInputLayout categoryTIL;

    public void back(View view) {
        onBackPressed();
    }
}

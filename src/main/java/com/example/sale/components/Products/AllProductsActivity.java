/*
 * Observes ProductViewModel for all products into ProductsAdapter and sends a tap either back to
 * the caller or to ProductActivity, depending on how the screen was started. The add button opens
 * ProductActivity with no extras, for a new product.
 */
package com.example.sale.components.Products;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.ProductsAdapter;
import com.example.sale.models.Product;
import com.example.sale.viewModels.ProductViewModel;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Lists the products. Started with "cas" it works as a picker: a tap returns the product under
 * "product". Otherwise a tap opens the product's form.
 */
public class AllProductsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);
        // Only the presence of the "cas" key matters. The flag is captured by the listener, so the
        // mode holds for the whole screen.
        boolean picker = getIntent().hasExtra("cas");
        RecyclerView recyclerView = findViewById(R.id.productsRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ProductsAdapter adapter = new ProductsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(Product product) {
                if (picker) {
                    setResult(RESULT_OK, new Intent().putExtra("product", product));
                    finish();
                } else {
                    // The form receives the product id together with its store and category ids
                    // under these three keys. This screen is not finished, so it stays beneath the
                    // form.
                    startActivity(new Intent(AllProductsActivity.this, ProductActivity.class)
                            .putExtra("idProduct", product.getId())
                            .putExtra("storeId", product.getStoreId())
                            .putExtra("categoryId", product.getCategory()));
                }
            }

            // Long taps and image taps do nothing on this screen.
            @Override
            public void onItemLongClickListener(Product product) {
            }

            @Override
            public void onImageClickListener(CircularImageView imageView, Bitmap bitmap) {
            }
        });
        // The adapter gets each new product list while this activity is started, so rows added or
        // edited on the form show on return.
        ViewModelProviders.of(this).get(ProductViewModel.class).getAll().observe(this, adapter::setProducts);
        findViewById(R.id.addProduct).setOnClickListener(v -> startActivity(new Intent(this, ProductActivity.class)));
    }

    public void back(View view) {
        onBackPressed();
    }
}

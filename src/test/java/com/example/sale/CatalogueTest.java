package com.example.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Products.ProductActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Category;
import com.example.sale.models.OrderLine;
import com.example.sale.models.Product;
import com.example.sale.models.PurchaseLine;
import com.example.sale.models.ReturnVoucherLine;
import com.example.sale.models.SaleLine;
import com.example.sale.models.Store;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

/** Products, clients and providers, run through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
        inDb(() -> {
            db().storeDao().add(new Store("S1", "Dépôt"));
            db().categoryDao().add(new Category("Détail"));
        });
    }

    static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs table work off the main thread, as Room requires. */
    static void inDb(Runnable work) throws InterruptedException {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** The current value of a table query. */
    @SuppressWarnings("unchecked")
    static <T> T value(LiveData<T> data) {
        Object[] box = new Object[1];
        Observer<T> observer = v -> box[0] = v;
        data.observeForever(observer);
        Host.settle();
        data.removeObserver(observer);
        return (T) box[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /** Row i of a list, laid out so that it exists. */
    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    static String rowText(Activity a, int listId, int i, int textId) {
        return ((TextView) row(a, listId, i).findViewById(textId)).getText().toString();
    }

    /** Starts the activity the given one just started, checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        Host.settle();
        return started;
    }

    /** Clicks a save control; once the screen finishes, destroys it as Android would. */
    static void save(ActivityController<? extends Activity> screen, int id) throws InterruptedException {
        screen.get().findViewById(id).performClick();
        for (int i = 0; i < 50 && !screen.get().isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (screen.get().isFinishing())
            screen.pause().stop().destroy();
        Host.settle();
    }

    /** Opens the picker the caller started for a result, taps row i, and hands its answer back. */
    static void pick(Activity caller, Class<? extends Activity> cls, int listId, int i) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(cls, request.intent).setup().get();
        Host.settle();
        row(picker, listId, i).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();
    }

    /** The view of the bottom sheet the activity shows last. */
    static View sheet(FragmentActivity a) {
        Host.settle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return ((DialogFragment) fragments.get(fragments.size() - 1)).requireView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addAndEditProduct() throws Exception {
        AllProductsActivity list = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        Host.settle();
        click(list, R.id.addProduct);
        ActivityController<ProductActivity> form = next(list, ProductActivity.class);
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.nameTIL)).getError());
        type(form.get(), R.id.name, "Lait");
        type(form.get(), R.id.code, "111");
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.priceTIL)).getError());
        type(form.get(), R.id.price, "80");
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.quantityTIL)).getError());
        type(form.get(), R.id.quantity, "10");
        save(form, R.id.saveProduct);
        assertTrue(form.get().isFinishing());
        inDb(() -> db().productDao().add(new Product(1, "222", "Pain", "", "", 10, 1, 8, null, new Date(), null, 5, 0)));
        Host.settle();
        assertEquals("Lait", rowText(list, R.id.productsRec, 0, R.id.product_name));
        long id = value(db().productDao().getAll()).get(0).getId();
        inDb(() -> {
            db().saleLineDao().add(new SaleLine(1, id, "Lait", 80, 1, 0, "NORMAL", ""));
            db().orderLineDao().add(new OrderLine(1, id, "Lait", 80, 1, ""));
            db().purchaseLineDao().add(new PurchaseLine(1, id, "Lait", 60, 1, ""));
            db().returnVoucherLineDao().add(new ReturnVoucherLine(1, id, "Lait", 80, 1, ""));
        });

        row(list, R.id.productsRec, 0).performClick();
        form = next(list, ProductActivity.class);
        assertEquals("Lait", ((TextView) form.get().findViewById(R.id.name)).getText().toString());
        type(form.get(), R.id.code, "222");
        save(form, R.id.saveProduct);
        assertEquals("Ce code existe, veuillez en entrer un autre", toast());
        assertFalse(form.get().isFinishing());
        type(form.get(), R.id.code, "333");
        type(form.get(), R.id.name, "Lait entier");
        save(form, R.id.saveProduct);
        assertTrue(form.get().isFinishing());
        assertEquals("Lait entier", value(db().productDao().getOne(id)).getName());
        assertEquals("Lait entier", value(db().saleLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().orderLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().purchaseLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().returnVoucherLineDao().getAll()).get(0).getProductName());
    }
}

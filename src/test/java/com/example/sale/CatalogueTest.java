/*
 * Drives the product, client, provider and comment screens under Robolectric and checks both what
 * they show and what they write to the local Room database. Each test starts from Host.reset and a
 * store and a category seeded in setUp. Table writes go through inDb on a separate thread. Table
 * reads go through value, which subscribes to a LiveData query, waits on Host.settle and
 * unsubscribes. Screens are chained by taking the intent the previous activity started (next,
 * pick) and building the target activity from it, so the start must be triggered before the target
 * is asked for. save keeps waiting until a form finishes, then tears the form down before the test
 * goes on.
 */
package com.example.sale;

import static com.example.sale.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.components.Client.ClientActivity;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Comment.CommentsActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Products.ProductActivity;
import com.example.sale.components.Provider.ShowProvidersActivity;
import com.example.sale.components.Purchase.AddPurchaseActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Category;
import com.example.sale.models.Client;
import com.example.sale.models.Comment;
import com.example.sale.models.OrderLine;
import com.example.sale.models.Orderr;
import com.example.sale.models.Product;
import com.example.sale.models.Provider;
import com.example.sale.models.PurchaseLine;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.models.ReturnVoucherLine;
import com.example.sale.models.Sale;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Products, clients and providers, run through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() throws Exception {
        // Seeding comes after Host.reset; productIsAddedBeforeAnyStoreOrCategory clears all tables
        // again to undo this seed.
        Host.reset();
        // Store S1 and category "Détail" give the product form something to show in its store and
        // category fields.
        inDb(() -> {
            db().storeDao().add(new Store("S1", "Dépôt"));
            db().categoryDao().add(new Category("Détail"));
        });
    }

    /**
     * Keeps no reference of its own; each call asks AppDatabase.getInstance for the application's
     * database.
     */
    static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs table work off the main thread, as Room requires. */
    static void inDb(Runnable work) throws InterruptedException {
        // join blocks the test until the work ends, so rows exist before the next step reads them.
        // An exception thrown inside work stays on that thread, and join still returns.
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** The current value of a table query. */
    @SuppressWarnings("unchecked")
    static <T> T value(LiveData<T> data) {
        // A one-element array lets the lambda store the delivered value, since a lambda may
        // capture only effectively final locals.
        Object[] box = new Object[1];
        Observer<T> observer = v -> box[0] = v;
        // observeForever needs no lifecycle owner. If nothing has been delivered by the time the
        // observer is removed, box[0] is still null and the method returns null.
        data.observeForever(observer);
        Host.settle();
        data.removeObserver(observer);
        return (T) box[0];
    }

    /**
     * Host.settle follows the click so that the caller checks state only afterwards.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /** Row i of a list, laid out so that it exists. */
    static View row(Activity a, int listId, int i) {
        // A RecyclerView creates its row views only during layout. Measuring it exactly at 1080 by
        // 1920 and laying it out at the origin makes the rows that fit exist, so child i is the
        // i-th visible row from the top. If there is no such row, getChildAt returns null and the
        // caller's next call on it throws.
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    static String rowText(Activity a, int listId, int i, int textId) {
        // The view under textId must be a TextView, or the cast throws.
        return ((TextView) row(a, listId, i).findViewById(textId)).getText().toString();
    }

    /** Starts the activity the given one just started, checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // intent can be taken only once. If nothing was started, intent is null and getComponent
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so its extras, such as which row was tapped,
        // reach the new screen.
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        Host.settle();
        return started;
    }

    /** Clicks a save control; once the screen finishes, destroys it as Android would. */
    static void save(ActivityController<? extends Activity> screen, int id) throws InterruptedException {
        // Looks the control up by id and hands it to the overload below.
        save(screen, screen.get().findViewById(id));
    }

    static void save(ActivityController<? extends Activity> screen, View control) throws InterruptedException {
        control.performClick();
        // Polls at most 50 times with 20 ms sleeps, about one second, and idles the main looper
        // each round so callbacks posted from a background save can reach the screen. When
        // validation rejects the input, the screen never finishes and stays open for the test to
        // type more.
        for (int i = 0; i < 50 && !screen.get().isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only a finishing screen is driven through pause, stop and destroy. A screen still open
        // after the wait is left as it is.
        if (screen.get().isFinishing())
            screen.pause().stop().destroy();
        Host.settle();
    }

    /** Opens the picker the caller started for a result, taps row i, and hands its answer back. */
    static void pick(Activity caller, Class<? extends Activity> cls, int listId, int i) {
        // The request is kept so that its intent can be handed to receiveResult, which matches the
        // result to the caller's pending request.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(cls, request.intent).setup().get();
        Host.settle();
        // The picker is expected to finish on a row tap, setting its result code and intent, which
        // are then delivered to the caller.
        row(picker, listId, i).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();
    }

    /** The view of the bottom sheet the activity shows last. */
    static View sheet(FragmentActivity a) {
        // The fragment last in getFragments is taken as the sheet. It throws if that fragment is
        // not a DialogFragment or has no view.
        Host.settle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return ((DialogFragment) fragments.get(fragments.size() - 1)).requireView();
    }

    /** The view showing this text, for controls the layout gives no id. */
    static View withText(View root, String text) {
        // Searches depth first and returns the first view in child order whose whole text equals
        // the argument exactly. Returns null when none matches, and tap then throws.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Clicks the control showing this text. */
    static void tap(Activity a, String text) {
        withText(a.getWindow().getDecorView(), text).performClick();
        Host.settle();
    }

    static String toast() {
        // The text of the most recent toast recorded by Robolectric's shadow.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addAndEditProduct() throws Exception {
        // The list is opened first and stays alive, so it can show rows added later from the form
        // and from the table.
        AllProductsActivity list = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        Host.settle();
        click(list, R.id.addProduct);
        ActivityController<ProductActivity> form = next(list, ProductActivity.class);
        // An empty save leaves the form open with an error on the name field. The following saves
        // show that the form reports missing fields one at a time: name, then price, then
        // quantity.
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.nameTIL)).getError());
        type(form.get(), R.id.name, "Lait");
        // Code 111 is typed with the name, so the next save stops at the price instead.
        type(form.get(), R.id.code, "111");
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.priceTIL)).getError());
        type(form.get(), R.id.price, "80");
        save(form, R.id.saveProduct);
        assertEquals("*", ((TextInputLayout) form.get().findViewById(R.id.quantityTIL)).getError());
        type(form.get(), R.id.quantity, "10");
        save(form, R.id.saveProduct);
        assertTrue(form.get().isFinishing());
        // A second product is inserted directly with code 222, so that the edit below can collide
        // with it.
        inDb(() -> db().productDao().add(new Product(1, "222", "Pain", "", "", 10, 1, 8, null, new Date(), null, 5, 0)));
        Host.settle();
        assertEquals("Lait", rowText(list, R.id.productsRec, 0, R.id.product_name));
        // The id is taken from the first row of getAll, which the test treats as Lait, the product
        // the list also shows in row 0.
        long id = value(db().productDao().getAll()).get(0).getId();
        inDb(() -> {
            // The sale, order, purchase and return voucher lines each copy the product's name, so
            // the rename below can be checked in all four tables.
            db().saleLineDao().add(new SaleLine(1, id, "Lait", 80, 1, 0, "NORMAL", ""));
            db().orderLineDao().add(new OrderLine(1, id, "Lait", 80, 1, ""));
            db().purchaseLineDao().add(new PurchaseLine(1, id, "Lait", 60, 1, ""));
            db().returnVoucherLineDao().add(new ReturnVoucherLine(1, id, "Lait", 80, 1, ""));
        });

        // Tapping the row opens the form on this product, with its saved name filled in.
        row(list, R.id.productsRec, 0).performClick();
        form = next(list, ProductActivity.class);
        assertEquals("Lait", ((TextView) form.get().findViewById(R.id.name)).getText().toString());
        // Code 222 belongs to Pain. The save is refused with a toast, and the form stays open.
        type(form.get(), R.id.code, "222");
        save(form, R.id.saveProduct);
        assertEquals("Ce code existe, veuillez en entrer un autre", toast());
        assertFalse(form.get().isFinishing());
        type(form.get(), R.id.code, "333");
        type(form.get(), R.id.name, "Lait entier");
        // With a code no other product has, the save goes through and the form finishes.
        save(form, R.id.saveProduct);
        assertTrue(form.get().isFinishing());
        assertEquals("Lait entier", value(db().productDao().getOne(id)).getName());
        // The rename is copied into each of the four line tables as well as the product row.
        assertEquals("Lait entier", value(db().saleLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().orderLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().purchaseLineDao().getAll()).get(0).getProductName());
        assertEquals("Lait entier", value(db().returnVoucherLineDao().getAll()).get(0).getProductName());
    }
    @Test
    public void addClientWithPictureAndRename() throws Exception {
        // Grants the camera and storage permissions and registers an activity for
        // ACTION_IMAGE_CAPTURE, so the capture intent resolves in the test's package manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShowClientsActivity list = Robolectric.buildActivity(ShowClientsActivity.class).setup().get();
        click(list, R.id.addClient);
        ActivityController<ClientActivity> form = next(list, ClientActivity.class);
        click(form.get(), R.id.clientImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent capture = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result carries an 8 by 8 bitmap under the "data" extra, the key camera apps use for
        // a thumbnail.
        shadowOf(form.get()).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        type(form.get(), R.id.fullName, "Karim");
        // The save control has no id, so it is found by its label.
        save(form, withText(form.get().getWindow().getDecorView(), "Enregistrer"));
        assertTrue(form.get().isFinishing());
        Client client = value(db().clientDao().getAll()).get(0);
        // The picture is written under .MobiStock, named by the client's image field plus .jpg.
        File picture = new File(Environment.getExternalStorageDirectory(), ".MobiStock/" + client.getImage() + ".jpg");
        assertTrue(picture.exists());
        long id = client.getId();
        inDb(() -> {
            // Rows in four tables copy the client's name, so the rename can be checked in each of
            // them.
            db().saleDao().add(new Sale(1, 1, id, "Karim", 100, 50, new Date(), ""));
            db().orderDao().add(new Orderr(1, 1, id, "Karim", 100, new Date(), ""));
            db().returnVoucherDao().add(new ReturnVoucher(1, id, "Karim", 20, 20, new Date(), ""));
            db().adjustmentDao().add(new Adjustment(1, id, "Karim", 50, 1, new Date(), ""));
        });

        assertEquals("Karim", rowText(list, R.id.clientsRec, 0, R.id.client_name));
        row(list, R.id.clientsRec, 0).performClick();
        form = next(list, ClientActivity.class);
        type(form.get(), R.id.fullName, "Karim B.");
        // the picture's place cannot be written: the save says so
        assertTrue(picture.delete() && picture.mkdir());
        // A directory now sits at the JPEG's path. The save reports the failed picture write in a
        // toast, yet the screen still finishes and the new name still reaches the four tables.
        save(form, withText(form.get().getWindow().getDecorView(), "Enregistrer"));
        assertEquals("Une erreur s'est produite", toast());
        assertTrue(form.get().isFinishing());
        assertEquals("Karim B.", value(db().saleDao().getAll()).get(0).getNameClient());
        assertEquals("Karim B.", value(db().orderDao().getAll()).get(0).getNameClient());
        assertEquals("Karim B.", value(db().returnVoucherDao().getAll()).get(0).getClientName());
        assertEquals("Karim B.", value(db().adjustmentDao().getAll()).get(0).getClient());
    }
    @Test
    public void addProviderAndPickItInPurchase() throws Exception {
        // The provider screen holds both the form and the list, so saving keeps the same activity
        // open.
        ShowProvidersActivity providers = Robolectric.buildActivity(ShowProvidersActivity.class).setup().get();
        // Saving with an empty name only marks the name field.
        click(providers, R.id.saveProvider);
        assertEquals("*", ((TextInputLayout) providers.findViewById(R.id.fullNameTIL)).getError());
        type(providers, R.id.fullName, "Grossiste");
        type(providers, R.id.phone, "0550");
        click(providers, R.id.saveProvider);
        assertEquals("Grossiste", rowText(providers, R.id.providersRec, 0, R.id.client_name));
        // Tapping a row loads it into the form. Saving then updates that row instead of adding
        // one, as the count of 1 below shows.
        row(providers, R.id.providersRec, 0).performClick();
        type(providers, R.id.fullName, "Grossiste Sud");
        click(providers, R.id.saveProvider);
        assertEquals("Grossiste Sud", rowText(providers, R.id.providersRec, 0, R.id.client_name));
        assertEquals(1, value(db().providerDao().getAll()).size());

        AddPurchaseActivity purchase = Robolectric.buildActivity(AddPurchaseActivity.class).setup().get();
        // Takes out any request the purchase screen queued while opening, so that pick reads the
        // one the provider tap starts.
        shadowOf(purchase).getNextStartedActivityForResult();
        ((View) purchase.findViewById(R.id.nameProvider).getParent()).performClick();
        // Picking provider row 0 writes its name into the purchase screen's provider field.
        pick(purchase, ShowProvidersActivity.class, R.id.providersRec, 0);
        assertEquals("Grossiste Sud", ((TextView) purchase.findViewById(R.id.nameProvider)).getText().toString());
    }

    @Test
    public void productIsAddedBeforeAnyStoreOrCategory() throws Exception {
        // clearAllTables removes setUp's store and category, so the form opens with neither.
        inDb(() -> db().clearAllTables());
        // Built without an intent, the form opens for a new product.
        ActivityController<ProductActivity> form = Robolectric.buildActivity(ProductActivity.class).setup();
        Host.settle();
        type(form.get(), R.id.name, "Lait");
        type(form.get(), R.id.price, "80");
        type(form.get(), R.id.quantity, "10");
        // No code is typed, so the save also shows that the code field may be left empty.
        save(form, R.id.saveProduct);
        assertEquals("Lait", value(db().productDao().getAll()).get(0).getName());
    }

    @Test
    public void aRowWithoutPictureDropsThePictureOfTheRowBefore() throws Exception {
        // The JPEG is named p, and each of the four rows below refers to picture p.
        File folder = new File(Environment.getExternalStorageDirectory(), ".MobiStock");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "p.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Product product = new Product(1, "1", "Lait", "p", "", 80, 1, 60, null, new Date(), null, 1, 0);
        // The second argument of Comment is its picture name, p here.
        Client client = new Client("C1", 0, "Karim", "", "", "p", 0, new Date(), "");
        Provider provider = new Provider("", "p", "Grossiste", "", "", "", new Date(), "");
        Comment comment = new Comment("Samir", "p", "Stock bas", new Date());
        inDb(() -> {
            db().productDao().add(product);
            db().clientDao().add(client);
            db().providerDao().add(provider);
            db().commentDao().add(comment);
        });
        List<Class<? extends Activity>> screens = Arrays.asList(AllProductsActivity.class, ShowClientsActivity.class, ShowProvidersActivity.class, CommentsActivity.class);
        int[][] ids = {{R.id.productsRec, R.id.product_image}, {R.id.clientsRec, R.id.clientImage}, {R.id.providersRec, R.id.clientImage}, {R.id.commentsRec, R.id.comment_image}};
        // The drawable each first row shows now is kept, to compare after the rows change.
        Activity[] shown = new Activity[4];
        Drawable[] pictures = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = Robolectric.buildActivity(screens.get(i)).setup().get();
            Host.settle();
            pictures[i] = ((ImageView) row(shown[i], ids[i][0], 0).findViewById(ids[i][1])).getDrawable();
        }
        // each is deleted, and one without a picture takes its row
        product.setId(1);
        // The inserted objects still have id 0. Room deletes by primary key, so each object is
        // given id 1, the id its row received in a table that held no other row.
        client.setId(1);
        provider.setId(1);
        comment.setId(1);
        inDb(() -> {
            db().productDao().delete(product);
            // Each replacement row has an empty or null picture name.
            db().productDao().add(new Product(1, "2", "Pain", "", "", 10, 1, 8, null, new Date(), null, 1, 0));
            db().clientDao().delete(client);
            db().clientDao().add(new Client("C2", 0, "Ali", "", "", "", 0, new Date(), ""));
            db().providerDao().delete(provider);
            db().providerDao().add(new Provider("", "", "Grossiste Sud", "", "", "", new Date(), ""));
            db().commentDao().delete(comment);
            db().commentDao().add(new Comment("Samir", null, "Livraison lundi", new Date()));
        });
        Host.settle();
        // assertNotSame compares identity only: the new first row's image view must no longer hold
        // the drawable object it held for the deleted row.
        for (int i = 0; i < 4; i++)
            assertNotSame(pictures[i], ((ImageView) row(shown[i], ids[i][0], 0).findViewById(ids[i][1])).getDrawable());
    }
}

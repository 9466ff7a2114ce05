/*
 * Drives the till through its screens under Robolectric: rows are seeded through Room on a worker
 * thread, activities are built directly, and keypad keys are found and clicked by their text.
 * Results pass between screens by receiveResult, using the intent each screen started. Each test
 * then checks the views and the stored rows, read back through LiveData. Printing is checked by
 * pairing a shadow Bluetooth device and reading the bytes written to its socket. Every test begins
 * with Host.reset, so databases start empty and row ids start at 1.
 */
package com.example.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.components.Adjustment.AddAdjustmentActivity;
import com.example.sale.components.Adjustment.AdjustmentsActivity;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.Payment.PaymentActivity;
import com.example.sale.components.Sale.SaleActivity;
import com.example.sale.components.Sale.SalesActivity;
import com.example.sale.components.Sale.ShowSaleActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Adjustment;
import com.example.sale.models.Category;
import com.example.sale.models.Client;
import com.example.sale.models.Product;
import com.example.sale.models.Sale;
import com.example.sale.models.SaleAdjustement;
import com.example.sale.models.SaleLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SellingTest {
    private Application app;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // Reset must run before getInstance, or db would be the previous test's database.
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        // Built after the reset, so db is the same fresh instance that the screens opened in this
        // test get.
        db = AppDatabase.getInstance(app);
    }

    /** Runs a write off the main thread, as Room wants. */
    private void write(Consumer<AppDatabase> work) throws Exception {
        // join makes the seed complete before any screen queries it.
        Thread t = new Thread(() -> work.accept(db));
        t.start();
        t.join();
    }

    private static <T> T read(LiveData<T> data) {
        // An active observer makes the LiveData run its query; the test then settles once and
        // returns whatever value has arrived.
        data.observeForever(x -> { });
        Host.settle();
        return data.getValue();
    }

    /** The first TextView under root showing exactly text (the keypad keys have no ids). */
    private static TextView key(View root, String text) {
        // Matches the whole text exactly and searches depth first, so the first match in view
        // order wins; with no match, press fails with a NullPointerException.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = key(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(Activity activity, String... keys) {
        for (String k : keys) {
            key(activity.getWindow().getDecorView(), k).performClick();
            // Settling after each key lets that key's effects land before the next key is read.
            Host.settle();
        }
    }

    private static void tapRow(Activity activity, int recId, int row) {
        RecyclerView rec = activity.findViewById(recId);
        // The rows come from a query on Room's own thread, which a busy machine may finish late.
        for (int i = 0; i < 50 && (rec.getAdapter() == null || rec.getAdapter().getItemCount() <= row); i++) Host.settle();
        // Without measure and layout the RecyclerView makes no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rec.measure(0, 0);
        rec.layout(0, 0, 1000, 2000);
        rec.findViewHolderForAdapterPosition(row).itemView.performClick();
        Host.settle();
    }

    /** The paired printer whose alias is the printer name saved in the settings. */
    private BluetoothDevice pairPrinter() {
        // The name and the alias are both set to "Printer", the value the tests store with
        // setNamePrinter.
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(printer).setAlias("Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // The permission is granted so the app's Bluetooth connect permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        return printer;
    }

    /** What the app wrote to the printer's socket. */
    private static String printed(BluetoothDevice printer) throws Exception {
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // Decodes every byte the app wrote, with the platform charset.
        return new String(sink.readAllBytes());
    }

    private SharedPreference prefs() {
        // SharedPreference only needs a context; an unstarted plain Activity supplies one.
        return new SharedPreference(Robolectric.buildActivity(Activity.class).get());
    }

    /** Ali, and his sale 1 of 300 with 100 paid and two lines; sale 2 has no client. */
    private void seedSales() throws Exception {
        write(d -> {
            d.clientDao().add(new Client("C1", 1, "Ali", "0555", "", null, 0, new Date(), ""));
            // Sale 1 of 300 with 100 paid, so 200 remains unpaid; sale 2 of 80 is fully paid and
            // has client id 0.
            d.saleDao().add(new Sale(1, 5, 1, "Ali", 300, 100, new Date(), ""));
            d.saleDao().add(new Sale(2, 5, 0, "Client", 80, 80, new Date(), ""));
            // Coffee 100 x 2 plus Tea 50 x 2 make sale 1's sum of 300.
            d.saleLineDao().add(new SaleLine(1, 1, "Coffee", 100, 2, 0, "NORMAL", ""));
            d.saleLineDao().add(new SaleLine(1, 2, "Tea", 50, 2, 0, "NORMAL", ""));
        });
    }

    @Test
    public void sellTwoProductsToAClientPaidInPart() throws Exception {
        SharedPreference pref = prefs();
        // Vendor 5 is what stored.getVendorId() must later return.
        pref.setUser(5);
        pref.setNamePrinter("Printer");
        pref.setNameEnterprise("Shop");
        write(d -> {
            // The category row id returned here is the one both products use.
            long cat = d.categoryDao().add(new Category("Drinks"));
            // The stock values 10 and 20 are the ones later asserted to fall to 7 and 19.
            d.productDao().add(new Product(1, "111", "Coffee", null, "", 100, cat, 60, new Date(), new Date(), new Date(), 10, 0));
            d.productDao().add(new Product(1, "222", "Tea", null, "", 50, cat, 30, new Date(), new Date(), new Date(), 20, 0));
            d.clientDao().add(new Client("C1", 1, "Ali", "0555", "", null, 0, new Date(), ""));
        });
        BluetoothDevice printer = pairPrinter();

        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        Host.settle();
        // A digit pressed with no line selected must only show the select_line toast.
        press(sale, "5");
        assertEquals(sale.getString(R.string.select_line), ShadowToast.getTextOfLatestToast());

        // Coffee from the grid of the "All" tab: quantity 3 at price 90.
        tapRow(sale, R.id.productsRec, 0);
        // "3" sets the quantity; "Prix" then switches the keypad to price, typed as 90, so the
        // line is 3 x 90 = 270.
        press(sale, "3", "Prix", "9", "0");
        // Tea by its barcode, then a 10 % discount.
        View all = sale.getSupportFragmentManager().getFragments().get(0).getView();
        ((Switch) all.findViewById(R.id.withBarCode)).setChecked(true);
        ((EditText) all.findViewById(R.id.searchProducts)).setText("222");
        Host.settle();
        // 10 % off Tea's 50 leaves 45, so the total is 270 + 45 = 315.
        press(sale, "Remise", "1", "0", "%");
        // Formatted with the default locale, like the screen's text.
        String total = String.format("%.2f", 315.0);
        assertEquals("Total : " + total + "DA", ((TextView) sale.findViewById(R.id.sumSale)).getText().toString());

        // A second ticket, opened and closed, leaves the first one in place.
        sale.findViewById(R.id.addTicket).performClick();
        // Closing the ticket just added must bring back the first ticket with its lines and total.
        sale.findViewById(R.id.minusTicket).performClick();
        Host.settle();

        sale.findViewById(R.id.clientSale).performClick();
        // The intent the sale screen started is both used to build the picker and handed back with
        // receiveResult.
        Intent pick = shadowOf(sale).getNextStartedActivityForResult().intent;
        ShowClientsActivity clients = Robolectric.buildActivity(ShowClientsActivity.class, pick).setup().get();
        Host.settle();
        tapRow(clients, R.id.clientsRec, 0);
        // Hands the picker's result back to the sale screen as if the picker had returned it.
        shadowOf(sale).receiveResult(pick, Activity.RESULT_OK, shadowOf(clients).getResultIntent());
        assertEquals("Ali", ((TextView) sale.findViewById(R.id.clientSale)).getText().toString());

        press(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The payment screen gets the ticket's total of 315.
        assertTrue(((TextView) payment.findViewById(R.id.totalPayment)).getText().toString().contains(total));
        ((EditText) payment.findViewById(R.id.amount)).setText("100");
        press(payment, sale.getString(R.string.save));
        // Saving with 100 paid must close the payment screen.
        assertTrue(payment.isFinishing());
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // Only after the result reaches the sale screen is the sale created and the toast shown.
        assertEquals(sale.getString(R.string.sale_created), ShadowToast.getTextOfLatestToast());

        Host.settle();
        // Clears the search so that typing "222" again counts as a new scan.
        all.findViewById(R.id.removeSearch).performClick();
        ((EditText) all.findViewById(R.id.searchProducts)).setText("222");
        Host.settle();
        // The stock updates refreshed the grid; a new scan still adds one unit.
        assertEquals("Total : " + String.format("%.2f", 50.0) + "DA", ((TextView) sale.findViewById(R.id.sumSale)).getText().toString());
        Sale stored = read(db.saleDao().getOne(1));
        assertEquals("Ali", stored.getNameClient());
        // 315 is stored as the sum and 100 as the paid part.
        assertEquals(315.0, stored.getSum(), 0.001);
        assertEquals(100.0, stored.getPayed(), 0.001);
        assertEquals(5, stored.getVendorId());
        List<SaleLine> lines = read(db.saleLineDao().getAll(1));
        assertEquals(2, lines.size());
        assertEquals(3.0, lines.get(0).getQuantity(), 0.001);
        assertEquals(90.0, lines.get(0).getPrice(), 0.001);
        // The "%" key stores the discount as PERCENTAGE, unlike the "NORMAL" type of the seeded
        // lines.
        assertEquals("PERCENTAGE", lines.get(1).getDiscountType());
        // The part paid is also stored as a payment of type 1, linked to sale 1 by a
        // SaleAdjustement row.
        Adjustment paid = read(db.adjustmentDao().getAll()).get(0);
        assertEquals(100.0, paid.getHowMuch(), 0.001);
        assertEquals(1, paid.getType());
        SaleAdjustement link = read(db.saleAdjustementDao().getAll()).get(0);
        assertEquals(paid.getId(), link.getAdjustementId());
        assertEquals(1, link.getSaleId());
        List<Product> products = read(db.productDao().getAll());
        // Stock falls by what was sold: Coffee 10-3 = 7, Tea 20-1 = 19.
        assertEquals(7.0, products.get(0).getQuantity(), 0.001);
        assertEquals(19.0, products.get(1).getQuantity(), 0.001);
        // After sale 1 is saved, the stored last-sale number is 2.
        assertEquals(2, pref.getLastSale());

        String printed = printed(printer);
        assertTrue(printed.contains("Coffee") && printed.contains("Tea") && printed.contains("Ali"));
        // The receipt carries the total in the same two-decimal format.
        assertTrue(printed.contains("Total: " + total));
    }

    @Test
    public void salesHistoryListsFindsShowsAndReprints() throws Exception {
        prefs().setNamePrinter("Printer");
        seedSales();
        BluetoothDevice printer = pairPrinter();
        SalesActivity sales = Robolectric.buildActivity(SalesActivity.class).setup().get();
        Host.settle();
        RecyclerView rec = sales.findViewById(R.id.salesRec);
        // Both seeded sales are listed before any search.
        assertEquals(2, rec.getAdapter().getItemCount());

        SearchView search = (SearchView) ((Toolbar) sales.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // The search matches "ali" against "Ali", so case is ignored and only sale 1 stays.
        search.setQuery("ali", false);
        Host.settle();
        assertEquals(1, rec.getAdapter().getItemCount());
        tapRow(sales, R.id.salesRec, 0);
        View row = rec.findViewHolderForAdapterPosition(0).itemView;
        // Paid 100 and unpaid 300-100 = 200, as seeded for sale 1.
        assertEquals(String.format("%.2f", 100.0) + "DA", ((TextView) row.findViewById(R.id.paied)).getText().toString());
        assertEquals(String.format("%.2f", 200.0) + "DA", ((TextView) row.findViewById(R.id.notPaied)).getText().toString());

        // Tapping the row started ShowSaleActivity, and its intent opens the detail screen here.
        Intent show = shadowOf(sales).getNextStartedActivity();
        ShowSaleActivity detail = Robolectric.buildActivity(ShowSaleActivity.class, show).setup().get();
        Host.settle();
        assertEquals("Ali", ((TextView) detail.findViewById(R.id.clientBon)).getText().toString());
        // The detail screen lists sale 1's two lines.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.productsSaleRec)).getAdapter().getItemCount());

        // The print button on the row reprints sale 1 with its sum of 300.
        row.findViewById(R.id.imp_butt).performClick();
        Host.settle();
        String printed = printed(printer);
        assertTrue(printed.contains("Ali") && printed.contains("Coffee") && printed.contains("Tea"));
        assertTrue(printed.contains("Total: " + String.format("%.2f", 300.0)));
    }

    @Test
    public void paymentsForAClientAndForASaleShowInTheList() throws Exception {
        seedSales();
        AdjustmentsActivity list = Robolectric.buildActivity(AdjustmentsActivity.class).setup().get();
        // Request 1 pays a client and request 3 pays a sale; each pass adds one payment to the
        // list.
        for (int request : new int[]{1, 3}) {
            list.findViewById(R.id.addAdjustment).performClick();
            Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
            AddAdjustmentActivity adjust = Robolectric.buildActivity(AddAdjustmentActivity.class, add).setup().get();
            press(adjust, adjust.getString(R.string.save));
            // Saving before anything is selected must only show select_sale_or_client.
            assertEquals(adjust.getString(R.string.select_sale_or_client), ShadowToast.getTextOfLatestToast());

            // 1: a client from the client list; 3: a sale from the sales history.
            adjust.findViewById(request == 1 ? R.id.selectClient : R.id.selectBon).performClick();
            Intent pick = shadowOf(adjust).getNextStartedActivityForResult().intent;
            Class<? extends Activity> pickerClass = request == 1 ? ShowClientsActivity.class : SalesActivity.class;
            Activity picker = Robolectric.buildActivity(pickerClass, pick).setup().get();
            Host.settle();
            // Row 0 is Ali in the clients list, and the first row of the sales history in the
            // other pass.
            tapRow(picker, request == 1 ? R.id.clientsRec : R.id.salesRec, 0);
            shadowOf(adjust).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            press(adjust, adjust.getString(R.string.save));
            // With a selection but no amount, saving shows add_amount instead.
            assertEquals(adjust.getString(R.string.add_amount), ShadowToast.getTextOfLatestToast());
            ((EditText) adjust.findViewById(R.id.amount)).setText(request == 1 ? "50" : "30");
            press(adjust, adjust.getString(R.string.save));
            // With an amount, saving closes the form.
            assertTrue(adjust.isFinishing());
        }
        Host.settle();
        // The list screen shows both payments after settling.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.adjustmentsRec)).getAdapter().getItemCount());
        List<Adjustment> adjustments = read(db.adjustmentDao().getAll());
        assertEquals("Ali", adjustments.get(0).getClient());
        assertEquals(30.0, adjustments.get(1).getHowMuch(), 0.001);
        SaleAdjustement link = read(db.saleAdjustementDao().getAll()).get(0);
        // Only the sale payment, the second one added with id 2, gets a SaleAdjustement row,
        // linked to sale 1.
        assertEquals(2, link.getAdjustementId());
        assertEquals(1, link.getSaleId());
    }

    @Test
    public void unpaidSaleWithoutClientStoresNoPayment() throws Exception {
        write(d -> {
            d.categoryDao().add(new Category("Drinks"));
            // Category id 0 is passed here, not the id of the Drinks row.
            d.productDao().add(new Product(1, "111", "Coffee", null, "", 100, 0, 60, new Date(), new Date(), new Date(), 10, 0));
        });
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        Host.settle();
        tapRow(sale, R.id.productsRec, 0);
        press(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Saved with no amount typed and no client picked.
        press(payment, sale.getString(R.string.save));

        Sale stored = read(db.saleDao().getOne(1));
        // The sale keeps client id 0 and the default name "Client".
        assertEquals(0, stored.getClientId());
        assertEquals("Client", stored.getNameClient());
        assertEquals(0.0, stored.getPayed(), 0.001);
        // No payment row is written for an unpaid sale.
        assertEquals(0, read(db.adjustmentDao().getAll()).size());
        // The last-adjustment number stays 1 because no payment used it.
        assertEquals(1, prefs().getLastAdjustment());
    }
    /** Opens the client list from the sale screen and picks the client of that row. */
    private static void pickClient(SaleActivity sale, int row) {
        sale.findViewById(R.id.clientSale).performClick();
        Intent pick = shadowOf(sale).getNextStartedActivityForResult().intent;
        ShowClientsActivity clients = Robolectric.buildActivity(ShowClientsActivity.class, pick).setup().get();
        Host.settle();
        // Row is the client's position in the list, in the order clients were added.
        tapRow(clients, R.id.clientsRec, row);
        shadowOf(sale).receiveResult(pick, Activity.RESULT_OK, shadowOf(clients).getResultIntent());
    }

    @Test
    public void eachTicketShowsItsClientAndEachScanAddsOneUnit() throws Exception {
        write(d -> {
            long cat = d.categoryDao().add(new Category("Drinks"));
            d.productDao().add(new Product(1, "111", "Coffee", null, "", 100, cat, 60, new Date(), new Date(), new Date(), 10, 0));
            d.clientDao().add(new Client("C1", 1, "Ali", "0555", "", null, 0, new Date(), ""));
            d.clientDao().add(new Client("C2", 1, "Nadia", "0666", "", null, 0, new Date(), ""));
        });
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        Host.settle();
        TextView client = sale.findViewById(R.id.clientSale);
        // Ali goes on the first ticket; the new ticket must then show the default name "Client",
        // not Ali.
        pickClient(sale, 0);
        sale.findViewById(R.id.addTicket).performClick();
        assertEquals("Client", client.getText().toString());

        // Ticket 1: Nadia, and two scans of the same code with the barcode switch on.
        pickClient(sale, 1);
        View all = sale.getSupportFragmentManager().getFragments().get(0).getView();
        ((Switch) all.findViewById(R.id.withBarCode)).setChecked(true);
        // Each scan of "111" adds one unit: two scans at 100 make 200.
        Host.scan(sale, "111");
        Host.scan(sale, "111");
        assertEquals("Total : " + String.format("%.2f", 200.0) + "DA", ((TextView) sale.findViewById(R.id.sumSale)).getText().toString());
        // The search field is emptied after each scan.
        assertEquals("", ((EditText) all.findViewById(R.id.searchProducts)).getText().toString());

        sale.findViewById(R.id.addTicket).performClick();
        // Adding and closing a ticket returns to Nadia's ticket, not Ali's.
        sale.findViewById(R.id.minusTicket).performClick();
        assertEquals("Nadia", client.getText().toString());
        press(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        press(payment, sale.getString(R.string.save));
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // After Nadia's ticket is paid, the screen shows the remaining ticket, which is Ali's.
        assertEquals("Ali", client.getText().toString());
        Sale stored = read(db.saleDao().getOne(1));
        assertEquals("Nadia", stored.getNameClient());
        // Both scans went into one line of quantity 2.
        assertEquals(2.0, read(db.saleLineDao().getAll(1)).get(0).getQuantity(), 0.001);
    }

    /** Opens the sales list, searches it and taps the first row found. */
    private static SalesActivity searchAndTap(Intent start, String query) {
        SalesActivity sales = Robolectric.buildActivity(SalesActivity.class, start).setup().get();
        Host.settle();
        SearchView search = (SearchView) ((Toolbar) sales.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // setQuery with false filters the list without submitting the query.
        search.setQuery(query, false);
        Host.settle();
        // The first matching row is tapped; what that tap does depends on the intent the screen
        // was started with.
        tapRow(sales, R.id.salesRec, 0);
        return sales;
    }

    @Test
    public void aSearchedSaleOpensAndIsPickedAndReprintsOncePerPress() throws Exception {
        prefs().setNamePrinter("Printer");
        seedSales();
        write(d -> {
            // Sale 3 for Karim; only the search "karim" finds it.
            d.saleDao().add(new Sale(3, 5, 0, "Karim", 120, 20, new Date(), ""));
            d.saleLineDao().add(new SaleLine(3, 1, "Coffee", 120, 1, 0, "NORMAL", ""));
        });
        pairPrinter();
        // Clears earlier log lines so only prints from this point on are counted.
        ShadowLog.clear();
        SalesActivity sales = searchAndTap(new Intent(), "karim");
        // Started without extras, the list opens the tapped sale's detail, passing id 3 as idSale.
        assertEquals(3, shadowOf(sales).getNextStartedActivity().getLongExtra("idSale", 0));
        SalesActivity picker = searchAndTap(new Intent().putExtra("getSale", "getSale"), "karim");
        // Started with the getSale extra, the list returns the tapped Sale as its result instead.
        assertEquals(3, ((Sale) shadowOf(picker).getResultIntent().getSerializableExtra("sale")).getId());

        ((RecyclerView) sales.findViewById(R.id.salesRec)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imp_butt).performClick();
        Host.settle();
        // A later sale writes its lines: the reprint is not made again.
        write(d -> d.saleLineDao().add(new SaleLine(2, 1, "Coffee", 80, 1, 0, "NORMAL", "")));
        Host.settle();
        // Counts log lines under tag "bbb" that start with the printer message; exactly one print
        // is expected for the single press.
        long prints = ShadowLog.getLogsForTag("bbb").stream().filter(l -> l.msg.startsWith("Bluetooth Printer Attached")).count();
        assertEquals(1, prints);
    }

    /**
     * Pays amount through the payment form for row i of the clients list or of the sales history;
     * gives back the balance the form's client card showed.
     */
    private String pay(int select, int i, String amount) {
        // A new form is built for each payment, with no intent extras.
        AddAdjustmentActivity adjust = Robolectric.buildActivity(AddAdjustmentActivity.class).setup().get();
        adjust.findViewById(select).performClick();
        if (select == R.id.selectClient)
            CatalogueTest.pick(adjust, ShowClientsActivity.class, R.id.clientsRec, i);
        else
            CatalogueTest.pick(adjust, SalesActivity.class, R.id.salesRec, i);
        ((EditText) adjust.findViewById(R.id.amount)).setText(amount);
        // The client card is read before saving, so it shows the balance from before this payment.
        String shown = Host.text(adjust, R.id.client_solde);
        press(adjust, adjust.getString(R.string.save));
        return shown;
    }

    @Test
    public void salePaymentRaisesWhatTheSaleShowsPaid() throws Exception {
        seedSales();
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Host.settle();
        // Only sale 1 is unpaid, by 200; sale 2 was paid in full.
        assertEquals(String.format("%.2f", 200.0) + " DA", Host.text(home, R.id.homeSalesNotPayed));
        // Row 0 of the sales history is sale 1, as the 130 and 170 below show.
        pay(R.id.selectBon, 0, "30");
        Host.settle();
        // The home total drops by the 30 just paid: 200-30 = 170.
        assertEquals(String.format("%.2f", 170.0) + " DA", Host.text(home, R.id.homeSalesNotPayed));
        SalesActivity sales = Robolectric.buildActivity(SalesActivity.class).setup().get();
        Host.settle();
        // Sale 1's row shows 100+30 = 130 paid and 300-130 = 170 unpaid.
        assertEquals(String.format("%.2f", 130.0) + "DA", CatalogueTest.rowText(sales, R.id.salesRec, 0, R.id.paied));
        assertEquals(String.format("%.2f", 170.0) + "DA", CatalogueTest.rowText(sales, R.id.salesRec, 0, R.id.notPaied));
        // "." is not a number, so the form shows add_amount again.
        pay(R.id.selectBon, 0, ".");
        assertEquals(sales.getString(R.string.add_amount), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clientBalanceIsSalesLessPaymentsAndFallsWithEachPayment() throws Exception {
        write(d -> {
            d.clientDao().add(new Client("C1", 1, "Karim", "", "", null, 0, new Date(), ""));
            d.clientDao().add(new Client("C2", 1, "Nadia", "", "", null, 0, new Date(), ""));
            // As the till stores them: the part paid is on the sale and in a payment linked to it.
            d.saleDao().add(new Sale(1, 5, 1, "Karim", 1680, 1000, new Date(), ""));
            // Each sale's paid part is also a payment linked to it, as the till stores them.
            d.adjustmentDao().add(new Adjustment(1, 1, "Karim", 1000, 1, new Date(), ""));
            d.saleAdjustementDao().add(new SaleAdjustement(1, 1));
            d.saleDao().add(new Sale(2, 5, 2, "Nadia", 1200, 700, new Date(), ""));
            d.adjustmentDao().add(new Adjustment(2, 2, "Nadia", 700, 1, new Date(), ""));
            d.saleAdjustementDao().add(new SaleAdjustement(2, 2));
        });
        // The next payment number follows the two seeded payments.
        prefs().setLastAdjustment(3);
        ShowClientsActivity clients = Robolectric.buildActivity(ShowClientsActivity.class).setup().get();
        Host.settle();
        // Karim owes 1680-1000 = 680 and Nadia 1200-700 = 500; the linked payments are not counted
        // twice.
        assertEquals(String.format("%.2f", 680.0) + " DA", balance(clients, 0));
        assertEquals(String.format("%.2f", 500.0) + " DA", balance(clients, 1));

        // Karim pays 100 on his account, Nadia 300 on her sale; each form's client card shows the balance first.
        assertEquals(String.format("%.2f", 680.0), pay(R.id.selectClient, 0, "100"));
        // Row 1 of the sales history is Nadia's sale, whose client card shows her 500.
        assertEquals(String.format("%.2f", 500.0), pay(R.id.selectBon, 1, "300"));
        Host.settle();
        // Each balance falls by its payment: 680-100 = 580 and 500-300 = 200.
        assertEquals(String.format("%.2f", 580.0) + " DA", balance(clients, 0));
        assertEquals(String.format("%.2f", 200.0) + " DA", balance(clients, 1));
    }

    private static void total(Activity sale, double value) {
        // Sum text as the sale screen shows it, in the default locale.
        assertEquals("Total : " + String.format("%.2f", value) + "DA", Host.text(sale, R.id.sumSale));
    }

    @Test
    public void keypadAndTicketsStayRightAfterRepeatsRemovalsAndPayments() throws Exception {
        write(d -> {
            long cat = d.categoryDao().add(new Category("Drinks"));
            // Coffee at 10 with 100 in stock, so quantities here never run out.
            d.productDao().add(new Product(1, "111", "Coffee", null, "", 10, cat, 6, new Date(), new Date(), new Date(), 100, 0));
            d.clientDao().add(new Client("C1", 1, "Ali", "0555", "", null, 0, new Date(), ""));
        });
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        Host.settle();
        // Coffee typed to 19 and tapped once more makes 20; backspace leaves 2.
        tapRow(sale, R.id.productsRec, 0);
        // The first tap adds 1 unit and "1", "9" make 19; the second tap makes 20 and backspace
        // turns 20 into 2, so the total is 2 x 10 = 20.
        press(sale, "1", "9");
        tapRow(sale, R.id.productsRec, 0);
        press(sale, "⌫");
        total(sale, 20.0);
        // A discount never typed is backspaced to 0; then the quantity is emptied and the line removed.
        press(sale, "Remise", "⌫");
        total(sale, 20.0);
        // Two backspaces empty the quantity "2", and the empty line is removed.
        press(sale, "Qté", "⌫", "⌫");
        total(sale, 0.0);

        // A payment left without paying keeps the ticket's client; an empty ticket shows a total of 0.
        pickClient(sale, 0);
        // Ali's ticket gets one Coffee before the second, empty ticket is added.
        tapRow(sale, R.id.productsRec, 0);
        sale.findViewById(R.id.addTicket).performClick();
        tapRow(sale, R.id.ticketsRec, 0);
        // Selecting the empty ticket must show a total of 0, not Ali's 10.
        tapRow(sale, R.id.ticketsRec, 1);
        total(sale, 0.0);
        // Removing the empty ticket leaves Ali's as the only one.
        sale.findViewById(R.id.minusTicket).performClick();
        press(sale, "Payer");
        // A cancelled payment returns no data and must leave Ali on the ticket.
        shadowOf(sale).receiveResult(shadowOf(sale).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Ali", Host.text(sale, R.id.clientSale));
        // Paying the only ticket opens a fresh one, shown selected.
        press(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        press(payment, sale.getString(R.string.save));
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // After the only ticket is paid, the fresh ticket shows the default name "Client".
        assertEquals("Client", Host.text(sale, R.id.clientSale));
        RecyclerView tickets = sale.findViewById(R.id.ticketsRec);
        tickets.measure(0, 0);
        // A layout is needed before the ticket row's view holder exists.
        tickets.layout(0, 0, 1000, 200);
        View ticket = tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ticketText);
        // The selected ticket's background is colorPrimaryDark.
        assertEquals(sale.getResources().getColor(R.color.colorPrimaryDark), ((android.graphics.drawable.ColorDrawable) ticket.getBackground()).getColor());
    }

    @Test
    public void productGridKeepsOneWatcherItsCategoryAndNoOtherPicture() throws Exception {
        // Writes an 8x8 JPEG named coffee.jpg to the .MobiStock folder in external storage; Coffee
        // below names "coffee" as its picture.
        File dir = new File(Environment.getExternalStorageDirectory(), ".MobiStock");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "coffee.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Category 2 is given as a number; Food is the second category added in the write below.
        Product cake = new Product(1, "333", "Cake", null, "", 4, 2, 2, new Date(), new Date(), new Date(), 100, 0);
        write(d -> {
            d.productDao().add(new Product(1, "111", "Coffee", "coffee", "", 10, d.categoryDao().add(new Category("Drinks")), 6, new Date(), new Date(), new Date(), 100, 0));
            // Keeps the row id on the object so the later update changes this same row.
            cake.setId(d.productDao().add(cake));
            d.categoryDao().add(new Category("Food"));
        });
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<SaleActivity> controller = Robolectric.buildActivity(SaleActivity.class).setup();
        SaleActivity sale = controller.get();
        Host.settle();
        // The "All" page's view is dropped two pages away and made again, then the products change.
        ViewPager pager = sale.findViewById(R.id.saleViewPager);
        // The pager keeps one page on each side, so going two pages away drops page 0's view and
        // coming back makes it again.
        pager.setCurrentItem(2, false);
        Host.settle();
        pager.setCurrentItem(0, false);
        Host.settle();
        // Updating the cake makes the product query deliver again to the recreated page.
        write(d -> d.productDao().update(cake));
        Host.settle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this is the "All" page.
        View all = sale.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.saleViewPager + ":0").getView();
        ((Switch) all.findViewById(R.id.withBarCode)).setChecked(true);
        Host.scan(sale, "111");
        // One scan still adds just one unit at 10, so the recreated page and the refresh left a
        // single text watcher on the search field.
        total(sale, 10.0);

        // A row that showed the coffee's picture shows none for the cake.
        RecyclerView grid = all.findViewById(R.id.productsRec);
        // One holder bound to Coffee at position 0 and then reused for Cake at position 1, as a
        // scrolling list would do.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 0);
        grid.getAdapter().bindViewHolder(holder, 1);
        // The reused row must drop Coffee's picture, since Cake has none.
        assertEquals(null, ((ImageView) holder.itemView.findViewById(R.id.productImage)).getDrawable());

        // Recreated, the Drinks page still lists its own product only.
        sale = controller.recreate().get();
        Host.settle();
        View drinks = sale.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.saleViewPager + ":1").getView();
        // After recreation the Drinks page at position 1 must still hold only Coffee.
        assertEquals(1, ((RecyclerView) drinks.findViewById(R.id.productsRec)).getAdapter().getItemCount());
    }

    private static String balance(Activity clients, int i) {
        // Reads the balance text of the client's row in the clients list.
        return CatalogueTest.rowText(clients, R.id.clientsRec, i, R.id.client_solde);
    }
}

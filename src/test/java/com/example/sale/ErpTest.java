/*
 * Runs the app's ERP mode end to end against an ErpServer started before each test and stopped
 * after it. The app's ERP Room database and its default shared preferences form the shared state
 * the tests read. Most tests start with importFromServer, which drives the connection screen to
 * import products, clients and vendors and returns the login screen; logIn then opens the sale
 * screen. Sales are paid on PaymentActivity, stored locally, printed over Bluetooth when a printer
 * is set up, and exported from the settings screen. rows then queries the server's tables over
 * JDBC to check what arrived, and waitFor repeats Host.settle up to 150 times for background work.
 */
package com.example.sale;

import static com.example.sale.Host.read;
import static com.example.sale.Host.type;
import static com.example.sale.Host.text;
import static com.example.sale.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.components.Client.ClientsActivity;
import com.example.sale.ERP.components.Payment.PaymentActivity;
import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.ERP.components.ServerActivity;
import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.models.TicketErp;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.components.Settings.CnxNovorekaActivity;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.config.AppDatabaseERP;
import com.example.sale.stubs.sqlserver.ErpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * ERP mode against the SQL Server stand-in: connect and import, server settings, the ERP sale,
 * re-import and export from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ErpTest {
    private Application app;
    private SharedPreferences prefs;
    private ErpServer erp;
    private AppDatabaseERP db;

    @Before
    public void setUp() throws Exception {
        // Host.reset comes first; the fields are filled afterwards for each test.
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        db = AppDatabaseERP.getInstance(app);
        // A server is started for every test, and tearDown stops it.
        erp = ErpServer.start();
    }

    @After
    public void tearDown() {
        erp.stop();
    }

    @Test
    public void connectImportsThenAnImportedVendorLogsIn() {
        // The server's rows give 3 products, 2 clients and 2 vendors. The import also stores the
        // ERP userMode.
        Activity login = importFromServer(erp.getPort());
        assertEquals(3, read(db.productErpDao().getAll()).size());
        assertEquals(2, read(db.clientErpDao().getAll()).size());
        assertEquals(2, read(db.vendorErpDao().getAll()).size());
        assertEquals("withNovoreka", prefs.getString("userMode", ""));

        // V002 with password 5678 is one of the vendors just imported. A successful login stores
        // it as userString.
        logIn(login, "V002", "5678");
        assertEquals("V002", prefs.getString("userString", ""));
    }

    @Test
    public void aWrongPortShowsTheErrorAndImportsNothing() throws Exception {
        Activity cnx = Robolectric.buildActivity(CnxNovorekaActivity.class).setup().get();
        // closedPort returns a port that was just released, so the connection is refused.
        fillServer(cnx, closedPort());
        click(cnx, "Connecter et importer");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.conx_error), ShadowToast.getTextOfLatestToast());
        assertTrue(read(db.productErpDao().getAll()).isEmpty());
        assertTrue(read(db.vendorErpDao().getAll()).isEmpty());
        // A failed connection leaves cnxUrl unset as well as the tables empty.
        assertEquals("", prefs.getString("cnxUrl", ""));
    }

    @Test
    public void serverSettingsSaveAWorkingConnectionOnly() throws Exception {
        // userMode is stored first, as an import would store it, before the settings screen opens.
        prefs.edit().putString("userMode", "withNovoreka").commit();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "Connexion au serveur ERP");
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), opened.getComponent().getClassName());
        Activity server = Robolectric.buildActivity(ServerActivity.class, opened).setup().get();
        fillServer(server, closedPort());
        click(server, "Connecter");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.connexion_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("cnxUrl", ""));

        fillServer(server, erp.getPort());
        click(server, "Connecter");
        // Only a working connection finishes the screen and stores erp.jtdsUrl as cnxUrl. The
        // refused attempt above stored nothing.
        waitFor(server::isFinishing);
        assertEquals(app.getString(R.string.connexion_success), ShadowToast.getTextOfLatestToast());
        assertEquals(erp.jtdsUrl(), prefs.getString("cnxUrl", ""));
        // the screen shows the saved settings when it opens again
        server = Robolectric.buildActivity(ServerActivity.class).setup().get();
        assertEquals(String.valueOf(erp.getPort()), ((TextView) server.findViewById(R.id.port)).getText().toString());
    }

    @Test
    public void saleWithBarcodeKeypadAndClientIsStoredAndPrinted() throws Exception {
        // The bonded device's alias matches the NamePrinter preference set below, and the adapter
        // is enabled, so the payment can print to it.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(printer).setAlias("Imprimante");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        prefs.edit().putString("NamePrinter", "Imprimante").putString("nameEnterprise", "Ma Boutique").commit();
        Activity sale = logIn(importFromServer(erp.getPort()), "V001", "1234");
        Host.settle();

        // Tapping the water row and then keypad 3 sets that line's quantity to 3.
        row(sale.findViewById(R.id.productsRec), "Eau minérale 1.5L").performClick();
        click(sale, "3");                                      // quantity 3
        ((CompoundButton) sale.findViewById(R.id.withBarCode)).setChecked(true);
        // With barcode mode on, typing a barcode adds the matching product.
        type(sale, R.id.searchProducts, "6130000000028");     // Lait UHT 1L
        // discRegion points the keypad at the discount, so 1 then 0 enters a discount of 10.
        sale.findViewById(R.id.discRegion).performClick();
        click(sale, "1");
        click(sale, "0");                                      // 10 DA off
        // The total fits a water price of 45, as paySale uses, and a milk price of 110, as two
        // scans totalling 220 show elsewhere: 3 × 45 + 110 − 10 = 235. The comma shows the
        // locale's decimal separator.
        assertEquals("Total : 235,00 DA", text(sale, R.id.sumSale));

        click(sale, "Client");
        Intent pick = shadowOf(sale).getNextStartedActivity();
        Activity clients = Robolectric.buildActivity(ClientsActivity.class, pick).setup().get();
        Host.settle();
        row(clients.findViewById(R.id.clientsRec), "Superette Ennour").performClick();
        assertTrue(clients.isFinishing());
        // The client list finishes on a tap, and its result is handed back to the sale screen.
        shadowOf(sale).receiveResult(pick, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        assertEquals("Superette Ennour", text(sale, R.id.clientSale));

        click(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivity();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals("Total : 235,00 DA", text(payment, R.id.totalPayment));
        type(payment, R.id.amountPaid, "200");
        click(payment, "Valider le paiement");
        // Reading the socket blocks until the app closes it, so the receipt is complete before the
        // screen is checked.
        String printed = printed(printer);
        Host.settle();
        assertTrue(payment.isFinishing());
        assertNull(shadowOf(payment).getResultIntent());
        // The payment screen leaves no result intent, so null is delivered. The sale screen then
        // shows its toast and clears the paid lines.
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        assertEquals("Sale Created!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) sale.findViewById(R.id.payingProductsRec)).getAdapter().getItemCount());

        SaleErp stored = read(db.saleErpDao().getAll()).get(0);
        assertEquals("V001", stored.getVendorId());
        // C002 is Superette Ennour's code, the code the re-import test renames by.
        assertEquals("C002", stored.getClientId());
        assertEquals(235.0, stored.getSum(), 0.001);
        assertFalse(stored.isSynchronised());
        List<SaleLineErp> lines = read(db.saleLineErpDao().getAll(stored.getId()));
        assertEquals(2, lines.size());
        // Lines keep their entry order: water with quantity 3 first, milk with the 10 discount
        // second.
        assertEquals(3.0, lines.get(0).getQuantity(), 0);
        assertEquals(10.0, lines.get(1).getDiscountValue(), 0);
        // The 200 paid is stored as an adjustment linked to the sale and its client.
        AdjustmentERP paid = read(db.adjustmentErpDao().getAdjustmentOfBon(stored.getId()));
        assertEquals(200.0, paid.getAmount(), 0);
        assertEquals("C002", paid.getClientId());
        // The receipt must name the client, both products and the total, formatted with the
        // default locale as the app prints it.
        for (String part : new String[]{"Superette Ennour", "Eau minérale 1.5L", "Lait UHT 1L", "Total: " + String.format("%.2f", 235.0)})
            assertTrue(part, printed.contains(part));
    }

    @Test
    public void afterAReimportEachScanAddsOneUnitAndEachTicketShowsItsClient() throws Exception {
        Activity sale = logIn(importFromServer(erp.getPort()), "V001", "1234");
        Host.settle();
        // The re-import runs while the sale screen is open, so the scans below use the refreshed
        // rows.
        click(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "Importer depuis le serveur");
        waitFor(() -> "Importation Termine avec succéess".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();

        pickClient(sale, "Superette Ennour");
        // A new ticket starts without a client and shows the placeholder.
        sale.findViewById(R.id.addTicket).performClick();
        assertEquals("Client", text(sale, R.id.clientSale));
        ((CompoundButton) sale.findViewById(R.id.withBarCode)).setChecked(true);
        Host.scan(sale, "6130000000028");
        // Two scans of one barcode make a single line of quantity 2, 2 × 110 = 220, and each scan
        // clears the search field.
        Host.scan(sale, "6130000000028");
        assertEquals("Total : " + String.format("%.2f", 220.0) + " DA", text(sale, R.id.sumSale));
        assertEquals("", text(sale, R.id.searchProducts));
        pickClient(sale, "Epicerie El Baraka");
        sale.findViewById(R.id.addTicket).performClick();
        // A third ticket is added and removed, leaving the second ticket with its client El Baraka
        // in view.
        sale.findViewById(R.id.minusTicket).performClick();
        assertEquals("Epicerie El Baraka", text(sale, R.id.clientSale));

        click(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivity();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        click(payment, "Valider le paiement");
        Host.settle();
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        // Once the current ticket is paid, the screen goes back to the first ticket and its
        // client.
        assertEquals("Superette Ennour", text(sale, R.id.clientSale));
        // The stored sale has one line with quantity 2, the two scans merged.
        assertEquals(2.0, read(db.saleLineErpDao().getAll(read(db.saleErpDao().getAll()).get(0).getId())).get(0).getQuantity(), 0);
    }

    @Test
    public void keypadAndTicketsStayRightAndTheScreenSurvivesRecreation() throws Exception {
        importFromServer(erp.getPort());
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<SaleActivity> controller = Robolectric.buildActivity(SaleActivity.class).setup();
        Activity sale = controller.get();
        Host.settle();
        ((CompoundButton) sale.findViewById(R.id.withBarCode)).setChecked(true);
        // Typed to 19 and scanned once more makes 20; backspace leaves 2.
        Host.scan(sale, "6130000000028");
        click(sale, "1");
        click(sale, "9");
        Host.scan(sale, "6130000000028");
        click(sale, "⌫");
        // Two units at 110 each give 220.
        assertEquals("Total : " + String.format("%.2f", 220.0) + " DA", text(sale, R.id.sumSale));
        // A discount never typed is backspaced to 0; an empty ticket shows a total of 0.
        click(sale, "Remise");
        click(sale, "⌫");
        // A second ticket is added; the loop taps ticket 0 and then ticket 1, ending on the new
        // empty ticket.
        sale.findViewById(R.id.addTicket).performClick();
        for (int i : new int[]{0, 1}) {
            RecyclerView tickets = sale.findViewById(R.id.ticketsRec);
            // Measuring and laying out the ticket list creates holders for positions 0 and 1.
            // Without layout, findViewHolderForAdapterPosition returns null.
            tickets.measure(0, 0);
            tickets.layout(0, 0, 1000, 200);
            tickets.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("Total : " + String.format("%.2f", 0.0) + " DA", text(sale, R.id.sumSale));

        // recreate destroys the activity and builds a new one, which must fill its product list
        // again.
        sale = controller.recreate().get();
        Host.settle();
        assertTrue(((RecyclerView) sale.findViewById(R.id.productsRec)).getAdapter().getItemCount() > 0);
    }

    /** Opens the client list from the sale screen and picks the named client. */
    private static void pickClient(Activity sale, String name) {
        // Works as in the sale test: the client field starts the client list, and its result comes
        // back to the sale screen.
        sale.findViewById(R.id.clientSale).performClick();
        Intent pick = shadowOf(sale).getNextStartedActivity();
        Activity clients = Robolectric.buildActivity(ClientsActivity.class, pick).setup().get();
        Host.settle();
        row(clients.findViewById(R.id.clientsRec), name).performClick();
        shadowOf(sale).receiveResult(pick, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
    }

    @Test
    public void reimportFromSettingsTakesTheServersCurrentRows() throws Exception {
        importFromServer(erp.getPort());
        try (Connection server = erp.connect(); Statement st = server.createStatement()) {
            // Setting GCRecord on product 2 removes it from the next import. A new product 6 is
            // added, client C002 is renamed, and V003 is marked a cashier, which brings the
            // vendors to 3.
            st.execute("update Product set GCRecord = 1 where id = 2");
            st.execute("insert into Product values (6, 'Thé vert 100g', '6130000000066', 150.00, null, 'true')");
            st.execute("update Company set name = 'Superette Ennour 2' where code = 'C002'");
            st.execute("update Employé set cashier = 1 where matricule_employé = 'V003'");
        }
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "Importer depuis le serveur");
        waitFor(() -> "Importation Termine avec succéess".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        List<String> products = new ArrayList<>();
        for (ProductErp p : read(db.productErpDao().getAll())) products.add(p.getId() + " " + p.getCodeBar());
        // Rows are sorted, so the check does not depend on the order the import stores them in.
        Collections.sort(products);
        assertEquals(List.of("1 6130000000011", "3 6130000000035", "6 6130000000066"), products);
        List<String> clients = new ArrayList<>();
        for (ClientERP c : read(db.clientErpDao().getAll())) clients.add(c.getName());
        Collections.sort(clients);
        assertEquals(List.of("Epicerie El Baraka", "Superette Ennour 2"), clients);
        assertEquals(3, read(db.vendorErpDao().getAll()).size());
    }

    @Test
    public void exportWritesEachSaleOnceWithMatchingBonNumbers() throws Exception {
        importFromServer(erp.getPort());
        ClientERP client = read(db.clientErpDao().getAll()).get(0);
        // A 300 payment on the first client's sale: 2 × 45 + 380.5 = 470.5 worth of lines.
        paySale(client, "300");

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Exporting twice must leave the same server rows, so the second run sends nothing again.
        for (int export = 0; export < 2; export++) {
            ShadowToast.reset();
            click(settings, "Exporter les ventes vers le serveur");
            waitFor(() -> app.getString(R.string.sync_succ).equals(ShadowToast.getTextOfLatestToast()));
            Host.settle();
            // The RECORDID bounds skip the server's existing rows, so only rows from the export
            // are listed. The sale's header gets record 42 and carries the client and vendor
            // codes.
            assertEquals(List.of("42 _v_1 " + client.getId() + " V001"), rows("select RECORDID, NUM_BON, CODE_CLIENT, CODE_VENDEUR from bon1 where RECORDID > 41"));
            assertEquals(List.of("_v_1 300.00"), rows("select NUM_BON, VERSEMENTS from carnet_c where RECORDID > 12"));
            // One bon2 row per sale line, with quantities 2 and 1 for products 1 and 3.
            assertEquals(List.of("_v_1 1 2.000", "_v_1 3 1.000"), rows("select NUM_BON, PRODUIT, QTE from bon2 where RECORDID > 88 order by RECORDID"));
        }
        // After the export, no sale or line is left unsynchronised locally, and the payment is
        // marked synchronised.
        assertTrue(read(db.saleErpDao().getBonsNotSynchronised()).isEmpty());
        assertTrue(read(db.saleLineErpDao().getLinesNotSynchronised()).isEmpty());
        assertTrue(read(db.adjustmentErpDao().getAll()).get(0).isSynchronised());
    }

    @Test
    public void aSaleWithoutClientIsExportedWithNoClientCodeAlsoInArabic() throws Exception {
        importFromServer(erp.getPort());
        // The sale has no client, so the export writes SQL NULL, which rows shows as null.
        paySale(null, "100");
        // With the language set to Arabic the button labels change, so export is clicked by id.
        // The success text is read from the activity's own resources.
        prefs.edit().putString("language", "ar").commit();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.exportToServer).performClick();
        waitFor(() -> settings.getString(R.string.sync_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("42 _v_1 null"), rows("select RECORDID, NUM_BON, CODE_CLIENT from bon1 where RECORDID > 41"));
        assertEquals(List.of("_v_1 null"), rows("select NUM_BON, CODE_CLIENT from carnet_c where RECORDID > 12"));
    }

    @Test
    public void importAndExportEndWithoutCashiersOrOnAReadError() throws Exception {
        try (Connection server = erp.connect(); Statement st = server.createStatement()) {
            // With no employee marked as cashier, the import still reaches the login screen but
            // stores no vendor.
            st.execute("update Employé set cashier = 0");
        }
        importFromServer(erp.getPort());
        assertTrue(read(db.vendorErpDao().getAll()).isEmpty());

        try (Connection server = erp.connect(); Statement st = server.createStatement()) {
            st.execute("update Employé set cashier = 1");
            // Dropping a column the vendor read uses makes both import paths fail and show the
            // error dialog.
            st.execute("alter table Employé drop column nom_arabe");
        }
        Activity cnx = Robolectric.buildActivity(CnxNovorekaActivity.class).setup().get();
        fillServer(cnx, erp.getPort());
        click(cnx, "Connecter et importer");
        assertErrorShown();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "Importer depuis le serveur");
        assertErrorShown();
        try (Connection server = erp.connect(); Statement st = server.createStatement()) {
            // Without bon1, the export fails and shows the same kind of dialog.
            st.execute("drop table bon1");
        }
        click(settings, "Exporter les ventes vers le serveur");
        assertErrorShown();
    }

    /** Waits for the server's error in a dialog, with the wait dialog gone, then closes it. */
    private static void assertErrorShown() {
        // Waits until the latest dialog is a showing AlertDialog. Every progress dialog shown so
        // far must be hidden by then, and the error is dismissed so the next call waits for a new
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Pays a sale of two lines for the client (null: none) as vendor V001. */
    private void paySale(ClientERP client, String amount) {
        // userString V001 is the vendor code the export writes as CODE_VENDEUR.
        prefs.edit().putString("userString", "V001").commit();
        List<SaleLineErp> lines = new ArrayList<>();
        lines.add(new SaleLineErp(1L, "1", "Eau minérale 1.5L", 45.0, 2.0, "", 0.0, "NORMAL", false));
        lines.add(new SaleLineErp(1L, "3", "Café moulu 250g", 380.5, 1.0, "", 0.0, "NORMAL", false));
        // The ticket is built directly, without the sale screen, and client may be null.
        Intent ticket = new Intent(app, PaymentActivity.class).putExtra("ticket", new TicketErp("Ticket 0", client, lines, true));
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, ticket).setup().get();
        type(payment, R.id.amountPaid, amount);
        click(payment, "Valider le paiement");
        Host.settle();
    }

    /** The server's rows for this query, each as its columns joined by spaces. */
    private List<String> rows(String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection server = erp.connect(); ResultSet r = server.createStatement().executeQuery(query)) {
            while (r.next()) {
                // The first column must not be SQL NULL, since StringBuilder's constructor rejects
                // null. Later null columns append as the text null, which the no-client test
                // expects.
                StringBuilder row = new StringBuilder(r.getString(1));
                for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) row.append(' ').append(r.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Logs in on the login screen and returns the ERP sale screen it opens. */
    private Activity logIn(Activity login, String user, String password) {
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        // The login button is found by its label. A successful login must start SaleActivity.
        click(login, "Connexion");
        Host.settle();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(SaleActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SaleActivity.class, started).setup().get();
    }

    /** What the app sent to the printer's socket, read until the app closes it. */
    private static String printed(BluetoothDevice printer) throws Exception {
        // Opens a socket on the bonded device with a fixed service UUID, so Robolectric can hand
        // back the bytes the app wrote.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // readAllBytes waits for the app to close its end. Running it on an executor caps the
            // wait at 10 seconds, after which get throws and the test fails.
            return reader.submit(() -> new String(shadowOf(socket).getOutputStreamSink().readAllBytes())).get(10, TimeUnit.SECONDS);
        } finally {
            reader.shutdownNow();
        }
    }

    /** Runs the connection screen against the given port and returns the login screen it opens. */
    private Activity importFromServer(int port) {
        Activity cnx = Robolectric.buildActivity(CnxNovorekaActivity.class).setup().get();
        fillServer(cnx, port);
        click(cnx, "Connecter et importer");
        // The screen finishes once the import is done, and only then is the LoginActivity intent
        // read.
        waitFor(cnx::isFinishing);
        Intent started = shadowOf(cnx).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private static void fillServer(Activity screen, int port) {
        // Every connection field is filled from ErpServer's constants; only the port varies.
        type(screen, R.id.ip, ErpServer.HOST);
        type(screen, R.id.port, String.valueOf(port));
        type(screen, R.id.bdName, ErpServer.DATABASE);
        type(screen, R.id.dbUsername, ErpServer.USER);
        type(screen, R.id.bdPassword, ErpServer.PASSWORD);
    }

    /** A port nothing listens on. */
    private static int closedPort() throws Exception {
        // Binding port 0 lets the system choose a free port. The socket is closed on return, so
        // nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Stops early once done holds. After 150 rounds the final assertTrue fails the test.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) Host.settle();
        assertTrue(done.getAsBoolean());
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Searches only the rows laid out as children. If none shows the text, an AssertionError
        // names it.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    private static boolean shows(View view, String text) {
        // Needs an exact match of the whole text; Button and other TextView subclasses are checked
        // the same way.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}

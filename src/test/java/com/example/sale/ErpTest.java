package com.example.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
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

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.ERP.components.Client.ClientsActivity;
import com.example.sale.ERP.components.Payment.PaymentActivity;
import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.ERP.components.ServerActivity;
import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.components.Settings.CnxNovorekaActivity;
import com.example.sale.config.AppDatabaseERP;
import com.example.sale.stubs.sqlserver.ErpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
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
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        db = AppDatabaseERP.getInstance(app);
        erp = ErpServer.start();
    }

    @After
    public void tearDown() {
        erp.stop();
    }

    @Test
    public void connectImportsThenAnImportedVendorLogsIn() {
        Activity login = importFromServer(erp.getPort());
        assertEquals(3, read(db.productErpDao().getAll()).size());
        assertEquals(2, read(db.clientErpDao().getAll()).size());
        assertEquals(2, read(db.vendorErpDao().getAll()).size());
        assertEquals("withNovoreka", prefs.getString("userMode", ""));

        logIn(login, "V002", "5678");
        assertEquals("V002", prefs.getString("userString", ""));
    }

    @Test
    public void aWrongPortShowsTheErrorAndImportsNothing() throws Exception {
        Activity cnx = Robolectric.buildActivity(CnxNovorekaActivity.class).setup().get();
        fillServer(cnx, closedPort());
        click(cnx, "Connecter et importer");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.conx_error), ShadowToast.getTextOfLatestToast());
        assertTrue(read(db.productErpDao().getAll()).isEmpty());
        assertTrue(read(db.vendorErpDao().getAll()).isEmpty());
        assertEquals("", prefs.getString("cnxUrl", ""));
    }

    @Test
    public void serverSettingsSaveAWorkingConnectionOnly() throws Exception {
        Activity server = Robolectric.buildActivity(ServerActivity.class).setup().get();
        fillServer(server, closedPort());
        click(server, "Connecter");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.connexion_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("cnxUrl", ""));

        fillServer(server, erp.getPort());
        click(server, "Connecter");
        waitFor(server::isFinishing);
        assertEquals(app.getString(R.string.connexion_success), ShadowToast.getTextOfLatestToast());
        assertEquals(erp.jtdsUrl(), prefs.getString("cnxUrl", ""));
        // the screen shows the saved settings when it opens again
        server = Robolectric.buildActivity(ServerActivity.class).setup().get();
        assertEquals(String.valueOf(erp.getPort()), ((TextView) server.findViewById(R.id.port)).getText().toString());
    }

    @Test
    public void saleWithBarcodeKeypadAndClientIsStoredAndPrinted() throws Exception {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(printer).setAlias("Imprimante");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        prefs.edit().putString("NamePrinter", "Imprimante").putString("nameEnterprise", "Ma Boutique").commit();
        Activity sale = logIn(importFromServer(erp.getPort()), "V001", "1234");
        Host.settle();

        row(sale.findViewById(R.id.productsRec), "Eau minérale 1.5L").performClick();
        click(sale, "3");                                      // quantity 3
        ((CompoundButton) sale.findViewById(R.id.withBarCode)).setChecked(true);
        type(sale, R.id.searchProducts, "6130000000028");     // Lait UHT 1L
        sale.findViewById(R.id.discRegion).performClick();
        click(sale, "1");
        click(sale, "0");                                      // 10 DA off
        assertEquals("Total : 235.00 DA", text(sale, R.id.sumSale));

        click(sale, "Client");
        Intent pick = shadowOf(sale).getNextStartedActivity();
        Activity clients = Robolectric.buildActivity(ClientsActivity.class, pick).setup().get();
        Host.settle();
        row(clients.findViewById(R.id.clientsRec), "Superette Ennour").performClick();
        assertTrue(clients.isFinishing());
        shadowOf(sale).receiveResult(pick, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        assertEquals("Superette Ennour", text(sale, R.id.clientSale));

        click(sale, "Payer");
        Intent pay = shadowOf(sale).getNextStartedActivity();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals("Total : 235.00 DA", text(payment, R.id.totalPayment));
        type(payment, R.id.amountPaid, "200");
        click(payment, "Valider le paiement");
        String printed = printed(printer);
        Host.settle();
        assertTrue(payment.isFinishing());
        assertNull(shadowOf(payment).getResultIntent());
        shadowOf(sale).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        assertEquals("Sale Created!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) sale.findViewById(R.id.payingProductsRec)).getAdapter().getItemCount());

        SaleErp stored = read(db.saleErpDao().getAll()).get(0);
        assertEquals("V001", stored.getVendorId());
        assertEquals("C002", stored.getClientId());
        assertEquals(235.0, stored.getSum(), 0.001);
        assertFalse(stored.isSynchronised());
        List<SaleLineErp> lines = read(db.saleLineErpDao().getAll(stored.getId()));
        assertEquals(2, lines.size());
        assertEquals(3.0, lines.get(0).getQuantity(), 0);
        assertEquals(10.0, lines.get(1).getDiscountValue(), 0);
        AdjustmentERP paid = read(db.adjustmentErpDao().getAdjustmentOfBon(stored.getId()));
        assertEquals(200.0, paid.getAmount(), 0);
        assertEquals("C002", paid.getClientId());
        for (String part : new String[]{"Superette Ennour", "Eau minérale 1.5L", "Lait UHT 1L", "Total: " + String.format("%.2f", 235.0)})
            assertTrue(part, printed.contains(part));
    }

    /** Logs in on the login screen and returns the ERP sale screen it opens. */
    private Activity logIn(Activity login, String user, String password) {
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, "Connexion");
        Host.settle();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(SaleActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SaleActivity.class, started).setup().get();
    }

    /** What the app sent to the printer's socket, read until the app closes it. */
    private static String printed(BluetoothDevice printer) throws Exception {
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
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
        waitFor(cnx::isFinishing);
        Intent started = shadowOf(cnx).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private static void fillServer(Activity screen, int port) {
        type(screen, R.id.ip, ErpServer.HOST);
        type(screen, R.id.port, String.valueOf(port));
        type(screen, R.id.bdName, ErpServer.DATABASE);
        type(screen, R.id.dbUsername, ErpServer.USER);
        type(screen, R.id.bdPassword, ErpServer.PASSWORD);
    }

    /** A port nothing listens on. */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) Host.settle();
        assertTrue(done.getAsBoolean());
    }

    private static <T> T read(LiveData<T> data) {
        data.observeForever(v -> { });
        for (int i = 0; i < 50 && data.getValue() == null; i++) Host.settle();
        return data.getValue();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Clicks the visible view that shows this text. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}

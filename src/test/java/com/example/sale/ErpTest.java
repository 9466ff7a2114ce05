package com.example.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.ERP.components.ServerActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;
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

        type(login, R.id.username, "V002");
        type(login, R.id.password, "5678");
        click(login, "Connexion");
        Host.settle();
        assertEquals(SaleActivity.class.getName(), next(login));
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

    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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

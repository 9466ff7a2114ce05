/*
 * Robolectric tests for the app's start flow: where the splash screen routes, the work-mode
 * choice, the local first-run wizard, local login and the home hub. Each test begins from
 * Host.reset() and then works through the app's own default shared preferences, so writing a key
 * before building a screen is how a test picks the path it checks. Screens are built with
 * Robolectric's activity controllers and driven through their views. A move to another screen is
 * checked by popping the intent the activity started. Host.settle() follows each action that
 * writes to the database, so assertions read the stored rows.
 */
package com.example.sale;

import static com.example.sale.Host.read;
import static com.example.sale.Host.type;
import static com.example.sale.Host.text;
import static com.example.sale.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;


import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.components.Login.SplashActivity;
import com.example.sale.components.Login.WorkModeActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Sale.SalesActivity;
import com.example.sale.components.Settings.CnxNovorekaActivity;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.components.StartWork.ConfigToStartWorkActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Sale;
import com.example.sale.models.ScannerChariot;
import com.example.sale.models.Vendor;
import com.example.sale.models.VendorRole;
import com.example.sale.repositories.SaleRepo;
import com.example.sale.repositories.VendorRepo;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The start: splash routing, work mode, the local first-run wizard, local login and the home hub.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Fetched anew in setUp after Host.reset(), so each test edits the same default preferences
     * the app's screens read.
     */
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before the application and its preferences are taken, so both come from the state
        // it leaves.
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * On a fresh install the splash leads to the work-mode screen. The scanner table must hold
     * exactly two values, in this order; a missing, extra or reordered value fails the list
     * comparison.
     */
    @Test
    public void freshInstallOpensWorkModeAndSeedsScannerValues() {
        assertEquals(WorkModeActivity.class.getName(), splash());
        List<String> values = new ArrayList<>();
        for (ScannerChariot s : read(AppDatabase.getInstance(app).scannerChariotDao().getAll())) values.add(s.getValue());
        assertEquals(List.of(" ", "\n"), values);
    }

    /**
     * Walks the splash routing by changing one preference at a time. First-use off leads to login;
     * logged in with withoutNovoreka leads to home; switching to withNovoreka leads to the ERP
     * sale screen. Each splash() call builds a new splash, so the keys written just before it are
     * the only change between checks.
     */
    @Test
    public void splashRoutesByLoginAndMode() {
        prefs.edit().putBoolean("isFirstToUse", false).commit();
        assertEquals(LoginActivity.class.getName(), splash());
        prefs.edit().putBoolean("isLogin", true).putString("userMode", "withoutNovoreka").commit();
        assertEquals(HomePageActivity.class.getName(), splash());
        prefs.edit().putString("userMode", "withNovoreka").commit();
        assertEquals(SaleActivity.class.getName(), splash());
        // the ERP sale screen connects to the saved server in onCreate; without one it says so
        Robolectric.buildActivity(SaleActivity.class).setup();
        // The toast arrives after background work, so the loop settles the host up to 50 times and
        // stops as soon as any toast exists. If none ever appears, the comparison below fails.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) Host.settle();
        assertEquals(app.getString(R.string.connexion_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both buttons are on one screen. next() consumes started intents in order, so the second
     * assertion reads the intent from the second click. The screen must be finishing once a mode
     * is chosen.
     */
    @Test
    public void workModeButtonsOpenTheirSetupScreens() {
        Activity mode = Robolectric.buildActivity(WorkModeActivity.class).setup().get();
        click(mode, "Avec connexion au serveur ERP");
        assertEquals(CnxNovorekaActivity.class.getName(), next(mode));
        click(mode, "Travailler en local (sans serveur)");
        assertEquals(ConfigToStartWorkActivity.class.getName(), next(mode));
        assertTrue(mode.isFinishing());
    }

    /**
     * Drives the wizard's three fab steps: admin account, stores, price categories. In each step a
     * first press with nothing entered must show an error and stay put; valid input then moves on.
     * Host.settle() after each advancing press lets the rows land before the next step.
     */
    @Test
    public void localWizardStoresAdminStoresCategoriesThenOpensHome() {
        prefs.edit().putInt("itemStartWork", 0).commit();
        Activity wizard = Robolectric.buildActivity(ConfigToStartWorkActivity.class).setup().get();
        View fab = wizard.findViewById(R.id.setupFab);
        // With every field empty the fab flags the full-name field with the empty-field text
        // instead of advancing.
        fab.performClick();
        assertEquals("Champ vide", ((TextInputLayout) wizard.findViewById(R.id.fullNameTIL)).getError());
        type(wizard, R.id.fullName, "Admin");
        type(wizard, R.id.phone, "0550");
        type(wizard, R.id.email, "admin@shop.dz");
        type(wizard, R.id.password, "secret");
        type(wizard, R.id.password2, "secret");
        fab.performClick();
        Host.settle();

        // The stores step refuses to move on with no store and asks for one by toast. Pressing add
        // with an empty name instead marks the name field.
        fab.performClick();
        assertEquals(app.getString(R.string.ajouter_depot), ShadowToast.getTextOfLatestToast());
        wizard.findViewById(R.id.addStore).performClick();
        assertEquals(app.getString(R.string.asteriskred), ((TextInputLayout) wizard.findViewById(R.id.storeNameTIL)).getError());
        // Each pass fills a name and a code (the name plus "1") and adds the store, so two stores
        // are expected in the database below.
        for (String store : new String[]{"Dépôt A", "Dépôt B"}) {
            type(wizard, R.id.storeName, store);
            type(wizard, R.id.storeCode, store + "1");
            wizard.findViewById(R.id.addStore).performClick();
        }
        fab.performClick();
        Host.settle();

        fab.performClick();
        assertEquals(app.getString(R.string.ajouter_cateogry), ShadowToast.getTextOfLatestToast());
        for (String category : new String[]{"Détail", "Gros"}) {
            type(wizard, R.id.typePrice, category);
            wizard.findViewById(R.id.addPrice).performClick();
        }
        fab.performClick();
        Host.settle();
        assertEquals(HomePageActivity.class.getName(), next(wizard));

        // One admin vendor with code 001 and 10 role rows, two stores and two categories must now
        // exist, and a new splash must go straight to home.
        AppDatabase db = AppDatabase.getInstance(app);
        List<Vendor> vendors = read(db.vendorDao().getAll());
        assertEquals(1, vendors.size());
        assertEquals("001", vendors.get(0).getCode());
        assertTrue(vendors.get(0).isAdmin());
        assertEquals(10, read(db.vendorRoleDao().getAll(vendors.get(0).getId())).size());
        assertEquals(2, read(db.storeDao().getAll()).size());
        assertEquals(2, read(db.categoryDao().getAll()).size());
        assertEquals(HomePageActivity.class.getName(), splash());
    }

    /**
     * Login checks run in order: empty username, then empty password, each marked on its own
     * field. A wrong password shows the login error toast and starts nothing. A fresh login screen
     * is used for the good case, so no text or error from the failed tries carries over.
     */
    @Test
    public void localLoginOpensHomeOrShowsItsErrors() {
        addVendor("vendeur@shop.dz", false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "Connexion");
        assertEquals(app.getString(R.string.asteriskred), ((TextInputLayout) login.findViewById(R.id.usernameTIL)).getError());
        type(login, R.id.username, "vendeur@shop.dz");
        click(login, "Connexion");
        assertEquals(app.getString(R.string.asteriskred), ((TextInputLayout) login.findViewById(R.id.passwordTIL)).getError());
        type(login, R.id.password, "wrong");
        click(login, "Connexion");
        Host.settle();
        assertEquals(app.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "vendeur@shop.dz");
        type(login, R.id.password, "secret");
        click(login, "Connexion");
        Host.settle();
        assertEquals(HomePageActivity.class.getName(), next(login));
        // isAdmin is read with a default of true, so this passes only if login stored false for
        // this non-admin vendor.
        assertTrue(prefs.getBoolean("isLogin", false));
        assertFalse(prefs.getBoolean("isAdmin", true));
    }

    @Test
    public void homeShowsTotalsAndTheModulesOfTheUser() {
        // One sale of 100 with 40 paid: home must show 100.00 sold and 100 - 40 = 60.00 unpaid.
        // The expected texts are built with String.format in the default locale.
        new SaleRepo(app).insert(new Sale(1, 1, 0, "Client", 100, 40, new Date(), ""));
        Host.settle();
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Host.settle();
        assertEquals(String.format("%.2f", 100.0) + " DA", text(home, R.id.homeSales));
        assertEquals(String.format("%.2f", 60.0) + " DA", text(home, R.id.homeSalesNotPayed));
        // With the preferences setUp leaves, every module of the hub is visible, and three of them
        // open settings, sales and products.
        ViewGroup modules = home.findViewById(R.id.modules);
        for (int i = 0; i < modules.getChildCount(); i++)
            assertEquals(View.VISIBLE, modules.getChildAt(i).getVisibility());
        home.findViewById(R.id.openSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), next(home));
        home.findViewById(R.id.openSales).performClick();
        assertEquals(SalesActivity.class.getName(), next(home));
        home.findViewById(R.id.openProducts).performClick();
        assertEquals(AllProductsActivity.class.getName(), next(home));

        // a vendor without any authorized role sees only the modules that need no role
        long vendorId = addVendor("vendeur@shop.dz", false);
        // Making the no-role vendor the current non-admin user and rebuilding home must leave
        // settings as the only visible module.
        prefs.edit().putLong("user", vendorId).putBoolean("isAdmin", false).commit();
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Host.settle();
        modules = home.findViewById(R.id.modules);
        for (int i = 0; i < modules.getChildCount(); i++) {
            View module = modules.getChildAt(i);
            assertEquals(module.getId() == R.id.openSettings ? View.VISIBLE : View.GONE, module.getVisibility());
        }
    }

    /** Runs the launcher screen past its delay and returns the class of the screen it starts. */
    private String splash() {
        // setup() runs create, start and resume. Idling the main looper for 700 ms lets the
        // splash's delayed start fire before its intent is read.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        splash.pause().stop().destroy();   // as Android does once the screen has finished
        Host.settle();
        return next(splash.get());
    }

    /**
     * Pops the next intent the activity started and returns its target class name. Each call
     * consumes one intent, and an activity that started nothing fails the assertNotNull.
     */
    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started.getComponent().getClassName();
    }

    /**
     * Inserts a vendor with the given email and admin flag and the password the login test types,
     * then waits for the write. The last vendor returned by getAll is taken as the new one. Every
     * role row created for it must be unauthorized, which the home test relies on to hide
     * role-bound modules.
     */
    private long addVendor(String email, boolean admin) {
        new VendorRepo(app).insert(new Vendor("002", "Vendeur", 0.0, "0551", null, email, "secret", admin, null, new Date(), ""));
        Host.settle();
        List<Vendor> vendors = read(AppDatabase.getInstance(app).vendorDao().getAll());
        long id = vendors.get(vendors.size() - 1).getId();
        for (VendorRole role : read(AppDatabase.getInstance(app).vendorRoleDao().getAll(id))) assertFalse(role.isAuthorized());
        return id;
    }
}

/*
 * Robolectric tests drive the local-mode admin screens through their real views. Each test starts
 * from SettingsActivity, clicks an entry, checks which screen was started, builds that screen from
 * the recorded Intent and works its form, then reads the database through the DAOs to check what
 * was saved. setUp sets the userMode preference and takes the AppDatabase instance the screens
 * share. Host.settle runs after clicks and saves, before stored rows or a started screen are
 * checked. The helpers find the save button by its text, lay lists out at a fixed size so their
 * rows exist, and read TextInputLayout errors as strings.
 */
package com.example.sale;

import static com.example.sale.Host.read;
import static com.example.sale.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.Role.RolesActivity;
import com.example.sale.components.Role.VendorRoleActivity;
import com.example.sale.components.Settings.CategoriesActivity;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.components.Settings.StoresActivity;
import com.example.sale.components.Vendor.VendorActivity;
import com.example.sale.components.Vendor.VendorsActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Vendor;
import com.example.sale.models.VendorRole;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The administration screens Settings opens in local mode: vendors, their permissions,
 * categories and stores.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * The ten permission switches of the vendor role screen; the tests expect ten VendorRole rows
     * per vendor, and turning off the sale and spends switches shows up as role ids 2 and 9 being
     * unauthorized.
     */
    private static final int[] SWITCHES = {R.id.returnSwitch, R.id.saleSwitch, R.id.clientsSwitch,
            R.id.productsSwitch, R.id.orderSwitch, R.id.providersSwitch, R.id.purchaseSwitch,
            R.id.adjustSwitch, R.id.spendsSwitch, R.id.commentsSwitch};
    private Application app;
    private SharedPreferences prefs;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Puts the app in the local mode whose admin screens these tests drive; commit writes
        // synchronously, so the value is in place before any activity reads it.
        prefs.edit().putString("userMode", "withoutNovoreka").commit();
        // The database the screens write to, which the asserts read to check stored rows.
        db = AppDatabase.getInstance(app);
    }

    @Test
    public void vendorIsAddedWithItsRolesThenFoundAndEdited() {
        Activity vendors = open(SettingsActivity.class, R.id.paramVendors, VendorsActivity.class);
        Activity form = open(vendors, R.id.addVendor, VendorActivity.class);
        // An empty save must set champ_vide on the full-name layout and store nothing, as the
        // later count of two vendors confirms.
        save(form);
        assertEquals(app.getString(R.string.champ_vide), error(form, R.id.fullNameTIL));
        type(form, R.id.fullName, "Karim Vendeur");
        type(form, R.id.phone, "0551");
        type(form, R.id.email, "karim@shop.dz");
        type(form, R.id.password, "secret");
        // A mismatched confirmation must raise passwordsPbm on password2TIL and keep the form
        // open.
        type(form, R.id.password2, "other");
        save(form);
        assertEquals(app.getString(R.string.passwordsPbm), error(form, R.id.password2TIL));
        type(form, R.id.password2, "secret");
        type(form, R.id.code, "V01");
        save(form);
        // isFinishing is how the test sees that the save went through and the form closed itself.
        assertTrue(form.isFinishing());
        addVendor("Amel", "amel@shop.dz", false);

        // Karim from this form and Amel from addVendor; Karim is expected at index 0, so getAll
        // must return them in insertion order.
        List<Vendor> stored = read(db.vendorDao().getAll());
        assertEquals(2, stored.size());
        assertEquals("V01", stored.get(0).getCode());
        // Saving a vendor also stores one VendorRole row for each of the ten switches.
        assertEquals(10, read(db.vendorRoleDao().getAll(stored.get(0).getId())).size());

        RecyclerView list = vendors.findViewById(R.id.vendorsRec);
        assertEquals(2, list.getAdapter().getItemCount());
        Toolbar toolbar = vendors.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("kar", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs this call first.
        layout(list);
        list.getChildAt(0).performClick();
        // The row click must start VendorActivity with that vendor loaded, which the prefilled
        // full name confirms.
        Activity edit = started(vendors, VendorActivity.class);
        Host.settle();
        assertEquals("Karim Vendeur", ((TextView) edit.findViewById(R.id.fullName)).getText().toString());
        type(edit, R.id.fullName, "Karim B.");
        save(edit);
        Host.settle();
        assertEquals("Karim B.", read(db.vendorDao().getOne(stored.get(0).getId())).getFullName());
        // Still two vendors: the edit updated Karim's row instead of adding a third.
        assertEquals(2, read(db.vendorDao().getAll()).size());
    }

    @Test
    public void editingAnAdminKeepsTheAdminRight() {
        // Nadia is the only vendor, so she is the first row of the list below.
        long id = addVendor("Nadia", "nadia@shop.dz", true);
        Activity vendors = open(SettingsActivity.class, R.id.paramVendors, VendorsActivity.class);
        RecyclerView list = vendors.findViewById(R.id.vendorsRec);
        layout(list);
        list.getChildAt(0).performClick();
        Activity edit = started(vendors, VendorActivity.class);
        Host.settle();
        // The edit form must load the stored admin flag as checked.
        assertTrue(((CompoundButton) edit.findViewById(R.id.isAdmin)).isChecked());
        type(edit, R.id.phone, "0661");
        save(edit);
        Host.settle();
        Vendor nadia = read(db.vendorDao().getOne(id));
        assertEquals("0661", nadia.getPhone());
        // Saving a change to another field must leave the admin flag set.
        assertTrue(nadia.isAdmin());
    }

    @Test
    public void savedPermissionsAreReadBackAndGateTheHomeModules() {
        long id = addVendor("Amel", "amel@shop.dz", false);
        // A new non-admin vendor starts with every permission switch off.
        Activity rights = rolesOf(id);
        for (int s : SWITCHES) assertFalse(((CompoundButton) rights.findViewById(s)).isChecked());
        for (int s : SWITCHES) ((CompoundButton) rights.findViewById(s)).setChecked(true);
        save(rights);
        Host.settle();
        assertTrue(rights.isFinishing());

        // with every role granted the vendor sees what the admin sees
        prefs.edit().putLong("user", id).putBoolean("isAdmin", true).commit();
        int adminModules = visibleModules();
        prefs.edit().putBoolean("isAdmin", false).commit();
        assertEquals(adminModules, visibleModules());

        // Reopening the screen shows that the switches are read back from the database and not
        // kept from the earlier instance.
        rights = rolesOf(id);
        for (int s : SWITCHES) assertTrue(((CompoundButton) rights.findViewById(s)).isChecked());
        ((CompoundButton) rights.findViewById(R.id.saleSwitch)).setChecked(false);
        ((CompoundButton) rights.findViewById(R.id.spendsSwitch)).setChecked(false);
        save(rights);
        Host.settle();
        rights = rolesOf(id);
        for (int s : SWITCHES)
            assertEquals(s != R.id.saleSwitch && s != R.id.spendsSwitch, ((CompoundButton) rights.findViewById(s)).isChecked());
        // Role ids 2 and 9 are the stored rows for the sale and spends switches, the only two
        // turned off.
        for (VendorRole role : read(db.vendorRoleDao().getAll(id)))
            assertEquals(role.getRoleId() != 2 && role.getRoleId() != 9, role.isAuthorized());
        // the hub now hides sales and spends from that vendor
        assertEquals(adminModules - 2, visibleModules());
    }

    @Test
    public void categoriesAreAddedAndAnEmptyNameIsRefused() {
        Activity categories = open(SettingsActivity.class, R.id.paramCatgory, CategoriesActivity.class);
        // An empty name is refused with the asteriskred error on typePriceTIL.
        categories.findViewById(R.id.addPrice).performClick();
        assertEquals(app.getString(R.string.asteriskred), error(categories, R.id.typePriceTIL));
        // The same input is reused for both names, each added with its own click.
        for (String name : new String[]{"Détail", "Gros"}) {
            type(categories, R.id.typePrice, name);
            categories.findViewById(R.id.addPrice).performClick();
        }
        Host.settle();
        assertEquals(2, read(db.categoryDao().getAll()).size());
        // Both the stored rows and the laid-out list must count two, so the refused empty click
        // added nothing.
        assertEquals(2, rows(categories.findViewById(R.id.pricesRec)));
    }

    @Test
    public void storesAreAddedAndAnEmptyNameOrCodeIsRefused() {
        Activity stores = open(SettingsActivity.class, R.id.paramStores, StoresActivity.class);
        // With both fields empty the name is checked first; once a name is typed, the code is
        // checked next.
        stores.findViewById(R.id.addStore).performClick();
        assertEquals(app.getString(R.string.asteriskred), error(stores, R.id.storeNameTIL));
        type(stores, R.id.storeName, "Dépôt A");
        stores.findViewById(R.id.addStore).performClick();
        assertEquals(app.getString(R.string.asteriskred), error(stores, R.id.storeCodeTIL));
        type(stores, R.id.storeCode, "A1");
        // Name and code are both filled here, so this click adds the first store.
        stores.findViewById(R.id.addStore).performClick();
        type(stores, R.id.storeName, "Dépôt B");
        type(stores, R.id.storeCode, "B1");
        stores.findViewById(R.id.addStore).performClick();
        Host.settle();
        // Two stores: the two refused clicks stored nothing.
        assertEquals(2, read(db.storeDao().getAll()).size());
        assertEquals(2, rows(stores.findViewById(R.id.storesRec)));
    }

    /** Settings → Roles → the vendor's row: the permission screen of that vendor. */
    private Activity rolesOf(long vendorId) {
        Activity roles = open(SettingsActivity.class, R.id.paramRols, RolesActivity.class);
        Host.settle();
        // The vendor's position is found in getAll, which assumes the roles list shows vendors in
        // that same order.
        List<Vendor> vendors = read(db.vendorDao().getAll());
        RecyclerView list = roles.findViewById(R.id.vendorsRec);
        layout(list);
        for (int i = 0; i < vendors.size(); i++)
            if (vendors.get(i).getId() == vendorId) {
                // findViewHolderForAdapterPosition returns a holder only after the layout above,
                // and the click goes to its itemView.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Activity rights = started(roles, VendorRoleActivity.class);
                Host.settle();
                return rights;
            }
        // Reached only when vendorId is not among the stored vendors.
        throw new AssertionError("vendor not listed");
    }

    private int visibleModules() {
        // A fresh HomePageActivity is built on each call, so the count reflects the preferences
        // and roles stored at that moment.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Host.settle();
        ViewGroup modules = home.findViewById(R.id.modules);
        // Counts the direct children of the modules container that are VISIBLE, so both GONE and
        // INVISIBLE count as hidden.
        int visible = 0;
        for (int i = 0; i < modules.getChildCount(); i++)
            if (modules.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
        return visible;
    }

    /** Adds a vendor through the vendor form and returns its id. */
    private long addVendor(String name, String email, boolean admin) {
        // The form is built directly instead of through Settings, and no code is typed; the first
        // test shows that such a vendor is still saved.
        Activity form = Robolectric.buildActivity(VendorActivity.class).setup().get();
        ((CompoundButton) form.findViewById(R.id.isAdmin)).setChecked(admin);
        type(form, R.id.fullName, name);
        type(form, R.id.phone, "0552");
        type(form, R.id.email, email);
        type(form, R.id.password, "secret");
        type(form, R.id.password2, "secret");
        save(form);
        Host.settle();
        List<Vendor> vendors = read(db.vendorDao().getAll());
        // The newest vendor is taken as the last one from getAll, relying on insertion order.
        return vendors.get(vendors.size() - 1).getId();
    }

    /** Starts the screen, clicks the view and returns the screen that click started. */
    private static Activity open(Class<? extends Activity> from, int viewId, Class<? extends Activity> expected) {
        // The source activity is built and fully set up before its view is clicked.
        return open(Robolectric.buildActivity(from).setup().get(), viewId, expected);
    }

    private static Activity open(Activity from, int viewId, Class<? extends Activity> expected) {
        from.findViewById(viewId).performClick();
        Activity next = started(from, expected);
        Host.settle();
        return next;
    }

    private static Activity started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the intent out of the queue, so each start is seen once;
        // the assert fails when the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded Intent, so it receives whatever extras the click
        // put in it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the screen's save button, which the layout wires to save(View). */
    private void save(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text matches the save string; exactly one must match, so a second such
        // view fails the test.
        activity.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** The rows a list shows once laid out. */
    private static int rows(View list) {
        layout(list);
        // For a RecyclerView the child count is the rows it has created, which for these short
        // lists is every row.
        return ((ViewGroup) list).getChildCount();
    }

    private static void layout(View view) {
        // A fixed 480 by 800 size is enough for the few rows these tests add to be created as
        // children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String error(Activity activity, int tilId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(tilId)).getError();
        // null when the layout shows no error, so asserts compare plain strings rather than
        // CharSequence objects.
        return error == null ? null : error.toString();
    }
}

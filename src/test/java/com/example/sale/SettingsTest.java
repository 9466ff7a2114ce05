/*
 * Robolectric tests that drive the local-mode Settings screen through its dialogs and check what
 * each choice leaves behind in shared preferences, the Room database, toasts and the next started
 * activity. Every test starts from the state set in setUp, then opens a SettingsActivity, clicks a
 * row by its label or view id and acts on the latest shown dialog through the helpers at the
 * bottom. Most tests then build a fresh SettingsActivity to prove the value was stored rather than
 * only shown. The helpers idle the main looper after each click so dialog callbacks finish before
 * anything is asserted.
 */
package com.example.sale;

import static com.example.sale.Host.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.components.Login.SplashActivity;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Category;
import com.example.sale.models.ScannerChariot;
import com.example.sale.models.Store;
import com.example.sale.models.Vendor;
import com.example.sale.repositories.CategoryRepo;
import com.example.sale.repositories.ScannerChariotRepo;
import com.example.sale.repositories.StoreRepo;
import com.example.sale.repositories.VendorRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Settings rows of the local mode: stored values, log out and clearing the local tables.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private SharedPreferences prefs;

    /**
     * Each test begins past first use, logged in and in local mode; commit writes synchronously,
     * so activities built in the test already read these values.
     */
    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("isFirstToUse", false).putBoolean("isLogin", true)
                .putString("userMode", "withoutNovoreka").commit();
    }

    /**
     * With no stored language the dialog checks item 2; picking 0 stores "ar" and picking 1 stores
     * "en".
     */
    @Test
    public void languageIsStoredAndTheScreenIsRecreatedInIt() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        click(settings, "Langue / Language");
        assertEquals(2, list().getCheckedItemPosition());
        pick(0);
        Host.settle();
        assertEquals("ar", prefs.getString("language", null));
        // A different instance behind the same controller shows the screen was recreated in the
        // new language rather than relabelled in place.
        assertNotSame(settings, controller.get());
        assertEquals("ar", controller.get().getResources().getConfiguration().locale.getLanguage());

        // A brand new activity must start in Arabic and check item 0, so the choice comes from the
        // preference and not from the recreated instance.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("ar", settings.getResources().getConfiguration().locale.getLanguage());
        click(settings, "Langue / Language");
        assertEquals(0, list().getCheckedItemPosition());
        pick(1);
        Host.settle();
        assertEquals("en", prefs.getString("language", null));
    }

    /**
     * After picking English the title must read "Settings" exactly once and "Paramètres" nowhere;
     * the refusal toast and the home button are checked in English too.
     */
    @Test
    public void englishChosenInSettingsRenamesTheScreensThenFrenchComesBack() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(controller.get(), "Langue / Language");
        pick(1);
        Host.settle();
        Activity settings = controller.get();
        assertEquals(1, shown(settings, "Settings"));
        assertEquals(0, shown(settings, "Paramètres"));
        settings.findViewById(R.id.devise).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        // "DA" is already in the currency list, so saving it must be refused, and the toast text
        // proves messages follow the new language.
        save("DA");
        assertEquals("This value already exists", ShadowToast.getTextOfLatestToast());
        click(settings, "←");
        // The intent that the back arrow started is reused to build the home screen, as the app
        // would.
        Activity home = Robolectric.buildActivity(HomePageActivity.class, started(settings)).setup().get();
        assertEquals("Sales", Host.text(home, R.id.openSales));

        home.findViewById(R.id.openSettings).performClick();
        controller = Robolectric.buildActivity(SettingsActivity.class, started(home)).setup();
        // In English the row label reads "Language / Langue", so matching the French-first label
        // here would find nothing.
        click(controller.get(), "Language / Langue");
        // Item 2 switches the screen back to French.
        pick(2);
        Host.settle();
        assertEquals(1, shown(controller.get(), "Paramètres"));
    }

    /**
     * Two text fields and two single-choice lists are set, then read back from a second, fresh
     * activity.
     */
    @Test
    public void namesAndChoicesComeBackWhenSettingsReopens() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.nameEnterprise).performClick();
        save("Épicerie du coin");
        settings.findViewById(R.id.printerName).performClick();
        save("PT-210");
        settings.findViewById(R.id.param_type_device).performClick();
        pick(0);
        settings.findViewById(R.id.TypePrint).performClick();
        pick(1);

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.nameEnterprise).performClick();
        assertEquals("Épicerie du coin", field().getText().toString());
        settings.findViewById(R.id.printerName).performClick();
        assertEquals("PT-210", field().getText().toString());
        settings.findViewById(R.id.param_type_device).performClick();
        assertEquals(0, list().getCheckedItemPosition());
        settings.findViewById(R.id.TypePrint).performClick();
        assertEquals(1, list().getCheckedItemPosition());
    }

    /**
     * The list starts with two entries and the first checked; "DT" exists and is refused, "EUR" is
     * appended as entry 2 and is still checked after reopening.
     */
    @Test
    public void currencyIsPickedOrAddedAndAnExistingOneIsRefused() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.devise).performClick();
        assertEquals(0, list().getCheckedItemPosition());
        button(DialogInterface.BUTTON_POSITIVE);
        save("DT");
        assertEquals(app.getString(R.string.value_exist), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.devise).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        save("EUR");
        assertEquals(3, list().getCount());
        pick(2);

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.devise).performClick();
        assertEquals("EUR", list().getItemAtPosition(2));
        assertEquals(2, list().getCheckedItemPosition());
    }

    /**
     * Two values are seeded straight through the repository, so the dialog opens with them and "#"
     * becomes the third entry.
     */
    @Test
    public void scannerValueIsPickedOrAddedAndDuplicatesBlanksAndLineBreaksAreRefused() {
        ScannerChariotRepo repo = new ScannerChariotRepo(app);
        repo.insert(new ScannerChariot(" "));
        repo.insert(new ScannerChariot("\n"));
        Host.settle();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.valeursChario).performClick();
        Host.settle();
        assertEquals(0, list().getCheckedItemPosition());
        button(DialogInterface.BUTTON_POSITIVE);
        save("#");
        Host.settle();
        assertEquals(3, list().getCount());
        // The duplicate "#", the seeded " " and "\n", and the empty string must all give the same
        // refusal toast.
        for (String refused : new String[]{"#", " ", "", "\n"}) {
            // Without this reset a toast left from an earlier pass could satisfy the assertion.
            ShadowToast.reset();
            button(DialogInterface.BUTTON_POSITIVE);
            save(refused);
            Host.settle();
            // The refused value is the assertion message, so a failure names the input that
            // slipped through.
            assertEquals(refused, app.getString(R.string.value_exist), ShadowToast.getTextOfLatestToast());
        }
        // The table must still hold exactly the two seeded rows plus "#".
        assertEquals(3, read(AppDatabase.getInstance(app).scannerChariotDao().getAll()).size());
        pick(2);
        assertEquals("#", prefs.getString("SelectedChariot", null));

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.valeursChario).performClick();
        Host.settle();
        assertEquals(2, list().getCheckedItemPosition());
    }

    /**
     * Confirming log out stores isLogin false and starts the login screen; a splash screen built
     * afterwards must also go to login.
     */
    @Test
    public void logoutOpensLoginAndARestartShowsLoginAgain() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.param_deconect).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertFalse(prefs.getBoolean("isLogin", true));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the looper 700 ms runs the work the splash screen posted with a delay up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Host.settle();
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    /**
     * One row goes into each of four repositories; the 14-row floor is more than these four, so
     * the tables also hold other rows before clearing.
     */
    @Test
    public void clearingLocalTablesEmptiesEveryTableAndIsHiddenInErpMode() throws Exception {
        new VendorRepo(app).insert(new Vendor("001", "Admin", 0.0, "0550", null, "a@b.dz", "x", true, null, new Date(), ""));
        new StoreRepo(app).insert(new Store("D1", "Dépôt"));
        new CategoryRepo(app).insert(new Category("Détail"));
        new ScannerChariotRepo(app).insert(new ScannerChariot(" "));
        Host.settle();
        assertTrue(rowsInTables() >= 14);

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.clearAllTables).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        Host.settle();
        // Zero across every table, not just the four filled here, shows the clear reached every
        // table.
        assertEquals(0, rowsInTables());

        // In the other user mode the same row must be hidden with GONE.
        prefs.edit().putString("userMode", "withNovoreka").commit();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.clearAllTables).getVisibility());
    }

    /** Counts the rows of every table of the local database (Room's own tables aside). */
    private long rowsInTables() throws Exception {
        // A one-element array lets the lambda add to a total it cannot reassign; joining the
        // thread makes the total complete before it is returned.
        long[] total = new long[1];
        Thread reader = new Thread(() -> {
            SupportSQLiteDatabase db = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase();
            List<String> tables = new ArrayList<>();
            // The three bookkeeping tables are left out, so a cleared database counts 0 even
            // though those tables keep rows.
            try (Cursor c = db.query("select name from sqlite_master where type='table'"
                    + " and name not in ('android_metadata','room_master_table','sqlite_sequence')")) {
                while (c.moveToNext()) tables.add(c.getString(0));
            }
            // Names are gathered first so the listing cursor is closed before the count queries
            // run; tables with 2 and 3 rows give 5.
            for (String table : tables)
                try (Cursor c = db.query("select count(*) from `" + table + "`")) {
                    c.moveToFirst();
                    total[0] += c.getLong(0);
                }
        });
        reader.start();
        reader.join();
        return total[0];
    }

    /**
     * Fails the test at once if no dialog was opened or the latest one is already closed.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Settings may open either the androidx or the framework AlertDialog, and both give access to
     * the list.
     */
    private static ListView list() {
        Dialog dialog = dialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
    }

    private static void pick(int position) {
        // A null view is enough for the item click listener; position and id are passed the same.
        list().performItemClick(null, position, position);
        // Idling runs the work the selection posted, such as saving it or recreating the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses a dialog button such as the positive one, whichever AlertDialog type is showing, and
     * then lets posted work run.
     */
    private static void button(int which) {
        Dialog dialog = dialog();
        (dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field() {
        // The text field of the single-line input dialog that the name, printer, currency and
        // scanner rows open.
        return dialog().findViewById(R.id.editDialog);
    }

    /** Types into the latest input dialog and presses its save button. */
    private static void save(String text) {
        field().setText(text);
        button(DialogInterface.BUTTON_POSITIVE);
    }

    private static void click(Activity activity, String text) {
        // Exactly one view may carry the text, so a label that is missing or shown twice fails the
        // test instead of clicking the wrong view.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        // Gives the class name that the next started intent targets.
        return started(activity).getComponent().getClassName();
    }

    private static Intent started(Activity activity) {
        // Robolectric removes the intent from its queue here, so each started activity can be read
        // only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /**
     * Counts matching views without asserting, so a test can also check that a text is absent.
     */
    private static int shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}

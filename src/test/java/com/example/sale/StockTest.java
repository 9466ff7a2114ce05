/*
 * Screen-level Robolectric tests for orders, purchases, return vouchers, spends and comments,
 * built on the row, picker, sheet and database helpers of CatalogueTest and on Host. setUp resets
 * the host and seeds two products, one client and one provider. Most tests open a list screen, tap
 * its add button and build the add screen from the intent the list recorded. They fill lines by
 * picking a product and saving the sheet that follows, then save and check the list rows and the
 * stored values. The expected numbers are worked from the seeded prices and stock.
 */
package com.example.sale;

import static com.example.sale.Host.text;
import static com.example.sale.CatalogueTest.click;
import static com.example.sale.CatalogueTest.db;
import static com.example.sale.CatalogueTest.inDb;
import static com.example.sale.CatalogueTest.next;
import static com.example.sale.CatalogueTest.pick;
import static com.example.sale.CatalogueTest.row;
import static com.example.sale.CatalogueTest.rowText;
import static com.example.sale.CatalogueTest.sheet;
import static com.example.sale.CatalogueTest.tap;
import static com.example.sale.CatalogueTest.toast;
import static com.example.sale.CatalogueTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Comment.CommentsActivity;
import com.example.sale.components.Order.AddOrderActivity;
import com.example.sale.components.Order.OrderActivity;
import com.example.sale.components.Order.OrdersActivity;
import com.example.sale.components.Products.AllProductsActivity;
import com.example.sale.components.Provider.ShowProvidersActivity;
import com.example.sale.components.Purchase.AddPurchaseActivity;
import com.example.sale.components.Purchase.PurchaseActivity;
import com.example.sale.components.Purchase.PurchasesActivity;
import com.example.sale.components.ReturnVoucher.AddReturnsActivity;
import com.example.sale.components.ReturnVoucher.ReturnVoucherActivity;
import com.example.sale.components.ReturnVoucher.ReturnsActivity;
import com.example.sale.components.Spend.SpendActivity;
import com.example.sale.models.Client;
import com.example.sale.models.Orderr;
import com.example.sale.models.Product;
import com.example.sale.models.Provider;
import com.example.sale.models.Purchase;
import com.example.sale.models.PurchaseLine;
import com.example.sale.models.ReturnVoucher;
import com.example.sale.models.Vendor;
import com.example.sale.repositories.PurchaseLineRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

/** Orders, purchases, returns, spends and comments, run through their screens. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // The products are rows 0 and 1 of the product picker as the tests pick them. The totals
        // below show the first sells at 80 with 10 in stock and the second at 10 with 5. The
        // client and the provider are the only entries in their pickers.
        inDb(() -> {
            db().productDao().add(new Product(1, "111", "Lait", "", "", 80, 1, 60, null, new Date(), null, 10, 0));
            db().productDao().add(new Product(1, "222", "Pain", "", "", 10, 1, 8, null, new Date(), null, 5, 0));
            db().clientDao().add(new Client("C1", 0, "Karim", "", "", "", 0, new Date(), ""));
            db().providerDao().add(new Provider("", "", "Grossiste", "", "", "", new Date(), ""));
        });
    }

    /** Picks product i in the product list the screen opened, and fills the line sheet that follows. */
    private static void line(FragmentActivity screen, int i, String price, String quantity) {
        // A null price leaves the sheet's price field as the screen filled it, so order lines use
        // the product's own price.
        pick(screen, AllProductsActivity.class, R.id.productsRec, i);
        View sheet = sheet(screen);
        if (price != null)
            ((TextView) sheet.findViewById(R.id.price)).setText(price);
        ((TextView) sheet.findViewById(R.id.quantity)).setText(quantity);
        sheet.findViewById(R.id.save).performClick();
        // Settling after save updates the line list before the caller counts or edits its rows.
        Host.settle();
    }

    /** Taps row i of a screen's line list and saves its sheet with a new quantity (null: as shown), the rest as shown. */
    private static void edit(FragmentActivity screen, int listId, int i, String quantity) {
        // Tapping an existing line reopens its sheet; saving it must replace that line, not add
        // another.
        row(screen, listId, i).performClick();
        View sheet = sheet(screen);
        if (quantity != null)
            ((TextView) sheet.findViewById(R.id.quantity)).setText(quantity);
        sheet.findViewById(R.id.save).performClick();
        Host.settle();
    }

    /** Opens a date field's picker and sets the date. */
    private static void date(View sheet, int id, int year, int month, int day) {
        sheet.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 is the twelfth month and 0 the first.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /** Types a query in the screen's toolbar search, then taps row 0 of the list shown. */
    private static void searchAndTap(Activity a, String query, int listId) {
        ((SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        // setQuery with submit false only changes the query text, so the list must already be
        // filtered when row 0 is tapped.
        row(a, listId, 0).performClick();
    }

    private static int rows(Activity a, int listId) {
        // getChildCount counts the views the RecyclerView has laid out, not adapter items. It
        // equals the row count only while every row fits on screen, as with the few rows these
        // tests add.
        row(a, listId, 0);
        return ((RecyclerView) a.findViewById(listId)).getChildCount();
    }

    @Test
    public void order() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        click(orders, R.id.addOrder);
        AddOrderActivity add = next(orders, AddOrderActivity.class).get();
        // Takes one pending started-for-result intent off the recorded queue, so the picks that
        // follow read the intents they cause.
        shadowOf(add).getNextStartedActivityForResult();
        tap(add, "Enregistrer");
        assertEquals("Sélectionnez un client", toast());
        ((View) add.findViewById(R.id.nameProvider).getParent()).performClick();
        pick(add, ShowClientsActivity.class, R.id.clientsRec, 0);
        tap(add, "Enregistrer");
        assertEquals("Panier vide", toast());
        // Saving is refused, in order, for no client and then for an empty cart; the screen stays
        // open after both.
        assertFalse(add.isFinishing());
        tap(add, "Ajouter un produit");
        line(add, 0, null, "2");
        tap(add, "Ajouter un produit");
        line(add, 1, null, "3");
        assertEquals(2, rows(add, R.id.productsOrdersRec));
        tap(add, "Enregistrer");
        assertTrue(add.isFinishing());

        assertEquals("Karim", rowText(orders, R.id.ordersRec, 0, R.id.clientBon));
        // 2 × 80 + 3 × 10 = 190, shown with a comma as decimal separator.
        assertEquals("190,00 DA", rowText(orders, R.id.ordersRec, 0, R.id.total_bon));
        row(orders, R.id.ordersRec, 0).performClick();
        OrderActivity order = next(orders, OrderActivity.class).get();
        assertEquals(2, rows(order, R.id.productsOrderRec));
        assertEquals("Pain", rowText(order, R.id.productsOrderRec, 1, R.id.product));
        // An order inserted straight into the database under another client name. Searching a
        // lowercase part of that name must leave it as row 0, and tapping it must pass its id 9 as
        // idOrder.
        inDb(() -> db().orderDao().add(new Orderr(9, 1, 1, "Samir", 50, new Date(), "")));
        Host.settle();
        searchAndTap(orders, "sam", R.id.ordersRec);
        assertEquals(9, shadowOf(orders).getNextStartedActivity().getLongExtra("idOrder", 0));
    }

    @Test
    public void editedOrderLineReplacesTheOldOne() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        click(orders, R.id.addOrder);
        AddOrderActivity add = next(orders, AddOrderActivity.class).get();
        line(add, 0, null, "5");
        tap(add, "Ajouter un produit");
        line(add, 1, null, "8.5");
        edit(add, R.id.productsOrdersRec, 0, "6");
        edit(add, R.id.productsOrdersRec, 0, null);
        assertEquals(2, rows(add, R.id.productsOrdersRec));
        assertEquals("Sum : " + String.format("%.2f", 565.0) + "DA", text(add, R.id.titleToolbar));
    }

    @Test
    public void purchase() throws Exception {
        PurchasesActivity purchases = Robolectric.buildActivity(PurchasesActivity.class).setup().get();
        click(purchases, R.id.addPurchase);
        // The list starts the add screen for a result, so the screen is built from that recorded
        // intent.
        AddPurchaseActivity add = (AddPurchaseActivity) Robolectric.buildActivity(AddPurchaseActivity.class,
                shadowOf(purchases).getNextStartedActivityForResult().intent).setup().get();
        pick(add, AllProductsActivity.class, R.id.productsRec, 0);
        View sheet = sheet(add);
        ((TextView) sheet.findViewById(R.id.price)).setText("60");
        ((TextView) sheet.findViewById(R.id.quantity)).setText("5");
        // Both dates go through their pickers, and the stored line must keep a creation and an
        // expiry date.
        date(sheet, R.id.dateCreation, 2026, 11, 1);
        date(sheet, R.id.dateExperation, 2027, 0, 31);
        sheet.findViewById(R.id.save).performClick();
        Host.settle();
        tap(add, "Ajouter un produit");
        line(add, 1, "8", "10.5");
        edit(add, R.id.productsPurchaseRec, 1, null);
        tap(add, "Enregistrer");
        assertEquals("Sélectionnez un fournisseur", toast());
        ((View) add.findViewById(R.id.nameProvider).getParent()).performClick();
        pick(add, ShowProvidersActivity.class, R.id.providersRec, 0);
        ((TextView) add.findViewById(R.id.purchasePayment)).setText(".");
        tap(add, "Enregistrer");
        assertEquals("Veuillez saisir le montant", toast());
        ((TextView) add.findViewById(R.id.purchasePayment)).setText("200");
        tap(add, "Enregistrer");
        assertTrue(add.isFinishing());

        // Sum 5 × 60 + 10.5 × 8 = 300 + 84 = 384, paid 200, stored as one adjustment of 200 with
        // one purchase link. The list then shows 384 - 200 = 184 unpaid. Stock grows by the bought
        // quantities: 10 + 5 = 15 and 5 + 10.5 = 15.5.
        Purchase stored = value(db().purchaseDao().getAll()).get(0);
        assertEquals(384, stored.getSum(), 0.001);
        assertEquals(200, stored.getPayed(), 0.001);
        assertEquals(200, value(db().adjustmentDao().getAll()).get(0).getHowMuch(), 0.001);
        assertEquals(1, value(db().purchaseAdjustmentDao().getAll()).size());
        List<PurchaseLine> lines = value(db().purchaseLineDao().getAll(stored.getId()));
        assertEquals(2, lines.size());
        assertNotNull(lines.get(0).getCreationDate());
        assertNotNull(lines.get(0).getExperationDate());
        assertEquals(15, value(db().productDao().getAll()).get(0).getQuantity(), 0.001);
        assertEquals(15.5, value(db().productDao().getAll()).get(1).getQuantity(), 0.001);
        assertEquals("184,00 DA", rowText(purchases, R.id.purchasesRec, 0, R.id.notPaied));
        row(purchases, R.id.purchasesRec, 0).performClick();
        PurchaseActivity shown = next(purchases, PurchaseActivity.class).get();
        assertEquals("Grossiste", text(shown, R.id.clientBon));
        assertEquals(2, rows(shown, R.id.productsPurchaseRec));

        // a line deleted or edited gives back the stock it added
        PurchaseLine edited = new PurchaseLine(lines.get(0).getPurchaseId(), lines.get(0).getProductId(), "Lait", 60, 2, "");
        edited.setId(lines.get(0).getId());
        new PurchaseLineRepo(RuntimeEnvironment.getApplication()).delete(lines.get(1));
        new PurchaseLineRepo(RuntimeEnvironment.getApplication()).update(edited);
        Host.settle();
        assertEquals(12, value(db().productDao().getAll()).get(0).getQuantity(), 0.001);
        assertEquals(5, value(db().productDao().getAll()).get(1).getQuantity(), 0.001);
    }

    @Test
    public void returnVoucher() throws Exception {
        ReturnsActivity returns = Robolectric.buildActivity(ReturnsActivity.class).setup().get();
        click(returns, R.id.addReturnVoucher);
        AddReturnsActivity add = (AddReturnsActivity) Robolectric.buildActivity(AddReturnsActivity.class,
                shadowOf(returns).getNextStartedActivityForResult().intent).setup().get();
        // Prices are typed: 80 × 1 + 10 × 2 = 100, the voucher sum checked below. A dot as amount
        // is refused the same way as for purchases.
        line(add, 0, "80", "1");
        tap(add, "Ajouter un produit");
        line(add, 1, "10", "2");
        ((View) add.findViewById(R.id.nameProvider).getParent()).performClick();
        pick(add, ShowClientsActivity.class, R.id.clientsRec, 0);
        ((TextView) add.findViewById(R.id.purchasePayment)).setText(".");
        tap(add, "Enregistrer");
        assertEquals("Veuillez saisir le montant", toast());
        ((TextView) add.findViewById(R.id.purchasePayment)).setText("100");
        tap(add, "Enregistrer");
        assertTrue(add.isFinishing());

        assertEquals(100, value(db().returnVoucherDao().getAll()).get(0).getSum(), 0.001);
        assertEquals(1, value(db().returnVoucherAdjustmentDao().getAll()).size());
        assertEquals("Karim", rowText(returns, R.id.returnsRec, 0, R.id.clientBon));
        row(returns, R.id.returnsRec, 0).performClick();
        ReturnVoucherActivity shown = next(returns, ReturnVoucherActivity.class).get();
        assertEquals(2, rows(shown, R.id.productsPurchaseRec));
        // A voucher under another client name inserted straight into the database; the search must
        // filter to it, and tapping passes the voucher itself as a serializable extra.
        inDb(() -> db().returnVoucherDao().add(new ReturnVoucher(1, 2, "Samir", 20, 20, new Date(), "")));
        Host.settle();
        searchAndTap(returns, "sam", R.id.returnsRec);
        assertEquals("Samir", ((ReturnVoucher) shadowOf(returns).getNextStartedActivity().getSerializableExtra("voucher")).getClientName());
    }

    @Test
    public void editedReturnLineKeepsItsPriceAndAnEmptyAmountPaysNothing() throws Exception {
        ReturnsActivity returns = Robolectric.buildActivity(ReturnsActivity.class).setup().get();
        click(returns, R.id.addReturnVoucher);
        AddReturnsActivity add = (AddReturnsActivity) Robolectric.buildActivity(AddReturnsActivity.class,
                shadowOf(returns).getNextStartedActivityForResult().intent).setup().get();
        line(add, 0, "80", "1");
        tap(add, "Ajouter un produit");
        line(add, 1, "10", "2.5");
        edit(add, R.id.productsReturnRec, 0, "3");
        edit(add, R.id.productsReturnRec, 0, null);
        assertEquals(2, rows(add, R.id.productsReturnRec));
        assertEquals("Sum : " + String.format("%.2f", 265.0) + " DA", text(add, R.id.titleToolbar));
        ((View) add.findViewById(R.id.nameProvider).getParent()).performClick();
        pick(add, ShowClientsActivity.class, R.id.clientsRec, 0);
        tap(add, "Enregistrer");
        assertTrue(add.isFinishing());

        assertEquals(0, value(db().returnVoucherDao().getAll()).get(0).getPayed(), 0.001);
        List<Product> products = value(db().productDao().getAll());
        assertEquals(13, products.get(0).getQuantity(), 0.001);
        assertEquals(7.5, products.get(1).getQuantity(), 0.001);
    }

    @Test
    public void spends() throws Exception {
        // Each spend goes through its own new-spend sheet. Rows keep insertion order, so the
        // second spend is row 1.
        SpendActivity spends = Robolectric.buildActivity(SpendActivity.class).setup().get();
        for (String[] spend : new String[][]{{"500", "Loyer"}, {"120", "Transport"}}) {
            tap(spends, "Nouvelle dépense");
            View sheet = sheet(spends);
            ((TextView) sheet.findViewById(R.id.amount)).setText(spend[0]);
            ((TextView) sheet.findViewById(R.id.description)).setText(spend[1]);
            sheet.findViewById(R.id.save).performClick();
            Host.settle();
        }
        assertEquals(2, rows(spends, R.id.spendsRec));
        assertEquals("Transport", rowText(spends, R.id.spendsRec, 1, R.id.spendDescription));
    }

    @Test
    public void comments() throws Exception {
        // The first vendor in an empty table is expected to get id 1, the id stored as the current
        // user, so comments are signed with its name.
        inDb(() -> db().vendorDao().add(new Vendor("001", "Samir", 0, "", null, "", "", true, null, new Date(), "")));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("user", 1).commit();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        Host.settle();
        // Each comment is typed into the shared input and added. Row 1 is the second comment, with
        // its speaker, message and a non-empty time.
        for (String text : new String[]{"Stock bas", "Livraison lundi"}) {
            ((TextView) comments.findViewById(R.id.comment)).setText(text);
            click(comments, R.id.addComment);
        }
        assertEquals(2, rows(comments, R.id.commentsRec));
        assertEquals("Samir", rowText(comments, R.id.commentsRec, 1, R.id.comment_speaker));
        assertEquals("Livraison lundi", rowText(comments, R.id.commentsRec, 1, R.id.comment_message));
        assertFalse(rowText(comments, R.id.commentsRec, 1, R.id.comment_time).isEmpty());
    }
}

/*
 * Runs a point-of-sale screen that keeps several open tickets, each holding a list of sale lines,
 * and shows the lines of the selected one. Products picked in the embedded fragment arrive through
 * onDataPass and are added to the selected ticket, or raise the quantity of a line already there.
 * A numeric keypad edits the quantity, price or discount of the selected line, chosen by the
 * active region, and keeps each field's typed string and parsed double in step. The tickets list,
 * the selected index, the adapter's selectedLigne and the returnNull flag are shared by every
 * handler. Client choice and payment open other activities with request codes 1 and 2, and
 * onActivityResult applies what they return.
 */
package com.example.sale.ERP.components.Sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.ERP.adapters.SaleLinesErpAdapter;
import com.example.sale.ERP.adapters.TicketsErpAdapter;
import com.example.sale.ERP.components.Client.ClientsActivity;
import com.example.sale.ERP.components.Payment.PaymentActivity;
import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.models.TicketErp;
import com.example.sale.R;
import com.example.sale.adapters.SaleFragemntsAdapter;
import com.example.sale.components.Settings.SettingsActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.helpers.SqlServerCnx;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleActivity extends AppCompatActivity implements SaleFragment.OnSalesLinesPass {

    /**
     * regionSelected holds the view id of the keypad target and is compared against qtyRegion,
     * priceRegion and discRegion; it starts on quantity. selected indexes tickets.
     * sizeListTicketsTheoric only ever grows, so ticket names keep rising after deletions.
     */
    private int regionSelected = R.id.qtyRegion, selected = 0, sizeListTicketsTheoric = 0;
    private SaleLinesErpAdapter saleLinesAdapter;
    RecyclerView payingProductsRec;
    private TextView sumSale;
    ScrollView scrollViewSaleLine;
    /**
     * Static, so it can be reached without an instance of this activity; each onCreate replaces
     * it.
     */
    public static SqlServerCnx sqlServerCnx;
    /**
     * Set when a line or region is chosen; the next keypad entry first zeroes the target field, so
     * typing replaces the old value instead of extending it.
     */
    private boolean returnNull;
    private List<TicketErp> tickets;
    private TicketsErpAdapter ticketsAdapter;
    TextView client;

    /**
     * The list exists before onCreate runs, because setupTickets appends the first ticket to it.
     */
    public SaleActivity() {
        tickets = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setupTicketsOperations uses both adapters, so it must run after
        // setupSaleLines and setupTickets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale2);
        sumSale = findViewById(R.id.sumSale);
        client = findViewById(R.id.clientSale);
        scrollViewSaleLine = findViewById(R.id.scrollViewSaleLine);
        // The settings button opens the settings screen on top of this one.
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(new Intent(SaleActivity.this, SettingsActivity.class)));
        setupViewPagerAndFragments();
        setupSaleLines();
        setupTickets();
        setupTicketsOperations();
        setupConnexion();
    }

    private void setupConnexion() {
        // Builds the connection from the URL stored in shared preferences. Only the failure
        // callback acts, posting a toast to the UI thread because the callback may run on another
        // thread.
        sqlServerCnx = new SqlServerCnx(new SharedPreference(this).getConnexionUrl(), new SqlServerCnx.doAfterBeforeConnect() {
            @Override
            public void before() {

            }

            @Override
            public void After() {

            }

            @Override
            public void echec() {
                runOnUiThread(() -> {
                    Toast.makeText(SaleActivity.this, getString(R.string.connexion_error), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * A single tab titled "All" holds one SaleFragment. Products chosen there reach this activity
     * through onDataPass.
     */
    private void setupViewPagerAndFragments() {
        ViewPager pager = findViewById(R.id.saleViewPager2);
        TabLayout tabLayout = findViewById(R.id.saleTabLayout2);
        String[] titles = {"All"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SaleFragment(0L));
        pager.setAdapter(new SaleFragemntsAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(pager);
    }

    private void setupSaleLines() {
        payingProductsRec = findViewById(R.id.payingProductsRec);
        // The adapter receives getSelectedDevise from preferences; the same value is appended to
        // the total text when a new ticket is added.
        saleLinesAdapter = new SaleLinesErpAdapter(new SharedPreference(SaleActivity.this).getSelectedDevise());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        payingProductsRec.setLayoutManager(manager);
        payingProductsRec.setHasFixedSize(true);
        payingProductsRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        payingProductsRec.setAdapter(saleLinesAdapter);
        // Tapping a row selects it for keypad editing through setSelectedLine.
        saleLinesAdapter.setOnItemClickListener(this::setSelectedLine);
    }

    private void setupTickets() {
        RecyclerView ticketsRec = findViewById(R.id.ticketsRec);
        ticketsRec.setHasFixedSize(true);
        ticketsRec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ticketsAdapter = new TicketsErpAdapter();
        // The first ticket is created already marked selected, matching the initial selected index
        // 0 and the counter value 0 in its name.
        tickets.add(new TicketErp("Ticket 0", null, new ArrayList<>(), true));
        ticketsAdapter.setModels(tickets);
        ticketsRec.setAdapter(ticketsAdapter);
    }

    private void setupTicketsOperations() {
        // Adding a ticket clears the line selection, appends a new selected ticket named from the
        // counter and moves selection to it. Example: with "Ticket 0" and "Ticket 1" open and
        // index 0 selected, a new "Ticket 2" goes to index 2, index 0 is deselected and selected
        // becomes 2.
        findViewById(R.id.addTicket).setOnClickListener(v -> {
            saleLinesAdapter.selectedLigne = -1;
            sizeListTicketsTheoric++;
            tickets.add(new TicketErp("Ticket " + sizeListTicketsTheoric, null, new ArrayList<>(), true));
            // The total is reset by hand before the empty line list is handed to the adapter.
            String totalText = "Total : 0.00 " + new SharedPreference(SaleActivity.this).getSelectedDevise();
            sumSale.setText(totalText);
            tickets.get(selected).setSelected(false);
            selected = (tickets.size() - 1);
            showTicketClient();
            ticketsAdapter.setModels(tickets);
            saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
        });
        // Removal only happens while more than one ticket exists, so this button never empties the
        // list. Selection moves back one place, or stays at 0 where the next ticket slides in.
        // Example: tickets A, B, C with 2 selected removes C and selects B; with 0 selected it
        // removes A and B becomes index 0.
        findViewById(R.id.minusTicket).setOnClickListener(v -> {
            saleLinesAdapter.selectedLigne = -1;
            if (tickets.size() > 1) {
                tickets.remove(selected);
                if (selected != 0) selected--;
                tickets.get(selected).setSelected(true);
                showTicketClient();
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                ticketsAdapter.setModels(tickets);
            }
        });
        // The old row is notified before selected changes and the new row after, so both redraw
        // with their new selected flag.
        ticketsAdapter.setOnItemClickListener(position -> {
            saleLinesAdapter.selectedLigne = -1;
            tickets.get(selected).setSelected(false);
            tickets.get(position).setSelected(true);
            ticketsAdapter.notifyItemChanged(selected);
            selected = position;
            showTicketClient();
            saleLinesAdapter.setProducts(tickets.get(position).getSaleLines(), sumSale);
            ticketsAdapter.notifyItemChanged(selected);
        });
    }

    /** Shows the selected ticket's client, or "Client" when it has none. */
    private void showTicketClient() {
        ClientERP ticketClient = tickets.get(selected).getClient();
        client.setText(ticketClient == null ? "Client" : ticketClient.getName());
    }

    private void setSelectedLine(int pos) {
        // Selecting a line arms returnNull, so the first keypad entry replaces the field instead
        // of appending to it.
        returnNull = true;
        // The previous and new rows are both refreshed so only the new one shows as selected.
        int prev = saleLinesAdapter.selectedLigne;
        saleLinesAdapter.selectedLigne = pos;
        saleLinesAdapter.notifyItemChanged(prev);
        saleLinesAdapter.notifyItemChanged(pos);

        //check if the product line has a percentage discount
        TextView percentage = findViewById(R.id.percentage);
        // The percentage key is highlighted when the line's discount type is "PERCENTAGE", the
        // same value that modifyDisc toggles with "NORMAL".
        if (tickets.get(selected).getSaleLines().get(pos).getDiscountType().equals("PERCENTAGE")) {
            percentage.setBackgroundColor(getResources().getColor(R.color.greyDark));
            percentage.setTextColor(getResources().getColor(R.color.white));
        } else {
            percentage.setBackground(getResources().getDrawable(R.drawable.border_color));
            percentage.setTextColor(getResources().getColor(R.color.greyDark));
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onDataPass(ProductErp product) {
        // A null product only shows a toast; nothing is added.
        if (product == null) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } else {
            // checkIfExist adds one to a matching line's quantity as a side effect; only when no
            // line matches is a new line built with quantity 1.0 and discount type "NORMAL".
            if (!checkIfExist(product.getId())) {
                SaleLineErp saleLineErp = new SaleLineErp(1L, product.getId(), product.getName(), product.getPrice()
                        , 1.0, "", 0.0, "NORMAL", false);
                // The edit strings start as integer parts, so a price of 12.5 shows as "12" until
                // it is retyped; the keypad then builds on these strings.
                saleLineErp.setPriceString(Double.valueOf(saleLineErp.getPrice()).intValue() + "");
                saleLineErp.setQtyString(Double.valueOf(saleLineErp.getQuantity()).intValue() + "");
                tickets.get(selected).getSaleLines().add(saleLineErp);
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                // The new line is always last, so it is selected for immediate keypad editing.
                setSelectedLine(tickets.get(selected).getSaleLines().size() - 1);
                // Posted so the scroll runs after the list has been laid out with the new row.
                scrollViewSaleLine.post(() -> scrollViewSaleLine.smoothScrollTo(0, sumSale.getBottom() + 20 + 40));
            }
        }
    }

    /**
     * Finds the first line of the selected ticket with the same product id, adds one to its
     * quantity and refreshes the list, then returns true so onDataPass adds no duplicate line.
     */
    private boolean checkIfExist(String productId) {
        boolean exist = false;
        for (int i = 0; i < tickets.get(selected).getSaleLines().size(); i++) {
            if (tickets.get(selected).getSaleLines().get(i).getProductId().equals(productId)) {
                tickets.get(selected).getSaleLines().get(i).setQuantity(tickets.get(selected).getSaleLines().get(i).getQuantity() + 1);
                // The trailing ".0" is removed from the printed double: 2.0 becomes "2", while 2.5
                // + 1 stays "3.5".
                tickets.get(selected).getSaleLines().get(i).setQtyString(String.valueOf(tickets.get(selected).getSaleLines().get(i).getQuantity()).replaceAll("\\.0$", ""));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * The pressed key's label is the value typed. Nothing happens without a selected line (-1).
     * "%" always goes to the discount whatever the region; other keys go to the field of the
     * active region.
     */
    public void keyBoardClick(View view) {
        String value = ((TextView) view).getText().toString();
        if (saleLinesAdapter.selectedLigne == -1)
            Toast.makeText(this, "Séletionnez une ligne", Toast.LENGTH_SHORT).show();
        else {
            if (value.equals("%")) modifyDisc(value);
            else {
                if (regionSelected == R.id.discRegion) {
                    modifyDisc(value);
                } else if (regionSelected == R.id.priceRegion) {
                    modifyPrice(value);
                } else if (regionSelected == R.id.qtyRegion) {
                    modifyQty(value);
                }
            }
        }
    }

    /**
     * Builds the quantity from keypad entries. If returnNull is set, the field is first zeroed.
     * "." is added to the string only once and leaves the number as is. After a dot, digits are
     * appended to the string and it is reparsed; before one, the number becomes ten times the old
     * value plus the digit. Example: select a line with quantity 1 and press 3 then 7: zeroed to
     * 0, then 3, then 37 with string "37". Pressing "." then 5 instead gives "0." then "0.5".
     */
    private void modifyQty(String value) {
        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(0.0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString("0");
            returnNull = false;
        }
        if (value.equals(".")) {
            String qtyString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
            if (!qtyString.contains(".")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(qtyString + ".");
            }
        } else {
            String qtyString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
            if (qtyString.contains(".")) {
                String newQty = qtyString + value;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(newQty);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(Double.parseDouble(newQty));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                // Integer-part entry shifts left by one decimal digit: 3 followed by key "7" gives
                // 10 × 3 + 7 = 37.
                double newValue = (10 * tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQuantity()) + Double.parseDouble(value);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(newValue);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(Double.valueOf(newValue).intValue() + "");
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }
    }

    /**
     * Same entry scheme as modifyQty applied to the price and its string: after zeroing, keys 1,
     * 2, ".", 5 yield 1, 12, "12.", 12.5.
     */
    private void modifyPrice(String value) {
        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(0.0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString("0");
            returnNull = false;
        }
        if (value.equals(".")) {
            String priceString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
            if (!priceString.contains(".")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(priceString + ".");
            }
        } else {
            String priceString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
            if (priceString.contains(".")) {
                String newPrice = priceString + value;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(newPrice);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(Double.parseDouble(newPrice));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                double newValue = (10 * tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPrice()) + Double.parseDouble(value);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(newValue);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(Double.valueOf(newValue).intValue() + "");
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }
    }

    /**
     * Backspace edits the field of the active region and, like the keypad, needs a selected line.
     */
    public void backSpace(View view) {
        if (saleLinesAdapter.selectedLigne == -1)
            Toast.makeText(this, "Séletionnez une ligne", Toast.LENGTH_SHORT).show();
        else {
            if (regionSelected == R.id.discRegion) {
                String discountString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
                // Drops the last character; a discount never typed has none. An empty result
                // becomes "0", so the string always parses.
                discountString = discountString == null || discountString.isEmpty() ? "" : discountString.substring(0, discountString.length() - 1);
                if (discountString.length() == 0) discountString = "0";
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(Double.parseDouble(discountString));
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(discountString);
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else if (regionSelected == R.id.priceRegion) {
                String priceString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
                // The last character is dropped and an empty result becomes "0", so "12.5" becomes
                // "12." (12.0) and "7" becomes "0".
                priceString = priceString.substring(0, priceString.length() - 1);
                if (priceString.length() == 0) priceString = "0";
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(Double.parseDouble(priceString));
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(priceString);
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else if (regionSelected == R.id.qtyRegion) {
                // A line whose quantity is already 0 is deleted by backspace, and selection moves
                // to the row before it. Removing row 0 leaves -1, so the keypad then asks for a
                // line again.
                if (tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQuantity() == 0) {
                    tickets.get(selected).getSaleLines().remove(saleLinesAdapter.selectedLigne);
                    saleLinesAdapter.selectedLigne--;
                    saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                } else {
                    String qtyString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
                    // Same trimming as price: "37" becomes "3", and "3" becomes "0", after which
                    // one more backspace deletes the line.
                    qtyString = qtyString.substring(0, qtyString.length() - 1);
                    if (qtyString.length() == 0) qtyString = "0";
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(Double.parseDouble(qtyString));
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(qtyString);
                    saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                }
            }
        }
    }

    /**
     * Same digit and dot scheme as modifyQty applied to the discount, plus "%", which switches the
     * line between "NORMAL" and "PERCENTAGE" and restyles the percentage key. A pending returnNull
     * also runs when "%" is the first key pressed, so that key zeroes the discount as well.
     */
    private void modifyDisc(String value) {
        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(0.0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString("0");
            returnNull = false;
        }
        if (value.equals(".")) {
            String discountString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
            // A dot is refused once the string already has a dot or a percent sign.
            if (!discountString.contains(".") && !discountString.contains("%")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(discountString + ".");
            }
        } else if (value.equals("%")) {
            TextView percentage = findViewById(R.id.percentage);
            if (tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountType().equals("NORMAL")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountType("PERCENTAGE");
                percentage.setBackgroundColor(getResources().getColor(R.color.greyDark));
                percentage.setTextColor(getResources().getColor(R.color.white));
            } else {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountType("NORMAL");
                percentage.setBackground(getResources().getDrawable(R.drawable.border_color));
                percentage.setTextColor(getResources().getColor(R.color.greyDark));
            }
            saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
        } else {
            String discountString = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
            // A discount string never set is treated as empty, so the first digit falls into the
            // integer branch.
            if (discountString == null) discountString = "";
            if (discountString.contains(".")) {
                String newDisc = discountString + value;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(newDisc);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(Double.parseDouble(newDisc));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                double newValue = (10 * tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountValue()) + Double.parseDouble(value);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(newValue);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(Double.valueOf(newValue).intValue() + "");
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }
    }


    /**
     * Switches the keypad target region: the old region's view goes back to the bordered style,
     * the new one is shown in the accent color. returnNull is armed so the first key typed into
     * the new field replaces its value.
     */
    public void qtyDiscPrice(View view) {
        int id = view.getId();
        TextView selectedTextView = findViewById(regionSelected);
        returnNull = true;
        selectedTextView.setBackground(getResources().getDrawable(R.drawable.border_color));
        selectedTextView.setTextColor(getResources().getColor(R.color.greyDark));
        regionSelected = id;
        selectedTextView = findViewById(regionSelected);
        selectedTextView.setTextColor(getResources().getColor(R.color.white));
        selectedTextView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Opens the client list with request code 1; onActivityResult reads the chosen client under
     * the key "client".
     */
    public void getClient(View v) {
        Intent intent = new Intent(SaleActivity.this, ClientsActivity.class);
        intent.putExtra("getClient", "getClient");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry extras are read as client picks; only an OK result with code 1
        // assigns a client, and a null client clears it.
        if (data != null && data.getExtras() != null) {
            if (resultCode == RESULT_OK && requestCode == 1) {
                ClientERP client = (ClientERP) data.getExtras().getSerializable("client");
                if (client == null) {
                    tickets.get(selected).setClient(null);
                    this.client.setText("Client");
                } else {
                    tickets.get(selected).setClient(client);
                    this.client.setText(client.getName());
                }
            } else {
                tickets.get(selected).setClient(null);
                this.client.setText("Client");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Sale Created!", Toast.LENGTH_SHORT).show();
            saleLinesAdapter.selectedLigne = -1;
            tickets.remove(selected);
            // When the paid ticket was the only one, the add button is triggered so that a fresh
            // empty ticket exists.
            // The add handler deselects index 0, which is then that fresh ticket, so it is marked
            // selected again.
            if (tickets.size() < 1) {
                findViewById(R.id.addTicket).callOnClick();
                tickets.get(selected).setSelected(true);
            } else {
                // Selection steps back one place unless it is already at 0, where the following
                // ticket has taken index 0.
                if (selected != 0) selected--;
                tickets.get(selected).setSelected(true);
                showTicketClient();
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                ticketsAdapter.setModels(tickets);
            }
        } else if (requestCode == 1) {
            // A client pick left without a choice clears the current ticket's client; a cancelled
            // or failed payment keeps it.
            tickets.get(selected).setClient(null);
            this.client.setText("Client");
        }
    }

    /**
     * Sends the selected ticket to the payment screen with request code 2; a successful return
     * removes that ticket in onActivityResult.
     */
    public void payment(View view) {
        Intent intent = new Intent(SaleActivity.this, PaymentActivity.class);
        intent.putExtra("ticket", tickets.get(selected));
        startActivityForResult(intent, 2);
    }
}

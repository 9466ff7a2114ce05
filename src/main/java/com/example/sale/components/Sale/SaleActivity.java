/*
 * Runs a point-of-sale screen that keeps several open tickets, each with its own sale lines and
 * client. Products picked in the category tabs are added to the current ticket, and an on-screen
 * keypad edits the chosen line's quantity, price or discount. The screen also picks a client and
 * sends the current ticket to payment. All handlers share the tickets list, the selected ticket
 * index and the adapter's selectedLigne line index. Each edit changes tickets.get(selected) and
 * then hands its lines, with the sumSale view, back to the adapter. Results come back in
 * onActivityResult: request code 1 for a client pick, 2 for a payment.
 */
package com.example.sale.components.Sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.sale.R;
import com.example.sale.adapters.SaleFragemntsAdapter;
import com.example.sale.adapters.SaleLinesAdapter;
import com.example.sale.adapters.TicketsAdapter;
import com.example.sale.components.Client.ShowClientsActivity;
import com.example.sale.components.Payment.PaymentActivity;
import com.example.sale.helpers.Constants;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Client;
import com.example.sale.models.Product;
import com.example.sale.models.SaleLine;
import com.example.sale.models.Ticket;
import com.example.sale.viewModels.CategoryModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Products chosen in the category fragments arrive through the callback interface, in onDataPass.
 */
public class SaleActivity extends AppCompatActivity implements ProductCategoriesFragment.OnSalesLinesPass {

    /**
     * View id of the highlighted keypad region; keyBoardClick and backSpace switch on it, and
     * qtyDiscPrice changes it.
     */
    private int regionSelected = R.id.qtyRegion;
    private TextView sumSale;
    private SaleLinesAdapter saleLinesAdapter;
    private TicketsAdapter ticketsAdapter;
    /**
     * Index of the current ticket in tickets; every add, remove and payment handler moves it so it
     * stays inside the list.
     */
    private int selected = 0;
    /**
     * Counter used only to name new tickets; it only grows, so after three adds and one removal
     * the next ticket still gets suffix 4 and names are not reused.
     */
    private int sizeListTicketsTheoric = 0;
    // when set, the next key press replaces the current value instead of appending to it
    private boolean returnNull;
    RecyclerView payingProductsRec;
    ScrollView scrollViewSaleLine;
    /**
     * Starts with the one ticket built in setupTickets; the remove button and the payment result
     * never leave it empty.
     */
    private List<Ticket> tickets = new ArrayList<>();
    TextView client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the stored language has been
        // applied.
        Constants.setLocale(this, new SharedPreference(this).getLanguage());
        setContentView(R.layout.activity_sale);
        sumSale = findViewById(R.id.sumSale);
        client = findViewById(R.id.clientSale);
        scrollViewSaleLine = findViewById(R.id.scrollViewSaleLine);

        // setupTickets must come before setupTicketsOperations, which puts a click listener on the
        // ticketsAdapter that setupTickets creates.
        setupViewPagerAndFragments();
        setupSaleLines();
        setupTickets();
        setupTicketsOperations();
    }

    private void setupViewPagerAndFragments() {
        ViewPager viewPager = findViewById(R.id.saleViewPager);
        TabLayout tabLayout = findViewById(R.id.saleTabLayout);

        // The observer rebuilds every tab each time the category list is emitted; tab 0 is "All",
        // backed by category id 0L, and category i sits at tab i + 1.
        ViewModelProviders.of(this).get(CategoryModel.class).getAll().observe(this, categories -> {
            String[] tabTitles = new String[categories.size() + 1];
            List<Fragment> fragments = new ArrayList<>();

            // With an empty category list the body never runs, so no adapter is set and not even
            // the "All" tab appears.
            for (int i = 0; i < categories.size(); i++) {
                if (i == 0) {
                    fragments.add(new ProductCategoriesFragment(0L));
                    tabTitles[0] = "All";
                }
                fragments.add(new ProductCategoriesFragment(categories.get(i).getId()));
                tabTitles[i + 1] = categories.get(i).getName();
                // The adapter is attached only once the last category is added; for two categories
                // that gives three fragments and titles ["All", first, second].
                if (i == categories.size() - 1) {
                    viewPager.setAdapter(new SaleFragemntsAdapter(getSupportFragmentManager(), fragments, tabTitles));
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

        });

    }


    private void setupSaleLines() {
        payingProductsRec = findViewById(R.id.payingProductsRec);
        saleLinesAdapter = new SaleLinesAdapter(new SharedPreference(this).getSelectedDevise());
        payingProductsRec.setLayoutManager(new LinearLayoutManager(this));
        payingProductsRec.setHasFixedSize(true);
        payingProductsRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        payingProductsRec.setAdapter(saleLinesAdapter);
        // Tapping a sale line makes it the keypad's target through setSelectedLine.
        saleLinesAdapter.setOnItemClickListener(this::setSelectedLine);
    }

    private void setupTickets() {
        RecyclerView ticketsRec = findViewById(R.id.ticketsRec);
        ticketsRec.setHasFixedSize(true);
        ticketsRec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ticketsAdapter = new TicketsAdapter();
        // The first ticket is created with the same true flag that later handlers pass to
        // setSelected, matching the initial selected index of 0.
        tickets.add(new Ticket(getString(R.string.ticket_0), null, new ArrayList<>(), true));
        ticketsAdapter.setModels(tickets);
        ticketsRec.setAdapter(ticketsAdapter);
    }

    private void setupTicketsOperations() {

        findViewById(R.id.addTicket).setOnClickListener(v -> {

            // The line index belongs to the ticket being left, so it is cleared before switching.
            saleLinesAdapter.selectedLigne = -1;
            sizeListTicketsTheoric++;
            tickets.add(new Ticket(getString(R.string.ticket) + sizeListTicketsTheoric, null, new ArrayList<>(), true));
            // The new ticket has no lines, so the total text is reset to zero directly.
            String sum = "Total : 0.00 " + new SharedPreference(this).getSelectedDevise();
            sumSale.setText(sum);
            // The previous ticket is deselected before selected moves to the new last index.
            tickets.get(selected).setSelected(false);
            selected = tickets.size() - 1;
            showTicketClient();
            ticketsAdapter.setModels(tickets);
            saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
        });
        findViewById(R.id.minusTicket).setOnClickListener(v -> {
            saleLinesAdapter.selectedLigne = -1;
            // The last remaining ticket cannot be removed. Removing from [A, B, C] with selected 2
            // leaves B selected. Removing index 0 keeps selected at 0, which is now B.
            if (tickets.size() > 1) {
                tickets.remove(selected);
                if (selected != 0) {
                    selected -= 1;
                }
                tickets.get(selected).setSelected(true);
                showTicketClient();
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                ticketsAdapter.setModels(tickets);
            }
        });

        // The old index is notified before selected is reassigned and the new one after, so both
        // ticket items redraw.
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
        Client ticketClient = tickets.get(selected).getClient();
        client.setText(ticketClient == null ? "Client" : ticketClient.getFullName());
    }

    /**
     * Selecting a line arms returnNull so the next keypad key replaces the value rather than
     * appending to it. Both the previous row and the new row are notified.
     */
    private void setSelectedLine(int position) {
        returnNull = true;
        int oldSelected = saleLinesAdapter.selectedLigne;
        saleLinesAdapter.selectedLigne = position;
        saleLinesAdapter.notifyItemChanged(oldSelected);
        saleLinesAdapter.notifyItemChanged(position);
        TextView oldDisc = findViewById(R.id.percentage);

        // The percent key is drawn dark when the line's discount is a percentage and bordered
        // otherwise; lines added by onDataPass start as "NORMAL".
        if (tickets.get(selected).getSaleLines().get(position).getDiscountType().equals("PERCENTAGE")) {
            oldDisc.setBackgroundColor(getResources().getColor(R.color.greyDark));
            oldDisc.setTextColor(getResources().getColor(R.color.white));
        } else {
            oldDisc.setBackground(getResources().getDrawable(R.drawable.border_color));
            oldDisc.setTextColor(getResources().getColor(R.color.greyDark));
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onDataPass(Product product) {
        // A null product only shows a short toast and adds nothing.
        if (product == null) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } else {
            // checkIfExist also raises the quantity of a line already on the ticket, so only
            // products not yet on the ticket get a new line.
            if (!checkIfExist(product.getId())) {
                // The new line starts with a quantity of 1 and a discount of 0 of type "NORMAL",
                // with the price taken from the product.
                SaleLine saleLine = new SaleLine(1L, product.getId(), product.getName(), product.getPrice(), 1.0, 0.0, "NORMAL", "");
                // The display strings hold only the integer part, so a price of 12.5 shows as
                // "12"; keypad input later builds on these strings.
                saleLine.setPriceString(Double.valueOf(saleLine.getPrice()).intValue() + "");
                saleLine.setQtyString(Double.valueOf(saleLine.getQuantity()).intValue() + "");
                tickets.get(selected).getSaleLines().add(saleLine);
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                // The new last line becomes the keypad target, so its values can be typed at once.
                setSelectedLine(tickets.get(selected).getSaleLines().size() - 1);
                // The scroll is posted so it runs after the list has laid out the new row; it
                // targets 60 px below the total.
                scrollViewSaleLine.post(() ->
                        scrollViewSaleLine.smoothScrollTo(0, sumSale.getBottom() + 60)
                );
            }
        }
    }

    /**
     * Adds 1 to the quantity of the first line with this product id and returns true, or returns
     * false when none matches. A quantity of 3.0 shows as "3" because the regex strips a trailing
     * ".0", while 3.5 keeps its decimals.
     */
    private boolean checkIfExist(long productId) {
        for (int i = 0; i < tickets.get(selected).getSaleLines().size(); i++) {
            if (tickets.get(selected).getSaleLines().get(i).getProductId() == productId) {
                tickets.get(selected).getSaleLines().get(i).setQuantity(tickets.get(selected).getSaleLines().get(i).getQuantity() + 1);
                tickets.get(selected).getSaleLines().get(i).setQtyString(String.valueOf(tickets.get(selected).getSaleLines().get(i).getQuantity()).replaceAll("\\.0$", ""));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                return true;
            }
        }
        return false;
    }

    public void keyBoardClick(View view) {
        String key = ((TextView) view).getText().toString();
        // A selectedLigne of -1 means no line is chosen, so keys are refused with a toast.
        if (saleLinesAdapter.selectedLigne == -1) {
            Toast.makeText(this, getString(R.string.select_line), Toast.LENGTH_SHORT).show();
        } else {
            // The "%" key always toggles the discount type, whatever region is highlighted.
            if (key.equals("%")) {
                modifyDisc(key);
            } else {
                switch (regionSelected) {
                    case R.id.qtyRegion:
                        modifyQty(key);
                        break;
                    case R.id.priceRegion:
                        modifyPrice(key);
                        break;
                    case R.id.discRegion:
                        modifyDisc(key);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Two entry modes, chosen by whether the quantity string already has a dot. Without a dot,
     * each digit shifts the stored number: after a reset to 0, keys 1 then 2 give 0*10+1 = 1, then
     * 1*10+2 = 12. With a dot, the digit is appended to the string and the string is parsed, so
     * "12." and 5 give 12.5.
     */
    private void modifyQty(String key) {

        // Only the first key after a line or region change resets the value, then the flag is
        // cleared.
        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString("0");
            returnNull = false;
        }
        if (key.equals(".")) {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
            // A second dot is ignored. The dot changes only the string; the number changes on the
            // next digit.
            if (!temp.contains(".")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(temp + ".");
            }
        } else {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
            if (temp.contains(".")) {
                temp = temp + key;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(temp);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(Double.valueOf(temp));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                Double quantity = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQuantity() * 10 + Double.valueOf(key);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(quantity);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(String.valueOf(quantity.intValue()));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }
    }

    /**
     * Keypad entry for the line's price, reset to zero by the first key after a line or region
     * change.
     */
    private void modifyPrice(String key) {

        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString("0");
            returnNull = false;
        }
        if (key.equals(".")) {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
            if (!temp.contains(".")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(temp + ".");
            }
        } else {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
            if (temp.contains(".")) {
                temp = temp + key;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(temp);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(Double.valueOf(temp));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                // Same entry rules as the quantity.
                Double price = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPrice() * 10 + Double.valueOf(key);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(price);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(String.valueOf(price.intValue()));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }

    }

    /**
     * Deletes the last typed character of the highlighted field and parses what is left. "12.5"
     * becomes "12." (12.0), and "7" becomes empty and then "0".
     */
    public void backSpace(View view) {
        if (saleLinesAdapter.selectedLigne == -1) {
            Toast.makeText(this, getString(R.string.select_line), Toast.LENGTH_SHORT).show();
        } else {
            switch (regionSelected) {
                case R.id.qtyRegion:
                    // In the quantity region, backspace on a quantity that is already 0 removes
                    // the whole line instead of editing it.
                    if (tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQuantity() == 0) {
                        tickets.get(selected).getSaleLines().remove(saleLinesAdapter.selectedLigne);
                        // Selection moves to the line before; removing the first line leaves -1,
                        // meaning no line is chosen.
                        saleLinesAdapter.selectedLigne -= 1;
                        saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                    } else {
                        String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getQtyString();
                        temp = temp.substring(0, temp.length() - 1);
                        if (temp.length() == 0) {
                            temp = "0";
                        }
                        tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQuantity(Double.valueOf(temp));
                        tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setQtyString(temp);
                        saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                    }
                    break;
                case R.id.priceRegion:
                    // The price line is never removed; it only shrinks down to "0".
                    String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getPriceString();
                    temp = temp.substring(0, temp.length() - 1);
                    if (temp.length() == 0) {
                        temp = "0";
                    }
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPrice(Double.valueOf(temp));
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setPriceString(temp);
                    saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                    break;
                case R.id.discRegion:
                    temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
                    // A line whose discount was never typed has no discount string yet.
                    temp = temp == null || temp.isEmpty() ? "" : temp.substring(0, temp.length() - 1);
                    if (temp.length() == 0) {
                        temp = "0";
                    }
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(Double.valueOf(temp));
                    tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(temp);
                    saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Discount entry follows the quantity rules for digits and dots. A dot is also refused when
     * the string holds a "%".
     */
    private void modifyDisc(String key) {

        if (returnNull) {
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(0);
            tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString("0");
            returnNull = false;
        }
        if (key.equals(".")) {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
            if (!temp.contains(".") && !temp.contains("%")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(temp + ".");
            }
        } else if (key.equals("%")) {
            TextView percent = findViewById(R.id.percentage);
            if (tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountType().equals("NORMAL")) {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountType("PERCENTAGE");
                percent.setBackgroundColor(getResources().getColor(R.color.greyDark));
                percent.setTextColor(getResources().getColor(R.color.white));
            } else {
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountType("NORMAL");
                percent.setBackground(getResources().getDrawable(R.drawable.border_color));
                percent.setTextColor(getResources().getColor(R.color.greyDark));
            }
            saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
        } else {
            String temp = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountString();
            // A missing discount string is read as empty, so the digit takes the integer path;
            // from 0, keys 1 then 5 give 15.
            if (temp == null) {
                temp = "";
            }
            if (temp.contains(".")) {
                temp = temp + key;
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(temp);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(Double.valueOf(temp));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            } else {
                Double discount = tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).getDiscountValue() * 10 + Double.valueOf(key);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountValue(discount);
                tickets.get(selected).getSaleLines().get(saleLinesAdapter.selectedLigne).setDiscountString(String.valueOf(discount.intValue()));
                saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
            }
        }
    }

    /**
     * Restores the border style on the previously highlighted region and highlights the tapped
     * one. It also arms returnNull, so the first key after a region change overwrites the value.
     * Tapping the region already highlighted just re-highlights it.
     */
    public void qtyDiscPrice(View view) {
        TextView oldSelected = findViewById(regionSelected);
        returnNull = true;
        oldSelected.setBackground(getResources().getDrawable(R.drawable.border_color));
        oldSelected.setTextColor(getResources().getColor(R.color.greyDark));

        regionSelected = view.getId();
        oldSelected = findViewById(regionSelected);

        oldSelected.setTextColor(getResources().getColor(R.color.white));
        oldSelected.setBackgroundColor(getResources().getColor(R.color.colorAccent));

    }

    /**
     * Request code 1 routes the result to the client branches of onActivityResult.
     */
    public void getClient(View view) {
        Intent intent = new Intent(this, ShowClientsActivity.class);
        intent.putExtra("getClient", "getClient");

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no extras is either a completed payment or an unfinished client pick.
        if (data == null || data.getExtras() == null) {
            // After a successful payment the paid ticket is removed. From [A, B] with selected 1,
            // B goes and A becomes current.
            if ((requestCode == 2) && (resultCode == RESULT_OK)) {
                Toast.makeText(this, getString(R.string.sale_created), Toast.LENGTH_SHORT).show();
                saleLinesAdapter.selectedLigne = -1;
                tickets.remove(selected);
                if (tickets.size() < 1) {
                    // The addTicket handler creates a fresh ticket, so the list is never left
                    // empty. It deselects index 0, which is now that fresh ticket, so it is
                    // marked selected again.
                    findViewById(R.id.addTicket).callOnClick();
                    tickets.get(selected).setSelected(true);
                } else {
                    if (selected != 0) {
                        selected -= 1;
                    }
                    tickets.get(selected).setSelected(true);
                    showTicketClient();
                    saleLinesAdapter.setProducts(tickets.get(selected).getSaleLines(), sumSale);
                    ticketsAdapter.setModels(tickets);
                }
            } else if (requestCode == 1) {
                // A client selection left without a choice clears the current ticket's client; a
                // cancelled payment keeps it.
                tickets.get(selected).setClient(null);
                client.setText("Client");
            }
        } else {
            // With extras, only an OK result for request 1 sets a client; a null "client" extra
            // clears it.
            if ((resultCode == RESULT_OK) && (requestCode == 1)) {
                Client chosenClient = (Client) data.getExtras().getSerializable("client");

                if (chosenClient == null) {
                    tickets.get(selected).setClient(null);
                    client.setText("Client");
                } else {
                    tickets.get(selected).setClient(chosenClient);
                    client.setText(chosenClient.getFullName());
                }

            } else {
                // Any other result that carries extras, including one for request 2, clears the
                // current ticket's client.
                tickets.get(selected).setClient(null);
                client.setText("Client");
            }
        }


    }

    /**
     * Sends the current ticket under the "ticket" key; request code 2 ties the result to the
     * payment branch.
     */
    public void payment(View view) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("ticket", tickets.get(selected));
        startActivityForResult(intent, 2);
    }
}

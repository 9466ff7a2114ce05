/*
 * Connects to a SQL Server database through a jTDS JDBC URL built from five text fields, then
 * imports products, clients and vendors into local storage before opening LoginActivity. The steps
 * form a chain of callbacks: connect creates a SqlServerCnx whose After saves the URL and calls
 * importProducts, whose After calls importClients, whose After calls importVendors, whose After
 * ends the setup. Each stage reads its rows from the shared sqlServerCnx.r and replaces the
 * matching local data only when its query returned rows. UI work in the callbacks goes through
 * runOnUiThread, and a failure dismisses the shared progressDialog and stops the chain.
 */
package com.example.sale.components.Settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.models.VendorErp;
import com.example.sale.ERP.viewModels.ClientErpVM;
import com.example.sale.ERP.viewModels.ProductErpVM;
import com.example.sale.ERP.viewModels.VendorErpVM;
import com.example.sale.R;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.helpers.SqlServerCnx;
import com.google.android.material.textfield.TextInputEditText;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CnxNovorekaActivity extends AppCompatActivity {
    /**
     * Created in onCreate; used to save the URL after connecting and the setup flags at the end.
     */
    SharedPreference sharedPreference;
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cnx_novoreka);
        this.ip = findViewById(R.id.ip);
        this.port = findViewById(R.id.port);
        this.bd = findViewById(R.id.bdName);
        this.user = findViewById(R.id.dbUsername);
        this.password = findViewById(R.id.bdPassword);
        sharedPreference = new SharedPreference(this);
    }

    /**
     * Replaced on each connect press; every stage issues its query on it and reads the result from
     * its r field.
     */
    SqlServerCnx sqlServerCnx;
    /**
     * Created on the first press only and then reused, so later stages change its message rather
     * than opening a new dialog.
     */
    ProgressDialog progressDialog;

    public void back(View view) {
        onBackPressed();
    }

    public void connect(View view) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        String ipAddress = ip.getText().toString();
        String portNumber = port.getText().toString();
        String databaseName = bd.getText().toString();
        String userName = user.getText().toString();
        // The URL puts the host and port after the scheme, then semicolon-separated properties for
        // the database, user, password, loginTimeout and socketTimeout; no field is checked for
        // emptiness before it is built.
        String lien = "jdbc:jtds:sqlserver://" + ipAddress + ":" + portNumber + ";databaseName=" + databaseName + ";user=" + userName + ";password=" + password.getText().toString() + ";loginTimeout=600;socketTimeout=3600";
        // Nothing else is called on the connection here, so its callbacks drive every later step:
        // before shows the dialog, echec hides it and shows a toast, and After continues the
        // import.
        sqlServerCnx = new SqlServerCnx(lien, new SqlServerCnx.doAfterBeforeConnect() {
            public void echec() {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(CnxNovorekaActivity.this, getString(R.string.conx_error), Toast.LENGTH_SHORT).show();
                });
            }

            public void before() {
                runOnUiThread(() -> {
                    progressDialog.show();
                });
            }

            public void After() {
                // The URL is saved only after a successful connection, so a failed attempt keeps
                // the one saved earlier.
                sharedPreference.setConnexionUrl(lien);
                importProducts();
            }
        });
    }

    private void importProducts() {
        // EAN13Code is aliased to barCode and salePrice_tax_included to price so that the names
        // read in After match; only rows with a null GCRecord and productPOS 'true' are fetched.
        sqlServerCnx.read("select distinct id, name ,EAN13Code as barCode, salePrice_tax_included As price from  Product p " +
                "where GCRecord is null and productPOS='true'", new SqlServerCnx.doAfterBeforeGettingData() {
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(CnxNovorekaActivity.this).setTitle(getString(R.string.error)).setMessage(e.getMessage()).setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create().show();
                });
            }

            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage(getString(R.string.import_poducts));
                });
            }

            public void After() {
                ResultSet resultSet = sqlServerCnx.r;
                ArrayList<ProductErp> products = new ArrayList<>();
                ProductErpVM productErpVM = ViewModelProviders.of(CnxNovorekaActivity.this).get(ProductErpVM.class);
                try {
                    // Local products are cleared only when the query returned at least one row; an
                    // empty result keeps them and moves straight on to clients.
                    if (resultSet.next()) {
                        productErpVM.removeAll();
                        do {
                            products.add(new ProductErp(resultSet.getString("id"),
                                    0L,
                                    resultSet.getString("barCode"),
                                    resultSet.getString("name"),
                                    stringToDouble(resultSet.getString("price")), ""));
                            // The list is stored and the next stage started while on the last row,
                            // so both happen once: with three rows, the third row triggers addAll
                            // with all three products and then importClients.
                            if (resultSet.isLast()) {
                                productErpVM.addAll(products);
                                importClients();
                            }
                        } while (resultSet.next());
                    } else {
                        importClients();
                    }
                } catch (SQLException e) {
                    // A read error goes through the same echec, which shows the message and ends
                    // the chain.
                    echec(e);
                }
            }
        });
    }

    /**
     * Returns 0 for null or unparsable text, so "12.5" gives 12.5 while "abc" or a null price
     * gives 0.0.
     */
    private double stringToDouble(String number) {
        double d = 0;
        if (number != null) {
            try {
                return Double.parseDouble(number);
            } catch (NumberFormatException ignore) {
            }
        }
        return d;
    }

    private void importClients() {
        // Joins each customer Company row to its Address through c.address = a.oid, keeping rows
        // with a non-null code and a null GCRECORD; c.code is selected twice.
        sqlServerCnx.read("select distinct c.code, c.barCode, c.name, c.landline, c.code, c.cellPhone, c.balance, a.Street, a.City\n" +
                " from Company c , Address a\n" +
                "where  isCustomer = 1 and c.GCRECORD is null and c.code is not NULL\n" + " and c.address=a.oid", new SqlServerCnx.doAfterBeforeGettingData() {
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(CnxNovorekaActivity.this).setTitle("Error").setMessage("Error :" + e.getMessage()).setNegativeButton("Ok", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create().show();
                });
            }

            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage(getString(R.string.import_clients));
                });
            }

            public void After() {
                ResultSet resultSet = sqlServerCnx.r;
                ArrayList<ClientERP> clients = new ArrayList<>();
                ClientErpVM clientErpVM = ViewModelProviders.of(CnxNovorekaActivity.this).get(ClientErpVM.class);
                try {
                    if (resultSet.next()) {
                        clientErpVM.removeAll();
                        do {
                            String adress;
                            // The address falls back to City only when Street is null, and the
                            // phone falls back to cellPhone only when landline is null.
                            adress = resultSet.getString("Street") == null ? resultSet.getString("City") : resultSet.getString("Street");
                            String phone;
                            phone = resultSet.getString("landline") == null ? resultSet.getString("cellPhone") : resultSet.getString("landline");
                            clients.add(new ClientERP(resultSet.getString("code"), resultSet.getString("barCode"), resultSet.getString("name"),
                                    phone,
                                    adress,
                                    stringToDouble(resultSet.getString("balance"))));
                            // As with products, the list is stored and the move to vendors happens
                            // once, on the last row.
                            if (resultSet.isLast()) {
                                clientErpVM.addAll(clients);
                                importVendors();
                            }
                        } while (resultSet.next());
                    } else {
                        importVendors();
                    }
                } catch (SQLException e) {
                    echec(e);
                }
            }
        });
    }

    private void importVendors() {
        // Selects every column of the Employé table for rows with a non-null matricule_employé and
        // cashier = 1.
        sqlServerCnx.read("select * from Employé where matricule_employé is not null\nand cashier=1", new SqlServerCnx.doAfterBeforeGettingData() {
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(CnxNovorekaActivity.this).setTitle("Error").setMessage("Error :" + e.getMessage()).setNegativeButton("Ok", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    }).create().show();
                });
            }

            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage("Importaion de Vendeurs ...");
                });
            }

            public void After() {
                ResultSet resultSet = sqlServerCnx.r;
                ArrayList<VendorErp> vendors = new ArrayList<>();
                VendorErpVM vendorErpVM = ViewModelProviders.of(CnxNovorekaActivity.this).get(VendorErpVM.class);
                try {
                    // With no vendor rows the import still ends as below, keeping the local
                    // vendors.
                    if (resultSet.next()) {
                        vendorErpVM.removeAll();
                        do {
                            // Each vendor takes its matricule_employé, nom_arabe and password
                            // columns.
                            vendors.add(new VendorErp(resultSet.getString("matricule_employé"), resultSet.getString("nom_arabe"), resultSet.getString("password")));
                            if (resultSet.isLast()) {
                                vendorErpVM.addAll(vendors);
                                // The finishing steps run on the UI thread: dismiss the dialog,
                                // set the first-use flag to false and store the mode string,
                                // confirm with a toast, open LoginActivity, and call finish() so
                                // this screen leaves the back stack.
                                runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                    sharedPreference.setIsFirstToUse(false);
                                    sharedPreference.setMode("withNovoreka");
                                    Toast.makeText(CnxNovorekaActivity.this, "Importation Termine avec succéess", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(CnxNovorekaActivity.this, LoginActivity.class));
                                    finish();
                                });
                            }
                        } while (resultSet.next());
                    } else {
                        // The same finishing steps as above, reached when the vendor query
                        // returned no rows.
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            sharedPreference.setIsFirstToUse(false);
                            sharedPreference.setMode("withNovoreka");
                            Toast.makeText(CnxNovorekaActivity.this, "Importation Termine avec succéess", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(CnxNovorekaActivity.this, LoginActivity.class));
                            finish();
                        });
                    }
                } catch (SQLException e) {
                    echec(e);
                }
            }
        });
    }

    /**
     * Assigned in onCreate and read only in connect.
     */
    TextInputEditText bd;
    TextInputEditText ip;
    TextInputEditText password;
    TextInputEditText port;
    TextInputEditText user;
}

/*
 * Runs the app's settings screen: each row opens a dialog that saves one preference, or opens
 * another screen, and the stored mode decides which rows are shown. It also runs two chains of
 * database calls through one SqlServerCnx. Import replaces the local products, then the clients,
 * then the vendors with server rows. Export first reads the highest RECORDID of bon1, carnet_c and
 * bon2 so it can number new rows. It then sends unsynchronised sales with their payments, and all
 * unsynchronised sale lines, as INSERT batches and marks them synchronised once each write
 * succeeds. Each step starts the next from its success callback, and the shared progressDialog is
 * dismissed by the last step or by the first failure.
 */
package com.example.sale.components.Settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.sale.ERP.components.Sale.SaleActivity;
import com.example.sale.ERP.components.ServerActivity;
import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.models.ProductErp;
import com.example.sale.ERP.models.SaleErp;
import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.ERP.models.VendorErp;
import com.example.sale.ERP.viewModels.AdjustmentErpVM;
import com.example.sale.ERP.viewModels.ClientErpVM;
import com.example.sale.ERP.viewModels.ProductErpVM;
import com.example.sale.ERP.viewModels.SaleErpVM;
import com.example.sale.ERP.viewModels.SaleLineErpVM;
import com.example.sale.ERP.viewModels.VendorErpVM;
import com.example.sale.R;
import com.example.sale.components.HomePage.HomePageActivity;
import com.example.sale.components.Login.LoginActivity;
import com.example.sale.components.Role.RolesActivity;
import com.example.sale.components.Vendor.VendorsActivity;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.helpers.SqlServerCnx;
import com.example.sale.models.ScannerChariot;
import com.example.sale.repositories.ConfigRepo;
import com.example.sale.viewModels.ScannerChariotViewModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Platform line separator; addItem rejects a chariot value equal to it.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * The chariot list dialog, kept so that a second emission of the chariot LiveData does not
     * open a second dialog while this one is showing.
     */
    AlertDialog alertDialog;
    /**
     * Index preselected in the chariot dialog. It starts at 0 and holds the last match found, so
     * when no stored value matches, the index from the previous showing is kept.
     */
    long selectedItem = 0;

    SharedPreference sharedPreference;
    /**
     * Set only when the chariot row is clicked; listToTable and addItem dereference it, so they
     * must run after that click.
     */
    ScannerChariotViewModel scannerChariotViewModel;
    /**
     * Created by setupConnexion. Every later import or export step reads its result set r or
     * writes through it, so one chain uses one connection object.
     */
    SqlServerCnx sqlServerCnx;

    /**
     * Created by the import click or by exportData before setupConnexion runs, because every
     * success and failure callback of the chains dismisses or relabels it.
     */
    ProgressDialog progressDialog;
    /**
     * Counters for the next free RECORDID of bon2, carnet_c and bon1. They start at 1, so adding
     * the server's highest id gives the next one: with bon1 at 57, recordBon1 becomes 58, the
     * first exported sale gets 58 and the next gets 59.
     */
    private long recordBon2 = 1, recordPayments = 1, recordBon1 = 1;
    /**
     * The three export view models are fetched in getLastBon2 and then used by the write callbacks
     * to save the synchronised flags.
     */
    AdjustmentErpVM adjustmentErpVM;
    SaleErpVM saleErpVM;
    SaleLineErpVM saleLineErpVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language preference is applied before setContentView, so the layout inflates with
        // that language's resources; passing false avoids recreating the activity from inside
        // onCreate.
        sharedPreference = new SharedPreference(this);
        setLocale(sharedPreference.getLanguage(),false);
        setContentView(R.layout.activity_settings);

       // In this mode the local-management rows are hidden and the connection row opens
       // ServerActivity; in the other mode the server rows (connection, export, import) are hidden
       // instead.
       if(new SharedPreference(this).getMode().equals("withNovoreka")){
           findViewById(R.id.paramStores).setVisibility(View.GONE);
           findViewById(R.id.paramCatgory).setVisibility(View.GONE);
           findViewById(R.id.clearAllTables).setVisibility(View.GONE);
           findViewById(R.id.paramVendors).setVisibility(View.GONE);
           findViewById(R.id.paramRols).setVisibility(View.GONE);
          findViewById(R.id.cnxNovoreka).setOnClickListener(v->
          {
              startActivity(new Intent(this,ServerActivity.class));
          });

       }else{
           findViewById(R.id.cnxNovoreka).setVisibility(View.GONE);
           findViewById(R.id.exportToServer).setVisibility(View.GONE);
           findViewById(R.id.import2).setVisibility(View.GONE);
       }

        // These listeners are set in both modes; for rows hidden above they never fire because the
        // views are gone.
        findViewById(R.id.paramVendors).setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, VendorsActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.paramRols).setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, RolesActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.param_deconect).setOnClickListener(v -> logout());

        findViewById(R.id.nameEnterprise).setOnClickListener(v -> showEnterpriserName());

        findViewById(R.id.printerName).setOnClickListener(v -> showPrinterNameDialog());

        findViewById(R.id.param_type_device).setOnClickListener(v -> showTypeDeviceDialog());

        // The view model is obtained only on this click, which is the precondition for listToTable
        // and addItem.
        findViewById(R.id.valeursChario).setOnClickListener(view -> {
            scannerChariotViewModel = ViewModelProviders.of(this).get(ScannerChariotViewModel.class);
            listToTable();
        });
        findViewById(R.id.clearAllTables).setOnClickListener(view -> clearAllTables());

        findViewById(R.id.TypePrint).setOnClickListener(view -> printerType());

        findViewById(R.id.paramCatgory).setOnClickListener(view ->  {
            Intent intent = new Intent(SettingsActivity.this, CategoriesActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.paramStores).setOnClickListener(view ->  {
            Intent intent = new Intent(SettingsActivity.this, StoresActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.devise).setOnClickListener(view-> devise());
        // Import is case 1 of setupConnexion. The dialog is made non-cancelable so the user cannot
        // interact while the products, clients and vendors chain runs.
        findViewById(R.id.import2).setOnClickListener(v-> {
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            setupConnexion(1);
        });
    }
 // currencies are stored in one preference string, separated by "/!%/"
 private void devise(){
        // All currencies live in one preference string split on the separator, e.g. "DA/!%/EUR"
        // gives ["DA","EUR"].
        String [] devises=sharedPreference.getDevises().split("/!%/");
   // Tapping an entry saves it as the selected currency and closes the dialog. The positive button
   // opens addValue with the same array, so duplicates are checked against what was just shown.
   new AlertDialog.Builder(this).setSingleChoiceItems( devises,selectedDevise(devises),(dialog, which) ->{
       sharedPreference.setSelectedDevise(devises[which]);
       dialog.dismiss();
   }).setNegativeButton(
           getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setPositiveButton(getString(R.string.add_value), (dialog, which) -> {
               dialog.dismiss();
               addValue(devises);
   }).setTitle(getString(R.string.devise_config)).create().show();
 }
 /**
  * Returns the index of the stored selected currency by exact, case-sensitive comparison. When
  * nothing matches it returns 0, so the first currency is preselected.
  */
 private int selectedDevise(String [] devises){
        int selected=0;
        for (int i=0;i<devises.length;i++){
            if(devises[i].equals(sharedPreference.getSelectedDevise())) {
                selected=i;
                break;
            }
        }
        return selected;
 }
 /**
  * Asks for one new currency and appends it to the stored list only when no existing entry equals
  * it exactly.
  */
 private void addValue(String [] devises){
        View view=getLayoutInflater().inflate(R.layout.input_dialog,null);
        EditText devise=view.findViewById(R.id.editDialog);
        devise.setHint(getString(R.string.enterprise_name));
     devise.setHint(getString(R.string.devise_config));

     new AlertDialog.Builder(this).setView(view).setPositiveButton(getString(R.string.save), (dialog, which) -> {
         int exist=-1;
         for(int i=0;i<devises.length;i++)
         {
             if(devises[i].equals(devise.getText().toString())){
                 exist=i;
                 break;
             }
         }
         if(exist != -1){
             Toast.makeText(this, getString(R.string.value_exist), Toast.LENGTH_SHORT).show();
         }else  {
             // The new value is appended behind the separator, and devise() is reopened so the
             // list shows the new entry at once.
             sharedPreference.setDevises(sharedPreference.getDevises()+"/!%/"+ devise.getText().toString());
             dialog.dismiss();
             devise();
         }
     }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setTitle(getString(R.string.add_value)).create().show();
 }
    /**
     * The choice index itself is stored as the printer type (0 for the first label, 1 for the
     * second), and the stored int is used directly as the preselected index.
     */
    private void printerType() {
        final SharedPreference sharedPreference=new SharedPreference(this);
        final String [] choices={getString(R.string.viaBlueteuth),getString(R.string.viaCableUsb)};
        final int selected=sharedPreference.getTypePrinter();
        new AlertDialog.Builder(this).setSingleChoiceItems( choices,selected,(dialog, which) ->{
            sharedPreference.setTypePrinter(which);
            dialog.dismiss();

        } ).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss() ).setTitle(getString(R.string.typeImpriment)).create().show();
    }

    /**
     * After confirmation the login flag is cleared and LoginActivity is started. finishAffinity
     * then closes every activity of the task, so Back cannot return to a logged-in screen.
     */
    private void logout() {
        new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(getString(R.string.confirmation))
                .setMessage(getString(R.string.doLogout))
                .setPositiveButton(getString(R.string.param_deconect_titre), (dialog, id) -> {
                    new SharedPreference(SettingsActivity.this).setIsLogin(false);
                    startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
                    finishAffinity();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * After confirmation, ConfigRepo is asked to clear all tables; cancelling leaves the data
     * untouched.
     */
    private void clearAllTables() {
        new AlertDialog.Builder(SettingsActivity.this)
                .setTitle(getString(R.string.confirmation))
                .setMessage(getString(R.string.param_bd_format_confirm))
                .setPositiveButton(getString(R.string.param_bd_formate_titre), (dialog, id) -> {
                    ConfigRepo configRepo = new ConfigRepo(SettingsActivity.this.getApplication());
                    configRepo.clearAllTables();
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * The field is prefilled with the stored name, and the preference changes only when Save is
     * pressed.
     */
    private void showEnterpriserName() {
        final SharedPreference preference = new SharedPreference(SettingsActivity.this);
        View view = getLayoutInflater().inflate(R.layout.input_dialog, null);
        final EditText name = view.findViewById(R.id.editDialog);
        name.setHint(getString(R.string.enterprise_name));
        name.setText(preference.getNameEnterprise());
        new AlertDialog.Builder(SettingsActivity.this).setView(view).
                setPositiveButton(getString(R.string.save), (dialog, id) -> {
                    preference.setNameEnterprise(name.getText().toString());
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setTitle(getString(R.string.enterprise_name)).create().show();
    }

    /**
     * Same pattern as the enterprise name: prefilled, and saved only on Save.
     */
    private void showPrinterNameDialog() {
        final SharedPreference preference = new SharedPreference(SettingsActivity.this);
        View view = getLayoutInflater().inflate(R.layout.input_dialog, null);
        final EditText name = view.findViewById(R.id.editDialog);
        name.setHint(getString(R.string.printer_name));
        name.setText(preference.getNamePrinter());
        new AlertDialog.Builder(SettingsActivity.this).setView(view).
                setPositiveButton(getString(R.string.save), (dialog, id) -> {
                    preference.setNamePrinter(name.getText().toString());
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setTitle(getString(R.string.printer_name)).create().show();
    }

    /**
     * Stores the index of the chosen option (0 for the first, 1 for the second) and preselects the
     * stored index.
     */
    private void showTypeDeviceDialog() {
        final SharedPreference preference = new SharedPreference(SettingsActivity.this);
        final String[] choices = {getString(R.string.with_scanner), getString(R.string.without_scanner)};
        final int selected = preference.getTypeDevice();
        new AlertDialog.Builder(SettingsActivity.this).setSingleChoiceItems(choices, selected, (dialog, which) -> {
            preference.setTypeDevice(which);
            dialog.dismiss();

        }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setTitle(getString(R.string.type_device)).create().show();
    }
    /**
     * Shows the chariot values as a single-choice list. Each call registers one more observer tied
     * to the activity's lifecycle. Every later change to the chariot table, such as the insert
     * done by addItem, runs the observer again, which is how the list reappears with the new
     * value.
     */
    private void listToTable() {

        scannerChariotViewModel.getAll().observe(SettingsActivity.this, scannerChariots -> {
            // Several registered observers may fire for one change; this guard lets only the first
            // one open a dialog.
            if (alertDialog ==null || ! alertDialog.isShowing()) {
                String[] valeurs = new String[scannerChariots.size()];
                final SharedPreference preference = new SharedPreference(SettingsActivity.this);
                // Entries 0 and 1 are matched separately because their labels are replaced below.
                // This code requires at least two stored values.
                if(preference.getSelectedChariot().equals(scannerChariots.get(0).getValue()))
                    selectedItem =0;
                if(preference.getSelectedChariot().equals(scannerChariots.get(1).getValue()))
                    selectedItem =1;
                // the first two values are shown with readable labels
                valeurs[0]=getString(R.string.espace);
                valeurs[1]=getString(R.string.sauter_ligne);
                // From index 2 on, the raw value is both the label and the match key for the
                // preselection.
                for (int j = 2; j < scannerChariots.size(); j++) {
                    valeurs[j] = scannerChariots.get(j).getValue();
                    if(preference.getSelectedChariot().equals(scannerChariots.get(j).getValue()))
                        selectedItem =j;
                }

                // selectedItem is a long, so it is turned into the int index through a string.
                alertDialog =new AlertDialog.Builder(SettingsActivity.this)
                        .setSingleChoiceItems(valeurs, Integer.valueOf(""+ selectedItem), (dialog, which) -> {
                            // The stored value is the raw chariot value at that index, not the
                            // label shown, so entries 0 and 1 save their real values.
                            preference.setSelectedChariot(scannerChariots.get(which).getValue());
                            dialog.dismiss();
                        }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveButton(getString(R.string.add_value), (dialog, which) -> {
                            dialog.dismiss();
                            // The shown array is passed on, so addItem's duplicate check compares
                            // against these labels.
                            addItem(valeurs);
                        }).create();
                alertDialog.show();
            }
            });
    }
    /**
     * Called from the layout with the clicked view. Preselection: a stored "ar" gives 0, "fr"
     * gives 2, and any other value gives 1 (English).
     */
    public void changeLanguage(View view){
        final String [] choices= {"عربية","English","Français"};
        int selected=1;

        if(!sharedPreference.getLanguage().equals("ar"))
        {
            if(sharedPreference.getLanguage().equals("fr"))
                selected=2;
        }
        else
            selected=0;

        AlertDialog.Builder alertDialogLanguages = new AlertDialog.Builder(this);
        // Saves the chosen code, flags the change for back(), and recreates the activity through
        // setLocale so this screen redraws in the new language.
        alertDialogLanguages.setSingleChoiceItems(choices, selected, (dialog, which) -> {
            String language;
            if(which==0){
                language="ar" ; sharedPreference.setLanguage(language);
            }
            else if(which==1)
            {
                language="en";
                sharedPreference.setLanguage(language);
            }
            else{
                language="fr";
                sharedPreference.setLanguage(language);
            }

            sharedPreference.setIsLanguageChanged(true);
            dialog.dismiss();
            setLocale(language,true);

        }).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Rejects the input with a toast and shows the list again when it duplicates a shown entry or
     * equals one of the listed whitespace strings or "". Otherwise it inserts a new
     * ScannerChariot, and the observer from listToTable reopens the list.
     */
    private void addItem(String[] valeurs) {
        android.app.AlertDialog.Builder builder =new android.app.AlertDialog.Builder(SettingsActivity.this);
        View view =getLayoutInflater().inflate(R.layout.input_dialog,null);
        EditText value=view.findViewById(R.id.editDialog);
        value.setHint(getString(R.string.value));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ajouter), (dialog, which) -> {
            String valueString=value.getText().toString();
            dialog.dismiss();
            if(exist(valeurs,valueString)||valueString.equals("\r\n|\r|\n")||valueString.equals(" ")||valueString.equals(NEW_LINE) || valueString.isEmpty())
            {
                Toast.makeText(SettingsActivity.this, getString(R.string.value_exist), Toast.LENGTH_SHORT).show();
                 listToTable();
            }else
            scannerChariotViewModel.add(new ScannerChariot(value.getText().toString()));
        })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    // Cancelling also shows the list again, because this dialog replaced it.
                    listToTable();
                });
        builder.create().show();
    }
    /**
     * Exact, case-sensitive membership test; an empty array gives false.
     */
    private boolean exist(String []valeurs,String value){
        boolean exist=false;
        for (String valeur : valeurs) {
            if (valeur.equals(value)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Sets the JVM default locale and updates the base context's resources. Only a later inflation
     * or a recreate picks up the new strings, which is why recreate is optional and changeLanguage
     * asks for it.
     */
    public void setLocale(String language,boolean recreateAvtivity){
        Locale locale=new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration=new Configuration();
        configuration.locale=locale;
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        if(recreateAvtivity)
        recreate();

    }

    /**
     * Called from the layout. After a language change the mode's start screen is opened fresh and
     * finishAffinity drops the older activities, which were built in the old language. Otherwise
     * this is a normal back press.
     */
    public void back(View view){
        if(sharedPreference.isLanguageChanged()){
            sharedPreference.setIsLanguageChanged(false);
            if (sharedPreference.getMode().equals("withoutNovoreka"))
                startActivity(new Intent(this,HomePageActivity.class));
            else
                startActivity(new Intent(this, SaleActivity.class));
        finishAffinity();
        }
        else
            onBackPressed();
    }

   /**
    * Export is case 2 of setupConnexion, behind the same blocking progress dialog as the import.
    */
   public void exportData(View view){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
       progressDialog.show();
       setupConnexion(2);
    }

   // cas 1: import from the server, otherwise export unsynchronised sales
   private void setupConnexion(int cas){
       // The connection URL comes from preferences. Failure callbacks touch views only through
       // runOnUiThread, so they may run off the main thread.
       sqlServerCnx=new SqlServerCnx(new SharedPreference(this).getConnexionUrl(), new SqlServerCnx.doAfterBeforeConnect() {
           @Override
           public void echec() {
               runOnUiThread(() -> {
                   progressDialog.dismiss();
                   Toast.makeText(SettingsActivity.this, getString(R.string.connexion_error), Toast.LENGTH_SHORT).show();
               });
           }

           @Override
           public void before() {

           }

           @Override
           public void After() {
            // Success starts either the import chain (products, clients, vendors) or the export
            // chain (bon1 id, payment id, bon2 id, then the writes).
            if (cas==1)
               importProducts();
            else
              getLastBon1();
           }
       });
   }
      /**
       * Reads the highest bon1 RECORDID and adds it to recordBon1. On an empty table the counter
       * stays 1, and the chain continues with getLastPayment.
       */
      private void getLastBon1() {
        String query="select top 1 RECORDID from bon1 order by RECORDID desc";
        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {
            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                // A read error is only printed and the chain still continues, with the counter
                // unchanged.
                try {
                    if (r.next())
                        recordBon1 += Integer.parseInt(r.getString("RECORDID"));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                getLastPayment();

            }

            @Override
            public void before() {
            }

            // A query failure ends the export: the progress dialog is closed and the server
            // message is shown.
            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }
        });
    }
    /**
     * Same pattern for carnet_c, the payments table, adding to recordPayments; it then continues
     * with getLastBon2.
     */
    private void getLastPayment() {
        String query = "select top 1 RECORDID from carnet_c order by RECORDID desc";
        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {

            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                try {
                    if (r.next())
                        recordPayments += Integer.parseInt(r.getString("RECORDID"));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                getLastBon2();
            }

            @Override
            public void before() {
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }

        });

    }
    /**
     * Last id lookup, for bon2. After it the local unsynchronised data is read and written, so all
     * three counters are set before any INSERT is built.
     */
    private void getLastBon2() {
        String query = "select top 1 RECORDID from bon2 order by RECORDID desc";

        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {

            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                try {
                    if (r.next())
                        recordBon2 += Integer.parseInt(r.getString("RECORDID"));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                adjustmentErpVM = ViewModelProviders.of(SettingsActivity.this).get(AdjustmentErpVM.class);
                saleLineErpVM = ViewModelProviders.of(SettingsActivity.this).get(SaleLineErpVM.class);
                saleErpVM = ViewModelProviders.of(SettingsActivity.this).get(SaleErpVM.class);
                // For each unsynchronised sale, its adjustment is loaded and one bon1 insert, plus
                // a carnet_c insert when a payment exists, is written. Lines are requested once,
                // after the last sale is queued. With 3 sales that gives 3 adjustment lookups, 3
                // writes and one lines write, queued at i == 2.
                observeOnce(saleErpVM.getBonsNotSynchronised(), bons -> {
                    if (bons.size() > 0) {
                        for (int i = 0; i < bons.size(); i++) {
                            SaleErp bon = bons.get(i);
                            // bon is a fresh local in each iteration, so each callback exports its
                            // own sale even though the callbacks run later.
                            observeOnce(adjustmentErpVM.getAdjustmentOfBon(bon.getId()), adjustment -> {
                                String insertBonAndPayment = insertBonAndPaymentQuery(bon, adjustment);
                                exportBonAndPayment(insertBonAndPayment, bon, adjustment);
                            });

                            if (i == bons.size() - 1) {
                                observeOnce(saleLineErpVM.getLinesNotSynchronised(), saleLineErps -> {
                                    String insertLines = insertLinesQuery(saleLineErps);
                                    exportLines(insertLines, saleLineErps);
                                });
                            }
                        }
                    } else
                        observeOnce(saleLineErpVM.getLinesNotSynchronised(), saleLineErps -> {
                            String insertLines = insertLinesQuery(saleLineErps);
                            exportLines(insertLines, saleLineErps);

                        });
                });
            }

            @Override
            public void before() {
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }

        });

    }
    /**
     * Hands the rows to the observer once, on the main thread: the export's own updates make the
     * query emit again, which must not export the same rows a second time.
     */
    private <T> void observeOnce(LiveData<T> data, Observer<T> observer) {
        runOnUiThread(() -> data.observe(this, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                data.removeObserver(this);
                observer.onChanged(value);
            }
        }));
    }
    /**
     * Builds one INSERT per line, joined by ";\n". Ids are taken from recordBon2 as the text is
     * built. NUM_BON is "_v_" plus the sale id, matching the NUM_BON written to bon1, which ties
     * lines to their sale. Example: recordBon2 101 and two lines of sale 7 give ids 101 and 102,
     * both with NUM_BON '_v_7'. An empty list gives "".
     */
    private String insertLinesQuery( List<SaleLineErp> lines){
        StringBuilder insertLines = new StringBuilder();
        for (SaleLineErp line :lines){
            insertLines.append("insert into bon2 (RECORDID,NUM_BON,QTE,PV_HT,PRODUIT,BLOCAGE,REMISE) values(").append(recordBon2).append(",'_v_").
                    append(escapeSql(line.getSaleId())).append("',").append(line.getQuantity()).append(",").append(line.getPrice()).append(",'").
                    append(escapeSql(line.getProductId())).append("','F',").append(line.getDiscountValue()).append(");\n");
            recordBon2++;
        }
        return insertLines.toString();

    }
    private String insertBonAndPaymentQuery(SaleErp bon ,AdjustmentERP adjustment) {
        // The client code as written in the SQL: NULL for a sale without client, else quoted.
        String clientId="";
        // A client id of "0" marks a sale with no client, so CODE_CLIENT is written as NULL.
        if(bon.getClientId().equals("0"))
            clientId="Null";
        else
            clientId="'"+escapeSql(bon.getClientId())+"'";

        // Latin digits whatever the chosen language, so the server can cast the text.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // RECORDID is sent as a quoted number, CODE_DEPOT as an empty string and BLOCAGE as 'F'.
        // HEURE is the hour and minute as plain ints joined by a colon, e.g. 14:30 gives '14:30'.
        // recordBon1 advances once per sale.
        String insert="insert into bon1 (RECORDID,NUM_BON,BLOCAGE ,CODE_CLIENT , CODE_DEPOT,CODE_VENDEUR,DATE_BON,HEURE,TYPE_BON) values('"+recordBon1+"','_v_"+escapeSql(bon.getId())+"'," +
                "'F',"+clientId+",'','"+escapeSql(bon.getVendorId())+"',CAST('"+simpleDateFormat.format(bon.getTime())+"' as datetime)," +
                "'"+bon.getTime().getHours()+":"+bon.getTime().getMinutes()+"','VENTE');\n";
        recordBon1++;

        // The payment row reuses the sale's client value and links back through NUM_BON '_v_' plus
        // the adjustment's sale id. recordPayments advances only when a payment row is built.
        if (adjustment != null) {
            insert+= "insert into carnet_c(RECORDID,VERSEMENTS,SOURCE,CODE_CLIENT,DATE_CARNET,HEURE,MODE_RG,BLOCAGE,CODE_VENDEUR,NUM_BON) values ('" + recordPayments + "'," +
                    "'" + adjustment.getAmount() + "','BL-VENTE'," + clientId + ",CAST('" + simpleDateFormat.format(adjustment.getDate()) + "' as datetime )," +
                    "'"+adjustment.getDate().getHours()+":"+adjustment.getDate().getMinutes()+"','ESPECE','F','"+escapeSql(adjustment.getVendorId())+"','_v_"+escapeSql(adjustment.getSaleId())+"')";
            recordPayments++;
        }

        return insert;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private String escapeSql(Object value) {
        // String.valueOf makes a null into the text "null". Example: d'eau becomes d''eau.
        return String.valueOf(value).replace("'", "''");
    }
    /**
     * Writes one sale with its payment. Only on success are both flagged synchronised and saved,
     * so a failed write leaves them pending for the next export. Those updates are why observeOnce
     * must not fire again for the same rows.
     */
    private void exportBonAndPayment(String insert, SaleErp bon ,AdjustmentERP adjustment) {
        sqlServerCnx.write(insert, new SqlServerCnx.doAfterBeforeGettingData() {
            @Override
            public void before() {

            }

            @Override
            public void After() {
                bon.setSynchronised(true);
                saleErpVM.update(bon);
                if (adjustment != null) {
                    adjustment.setSynchronised(true);
                    adjustmentErpVM.update(adjustment);
                }
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }

        });
    }

    /**
     * Writes all pending lines in one batch, then flags each line synchronised. This is the only
     * export step that closes the progress dialog on success and shows the success toast.
     */
    private void exportLines(String insertLines, List<SaleLineErp> lines) {
        sqlServerCnx.write(insertLines, new SqlServerCnx.doAfterBeforeGettingData() {

            @Override
            public void before() {

            }

            @Override
            public void After() {
                for (SaleLineErp l : lines) {
                    l.setSynchronised(true);
                    saleLineErpVM.update(l);
                }
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(SettingsActivity.this, getString(R.string.sync_succ), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }

        });
    }
    /**
     * Imports the products flagged for the point of sale whose GCRecord is null. Local products
     * are removed only when at least one row came back, so an empty result keeps the old data and
     * moves on to clients.
     */
    private void importProducts(){
        String query = "select distinct id, name ,EAN13Code as barCode, salePrice_tax_included As price from  Product p where GCRecord is null and productPOS='true'";
        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {
            @Override
            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage(getString(R.string.import_poducts));
                });
            }

            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                ArrayList<ProductErp> products = new ArrayList<>();
                ProductErpVM productErpVM = ViewModelProviders.of(SettingsActivity.this).get(ProductErpVM.class);
                try {
                    if (r.next()) {
                        productErpVM.removeAll();
                        do {
                            String id = r.getString("id");
                            // The numeric barcode is set to 0 and the EAN13 text is kept in
                            // barCode1. stringToDouble turns a null or unreadable price into 0.
                            long barCode = 0;
                            String barCode1 = r.getString("barCode");
                            String name = r.getString("name");
                            double price = stringToDouble(r.getString("price"));

                            products.add(new ProductErp(id, barCode, barCode1, name, price, ""));

                            // isLast marks the final row: the whole list is saved once, and only
                            // then does the chain move on to the clients.
                            if (r.isLast()) {
                                productErpVM.addAll(products);
                                importClients();
                            }
                        } while (r.next());
                    }else{
                        importClients();
                    }
                } catch (SQLException e) {
                    // A read error inside the loop goes to the same handler as a failed query,
                    // which ends the import with the dialog closed.
                    echec(e);
                }
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setNegativeButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                            .create().show();
                });
            }
        });

    }
    /**
     * Imports customers that have a code and a null GCRECORD, joined to their address by c.address
     * = a.oid, so a company without a matching address row is not returned.
     */
    private void importClients(){
        String query = "select distinct c.code, c.barCode, c.name, c.landline, c.code, c.cellPhone, c.balance, a.Street, a.City\n" +
                " from Company c , Address a\n"+
                "where  isCustomer = 1 and c.GCRECORD is null and c.code is not NULL\n" +
                " and c.address=a.oid";
        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {
            @Override
            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage(getString(R.string.import_clients));
                });
            }

            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                ArrayList<ClientERP> clients = new ArrayList<>();
                ClientErpVM clientErpVM =ViewModelProviders.of(SettingsActivity.this).get(ClientErpVM.class);
                try {
                    if (r.next()) {
                        clientErpVM.removeAll();
                            do {

                                String adress;
                                String phone;
                                // Street is preferred over City, and landline over cellPhone; the
                                // second is used only when the first is null.
                                if (r.getString("Street") == null)
                                    adress = r.getString("City");
                                else
                                    adress = r.getString("Street");

                                if (r.getString("landline") == null)
                                    phone = r.getString("cellPhone");
                                else
                                    phone = r.getString("landline");

                                // A null or unreadable balance becomes 0 through stringToDouble.
                                clients.add(new ClientERP(r.getString("code"), r.getString("barCode"), r.getString("name"), phone, adress, stringToDouble(r.getString("balance"))));


                                // As with products, the client list is replaced only after the
                                // last row, and the chain then moves on to vendors.
                                if (r.isLast()) {
                                    clientErpVM.addAll(clients);
                                    importVendors();
                                }
                            } while (r.next());
                        }else
                        importVendors();

                } catch (SQLException e) {
                    echec(e);
                }
            }

            @Override
            public void echec(SQLException e) {
                // Unlike the other failure handlers, this one uses fixed English texts instead of
                // string resources.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle("Error")
                            .setMessage("Error :" + e.getMessage())
                            .setNegativeButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                });
            }
        });

    }

    /**
     * Last import step: employees with a matricule and cashier = 1. Each one keeps its matricule,
     * nom_arabe as the name, and password.
     */
    private void importVendors(){
        String query="select * from Employé where matricule_employé is not null\n" +
                "and cashier=1";
        sqlServerCnx.read(query, new SqlServerCnx.doAfterBeforeGettingData() {
            @Override
            public void before() {
                runOnUiThread(() -> {
                    progressDialog.setMessage("Importaion de Vendeurs ...");
                });
            }

            @Override
            public void After() {
                ResultSet r = sqlServerCnx.r;
                ArrayList<VendorErp> vendorErps = new ArrayList<>();
                VendorErpVM vendorErpVM = ViewModelProviders.of(SettingsActivity.this).get(VendorErpVM.class);
                try {
                    if (r.next()) {
                        vendorErpVM.removeAll();
                        do {

                            String matricul = r.getString("matricule_employé");
                            String name = r.getString("nom_arabe");
                            String password = r.getString("password");
                            vendorErps.add(new VendorErp(matricul, name, password));

                            // Both this branch and the empty-result branch close the progress
                            // dialog and show the toast, so every completed import ends here.
                            if (r.isLast()) {
                                vendorErpVM.addAll(vendorErps);
                                runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                    Toast.makeText(SettingsActivity.this,"Importation Termine avec succéess",Toast.LENGTH_SHORT).show();
                                });
                            }
                        } while (r.next());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(SettingsActivity.this,"Importation Termine avec succéess",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (SQLException e) {
                    echec(e);
                }
            }

            @Override
            public void echec(SQLException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    new AlertDialog.Builder(SettingsActivity.this)
                            .setTitle("Error")
                            .setMessage("Error :" + e.getMessage())
                            .setNegativeButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                });
            }
        });

    }

    /**
     * Returns 0 for null or text Double.valueOf rejects. Example: "12.5" gives 12.5, while "12,5"
     * gives 0 because a comma is not accepted as the decimal mark.
     */
    private double stringToDouble(String number) {
        double value = 0;
        if (number != null)
            try {
                value = Double.valueOf(number);
            } catch (NumberFormatException ignore) {

            }
        return value;
    }

}

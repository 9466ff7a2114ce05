/*
 * Screen for setting up the SQL Server connection: it fills five fields from SharedPreference,
 * builds a jTDS JDBC URL from them when connect is tapped, and hands it to SqlServerCnx together
 * with callbacks. The callbacks show a progress dialog and the outcome; on success the URL and
 * each field are saved back to SharedPreference and the screen closes, while a failure leaves the
 * stored values as they were.
 */
package com.example.sale.ERP.components;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sale.R;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.helpers.SqlServerCnx;
import com.google.android.material.textfield.TextInputEditText;

public class ServerActivity extends AppCompatActivity {
    TextInputEditText ip;
    TextInputEditText port;
    TextInputEditText bd;
    TextInputEditText user;
    TextInputEditText password;
    ProgressDialog progressDialog;
    SqlServerCnx sqlServerCnx;
    SharedPreference sharedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ip = findViewById(R.id.ip);
        port = findViewById(R.id.port);
        bd = findViewById(R.id.bdName);
        user = findViewById(R.id.dbUsername);
        password = findViewById(R.id.bdPassword);
        sharedPreference = new SharedPreference(this);
        // Each field is pre-filled with the last saved value, so the user edits the current
        // settings rather than typing them all again.
        ip.setText(sharedPreference.getIp());
        port.setText(sharedPreference.getPort());
        bd.setText(sharedPreference.getDbName());
        user.setText(sharedPreference.getUserBD());
        password.setText(sharedPreference.getPasswordDB());
    }

    public void back(View v){
        onBackPressed();
    }

    public void connect(View v){
        // The dialog is built once and reused across connect taps; it cannot be cancelled, so it
        // stays until a callback dismisses it.
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        String ipS = ip.getText().toString();
        String portS = port.getText().toString();
        String bdS = bd.getText().toString();
        String userS = user.getText().toString();
        String passwordS = password.getText().toString();
        String lien = "jdbc:jtds:sqlserver://"+ipS+":"+portS+";databaseName="+bdS+";user="+userS+";password="+passwordS+";loginTimeout=600;socketTimeout=3600";
        sqlServerCnx = new SqlServerCnx(lien, new SqlServerCnx.doAfterBeforeConnect() {
            @Override
            public void echec() {
                // UI work in the callbacks goes through runOnUiThread, so the dialog and toasts
                // are touched on the main thread whichever thread reports back.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(ServerActivity.this, getString(R.string.connexion_error),Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void before() {
                runOnUiThread(() -> progressDialog.show());
            }

            @Override
            public void After() {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(ServerActivity.this, getString(R.string.connexion_success),Toast.LENGTH_SHORT).show();
                });
                sharedPreference.setConnexionUrl(lien);
                // These read the fields again at the moment of success, rather than reusing the
                // strings that were joined into lien.
                sharedPreference.setIp(ip.getText().toString());
                sharedPreference.setPort(port.getText().toString());
                sharedPreference.setDbName(bd.getText().toString());
                sharedPreference.setUserBD(user.getText().toString());
                sharedPreference.setPasswordDB(password.getText().toString());
                onBackPressed();
            }
        });
    }
}

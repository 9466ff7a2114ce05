/*
 * Lets the user pick a work mode. withCnx opens the connection settings and keeps this screen on
 * the back stack, while withoutCnx opens the start-work setup and finishes this screen.
 */
package com.example.sale.components.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sale.R;
import com.example.sale.components.Settings.CnxNovorekaActivity;
import com.example.sale.components.StartWork.ConfigToStartWorkActivity;

public class WorkModeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_mode);
    }
    public void withCnx(View view) {
        startActivity(new Intent(this, CnxNovorekaActivity.class ));
    }

    public void withoutCnx(View view) {
        startActivity(new Intent(this, ConfigToStartWorkActivity.class ));
        finish();
    }
}

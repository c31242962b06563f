/*
 * Shows an explanation page whose title and body both come from the launching Intent's string
 * extras. The title view is filled first, and its final text then decides which extra becomes the
 * body: "fitrah1" for "Zakat Fitrah" and "fitrah2" for "Zakat Tabungan". Any other title leaves
 * the body as the layout defines it.
 */
package com.drasato.hitungzakatlengkap.zakat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasato.hitungzakatlengkap.R;

/**
 * Kelas tambahan untuk menjelaskan
 */
public class ZakatMaal extends AppCompatActivity {
    private TextView learnText;
    private TextView titleText;
    /**
     * Override method onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_maal);
        // Cari komponen toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Memberi aksi button Home di ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        titleText = findViewById(R.id.tv_1);       // judul
        titleText.setText(getIntent().getStringExtra("fitrah"));
        // This second setText replaces the first, so the title shown, and compared below, is the
        // "fitraht" extra.
        titleText.setText(getIntent().getStringExtra("fitraht"));

        learnText = findViewById(R.id.tv_belajar); // hasil text belajar

        // Compares the title's current text, so it must run after the title has been set above.
        if (titleText.getText().toString().equals("Zakat Fitrah")){
            learnText.setText(getIntent().getStringExtra("fitrah1"));
        }
        if (titleText.getText().toString().equals("Zakat Tabungan")){
            learnText.setText(getIntent().getStringExtra("fitrah2"));
        }
    }
}

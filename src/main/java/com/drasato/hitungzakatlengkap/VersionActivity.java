/*
 * Runs the subscription screen. It lists three plan cards, starts a purchase for the tapped plan
 * through a ConnectivityUtils instance, and switches between an upgrade panel and a
 * subscription-info panel depending on whether a pro subscription is active. onCreate calls
 * initViews, initData and initListeners in that order. initData needs the text views from
 * initViews, builds the tap animation and the helper the card listeners use, and ends with the
 * first checkSubscription. The status is applied twice, immediately and again 200 ms later. While
 * pro is active, showSubscriptionInfo fills in the purchase date and the remaining-days text.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.history.BaseActivity;
import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.DateFormats;

import java.text.ParseException;
import java.util.Date;

public class VersionActivity extends BaseActivity {
    /**
     * Static reference to the most recently created instance, overwritten in each onCreate.
     * Together with the public TextViews below, it lets other classes reach this screen's views.
     */
    public static VersionActivity instance;
    private Animation scaleAnimation;
    private TextView tvBulanan, tv3Bulan, tvTahunan;
    private Button btnPaket, btnLangganan, btnLainnya;
    private LinearLayout llButton, llBottom, ll2, ll1, llUpgrade;
    private CardView cvBulanan, cv3Bulan, cvTahunan;
    public TextView tvJenis,tvTanggal,tvSisaHari;
    private ConnectivityUtils subscriptionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, and so must the full-screen flag.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_version);

        instance = this;

        initViews();
        initData();
        initListeners();
    }

    public void initViews(){
        btnPaket=findViewById(R.id.btn_paket);
        btnLangganan=findViewById(R.id.btn_langganan);
        btnLainnya=findViewById(R.id.btn_lainnya);
        llButton=findViewById(R.id.ll_button);
        llBottom=findViewById(R.id.ll_bottom);
        tvBulanan=findViewById(R.id.tv_bulanan);
        ll2=findViewById(R.id.ll2);
        cvBulanan=findViewById(R.id.cv_bulanan);
        tv3Bulan=findViewById(R.id.tv_3bulan);
        ll1=findViewById(R.id.ll1);
        cv3Bulan=findViewById(R.id.cv_3bulan);
        tvTahunan=findViewById(R.id.tV_tahunan);
        cvTahunan=findViewById(R.id.cv_tahunan);
        llUpgrade=findViewById(R.id.ll_upgrade);
        tvJenis=findViewById(R.id.tv_jenis);
        tvTanggal=findViewById(R.id.tv_tanggal);
        tvSisaHari=findViewById(R.id.tv_sisahari);
    }
    @Override
    public void onBackPressed() {
       // Back only finishes this activity; the default handling in super is not run.
       finish();
    }

    public void initListeners() {
        btnLainnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URI is opened with ACTION_VIEW by whatever app handles it. startActivity
                // throws ActivityNotFoundException if no app can.
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");

                Intent i = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(i);
            }
        });

        cvBulanan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvBulanan.startAnimation(scaleAnimation);
                // Plan index mapping is 0 for monthly, 2 for three months and 1 for yearly, which
                // is not the card order. Keep these in step with how ConnectivityUtils.launchPurchaseFlow
                // reads the index.
                subscriptionHelper.launchPurchaseFlow(VersionActivity.this, 0);
            }
        });
        cv3Bulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               cv3Bulan.startAnimation(scaleAnimation);
                subscriptionHelper.launchPurchaseFlow(VersionActivity.this, 2);
            }
        });
        cvTahunan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvTahunan.startAnimation(scaleAnimation);
                subscriptionHelper.launchPurchaseFlow(VersionActivity.this, 1);
            }
        });
        btnLangganan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user to the store's subscriptions page. An existing plan is managed
                // there, not in this activity.
                Uri uri = Uri.parse("http://play.google.com/store/account/subscriptions");

                Intent i = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(i);
            }
        });
        btnPaket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the plan list, counting only GONE as hidden. checkSubscription also sets
                // llUpgrade, so a later check overrides whatever this toggle did.
                if(llUpgrade.getVisibility()==View.GONE){
                    llUpgrade.setVisibility(View.VISIBLE);
                } else{
                    llUpgrade.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * refreshPurchases runs before isProActive is read. The pro branch shows llBottom and fills
     * it, and the other branch hides llBottom and shows llUpgrade. After each pass, exactly one of
     * the two panels is visible.
     */
    public void checkSubscription(){
        ConnectivityUtils.refreshPurchases(VersionActivity.this);
        if(ConnectivityUtils.isProActive(getApplicationContext())){
            llUpgrade.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            showSubscriptionInfo();
        }else{
            llUpgrade.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
        // Check again shortly after, once the purchase status may have been updated
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This second pass, 200 ms later, calls refreshPurchases again and reapplies the
                // same visibility rules.
                ConnectivityUtils.refreshPurchases(VersionActivity.this);
                // The Runnable was posted through a no-argument Handler, which is bound to the
                // calling thread's looper. When checkSubscription is called from onCreate, that is
                // the main thread, where these view changes are allowed.
                if(ConnectivityUtils.isProActive(getApplicationContext())){
                    llUpgrade.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    showSubscriptionInfo();
                }else{
                    llUpgrade.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }
        }, 200);
    }
    public void showSubscriptionInfo(){
        // The purchase time goes straight into DateFormat.format, so getProPurchaseTime must
        // return a Date or a Number of epoch milliseconds, the two types a DateFormat accepts.
        tvTanggal.setText(DateFormats.dateTime.format(ConnectivityUtils.getProPurchaseTime(getApplicationContext())));
        try {
            Date currentdate = new Date();
            // The difference between the parsed payment date and now, in ms, is divided by
            // 86400000 (ms per day) and truncated toward zero. For example, a date 10.5 days ahead
            // gives 907200000 / 86400000 = 10.
            long selisih=(DateFormats.dateTime.parse(ConnectivityUtils.getProPaymentDate(VersionActivity.this)).getTime() - currentdate.getTime())
                    / 86400000;

            // The day count is then reduced modulo 365, so 400 days shows 35. Any result at or
            // below zero shows as 0 days.
            long hari = selisih % 365;
            if(hari>0) {
                tvSisaHari.setText(hari + " " + getString(R.string.days));
            }else{
                tvSisaHari.setText("0"+" "+getString(R.string.days));
            }
        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and tvSisaHari keeps its previous
            // text, while tvTanggal has already been set above.
            e.printStackTrace();
        }
    }
    public void initData(){
        // "?" fills the three price labels until something updates them. The same three TextViews
        // are passed to the ConnectivityUtils constructor below.
        tv3Bulan.setText("?");
        tvTahunan.setText("?");
        tvBulanan.setText("?");

        scaleAnimation= AnimationUtils.loadAnimation(this, R.anim.button_scale);
        // A repeat count of 1 with REVERSE plays the scale forward once and then backward once.
        // Each tap animation therefore lasts 2 × 100 = 200 ms and ends at the starting size.
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(100);
        // subscriptionHelper is created here, and the card listeners call it. startConnection runs before
        // the first checkSubscription.
        subscriptionHelper = new ConnectivityUtils(VersionActivity.this, tvBulanan,tv3Bulan,tvTahunan);
        subscriptionHelper.startConnection();
        checkSubscription();
    }
}

package com.drasato.hitungzakatlengkap.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.VersionActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import t1.i_2;

public class ConnectivityUtils implements t1.g_2 {
    private Context context;
    private com.android.billingclient.api.a_2 billingClient;
    private TextView monthlyPriceView, threeMonthPriceView, annualPriceView;
    private List<e_2> productDetailsList = new ArrayList<>();

    List<String> productIds = new ArrayList<>();

    public ConnectivityUtils(Context context, TextView monthlyPriceView,
                             TextView threeMonthPriceView, TextView annualPriceView) {
        this.context = context;
        this.monthlyPriceView = monthlyPriceView;
        this.threeMonthPriceView = threeMonthPriceView;
        this.annualPriceView = annualPriceView;
    }

    public static String getProPaymentDate(Context context) {
        refreshPurchases(context);
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("proTanggalBayar", "");
    }

    public static Long getProPurchaseTime(Context context) {
        refreshPurchases(context);
        return PreferenceManager.getDefaultSharedPreferences(context).
                getLong("proTanggalPembelian", 0L);
    }

    public static void refreshPurchases(Context context) {
        com.android.billingclient.api.a_2 billingClient = com.android.billingclient.api.a_2.d(context)
                .c(new t1.g_2() {
                    @Override
                    public void a(d_2 billingResult, List<Purchase> list) {
                    }
                })
                .b()
                .a();
        billingClient.h(new t1.c_2() {
            @Override
            public void a(d_2 billingResult) {
                if (billingResult.b() == 0) {
                    Log.d("Billing", "Billing response OK");

                    billingClient.g(i_2.a()
                                    .b("subs")
                                    .a(),
                            new t1.f_2() {
                                @Override
                                public void a(d_2 billingResult, List<Purchase> list) {
                                    if (billingResult.b() == 0) {
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                                                .edit();
                                        editor.putBoolean("pro", false);
                                        editor.apply();
                                        for (Purchase purchase : list) {

                                            if (purchase.c() == 1) {
                                                if (!purchase.g()) {
                                                    // Acknowledge the purchase if it has not been acknowledged yet.
                                                    t1.a_2 acknowledgePurchaseParams =
                                                            t1.a_2.b()
                                                                    .b(purchase.e())
                                                                    .a();
                                                    billingClient.a(acknowledgePurchaseParams, new t1.b_2() {
                                                        @Override
                                                        public void a(d_2 billingResult) {
                                                            if (billingResult.b() == 0) {
                                                                Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });

                                                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context)
                                                            .edit();
                                                    editor2.putBoolean("pro", true);
                                                    editor2.apply();
                                                }
                                                editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                                editor.putBoolean("pro", true);
                                            } else if (purchase.c() == 2) {
                                                Toast.makeText(context, R.string.payment_on_process, Toast.LENGTH_SHORT).show();
                                                editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                                editor.putBoolean("pro", false);
                                            } else {
                                                editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                                editor.putBoolean("pro", false);
                                            }
                                            editor.apply();
                                        }
                                    } else {
                                        int responseCode = billingResult.b();
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).
                                                edit();
                                        editor.putBoolean("pro", false);
                                        editor.apply();
                                    }
                                }

                            });

                    billingClient.f(t1.h_2.a()
                                    .b("subs")
                                    .a(),
                            new t1.e_2() {
                                @Override
                                public void a(d_2 billingResult, List<PurchaseHistoryRecord> list) {}
                            });


                } else {
                    Log.e("Billing", billingResult.a());
                }
            }

            @Override
            public void b() {
                // Handle billing connection disconnected
                Log.i("Billing", "Billing connection disconnected");
            }
        });
    }


    /**
     * Handles the purchases returned by a purchase query.
     *
     * @param billingResult the result of the operation.
     * @param purchases     the returned purchases.
     */
    private void handlePurchases(d_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c() == 1) {
                    Log.e("Billing", "Billing success 12 " + new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(purchase.d()));
                    if (!purchase.g()) {
                        // Acknowledge the purchase if it has not been acknowledged yet.
                        t1.a_2 acknowledgePurchaseParams =
                                t1.a_2.b()
                                        .b(purchase.e())
                                        .a();
                        billingClient.a(acknowledgePurchaseParams, new t1.b_2() {
                            @Override
                            public void a(d_2 billingResult) {
                                if (billingResult.b() == 0) {
                                    Log.e("Billing", "Billing success");
                                }
                            }
                        });

                        setProStatus(true);
                    }

                    applyPurchase(purchase);

                    setProStatus(true);
                } else if (purchase.c() == 2) {
                    Toast.makeText(context, R.string.payment_on_process, Toast.LENGTH_SHORT).show();
                    setProStatus(false);
                } else {
                    setProStatus(false);
                }

            }
        } else {
            int responseCode = billingResult.b();
            setProStatus(false);
        }

    }

    /**
     * Returns true if the pro flag is set and the stored payment date check passes.
     */
    public static boolean isProActive(Context context) {
        refreshPurchases(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isActive = false;
        boolean isPro = sharedPreferences.getBoolean("pro", false);
        boolean isPaymentPeriodActive = false;
        try {
            // Parsing harus menggunakan format masing-masing
            Date date2 = new Date();
            Date date1 = DateFormats.dateTime.parse(getProPaymentDate(context));
            long diff = date1.getTime() - date2.getTime();
            isPaymentPeriodActive = (diff / (1000 * 60 * 60 * 24) % 365) > 0;

        } catch (ParseException e) {
            // Not valid date, return false
            e.printStackTrace();
        }

        isActive = isPro && isPaymentPeriodActive;
        return isActive;
    }

    private void queryProductDetails(com.android.billingclient.api.a_2 billingClient) {

        List<f_2.b_2> productList = new ArrayList<>();

        for (int bp = 0; bp < productIds.size(); bp++) {
            productList.add(
                    f_2.b_2.a()
                            .b(productIds.get(bp))
                            .c("subs")
                            .a()
            );
        }


        billingClient.e(f_2.a()
                        .b(
                                productList
                        )
                        .a(),
                new t1.d_2() {
                    @Override
                    public void a(d_2 billingResult, List<e_2> productDetailsList) {
                        // check billingResult
                        // process returned productDetailsList
                        if (billingResult.b() == 0) {
                            ConnectivityUtils.this.productDetailsList = productDetailsList;
                            updatePriceLabels();
                        }
                    }
                }
        );
    }

    private void queryPurchases(com.android.billingclient.api.a_2 billingClient) {
        if (!billingClient.b()) {
            Log.e("Billing", "queryPurchases: BillingClient is not ready");
        }

        billingClient.g(i_2.a().b("subs").a(), new t1.f_2() {
            @Override
            public void a(d_2 billingResult, List<Purchase> purchases) {
                handlePurchases(billingResult, purchases);
            }
        });

    }

    private void setProStatus(boolean b) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("pro", b);
        editor.apply();
    }

    private void setProPaymentDate(String tanggal) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("proTanggalBayar", tanggal);
        editor.apply();
    }

    private void setProPurchaseTime(Long tanggal) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("proTanggalPembelian", tanggal);
        editor.apply();
    }

    @Override
    public void a(d_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c() == 1) {
                    if (!purchase.g()) {

                        Log.e("Billing", "Billing success");
                        // Acknowledge the purchase if it has not been acknowledged yet.
                        t1.a_2 acknowledgePurchaseParams =
                                t1.a_2.b()
                                        .b(purchase.e())
                                        .a();
                        billingClient.a(acknowledgePurchaseParams, new t1.b_2() {
                            @Override
                            public void a(d_2 billingResult) {
                                if (billingResult.b() == 0) {
                                    Log.e("Billing", "Billing success");
                                }
                            }
                        });

                        setProStatus(true);
                        applyPurchase(purchase);
                        try {
                            VersionActivity.instance.refreshStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (purchase.c() == 2) {
                    Toast.makeText(context, R.string.payment_on_process, Toast.LENGTH_SHORT).show();
                    setProStatus(false);
                } else {
                    setProStatus(false);
                }

            }
        } else {
            int responseCode = billingResult.b();
            setProStatus(false);
        }

    }

    public void updatePriceLabels() {

        // Bulanan  ========================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).d().get(0).
                    b().a().get(0).a();

            if (productDetailsList.get(i).b().equals(productIds.get(0))) {
                monthlyPriceView.setText(productPrices);
            }
        }
        // ================================================================================

        // 3 Bulan  ========================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).d().get(0).
                    b().a().get(0).a();

            if (productDetailsList.get(i).b().equals(productIds.get(1))) {
                threeMonthPriceView.setText(productPrices);
            }
        }
        // ================================================================================

        // 1 Tahun  =======================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).d().get(0).
                    b().a().get(0).a();

            if (productDetailsList.get(i).b().equals(productIds.get(2))) {
                annualPriceView.setText(productPrices);
            }
        }
        // ================================================================================
    }

    public void startConnection() {

        productIds.add("bulananpro");
        productIds.add("tigabulanpro");
        productIds.add("tahunanpro");

        billingClient = com.android.billingclient.api.a_2.d(context)
                .c(ConnectivityUtils.this)
                .b()
                .a();


        billingClient.h(new t1.c_2() {
            @Override
            public void a(d_2 billingResult) {
                if (billingResult.b() == 0) {
                    Log.d("Billing", "Billing response OK");
                    queryPurchases(billingClient);
                    queryProductDetails(billingClient);
                } else {
                    Log.e("Billing", billingResult.a());
                }
            }

            @Override
            public void b() {
                // Handle billing connection disconnected
                Log.i("Billing", "Billing connection disconnected");
            }
        });
    }

    /**
     * Launch the billing flow for the product at the given index. This requires an Activity
     * reference.
     */
    public void launchPurchaseFlow(Activity activity, int subType) {
        updatePriceLabels();

        if (productDetailsList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.mohon_tunggu_harga_muncul), Toast.LENGTH_SHORT).show();
            return;
        }

        List<c_2.b_2> productDetailsParamsList = new ArrayList<>();
        String offerToken = productDetailsList.get(subType).d().get(0).a();

        if (Build.VERSION.SDK_INT >= 30) {
            productDetailsParamsList =
                    SingletonListUtils.singletonList(
                            c_2.b_2.a()
                                    .c(productDetailsList.get(subType))
                                    .b(offerToken)
                                    .a()
                    );
        } else {
            productDetailsParamsList.add(
                    c_2.b_2.a()
                            .c(productDetailsList.get(subType))
                            .b(offerToken)
                            .a()
            );
        }


        c_2 billingFlowParams = c_2.a()
                .b(productDetailsParamsList)
                .a();

        com.android.billingclient.api.d_2 responseBillingResult = billingClient.c(activity, billingFlowParams);
        Toast toast = null;
        int responseCode = responseBillingResult.b();
        // Billing response codes: -3 service timeout, -1 service disconnected,
        // 3 billing unavailable, 4 item unavailable, 7 item already owned.
        switch (responseCode) {
            case -3:
            case -1: {
                toast = Toast.makeText(activity, R.string.payment_failed, Toast.LENGTH_SHORT);
                break;
            }
            case 3: {
                toast = Toast.makeText(context, R.string.mohon_tunggu_harga_muncul, Toast.LENGTH_SHORT);
                break;
            }
            case 4:
            case 7: {
                toast = Toast.makeText(activity, R.string.payment_not_allowed, Toast.LENGTH_SHORT);
                break;
            }
        }

        if (toast != null) {
            toast.show();
        }

    }

    public void applyPurchase(Purchase purchase) {
        if (purchase != null) {
            setProPurchaseTime(purchase.d());
            Calendar c = Calendar.getInstance();

            try {
                if (purchase.b().get(0).equals("tigabulanpro")) {
                    VersionActivity.instance.typeText.setText(R.string._3_month);
                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.MONTH, 3);

                } else if (purchase.b().get(0).equals("tahunanpro")) {

                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.YEAR, 1);

                    VersionActivity.instance.typeText.setText(R.string.annual);

                } else {
                    VersionActivity.instance.typeText.setText(R.string.monthly);
                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.MONTH, 1);
                }
                setProPaymentDate(DateFormats.dateTime.format(c.getTime()));

                VersionActivity.instance.showExpiryDate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

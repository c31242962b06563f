/*
 * Tracks the user's pro subscription through Google Play Billing and keeps the result in default
 * shared preferences under "pro", "proTanggalBayar" and "proTanggalPembelian". Static helpers such
 * as isProActive start a fresh client that re-queries subscriptions and rewrites the pro flag,
 * then read the stored values. An instance, after startConnection, queries owned subscriptions and
 * the prices of three fixed product ids, fills three price labels and launches the purchase flow.
 * Completed purchases come back through onPurchasesUpdated, which acknowledges them, sets the flag
 * and records purchase and end dates via applyPurchase, which also updates the screen held in
 * VersionActivity.instance.
 */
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
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

public class ConnectivityUtils implements PurchasesUpdatedListener {
    private Context context;
    private BillingClient billingClient;
    private TextView monthlyPriceView, threeMonthPriceView, annualPriceView;
    /**
     * Starts empty, so updatePriceLabels and launchPurchaseFlow see no products until a successful
     * details query replaces it with the returned list.
     */
    private List<ProductDetails> productDetailsList = new ArrayList<>();

    /**
     * Filled by startConnection with the monthly, three-month and annual product ids in that
     * order; updatePriceLabels maps indexes 0, 1 and 2 to the three price views.
     */
    List<String> productIds = new ArrayList<>();

    /**
     * Only stores the context and price views; no billing connection exists until startConnection
     * is called, and methods that use billingClient need that call first.
     */
    public ConnectivityUtils(Context context, TextView monthlyPriceView,
                             TextView threeMonthPriceView, TextView annualPriceView) {
        this.context = context;
        this.monthlyPriceView = monthlyPriceView;
        this.threeMonthPriceView = threeMonthPriceView;
        this.annualPriceView = annualPriceView;
    }

    /**
     * Starts a purchase refresh and returns the stored payment date at once. The refresh finishes
     * later, so the string comes from the last completed refresh or applyPurchase, or is the
     * default when none was stored.
     */
    public static String getProPaymentDate(Context context) {
        refreshPurchases(context);
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("proTanggalBayar", "");
    }

    /**
     * Like getProPaymentDate, returns the stored purchase time in milliseconds without waiting for
     * the refresh it starts, and 0 when none has been saved.
     */
    public static Long getProPurchaseTime(Context context) {
        refreshPurchases(context);
        return PreferenceManager.getDefaultSharedPreferences(context).
                getLong("proTanggalPembelian", 0L);
    }

    /**
     * Each call builds a separate BillingClient with a listener that ignores updates, connects it,
     * and on success queries active subscriptions to rewrite the "pro" flag. Nothing is returned,
     * and callers read the result from preferences later.
     */
    public static void refreshPurchases(Context context) {
        BillingClient billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    }
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingClient's OK; any other setup result is only logged and
                // leaves stored values unchanged.
                if (billingResult.getResponseCode() == 0) {
                    Log.d("Billing", "Billing response OK");

                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType("subs")
                                    .build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    if (billingResult.getResponseCode() == 0) {
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                                                .edit();
                                        // The flag is reset first, so an empty purchase list
                                        // leaves pro false.
                                        editor.putBoolean("pro", false);
                                        editor.apply();
                                        // Each purchase overwrites the flag, so the last one in
                                        // the list decides it; for example, [purchased, pending]
                                        // ends as false.
                                        for (Purchase purchase : list) {

                                            // State 1 is PURCHASED and 2 is PENDING in the Play
                                            // Billing purchase states.
                                            if (purchase.getPurchaseState() == 1) {
                                                // The purchase is acknowledged through Play Billing;
                                                // the acknowledgement runs asynchronously, and the
                                                // toast appears only when it returns OK.
                                                if (!purchase.isAcknowledged()) {
                                                    // Acknowledge the purchase if it has not been acknowledged yet.
                                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                                            AcknowledgePurchaseParams.newBuilder()
                                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                                    .build();
                                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                                        @Override
                                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                            if (billingResult.getResponseCode() == 0) {
                                                                Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });

                                                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context)
                                                            .edit();
                                                    editor2.putBoolean("pro", true);
                                                    editor2.apply();
                                                }
                                                // A new editor is taken so that the apply after the
                                                // branch writes true for this purchase.
                                                editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                                editor.putBoolean("pro", true);
                                            } else if (purchase.getPurchaseState() == 2) {
                                                // A pending payment shows a wait message and counts
                                                // as not pro until it completes.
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
                                        // Any failed query marks the user as not pro.
                                        int responseCode = billingResult.getResponseCode();
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).
                                                edit();
                                        editor.putBoolean("pro", false);
                                        editor.apply();
                                    }
                                }

                            });

                    billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                                    .setProductType("subs")
                                    .build(),
                            new PurchaseHistoryResponseListener() {
                                @Override
                                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {}
                            });


                } else {
                    Log.e("Billing", billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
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
    private void handlePurchases(BillingResult billingResult, List<Purchase> purchases) {
        // Handles results from queryPurchases on the instance client. Purchased entries are
        // acknowledged if needed, passed to applyPurchase to store purchase and end dates, and set
        // pro true; pending and other entries set it false. As in refreshPurchases, the last
        // purchase in the list sets the final flag, and a failed result or a null list sets it
        // false.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    Log.e("Billing", "Billing success 12 " + new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(purchase.getPurchaseTime()));
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge the purchase if it has not been acknowledged yet.
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                if (billingResult.getResponseCode() == 0) {
                                    Log.e("Billing", "Billing success");
                                }
                            }
                        });

                        setProStatus(true);
                    }

                    // applyPurchase runs for acknowledged and unacknowledged purchases alike, so
                    // each query rewrites the stored end date.
                    applyPurchase(purchase);

                    setProStatus(true);
                } else if (purchase.getPurchaseState() == 2) {
                    Toast.makeText(context, R.string.payment_on_process, Toast.LENGTH_SHORT).show();
                    setProStatus(false);
                } else {
                    setProStatus(false);
                }

            }
        } else {
            int responseCode = billingResult.getResponseCode();
            setProStatus(false);
        }

    }

    /**
     * Returns true if the pro flag is set and the stored payment date check passes.
     */
    public static boolean isProActive(Context context) {
        // The refresh started here does not finish before the reads below, so the check uses
        // values from earlier refreshes and purchases.
        refreshPurchases(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isActive = false;
        boolean isPro = sharedPreferences.getBoolean("pro", false);
        boolean isPaymentPeriodActive = false;
        try {
            // Parsing harus menggunakan format masing-masing
            Date date2 = new Date();
            // If the stored date cannot be parsed, the ParseException is caught and
            // isPaymentPeriodActive stays false.
            Date date1 = DateFormats.dateTime.parse(getProPaymentDate(context));
            long diff = date1.getTime() - date2.getTime();
            // diff is in milliseconds and the division gives whole days, truncated toward zero.
            // For example, a payment date just under 10 days ahead gives 9, and 9 % 365 = 9 > 0,
            // so the result is true. A date 3 days past gives -3, and Java's remainder keeps the
            // sign, so the result is false. A date less than one day ahead gives 0, so the result
            // is false.
            isPaymentPeriodActive = (diff / (1000 * 60 * 60 * 24) % 365) > 0;

        } catch (ParseException e) {
            // Not valid date, return false
            e.printStackTrace();
        }

        // Both conditions must hold, so a stored pro flag with an expired or unparseable payment
        // date still returns false.
        isActive = isPro && isPaymentPeriodActive;
        return isActive;
    }

    /**
     * Builds one subscription product entry per id in productIds, so it must run after
     * startConnection has filled that list.
     */
    private void queryProductDetails(BillingClient billingClient) {

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (int bp = 0; bp < productIds.size(); bp++) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productIds.get(bp))
                            .setProductType("subs")
                            .build()
            );
        }


        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                productList
                        )
                        .build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // check billingResult
                        // process returned productDetailsList
                        if (billingResult.getResponseCode() == 0) {
                            // The response replaces the stored list and the labels are filled at
                            // once; on a failed response the old list and labels stay.
                            ConnectivityUtils.this.productDetailsList = productDetailsList;
                            updatePriceLabels();
                        }
                    }
                }
        );
    }

    private void queryPurchases(BillingClient billingClient) {
        if (!billingClient.isReady()) {
            Log.e("Billing", "queryPurchases: BillingClient is not ready");
        }

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                handlePurchases(billingResult, purchases);
            }
        });

    }

    /**
     * setProStatus, setProPaymentDate and setProPurchaseTime each write one key with apply, which
     * updates the in-memory preferences at once and saves to disk in the background.
     */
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

    /**
     * Receives the results of purchase flows started by launchPurchaseFlow, because
     * startConnection registers this object as the client's listener. A newly completed purchase
     * is acknowledged, marks the user pro, stores its dates through applyPurchase and asks
     * VersionActivity to recheck the subscription. Pending and other states set pro false, and an
     * error result or a null list also sets it false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {

                        Log.e("Billing", "Billing success");
                        // Acknowledge the purchase if it has not been acknowledged yet.
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                if (billingResult.getResponseCode() == 0) {
                                    Log.e("Billing", "Billing success");
                                }
                            }
                        });

                        setProStatus(true);
                        applyPurchase(purchase);
                        // Any exception from the VersionActivity call, such as when no instance is
                        // set, is printed and ignored; the pro flag and dates are already stored
                        // by then.
                        try {
                            VersionActivity.instance.checkSubscription();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    Toast.makeText(context, R.string.payment_on_process, Toast.LENGTH_SHORT).show();
                    setProStatus(false);
                } else {
                    setProStatus(false);
                }

            }
        } else {
            int responseCode = billingResult.getResponseCode();
            setProStatus(false);
        }

    }

    /**
     * For each product details entry, takes the formatted price of the first pricing phase of the
     * first offer. It writes that price to the view whose id matches productIds index 0, 1 or 2
     * (monthly, three-month, annual). The three loops differ only in the index and view, and an id
     * matching none of the three is skipped. productIds must be filled whenever productDetailsList
     * is non-empty.
     */
    public void updatePriceLabels() {

        // Bulanan  ========================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).getSubscriptionOfferDetails().get(0).
                    getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

            if (productDetailsList.get(i).getProductId().equals(productIds.get(0))) {
                monthlyPriceView.setText(productPrices);
            }
        }
        // ================================================================================

        // 3 Bulan  ========================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).getSubscriptionOfferDetails().get(0).
                    getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

            if (productDetailsList.get(i).getProductId().equals(productIds.get(1))) {
                threeMonthPriceView.setText(productPrices);
            }
        }
        // ================================================================================

        // 1 Tahun  =======================================================================
        for (int i = 0; i < productDetailsList.size(); i++) {
            String productPrices = "";
            productPrices += productDetailsList.get(i).getSubscriptionOfferDetails().get(0).
                    getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

            if (productDetailsList.get(i).getProductId().equals(productIds.get(2))) {
                annualPriceView.setText(productPrices);
            }
        }
        // ================================================================================
    }

    /**
     * Fills the three product ids and builds the instance client with this object as purchase
     * listener. After a successful connection it queries owned subscriptions and then product
     * details. Each call adds the three ids again, which leaves indexes 0 to 2 unchanged.
     */
    public void startConnection() {

        productIds.add("bulananpro");
        productIds.add("tigabulanpro");
        productIds.add("tahunanpro");

        billingClient = BillingClient.newBuilder(context)
                .setListener(ConnectivityUtils.this)
                .enablePendingPurchases()
                .build();


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Log.d("Billing", "Billing response OK");
                    queryPurchases(billingClient);
                    queryProductDetails(billingClient);
                } else {
                    Log.e("Billing", billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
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
        // Refreshes the labels first; if no product details have arrived yet, only a wait message
        // is shown and no flow starts.
        updatePriceLabels();

        if (productDetailsList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.mohon_tunggu_harga_muncul), Toast.LENGTH_SHORT).show();
            return;
        }

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // subType indexes productDetailsList in the order the details query returned it and must
        // be below its size; only the first offer of that product is bought.
        String offerToken = productDetailsList.get(subType).getSubscriptionOfferDetails().get(0).getOfferToken();

        // Both branches build the same one-element parameter list; on API 30 and above,
        // SingletonListUtils wraps it in an unmodifiable list.
        if (Build.VERSION.SDK_INT >= 30) {
            productDetailsParamsList =
                    SingletonListUtils.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetailsList.get(subType))
                                    .setOfferToken(offerToken)
                                    .build()
                    );
        } else {
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(subType))
                            .setOfferToken(offerToken)
                            .build()
            );
        }


        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // launchBillingFlow only opens the Play purchase screen. The purchase outcome arrives
        // later in onPurchasesUpdated, while the code returned here reports whether the flow could
        // start.
        BillingResult responseBillingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        Toast toast = null;
        int responseCode = responseBillingResult.getResponseCode();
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

    /**
     * Stores the purchase time, then computes the subscription end from it by product: 3 months
     * for "tigabulanpro", 1 year for "tahunanpro" and 1 month otherwise. It stores that end as the
     * payment date checked by isProActive. Calendar clamps to the month end, so a monthly purchase
     * on 31 January ends on the last day of February.
     */
    public void applyPurchase(Purchase purchase) {
        if (purchase != null) {
            setProPurchaseTime(purchase.getPurchaseTime());
            Calendar c = Calendar.getInstance();

            try {
                if (purchase.getProducts().get(0).equals("tigabulanpro")) {
                    VersionActivity.instance.tvJenis.setText(R.string._3_month);
                    // The time is read back through getProPurchaseTime, which also starts another
                    // purchase refresh; the value read is the one setProPurchaseTime just stored,
                    // since apply updates memory immediately.
                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.MONTH, 3);

                } else if (purchase.getProducts().get(0).equals("tahunanpro")) {

                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.YEAR, 1);

                    VersionActivity.instance.tvJenis.setText(R.string.annual);

                } else {
                    VersionActivity.instance.tvJenis.setText(R.string.monthly);
                    c.setTime(new Date(ConnectivityUtils.getProPurchaseTime(context)));
                    c.add(Calendar.MONTH, 1);
                }
                // Saving happens after the VersionActivity label update in each branch, so if that
                // update throws, the catch below skips both saving the end date and
                // showSubscriptionInfo.
                setProPaymentDate(DateFormats.dateTime.format(c.getTime()));

                VersionActivity.instance.showSubscriptionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

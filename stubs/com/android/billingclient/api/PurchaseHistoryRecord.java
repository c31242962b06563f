// Stand-in for Play Billing's PurchaseHistoryRecord (the billing library is not served here).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}

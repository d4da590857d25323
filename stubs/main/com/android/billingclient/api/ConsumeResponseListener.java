package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ConsumeResponseListener, which is not served here: told whether a
 * purchase was consumed.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

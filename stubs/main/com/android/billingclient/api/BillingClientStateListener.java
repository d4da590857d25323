package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener, which is not served here: told when the
 * connection to billing is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

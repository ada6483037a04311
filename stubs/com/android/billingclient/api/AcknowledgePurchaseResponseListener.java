package com.android.billingclient.api;

/** Stand-in for Play Billing (not served here). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}

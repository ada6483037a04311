package com.android.billingclient.api;

/** Stand-in for Play Billing (not served here): a response code, 0 for OK. */
public final class BillingResult {
    static final int OK = 0;
    static final int USER_CANCELED = 1;

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

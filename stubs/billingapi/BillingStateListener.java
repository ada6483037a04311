package billingapi;

import com.android.billingclient.api.BillingResult;

/** Stand-in for Play Billing's connection listener (not served here), under the app's names. */
public interface BillingStateListener {
    void onSetupFinished(BillingResult result);

    void onServiceDisconnected();
}

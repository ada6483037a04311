/*
 * Connection listener for the billing client that holds one deferred action. A finished setup
 * either runs that action or calls the optional error callback, and a lost service connection logs
 * an analytics event and calls the same error callback.
 */
package app.billing;

import analytics.AnalyticsBuilder;

import android.content.Context;

import billingapi.BillingStateListener;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function0;

public final class BillingSetupListener implements BillingStateListener {
   final Runnable runnable;
   final Function0 onError;
   final Context context;

   BillingSetupListener(Runnable runnable, Function0 onError, Context context) {
      this.runnable = runnable;
      this.onError = onError;
      this.context = context;
   }

   @Override
   public void onSetupFinished(BillingResult billingResult) {
      // Code 0 is the billing library's OK. Any other code means the action is not run and is not
      // kept for a later attempt.
      if (billingResult.getResponseCode() == 0) {
         this.runnable.run();
      } else {
         Function0 callback = this.onError;
         if (callback != null) {
            callback.invoke();
         }
      }

   }

   @Override
   public void onServiceDisconnected() {
      (new AnalyticsBuilder()).build(this.context).logEvent(this.context, "billing_service_disconnected");
      Function0 callback = this.onError;
      if (callback != null) {
         callback.invoke();
      }

   }
}

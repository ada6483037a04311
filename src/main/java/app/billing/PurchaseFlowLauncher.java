/*
 * Zero-argument callback held by each Product built in GoogleBilling. Invoking it starts the Play
 * purchase flow for the captured product details in the captured activity. The outcome is not
 * returned here; it reaches onPurchased through the billing client's update listener.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PurchaseFlowLauncher extends Lambda implements Function0 {
   final GoogleBilling google;
   final Activity activity;
   final ProductDetails productDetails;
   final Function1 onPurchased;

   PurchaseFlowLauncher(GoogleBilling google, Activity activity, ProductDetails productDetails, Function1 onPurchased) {
      super(0);
      this.google = google;
      this.activity = activity;
      this.productDetails = productDetails;
      this.onPurchased = onPurchased;
   }

   @Override
   public Object invoke() {
      this.launchPurchase();
      // Function0 must return a value, so Unit is returned.
      return Unit.INSTANCE;
   }

   public final void launchPurchase() {
      GoogleBilling.startPurchase(this.google, this.activity, this.productDetails, this.onPurchased);
   }
}

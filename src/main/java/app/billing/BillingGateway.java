/*
 * Defines the contract a billing backend fulfils: readiness and login checks, loading product
 * details and owned purchases, refreshing stored in-app flags, handling purchase results and
 * releasing the connection. Results come back through Kotlin function callbacks rather than return
 * values, so callers cannot assume a callback has run when the method returns.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BillingGateway {
   public static final BillingGateway.Companion Companion = new BillingGateway.Companion((DefaultConstructorMarker)null);

   public abstract void checkIapReady(Activity activity, Function1 onIsIAPReady);

   public abstract void checkLoginResult(ActivityResult activityResult, Function1 onIsLoginSuccessful);

   public abstract void disconnect();

   public abstract void handlePurchaseResult(Activity activity, ActivityResult activityResult, Function1 onPurchaseSuccessful);

   /**
    * onRetrieved receives the loaded products, while onPurchased is kept for purchases completed
    * later from those products.
    */
   public abstract void queryProductDetails(Activity activity, List skuList, Function1 onRetrieved, Function1 onPurchased);

   public abstract void queryPurchases(Context ctx, Function1 onRetrieved, Function1 onPurchased);

   public abstract void refreshInappPurchases(Context ctx, Function0 onRefreshInappPurchases);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

/*
 * Implements the gateway on the Play Billing client, which it creates lazily and keeps in one
 * field shared by every operation. Each operation goes through runWhenConnected, which either runs
 * the work at once or defers it until BillingSetupListener reports a finished setup. Completed
 * purchases arrive through the client's update listener, which collects purchased product ids,
 * acknowledges those not yet acknowledged and passes the ids to onPurchased. Product details
 * become Product objects whose PurchaseFlowLauncher starts a purchase later, and disconnect ends
 * the connection and clears the client so the next call builds a new one.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;

import app.radio.util.InAppPrefsReset;

import billingapi.AcknowledgeParams;
import billingapi.ProductDetailsListener;
import billingapi.PurchasesQueryParams;

import com.google.common.collect.ImmutableList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.alarm2.Preference;
import model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class GoogleBilling extends BillingGateway {
   /**
    * Shared by onProductDetailsFetched to shorten product titles.
    */
   public static final GoogleBilling.TitleCleaner companion = new GoogleBilling.TitleCleaner((DefaultConstructorMarker)null);
   /**
    * Null until the first runWhenConnected and again after disconnect. Its purchase listener keeps
    * the onPurchased and context passed when it was built.
    */
   private BillingClient billingClient;

   /**
    * No error callback is passed, so if setup fails the request ends without ever reaching the
    * listener.
    */
   private final void queryProductDetailsAsync(Context ctx, List productList, Function1 onPurchased, ProductDetailsListener listener) {
      this.runWhenConnected(ctx, () -> runProductDetailsQuery(productList, this, listener), (Function0)null, onPurchased);
   }

   private static final void runProductDetailsQuery(List productList, GoogleBilling billing, ProductDetailsListener listener) {
      QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
      // Read when the deferred action runs, so the field must already be set, which
      // runWhenConnected ensures.
      BillingClient client = billing.billingClient;
      client.queryProductDetailsAsync(params, listener);
   }

   private static final void queryInappPurchasesForRefresh(GoogleBilling billing, Function0 onRefreshInappPurchases, Context ctx) {
      BillingClient client = billing.billingClient;
      client.queryPurchasesAsync(PurchasesQueryParams.newBuilder().setProductType("inapp").build(), (billingResult, purchasesList) -> handleRefreshedPurchases(onRefreshInappPurchases, billing, ctx, billingResult, purchasesList));
   }

   private static final void handleRefreshedPurchases(Function0 onRefreshInappPurchases, GoogleBilling billing, Context ctx, BillingResult billingResult, List purchasesList) {
      // On a non-OK result nothing is reset or saved, and the callback is not invoked.
      if (billingResult.getResponseCode() == 0) {
         // The reset runs before the save loop, so it cannot undo the flags written below.
         InAppPrefsReset.clearInAppKeys();
         ArrayList<Purchase> purchased = new ArrayList<>();
         Iterator iterator = purchasesList.iterator();

         // keep only purchases in the purchased state (1)
         while(iterator.hasNext()) {
            Purchase purchase = (Purchase)iterator.next();
            if (purchase.getPurchaseState() == 1) {
               purchased.add(purchase);
            }
         }

         // Each product of each purchased entry is stored as "key_inapp_<id>" = "1". For example,
         // a purchase with products ["gold"] saves key_inapp_gold.
         for (Purchase purchase : purchased) {
            for (String product : purchase.getProducts()) {
               (new Preference("key_inapp_" + product, "1")).save();
            }

            if (!purchase.isAcknowledged()) {
               // The client already exists here, so the null onPurchased is never used to build a
               // listener.
               billing.acknowledgePurchaseWhenConnected(ctx, purchase, (Function1)null);
            }
         }

         // The acknowledgements are asynchronous, so this can run before they finish.
         onRefreshInappPurchases.invoke();
      }
   }

   private final void startPurchaseFlow(Activity activity, ProductDetails productDetails, Function1 onPurchased) {
      this.runWhenConnected(activity, () -> runPurchaseFlow(productDetails, this, activity), (Function0)null, onPurchased);
   }

   private static final void runPurchaseFlow(ProductDetails productDetails, GoogleBilling billing, Activity activity) {
      BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build();
      BillingClient client = billing.billingClient;
      // The purchase outcome is not returned here. It arrives through the update listener set in
      // initBillingClient.
      client.launchBillingFlow(activity, params);
   }

   // Runs the action right away when the client is ready, otherwise after the connection is set up.
   private final void runWhenConnected(Context context, Runnable runnable, Function0 onError, Function1 onPurchased) {
      if (this.billingClient == null) {
         // onPurchased only matters when the client is created here; on later calls it is ignored
         // until disconnect clears the field.
         this.initBillingClient(context, onPurchased);
      }

      BillingClient client = this.billingClient;
      if (client.isReady()) {
         runnable.run();
      } else {
         BillingClient pending = this.billingClient;
         // Each call made while the client is not ready starts its own connection attempt with its
         // own listener.
         pending.startConnection(new BillingSetupListener(runnable, onError, context));
      }

   }

   /**
    * Entry point used by PurchaseFlowLauncher when a Product's action is invoked.
    */
   public static final void startPurchase(GoogleBilling billing, Activity activity, ProductDetails productDetails, Function1 onPurchased) {
      billing.startPurchaseFlow(activity, productDetails, onPurchased);
   }

   private final void acknowledgePurchaseWhenConnected(Context ctx, Purchase purchase, Function1 onPurchased) {
      this.runWhenConnected(ctx, () -> acknowledgePurchase(purchase, this), (Function0)null, onPurchased);
   }

   private static final void acknowledgePurchase(Purchase purchase, GoogleBilling billing) {
      // Play identifies the purchase to acknowledge by its purchase token.
      AcknowledgeParams params = AcknowledgeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
      BillingClient client = billing.billingClient;
      client.acknowledgePurchase(params, result -> onAcknowledged(result));
   }

   // The acknowledgement result is ignored.
   private static final void onAcknowledged(BillingResult result) {
   }

   private final void initBillingClient(Context ctx, Function1 onPurchased) {
      // Pending purchases are enabled. The listener captures this call's onPurchased and ctx for
      // every later purchase update.
      this.billingClient = BillingClient.newBuilder(ctx).enablePendingPurchases().setListener((billingResult, purchases) -> onPurchasesUpdated(onPurchased, this, ctx, billingResult, purchases)).build();
   }

   private static final void onPurchasesUpdated(Function1 callback, GoogleBilling billingClient, Context context, BillingResult response, List purchases) {
      // Non-OK results and a null list end here without calling the callback.
      if (response.getResponseCode() == 0 && purchases != null) {
         ArrayList purchased = new ArrayList();
         Iterator iterator = purchases.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (((Purchase)element).getPurchaseState() == 1) {
               purchased.add(element);
            }
         }

         // Flattens the purchased entries' ids. For example, purchases with ["a"] and ["b","c"]
         // give ["a","b","c"].
         ArrayList skuList = new ArrayList();
         Iterator purchasedIterator = purchased.iterator();

         while(purchasedIterator.hasNext()) {
            ArrayList skus = ((Purchase)purchasedIterator.next()).getSkus();
            CollectionsKt.addAll(skuList, skus);
         }

         // purchased but not yet acknowledged
         ArrayList unacknowledged = new ArrayList();
         // Scans the full list again with the same purchased filter plus the not-acknowledged
         // test.
         Iterator allIterator = purchases.iterator();

         while(allIterator.hasNext()) {
            Object element = allIterator.next();
            Purchase purchase = (Purchase)element;
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
               unacknowledged.add(element);
            }
         }

         Iterator unacknowledgedIterator = unacknowledged.iterator();

         while(unacknowledgedIterator.hasNext()) {
            // Passing callback along only matters if the client has to be rebuilt before
            // acknowledging.
            billingClient.acknowledgePurchaseWhenConnected(context, (Purchase)unacknowledgedIterator.next(), callback);
         }

         if (callback != null) {
            // This is invoked even when nothing is in the purchased state, and then it receives an
            // empty list.
            callback.invoke(skuList);
         }

         return;
      }

   }

   private static final void onProductDetailsFetched(Function1 onRetrieved, GoogleBilling billing, Activity activity, Function1 onPurchased, BillingResult billingResult, List productDetailsList) {
      List products = new ArrayList();
      // On a non-OK result, onRetrieved still runs, with an empty list.
      if (billingResult.getResponseCode() == 0) {
         for (ProductDetails details : (List<ProductDetails>)productDetailsList) {
            String price;
            // Products without a one-time offer get an empty price string.
            if (details.getOneTimePurchaseOfferDetails() != null) {
               ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
               price = offer.getFormattedPrice();
            } else {
               price = "";
            }

            String productId = details.getProductId();
            String title = companion.cleanTitle(details.getTitle());
            String description = details.getDescription();
            // Captures the activity and details so the purchase flow can start later from the
            // Product.
            PurchaseFlowLauncher launcher = new PurchaseFlowLauncher(billing, activity, details, onPurchased);
            products.add(new Product(productId, title, description, price, "inapp", false, launcher));
         }
      }

      onRetrieved.invoke(products);
   }

   private static final void queryOwnedProducts(GoogleBilling billing, Function1 onRetrieved) {
      BillingClient client = billing.billingClient;
      client.queryPurchasesAsync(PurchasesQueryParams.newBuilder().setProductType("inapp").build(), (billingResult, purchasesList) -> onOwnedProductsFetched(onRetrieved, billingResult, purchasesList));
   }

   private static final void onOwnedProductsFetched(Function1 onRetrieved, BillingResult billingResult, List purchasesList) {
      // Unlike product details, a non-OK result here skips onRetrieved entirely.
      if (billingResult.getResponseCode() == 0) {
         ArrayList purchased = new ArrayList();
         Iterator iterator = purchasesList.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (((Purchase)element).getPurchaseState() == 1) {
               purchased.add(element);
            }
         }

         ArrayList productIdList = new ArrayList();
         Iterator purchasedIterator = purchased.iterator();

         while(purchasedIterator.hasNext()) {
            List products = ((Purchase)purchasedIterator.next()).getProducts();
            CollectionsKt.addAll(productIdList, products);
         }

         // Receives product ids of purchased entries only. For example, a pending purchase for "x"
         // is left out.
         onRetrieved.invoke(productIdList);
      }

   }

   @Override
   public void disconnect() {
      BillingClient client = this.billingClient;
      if (client != null) {
         client.endConnection();
      }

      // Clearing the field makes the next runWhenConnected build a fresh client, which picks up
      // that call's onPurchased.
      this.billingClient = null;
   }

   @Override
   public void checkIapReady(Activity activity, Function1 onIsIAPReady) {
      // Reports the string "true" without inspecting the activity or the client.
      onIsIAPReady.invoke("true");
   }

   @Override
   public void checkLoginResult(ActivityResult activityResult, Function1 onIsLoginSuccessful) {
      // Reports success without reading the activity result.
      onIsLoginSuccessful.invoke(true);
   }

   // Purchases are reported through the billing client's listener instead.
   @Override
   public void handlePurchaseResult(Activity activity, ActivityResult activityResult, Function1 onPurchaseSuccessful) {
   }

   @Override
   public void queryProductDetails(Activity activity, List skuList, Function1 onRetrieved, Function1 onPurchased) {
      // The capacity is the list's size when it is a collection, otherwise 10.
      ArrayList productList = new ArrayList(CollectionsKt.collectionSizeOrDefault(skuList, 10));

      for (String sku : (List<String>)skuList) {
         productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("inapp").build());
      }

      // The listener turns the details into Products, and each Product's launcher reuses
      // onPurchased.
      this.queryProductDetailsAsync(activity, productList, onPurchased, (billingResult, productDetailsList) -> onProductDetailsFetched(onRetrieved, this, activity, onPurchased, billingResult, productDetailsList));
   }

   @Override
   public void queryPurchases(Context ctx, Function1 onRetrieved, Function1 onPurchased) {
      this.runWhenConnected(ctx, () -> queryOwnedProducts(this, onRetrieved), (Function0)null, onPurchased);
   }

   @Override
   public void refreshInappPurchases(Context ctx, Function0 onRefreshInappPurchases) {
      // The refresh callback doubles as the error callback, so the caller is notified even when
      // setup fails. A non-OK query still skips it.
      this.runWhenConnected(ctx, () -> queryInappPurchasesForRefresh(this, onRefreshInappPurchases, ctx), onRefreshInappPurchases, (Function1)null);
   }

   public static final class TitleCleaner {
      public TitleCleaner(DefaultConstructorMarker marker) {
         this();
      }

      private TitleCleaner() {
      }

      // Cuts the title at the first "(" and trims the blanks around what remains.
      private final String cleanTitle(String raw) {
         String cut = raw;
         // The search is case-sensitive and starts at index 0.
         int idx = StringsKt.indexOf((CharSequence)raw, "(", 0, false);
         // Without "(", the raw title is returned untrimmed. "Gold Pack (App)" becomes "Gold
         // Pack".
         if (idx >= 0) {
            cut = raw.substring(0, idx).trim();
         }

         return cut;
      }
   }
}

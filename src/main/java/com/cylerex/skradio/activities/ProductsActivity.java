/*
 * Lists the in-app products the billing gateway offers, marks the owned ones and lets the user buy
 * them from a detail dialog. onCreate stores the requested item, then checkPurchases asks the
 * gateway whether billing is ready. A ready answer runs loadProducts, which fills the shared
 * products list, then applyOwnedProducts and sortProductList before showProductsContent refreshes
 * the adapter. Completed purchases return through createProductsCallback or the two result
 * launchers into savePurchase, which persists the item and unlocks widgets or removes ads. UI
 * steps read the binding set in onCreate; billing steps first check that the lazy gateway is not
 * null.
 */
package com.cylerex.skradio.activities;

import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.radio.widget.ProductAdapter;
import app.radio.widget.SpacingItemDecoration;
import ads.AdLoader;
import ads.AdLoaderFactory;
import app.billing.BillingGateway;
import app.billing.BillingGatewayFactory;
import app.databinding.ProductsActivityBinding;
import model.Product;
import app.radio.util.RadioUtils;
import app.radio.util.SystemBarsHelper;
import app.radio.util.ThemeManager;

import kotlin.Unit;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.ui.HomeWidgetBigProvider;
import com.cylerex.skradio.ui.HomeWidgetProvider;
import com.cylerex.skradio.viewModel.ProductsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

/**
 * An activity to display a list of purchases.
 */
public final class ProductsActivity extends AppCompatActivity {
    /**
     * Resolved on the first getViewModel call. The three helper functions supply the view-model
     * store, the default factory and the creation extras from this activity.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProductsViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Built on first use around the products list, which the billing callbacks fill, mark, filter
     * and sort before the adapter is notified. Row callbacks go to ProductClickHandler.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return new ProductAdapter(ProductsActivity.this, products, new ProductClickHandler(ProductsActivity.this));
        }
    });
    private ProductsActivityBinding binding;
    /**
     * Mutable list of Product entries shown by the adapter. checkPurchases clears it and the
     * billing callbacks rebuild it in place.
     */
    private final List products = new ArrayList();
    private final AdLoaderFactory adLoader = new AdLoaderFactory();
    /**
     * Assigned in registerLaunchers only when a gateway exists. It is launched with an Intent
     * received by the products callback, and its result goes to handlePurchaseResult.
     */
    private ActivityResultLauncher billingLauncher;
    /**
     * The factory may return null, so each caller of getBillingManager checks for null and skips
     * billing work in that case.
     */
    private final Lazy billingManager = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return new BillingGatewayFactory().createGateway(ProductsActivity.this);
        }
    });

    /**
     * Launched with the Intent that checkIapReady may report. Its result goes to checkLoginResult,
     * and success reloads the products.
     */
    private ActivityResultLauncher purchaseLauncher;

    /**
     * Must run after onCreate assigns binding: each binding read here throws
     * UninitializedPropertyAccessException otherwise. The null assignments after those throw calls
     * are never reached.
     */
    private final void setupRecyclerView() {
        ProductsActivityBinding productsActivityBinding = binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.purchasesList.setHasFixedSize(true);
        ProductsActivityBinding productsActivityBinding3 = binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding3 = null;
        }

        productsActivityBinding3.purchasesList.setLayoutManager(new LinearLayoutManager(this));
        ProductsActivityBinding productsActivityBinding4 = binding;
        if (productsActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding4 = null;
        }

        // The same spacing dimension is passed for both arguments of the decoration.
        productsActivityBinding4.purchasesList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.list_item_spacing), getResources().getDimensionPixelSize(R.dimen.list_item_spacing)));

        ProductsActivityBinding productsActivityBinding5 = binding;
        if (productsActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding5;
        }
        // Calling getAdapter here creates the adapter if it does not exist yet.
        productsActivityBinding2.purchasesList.setAdapter(getAdapter());
    }

    /**
     * Requests details for the fixed product ids below. With openFirstItem set, the detail dialog
     * opens for the item named by getFirstInappItem once its details arrive.
     */
    private final void loadProducts(final boolean openFirstItem) {
        List list = new ArrayList();

        list.add("ads_removal");
        list.add("full_widget");
        list.add("full_alarms");
        list.add("all_themes");
        list.add("green_theme");
        list.add("black_theme");
        list.add("light_theme");
        list.add("purple_theme");

        BillingGateway billing = getBillingManager();
        if (billing != null) {
            // The first callback receives the product details. The one from createProductsCallback
            // receives purchase results or an Intent to launch.
            billing.queryProductDetails(this, list, new Function1() {
                @Override
                public Object invoke(Object result) {
                    onProductsLoaded((List) result);
                    return Unit.INSTANCE;
                }

                public final void onProductsLoaded(List list) {
                    // A null result adds nothing, but the spinner is still stopped and the list
                    // shown.
                    if (list != null) {
                        for (final Product product : (List<Product>) list) {
                            products.add(product);
                            if (openFirstItem) {
                                if (Intrinsics.areEqual(product.getId(), getViewModel().getFirstInappItem())) {
                                    // Posted with runOnUiThread because a Dialog must be built on
                                    // the main thread. If the callback already runs there, the
                                    // action executes at once.
                                    runOnUiThread(() -> showProductDialog(product));
                                }
                            }
                        }
                        // The callback of applyOwnedProducts marks owned items, sorts again and
                        // shows the content, so the list is re-sorted once purchase state is
                        // applied.
                        applyOwnedProducts();
                        sortProductList();
                    }
                    showProductsContent();
                }
            }, createProductsCallback());
        }
    }

    /**
     * Rebuilds the list from scratch: it clears the list, then lets checkIapReady choose the next
     * step. The answer is the string "true", the string "false" or an Intent. Any other value
     * leaves the list cleared and the spinner as it was.
     */
    private final void checkPurchases(final boolean openFirstItem) {
        products.clear();

        // Without a gateway, the empty list is shown at once.
        if (getBillingManager() != null) {
            BillingGateway billing = getBillingManager();
            if (billing != null) {

                billing.checkIapReady(this, new Function1() {
                    @Override
                    public Object invoke(Object output) {
                        onConnectionResult(output);
                        return Unit.INSTANCE;
                    }

                    public final void onConnectionResult(Object obj) {
                        Intrinsics.checkNotNullParameter(obj, "output");
                        if (Intrinsics.areEqual(obj, "true")) {
                            loadProducts(openFirstItem);
                        } else if (Intrinsics.areEqual(obj, "false")) {
                            showProductsContent();
                        } else if (obj instanceof Intent) {
                            // The launcher is set in registerLaunchers, and checkNotNull throws if
                            // this callback arrives before that has run.
                            ActivityResultLauncher purchaseLauncher = ProductsActivity.this.purchaseLauncher;
                            Intrinsics.checkNotNull(purchaseLauncher);
                            purchaseLauncher.launch(obj);
                            // The list is shown as it stands while the launched activity runs.
                            // PurchaseResultHandler reloads the products when it reports success.
                            showProductsContent();
                        }
                    }
                });
            }
        } else {
            showProductsContent();
        }
    }

    /**
     * Target of the swipe-to-refresh listener set in onCreate.
     */
    private static final void onSwipeRefresh(ProductsActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshData();
    }

    /**
     * Queries owned purchases. The callback gets owned product id strings, marks matching
     * products, and if "all_themes" is among them removes the four single-theme products. Example:
     * owned [all_themes] and list [ads_removal, all_themes, black_theme] give [ads_removal,
     * all_themes], with all_themes marked purchased.
     */
    private final void applyOwnedProducts() {
        BillingGateway billing = getBillingManager();
        if (billing != null) {
            Function1 owned = new Function1() {
                @Override
                public Object invoke(Object result) {
                    onOwnedProductsLoaded((List) result);
                    return Unit.INSTANCE;
                }

                public final void onOwnedProductsLoaded(List list) {
                    // A null owned list throws here instead of being treated as empty.
                    Intrinsics.checkNotNullParameter(list, "it");
                    Iterator it = list.iterator();
                    boolean allThemesOwned = false;
                    while (it.hasNext()) {
                        final String string = (String) it.next();
                        if (Intrinsics.areEqual(string, "all_themes")) {
                            allThemesOwned = true;
                        }
                        for (final Product product : (List<Product>) products) {
                            if (Intrinsics.areEqual(product.getId(), string)) {
                                product.setPurchased(true);
                            }
                        }
                    }
                    if (allThemesOwned) {
                        // Single themes are covered by the "all_themes" purchase
                        ArrayList remaining = new ArrayList();
                        for (final Product product : (List<Product>) products) {
                            switch (product.getId()) {
                                case "black_theme":
                                case "green_theme":
                                case "light_theme":
                                case "purple_theme":
                                    // This break leaves only the switch, so the four single-theme
                                    // ids reach the end of the loop body without being kept. Every
                                    // other id is added by the default branch.
                                    break;
                                default:
                                    remaining.add(product);
                                    continue;
                            }
                        }
                        // products is final, so it is emptied and refilled rather than reassigned.
                        products.clear();
                        products.addAll(remaining);
                    }
                    sortProductList();
                    showProductsContent();

                }
            };
            // createProductsCallback handles any purchase list or Intent that this query also
            // reports.
            billing.queryPurchases(this, owned, createProductsCallback());
        }
    }

    /**
     * Reached at the end of the load paths whether or not data arrived. It refreshes all rows,
     * scrolls to the top, stops the refresh spinner and swaps the empty view for the list, undoing
     * what onCreate shows when offline.
     */
    private final void showProductsContent() {
        getAdapter().notifyDataSetChanged();
        ProductsActivityBinding productsActivityBinding = binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }

        productsActivityBinding.purchasesList.scrollToPosition(0);
        ProductsActivityBinding productsActivityBinding3 = binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding3 = null;
        }

        productsActivityBinding3.purchasesRefresh.setRefreshing(false);
        ProductsActivityBinding productsActivityBinding4 = binding;
        if (productsActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding4 = null;
        }


        productsActivityBinding4.emptyView.setVisibility(View.GONE);
        ProductsActivityBinding productsActivityBinding5 = binding;
        if (productsActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding5;
        }

        productsActivityBinding2.purchasesList.setVisibility(View.VISIBLE);
    }

    /**
     * Pull-to-refresh handler. Offline, it only stops the spinner and keeps the current list.
     * Online, it reloads without reopening the requested item's dialog.
     */
    private final void refreshData() {
        if (RadioUtils.INSTANCE.isNetworkConnected(this)) {
            checkPurchases(false);
        } else {
            ProductsActivityBinding productsActivityBinding = binding;
            if (productsActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding = null;
            }

            productsActivityBinding.purchasesRefresh.setRefreshing(false);
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, which is why
     * onCreate calls this. Each launcher routes its result back to the gateway with its own
     * handler.
     */
    private final void registerLaunchers() {
        billingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(result, "result");
            BillingGateway billingManager = getBillingManager();
            if (billingManager != null) {
                // ProductsListResultHandler saves any purchased ids that come back.
                billingManager.handlePurchaseResult(this, (ActivityResult) result, new ProductsListResultHandler(this));
            }
        });
        purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(result, "result");
            BillingGateway billingManager = getBillingManager();
            if (billingManager != null) {
                // When this reports success, PurchaseResultHandler reloads products with
                // openFirstItem set to true.
                billingManager.checkLoginResult((ActivityResult) result, new PurchaseResultHandler(this));
            }
        });
    }

    /**
     * Used after an ads_removal purchase: it drops any loaded ad views and collapses their
     * container.
     */
    private final void hideAdLayout() {
        ProductsActivityBinding productsActivityBinding = binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }

        productsActivityBinding.llAdLayout.removeAllViews();
        ProductsActivityBinding productsActivityBinding3 = binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding3;
        }

        productsActivityBinding2.llAdLayout.setVisibility(View.GONE);
    }


    /**
     * Products of the same purchase state that are not the requested item compare equal, and
     * Collections.sort is stable, so they keep their load order. Example: [A purchased, B, C
     * requested] becomes [C, B, A].
     */
    private final void sortProductList() {
        final String firstItem = getViewModel().getFirstInappItem();

        // Unpurchased first, the requested item at the top
        Collections.sort(products, new Comparator<Product>() {
            @Override
            public int compare(Product o1, Product o2) {
                Intrinsics.checkNotNullParameter(o1, "o1");
                Intrinsics.checkNotNullParameter(o2, "o2");
                if (o1.isPurchased() && !o2.isPurchased()) {
                    return 1;
                }
                if (!o1.isPurchased() && o2.isPurchased()) {
                    return -1;
                }
                // Intrinsics.areEqual is null-safe, so a null firstItem matches only a product
                // whose id is also null.
                if (Intrinsics.areEqual(o1.getId(), firstItem)) {
                    return -1;
                }
                if (Intrinsics.areEqual(o2.getId(), firstItem)) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Sends an APPWIDGET_UPDATE broadcast to each of the two widget providers, with the ids of
     * that provider's placed widgets and widgetPurchased set to true.
     */
    private final void updateWidgets(Context context) {
        Intent intent = new Intent(context, HomeWidgetBigProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HomeWidgetBigProvider.class)));
        intent.putExtra("widgetPurchased", true);
        context.sendBroadcast(intent);

        Intent bigIntent = new Intent(context, HomeWidgetProvider.class);
        bigIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        bigIntent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HomeWidgetProvider.class)));
        bigIntent.putExtra("widgetPurchased", true);
        context.sendBroadcast(bigIntent);
    }

    // Entry points for the callback classes of this package
    public static final void showDialogFor(ProductsActivity activity, Product product) {
        activity.showProductDialog(product);
    }

    public static final void applyPurchasesFor(ProductsActivity activity, List list) {
        activity.applyPurchasedProducts(list);
    }

    public static final void reloadProductsFor(ProductsActivity activity, boolean openFirstItem) {
        activity.loadProducts(openFirstItem);
    }


    /**
     * Skipped once the activity is finishing. Otherwise it builds the dialog from dialog_product,
     * fills in the title and description, and picks a preview image by product id.
     */
    private final void showProductDialog(final Product product) {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_product);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);

            window.setLayout(-1, -2);
            Window window2 = dialog.getWindow();
            Intrinsics.checkNotNull(window2);
            window2.setBackgroundDrawable(new ColorDrawable(0));
            Window window3 = dialog.getWindow();
            Intrinsics.checkNotNull(window3);
            window3.setGravity(16);

            dialog.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.dismiss());

            TextView description = (TextView) dialog.findViewById(R.id.tv_description);
            TextView title = (TextView) dialog.findViewById(R.id.tv_title);
            ImageView preview = (ImageView) dialog.findViewById(R.id.iv_preview);
            title.setText(product.getTitle());
            description.setText(product.getDescription());
            // ads_removal and any id without a case fall to default, which hides the preview.
            switch (product.getId()) {
                case "full_alarms": {
                    preview.setImageResource(2131230851);
                    break;
                }
                case "full_widget": {
                    preview.setImageResource(R.drawable.widget_inapp_preview);
                    break;
                }
                case "black_theme": {
                    preview.setImageResource(2131230950);
                    break;
                }
                case "all_themes": {
                    preview.setImageResource(R.drawable.all_themes_preview);
                    break;
                }
                case "green_theme": {
                    preview.setImageResource(2131230960);
                    break;
                }
                case "purple_theme": {
                    preview.setImageResource(R.drawable.purple_preview);
                    break;
                }
                case "light_theme": {
                    preview.setImageResource(2131231199);
                    break;
                }
                default: {
                    preview.setVisibility(View.GONE);
                    break;
                }
            }

            // Dismisses the dialog first, then runs the buy action that the product itself
            // carries.
            dialog.findViewById(R.id.b_continue).setOnClickListener(view -> {
                dialog.dismiss();
                product.getBuyAction().invoke();
            });
            dialog.show();
        }
    }


    private final BillingGateway getBillingManager() {
        return (BillingGateway) billingManager.getValue();
    }

    /**
     * Shared callback for gateway queries. A List is taken as purchased item ids and saved, an
     * Intent is launched with billingLauncher, and other values are ignored.
     */
    private final Function1 createProductsCallback() {
        return new Function1() {
            @Override
            public Object invoke(Object obj) {
                onResult(obj);
                return Unit.INSTANCE;
            }

            public final void onResult(Object obj) {
                if (obj instanceof List) {
                    applyPurchasedProducts((List) obj);
                } else if (obj instanceof Intent) {
                    ActivityResultLauncher billingLauncher = ProductsActivity.this.billingLauncher;
                    Intrinsics.checkNotNull(billingLauncher);
                    billingLauncher.launch(obj);
                }
            }
        };
    }

    private final ProductAdapter getAdapter() {
        return (ProductAdapter) adapter.getValue();
    }

    private final ProductsViewModel getViewModel() {
        return (ProductsViewModel) viewModel.getValue();
    }


    /**
     * Persists one purchased id, runs its side effect (widget refresh for full_widget, ad removal
     * for ads_removal) and marks the matching product. The adapter is refreshed by
     * applyPurchasedProducts afterwards.
     */
    private final void savePurchase(String inAppItem) {
        getViewModel().saveInappPurchase(inAppItem);
        if (Intrinsics.areEqual("full_widget", inAppItem)) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            updateWidgets(applicationContext);
        } else if (Intrinsics.areEqual("ads_removal", inAppItem)) {
            hideAdLayout();
        }
        for (final Product productData : (List<Product>) products) {
            if (Intrinsics.areEqual(productData.getId(), inAppItem)) {
                productData.setPurchased(true);
            }
        }
    }

    /**
     * Saves every id in the list, then refreshes all rows once. An empty list only triggers the
     * refresh.
     */
    private final void applyPurchasedProducts(List list) {
        for (String inAppItem : (List<String>) list) {
            savePurchase(inAppItem);
        }
        getAdapter().notifyDataSetChanged();
    }

    private final void setupCloseButton() {
        ProductsActivityBinding productsActivityBinding = binding;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }

        productsActivityBinding.backButton.setOnClickListener(view -> closeActivity(this, view));
    }

    private static final void closeActivity(ProductsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle result) {
        super.onCreate(result);
        ThemeManager.instance.applyTheme(this);

        ProductsActivityBinding inflate = ProductsActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;

        ProductsActivityBinding productsActivityBinding = binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        setContentView(productsActivityBinding.getRoot());

        // When starting offline, the empty view is shown and the list hidden. checkPurchases still
        // runs, and showProductsContent reverses this if a load path reaches it.
        if (!RadioUtils.INSTANCE.isNetworkConnected(this)) {
            ProductsActivityBinding productsActivityBinding3 = binding;
            if (productsActivityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding3 = null;
            }
            productsActivityBinding3.emptyView.setVisibility(View.VISIBLE);
            ProductsActivityBinding productsActivityBinding4 = binding;
            if (productsActivityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding4 = null;
            }

            productsActivityBinding4.purchasesList.setVisibility(View.GONE);
        }
        ProductsActivityBinding productsActivityBinding5 = binding;
        if (productsActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding5 = null;
        }
        productsActivityBinding5.purchasesRefresh.setOnRefreshListener(() -> onSwipeRefresh(this));
        SystemBarsHelper companion = SystemBarsHelper.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        companion.styleSystemBars(window, applicationContext);
        // The extra's key comes from a string resource. A missing extra stores null, which then
        // matches only a null product id.
        getViewModel().setFirstInappItem(getIntent().getStringExtra(getString(R.string.key_first_inapp_item)));
        checkPurchases(true);
        setupRecyclerView();
        setupCloseButton();
        // Launchers exist only when a gateway does. The checkIapReady and products callbacks
        // expect them to be set before they launch.
        if (getBillingManager() != null) {
            registerLaunchers();
        }
        // Ads load only when the view model allows them. A later ads_removal purchase clears and
        // hides the container through hideAdLayout.
        if (getViewModel().displayAds()) {
            AdLoader create = adLoader.create(this);
            ProductsActivityBinding productsActivityBinding6 = binding;
            if (productsActivityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding6 = null;
            }

            create.loadAd(this, productsActivityBinding6.llAdLayout);
            ProductsActivityBinding productsActivityBinding7 = binding;
            if (productsActivityBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                productsActivityBinding2 = productsActivityBinding7;
            }
            productsActivityBinding2.llAdLayout.setVisibility(View.VISIBLE);
        }
    }

}

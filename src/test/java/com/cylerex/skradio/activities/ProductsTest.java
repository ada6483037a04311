/*
 * Tests ProductsActivity with a BillingClient that refuses purchases unless approveNextPurchase
 * was called. open starts the activity with an extra naming the product to show first and idles
 * 100 ms of looper time so billing results arrive. buyShownProduct presses continue in the latest
 * dialog. Checks read the product list and the stored purchase and theme state.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.Preference;
import app.radio.util.ThemeManager;

import com.android.billingclient.api.BillingClient;
import com.cylerex.ptradio.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testutil.FreshDatabase;
import testutil.PlayServicesPresent;

/**
 * Robolectric has no Play services, so the app would find no store; the device's part, Play
 * services being there, is played by a shadow, and the app builds its own GoogleBilling over the
 * unpaid Play Billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class ProductsTest {

    @Before
    public void setUp() {
        FreshDatabase.reset();
        // Resets the billing client's static state along with the database before each test.
        BillingClient.reset();
    }

    private static ProductsActivity open(String first) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_first_inapp_item), first);
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        // idleFor runs tasks scheduled within 100 ms of looper time, enough for the store's
        // replies here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static RecyclerView list(ProductsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_purchases);
        list.measure(0, 0);
        // 5000 px is tall enough to bind holders for all eight products.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static void buyShownProduct() {
        // The continue button of the dialog shown for the product passed to open.
        ShadowDialog.getLatestDialog().findViewById(R.id.b_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsTheStoresProductsWithNoneOwnedAndARefusedPurchaseChangesNothing() {
        ProductsActivity activity = open("green_theme");
        RecyclerView list = list(activity);
        // All eight store products are listed, and none carries the already_bought mark.
        assertEquals(8, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            String title = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_product_title)).getText().toString();
            assertFalse(title, title.contains(activity.getString(R.string.already_bought)));
        }
        // With no approval the purchase is refused and the stored flag stays "0".
        buyShownProduct();
        assertEquals("0", new Preference("key_inapp_green_theme").getValue());
        assertFalse(ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme"));
    }

    @Test
    public void purchaseTheTestLetsThroughIsSavedAndUnlocksIt() {
        ProductsActivity activity = open("green_theme");
        // Approval must come before the purchase it applies to.
        BillingClient.approveNextPurchase();
        buyShownProduct();
        // The approved purchase is stored as "1" and unlocks the theme.
        assertEquals("1", new Preference("key_inapp_green_theme").getValue());
        assertTrue(ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme"));
        View first = list(activity).findViewHolderForAdapterPosition(0).itemView;
        // The list still shows a titled first row after the purchase.
        assertTrue(((TextView) first.findViewById(R.id.tv_product_title)).getText().toString().length() > 0);
    }
}

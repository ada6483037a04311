package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Stand-in for Play Billing's product details listener (not served here). */
public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}

/*
 * Binds the pay button in a view to the first product of a list: a click runs that product's buy
 * action and logs an analytics event.
 */
package com.cylerex.skradio.activities

import android.view.View
import android.widget.Button
import com.cylerex.ptradio.R
import model.Product

internal class RemoveAdsButtonBinder(
    private val view: View,
    private val activity: MainActivity,
) : (List<*>?) -> Unit {

    override fun invoke(products: List<*>?) {
        bindProducts(products)
    }

    private fun bindProducts(products: List<*>?) {
        // A null or empty list leaves the button without a listener; only the first entry is used,
        // cast to Product.
        products
            ?.firstOrNull()
            ?.let { it as Product }
            ?.let { product ->
                view
                    .findViewById<Button>(R.id.b_pay)
                    .setOnClickListener { onRemoveAdsClick(product, activity, it) }
            }
    }

    private fun onRemoveAdsClick(product: Product, activity: MainActivity, view: View) {
        product.buyAction.invoke()
        activity.analytics.logEvent(activity, "npa_dialog_remove_ads")
    }
}

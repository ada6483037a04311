/*
 * Chooses the billing backend: GoogleBilling when Google Play is available, otherwise null.
 */
package app.billing;

import android.content.Context;

import app.radio.util.RadioUtils;

public final class BillingGatewayFactory {
   public final BillingGateway createGateway(Context ctx) {
      return RadioUtils.INSTANCE.isGooglePlayAvailable(ctx) ? new GoogleBilling() : null;
   }
}

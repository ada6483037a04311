/*
 * Returns whether the IAB TCF strings stored in the app's default SharedPreferences allow ads.
 * Purpose 1 must be consented, and the vendor bit at position 755 must be set. Each of purposes 2,
 * 7, 9 and 10 must be allowed either by consent with vendor consent, or by legitimate interest
 * with vendor legitimate interest.
 */
package app.radio.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConsentChecker {

   public static final ConsentChecker instance = new ConsentChecker();

   /**
    * Positions are 1-based. For "1011", id 3 reads charAt(2) and gives true, while id 5 is past
    * the end and gives false, as does any id on an empty string.
    */
   private final boolean isConsentBitSet(String value, int id) {
      return value.length() >= id && value.charAt(id - 1) == '1';
   }

   /**
    * An empty list counts as all set, but the result is still false when the vendor lacks consent.
    */
   private final boolean allPurposesConsented(List needed, String consents, boolean isVendorConsented) {
      Iterator iterator = needed.iterator();
      boolean allSet;
      if (!needed.isEmpty()) {
         while (true) {
            if (!iterator.hasNext()) {
               allSet = true;
               break;
            }

            if (!instance.isConsentBitSet(consents, ((Number)iterator.next()).intValue())) {
               allSet = false;
               break;
            }
         }
      } else {
         allSet = true;
      }

      return allSet && isVendorConsented;
   }

   private final boolean noneVendorsBlocked(List blocked, String consents, String legInt, boolean isVendorConsented, boolean legPurposeConsented) {
      Iterator iterator = blocked.iterator();
      boolean allAllowed;
      if (!blocked.isEmpty()) {
         while (true) {
            if (!iterator.hasNext()) {
               allAllowed = true;
               break;
            }

            int purpose = ((Number)iterator.next()).intValue();
            // A purpose fails only when neither route holds: it has neither legitimate interest
            // with vendor legitimate interest, nor consent with vendor consent.
            if ((!instance.isConsentBitSet(legInt, purpose) || !legPurposeConsented) && (!instance.isConsentBitSet(consents, purpose) || !isVendorConsented)) {
               allAllowed = false;
               break;
            }
         }
      } else {
         allAllowed = true;
      }

      return allAllowed;
   }

   public final boolean hasAdConsent(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
      String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
      // Null values become empty strings, which read as unset at every position.
      if (purposeConsents == null) {
         purposeConsents = "";
      }

      String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
      if (vendorConsents == null) {
         vendorConsents = "";
      }

      String vendorLegInt = prefs.getString("IABTCF_VendorLegitimateInterests", "");
      if (vendorLegInt == null) {
         vendorLegInt = "";
      }

      String purposeLegInt = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
      if (purposeLegInt == null) {
         purposeLegInt = "";
      }

      boolean vendorConsented = this.isConsentBitSet(vendorConsents, 755);
      boolean vendorLegIntConsented = this.isConsentBitSet(vendorLegInt, 755);
      List neededPurposes = CollectionsKt.listOf(1);
      List otherPurposes = CollectionsKt.listOf(2, 7, 9, 10);
      return this.allPurposesConsented(neededPurposes, purposeConsents, vendorConsented) && this.noneVendorsBlocked(otherPurposes, purposeConsents, purposeLegInt, vendorConsented, vendorLegIntConsented);
   }

   private ConsentChecker() {
   }

}

/*
 * This stub keeps only the purchase token, and a token that is never set stays null.
 */
package billingapi;

/** Stand-in for Play Billing's acknowledge parameters (not served here). */
public final class AcknowledgeParams {
    public final String purchaseToken;

    private AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgeParams build() {
            return new AcknowledgeParams(purchaseToken);
        }
    }
}

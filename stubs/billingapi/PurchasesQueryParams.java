package billingapi;

/** Stand-in for Play Billing's purchase query parameters (not served here). */
public final class PurchasesQueryParams {
    private PurchasesQueryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public PurchasesQueryParams build() {
            return new PurchasesQueryParams();
        }
    }
}

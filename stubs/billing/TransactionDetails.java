package billing;

import java.util.Date;

/** Stand-in for the in-app billing library's TransactionDetails (Play billing cannot be reached here): one paid purchase. */
public class TransactionDetails {
    public final String productId;
    public final Date purchaseTime;

    public TransactionDetails(String productId, Date purchaseTime) {
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }
}

package model;

/**
 * One pack in the store list.
 */
public class StoreItem {

    /** The price, e.g. "$0.99". */
    public String subtitle;
    /** The amount, e.g. "100,000"; "restoreinstore" marks the restore row. */
    public String key;
    public String productId;
    public int iconRes;

    /**
     * The order is price, amount, product id, then icon, with the price before the amount.
     */
    public StoreItem(String subtitle, String key, String productId, int iconRes) {
        this.subtitle = subtitle;
        this.key = key;
        this.productId = productId;
        this.iconRes = iconRes;
    }
}

package ir.ixtevel.security.filesecurity;

/**
 * Stand-in for Bazaar's in-app billing, which is not rebuilt here. It answers that the full
 * version was not bought; only a test's own code sets paid.
 */
public class BazaarBilling {

    static boolean paid = false;

    /**
     * Buys the full version; true when the purchase went through.
     */
    public static boolean buy() {
        return paid;
    }
}

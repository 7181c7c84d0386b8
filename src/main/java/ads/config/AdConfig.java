package ads.config;

/**
 * Holds one shared TrustAllClient, created when the class initializes.
 */
public abstract class AdConfig {
    public static final TrustAllClient instance = new TrustAllClient();
}

/*
 * Builds one PlatformTrustManager during class initialization and shares it through instance.
 */
package ads.config;

/**
 * Holds one shared PlatformTrustManager, created when the class initializes.
 */
public abstract class SharedTrustManager {
    public static final PlatformTrustManager instance = new PlatformTrustManager();
}

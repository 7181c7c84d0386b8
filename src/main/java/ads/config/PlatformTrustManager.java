/*
 * Checks certificate chains by handing every call to the platform's default X509 trust manager,
 * which the constructor looks up once and keeps in platform. The client check, the server check
 * and the accepted-issuer list all forward unchanged, so a rejected chain surfaces as the
 * platform's own CertificateException. Because all checks go through the one delegate, the class
 * can only be as strict as the default trust store.
 */
package ads.config;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager held by SharedTrustManager: it checks each certificate chain against the
 * platform's trusted certificates, through the platform's default trust manager.
 */
public final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager platform;

    public PlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The cast expects the first manager to be an X509TrustManager; any other type would
            // throw ClassCastException here.
            platform = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // Checked setup errors become unchecked, so construction fails outright and never
            // yields an instance without a delegate.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}

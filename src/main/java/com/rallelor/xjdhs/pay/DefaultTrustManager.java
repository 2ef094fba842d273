/*
 * Trust manager that hands every client and server certificate check, and the accepted-issuer
 * list, to the platform's default X509 trust manager. That manager is found once, at construction.
 * Failures from the platform manager propagate unchanged as CertificateException.
 */
package com.rallelor.xjdhs.pay;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DefaultTrustManager implements X509TrustManager {
    final DefaultTrustSocketFactory factory;
    // platform trust manager that does the actual certificate checks
    private final X509TrustManager defaultManager;

    DefaultTrustManager(DefaultTrustSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;
        this.defaultManager = findDefaultManager();
    }

    private static X509TrustManager findDefaultManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        tmf.init((KeyStore) null);
        // Returns the first X509 manager the factory offers; if there is none, the constructor
        // fails with KeyStoreException.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }
}

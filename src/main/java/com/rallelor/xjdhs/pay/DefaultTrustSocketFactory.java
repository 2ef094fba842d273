/*
 * Apache HTTP SSLSocketFactory whose sockets come from its own TLS SSLContext, initialized with a
 * DefaultTrustManager. Connections are therefore checked against the platform's default trust
 * store, and both createSocket overrides go through that context.
 */
package com.rallelor.xjdhs.pay;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class DefaultTrustSocketFactory extends SSLSocketFactory {

    public DefaultTrustSocketFactory(KeyStore truststore) throws
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        super(truststore);
        sslContext.init(null, new TrustManager[]{new DefaultTrustManager(this)}, null);
    }


    /**
     * Field initializers run right after super() returns, so sslContext already exists when the
     * constructor body calls init on it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Wraps an already-connected socket, such as one opened through a proxy, in TLS for the
        // given host and port.
        return this.sslContext.getSocketFactory().createSocket(socket, host,
                port, autoClose);
    }

}

/*
 * SSLSocketFactory that hands out sockets with only TLSv1.2 enabled. It builds a TLSv1.2
 * SSLContext and falls back to the platform's default HTTPS factory if that fails. Every
 * createSocket overload and cipher-suite query is forwarded to that delegate, and each new socket
 * passes through enableProtocols.
 */
package net.obsavel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    /**
     * Protocols enabled on every created socket; setEnabledProtocols rejects a name the socket
     * does not support with IllegalArgumentException.
     */
    public static final String[] protocols = new String[]{"TLSv1.2"};

    public TlsSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            SSLContext socketContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make SSLContext use the default key managers, trust managers and
            // random source.
            socketContext.init(null, null, null);
            factory = socketContext.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // falls back to the default factory below
        }
        // If getInstance or init threw, factory is still null here, and the default HTTPS factory
        // is used.
        factory = factory == null ? HttpsURLConnection.getDefaultSSLSocketFactory() : factory;
        this.delegate = factory;
    }

    @Override
    public SSLSocket createSocket(String host, int port) throws IOException {
        return this.enableProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return this.enableProtocols(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int port) throws IOException {
        return this.enableProtocols(this.delegate.createSocket(address, port));
    }

    @Override
    public SSLSocket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableProtocols(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public SSLSocket createSocket() throws IOException {
        // Returns an unconnected socket; the protocol list set now applies when it connects later.
        return this.enableProtocols(this.delegate.createSocket());
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Casts to SSLSocket, which throws ClassCastException if the delegate returns a plain Socket,
     * and replaces whatever protocols were enabled before.
     */
    public final SSLSocket enableProtocols(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }
}

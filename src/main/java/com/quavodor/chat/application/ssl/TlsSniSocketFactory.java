/*
 * Supplies sockets to the Apache HTTP client for https. connectSocket opens a plain TCP connection
 * using the timeouts from the HTTP params, then passes it to createSocket(socket, host, port,
 * autoClose), which layers TLS over it. The TLS socket carries the host name as SNI and uses HTTPS
 * endpoint identification. The handshake runs before the socket is returned, so a certificate or
 * host-name mismatch makes the connect call itself fail.
 */
package com.quavodor.chat.application.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTPS for the Apache client: TLS over the platform's default SSL context, sending the host name
 * (SNI) and checking the server certificate against it during the handshake.
 */
public class TlsSniSocketFactory implements LayeredSocketFactory {

    @Override
    public Socket createSocket() throws IOException {
        return new Socket();
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
                                HttpParams params) throws IOException {
        Socket plain = sock != null ? sock : createSocket();
        // Binds only when a local address or port was requested; a negative port is raised to 0,
        // which lets the system choose one.
        if (localAddress != null || localPort > 0) {
            plain.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
        }
        // A timeout of 0 from the params means no limit, as java.net.Socket treats 0 for both the
        // connect and read timeouts.
        plain.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
        plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        // With autoClose true, closing the TLS socket also closes this plain one.
        return createSocket(plain, host, port, true);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, autoClose);
        SSLParameters parameters = ssl.getSSLParameters();
        parameters.setServerNames(Collections.<SNIServerName>singletonList(new SNIHostName(host)));
        // Without this setting the handshake checks the certificate chain but not whether the
        // certificate names the host.
        parameters.setEndpointIdentificationAlgorithm("HTTPS");
        ssl.setSSLParameters(parameters);
        try {
            ssl.startHandshake();
        } catch (IOException e) {
            // Closed on failure so a failed handshake leaves no open connection; with autoClose
            // true this closes the underlying socket as well.
            ssl.close();
            throw e;
        }
        return ssl;
    }

    @Override
    public boolean isSecure(Socket sock) {
        // Only TLS sockets count as secure, so a plain socket from createSocket() gives false.
        return sock instanceof SSLSocket;
    }
}

/*
 * Stand-in for the update check's version server, https://compass-api.example/api/v1/compass, which
 * can't be reached from here. It serves the version document it is given over HTTPS on this
 * machine's port 443, with the key pair the build makes (target/version-server.jks). The tests and
 * the start resolve compass-api.example to this machine and trust that certificate through JVM
 * settings (pom.xml), so the app's address stays as it is.
 */
package versionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VersionServer {

    private final HttpsServer server;
    private volatile byte[] document;

    public VersionServer(String keyStore, String document) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(keyStore), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        publish(document);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/compass", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = VersionServer.this.document;
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Serves this document from now on. */
    public void publish(String document) {
        this.document = document.getBytes(StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }
}

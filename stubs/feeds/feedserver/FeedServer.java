package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the news feed servers, which can't be reached here: serves the RSS documents in
 * stubs/feeds/rss over HTTPS on 127.0.0.1:443, from its own process (run from the project's folder). A request's last path segment, and its query with
 * '&' as '_', name the document: /rss_news.asp?id=16 is rss/rss_news.asp_id=16.xml. The run's
 * hosts file points the feed host names here, and its trust store trusts server.p12.
 */
public final class FeedServer {

    private static final File DIR = new File("stubs/feeds");
    private static final char[] PASSWORD = "changeit".toCharArray();

    private FeedServer() {
    }

    /**
     * Starts the server in a process of its own, once per JVM; later calls, from any class loader,
     * do nothing. The server ends when this JVM does.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty("feedserver.started") != null) {
            return;
        }
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                new File(DIR, "feedserver/FeedServer.java").getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!"ready".equals(line)) {
            throw new IOException("the feed server did not start");
        }
        System.setProperty("feedserver.started", "true");
    }

    public static void main(String[] args) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", FeedServer::serve);
        server.start();
        System.out.println("ready");
        System.out.flush();
        // Runs until the JVM that started it closes this input, by ending.
        while (System.in.read() != -1) {
        }
        System.exit(0);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1)
                + (uri.getQuery() == null ? "" : "_" + uri.getQuery().replace('&', '_')) + ".xml";
        File file = new File(DIR, "rss/" + name);
        byte[] body = name.contains("/") || !file.isFile() ? new byte[0] : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

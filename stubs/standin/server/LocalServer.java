/*
 * Stand-in for the remote servers the app names (legal index and files, legal JSON, QSG configs,
 * remote config, OTA config and firmware): a small HTTP server on a loopback port that serves the
 * files of one folder. A request for http(s)://HOST/PATH arrives here, through RemoteRedirect, as
 * /HOST/PATH and is answered with the file ROOT/HOST/PATH.
 *
 * Settings (system properties):
 *   standin.server.root   the folder served (default: stubs/standin/server/www under the working
 *                         folder, the project folder in Maven runs);
 *   standin.remote.hosts  the hosts sent here (see RemoteRedirect).
 * start() binds 127.0.0.1 on a free port and points the listed hosts at it; stop() closes it, so
 * requests fail as they do when the real server is down.
 * Clients that take the process's proxy setting (OkHttp) reach it as an HTTP proxy: an https
 * address arrives as a CONNECT tunnel, answered over TLS with a certificate of its own for the
 * listed host names (made once with the JDK's keytool); start() makes this JVM trust it.
 */
package standin.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class LocalServer {
    public static final String ROOT_PROPERTY = "standin.server.root";
    public static final String DEFAULT_ROOT = "stubs/standin/server/www";

    private static final char[] STORE_PASSWORD = "standin".toCharArray();

    private static ServerSocket serverSocket;
    private static File root;
    private static SSLContext tls;

    private LocalServer() {
    }

    /** Serves the folder named by standin.server.root (or the default one). Returns the port. */
    public static int start() throws IOException {
        return start(new File(System.getProperty(ROOT_PROPERTY, DEFAULT_ROOT)));
    }

    /** Serves the given folder; a running server is stopped first. Returns the port. */
    public static synchronized int start(File folder) throws IOException {
        stop();
        root = folder.getCanonicalFile();
        if (tls == null) {
            tls = makeTls();
        }
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        serverSocket = socket;
        Thread acceptor = new Thread(() -> acceptLoop(socket), "standin-server");
        acceptor.setDaemon(true);
        acceptor.start();
        RemoteRedirect.pointAt(socket.getLocalPort());
        return socket.getLocalPort();
    }

    /** Closes the server; the redirected hosts then refuse connections. */
    public static synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            serverSocket = null;
        }
    }

    public static synchronized boolean isRunning() {
        return serverSocket != null;
    }

    private static void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "standin-server-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readRequest(in);
            if (request == null) {
                return;
            }
            if (request[0].equals("CONNECT")) {
                // an https address through the proxy setting: answer inside a TLS tunnel
                String host = request[1].split(":")[0];
                OutputStream plain = s.getOutputStream();
                plain.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                plain.flush();
                try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true)) {
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    String[] inner = readRequest(new BufferedInputStream(ssl.getInputStream()));
                    if (inner != null) {
                        answer(inner[0], "/" + host + inner[1], ssl.getOutputStream());
                    }
                }
                return;
            }
            String path = request[1];
            if (path.startsWith("http://")) {
                // absolute form, from a client using this server as its proxy
                path = "/" + path.substring("http://".length());
            }
            answer(request[0], path, s.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Reads the request line and headers; returns {method, target} or null. */
    private static String[] readRequest(InputStream in) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null) {
            return null;
        }
        String line;
        do {
            line = readLine(in);
        } while (line != null && !line.isEmpty());
        String[] parts = requestLine.split(" ");
        return parts.length < 2 ? null : new String[]{parts[0], parts[1]};
    }

    /** Answers GET or HEAD for /HOST/PATH with the file ROOT/HOST/PATH. */
    private static void answer(String method, String path, OutputStream out) throws IOException {
        if (!(method.equals("GET") || method.equals("HEAD"))) {
            respond(out, 405, "Method Not Allowed", "text/plain", new byte[0], true);
            return;
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = URLDecoder.decode(path, "UTF-8");
        File file = new File(root, path).getCanonicalFile();
        boolean inside = file.getPath().startsWith(root.getPath() + File.separator);
        if (!inside || !file.isFile()) {
            respond(out, 404, "Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8),
                    method.equals("GET"));
            return;
        }
        respond(out, 200, "OK", contentType(file.getName()), Files.readAllBytes(file.toPath()), method.equals("GET"));
    }

    /**
     * The TLS side: a self-signed certificate for the listed host names, kept in the temp folder
     * (made by keytool the first time), and this JVM set to trust it.
     */
    private static SSLContext makeTls() throws IOException {
        StringBuilder names = new StringBuilder();
        for (String host : RemoteRedirect.hosts()) {
            if (!host.isEmpty() && !Character.isDigit(host.charAt(0))) {
                names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            }
        }
        File store = new File(System.getProperty("java.io.tmpdir"),
                "standin-server-" + Integer.toHexString(names.toString().hashCode()) + ".p12");
        if (!store.isFile()) {
            File partial = new File(store.getPath() + "." + System.nanoTime());
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=standin server",
                    "-ext", names.toString(), "-storetype", "PKCS12", "-keystore", partial.getPath(),
                    "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            InputStream output = process.getInputStream();
            while (output.read() != -1) {
                // keytool's messages are not needed
            }
            try {
                if (process.waitFor() != 0 || !partial.renameTo(store)) {
                    throw new IOException("keytool could not make " + store);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store.toPath())) {
                keyStore.load(in, STORE_PASSWORD);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            // The JDK's TLS classes set up their named curves once per JVM: here, while the JDK's own EC
            // parameters come first (before Robolectric puts Conscrypt first), when start() runs that early.
            context.createSSLEngine();
            return context;
        } catch (Exception e) {
            throw new IOException("cannot load " + store, e);
        }
    }

    private static void respond(OutputStream out, int code, String reason, String type, byte[] body,
                                boolean withBody) throws IOException {
        String head = "HTTP/1.1 " + code + " " + reason + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (withBody) {
            out.write(body);
        }
        out.flush();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (lower.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }
}

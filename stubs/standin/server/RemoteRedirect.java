/*
 * Part of the stand-in for the remote servers (see LocalServer): a process-wide URL handler for
 * http and https that sends requests for the listed hosts to the local server as plain HTTP,
 * http(s)://HOST/PATH -> http://127.0.0.1:PORT/HOST/PATH. Every other address is opened as usual.
 * It covers HttpURLConnection, which the legal, QSG (Volley) and remote-config code use. Clients
 * that take the process's proxy setting instead (OkHttp: QSG.json, OTA config and firmware) are
 * given the local server as their proxy for the listed hosts.
 *
 * Setting: system property standin.remote.hosts, comma-separated host names (a host with a port
 * as host:port); the default lists the hosts the code names. The port comes from the system
 * property standin.server.port, set by LocalServer.start(); until then the listed hosts refuse
 * connections, so no run reaches an address the code names.
 */
package standin.server;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RemoteRedirect {
    public static final String HOSTS_PROPERTY = "standin.remote.hosts";
    public static final String PORT_PROPERTY = "standin.server.port";
    public static final String DEFAULT_HOSTS =
            "storage.vendor.example,config.example,appstorage.cloud.example,192.168.2.1,127.0.0.1";
    private static final String INSTALLED_PROPERTY = "standin.redirect.installed";

    private RemoteRedirect() {
    }

    /** Sends the listed hosts to the local server on this port (installs the handler once). */
    public static synchronized void pointAt(int port) {
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        install();
    }

    /** Installs the handler; the listed hosts refuse connections until a port is set. */
    public static synchronized void install() {
        if (System.getProperty(INSTALLED_PROPERTY) != null) {
            return;
        }
        // URLs made now carry the JDK's own handlers; new URLs made against them reuse those.
        final URL plainHttp;
        final URL plainHttps;
        try {
            plainHttp = new URL("http://127.0.0.1/");
            plainHttps = new URL("https://127.0.0.1/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        URLStreamHandlerFactory factory = protocol -> {
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                return null;
            }
            final URL plain = "http".equals(protocol) ? plainHttp : plainHttps;
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!isRedirected(u)) {
                        return new URL(plain, u.toExternalForm()).openConnection();
                    }
                    String port = System.getProperty(PORT_PROPERTY);
                    if (port == null) {
                        throw new ConnectException("stand-in server not started for " + u.getHost());
                    }
                    String target = "http://127.0.0.1:" + port + "/" + u.getHost() + u.getFile();
                    return new URL(plainHttp, target).openConnection();
                }

                @Override
                protected int getDefaultPort() {
                    return "http".equals(protocol) ? 80 : 443;
                }
            };
        };
        try {
            URL.setURLStreamHandlerFactory(factory);
        } catch (Error alreadySet) {
            // another class loader of this process installed it first; it reads the same settings
        }
        final ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String port = System.getProperty(PORT_PROPERTY);
                if (port != null && uri.getHost() != null && isRedirected(uri.getHost(), uri.getPort())) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress("127.0.0.1", Integer.parseInt(port))));
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (previous != null) {
                    previous.connectFailed(uri, address, e);
                }
            }
        });
        System.setProperty(INSTALLED_PROPERTY, "true");
    }

    /** The hosts of the setting. */
    static List<String> hosts() {
        List<String> hosts = new ArrayList<>();
        for (String host : System.getProperty(HOSTS_PROPERTY, DEFAULT_HOSTS).split(",")) {
            hosts.add(host.trim());
        }
        return hosts;
    }

    static boolean isRedirected(URL u) {
        return isRedirected(u.getHost(), u.getPort());
    }

    private static boolean isRedirected(String host, int port) {
        String key = port == -1 ? host : host + ":" + port;
        for (String listed : hosts()) {
            if (listed.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }
}

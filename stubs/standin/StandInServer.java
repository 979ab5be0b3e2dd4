// Stand-in for the servers the app talks to: the news API (api.example), the publishers' RSS feeds
// (every host named in model/feeds, http and https), the push-registration endpoint
// (www.news-server.example) and the article images (img.example). It is an HTTP proxy on loopback.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ph.excite.phnews.model.FeedSource;
import com.ph.excite.phnews.model.SubFeed;
import com.ph.excite.phnews.model.feeds.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class StandInServer {

    static final String PASS = "changeit", REG_HOST = "www.news-server.example",
            REG_PATH = "/newsapp-batch/batch_script/app_server_fcm/register_user.php";

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, byte[]> feeds = new HashMap<>(); // host + path (+ ?query) -> RSS
    private final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<>();
    private ServerSocket front;
    private HttpServer inner;
    private SSLContext tls;
    private File trustStore;
    private byte[] png;

    public static StandInServer start(int port, File workDir) throws Exception {
        StandInServer s = new StandInServer();
        File data = new File(System.getProperty("standin.data", "stubs/standin"));
        for (JsonElement e : read(new File(data, "news.json"))) s.articles.add(e.getAsJsonObject());
        s.articles.sort(Comparator.comparing((JsonObject a) -> a.get("news_date").getAsString()).reversed());
        Set<String> hosts = new TreeSet<>(Arrays.asList("api.example", "img.example", REG_HOST));
        s.loadFeeds(read(new File(data, "feeds.json")), hosts);
        s.tls = keys(workDir, hosts);
        s.trustStore = new File(workDir, "standin-trust.p12");
        // Every img.example request, whatever its path or method, gets this one 48×32 gradient
        // PNG, so all article images are the same picture rather than the one each URL names.
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, (x * 5 << 16) | (y * 8 << 8) | 0x90);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        s.png = b.toByteArray();
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.inner = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        s.inner.createContext("/", s::handle);
        s.inner.setExecutor(s.pool);
        s.inner.start();
        s.front = new ServerSocket(port, 50, lo);
        s.pool.execute(s::accept);
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    /** regId -> its last registration (regId, device_name, unsubscribe_flg). */
    public Map<String, Map<String, String>> registrations() {
        return registrations;
    }

    /** Points the JVM's standard proxy and trust-store settings at this instance. */
    public void useAsProxy() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostAddress(), p = String.valueOf(port());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", p);
        // Clients are then shown this server's self-signed certificate, which covers every served
        // host, and not the hosts' own certificates.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The JVM's default SSL context is made once; renew it so HttpsURLConnection sees the trust store too.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(trustStore));
        SSLContext c = tlsContext();
        c.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(c);
        HttpsURLConnection.setDefaultSSLSocketFactory(c.getSocketFactory());
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        inner.stop(0);
        pool.shutdownNow();
    }

    // feeds.json lists the publishers in the app's order (PublisherCatalog / DrawerMenuFragment).
    private void loadFeeds(JsonArray pubs, Set<String> hosts) throws Exception {
        List<List<FeedSource>> all = Arrays.asList(BalitaFeeds.getFeeds(), BusinessWorldFeeds.getFeeds(),
                GmaFeeds.getFeeds(), InquirerFeeds.getFeeds(), RapplerFeeds.getFeeds(), TechCrunchFeeds.getFeeds(),
                PinoyFeedburnerFeeds.getFeeds(), PinoyMoneyTalkFeeds.getFeeds(), PinoyParazziFeeds.getFeeds(),
                PiaFeeds.getFeeds(), StarmometerFeeds.getFeeds());
        for (int i = 0; i < all.size(); i++) {
            JsonObject pub = pubs.get(i).getAsJsonObject();
            for (FeedSource f : all.get(i)) {
                addFeed(pub, f.getName(), f.getUrl(), hosts);
                if (f.getSubFeeds() != null) for (SubFeed sf : f.getSubFeeds()) addFeed(pub, sf.getName(), sf.getUrl(), hosts);
            }
        }
    }

    private void addFeed(JsonObject pub, String name, String url, Set<String> hosts) throws Exception {
        // Unlike a live feed, every feed of a publisher repeats the same fixed items from
        // feeds.json, told apart only by the feed name put before each title, and its content
        // never changes between requests.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                .append(esc(pub.get("publisher").getAsString() + " - " + name)).append("</title><link>")
                .append(esc(url)).append("</link><description>").append(esc(name)).append("</description>\n");
        for (JsonElement e : pub.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            sb.append("<item><title>").append(esc(name + ": " + it.get("title").getAsString()))
                    .append("</title><link>").append(esc(it.get("link").getAsString()))
                    .append("</link><description>").append(esc(it.get("description").getAsString()))
                    .append("</description><pubDate>").append(esc(it.get("pubDate").getAsString()))
                    .append("</pubDate></item>\n");
        }
        URI u = new URI(url);
        hosts.add(u.getHost());
        feeds.put(key(u.getHost(), u), sb.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String key(String host, URI u) {
        return host.toLowerCase() + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonArray read(File f) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonArray();
        }
    }

    // Both ends use Conscrypt where it is on the class path: Robolectric puts it first among the security
    // providers (from its first test on, not yet in a first @BeforeClass), and once it is there the
    // JDK's own TLS cannot start (its EC setup fails on Conscrypt's AlgorithmParameters).
    private static SSLContext tlsContext() throws Exception {
        Provider p = Security.getProvider("Conscrypt");
        try {
            if (p == null) p = (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return SSLContext.getInstance("TLS");
        }
        return SSLContext.getInstance("TLS", p);
    }

    private static KeyStore load(File f) throws Exception {
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            k.load(in, PASS.toCharArray());
        }
        return k;
    }

    // A self-signed key for every host served, made once per workDir with the JDK's keytool,
    // plus a trust store holding its certificate.
    private static synchronized SSLContext keys(File dir, Set<String> hosts) throws Exception {
        File ks = new File(dir, "standin.p12"), ts = new File(dir, "standin-trust.p12"), cer = new File(dir, "standin.cer");
        if (!ks.isFile() || !ts.isFile()) {
            dir.mkdirs();
            ks.delete();
            ts.delete();
            StringBuilder san = new StringBuilder("SAN=");
            for (String h : hosts) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
            keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=standin", "-ext", san.toString(), "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
            keytool("-exportcert", "-alias", "standin", "-file", cer.getPath(), "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
            keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cer.getPath(), "-keystore", ts.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(ks), PASS.toCharArray());
        SSLContext c = tlsContext();
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Collections.singletonList(System.getProperty("java.home") + "/bin/keytool"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    // Proxy front: CONNECT is answered and its TLS ended here; plain absolute-URI requests pass as
    // they are. Either way the stream is piped to the inner HttpServer, which routes by host.
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> serve(s));
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket s) {
        Socket in = null;
        try {
            InputStream is = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int c, last = 0; last != 0x0d0a0d0a; last = last << 8 | c, head.write(c))
                if ((c = is.read()) < 0) throw new EOFException();
            in = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort());
            Socket client = s;
            if (head.toString("ISO-8859-1").startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                // Layered, then switched to server mode: Conscrypt's factory has no server-side createSocket.
                SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), true);
                t.setUseClientMode(false); // requests carry Host
                client = t;
            } else {
                in.getOutputStream().write(head.toByteArray());
            }
            Socket c = client, i = in;
            pool.execute(() -> pipe(c, i));
            pipe(i, c);
        } catch (IOException e) {
            close(s);
            close(in);
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            String host = u.getHost() != null ? u.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            byte[] rss = feeds.get(key(host, u));
            if (host.equals("api.example") && u.getPath().equals("/news")) news(ex, form(u.getRawQuery()));
            else if (host.equals("img.example")) send(ex, 200, "image/png", png);
            else if (host.equals(REG_HOST) && u.getPath().equals(REG_PATH) && ex.getRequestMethod().equals("POST")) register(ex);
            else if (rss != null) send(ex, 200, "application/rss+xml; charset=UTF-8", rss);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Only the fixed articles of news.json are served, newest first, matched to cat by their name
     * field without regard to case; a limit or offset that is not a number gives the same 400 as a
     * missing cat.
     */
    private void news(HttpExchange ex, Map<String, String> q) throws IOException {
        String cat = q.get("cat");
        int limit, offset;
        try {
            limit = Integer.parseInt(q.getOrDefault("limit", "1000"));
            offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            cat = null;
            limit = offset = 0;
        }
        if (cat == null || cat.isEmpty()) {
            sendJson(ex, 400, "{\"error\":\"cat is required; limit and offset are numbers\"}");
            return;
        }
        JsonArray data = new JsonArray();
        int seen = 0;
        for (JsonObject a : articles)
            if (a.get("name").getAsString().equalsIgnoreCase(cat) && seen++ >= offset && data.size() < limit) data.add(a);
        JsonObject o = new JsonObject();
        o.add("data", data);
        sendJson(ex, 200, o.toString());
    }

    // The app sends the form as text/plain with encoded values; it is read as a form regardless.
    private void register(HttpExchange ex) throws IOException {
        Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String regId = f.get("regId");
        if (regId == null || regId.isEmpty()) {
            sendJson(ex, 400, "{\"error_code\":400,\"error_msg\":\"regId is required\"}");
            return;
        }
        registrations.put(regId, f);
        sendJson(ex, 200, "{\"data\":\"registered\"}");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    private static void sendJson(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}

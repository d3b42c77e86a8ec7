package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the mall's server (an outside system that can't be had here). It listens on 127.0.0.1 and
 * gets every plain-http request of the app through the JVM's proxy setting, so the app's URLs stay as
 * written. One handler class per API file, switching on act; state in memory, seeded from stub-data.json.
 */
public final class StubServer {

    /** One API file (/auth.api.php, /cart.api.php, …). */
    interface Api {
        Reply handle(Request request);
    }

    final State state;
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastReply = System.nanoTime();

    public StubServer() {
        this(State.seed());
    }

    StubServer(State state) {
        this.state = state;
        apis.put("/auth.api.php", new AuthApi(state));
        apis.put("/hb_counter.api.php", new HbCounterApi(state));
        apis.put("/user.api.php", new UserApi(state));
        apis.put("/goods.api.php", StartApis.goods(state));
        apis.put("/live_index.api.php", StartApis.liveIndex(state));
        apis.put("/live.api.php", new LiveApi(state));
        apis.put("/lifeCircle.api.php", new LifeCircleApi(state));
        apis.put("/liveSearch.api.php", new LiveSearchApi(state));
        apis.put("/cart.api.php", StartApis.cart(state));
        apis.put("/general.api.php", SearchApi.general(state));
        apis.put("/api_v1/auth.api.php", StartApis.crash(state));
        apis.put("/api/hblog.php", StartApis.hbLog(state));
        apis.put("/tx_user.api.php", new TxUserApi(state));
        apis.put("/userAuth.api.php", new UserAuthApi(state));
        apis.put("/dataAuth.api.php", new DataAuthApi(state));
        apis.put("/webView.api.php", WebPages.webView(state));
        apis.put("/tx_order.api.php", new TxOrderApi(state));
        PayApi pay = new PayApi(state);
        apis.put("/pay/balancepay/index.php", pay);
        apis.put("/pay/alipay/index.php", pay);
        apis.put("/pay/wxpay/index.php", pay);
        apis.put("/data.api.php", new DataApi(state));
        apis.put("/tx_user_index.api.php", new TxUserIndexApi(state, (UserApi) apis.get("/user.api.php")));
        apis.put("/order.api.php", new OrderApi(state, (UserApi) apis.get("/user.api.php")));
        apis.put("/finance.api.php", new FinanceApi(state));
        apis.put("/financeWebView.api.php", FinanceApi.pages(state));
        StubServer.Api deposit = MerchantApi.pay(state);
        apis.put("/pay/wxpay/index_mrgin.php", deposit);
        apis.put("/pay/union/union_mrgin.php", deposit);
        apis.put("/pay/union/sms_confirm.php", deposit);
        apis.put("/pay/union/sms_resend.php", deposit);
        apis.put("/pay/wxpay/index_diamond.php", PayApi.diamond(state));
        apis.put("/pay/alipay/index_diamond.php", PayApi.diamond(state));
        apis.put("/pay/wxpay/index_packet.php", PayApi.packet(state));
        apis.put("/pay/alipay/index_packet.php", PayApi.packet(state));
        apis.put("/tx_task.api.php", new TaskApi(state));
        apis.put("/publishtext.api.php", new PublishTextApi(state));
        apis.put("/pay/wxpay/index_goddess.php", PayApi.goddess(state));
        apis.put("/shop.api.php", new ShopApi(state));
        apis.put("/pay/balance_pay.php", pay);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 18765);
        new StubServer().start(port);
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    /** The device key issued with sid, or null (for tests). */
    public String deviceKeyOf(String sid) {
        State.Session session = state.sessions.get(sid);
        return session == null ? null : session.deviceKey;
    }

    /** The user logged in on sid, or null (for tests). */
    public String uidOf(String sid) {
        State.Session session = state.sessions.get(sid);
        return session == null ? null : session.uid;
    }

    /** The last SMS code issued to phone, or null (for tests: the "SMS" the user would read). */
    public String smsCode(String phone) {
        return state.smsCodes.get(phone);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** A copy of a table as the server now holds it (for tests: what a user's actions changed). */
    public com.google.gson.JsonArray table(String name) {
        synchronized (state) {
            return state.table(name).deepCopy();
        }
    }

    /** Replaces a part of the seed data, as the server's operators change it (for tests: a new release of the app). */
    public void seed(String name, com.google.gson.JsonElement value) {
        synchronized (state) {
            state.db.add(name, value);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** True while a request is being answered or one was answered within the last quietMillis (for hosts that wait). */
    public boolean busy(long quietMillis) {
        return inFlight.get() > 0 || System.nanoTime() - lastReply < quietMillis * 1_000_000L;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            String path = uri.getPath().replaceAll("/+", "/"); // as web servers do with "//x.php"
            if (path.endsWith(".apk")) {
                byte[] apk = StartApis.release(state, path);
                send(exchange, apk != null ? 200 : 404, "application/vnd.android.package-archive", apk != null ? apk : new byte[0]);
                return;
            }
            if (path.endsWith(".zip")) {
                byte[] zip = StreamerApi.material(state, path);
                send(exchange, zip != null ? 200 : 404, "application/zip", zip != null ? zip : new byte[0]);
                return;
            }
            if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                send(exchange, 200, "image/png", solidPng(path));
                return;
            }
            if (path.endsWith(".mp4")) {
                send(exchange, 200, "video/mp4", VIDEO);
                return;
            }
            Request request = new Request(host, path);
            Request.parseQuery(uri.getRawQuery(), request.params);
            request.readBody(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            request.session = state.sessions.get(request.params.getOrDefault("SID", ""));
            request.decrypt();
            Api api = apis.get(path);
            Reply reply;
            if (api == null) {
                reply = Reply.fail("no such api: " + path);
            } else if (request.params.containsKey("DATA") && request.key == Request.Key.NONE) {
                reply = Reply.loginInvalid(); // sealed with a key this session doesn't hold (no or old login)
            } else {
                reply = api.handle(request);
            }
            System.out.println("stub " + host + path + " act=" + request.act() + " -> " + reply.status());
            if (reply.html != null) {
                send(exchange, 200, "text/html; charset=utf-8", reply.html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastReply = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A video file: an MP4's type box and an empty media box (the players here are stand-ins that decode nothing). */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'};

    /** A 16x16 PNG of one colour, the colour taken from the image's path so that images differ. */
    static byte[] solidPng(String path) throws IOException {
        int rgb = path.hashCode() & 0xffffff;
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        png.write(int32(data.length));
        png.write(name);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}

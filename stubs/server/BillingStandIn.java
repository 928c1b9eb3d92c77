// Stand-in for the billing servers that the payment screens call over https on port 8443:
// /pgwi/getuserpersonaldetails.action (BillingAddressActivity, billing.example) and
// /pgwi/getrsakey.action (OrderSummaryDetailsActivity, pgw.example); remote-config
// secondary_pgwi_ip and com.sytetix.lib.utility.Constants name payments.example for both. The real
// servers take payments and cannot run here. This plain-Java server (com.sun.net.httpserver) uses
// the self-signed certificate in billing.p12 (CN/SAN for those host names and localhost), which
// the run's JVM trusts through javax.net.ssl.trustStore. It decodes request_data (Base64 of the
// app's JSON, CommonUtils.encodeBase64), keeps the billing details an order request carried per
// account, and answers in the wrapping RsaKeyParameter.decodeResponse undoes. Nothing is ever
// paid: orders stay unpaid and no payment is recorded anywhere.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BillingStandIn {

    public static final String KEYSTORE = System.getProperty("billing.keystore", "stubs/server/billing.p12");
    public static final String PASSWORD = "changeit";
    // The merchant's own GST state (Karnataka): orders billed there pay CGST + SGST, others IGST.
    static final String MERCHANT_STATE = "29";
    static final String BASE_URL = "https://pgw.example:8443/pgwi/";

    private static HttpsServer sServer;
    private static ExecutorService sExecutor;
    private static final Map<String, Map<String, String>> sDetails = new HashMap<>();
    private static final List<Map<String, String>> sOrders = new ArrayList<>();
    private static String sRsaKey;
    private static int sOrderSeq;

    /** Starts the stand-in on the port (0 picks a free one) and returns the port it listens on. */
    public static synchronized int start(int port) throws Exception {
        stop();
        if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        char[] pw = PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric the first security provider becomes Conscrypt, through which the JDK's
        // TLS cannot set up its tables or make X25519 keys. So the tables are set up now, before
        // the app's run installs it, and the key exchange keeps to the NIST curves.
        ssl.createSSLEngine();
        // The key the payment page would encrypt card data with.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        sRsaKey = Base64.getEncoder().encodeToString(kpg.generateKeyPair().getPublic().getEncoded());
        sDetails.clear();
        sOrders.clear();
        sServer = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("billing.example"), port), 0);
        sServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        sServer.createContext("/pgwi/getuserpersonaldetails.action", ex -> answer(ex, true));
        sServer.createContext("/pgwi/getrsakey.action", ex -> answer(ex, false));
        sExecutor = Executors.newCachedThreadPool();
        sServer.setExecutor(sExecutor);
        sServer.start();
        return sServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer == null) return;
        sServer.stop(0);
        sExecutor.shutdownNow();
        sServer = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("billing.port", 8443);
        System.out.println("Billing stand-in listening on port " + start(port));
    }

    private static void answer(HttpExchange ex, boolean details) throws IOException {
        String reply;
        try (InputStream in = ex.getRequestBody()) {
            Map<String, String> req = decode(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (BillingStandIn.class) {
                reply = json(details ? details(req) : order(req));
            }
        }
        byte[] out = wrap(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The inverse of RsaKeyParameter.decodeResponse: "/*", seven characters, Base64, one character. */
    static String wrap(String text) {
        return "/*" + "pgwi-v1" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + ";";
    }

    // ---------------------------------------------------------------- requests

    /** request_data is Base64 of a JSON object (CommonUtils.encodeBase64), sent without URL encoding. */
    static Map<String, String> decode(String body) {
        String data = "";
        for (String part : body.split("&")) {
            if (part.startsWith("request_data=")) data = part.substring("request_data=".length());
        }
        if (data.contains("%")) data = URLDecoder.decode(data, StandardCharsets.UTF_8);
        Map<String, String> m = new LinkedHashMap<>();
        parseJson(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8), m);
        return m;
    }

    /** A value of the request under RsaKeyParameter's key name; "" when it was left out. */
    static String get(Map<String, String> m, String name) {
        String v = m.get(name);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** An amount in paise: plan and add-on costs come in paise, the overdue amount as rupees ("12.5"). */
    static long paise(String v) {
        return v.contains(".") ? Math.round(number(v) * 100) : Math.round(number(v));
    }

    static double number(String v) {
        String t = v.replaceAll("[^0-9.\\-]", "");
        try {
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> details(Map<String, String> req) {
        String account = get(req, "account_id");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("account_id", account);
        d.put("registration_number", get(req, "registration_number"));
        d.put("profile_reference_number", get(req, "profile_reference_number"));
        Map<String, String> kept = sDetails.get(account);
        for (String k : new String[]{"name", "address", "state", "city", "postalcode", "gstnumber", "payment_state_code"})
            d.put(k, kept == null ? "" : kept.get(k));
        return d;
    }

    static Map<String, String> order(Map<String, String> req) {
        // The order request carries the billing details: they are what the next prefill returns.
        Map<String, String> kept = new LinkedHashMap<>();
        kept.put("name", get(req, "profilename"));
        kept.put("address", get(req, "address1"));
        kept.put("state", get(req, "state"));
        kept.put("city", get(req, "city"));
        kept.put("postalcode", get(req, "postalcode"));
        kept.put("gstnumber", get(req, "gstcode"));
        kept.put("payment_state_code", get(req, "payment_state_code"));
        sDetails.put(get(req, "account_id"), kept);

        // A top-up comes as plan_recharge_amount (CommonUtils.getRsaKeyParameterObject).
        long plan = paise(get(req, "plan_recharge_amount"));
        long addon = paise(get(req, "addon_plan_cost"));
        long overdue = paise(get(req, "over_due_amount"));
        long taxable = plan + addon;
        boolean local = MERCHANT_STATE.equals(get(req, "payment_state_code"));
        long half = local ? Math.round(taxable * 0.09) : 0, igst = local ? 0 : Math.round(taxable * 0.18);
        int seq = ++sOrderSeq;
        byte[] wk = new byte[16];
        new SecureRandom().nextBytes(wk);

        Map<String, String> o = new LinkedHashMap<>();
        o.put("currency", get(req, "currency").isEmpty() ? "INR" : get(req, "currency"));
        o.put("access_code", "AVSTANDIN00001");
        o.put("merchant_id", "100001");
        o.put("rsa_key", sRsaKey);
        o.put("cgstpercentage", local ? "9" : "0");
        o.put("igstpercentage", local ? "0" : "18");
        o.put("sgstpercentage", local ? "9" : "0");
        o.put("order_id", String.format("ORD%06d", seq));
        o.put("igst", String.valueOf(igst));
        o.put("cgst", String.valueOf(half));
        o.put("sgst", String.valueOf(half));
        o.put("total_amount", String.valueOf(taxable + 2 * half + igst + overdue));
        o.put("working_key", String.format("%032x", new java.math.BigInteger(1, wk)));
        o.put("redirect_url", BASE_URL + "paymentresponse.action");
        o.put("plan_recharge_amount", String.valueOf(plan));
        o.put("plan_id", get(req, "plan_id"));
        o.put("transaction_id", String.format("TXN%06d", seq));
        o.put("mobile_payment_pgw_url", BASE_URL + "mobilepayment.action");
        o.put("addon_plan_cost", String.valueOf(addon));
        o.put("cancel_url", BASE_URL + "paymentcancel.action");
        o.put("over_due_amount", String.valueOf(overdue));
        Map<String, String> rec = new LinkedHashMap<>(o);
        rec.put("account_id", get(req, "account_id"));
        rec.put("status", "unpaid");
        sOrders.add(rec);
        System.out.println("Billing stand-in: order " + o.get("order_id") + " for account " + rec.get("account_id")
                + ", total " + o.get("total_amount") + " paise, unpaid");
        return o;
    }

    // ---------------------------------------------------------------- flat JSON

    static void parseJson(String t, Map<String, String> out) {
        int[] p = {t.indexOf('{') + 1};
        while (p[0] < t.length()) {
            skip(t, p);
            char ch = t.charAt(p[0]);
            if (ch == '}') return;
            if (ch == ',') {
                p[0]++;
                continue;
            }
            String key = string(t, p);
            skip(t, p);
            p[0]++;                                   // ':'
            skip(t, p);
            out.put(key, t.charAt(p[0]) == '"' ? string(t, p) : value(t, p));
        }
    }

    private static void skip(String t, int[] p) {
        while (p[0] < t.length() && Character.isWhitespace(t.charAt(p[0]))) p[0]++;
    }

    private static String string(String t, int[] p) {
        StringBuilder sb = new StringBuilder();
        for (p[0]++; p[0] < t.length(); p[0]++) {
            char ch = t.charAt(p[0]);
            if (ch == '"') {
                p[0]++;
                break;
            }
            if (ch == '\\') {
                char e = t.charAt(++p[0]);
                if (e == 'u') {
                    sb.append((char) Integer.parseInt(t.substring(p[0] + 1, p[0] + 5), 16));
                    p[0] += 4;
                } else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            } else sb.append(ch);
        }
        return sb.toString();
    }

    /** A number, literal, or a nested object/array kept as its text. */
    private static String value(String t, int[] p) {
        int start = p[0], depth = 0;
        boolean quoted = false;
        for (; p[0] < t.length(); p[0]++) {
            char ch = t.charAt(p[0]);
            if (quoted) {
                if (ch == '\\') p[0]++;
                else if (ch == '"') quoted = false;
            } else if (ch == '"') quoted = true;
            else if (ch == '{' || ch == '[') depth++;
            else if (ch == '}' || ch == ']') {
                if (depth-- == 0) break;
            } else if (ch == ',' && depth == 0) break;
        }
        return t.substring(start, p[0]).trim();
    }

    static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(quote(e.getKey())).append(':').append(quote(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}

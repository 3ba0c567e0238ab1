/*
 * Stand-in for the rate web site that the app reads its rates from, which can't be reached here:
 * a small HTTP server on this machine. GET /<CRYPTO>-<FIAT> answers a page whose first
 * <div class="mb10"> holds the price of one CRYPTO in FIAT, worked out from the tables below;
 * any other path answers 404. See README.md.
 */
package ratesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class RateSite {
    /** USD price of one coin. */
    static final Map<String, Double> USD_PRICES = new HashMap<>();
    /** Units of each fiat currency per US dollar. */
    static final Map<String, Double> PER_USD = new HashMap<>();

    static {
        Object[] prices = {"BTC", 43000.0, "ETH", 2300.0, "USDT", 1.0, "BNB", 310.0, "ADA", 0.6,
                "XRP", 0.62, "USDC", 1.0, "DOGE", 0.09, "DOT", 7.5, "UNI", 6.2};
        for (int n = 0; n < prices.length; n += 2) {
            USD_PRICES.put((String) prices[n], (Double) prices[n + 1]);
        }
        Object[] fiats = {"USD", 1.0, "PKR", 280.0, "PLN", 4.0, "UAH", 37.0, "BRL", 4.9, "HUF", 350.0,
                "SEK", 10.4, "PEN", 3.7, "COP", 3900.0, "EUR", 0.92, "RUB", 90.0, "HKD", 7.8,
                "THB", 35.0, "IDR", 15500.0, "TWD", 31.0, "ARS", 800.0, "KRW", 1300.0, "TRY", 29.0,
                "SGD", 1.34, "CLP", 880.0, "ILS", 3.7, "ZAR", 18.5, "ISK", 138.0, "GBP", 0.79,
                "NZD", 1.62, "NGN", 900.0, "CNY", 7.1, "INR", 83.0, "VND", 24000.0, "CAD", 1.35,
                "AUD", 1.5, "PHP", 55.5, "CZK", 22.5, "NOK", 10.6, "BOB", 6.9, "JPY", 145.0,
                "CHF", 0.88, "MXN", 17.2, "DKK", 6.9};
        for (int n = 0; n < fiats.length; n += 2) {
            PER_USD.put((String) fiats[n], (Double) fiats[n + 1]);
        }
    }

    private final HttpServer server;

    private RateSite(HttpServer server) {
        this.server = server;
    }

    /** Starts the site on the loopback address; port 0 takes a free one. */
    public static RateSite start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", RateSite::answer);
        server.start();
        return new RateSite(server);
    }

    /** The base address that RateSource.baseUrl takes, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The price of one coin in a fiat currency, or null for an unknown pair. */
    private static Double price(String crypto, String fiat) {
        Double usd = USD_PRICES.get(crypto);
        Double perUsd = PER_USD.get(fiat);
        return usd == null || perUsd == null ? null : usd * perUsd;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String[] pair = exchange.getRequestURI().getPath().substring(1).split("-");
        Double price = pair.length == 2 ? price(pair[0], pair[1]) : null;
        String page = price == null ? "<html><body>Not found</body></html>"
                : "<html><body><h1>" + pair[0] + " to " + pair[1] + "</h1><div class=\"mb10\">"
                + String.format(Locale.US, "%,.4f", price) + "</div></body></html>";
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(price == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the site until stopped: java ratesite.RateSite [port], 8080 by default. */
    public static void main(String[] args) throws IOException {
        RateSite site = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rate site at " + site.url());
    }
}

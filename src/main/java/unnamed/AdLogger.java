package unnamed;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Opens the connection that a rate page is read through.
 */
public class AdLogger {
    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }
}

package galvotor.http.client.metrics;

import com.codahale.metrics.Timer;

/**
 * Stand-in for the HTTP client's request timer: a Dropwizard Timer that knows the URL and the
 * method of the requests it times.
 */
public class UrlAndMethodClientTimer extends Timer {
    private final String url;
    private final String method;

    public UrlAndMethodClientTimer(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}

package app.net2;

import java.util.Map;

/**
 * Where a resource is fetched from: its URL and the request parameters sent as headers
 * (implemented by UrlSigner, read by ResourceCache.downloadToFile).
 */
public interface Reader {
    String getUrl();

    Map<String, String> getParams();
}

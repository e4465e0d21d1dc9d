/*
 * Builds the OkHttp clients used for API calls and downloads. For https URLs it installs an
 * SSLContext initialized with the platform's default key and trust managers, plus a hostname
 * verifier that defers to HttpsURLConnection's default. Other URLs get a plain builder. Both kinds
 * get 10-second connect and write timeouts and a 30-second read timeout.
 */
package com.teldero.hxgtproprietor.network;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static OkHttpClient createClient(String url) {
        // When the https setup fails, a plain client (the platform's default certificate and host
        // checks) is returned instead of null.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = null;
        try {
            // The scheme check uses the url argument. Any exception here leaves builder null, for
            // example a null context from createSslContext failing on getSocketFactory. The
            // default client is then returned without the timeouts set below.
            if (url.startsWith("https")) {
                SSLContext sslContext = createSslContext();
                builder = new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory())
                        .hostnameVerifier(createHostnameVerifier());
            } else {
                builder = new OkHttpClient.Builder();
            }
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder != null ? builder.build() : client;
    }

    public static SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            // On failure the exception is printed and null is returned, which createClient turns
            // into its fallback client.
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers: the platform's default ones validate the server certificate chain
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}

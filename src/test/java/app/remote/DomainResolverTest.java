/*
 * Checks the DNS-over-HTTPS resolver against a fresh StandInServer per test, waiting for the
 * listener through a Recorder. The shared AppConfig.domainCache is cleared first so every test
 * resolves from scratch. Cases cover an answer from the first resolver and its caching, the switch
 * to the next resolver when the first URL fails, and an OkHttp client whose DnsInterceptor
 * connects through the cached answer.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvemex.android.iptv.arb.film.MyApplication;

import backend.StandInServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DNS over HTTPS through the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainResolverTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // HttpRequest and the JNI layer are set up before the server starts, since the resolver
        // sends its queries through them.
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        server = StandInServer.start();
        AppConfig.domainCache.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resolvesThroughFirstResolverAndCachesTheAnswer() throws Exception {
        Recorder recorder = new Recorder();
        DomainResolver.resolveDnsGoogleWithTimeout("live.stand-in.test", recorder);

        assertEquals("127.0.0.1", recorder.await().success);
        // The answer is also written to domainCache under the queried name; the connect test below
        // relies on that.
        assertEquals("127.0.0.1", AppConfig.domainCache.get("live.stand-in.test"));
    }

    @Test
    public void fallsBackToSecondResolverWhenFirstFails() throws Exception {
        // googleDnsUrl is static and shared by every test, so the old value is kept and restored
        // in finally even when an assertion throws.
        String first = DomainResolver.googleDnsUrl;
        DomainResolver.googleDnsUrl = server.baseUrl() + "/no-resolver?name=";
        try {
            Recorder recorder = new Recorder();
            DomainResolver.resolveDnsGoogleWithTimeout("vod.stand-in.test", recorder);

            recorder.await();
            // await returns as soon as either field is set, so a failure reported for the first
            // resolver would end the wait early; the switch must happen without calling onError.
            assertNull(recorder.failure);
            assertEquals("127.0.0.1", recorder.success);
        } finally {
            DomainResolver.googleDnsUrl = first;
        }
    }

    @Test
    public void cachedAnswerIsUsedToConnect() throws Exception {
        // The system answer for this name has no server behind it, so only the cached answer
        // reaches the stand-in (both stay on loopback).
        String host = "127.0.0.2";
        // Resolving also fills domainCache for this host with the loopback answer 127.0.0.1.
        assertEquals("127.0.0.1", DomainResolverTest.resolve(host));

        OkHttpClient client = new OkHttpClient.Builder().dns(new DnsInterceptor(true)).build();
        Request request = new Request.Builder().url("http://" + host + ":" + server.port + "/bs_auth").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    public static String resolve(String host) throws InterruptedException {
        Recorder recorder = new Recorder();
        DomainResolver.resolveDnsGoogleWithTimeout(host, recorder);
        // Returns null when no answer arrives within the Recorder's wait, so a timeout shows up as
        // an assertion mismatch.
        return recorder.await().success;
    }
}

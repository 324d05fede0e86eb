/*
 * Drives the content requests into their error paths against StandInServer: a missing live list, a
 * content file missing on the primary host, and a post whose system address has nothing listening.
 * Each test points the static AppConfig URLs at server paths and waits on a Recorder.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvemex.android.iptv.arb.film.MyApplication;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The error paths the content calls rest on, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsErrorTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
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
    public void nonOkReplyReachesTheListenerAsFailure() throws Exception {
        // Both the primary and the AWS list URLs point at paths the server does not serve, so
        // whichever one loadLiveListDefault ends on reports the status.
        AppConfig.live_list = server.baseUrl() + "/no-list";
        AppConfig.liveListAwsUrl = server.baseUrl() + "/no-list-aws";
        Recorder recorder = new Recorder();
        Requests.loadLiveListDefault("", recorder);

        recorder.await();
        assertNull(recorder.success);
        // The failure text is "Code:" followed by the HTTP status, here 404.
        assertEquals("Code:404", recorder.failure);
    }

    @Test
    public void pbFileMissingOnPrimaryIsReadFromBackup() throws Exception {
        AppConfig.pbContentUrl = server.baseUrl() + "/pb/missing/";
        AppConfig.pbContentAwsUrl = server.baseUrl() + "/pb_aws/content/";
        Recorder recorder = new Recorder();
        // Only the backup URL leads to content, so the expected title proves the primary miss was
        // followed by a read from pbContentAwsUrl.
        Requests.loadPbContent(false, recorder, "20260101", "ch1");

        recorder.await();
        // The message joins both fields so a failing run shows what actually arrived.
        assertTrue(recorder.success + " / " + recorder.failure, recorder.success != null && recorder.success.contains("Morning News"));
    }

    @Test
    public void failedPostIsRetriedThroughTheHostCache() throws Exception {
        // Nothing listens on the system answer 127.0.0.2; the cached answer leads to the stand-in.
        AppConfig.baseUrl = "http://127.0.0.2:" + server.port + "/api/cf1";
        // Seeds the host cache directly, so no resolver call is involved and only the retry
        // through the cached address is exercised.
        AppConfig.domainCache.put("127.0.0.2", "127.0.0.1");
        Recorder recorder = new Recorder();
        Requests.postData("{}", "A", false, recorder, null);

        recorder.await();
        assertNull(recorder.failure);
        assertTrue(recorder.success + " / " + recorder.failure, recorder.success != null && recorder.success.contains("\"state\":0"));
    }
}

package app.remote;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.util2.EpgRequest;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The EPG and live-list calls return the stand-in backend's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRequestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        server = StandInServer.start();
        AppConfig.NetworkInfo.mac = "02:00:00:00:00:01";
        AppConfig.NetworkInfo.MODEL = "stand-in";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void epgRequestReturnsTheChannelsProgrammes() throws Exception {
        AppConfig.epg_list = server.baseUrl() + "/epg";
        Recorder recorder = new Recorder();
        EpgRequest.requestEpg("1001", recorder);

        recorder.await();
        assertTrue(recorder.success + " / " + recorder.failure, recorder.success != null && recorder.success.contains("\"name\":\"Evening News\""));
    }

    @Test
    public void liveListReturnsTheServersList() throws Exception {
        AppConfig.live_list = server.baseUrl() + "/tvlist";
        Recorder recorder = new Recorder();
        Requests.loadLiveListDefault("", recorder);

        recorder.await();
        assertNull(recorder.failure);
        assertTrue(recorder.success + " / " + recorder.failure, recorder.success != null && recorder.success.contains("\"dname\":\"Stand-in News\""));
    }
}

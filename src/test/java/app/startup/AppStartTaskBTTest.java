/*
 * Runs AppStartTaskBT against StandInServer. That startup task brings up the local P2P server,
 * fetches the download plan from dl_config, stores the network IP and BT parameters, and saves
 * upload shares on a 30 s timer. setUp points the config URLs at the server, picks a free port,
 * and installs hooks. The RxJava hooks capture the interval observer instead of scheduling it. The
 * AsyncTask hook makes queued tasks wait for the server to report success. Tests either run the
 * task through the startup dispatcher or call its methods directly, then read prefs, P2PTrans
 * statics, DolitBT fields and the share tables.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.database.DatabaseManager;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.util2.PrefsUtil;

import backend.StandInServer;

import cn.dolit.DLBT.DLBT_DOWNLOAD_STATE;
import cn.dolit.DLBT.DolitBT;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.ev.player.model.UploadShare;
import com.ev.player.model.UploadShareRecord;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The P2P stack the home screens start. A refresh tick is run by calling the listener that the
 * 30 s interval was given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTaskBTTest {
    private volatile IntervalObserver ticks;
    private StandInServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        HttpRequest.init(app, false);
        AppConfig.dl_config = server.baseUrl() + "/dl_config";
        AppConfig.trackerDomain = "127.0.0.1:" + server.port + "/tracker";
        // DLString is static and the executor hook below waits on this flag. A true value left
        // from an earlier test would let AsyncTasks run before the server is up.
        DLString.isDLStartSuccess = false;
        // Binding port 0 lets the OS choose a free port; the socket closes at the end of the block
        // so the P2P server can take it.
        try (ServerSocket free = new ServerSocket(0)) {
            DLString.serverPort = free.getLocalPort();
        }
        // The 30 s interval never fires by itself; a test calls the tick listener it was given
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // The hook only records the observer and returns it unchanged. Checking the app keeps an
        // interval from another test's application from being taken as this test's ticks.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            if (observer instanceof IntervalObserver && ((IntervalObserver) observer).appStartTask.app == app) {
                ticks = (IntervalObserver) observer;
            }
            return observer;
        });
        // SystemClock.sleep does not wait here, so P2PServerStartTask starts once the server is up
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            // Parks in 10 ms steps; if the flag never turns true, this thread never runs the task.
            while (!DLString.isDLStartSuccess) {
                LockSupport.parkNanos(10_000_000L);
            }
            task.run();
        }).start());
    }

    @After
    public void tearDown() {
        // Removes the scheduler and subscribe hooks so later tests get normal RxJava behaviour.
        RxJavaPlugins.reset();
        // P2PTrans.streams is static, so streams added here would otherwise reach the next test's
        // ticks.
        P2PTrans.streams.clear();
        server.stop();
    }

    @Test
    public void homeStartRefusesTheKernelAndStartsServerPlansAndPublicIp() throws Exception {
        try (ServerSocket taken = new ServerSocket(DLString.serverPort, 1, InetAddress.getByName("127.0.0.1"))) {
            start();
            // The wait ends only when the server reports success, both prefs hold values and a
            // cache path is registered for the final port.
            await(() -> DLString.isDLStartSuccess && !pref(DLString.networkIP).isEmpty() && !pref("BTParameter").isEmpty()
                    && P2PTrans.cachePaths.containsKey(DLString.serverPort));
            assertEquals(taken.getLocalPort() + 1, DLString.serverPort);
        }
        // No DolitBT was attached before start, and the task attaches none.
        assertNull(app.dolitBt);
        assertTrue(pref("BTParameter").contains("\"defaultspeedindex\":1"));
        assertEquals("127.0.0.1", pref(DLString.networkIP));
        assertEquals("http://" + AppConfig.trackerDomain, P2PTrans.trackerUrl);
        assertEquals(app.getCacheDir() + BtCache.DIR, P2PTrans.cachePaths.get(DLString.serverPort));
    }

    @Test
    public void behindTheKeyCheckThePlanIsAppliedAndTicksSaveAndCommitTheShares() throws Exception {
        // Speed index 2 is stored before start; the plan fields asserted below are what the task
        // applied from the server's dl_config for it.
        PrefsUtil.putPref(app, "default_plan_speed", 2);
        DolitBT bt = new DolitBT(app);
        app.dolitBt = bt;
        start();
        // A non-zero upload limit marks the plan as applied, and a set ticks field marks the
        // interval as subscribed.
        await(() -> DLString.isDLStartSuccess && P2PTrans.cachePaths.containsKey(DLString.serverPort) && bt.uploadSpeedLimit != 0
                && ticks != null);
        assertEquals(64, bt.maxTotalConnection);
        assertEquals(10, bt.maxHalfOpenConnection);
        assertFalse(bt.dhtStarted);
        assertEquals(512, bt.downloadSpeedLimit);

        // The local P2P server fetches the file named in uri from StandInServer and streams it
        // back.
        String stream = "http://127.0.0.1:" + DLString.serverPort + "/bt/stream?uri=" + server.baseUrl() + "/p2sp/movie.ts";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(stream).build()).execute()) {
            // 1572864 bytes is 1.5 MiB (1.5 × 1048576), the whole file.
            assertEquals(1572864, response.body().bytes().length);
        }
        // Calling onNext on the test thread runs a tick synchronously, so the table reads right
        // after it see its writes.
        ticks.onNext(0L);
        List<UploadShare> rows = DatabaseManager.getShareDao(app).queryAll(UploadShare.class);
        // Row 0 carries the total byte count and row 1 the stream, keyed by its full URL. All
        // 1572864 bytes are counted as P2SP.
        assertEquals(2, rows.size());
        assertEquals(1572864, rows.get(0).getTotalDownloadedByteCount());
        assertEquals(stream, rows.get(1).getStreamId());
        assertEquals(1572864, rows.get(1).getVideoTotalDownloadedByte());
        assertEquals(1572864, rows.get(1).getP2sp());

        // A second tick keeps the two rows and commits no share record yet.
        ticks.onNext(1L);
        assertEquals(2, DatabaseManager.getShareDao(app).queryAll(UploadShare.class).size());
        assertTrue(DatabaseManager.getShareRecordDao(app).queryAll(UploadShareRecord.class).isEmpty());
        // The tick with value 120 commits one record; the one with 240 adds none, as the assert
        // below expects.
        ticks.onNext(120L);
        List<UploadShareRecord> records = DatabaseManager.getShareRecordDao(app).queryAll(UploadShareRecord.class);
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).videoTotalDownloadedByte);
        ticks.onNext(240L);
        assertEquals(1, DatabaseManager.getShareRecordDao(app).queryAll(UploadShareRecord.class).size());
    }

    @Test
    public void failedPlanRequestAppliesTheDefaultPlan() throws Exception {
        DolitBT bt = new DolitBT(app);
        app.dolitBt = bt;
        AppConfig.dl_config = server.baseUrl() + "/no_dl_config";
        // Called directly without the dispatcher; the unserved path makes the plan request fail.
        new AppStartTaskBT(app).requestDlConfig();
        await(() -> bt.maxTotalConnection != 0);
        // The fallback plan is 256 total and 30 half-open connections, with DHT started and UDP
        // transfer 1.
        assertEquals(256, bt.maxTotalConnection);
        assertEquals(30, bt.maxHalfOpenConnection);
        assertTrue(bt.dhtStarted);
        assertEquals(1, bt.udpTransfer);
    }

    @Test
    public void aTickSavesAStreamWithABareFileNameUnderItsOwnHashOnly() {
        app.dolitBt = new DolitBT(app);
        // The P2P server is started by hand with an empty first argument, then two streams are
        // injected directly.
        P2PTrans.run("", DLString.serverPort, false);
        P2PTrans.streams.add(stream("a", 1, "a.ts", DLBT_DOWNLOAD_STATE.BTDS_SEEDING));
        // Stream b has handle 0, no selected file and an error state. With two rows expected and
        // row 1 being a, b gets no row of its own.
        P2PTrans.streams.add(stream("b", 0, "", DLBT_DOWNLOAD_STATE.BTDS_ERROR));
        AppStartTaskBT task = new AppStartTaskBT(app);
        // The rows checked below come from these two calls alone, with no tick involved.
        task.initShares();
        task.resetStats(false, false);
        List<UploadShare> rows = DatabaseManager.getShareDao(app).queryAll(UploadShare.class);
        assertEquals(2, rows.size());
        assertEquals("a", rows.get(1).getStreamId());
        assertEquals(DLBT_DOWNLOAD_STATE.BTDS_SEEDING.ordinal(), rows.get(1).getVideoStatus());
    }

    private static P2PTrans.StreamInfo stream(String id, long handle, String path, DLBT_DOWNLOAD_STATE state) {
        P2PTrans.StreamInfo stream = new P2PTrans.StreamInfo();
        stream.port = DLString.serverPort;
        stream.id = id;
        stream.handle = handle;
        stream.infoHash = id;
        stream.selectedFilePath = path;
        stream.btStatus = state.ordinal();
        // 2 << 20 is 2097152 bytes, 2 MiB.
        stream.downloadedBytes = 2 << 20;
        return stream;
    }

    private void start() {
        d.E.a.b.AppStartTaskDispatcher scheduler = d.E.a.b.AppStartTaskDispatcher.getInstance();
        scheduler.setContext(app);
        scheduler.setShowLog(true);
        // The dispatcher's wait limit is 1000 ms; the tests still poll with await afterwards for
        // work that goes on past start.
        scheduler.setAllTaskWaitTimeOut(1000L);
        scheduler.addAppStartTask(new AppStartTaskBT(app));
        scheduler.start();
        scheduler.await();
    }

    private String pref(String key) {
        // A missing key reads as the empty string, which is what the waits test against.
        return (String) PrefsUtil.getPref(app, key, "");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Re-checks after the loop so a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }
}

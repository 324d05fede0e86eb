/*
 * Runs a non-blocking startup task that starts a local P2P transfer server and a BT kernel on
 * background threads, requests a download config and the public IP, then samples traffic every 30
 * seconds. Each sample reads the local server's streams and peers into the three slots of
 * streamShares, and mergeAndSaveStreams writes to the database only the growth since the matching
 * snapshot in preUploadShares, once it passes minSaveBytes. Kernel totals are stored the same way
 * against lastKernelInfo, and stream rows are saved only in a round where a kernel row was saved.
 * commitShareInfo folds all stored rows into one CommitInfo grouped by file hash, converts byte
 * counts to megabytes and records streams not yet recorded. The tick handler and its helpers share
 * mutable fields (the counters, the slot lists and mergedIpMap), so initShares must run before the
 * first refresh.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.dolit.DLBT.DLBT_DOWNLOAD_STATE;
import cn.dolit.DLBT.DLBT_KERNEL_START_PARAM;
import cn.dolit.DLBT.DOWNLOADER_INFO;
import cn.dolit.DLBT.DolitBT;
import cn.dolit.DLBT.KERNEL_INFO;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;
import cn.dolit.utils.common.Utils;

import com.ev.player.model.CommitInfo;
import com.ev.player.model.CommitInfoOfData;
import com.ev.player.model.CommitInfoOfStream;
import com.ev.player.model.DramaViewInfo;
import com.ev.player.model.UploadShare;
import com.ev.player.model.UploadShareRecord;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.BTParameter;

import app.task.AppStartTask;
import app.database.DatabaseManager;
import app.database.ShareRecordDao;
import app.timer.IntervalTimer;
import app.json.GsonProvider;
import app.remote.AppConfig;
import app.remote.DomainResolver;
import app.remote.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The public counter fields hold the sample for the stream being processed: updatePeers fills the
 * peer, p2sp and udp values, updateDownloaderInfo fills fileHash and the video values, and
 * refreshStreams copies them into currentShare.
 */
public class AppStartTaskBT extends AppStartTask {
    public MyApplication app;
    public String TAG = "AppStartTaskBT";
    /**
     * Upper bound on the entries mergeIpLists keeps in one joined IP list; it also sizes
     * mergedIpMap.
     */
    public final int maxMergedCount = 20;
    /**
     * 1,048,576 bytes: a kernel or stream row is written only when its download or upload delta is
     * strictly greater than this.
     */
    public final long minSaveBytes = 1024 * 1024;
    public long udpDownloadedBytes;
    public long udpUploadedBytes;
    public long videoDownloadedBytes;
    public long videoUploadedBytes;
    public long p2spBytes;
    public String p2spIp;
    public long p2spDownloadedBytes;
    public String peersIp;
    public long peersDownloadedBytes;
    public long peersUploadedBytes;
    public String udpIp;
    public String fileHash;
    public int videoStatus;
    /**
     * Ticks between commits after the first one; with the 30-second timer period, 120 ticks take
     * 3,600 seconds.
     */
    public int refreshInterval = 120;
    public  AppStartTaskBT(MyApplication context){
        this.app = context;
    }

    public static MyApplication getApp(AppStartTaskBT task) {
        return task.app;
    }

    @Override
    public List<Class<? extends AppStartTask>> getTaskDependencies() {
        return null;
    }
    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public void run() {

        // The StrictMode policy applies to the calling thread. The kernel, the server and the save
        // task then start asynchronously, so none is ready when the refresh is scheduled;
        // saveKernelInfo and applyConfig check app.dolitBt for null.
        setupStrictModeAndStart();
        startP2pServer();
        startSaveTask();
        requestDlConfig();
        // fetchPublicIp catches its own errors, so this catch mainly covers startPeriodicRefresh:
        // if its first commit throws, schedulePeriodic is never reached and no timer runs.
        try {
            fetchPublicIp();
            startPeriodicRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupStrictModeAndStart() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        startBtKernel();
    }
    public final void startP2pServer() {
        new Thread(() -> {
            // Try up to 10 consecutive ports until the local server starts
            int failCount = 0;
            int ret = -1;
            while (ret != 0) {
                if (failCount >= 10){
                    Debuger.printfError("dolitBT","DLSERVER start failed----");
                    break;
                }
                ret = P2PTrans.run("", DLString.serverPort,false);
                // Each failure raises DLString.serverPort by one before the next try, so the port
                // that works stays there for refreshStreams, updatePeers and applyConfig. Starting
                // at port P with two failures, the server runs on P+2; after ten failures the port
                // is P+10 and isDLStartSuccess stays unchanged.
                if(ret != 0){
                    DLString.serverPort ++;
                    failCount ++;
                }else {
                    Debuger.printfError("dolitBT","DLSERVER start success----");
                    DLString.isDLStartSuccess = true;
                    break;
                }
            }
        }).start();
    }
    public void startBtKernel() {
        new Thread(() -> {
            DolitBT dolitbt = new DolitBT(app);

            int ret = dolitbt.InitAPIKey(DLString.strDolitParseKey1, DLString.strDolitP2pKey);
            Debuger.printfLog("ret:" + ret);
            // -4 is told apart from other non-zero results only in the log; either way the thread
            // returns before app.dolitBt is set, so the null checks elsewhere skip kernel work.
            if (ret == -4) {
                Debuger.printfError("p2ptrans", "InitAPIKey Error, please check your apk key!");
                return;
            }

            if (ret != 0) {
                Debuger.printfError("p2ptrans", "InitAPIKey failed, please check your env!");
                return;
            }

            // Fixed port range and mode flag handed to the kernel; this range is not derived from
            // DLString.serverPort.
            DLBT_KERNEL_START_PARAM dlParam = new DLBT_KERNEL_START_PARAM();
            dlParam.startPort = 9010;
            dlParam.endPort = 9020;
            dlParam.bVODMode = 1;

            boolean isStartWork = 1 == dolitbt.DLBT_Startup(dlParam, "demo-p2p", false, "{00000000-0000-0000-0000-000000000000}");
            Debuger.printfError("dolitBT","dolitBT:" + isStartWork);
            // The instance is published regardless of isStartWork, which is only logged; from here
            // saveKernelInfo and applyConfig act on it.
            app.dolitBt = dolitbt;
        }).start();
    }
    /**
     * Working slots, one per tracked stream, holding the latest cumulative counters keyed by file
     * hash; an empty file hash marks a free slot.
     */
    public List<UploadShare> streamShares;
    /**
     * Snapshots of the counters last written for each file hash; mergeAndSaveStreams subtracts
     * them to get the unsaved delta.
     */
    public List<UploadShare> preUploadShares;
    /**
     * Scratch share rebuilt for every stream in refreshStreams before its values are merged into a
     * slot.
     */
    public UploadShare currentShare;
    /**
     * Highest database id seen by the last commitShareInfo; 0 when it read an empty list.
     */
    public long maxShareId;
    /**
     * Result of the last commitShareInfo; null when the database returned no shares.
     */
    public CommitInfo commitInfo;
    /**
     * Lists and currentShare are created only when null, so repeated calls keep existing slots.
     * Three slots cap how many streams are tracked at once, because a fourth finds no free slot.
     */
    public final void initShares() {
        if (streamShares == null) {
            streamShares = new ArrayList<UploadShare>(3);
            streamShares.add(new UploadShare());
            streamShares.add(new UploadShare());
            streamShares.add(new UploadShare());
        }
        if (preUploadShares == null) {
            preUploadShares = new ArrayList<UploadShare>(3);
            preUploadShares.add(new UploadShare());
            preUploadShares.add(new UploadShare());
            preUploadShares.add(new UploadShare());
        }
        if (currentShare == null) {
            currentShare = new UploadShare();
        }
        Debuger.printfError("initParams:" + streamShares.size() + " " + preUploadShares.size());
    }
    /**
     * Latest kernel snapshot and the one taken at the last saved kernel row; their difference is
     * the unsaved kernel traffic.
     */
    public KERNEL_INFO kernelInfo;
    public KERNEL_INFO lastKernelInfo;
    public void requestDlConfig() {
        // The current time in milliseconds serves as both identifier arguments, so each call gets
        // its own value.
        String guid = String.valueOf(System.currentTimeMillis());
        String body = AppConfig.dl_config;
        AppConfig.log("step:dlconfig start " + body);
        HttpRequest.request(body, guid, guid, new BtConfigCallback(this));
    }
    public String ipQueryUrl = AppConfig.ipQueryUrl;
    public void fetchPublicIp() {
        try {
            // OkGo's execute with a callback runs the request asynchronously; NetworkIpCallback
            // receives the result, and an exception thrown while starting it is only printed.
            com.lzy.okgo.OkGo.get(ipQueryUrl).execute(new NetworkIpCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Commits once right away. Each tick then refreshes and saves stream stats, and it
     * commits when tick is a non-zero multiple of refreshInterval, e.g. 240 and 120
     * but not 0.
     */
    public final void startPeriodicRefresh() {
        // initShares must come before the commit and the timer, because every tick's refresh reads
        // streamShares, preUploadShares and currentShare.
        initShares();
        commitShareInfo();
        schedulePeriodic(30_000L, new IntervalTimer.Listener() {
            @Override
            public void onTick(long tick) {
                Debuger.printfError(TAG, String.valueOf(tick));
                // When the application raises its ready flag, this tick also wipes all slots and
                // snapshots after refreshing, then lowers the flag so the wipe happens once per
                // raise.
                if (app.isReady()) {
                    Debuger.printfError(TAG, "isStopAllStream");
                    resetStats(false, true);
                    app.setReady(false);
                } else {
                    resetStats(false, false);
                }
                if (tick != 0 && tick % refreshInterval == 0) {
                    commitShareInfo();
                }
            }
        });
    }
    // Stores the kernel traffic since the last save once it exceeds minSaveBytes
    public final boolean saveKernelInfo() {
        // Without a kernel nothing is sampled and false is returned, which also keeps
        // refreshStreams from processing streams.
        if (MyApplication.getInstance().dolitBt != null) {
            kernelInfo = MyApplication.getInstance().dolitBt.DLBT_GetKernelInfo();
            long downloadedBytes = kernelInfo.totalDownloadedByteCount;
            long uploadedBytes = kernelInfo.totalUploadedByteCount;
            // Before the first save lastKernelInfo is null, so the full cumulative totals count as
            // the delta.
            if (lastKernelInfo != null) {
                downloadedBytes -= lastKernelInfo.totalDownloadedByteCount;
                uploadedBytes -= lastKernelInfo.totalUploadedByteCount;
            }
            Debuger.printfError("Kernel:" + Utils.getDisplayFileSize(downloadedBytes) + " " + Utils.getDisplayFileSize(uploadedBytes));
            // lastKernelInfo moves only on a save, so small deltas keep adding up. Totals of
            // 5,000,000 bytes down against 4,500,000 at the last save give 500,000, not above the
            // threshold; at 5,548,577 the delta of 1,048,577 is saved and becomes the new base.
            if (downloadedBytes > minSaveBytes || uploadedBytes > minSaveBytes) {
                // No file hash is set on kernel rows; commitShareInfo treats rows with an empty or
                // null hash as kernel rows.
                UploadShare dlShare = new UploadShare();
                dlShare.setDhtStarted(kernelInfo.dhtStarted ? 1 : 0);
                dlShare.setTotalDownloadConnectionCount(kernelInfo.totalDownloadConnectionCount);
                dlShare.setDownloadCount(kernelInfo.downloadCount);
                dlShare.setTotalDownloadSpeed(kernelInfo.totalDownloadSpeed);
                dlShare.setTotalUploadSpeed(kernelInfo.totalUploadSpeed);
                dlShare.setTotalDownloadedByteCount(downloadedBytes);
                dlShare.setTotalUploadedByteCount(uploadedBytes);
                dlShare.setPeersNum(kernelInfo.peersNum);
                dlShare.setDhtConnectedNodeNum(kernelInfo.dhtConnectedNodeNum);
                dlShare.setDhtCachedNodeNum(kernelInfo.dhtCachedNodeNum);
                dlShare.setDhtTorrentNum(kernelInfo.dhtTorrentNum);
                DatabaseManager.getShareDao(app).save(dlShare);
                lastKernelInfo = kernelInfo;
                return true;
            } else {
                Debuger.printfError(TAG, "dont save kernel");
            }
        }
        return false;
    }
    // Saves each stream's traffic as the difference to its previously saved snapshot
    public final void mergeAndSaveStreams() {
        int shareCount = streamShares.size();
        for (int i = 0; i < shareCount; i++) {
            UploadShare streamShare = streamShares.get(i);
            // Slots with an empty or null hash are free and skipped.
            if (TextUtils.isEmpty(streamShare.getFileHash()))
                continue;

            boolean found = false;
            // One fresh share per slot: identity fields come from the slot inside the inner loop,
            // and the counters become either deltas or full totals.
            UploadShare mergedShare = new UploadShare();
            int preCount = preUploadShares.size();

            for (int j = 0; j < preCount; j++) {
                UploadShare preShare = preUploadShares.get(j);
                Debuger.printfError(i + ":" + j + " " + preShare.toString());
                mergedShare.setStreamId(streamShare.getStreamId());
                mergedShare.setVideoStatus(streamShare.getVideoStatus());
                mergedShare.setVideoName(streamShare.getVideoName());
                mergedShare.setPeersIp(streamShare.getPeersIp());
                mergedShare.setP2spIp(streamShare.getP2spIp());
                mergedShare.setUdpIp(streamShare.getUdpIp());
                mergedShare.setFileHash(streamShare.getFileHash());
                mergedShare.setVideoid(streamShare.getVideoid());
                mergedShare.setSeason(streamShare.getSeason());
                mergedShare.setEpisode(streamShare.getEpisode());
                // Matching snapshot: each counter is the slot's cumulative value minus the
                // snapshot, e.g. 8,388,608 video bytes now against 6,291,456 at the snapshot gives
                // 2,097,152.
                if (streamShare.getFileHash().equals(preShare.getFileHash())) {
                    mergedShare.setVideoTotalDownloadedByte(streamShare.getVideoTotalDownloadedByte() - preShare.getVideoTotalDownloadedByte());
                    mergedShare.setVideoTotalUploadedByte(streamShare.getVideoTotalUploadedByte() - preShare.getVideoTotalUploadedByte());
                    mergedShare.setPeersTotalDownloadedByte(streamShare.getPeersTotalDownloadedByte() - preShare.getPeersTotalDownloadedByte());
                    mergedShare.setPeersTotalUploadedByte(streamShare.getPeersTotalUploadedByte() - preShare.getPeersTotalUploadedByte());
                    mergedShare.setP2sp(streamShare.getP2sp() - preShare.getP2sp());
                    mergedShare.setUdpTotalDownloadedByte(streamShare.getUdpTotalDownloadedByte() - preShare.getUdpTotalDownloadedByte());
                    mergedShare.setUdpTotalUploadedByte(streamShare.getUdpTotalUploadedByte() - preShare.getUdpTotalUploadedByte());
                    found = true;
                    Debuger.printfError("saveUploadDL:found:" + i + " " + j + " ");
                    break;
                } else {
                    Debuger.printfError("saveUploadDL:no found:" + i + " " + j + " ");
                }
            }

            // With no snapshot for this hash, the whole cumulative counters count as unsaved.
            if (!found) {
                mergedShare.setVideoTotalDownloadedByte(streamShare.getVideoTotalDownloadedByte());
                mergedShare.setVideoTotalUploadedByte(streamShare.getVideoTotalUploadedByte());
                mergedShare.setPeersTotalDownloadedByte(streamShare.getPeersTotalDownloadedByte());
                mergedShare.setPeersTotalUploadedByte(streamShare.getPeersTotalUploadedByte());
                mergedShare.setP2sp(streamShare.getP2sp());
                mergedShare.setUdpTotalDownloadedByte(streamShare.getUdpTotalDownloadedByte());
                mergedShare.setUdpTotalUploadedByte(streamShare.getUdpTotalUploadedByte());
            }

            Debuger.printfError("saveUploadDL_OK+:" + i + " " + mergedShare.toString());

            String p2spIpStr = mergedShare.getP2spIp();
            if (!TextUtils.isEmpty(p2spIpStr)) {
                mergedShare.setP2spIp(p2spIpStr);
            }

            String peersIpStr = mergedShare.getPeersIp();
            if (!TextUtils.isEmpty(peersIpStr)) {
                mergedShare.setPeersIp(peersIpStr);
            }

            String udpIpStr = mergedShare.getUdpIp();
            if (!TextUtils.isEmpty(udpIpStr)) {
                mergedShare.setUdpIp(udpIpStr);
            }

            long shareDownloadedBytes = mergedShare.getVideoTotalDownloadedByte();
            long shareUploadedBytes = mergedShare.getVideoTotalUploadedByte();
            Debuger.printfError("saveUploadDL peer:" + i + ": " + Utils.getDisplayFileSize(shareDownloadedBytes) + " " + Utils.getDisplayFileSize(shareUploadedBytes));
            // Only the video counters decide the save; peer, p2sp and udp deltas are written along
            // with them.
            if (shareDownloadedBytes > minSaveBytes || shareUploadedBytes > minSaveBytes) {
                DatabaseManager.getShareDao(app).save(mergedShare);
                // After a save the snapshot takes the slot's cumulative values, so the next delta
                // starts here. Without a matching snapshot the first free snapshot slot is filled;
                // if none is free, nothing is stored and the next round writes full totals again.
                updatePreUploadShare(streamShare, found);
                Debuger.printfError(TAG, "saveUploadDL_OK-:" + i + " " + mergedShare.toString());
            } else {
                Debuger.printfError("dont save peer");
            }
        }
    }
    /**
     * Scratch map for mergeIpLists, cleared on each call.
     */
    public HashMap<String, String> mergedIpMap;
    // Aggregates all stored shares into one CommitInfo, grouped per file hash, and records the new streams
    public final void commitShareInfo() {
        // Every row the database returns is aggregated; this method deletes none of them.
        List<UploadShare> allShares = DatabaseManager.getShareDao(app).queryAll(UploadShare.class);

        // A null result leaves commitInfo and maxShareId as they were.
        if (allShares != null) {
            int shareCount = allShares.size();
            if (shareCount > 0) {
                commitInfo = new CommitInfo();
                CommitInfoOfData commitData = new CommitInfoOfData();
                commitInfo.setData(commitData);
                List<CommitInfoOfStream> streams = new ArrayList<CommitInfoOfStream>();
                commitData.setStreams(streams);
            } else {
                commitInfo = null;
            }

            maxShareId = 0;
            boolean isKernelProcessed = false;
            CommitInfoOfStream stream = null;

            for (int i = 0; i < shareCount; i++) {
                UploadShare currentDbShare = allShares.get(i);

                if (currentDbShare.getId() > maxShareId) {
                    maxShareId = currentDbShare.getId();
                }

                // Only the first row with an empty or null hash supplies the kernel snapshot
                // fields; later kernel rows add only their byte totals.
                if (!isKernelProcessed && TextUtils.isEmpty(currentDbShare.getFileHash())) {
                    commitInfo.setDhtStarted(currentDbShare.getDhtStarted());
                    commitInfo.setTotalDownloadConnectionCount(currentDbShare.getTotalDownloadConnectionCount());
                    commitInfo.setDownloadCount(currentDbShare.getDownloadCount());
                    commitInfo.setTotalDownloadSpeed(currentDbShare.getTotalDownloadSpeed());
                    commitInfo.setTotalUploadSpeed(currentDbShare.getTotalUploadSpeed());
                    commitInfo.setPeersNum(currentDbShare.getPeersNum());
                    commitInfo.setDhtConnectedNodeNum(currentDbShare.getDhtConnectedNodeNum());
                    commitInfo.setDhtCachedNodeNum(currentDbShare.getDhtCachedNodeNum());
                    commitInfo.setDhtTorrentNum(currentDbShare.getDhtTorrentNum());
                    isKernelProcessed = true;
                }

                // Byte totals are summed over every row, stream rows included.
                commitInfo.setTotalDownloadedByteCount(commitInfo.getTotalDownloadedByteCount() + currentDbShare.getTotalDownloadedByteCount());
                commitInfo.setTotalUploadedByteCount(commitInfo.getTotalUploadedByteCount() + currentDbShare.getTotalUploadedByteCount());

                if (!TextUtils.isEmpty(currentDbShare.getFileHash())) {
                    List<CommitInfoOfStream> existingStreams = commitInfo.getData().getStreams();
                    int streamListSize = existingStreams.size();
                    boolean isStreamExist = false;

                    // Linear search for an entry with the same file hash; when none matches a new
                    // one is appended, so each hash appears once.
                    for (int j = 0; j < streamListSize; j++) {
                        stream = existingStreams.get(j);
                        if (!TextUtils.isEmpty(stream.getFileHash()) && stream.getFileHash().equals(currentDbShare.getFileHash())) {
                            isStreamExist = true;
                            break;
                        }
                    }

                    if (!isStreamExist) {
                        stream = new CommitInfoOfStream();
                        existingStreams.add(stream);
                    }
                    String newVideoName = currentDbShare.getVideoName();
                    String existingVideoName = stream.getVideoName();

                    // Identity and status fields take the values of the last row read for this
                    // hash, in the order the database returned them.
                    stream.setStreamId(currentDbShare.getStreamId());
                    stream.setFileHash(currentDbShare.getFileHash());
                    stream.setVideoid(currentDbShare.getVideoid());
                    stream.setSeason(currentDbShare.getSeason());
                    stream.setEpisode(currentDbShare.getEpisode());
                    stream.setVideoStatus(currentDbShare.getVideoStatus());

                    // The name is set only while the entry has none, so the first non-empty name
                    // read is kept; a null name is stored as empty text.
                    if (TextUtils.isEmpty(existingVideoName)) {
                        if (TextUtils.isEmpty(newVideoName)) {
                            newVideoName = "";
                        }
                        stream.setVideoName(newVideoName);
                    }

                    stream.setVideoTotalDownloadedByte(
                            stream.getVideoTotalDownloadedByte() + currentDbShare.getVideoTotalDownloadedByte());
                    stream.setVideoTotalUploadedByte(
                            stream.getVideoTotalUploadedByte() + currentDbShare.getVideoTotalUploadedByte());
                    stream.setPeersTotalDownloadedByte(
                            stream.getPeersTotalDownloadedByte() + currentDbShare.getPeersTotalDownloadedByte());
                    stream.setPeersTotalUploadedByte(
                            stream.getPeersTotalUploadedByte() + currentDbShare.getPeersTotalUploadedByte());
                    String peersIpStr = currentDbShare.getPeersIp();
                    // IP lists are unioned through mergeIpLists, so an entry holds at most
                    // maxMergedCount distinct addresses per connection type.
                    stream.setPeersIp(mergeIpLists(stream.getPeersIp(), peersIpStr));
                    stream.setP2sp(stream.getP2sp() + currentDbShare.getP2sp());
                    String p2spIpStr = currentDbShare.getP2spIp();
                    stream.setP2spIp(mergeIpLists(stream.getP2spIp(), p2spIpStr));
                    stream.setUdpTotalDownloadedByte(
                            stream.getUdpTotalDownloadedByte() + currentDbShare.getUdpTotalDownloadedByte());
                    stream.setUdpTotalUploadedByte(
                            stream.getUdpTotalUploadedByte() + currentDbShare.getUdpTotalUploadedByte());
                    String udpIpStr = currentDbShare.getUdpIp();
                    stream.setUdpIp(mergeIpLists(stream.getUdpIp(), udpIpStr));
                }
            }

            if (commitInfo != null) {
                com.google.gson.Gson gson = GsonProvider.getGson();
                // jsonBefore shows byte units and every stream; jsonAfter shows megabytes and only
                // streams not yet recorded.
                String jsonBefore = gson.toJson(commitInfo);
                Debuger.printfError(maxShareId + "+++" + jsonBefore);
                // Convert byte counters to megabytes
                commitInfo.setTotalDownloadedByteCount(commitInfo.getTotalDownloadedByteCount() / 1024 / 1024);
                commitInfo.setTotalUploadedByteCount(commitInfo.getTotalUploadedByteCount() / 1024 / 1024);

                CommitInfoOfData dataToClean = commitInfo.getData();
                List<CommitInfoOfStream> streamsToClean = dataToClean.getStreams();
                int streamSize = streamsToClean.size();
                for (int k = 0; k < streamSize; k++) {
                    CommitInfoOfStream cleanStream = streamsToClean.get(k);
                    // Integer division truncates: 3,500,000 bytes gives 3417 and then 3, so any
                    // amount under 1,048,576 bytes becomes 0.
                    cleanStream.setVideoTotalDownloadedByte(cleanStream.getVideoTotalDownloadedByte() / 1024 / 1024);
                    cleanStream.setVideoTotalUploadedByte(cleanStream.getVideoTotalUploadedByte() / 1024 / 1024);
                    cleanStream.setPeersTotalDownloadedByte(cleanStream.getPeersTotalDownloadedByte() / 1024 / 1024);
                    cleanStream.setPeersTotalUploadedByte(cleanStream.getPeersTotalUploadedByte() / 1024 / 1024);
                    cleanStream.setUdpTotalDownloadedByte(cleanStream.getUdpTotalDownloadedByte() / 1024 / 1024);
                    cleanStream.setUdpTotalUploadedByte(cleanStream.getUdpTotalUploadedByte() / 1024 / 1024);
                    cleanStream.setP2sp(cleanStream.getP2sp() / 1024 / 1024);
                }

                // Drop streams that were already recorded, then record the remaining ones
                ShareRecordDao shareRecordDao = DatabaseManager.getShareRecordDao(app);
                List<UploadShareRecord> committedStreams = shareRecordDao.queryAll(UploadShareRecord.class);
                if (committedStreams != null && !committedStreams.isEmpty()) {
                    for (UploadShareRecord committed : committedStreams) {
                        // Once every stream has been removed, the remaining records are skipped.
                        if (streamsToClean == null || streamsToClean.isEmpty()) {
                            continue;
                        }
                        // List.remove matches by equals, so what counts as already recorded
                        // depends on how CommitInfoOfStream compares with one built from a record;
                        // at most one equal entry is removed per record.
                        streamsToClean.remove(new CommitInfoOfStream(committed));
                    }
                }
                List<CommitInfoOfStream> newStreamsToSave = dataToClean.getStreams();
                if (newStreamsToSave != null && !newStreamsToSave.isEmpty()) {
                    // The streams left over are recorded, so later commits can filter them out.
                    shareRecordDao.saveAll(newStreamsToSave);
                }
                String jsonAfter = gson.toJson(commitInfo);
                Debuger.printfError(maxShareId + "---" + jsonAfter);
            }
        }
    }

    // Joins two "|"-separated IP lists without duplicates, keeping at most maxMergedCount entries
    public final String mergeIpLists(String existingIp, String newIp) {
        // Both lists empty or null give empty text without touching mergedIpMap.
        if (TextUtils.isEmpty(existingIp) && TextUtils.isEmpty(newIp)) {
            return "";
        }

        if (mergedIpMap == null) {
            mergedIpMap = new HashMap<>(maxMergedCount);
        }
        // Clearing makes the result depend only on the two arguments.
        mergedIpMap.clear();

        if (!TextUtils.isEmpty(existingIp)) {
            // The bar is escaped because split takes a regular expression; empty pieces, as from
            // "a||b", are dropped below.
            String[] ipArray = existingIp.split("\\|");
            for (int i = 0; i < ipArray.length; i++) {
                String ip = ipArray[i];
                if (!TextUtils.isEmpty(ip)) {
                    mergedIpMap.put(ip, ip);
                }
            }
        }

        if (!TextUtils.isEmpty(newIp)) {
            String[] ipArray = newIp.split("\\|");
            for (int i = 0; i < ipArray.length; i++) {
                String ip = ipArray[i];
                if (!TextUtils.isEmpty(ip)) {
                    // Keys remove duplicates, e.g. "a|b" and "b|c" yield a, b and c.
                    mergedIpMap.put(ip, ip);
                }
            }
        }

        String mergedIpStr = "";
        int count = 0;

        // HashMap iteration order is unspecified, so neither the joined order nor which addresses
        // are dropped beyond maxMergedCount follows the input order.
        for (Map.Entry<String, String> entry : mergedIpMap.entrySet()) {
            if (count >= maxMergedCount) {
                break;
            }

            String ip = entry.getKey();

            if (TextUtils.isEmpty(mergedIpStr)) {
                mergedIpStr = ip;
            } else {
                mergedIpStr += "|" + ip;
            }
            count++;
        }

        return mergedIpStr;
    }
    public final void enableTracker(String trackerUrl) {
        DomainResolver resolver = new DomainResolver();
        resolver.enableP2PTracker();
    }
    // Copies updateShare into the slot with the same file hash, or into the first empty slot
    public final void updateStreamShare(UploadShare updateShare, boolean isFileHashMatched) {
        int count = streamShares.size();
        for (int index = 0; index < count; index ++) {
            UploadShare existingShare = streamShares.get(index);
            boolean condition;
            if (isFileHashMatched) {
                condition = updateShare.getFileHash().equals(existingShare.getFileHash());
            } else {
                condition = TextUtils.isEmpty(existingShare.getFileHash());
            }
            if (condition) {
                existingShare.setStreamId(updateShare.getStreamId());
                existingShare.setVideoStatus(updateShare.getVideoStatus());
                existingShare.setVideoName(updateShare.getVideoName());
                existingShare.setVideoTotalDownloadedByte(updateShare.getVideoTotalDownloadedByte());
                existingShare.setVideoTotalUploadedByte(updateShare.getVideoTotalUploadedByte());
                existingShare.setPeersTotalDownloadedByte(updateShare.getPeersTotalDownloadedByte());
                existingShare.setPeersTotalUploadedByte(updateShare.getPeersTotalUploadedByte());
                existingShare.setPeersIp(updateShare.getPeersIp());
                existingShare.setP2sp(updateShare.getP2sp());
                existingShare.setP2spIp(updateShare.getP2spIp());
                existingShare.setUdpTotalDownloadedByte(updateShare.getUdpTotalDownloadedByte());
                existingShare.setUdpTotalUploadedByte(updateShare.getUdpTotalUploadedByte());
                existingShare.setUdpIp(updateShare.getUdpIp());
                existingShare.setFileHash(updateShare.getFileHash());
                existingShare.setVideoid(updateShare.getVideoid());
                existingShare.setSeason(updateShare.getSeason());
                existingShare.setEpisode(updateShare.getEpisode());
                break;
            }
        }
    }
    public final void updateDownloaderInfo(long handleId, boolean update) {
        // app.dolitBt is read without a null check; the only caller runs after saveKernelInfo has
        // found the kernel present. With no info or update false, the fields keep the values the
        // caller zeroed.
        DOWNLOADER_INFO downloaderInfo = MyApplication.getInstance().dolitBt.DLBT_GetDownloaderInfo(handleId);
        if (downloaderInfo != null && update) {
            fileHash = downloaderInfo.infoHash;
            videoDownloadedBytes = downloaderInfo.totalPayloadBytesDown;
            videoUploadedBytes = downloaderInfo.totalUploadedBytes;
            p2spBytes = downloaderInfo.totalServerPayloadBytes;
        }
    }
    /**
     * Zeros the sample fields, then refreshes on the current server port; with clean, slots and
     * snapshots are wiped only after that refresh has saved its deltas.
     */
    public final void resetStats(boolean unusedFlag, boolean clean) {
        this.p2spIp = "";
        this.peersIp = "";
        this.udpIp = "";
        this.p2spDownloadedBytes = 0;
        this.peersDownloadedBytes = 0;
        this.peersUploadedBytes = 0;
        this.udpDownloadedBytes = 0;
        this.udpUploadedBytes = 0;
        this.videoDownloadedBytes = 0;
        this.videoUploadedBytes = 0;
        this.p2spBytes = 0;
        this.videoStatus = 0;
        this.fileHash = "";
        refreshStreams(DLString.serverPort);
        if (clean) {
            cleanShares();
        }
    }
    public final void refreshStreams(int port) {
        // saveKernelInfo is the first operand, so it runs on every call; streams are processed
        // only when it saved a kernel row and the server answered code 0.
        P2PTrans.StreamsResult streamsResult = P2PTrans.getStreams(port);
        if (saveKernelInfo() && streamsResult != null && streamsResult.getCode() == 0) {
            List<P2PTrans.StreamInfo> streams = streamsResult.getStreams();
            if (streams != null && streams.size() > 0) {
                int size = streams.size();
                // Drama views are looked up by stream id to fill the name, id, season and episode.
                Map<String, DramaViewInfo> dramaViews = DatabaseManager.getDramaDao(app).getDramaViews();
                UploadShare uploadShare = null;
                for (int index = 0; index < size; index++) {
                    P2PTrans.StreamInfo streamInfo = streams.get(index);
                    checkOnlyUpload(streamInfo);
                    DLBT_DOWNLOAD_STATE.toString(DLBT_DOWNLOAD_STATE.fromInteger(streamInfo.getBtStatus()));
                    String selectedFilePath = streamInfo.getSelectedFilePath();
                    if (!TextUtils.isEmpty(selectedFilePath)) {
                        selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1);
                    }
                    this.videoStatus = streamInfo.getBtStatus();
                    DramaViewInfo dramaViewInfo = dramaViews.get(streamInfo.getId());
                    // updatePeers with isPlaying true overwrites all peer, p2sp and udp fields
                    // whenever the peer list is non-null; these fields are not zeroed between
                    // streams.
                    updatePeers(port, streamInfo.getId(), true);
                    // Cleared per stream so a stream without a downloader handle does not inherit
                    // the previous stream's hash and counters.
                    this.fileHash = "";
                    this.videoDownloadedBytes = this.videoUploadedBytes = this.p2spBytes = 0;
                    try {
                        // An empty or zero handle skips the downloader query. A non-numeric one is
                        // logged and skipped. In both cases the stream has no file hash, so it is
                        // not saved.
                        long handle = TextUtils.isEmpty(streamInfo.getHandle()) ? 0L : Long.parseLong(streamInfo.getHandle());
                        if (0 != handle) {
                            updateDownloaderInfo(handle, true);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Defaults for a stream with no drama-view record; videoid and season must be
                    // numeric text for Integer.valueOf below.
                    String videoName = "未知";
                    String season = "1";
                    String videoid = "0";
                    String episode = "未知";
                    if (dramaViewInfo != null) {
                        videoName = dramaViewInfo.getVideoName();
                        videoid = dramaViewInfo.getVideoid();
                        season = dramaViewInfo.getSeason();
                        episode = dramaViewInfo.getEpisode();
                    }
                    currentShare.setStreamId(streamInfo.getId());
                    currentShare.setVideoStatus(this.videoStatus);
                    if (TextUtils.isEmpty(videoName)) {
                        videoName = "";
                    }
                    currentShare.setVideoName(videoName);
                    currentShare.setVideoTotalDownloadedByte(this.videoDownloadedBytes);
                    currentShare.setVideoTotalUploadedByte(this.videoUploadedBytes);
                    currentShare.setPeersTotalDownloadedByte(this.peersDownloadedBytes);
                    currentShare.setPeersTotalUploadedByte(this.peersUploadedBytes);
                    currentShare.setPeersIp(this.peersIp);
                    currentShare.setP2sp(this.p2spBytes);
                    currentShare.setP2spIp(this.p2spIp);
                    currentShare.setUdpTotalDownloadedByte(this.udpDownloadedBytes);
                    currentShare.setUdpTotalUploadedByte(this.udpUploadedBytes);
                    currentShare.setUdpIp(this.udpIp);
                    currentShare.setFileHash(this.fileHash);
                    currentShare.setVideoid(Integer.valueOf(videoid));
                    currentShare.setSeason(Integer.valueOf(season));
                    currentShare.setEpisode(episode);
                    // Finds the slot already tracking this file hash; the first match gets the new
                    // cumulative counters, and its IP lists are merged with the new ones instead
                    // of replaced.
                    boolean found = false;
                    int shareCount = streamShares.size();
                    int j = 0;
                    while (true) {
                        if (j >= shareCount) {
                            break;
                        }
                        uploadShare = streamShares.get(j);
                        if (this.fileHash.equals(uploadShare.getFileHash())) {
                            uploadShare.setVideoTotalDownloadedByte(currentShare.getVideoTotalDownloadedByte());
                            uploadShare.setVideoTotalUploadedByte(currentShare.getVideoTotalUploadedByte());
                            uploadShare.setP2sp(currentShare.getP2sp());
                            uploadShare.setVideoStatus(this.videoStatus);
                            if (!TextUtils.isEmpty(currentShare.getVideoName())) {
                                uploadShare.setVideoName(currentShare.getVideoName());
                            }
                            uploadShare.setP2spIp(mergeIpLists(uploadShare.getP2spIp(), currentShare.getP2spIp()));
                            uploadShare.setPeersTotalDownloadedByte(currentShare.getPeersTotalDownloadedByte());
                            uploadShare.setPeersTotalUploadedByte(currentShare.getPeersTotalUploadedByte());
                            uploadShare.setPeersIp(mergeIpLists(uploadShare.getPeersIp(), currentShare.getPeersIp()));
                            uploadShare.setUdpTotalDownloadedByte(currentShare.getUdpTotalDownloadedByte());
                            uploadShare.setUdpTotalUploadedByte(currentShare.getUdpTotalUploadedByte());
                            uploadShare.setUdpIp(mergeIpLists(uploadShare.getUdpIp(), currentShare.getUdpIp()));
                            found = true;
                            break;
                        }
                        j++;
                    }
                    // currentShare is reused for the next stream, so in the unmatched case its
                    // values are copied into the first free slot instead of storing the object.
                    if (found) {
                        updateStreamShare(uploadShare, true);
                    } else {
                        updateStreamShare(currentShare, false);
                    }
                }
            }
            // Runs after every stream has been merged into a slot, and only in the branch where a
            // kernel row was saved.
            mergeAndSaveStreams();
        }
    }
    public final void cleanShares() {
        // Null lists are skipped, so this can run before initShares; cleanData gets both flags on
        // every share.
        if (currentShare != null) {
            currentShare.cleanData(true, true);
        }
        if (streamShares != null) {
            int size = streamShares.size();
            for (int i = 0; i < size; i++) {
                streamShares.get(i).cleanData(true, true);
            }
        }
        if (preUploadShares != null) {
            int size = preUploadShares.size();
            for (int i = 0; i < size; i++) {
                preUploadShares.get(i).cleanData(true, true);
            }
        }
    }

    public final void applyConfig(BTParameter.DlcnfDTO dlcnfInfo){
        // Non-positive connection and speed values leave the kernel's current limits in place,
        // while DHT and UDP are always switched: 0 turns them off, any other value on. DHT starts
        // on DLString.serverPort.
        if (app.dolitBt != null){
            if(dlcnfInfo.getMaxtotalconn() > 0){
                app.dolitBt.DLBT_SetMaxTotalConnection(dlcnfInfo.getMaxtotalconn());
            }
            if(dlcnfInfo.getMaxhalfopenconn() > 0){
                app.dolitBt.DLBT_SetMaxHalfOpenConnection(dlcnfInfo.getMaxhalfopenconn());
            }
            if(dlcnfInfo.getDht() == 0){
                app.dolitBt.DLBT_DHT_Stop();
            }else{
                app.dolitBt.DLBT_DHT_Start((short)DLString.serverPort);
            }
            if(dlcnfInfo.getUdp() == 0){
                app.dolitBt.DLBT_EnableUDPTransfer(0);
            }else{
                app.dolitBt.DLBT_EnableUDPTransfer(1);
            }
            if(dlcnfInfo.getDlspeed() > 0){
                app.dolitBt.DLBT_SetDownloadSpeedLimit(dlcnfInfo.getDlspeed());
            }
            if(dlcnfInfo.getUpspeed() > 0){
                app.dolitBt.DLBT_SetUploadSpeedLimit(dlcnfInfo.getUpspeed());
            }
        }
    }
    public final void schedulePeriodic(long periodMs, IntervalTimer.Listener listener) {
        // Observable.interval emits 0, 1, 2 and so on, one value per periodMs starting after the
        // first period; values are observed on the io scheduler, so ticks run off the main thread.
        io.reactivex.Observable.interval(periodMs, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new IntervalObserver(this, listener));
    }
    @SuppressLint("StaticFieldLeak")
    public final void startSaveTask() {
        P2PServerStartTask saveTask = new P2PServerStartTask(this);
        saveTask.execute();
    }
    /**
     * Static forms of enableTracker and applyConfig that take the task explicitly.
     */
    public static void enableTrackerOf(AppStartTaskBT task, String trackerUrl) {
        task.enableTracker(trackerUrl);
    }
    public static void applyConfigOf(AppStartTaskBT task, BTParameter.DlcnfDTO dlcnfInfo) {
        task.applyConfig(dlcnfInfo);
    }

    // Streams other than the one being played are switched to upload-only while downloading or paused
    public final void checkOnlyUpload(P2PTrans.StreamInfo streamInfo) {
        // Streams without an id are ignored, and the stream whose id equals app.getPlayUrl() keeps
        // downloading.
        if (streamInfo != null && streamInfo.getId() != null) {
            DLBT_DOWNLOAD_STATE downloadState = DLBT_DOWNLOAD_STATE.fromInteger(streamInfo.getBtStatus());
            if (streamInfo.getId().equals(app.getPlayUrl())) {
                return;
            }
            // Only downloading or paused streams are switched; other states return untouched, and
            // the switch result is only logged.
            switch (downloadState) {
                case BTDS_DOWNLOADING:
                case BTDS_PAUSED:
                    boolean isOnlyUpload = P2PTrans.isSetOnlyUpload(DLString.serverPort, streamInfo.getId(), true);
                    Debuger.printfError("isSetOnlyUpload----" + isOnlyUpload);
                    return;
                default:
                    return;
            }
        }
    }
    // Sums peer traffic per connection type: 0 peers, 1 p2sp, 2 udp
    public final void updatePeers(int serverPort, String streamId, boolean isPlaying) {
        long uploadedBytesSum = 0, downloadedBytesSum = 0, p2spDownloadedSum = 0;
        long udpUploadedSum = 0, udpDownloadedSum = 0;
        String peersIpStr = "", p2spIpStr = "", udpIpStr = "";

        // peersResult must be non-null; a null peer list leaves every field as it was and logs the
        // result code.
        P2PTrans.PeersResult peersResult = P2PTrans.getPeersResult(serverPort, streamId);
        List<P2PTrans.Peer> peerList = peersResult.getPeers();
        if (peerList != null) {
            int peerCount = peerList.size();
            Debuger.printfError("peers:count." + peerCount);
            for (int peerIndex = 0; peerIndex < peerCount; peerIndex++) {
                P2PTrans.Peer peer = peerList.get(peerIndex);
                if (peer != null) {
                    String ipAddress = peer.getIp();
                    peer.getClient();
                    // Peers that moved no bytes either way are left out of the sums and IP lists;
                    // type 1 counts only downloaded bytes.
                    if (!(0 == peer.getDownloadedBytes() && 0 == peer.getUploadedBytes())) {
                        int connectionType = peer.getConnectionType();
                        switch (connectionType) {
                            case 0:
                                uploadedBytesSum += peer.getUploadedBytes();
                                downloadedBytesSum += peer.getDownloadedBytes();
                                if (TextUtils.isEmpty(peersIpStr)) {
                                    peersIpStr = ipAddress;
                                } else {
                                    // An address can repeat here if several peers share it;
                                    // duplicates are removed only where these lists pass through
                                    // mergeIpLists.
                                    peersIpStr = peersIpStr + "|" + ipAddress;
                                }
                                break;
                            case 1:
                                p2spDownloadedSum += peer.getDownloadedBytes();
                                if (TextUtils.isEmpty(p2spIpStr)) {
                                    p2spIpStr = ipAddress;
                                } else {
                                    p2spIpStr = p2spIpStr + "|" + ipAddress;
                                }
                                break;
                            case 2:
                                udpUploadedSum += peer.getUploadedBytes();
                                udpDownloadedSum += peer.getDownloadedBytes();
                                if (TextUtils.isEmpty(udpIpStr)) {
                                    udpIpStr = ipAddress;
                                } else {
                                    udpIpStr = udpIpStr + "|" + ipAddress;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // With isPlaying false the sums are computed and discarded.
            if (isPlaying) {
                this.peersUploadedBytes = uploadedBytesSum;
                this.peersDownloadedBytes = downloadedBytesSum;
                this.peersIp = peersIpStr;
                this.p2spDownloadedBytes = p2spDownloadedSum;
                this.p2spIp = p2spIpStr;
                this.udpUploadedBytes = udpUploadedSum;
                this.udpDownloadedBytes = udpDownloadedSum;
                this.udpIp = udpIpStr;
            }
        } else {
            Debuger.printfError("peers:" + peersResult.getCode());
        }
    }
    // Copies share into the snapshot slot with the same file hash, or into the first empty slot
    public final void updatePreUploadShare(UploadShare share, boolean isUpdate) {
        // Same slot rule as updateStreamShare: the matching hash when isUpdate, otherwise the
        // first free snapshot slot; kernel fields are copied too, so the snapshot mirrors the
        // whole share.
        int shareCount = preUploadShares.size();
        for (int i = 0; i < shareCount; i++) {
            UploadShare preShare = preUploadShares.get(i);
            boolean conditionMet = isUpdate
                    ? share.getFileHash().equals(preShare.getFileHash())
                    : TextUtils.isEmpty(preShare.getFileHash());

            if (conditionMet) {
                preShare.setDhtStarted(share.getDhtStarted());
                preShare.setTotalDownloadConnectionCount(share.getTotalDownloadConnectionCount());
                preShare.setDownloadCount(share.getDownloadCount());
                preShare.setTotalDownloadSpeed(share.getTotalDownloadSpeed());
                preShare.setTotalUploadSpeed(share.getTotalUploadSpeed());
                preShare.setTotalDownloadedByteCount(share.getTotalDownloadedByteCount());
                preShare.setTotalUploadedByteCount(share.getTotalUploadedByteCount());
                preShare.setPeersNum(share.getPeersNum());
                preShare.setDhtConnectedNodeNum(share.getDhtConnectedNodeNum());
                preShare.setDhtCachedNodeNum(share.getDhtCachedNodeNum());
                preShare.setDhtTorrentNum(share.getDhtTorrentNum());

                preShare.setStreamId(share.getStreamId());
                preShare.setVideoStatus(share.getVideoStatus());
                preShare.setVideoName(share.getVideoName());
                preShare.setVideoTotalDownloadedByte(share.getVideoTotalDownloadedByte());
                preShare.setVideoTotalUploadedByte(share.getVideoTotalUploadedByte());
                preShare.setPeersTotalDownloadedByte(share.getPeersTotalDownloadedByte());
                preShare.setPeersTotalUploadedByte(share.getPeersTotalUploadedByte());
                preShare.setPeersIp(share.getPeersIp());
                preShare.setP2sp(share.getP2sp());
                preShare.setP2spIp(share.getP2spIp());
                preShare.setUdpTotalDownloadedByte(share.getUdpTotalDownloadedByte());
                preShare.setUdpTotalUploadedByte(share.getUdpTotalUploadedByte());
                preShare.setUdpIp(share.getUdpIp());
                preShare.setFileHash(share.getFileHash());
                preShare.setVideoid(share.getVideoid());
                preShare.setSeason(share.getSeason());
                preShare.setEpisode(share.getEpisode());

                Debuger.printfError("addPreUploadDL_OK:" + i + " " + preUploadShares.get(i).toString());
                return;
            }
        }
    }
}

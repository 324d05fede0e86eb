/*
 * Shows an overlay on top of the player for playback errors and network changes, and drives the
 * retries. Timer updates keep the last position. Error events either show a message with no retry
 * button (int_data -2) or report the P2P stream's error code and schedule an automatic retry.
 * Network state arriving on attach, on a new data source, or as "network_state" producer data sets
 * errorStatus, which retryPlay reads to choose between a retry and a resume. setErrorVisible is
 * the single point that keeps errorShowing, the overlay's visibility, errorStatus and the
 * "error_show" group flag in step. The views are bound in onReceiverBind, so that must run before
 * any message is shown.
 */
package com.calvemex.android.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import com.kk.taurus.playerbase.entity.DataSource;
import com.tencent.bugly.crashreport.CrashReport;
import com.yby.v10.rh.tv.R;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.utils.NetworkUtils;
import app.util.StrUtils;

public class ErrorCover extends BaseCover {

    /**
     * Last position from timer updates, sent as int_data with each retry or resume request.
     */
    public int currentPosition;

    @BindView(R.id.tv_error_info)
    public TextView mInfo;

    @BindView(R.id.tv_retry)
    public TextView mRetry;

    public Unbinder unbinder;

    public PlayerStateGetter dataProvider;

    /**
     * Changed only by setErrorVisible; while true, new error events are ignored.
     */
    public boolean errorShowing;

    /**
     * These values choose the branch that retryPlay takes.
     */
    public final int STATUS_ERROR = -1;
    public final int STATUS_NORMAL = 0;
    public final int STATUS_MOBILE = 1;
    public final int STATUS_DISCONNECTED = 2;

    public int errorStatus = STATUS_NORMAL;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // checkNetworkState writes to mInfo and mRetry, so this relies on onReceiverBind having
        // bound them.
        checkNetworkState(NetworkUtils.getNetworkState(getContext()));
        dataProvider = getPlayerStateGetter();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Fills mInfo and mRetry and routes retry clicks to onViewClick.
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // currentPosition is forwarded in every retry bundle; the data-source-set event resets it to 0.
                currentPosition = bundle.getInt("int_arg1");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                currentPosition = 0;
                // Each new source is checked again, so a warning can appear before playback
                // starts.
                checkNetworkState(NetworkUtils.getNetworkState(getContext()));
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
        // Set even when the bundle is null or the overlay is already shown, so a later retryPlay
        // sends a retry request.
        errorStatus = STATUS_ERROR;
        if (bundle != null) {
            int value = bundle.getInt("int_data");
            // Only one error is handled at a time, which stops retries from stacking while the
            // overlay is up.
            if (!errorShowing) {
                // The -2 case hides the retry button and schedules no retry; the overlay stays
                // until a network change or a later hide.
                if (value == -2) {
                    setErrorInfo("资源更新中！");
                    mRetry.setVisibility(View.GONE);
                    setErrorVisible(true);
                } else {
                    // report the P2P stream error, then retry automatically
                    DataSource dataSource = dataProvider.getDataSource();
                    if (dataSource != null && !StrUtils.isEmpty(dataSource.getStreamId())) {
                        String streamId = dataSource.getStreamId();
                        // Asks the local P2P service on DLString.serverPort about the stream; only
                        // a non-zero error code is logged and reported as a caught exception.
                        P2PTrans.StartStreamResult streamResult = P2PTrans.getStreamInfo(DLString.serverPort,streamId);
                        if (streamResult!=null){
                            P2PTrans.StreamInfo streamInfo = streamResult.getStream();
                            if (streamInfo!=null && streamInfo.getErrorCode()!=0){
                                com.orhanobut.logger.Logger.e("Test play get video ErrorCode: %s   ErrorInfo:",streamInfo.getErrorCode(),streamInfo.getErrorInfo());
                                CrashReport.postCatchedException(new Throwable("get video ErrorCode:"+streamInfo.getErrorCode()+"ErrorInfo: "+streamInfo.getErrorInfo()));
                            }
                        }
                    }
                    // The retry is scheduled whether or not the report ran. It reads errorStatus
                    // after 2000 ms, so if a network check has set it back to normal by then,
                    // nothing happens.
                    new Handler().postDelayed(() -> {
                        Debuger.printfError("autoRetryTimes","自动重试");
                        retryPlay();
                    }, 2000);
                }
            }
        }
    }

    @OnClick({R.id.tv_retry})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            retryPlay();
        }
    }

    /**
     * Example: with errorStatus STATUS_MOBILE and currentPosition 42000, the overlay is hidden and
     * a resume request carries int_data 42000.
     */
    public final void retryPlay() {
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", currentPosition);
        switch (errorStatus) {
            case STATUS_ERROR:
            case STATUS_DISCONNECTED:
                setErrorVisible(false);
                requestRetry(bundle);
                break;
            case STATUS_MOBILE:
                setErrorVisible(false);
                requestResume(bundle);
                break;
            // Nothing to recover from, so no request is sent.
            case STATUS_NORMAL:
                break;
        }
    }

    @Override
    public void onProducerData(String key, Object value) {
        super.onProducerData(key, value);
        if ("network_state".equals(key)) {
            int networkState = (int) value;
            // Once state 1 arrives while the overlay shows, playback is retried first;
            // checkNetworkState then hides the overlay, because 1 needs no warning.
            if (networkState == 1 && errorShowing) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", currentPosition);
                requestRetry(bundle);
            }
            checkNetworkState(networkState);
        }
    }

    /**
     * 在wifi或者移动流量变化情况下进行监听提示
     * 通过是否打开网络资源的标记
     */
    public final void checkNetworkState(int state) {
        // When the "network_resource" group flag is false, every network check is skipped; the
        // default is true.
        if (!getGroupValue().getBoolean("network_resource", true)) {
            return;
        }
        // A negative state is treated as disconnected.
        if (state < 0) {
            errorStatus = STATUS_DISCONNECTED;
            setErrorInfo("网络状态异常，请检查您的网络是否正常！");
            setRetryText("重试");
            setErrorVisible(true);
        } else if (state == 1 || state == 5) {
            // states 1 and 5 need no warning
            if (errorShowing) {
                setErrorVisible(false);
            }
        } else {
            // Every state that is not negative, 1 or 5 is treated as mobile, and the button is
            // relabelled so that pressing it resumes.
            errorStatus = STATUS_MOBILE;
            setErrorInfo("您正在使用移动网络！");
            setRetryText("继续");
            setErrorVisible(true);
        }
    }

    public final void setErrorVisible(boolean visible) {
        errorShowing = visible;
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // Hiding resets the status, so a later retryPlay does nothing until a new error or
            // network state arrives.
            errorStatus = STATUS_NORMAL;
        } else {
            // Receiver event -111 is sent to the other receivers only when the overlay is shown.
            notifyReceiverEvent(-111, null);
        }
        // Publishes the overlay state in the group value so other receivers can read it.
        getGroupValue().putBoolean("error_show", visible);
    }

    public final void setErrorInfo(String info) {
        mInfo.setText(info);
    }

    public final void setRetryText(String text) {
        mRetry.setText(text);
        // Makes the button visible again after the -2 error path hid it.
        mRetry.setVisibility(View.VISIBLE);
    }
}

/*
 * Dispatches control-overlay messages by code. Code 0 hides the overlay. Code 1 seeks to the
 * seekTargetMs that SyncProgressTimerTask copied before posting. Code 3 seeks to the overlay's
 * current position. Code 2 rebuilds the EPG timeline: it clears three shared lists, parses the EPG
 * JSON saved in preferences under the current program id, and keeps entries starting within eight
 * hours of now, together with their offsets. It then copies either all of them or, above 15
 * entries, only hour-mark entries into the displayed list, and scales the EPG view. Other codes
 * are ignored.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_EPG_list;

import app.util2.DateUtil;
import app.util2.PrefsUtil;
import app.player.ui.util.TimeConverter;

import java.util.List;

/**
 * EPG时间线处理器
 * 负责处理EPG节目单的时间线显示和更新
 */
public class EpgTimelineHandler extends Handler {
    
    public EpgTimelineHandler(ControlOverlay controlOverlay) {
        this.controlOverlay = controlOverlay;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int message = msg.what;
        // Only code 0 reaches the hide at the end, because every other branch returns first.
        if (message != SyncProgressTimerTask.MSG_HIDE_CONTROLS) {
            if (message == SyncProgressTimerTask.MSG_SYNC_PROGRESS) {
                ControlOverlay.seekFromEvent(controlOverlay, controlOverlay.seekTargetMs);
                return;
            } else if (message == 2) {
                // 1. 清空现有EPG数据
                ControlOverlay.getEpgList(controlOverlay).clear();
                ControlOverlay.getTimeshiftEpg(controlOverlay).clear();
                // selectedPositions is reached through the class rather than the instance. It is
                // cleared with the timeshift list because both are appended together below and
                // must stay index-aligned.
                ControlOverlay.selectedPositions.clear();
                
                // 2. 读取已保存的EPG数据
                String json = (String) PrefsUtil.get(ControlOverlay.playerActivity, MyPlayerActivity.currentProgramId, "");
                List<Model_EPG_list.EpglistBean> epglistBeans = null;
                if (!TextUtils.isEmpty(json)) {
                    epglistBeans = new com.google.gson.Gson().fromJson(json, Model_EPG_list.class).getEpglist();
                }
                
                // 3. 处理EPG数据
                if (epglistBeans != null && epglistBeans.size() > 0) {
                    for (int i = 0; i < epglistBeans.size(); i++) {
                        // Start times are compared in seconds, and 28800 s is eight hours. For
                        // example, with now at 1,000,000 s, an entry is kept if it starts from
                        // 971,200 to 1,028,800 inclusive.
                        long seconds = TimeConverter.toMillis(epglistBeans.get(i).getStartime()) / 1000;
                        
                        long now = TimeConverter.toMillis(DateUtil.currentDateTime()) / 1000;
                        
                        // 如果时间偏差在-8小时到+8小时范围内，添加到时移列表
                        if (seconds >= now - 28800 && seconds <= now + 28800) {
                            ControlOverlay.getTimeshiftEpg(controlOverlay).add(epglistBeans.get(i));
                            // Stores the entry's start second minus the overlay start time, both
                            // narrowed to int, at the same index as the timeshift entry just
                            // added.
                            ControlOverlay.selectedPositions.add(Integer.valueOf((int) seconds - (int) ControlOverlay.getStartTime(controlOverlay)));
                        }
                    }
                }
                
                // 4. 节目较多时按开始时间筛选
                if (ControlOverlay.getTimeshiftEpg(controlOverlay).size() > 15) {
                    // With 16 or more kept entries, only those DateUtil.isHourMark accepts are
                    // displayed. With 15 or fewer, all of them are displayed.
                    for (int i = 0; i < ControlOverlay.getTimeshiftEpg(controlOverlay).size(); i++) {
                        if (DateUtil.isHourMark(ControlOverlay.getTimeshiftEpg(controlOverlay).get(i).getStartime())) {
                            ControlOverlay.getEpgList(controlOverlay).add(ControlOverlay.getTimeshiftEpg(controlOverlay).get(i));
                        }
                    }
                } else {
                    // 添加全部节目
                    for (int i = 0; i < ControlOverlay.getTimeshiftEpg(controlOverlay).size(); i++) {
                        ControlOverlay.getEpgList(controlOverlay).add(ControlOverlay.getTimeshiftEpg(controlOverlay).get(i));
                    }
                }
                
                // 5. 应用缩放比例
                for (int i = 0; i < ControlOverlay.getEpgList(controlOverlay).size(); i++) {
                    // Each pass sends the whole list, so the call repeats once per entry with
                    // identical arguments. It is not called at all when the list is empty.
                    ControlOverlay.getEpgView(controlOverlay).setScaleHeights(ControlOverlay.getEpgList(controlOverlay), 0, 0.0f, ControlOverlay.getEpgList(controlOverlay).size());
                }
                return;
            } else if (message != 3) {
                return;
            } else {
                // Code 3 seeks to getPosition rather than to the value the timer task copied.
                ControlOverlay.seekFromEvent(controlOverlay, ControlOverlay.getPosition(controlOverlay));
                return;
            }
        }
        controlOverlay.setVisibility(View.GONE);
    }
    
    public final ControlOverlay controlOverlay;
}

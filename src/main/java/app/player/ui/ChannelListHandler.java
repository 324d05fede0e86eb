/*
 * Handles message 0 by reloading the activity's favorite programs from its database collection and
 * filing them under classify key 0; every other message is ignored.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;

import com.live.palyer.MyPlayerActivity;

import java.util.ArrayList;

/**
 * 频道列表处理器
 * 负责处理频道列表的加载和分类初始化
 */
public class ChannelListHandler extends Handler {
    
    public ChannelListHandler(MyPlayerActivity activity) {
        this.playerActivity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // The favorites field is reset to an empty list, then replaced by the loaded collection.
        // If that loaded value is null, the null check stores a fresh empty list under key 0, so
        // key 0 never maps to null.
        if (msg.what == 0) {
            // 1. 初始化频道列表
            MyPlayerActivity.setFavoritePrograms(this.playerActivity, new ArrayList<>());
            
            // 2. 从数据库获取频道列表
            MyPlayerActivity.setFavoritePrograms(this.playerActivity, MyPlayerActivity.getDb(this.playerActivity).loadCollection());
            
            // 3. 将所有频道添加到默认分类（ID=0）
            MyPlayerActivity.getProgramsByClassify(this.playerActivity).put(0, MyPlayerActivity.getFavoritePrograms(this.playerActivity) != null
                ? MyPlayerActivity.getFavoritePrograms(this.playerActivity)
                : new ArrayList<>());
        }
    }
    
    public final MyPlayerActivity playerActivity;
}

/*
 * A lazily created singleton whose getReceiverGroup builds a fresh ReceiverGroup on every call,
 * with a new GroupValue and new error and gesture covers for the given context.
 */
package app.player.detail.receiver;

import android.content.Context;

import com.calvemex.android.player.cover.ErrorCover;
import com.calvemex.android.player.cover.GestureCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Makes the detail player's receiver group with the covers every page shares: the error cover and
 * the gesture cover. The page adds its own covers.
 */
public class ReceiverGroupManager {

    public static ReceiverGroupManager instance;

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized ReceiverGroupManager get() {
        if (instance == null) {
            instance = new ReceiverGroupManager();
        }
        return instance;
    }

    public ReceiverGroup getReceiverGroup(Context context) {
        // Each call gets its own GroupValue, so keys such as "full_screen" are never shared
        // between two players.
        ReceiverGroup receiverGroup = new ReceiverGroup(new GroupValue());
        // "error_cover" and "gesture_cover" are the keys under which these receivers are
        // registered in the group.
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        return receiverGroup;
    }
}

/*
 * Stand-in for the playerbase player framework (not served): ReceiverGroup: the covers by key and
 * the values they share.
 */
package com.kk.taurus.playerbase.receiver;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private BaseVideoView host;

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue;
    }

    public void addReceiver(String key, BaseCover receiver) {
        receiver.key = key;
        receiver.group = this;
        BaseCover old = receivers.put(key, receiver);
        if (host != null) {
            if (old != null) {
                host.detachReceiver(old);
            }
            host.attachReceiver(receiver);
        }
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public void setHost(BaseVideoView host) {
        this.host = host;
    }
}

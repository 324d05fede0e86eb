/*
 * Stand-in for the playerbase player framework (not served): ReceiverGroup under its shrunk name.
 * c(key, receiver) = addReceiver, V() = getGroupValue.
 */
package d.p.a.c.i;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class o {
    private final Map<String, b_2> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private BaseVideoView host;

    public o(GroupValue groupValue) {
        this.groupValue = groupValue;
    }

    public void c(String key, b_2 receiver) {
        receiver.key = key;
        receiver.group = this;
        b_2 old = receivers.put(key, receiver);
        if (host != null) {
            if (old != null) {
                host.detachReceiver(old);
            }
            host.attachReceiver(receiver);
        }
    }

    public GroupValue V() {
        return groupValue;
    }

    public List<b_2> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public void setHost(BaseVideoView host) {
        this.host = host;
    }
}

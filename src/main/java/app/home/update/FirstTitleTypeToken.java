/*
 * Gson type token for FirstTitleBean, created by HomeTypeCallback when parsing; the stored
 * callback is never read here.
 */
package app.home.update;

import com.google.gson.reflect.TypeToken;
import com.calvemex.android.newhome.model.FirstTitleBean;

public class FirstTitleTypeToken extends TypeToken<FirstTitleBean> {
    public final HomeTypeCallback callback;

    public FirstTitleTypeToken(HomeTypeCallback c) {
        this.callback = c;
    }
}

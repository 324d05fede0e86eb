package app.home.widget.row;

import com.calvemex.android.newhome.model.SecondModelBean;

/**
 * Used only for its getType(), giving SecondModelBean.DataBean to the parser in LeftMenuCallback.
 */
public class SecondModelTypeToken extends com.google.gson.reflect.TypeToken<SecondModelBean.DataBean> {
    public final LeftMenuCallback outer;

    public SecondModelTypeToken(LeftMenuCallback outer) {
        super();
        this.outer = outer;
    }
}

package app.home.widget.row;

import com.calvemex.android.newhome.model.SecondModelBean;

import app.newhome.handlers.SecondInfoCallback;

/**
 * Used only for its getType(), giving SecondModelBean.DataBean to the parser in SecondInfoCallback.
 */
public class SecondModelTypeToken extends com.google.gson.reflect.TypeToken<SecondModelBean.DataBean> {
    public final SecondInfoCallback outer;

    public SecondModelTypeToken(SecondInfoCallback outer) {
        super();
        this.outer = outer;
    }
}

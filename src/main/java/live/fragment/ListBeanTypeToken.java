/*
 * Subclasses Gson's TypeToken to capture the generic type List<HomeDataBean.ListBean>, which a
 * plain class literal cannot express; the constructor only stores the fragment.
 */
package live.fragment;

import com.veldavia.http.model.HomeDataBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListBeanTypeToken extends TypeToken<List<HomeDataBean.ListBean>> {
    public final ContentFragment contentFragment;
    public ListBeanTypeToken(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }
}

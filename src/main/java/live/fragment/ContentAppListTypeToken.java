/*
 * Subclasses Gson's TypeToken to capture the AppListData type for parsing; the constructor only
 * stores the given ContentFragment.
 */
package live.fragment;

import com.veldavia.http.model.AppListData;

import com.google.gson.reflect.TypeToken;

public class ContentAppListTypeToken extends TypeToken<AppListData> {
    public final ContentFragment contentFragment;
    public ContentAppListTypeToken(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }
}

/*
 * Gives Gson the AiMode type through the TypeToken's getType(). The NetworkRequestService passed
 * in is only stored by the constructor.
 */
package app.service;

import com.google.gson.reflect.TypeToken;
import com.veldavia.http.model.AiMode;
import com.calvemex.android.service.NetworkRequestService;

/**
 * Subclassing TypeToken captures the generic type AiMode for Gson deserialization.
 */
public class AiModeTypeToken extends TypeToken<AiMode> {
    public final NetworkRequestService service;

    public AiModeTypeToken(NetworkRequestService requestService) {
        this.service = requestService;
    }
}

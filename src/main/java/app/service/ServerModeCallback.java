package app.service;

import com.google.gson.reflect.TypeToken;
import com.calvemex.android.model.ServerMode;
import com.calvemex.android.service.NetworkRequestService;

/**
 * Subclassing TypeToken captures the generic type ServerMode for Gson deserialization.
 */
public class ServerModeCallback extends TypeToken<ServerMode> {
    public final NetworkRequestService service;

    public ServerModeCallback(NetworkRequestService requestService) {
        this.service = requestService;
    }
}

/*
 * Implements the HTTP library's request-handler interface and keeps the Application it is given.
 */
package app.http;

import android.app.Application;

import com.hjq.http.config.IRequestHandler;

public class RequestHandler implements IRequestHandler {
    public final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }
}

/*
 * Implements the HTTP library's server-config interface and adds no members of its own.
 */
package app.http;

import com.hjq.http.config.IRequestServer;

public class RequestServer implements IRequestServer {
}

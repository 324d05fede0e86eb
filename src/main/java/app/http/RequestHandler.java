package app.http;

import android.app.Application;

import d.m.b.c.c_2;

public class RequestHandler implements c_2 {
    public final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }
}

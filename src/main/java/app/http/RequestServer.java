package app.http;

import d.m.b.c.d_2;

public class RequestServer implements d_2 {
}

// Stand-in for the WeChat SDK's API object (not served): a(String) registers the app, a(PayReq) sends a pay request.
package com.g.a.b.g;

public interface a_2 {

    boolean a(String appId);

    boolean a(com.g.a.b.f.a_2 req);
}

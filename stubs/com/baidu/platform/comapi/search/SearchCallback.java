// Stand-in for the Baidu Map SDK's search engine callback (not served): one payload method per search kind (a..l,
// onDistrictResult), onError for errors.
package com.baidu.platform.comapi.search;

public interface SearchCallback {

    void a(String s);

    void b(String s);

    void c(String s);

    void d(String s);

    void e(String s);

    void f(String s);

    void g(String s);

    void h(String s);

    void i(String s);

    void j(String s);

    void k(String s);

    void l(String s);

    /** District search payload (JSON). */
    void onDistrictResult(String json);

    void onError(int errorCode);
}

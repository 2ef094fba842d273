// Stand-in for the WeChat SDK's pay request (not served): appId c, partnerId d, prepayId e, nonceStr f, timeStamp g, packageValue h, sign i.
package com.g.a.b.f;

public class a_2 {

    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}

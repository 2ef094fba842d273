// Stand-in for the Bmob SDK (not served): the parts of one Bmob JSON API request that BmobJsonRequest reads.
package cn.bmob.v3.request;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequestData {

    public int method;
    public String url;
    public String body;
    public Map<String, String> headers;
    public JSONObject params = new JSONObject();
}

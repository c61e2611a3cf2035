// Stand-in for the talterel SDK's AdcHttpGet (not served): a plain HttpGet.
package net.talterel.sdk.http;

import org.apache.http.client.methods.HttpGet;

public class AdcHttpGet extends HttpGet {
    public AdcHttpGet(String url) {
        super(url);
    }
}

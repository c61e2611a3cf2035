// Stand-in for the talterel SDK's AdcHttpClient (not served): Apache HttpClient 4.5's DefaultHttpClient with timeouts.
package net.talterel.sdk.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings("deprecation")
public class AdcHttpClient extends DefaultHttpClient {
    public AdcHttpClient() {
        HttpConnectionParams.setConnectionTimeout(getParams(), 10000);
        HttpConnectionParams.setSoTimeout(getParams(), 10000);
    }
}

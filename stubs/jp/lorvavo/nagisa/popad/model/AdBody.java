// Stand-in for the PopAd SDK's AdBody (not served): one pop-up ad, with the public fields PopAd.java reads.
package jp.lorvavo.nagisa.popad.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBody {
    public String id;
    public String title;
    public String body;
    public String button1;
    public String button2;
    public String url;
    public String action_tag;
    public String interval;
    public String interval_updated;
    public String skip_head;
    public String display_type;
    public String min_version;
    public String max_version;
    public String app_identifier;

    /** Reads a JSON array of ads; a missing or null key leaves its field null. */
    public static AdBody[] parseList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        AdBody[] ads = new AdBody[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            AdBody ad = new AdBody();
            ad.id = str(o, "id");
            ad.title = str(o, "title");
            ad.body = str(o, "body");
            ad.button1 = str(o, "button1");
            ad.button2 = str(o, "button2");
            ad.url = str(o, "url");
            ad.action_tag = str(o, "action_tag");
            ad.interval = str(o, "interval");
            ad.interval_updated = str(o, "interval_updated");
            ad.skip_head = str(o, "skip_head");
            ad.display_type = str(o, "display_type");
            ad.min_version = str(o, "min_version");
            ad.max_version = str(o, "max_version");
            ad.app_identifier = str(o, "app_identifier");
            ads[i] = ad;
        }
        return ads;
    }

    private static String str(JSONObject o, String key) throws JSONException {
        return o.isNull(key) ? null : o.get(key).toString();
    }
}

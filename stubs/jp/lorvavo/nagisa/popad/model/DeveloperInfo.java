// Stand-in for the PopAd SDK's DeveloperInfo (not served): the media id the app passes to PopAd.init.
package jp.lorvavo.nagisa.popad.model;

public class DeveloperInfo {
    private final String devId;

    public DeveloperInfo(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}

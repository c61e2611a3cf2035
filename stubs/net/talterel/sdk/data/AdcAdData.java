// Stand-in for the talterel SDK's AdcAdData (not served): one ad of the offer-wall list, as AdcJSONRequest fills it.
package net.talterel.sdk.data;

import java.util.EnumSet;

public class AdcAdData {

    public enum AdcInterstitialState {
        ADC_INTERSTITIAL_HAS_NONE,
        ADC_INTERSTITIAL_HAS_PORTRAIT,
        ADC_INTERSTITIAL_HAS_LANDSCAPE,
        ADC_INTERSTITIAL_HAS_BOTH
    }

    private String articleId;
    private String appId;
    private String marketId;
    private String title;
    private String description;
    private String detail;
    private String cvCondition;
    private String linkUrl;
    private String marketName;
    private String type;
    private String imageIcon;
    private String imageIcon144;
    private String appSearcher;
    private String category;
    private String impUrl;
    private String conversionActionType;
    private String nativeBannerUrl;
    private String interstitialP;
    private String interstitialL;
    private int reward;
    private int categoryId;
    private int price;
    private int oldPrice;
    private float point;
    private boolean hasNativeBanner;
    private boolean installed;
    private boolean impSend;
    private EnumSet<AdcInterstitialState> interstitialState;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCvCondition(String cvCondition) {
        this.cvCondition = cvCondition;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setImageIcon144(String imageIcon144) {
        this.imageIcon144 = imageIcon144;
    }

    public String getAppSearcher() {
        return appSearcher;
    }

    public void setAppSearcher(String appSearcher) {
        this.appSearcher = appSearcher;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    public void setConversionActionType(String conversionActionType) {
        this.conversionActionType = conversionActionType;
    }

    public void setNativeBannerUrl(String nativeBannerUrl) {
        this.nativeBannerUrl = nativeBannerUrl;
    }

    public void setInterstitialP(String interstitialP) {
        this.interstitialP = interstitialP;
    }

    public void setInterstitialL(String interstitialL) {
        this.interstitialL = interstitialL;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public void setHasNativeBanner(boolean hasNativeBanner) {
        this.hasNativeBanner = hasNativeBanner;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isImpSend() {
        return impSend;
    }

    public void setImpSend(boolean impSend) {
        this.impSend = impSend;
    }

    public void setInterstitialState(EnumSet<AdcInterstitialState> interstitialState) {
        this.interstitialState = interstitialState;
    }

    @Override
    public String toString() {
        return "AdcAdData[articleId=" + articleId + ", appId=" + appId + ", title=" + title
                + ", installed=" + installed + "]";
    }
}

/*
 * Fetches an ad list as JSON over HTTP GET and turns each element of its "ads" array into an
 * AdcAdData, filtering what it returns. parse first reads the whole response body into a string,
 * then walks the array and applies a duplicate check against article ids returned by earlier
 * calls, a cap from AdcUtils.getAppListCount, a store check and an installed-app check. The loaded
 * counter and the id list live on the instance and carry over between parse calls, so repeated
 * calls on one object page through the feed without returning an ad twice.
 */
package net.talterel.sdk.xml;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.EnumSet;

import net.talterel.sdk.conversion.AdcConversionController;
import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.data.AdcAdData.AdcInterstitialState;
import net.talterel.sdk.exception.AdcXMLRequestErrorExcepsion;
import net.talterel.sdk.exception.AdcXMLRequestTimeoutExcepsion;
import net.talterel.sdk.http.AdcHttpClient;
import net.talterel.sdk.http.AdcHttpGet;
import net.talterel.sdk.util.AdcLog;
import net.talterel.sdk.util.AdcUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances keep counters and returned article ids between parse calls, so the cap and duplicate
 * checks only span calls made on the same instance.
 */
final class AdcJSONRequest {

	// 取得対象JSONキー定数
	private static final String TITLE = "title";
	private static final String DESCRIPTION = "description";
	private static final String DETAIL = "detail";
	private static final String IMAGE_ICON = "image_icon_72";
	private static final String IMAGE_ICON_144 = "image_icon_144";
	private static final String POINT = "point";
	private static final String CATEGORY = "category";
	private static final String LINK_URL = "link_url";
	private static final String MARKET_DISPLAY = "display_url";
	private static final String ARTICLE_ID = "article_id";
	private static final String REWARD = "reward";
	private static final String IMP_URL = "beacon_url";
	private static final String APP_ID = "app_id";
	private static final String MARKET_ID = "store_app_id";
	private static final String APP_SEARCHER = "app_searcher";
	private static final String STORE_APP_SEARCHER = "store_app_searcher";
	private static final String CV_CONDITION = "cv_condition";
	private static final String CATEGORY_ID = "category_id";
	private static final String ADS = "ads";
	private static final String AD = "ad";
	private static final String TYPE = "type";
	private static final String NO_SEND_CV = "no_send_cv";
	
	// 商品情報追加定数
	private static final String PRICE = "price";
	private static final String OLD_PRICE = "price_old";
	
	private static final String IMAGE_INTERSTITIAL_P = "image_interstitial_p";
	private static final String IMAGE_INTERSTITIAL_L = "image_interstitial_l";
	
	/**
	 * コンストラクタ
	 */
	public AdcJSONRequest() {
	};

	// 取得対象広告のレコード数
	private int xmlRecordCount = 0;

	// 正常に読み込んだ広告のレコード数
	private int xmlLoadCount = 0;

	// チェックにより読み飛ばしを行った広告のレコード数
	private int xmlSkipCount = 0;

	// 読み込み済み広告のArticleId値を受け取る配列
	private ArrayList<String> loadDataList = new ArrayList<String>();

	/**
	 * 広告情報読み込み処理
	 * 
	 * @return
	 * @throws AdcXMLRequestErrorExcepsion
	 * @throws AdcXMLRequestTimeoutExcepsion
	 */
	public ArrayList<AdcAdData> parse(String jsonUrl)
			throws AdcXMLRequestErrorExcepsion, AdcXMLRequestTimeoutExcepsion {
		// 読み込み数が表示数に達していた場合、取得Index値をリセットする
		if (xmlLoadCount == AdcUtils.getAppListCount()) {
			// Starts a new page once the previous calls filled the cap. With a cap of 10 and 10
			// loaded, the count goes back to 0 so up to 10 more unseen ads can come back; the id
			// list is not cleared, so ads already returned stay excluded.
			xmlLoadCount = 0;
		}
		// 各種カウントを初期化する
		xmlRecordCount = 0;
		// These two counters describe only the current call, unlike xmlLoadCount.
		xmlSkipCount = 0;

		// 取得用ArrayList格納変数を生成する
		ArrayList<AdcAdData> dataList = new ArrayList<AdcAdData>();

		// HttpClientを生成する
		DefaultHttpClient httpClient = new AdcHttpClient();
		InputStream iStream = null;
		ByteArrayOutputStream out = null;
		String json = "";
		try {
			// HttpGetメソッドを生成する
			AdcHttpGet httpGet = new AdcHttpGet(jsonUrl);
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			AdcLog.debug("HTTP Status code:" + status);
			// A non-200 status throws here, but the Exception clause below catches it and wraps it
			// in a second AdcXMLRequestErrorExcepsion.
			if (status == HttpStatus.SC_OK) {
				iStream = response.getEntity().getContent();
				out = new ByteArrayOutputStream();
				// The body is collected in 1 KB chunks and decoded as UTF-8 only after all bytes
				// are in, so multi-byte characters are never split across chunk boundaries.
				byte work[] = new byte[1024];
				int len;
				while ((len = iStream.read(work)) != -1) {
					out.write(work, 0, len);
				}
				json = new String(out.toByteArray(), "UTF-8");
				// An empty body returns an empty list; the finally block still closes the streams
				// and shuts down the client.
				if (json.length() == 0)
					return dataList;
			} else {
				AdcLog.error("HTTP Status code:" + status);
				throw new AdcXMLRequestErrorExcepsion("Http Status Error:"
						+ status);
			}
		} catch (SocketTimeoutException e1) {
			// This clause comes before the Exception clause, so timeouts reach callers as the
			// timeout exception type rather than the general error type.
			AdcLog.error("SocketTimeoutException", e1);
			throw new AdcXMLRequestTimeoutExcepsion(e1);
		} catch (Exception e2) {
			AdcLog.error("xmk request error:" + e2);
			throw new AdcXMLRequestErrorExcepsion(e2);
		} finally {
			if (iStream != null) {
				try {
					iStream.close();
				} catch (Exception e) {
					AdcLog.error(e.getMessage());
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					AdcLog.error(e.getMessage());
				}
			}
			// Runs on every outcome, so each parse call uses and then discards its own client.
			httpClient.getConnectionManager().shutdown();
		}

		JSONArray jsonAry = null;
		try {
			// Keys read with getString or getInt without a has check are required. A missing one
			// throws a JSONException that aborts the whole call, and ads collected so far are
			// discarded. Counter and id-list changes made before the failure are kept.
			JSONObject obj = new JSONObject(json);
			jsonAry = obj.getJSONArray(ADS);
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject data = jsonAry.getJSONObject(i);
				AdcLog.debug("JSON INFO:" + data.toString());

				// 広告情報生成し各値を取得する
				AdcAdData ad = new AdcAdData();
				ad.setArticleId(data.getString(ARTICLE_ID));
				if (data.has(APP_ID)) {
					ad.setAppId(data.getString(APP_ID));
				}
				if (data.has(MARKET_ID)) {
					ad.setMarketId(data.getString(MARKET_ID));
				}
				ad.setTitle(data.getString(TITLE));
				ad.setDescription(data.getString(DESCRIPTION));
				ad.setDetail(data.getString(DETAIL));
				ad.setCvCondition(data.getString(CV_CONDITION));
				ad.setLinkUrl(data.getString(LINK_URL));
				ad.setMarketName(data.getString(MARKET_DISPLAY));
				ad.setType(data.getString(TYPE));
				if (data.has(IMAGE_ICON)) {
					ad.setImageIcon(data.getString(IMAGE_ICON));
				}
				if (data.has(IMAGE_ICON_144)) {
					ad.setImageIcon144(data.getString(IMAGE_ICON_144));
				}
				if (data.has(APP_SEARCHER)) {
					ad.setAppSearcher(data.getString(APP_SEARCHER));
				}
				ad.setReward(data.getInt(REWARD));
				if (data.has(POINT)) {
					ad.setPoint((float) data.getDouble(POINT));
				}
				if (data.has(CATEGORY)) {
					ad.setCategory(data.getString(CATEGORY));
				}
				ad.setCategoryId(data.getInt(CATEGORY_ID));
				ad.setImpUrl(data.getString(IMP_URL));
				
				// 商品情報
				ad.setPrice(data.getInt(PRICE));
				if (data.has(OLD_PRICE)) {
					ad.setOldPrice(data.getInt(OLD_PRICE));
				}
				
				// マーケットチェックにより、読み飛ばすかどうかの判定を行う
				boolean deliveredAdData = true;
				// When store_app_searcher is absent, the ad counts as deliverable.
				if (data.has(STORE_APP_SEARCHER)) { deliveredAdData = AdcUtils.canDeliveredAdData(data.getString(STORE_APP_SEARCHER)); }

				if (data.has(NO_SEND_CV)){
					ad.setConversionActionType(data.getString(NO_SEND_CV));
				}
				// The native banner reuses the landscape interstitial image.
				if(data.has(IMAGE_INTERSTITIAL_L)){
					ad.setNativeBannerUrl(data.getString(IMAGE_INTERSTITIAL_L));
					ad.setHasNativeBanner(true);
				} else {
					ad.setHasNativeBanner(false);
				}

				// Results, traced: both image keys give {PORTRAIT, LANDSCAPE, BOTH}; only the
				// portrait key gives {PORTRAIT}; neither key leaves {HAS_NONE}.
				EnumSet<AdcAdData.AdcInterstitialState> states = EnumSet.of(
						AdcInterstitialState.ADC_INTERSTITIAL_HAS_NONE);

				if (data.has(IMAGE_INTERSTITIAL_P)){
					ad.setInterstitialP(data.getString(IMAGE_INTERSTITIAL_P));
					states.remove(AdcInterstitialState.ADC_INTERSTITIAL_HAS_NONE);
					states.add(AdcInterstitialState.ADC_INTERSTITIAL_HAS_PORTRAIT);
				}
				if (data.has(IMAGE_INTERSTITIAL_L)){
					ad.setInterstitialL(data.getString(IMAGE_INTERSTITIAL_L));
					states.remove(AdcInterstitialState.ADC_INTERSTITIAL_HAS_NONE);
					states.add(AdcInterstitialState.ADC_INTERSTITIAL_HAS_LANDSCAPE);
				}
				if (data.has(IMAGE_INTERSTITIAL_P) && data.has(IMAGE_INTERSTITIAL_L)){
					states.add(AdcInterstitialState.ADC_INTERSTITIAL_HAS_BOTH);
				}
				ad.setInterstitialState(states);

				// 出力用配列へ要素を格納する
				xmlRecordCount++;
				// xmlRecordCount counts every array element. Ads already returned by an earlier
				// call are dropped here without touching any other counter.
				boolean read = isLoadedAdData(ad.getArticleId());
				if (!read) {
					// リスト表示数の最大値を超える場合、読み飛ばしのみを行う
					if (xmlLoadCount >= AdcUtils.getAppListCount()) {
						// Unseen ads past the cap are counted as skipped. With a cap of 10 and 12
						// unseen ads that all pass the checks, 10 are returned and 2 are skipped.
						xmlSkipCount++;
						continue;
					} else {
						// Ads without app_id, or that fail the store check, are dropped without
						// being counted as loaded or skipped.
						if (deliveredAdData && data.has(APP_ID)) {
							boolean installed = AdcUtils.isPackageInstalled(ad.getAppSearcher());
							ad.setInstalled(installed);
							
							// インストール済みである旨のフラグ立て
							boolean hasSendCV = AdcConversionController.isSendedConversionData(ad);								
							// A sent conversion sets the ad's installed flag only. The local
							// installed value, from the package check, still decides the filter
							// below.
							if(hasSendCV){
								ad.setInstalled(true);
							}
							
							// Conversion data is saved before the installed filter runs, so an ad
							// dropped for being installed still has its data saved.
							boolean hasSCVData = AdcConversionController.isSavedConversionData(ad);
							if(!hasSCVData){
								AdcConversionController.saveConversionData(ad);
							}

							// 既にインストールしている広告データに関して、リザルトリストへの追加の可否
							// InstalledListItemUseFlagが true の時のみ追加可能とする
							if (installed) {
								// Installed ads dropped here are counted neither as loaded nor as
								// skipped.
								if (!AdcUtils.useInstalledListItem()) {
									continue;
								}
							}
							// The counter, the result list and the id record change together, so
							// the cap and the duplicate check stay consistent.
							xmlLoadCount++; // 最後にCountを足す
							dataList.add(ad);
							loadDataList.add(ad.getArticleId());
						} else {
							AdcLog.debug("deivered NG:" + ad.getTitle());
						}
					}
				}
			}
			return dataList;
		} catch (Exception e) {
			AdcLog.error("xml parse exception", e);
			throw new AdcXMLRequestErrorExcepsion(e);
		}
	}

	/**
	 * リスト表示を行った広告内容に関する 重複取得チェック判定
	 * 
	 * @param target
	 * @return
	 */
	private boolean isLoadedAdData(String target) {
		// Linear scan by string equality over every id returned so far by this instance.
		return loadDataList.contains(target);
	}

	/**
	 * 取得対象の広告数を取得する
	 * 
	 * @return
	 */
	protected int getXmlRecordCount() {
		// Counts every parsed array element of the last call, including duplicates and filtered
		// ads.
		return xmlRecordCount;
	}

	/**
	 * xmlLoadCountを取得する
	 * 
	 * @return
	 */
	protected int getXmlLoadCount() {
		// Unlike the other counters, this one carries over across calls and resets only when it
		// equals the cap at the start of parse.
		return xmlLoadCount;
	}

	/**
	 * xmlSkipCountを取得する
	 * 
	 * @return
	 */
	protected int getXmlSkipCount() {
		// Counts only unseen ads rejected because the cap was reached in the last call.
		return xmlSkipCount;
	}
}

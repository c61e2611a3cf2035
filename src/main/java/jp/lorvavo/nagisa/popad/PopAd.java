/*
 * Fetches popup ads through AdFetcher, picks one for a tag and shows it in an AlertDialog. init
 * must run first: it stores the context, preferences, callback and developer info, and loadAd
 * refuses to fetch until it has succeeded. show uses the cached ads when they have loaded, and
 * otherwise starts a fetch and shows an ad from its response callback. Which ad comes next is
 * remembered in SharedPreferences: a rotating index per tag, a check counter shared by all tags,
 * and a disabled flag per ad id. Dialog buttons open the ad URL and report back to AdCallback and
 * to the fetcher.
 */
package jp.lorvavo.nagisa.popad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.lorvavo.nagisa.popad.com.AdFetcher;
import jp.lorvavo.nagisa.popad.com.AdFetcher.PopAdError;
import jp.lorvavo.nagisa.popad.com.AdResponseCallback;
import jp.lorvavo.nagisa.popad.model.AdBody;
import jp.lorvavo.nagisa.popad.model.DeveloperInfo;
import jp.lorvavo.nagisa.popad.util.PackageManagerUtil;

/**
 * This singlton class brings you Mobile application ad framework.
 * call init() in Activity level.
 */
public class PopAd {

	/**
	 * All state is static, so the class is used only through its static methods and no instance
	 * can be made outside it.
	 */
	private PopAd(){}

	/**
	 * Replaced on every show call, so dialogs and startActivity use the context given most
	 * recently.
	 */
	private static Context context;
	private static AdFetcher fetcher;
	private static SharedPreferences pref;
	/**
	 * Set together with loaded by the fetch callback. extractAdByTag iterates it without a null
	 * check, so ads are picked only after a load has succeeded.
	 */
	private static AdBody[] posts;
	private static boolean loaded;
	private static boolean inited;
	private static AdCallback adCallback;
	private static DeveloperInfo devInfo;

	public static void init(Context context, String devId){
        init(context, devId, null);
    }

	/**
	 * Clears loaded, so the next show fetches again. inited becomes true only if every step
	 * succeeds; any exception leaves it false, and later loads are then refused.
	 */
	public static void init(Context context, String devId, AdCallback adCallback){
        try {
		    PopAd.context = context;
		    PopAd.pref = context.getSharedPreferences("nagisa_ad_preferences_qhih", 0);
		    PopAd.loaded = false;
		    PopAd.inited = false;
            PopAd.adCallback = adCallback;

            devInfo =  new DeveloperInfo(devId);

		    int initTimes = pref.getInt("nagisa_ad_launch_times_qhih", 0);
		    pref.edit().putInt("nagisa_ad_launch_times_qhih", initTimes + 1).commit();
		    inited = true;
		} catch(Exception e) {
		    Log.w("jp.lorvavo.nagisa.popad", "init failed.", e);
		}
	}

    public static void load(){
        loadAd(null);
    }

    /**
     * With ads loaded, the dialog is shown at once. Otherwise the fetch is started, and the dialog
     * appears when the response arrives.
     */
    public static void show(Context context, String tag){
        PopAd.context = context;

        if(loaded && posts != null)
        {
            // show ad if already loaded
            showAd(tag);
        } else {
            // no ad has loaded yet.
            loadAd(tag);
        }
    }

    /**
     * A null tag, as passed by load(), only caches the ads and shows nothing. Each call replaces
     * the fetcher, and later click measurements go through that newest fetcher.
     */
    private static void loadAd(final String tag){
        if(!inited)
        {
            Log.w("jp.lorvavo.nagisa.popad", "-8 : popad is not inited.");
            return;
        }

        fetcher = new AdFetcher(context, new AdResponseCallback(){
            @Override
            public void onTimeout() {
                Log.w("jp.lorvavo.nagisa.popad","timeout.");
            }

            @Override
            public void onReceiveResponse(AdBody[] posts) {
                PopAd.posts = posts;
                PopAd.loaded = true;
                if(PopAd.adCallback != null)
                {
                    adCallback.onAdLoaded(posts);
                }
                if(tag != null)
                {
                    showAd(tag);
                }
            }

            @Override
            public void onReceiveError(PopAdError errorCode, String errorMessage) {;
                Log.w("jp.lorvavo.nagisa.popad", "-8 : " + errorCode.getErrorCode() + ", msg:" + errorMessage);
            }
        });
        // Fetch failures, timeouts and error responses are only logged, so loaded stays false and
        // the next show tries to fetch again.
        try{
            fetcher.fetch(devInfo);
        }catch(Exception e){
            Log.d("jp.lorvavo.nagisa.popad", "unknown error.");
        }
    }

    private static void showAd(String tag){
        if(!loaded){
            Log.d("jp.lorvavo.nagisa.popad", PopAdError.CLIENTERROR.getErrorCode() + " : Ad is not loaded.");
            return;
        }

        AdBody body = getAdBody(tag);
        if(body != null){
            showAdDialog(body);
        }
    }

    /**
     * Keeps matching ads in their original order and skips null entries. When an ad's
     * interval_updated differs from the value stored for the tag, the new value is stored and the
     * check counter is reset to 0, so a changed interval setting starts the count again.
     */
    private static List<AdBody> extractAdByTag(String tag) {
        List<AdBody> posts = new ArrayList<AdBody>();

        for(AdBody post: PopAd.posts) {
            if(post == null) continue;
            if(post.action_tag != null && post.action_tag.equals(tag))
            {
                posts.add(post);

                String interval_updated = pref.getString(tag+"_interval_updated", null);
                if(interval_updated == null || !interval_updated.equals(post.interval_updated))
                {
                    pref.edit().putString(tag+"_interval_updated", post.interval_updated).commit();
                    pref.edit().putInt("nagisa_ad_indicate_check_times_qhih", 0).commit();
                }
            }
        }

        return posts;
    }

    /**
     * Reads the shared check counter and stores it plus one. Skip, interval and rotation settings
     * are taken from the first matching ad.
     */
    private static AdBody getAdBody(String tag){
        List<AdBody> posts = PopAd.extractAdByTag(tag);

        if(posts.size() == 0) {
            return null;
        }

        boolean skipAtFirstAd = skipAdAtFirstTime(posts.get(0));
        int checkCount = pref.getInt("nagisa_ad_indicate_check_times_qhih", 0);
        int interval = checkInterval(posts.get(0).interval);

        pref.edit().putInt("nagisa_ad_indicate_check_times_qhih", checkCount+1).commit();

        // Skipping the first check stores 2 instead of 1. For example, a counter of 0 is skipped
        // and saved as 2, and the next call reads 2 and saves 3.
        if(checkCount == 0 && skipAtFirstAd == true)
        {
            pref.edit().putInt("nagisa_ad_indicate_check_times_qhih", checkCount+2).commit();
            return null;
        }



        // The stored index is the last one tried; the default of -1 starts at 0, and a value past
        // the end wraps to 0.
        int candidateIndex = pref.getInt("nagisa_ad_indicated_ad_index_" + tag, -1) + 1;

        if(candidateIndex >= posts.size()) candidateIndex = 0;

        // Each matching ad is tried at most once. The index is saved before the checks, so the
        // next call starts after the last ad tried even if it was rejected.
        for(int i = 0 ; i < posts.size() ;i++){
            // walk the list circularly, starting after the last shown ad
            int index = candidateIndex + i;
            if(index >= posts.size()) {
                index = index - posts.size();
            }

            pref.edit().putInt("nagisa_ad_indicated_ad_index_" + tag, index).commit();

            // Index 0 maps to the last matching ad. With 3 ads, index 0 picks element 2 and index
            // 1 picks element 1.
            AdBody p = posts.get(posts.size() - index -1);
            // The condition does not change inside the loop, so a call examines either all
            // candidates or none. With interval 3, counts 0, 3, 6 qualify; interval 0 (null) or -1
            // (unparseable) never does.
            if (interval > 0 && checkCount % interval == 0)
            {
                try {
                    boolean isDisabled = pref.getBoolean(getDisabledAdKey(p), false);

                    if(isDisabled == false){
                        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                        int min_version = pi.versionCode;
                        // Missing bounds give the half-open range [versionCode, versionCode + 1),
                        // which accepts the installed version.
                        int max_version = pi.versionCode + 1;
                        int version = pi.versionCode;

                        // An unparseable bound throws NumberFormatException; it is caught below,
                        // and the loop moves on to the next candidate.
                        String v = p.min_version;
                        if(v != null && v.length() > 0){
                            min_version = Integer.parseInt(v);
                        }
                        v = p.max_version;
                        if(v != null && v.length() > 0) {
                            max_version = Integer.parseInt(v);
                        }

                        // 対象外のバージョン、無効にした広告、インストール済みのアプリの広告は出さない
                        if(version < min_version ||
                                version >= max_version ||
                                isDisabledAd(p) ||
                                ((p.app_identifier != null && p.app_identifier.length() > 0) &&
                                PackageManagerUtil.isExistApplication(context, p.app_identifier)))
                        {
                        } else {
                            return p;
                        }
                    }
                } catch (final NumberFormatException e) {
                    Log.w("jp.lorvavo.nagisa.popad", PopAdError.PARAMETERERROR.getErrorCode() + " : Version number is not valid.");

                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("jp.lorvavo.nagisa.popad",PopAdError.PARAMETERERROR.getErrorCode() + " : version infomation is not valid.");
                }
            }
        }

        return null;
    }

    /**
     * Maps null to 0, digits to their value and anything unparseable to -1; for example "abc"
     * gives -1.
     */
    private static int checkInterval(String interval)
    {
        int result = -1;
        try{

            if(interval != null)
            {
                result = Integer.parseInt(interval);
            } else {
                result = 0;
            }

        } catch(NumberFormatException ex)
        {
            // do nothing.
        }

        return result;
    }


    private static AdBody getAdBodya(String tag){
        if(!inited){
            Log.d("jp.lorvavo.nagisa.popad", PopAdError.CLIENTERROR.getErrorCode() + " : Ad is not initialized.");
            return null;
        }

        if(posts == null) {
            return null;
        }

        List<AdBody> posts = PopAd.extractAdByTag(tag);

        for(AdBody p: posts) {
            if(p.action_tag != null && p.action_tag.length() > 0) {
                String action_name = p.action_tag;

                String interval_updated = pref.getString(tag+"_interval_updated", null);

                if(interval_updated == null || !interval_updated.equals(p.interval_updated))
                {
                    pref.edit().putString(tag+"_interval_updated", p.interval_updated).commit();
                }

                if (action_name.equals(tag))
                {
                }
            }
        }

        if(adCallback != null)
        {
            adCallback.onAdIgnored();
        }

        return null;
    }

    /**
     * True only when skip_head is exactly "1".
     */
    private static boolean skipAdAtFirstTime(AdBody body)
    {
        if(body.skip_head != null && "1".equals(body.skip_head))
        {
            return true;
        }

        return false;
    }

	private static boolean isDisabledAd(AdBody body){
		return pref.getBoolean(getDisabledAdKey(body), false);
	}

	/**
	 * One boolean flag per ad id. It is set when a "once" ad is shown or a "jump" ad's button is
	 * clicked, and getAdBody never returns a flagged ad.
	 */
	private static String getDisabledAdKey(AdBody body){
		return "nagisa_ad_need_display_qhih_" + body.id;
	}

    /**
     * Building a dialog needs a Looper on the calling thread, which may be the one running the
     * fetch callback. A button is added only when its text is non-empty.
     */
    private static void showAdDialog(final AdBody body){
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(body.title);
        builder.setMessage(body.body);

        if(body.button1 != null && body.button1.length() != 0)
        {
            builder.setPositiveButton(body.button1,  new android.content.DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClickDialogButton(body, dialog, 1);
                    // The click is measured after the button has been handled, through the fetcher
                    // of the most recent load.
                    fetcher.requestMeasureClick(body);
                }
            });
        }

        if(body.button2 != null && body.button2.length() != 0)
        {
            builder.setNegativeButton(body.button2, new android.content.DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClickDialogButton(body, dialog, 2);
                }
            });
        }

        // Shown when there is no callback or onPreShowAd returns true. A "once" ad is flagged
        // right after it is shown, so it is not picked again.
        if((adCallback == null || adCallback.onPreShowAd(body)) || adCallback == null)
        {
            AlertDialog ad = builder.create();
            ad.show();
            if("once".equals(body.display_type))
            {
                pref.edit().putBoolean(getDisabledAdKey(body), true).commit();
            }

            if(adCallback != null)
            {
                adCallback.onShowAd(body);
            }
        }
    }

	/**
	 * which is 1 for the positive button and 2 for the negative one. A null URL only dismisses: no
	 * flag and no callback. An empty URL starts no activity but still reports onAdResult with
	 * clicked true and deleted false. The negative button just dismisses.
	 */
	private static void onClickDialogButton(AdBody body, DialogInterface dialog, int which){
        String url;

        switch (which) {
            case 1:
                url = body.url;

                if(url == null)
                {
                    dialog.dismiss();
                    return;
                }

                if("jump".equals(body.display_type))
                {
                    pref.edit().putBoolean(getDisabledAdKey(body), true).commit();
                }

                final Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                if (url != null && url.length() > 0) {
                    context.startActivity(intent);
                }

                if(adCallback != null)
                {
                    adCallback.onAdResult(true, body.url, false);
                }

                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}

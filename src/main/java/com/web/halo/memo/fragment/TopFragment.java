/*
 * Drives the home screen of the diet memo: it picks a layout for the current mode and screen size,
 * shows a remote promotion banner, draws the bear character and the weight, deadline and
 * boot-streak panels, and routes buttons and horizontal swipes to other fragments or activities.
 * Each onResume refreshes the panels through update, disables the main buttons, then runs
 * showPopup, which shows at most one dialog chain or pop-up ad and re-enables the buttons through
 * a PopupListener. Dialog close handlers call onResume again, so the refresh-then-popup cycle
 * repeats after each dialog. The isPopupShowed flag and the application's finish-move flag keep
 * popups and swipe transitions from firing twice.
 */
package com.web.halo.memo.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.activity.GraphActivity;
import com.web.halo.memo.activity.MogzapActivity;
import com.web.halo.memo.activity.RecentDataListActivity;
import com.web.halo.memo.activity.SettingActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.api.APIListenerInterface;
import com.web.halo.memo.api.Advertisement;
import com.web.halo.memo.api.AdvertisementModel;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.EveryDayDialogInitializer;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputDressDialog;
import com.web.halo.memo.dialog.MogzapFinishedDialog;
import com.web.halo.memo.dialog.MogzapStartDialog;
import com.web.halo.memo.dialog.ReleaseKumaDressDialog;
import com.web.halo.memo.dialog.ReviewDialog;
import com.web.halo.memo.dialog.TutorialEndDialog;
import com.web.halo.memo.libs.Ex.InfiniteHorizontalScrollView;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import java.util.Calendar;
import java.util.EventListener;

import jp.lorvavo.nagisa.popad.AdCallback;
import jp.lorvavo.nagisa.popad.PopAd;
import jp.lorvavo.nagisa.popad.model.AdBody;

import retrofit2.Response;

/**
 * The fragment is its own OnTouchListener so the root view can report swipes to onTouch; the bound
 * views below exist only after onCreateView has run ButterKnife.bind.
 */
public class TopFragment extends BaseFragment implements View.OnTouchListener {

    private static final String TAG = TopFragment.class.getSimpleName();

    @BindView(R.id.setting_button)
    ImageView settingButton;
    @BindView(R.id.recent_data_list_button)
    ImageView recentDataListButton;
    @BindView(R.id.graph_button)
    ImageView graphButton;
    @BindView(R.id.dress_up_button)
    ImageView dressUpButton;
    @BindView(R.id.daily_weight_button)
    public ImageView dailyWeightButton;
    @BindView(R.id.daily_food_button)
    public ImageView dailyFoodButton;
    @BindView(R.id.baloon)
    ImageView baloon;
    @BindView(R.id.top_kuma)
    ImageView topKuma;
    @BindView(R.id.top_purpose_diff_text)
    TextViewEx topPurposeDiffText;
    @BindView(R.id.top_limit_date)
    TextView topLimitDate;
    @BindView(R.id.continuous_count)
    TextView continuousCount;
    @BindView(R.id.top_complete_board)
    ImageView topCompleteBoard;
    @BindView(R.id.top_board_text)
    RelativeLayout topBoardTextLayout;
    @BindView(R.id.ad_button)
    ImageView adButton;
    @BindView(R.id.promotion_icon)
    ImageView advertisementView;

    /**
     * Built lazily on the first balloon tap and reused afterwards; showPopup declares a local
     * variable of the same name, which shadows this field.
     */
    EveryDayDialogInitializer everyDayDialog;

    /**
     * Looked up only when a mogzap layout is inflated and stays null otherwise, which is why
     * onDestroyView checks it before stopping the auto scroll.
     */
    InfiniteHorizontalScrollView mogzapMarkee = null;

    public static TopFragment newInstance(){
        TopFragment fragment = new TopFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Chooses among four layouts: mogzap mode picks the mogzap pair, and within either pair the
     * small variant is used only when width is at most 480 and height at most 800, so a 480x854
     * screen gets the regular layout.
     */
    private int getLayoutId(ApplicationEx app){
        int layout;
        if(app.userData.isMogzapMode()){ // モグザップモード
            if(app.screenManager.screenWidth <= 480 && app.screenManager.screenHeight <= 800){
                layout = R.layout.fragment_top_mogzap_wvga;
            }else {
                layout = R.layout.fragment_mogzap_top;
            }

        }else{

            if(app.screenManager.screenWidth <= 480 && app.screenManager.screenHeight <= 800){
                layout = R.layout.fragment_top_wvga;
            }else {
                layout = R.layout.fragment_top;
            }
        }

        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        ApplicationEx app = (ApplicationEx)getActivity().getApplication();


        // The layout depends on the mode at creation time, so switching mogzap mode needs a fresh
        // fragment, as showPopup does through reloadFragment.
        View view = inflater.inflate(getLayoutId(app), container, false);
        ButterKnife.bind(this, view);


        // The fetch is asynchronous; the banner view keeps the visibility it already has until a
        // response with an id arrives.
        AdvertisementModel advertisementModel = AdvertisementModel.sharedInstanse();
        advertisementModel.fetchAdvertisement(new APIListenerInterface() {
            @Override
            public void succeeded(Response response) {
                // The response can arrive after the fragment has left its activity, so the
                // callback returns early instead of touching views or starting an activity.
                if (isDetached() || getActivity() == null) return;

                if (response.body() instanceof Advertisement) {
                    Advertisement advertisement = (Advertisement) response.body();
                    // An advertisement without an id leaves the banner untouched; a valid one
                    // makes it visible, loads its image with Picasso and opens its URL in a viewer
                    // activity on tap.
                    if (advertisement != null && advertisement.getId() != null) {
                        advertisementView.setVisibility(View.VISIBLE);
                        Picasso.get().load(advertisement.getImageURL()).into(advertisementView);

                        // The URI is parsed once here and captured by the click listener, so each
                        // tap reuses the same target.
                        final Uri uri = Uri.parse(advertisement.getUrl());
                        advertisementView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(i);
                            }
                        });
                    }
                }
            }

            // A failed fetch is ignored, leaving the banner as it was.
            @Override
            public void failed() {

            }
        });


        setAd(view, "YOUR_AD_SPOT_ID");

        if(app.userData.isMogzapMode()) {
            mogzapMarkee = (InfiniteHorizontalScrollView) view.findViewById(R.id.mogzap_markee);
        }

        // The ad button is hidden each time the view is created; its click handler stays bound,
        // but an invisible view receives no taps.
        adButton.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Recomputes every top panel from stored user data and today's records; it runs from onResume,
     * so it also runs after each dialog whose close handler calls onResume.
     */
    private void update(){

        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        int dressId = app.userData.getDressId();


        int daily_purpose_calory = app.userData.getMyDailyPurposeCalory();

        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so one is added to query the stored record by calendar
        // month; with no record for today the day's calories count as zero.
        DailyFood dailyFood = DailyFood.findByDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

        int daily_calory = 0;
        if(dailyFood != null){
            daily_calory = dailyFood.getCalory();
        }
        // Math.random gives 0 to 99 here; values 61 to 99, about 39 percent of calls, replace the
        // calorie-based expression below, and 100 is never reached.
        int mogutan_rand_num = (int)(Math.random() * 100);

        boolean show_mogutan =  app.userData.isShowTopMogutan();
        int mogutanStatus = Utils.getMogutanStatus(daily_calory, daily_purpose_calory);

        // The random expression applies only when the show flag is set; when it is clear, the
        // calorie-based expression is kept this once and the flag is set so later refreshes can
        // randomize.
        if(show_mogutan){

            // 乱数によってはランダムな表情に差し替える
            if (mogutan_rand_num > 60 && mogutan_rand_num <= 70) {
                mogutanStatus = 7;
            } else if (mogutan_rand_num > 70 && mogutan_rand_num <= 80) {
                mogutanStatus = 8;
            } else if (mogutan_rand_num > 80 && mogutan_rand_num <= 90) {
                mogutanStatus = 9;
            } else if (mogutan_rand_num > 90 && mogutan_rand_num <= 100) {
                mogutanStatus = 10;
            }
        }else{
            app.userData.setShowTopMogutan(true);
        }

        // Looks up the animation by a zero-padded key, e.g. dress 3 with status 8 gives 03-08.
        int resId = app.topKumaHashMap.get(String.format("%02d-%02d", dressId, mogutanStatus));

        AnimationDrawable drawable = (AnimationDrawable)ResourcesCompat.getDrawable(getActivity().getResources(), resId, null);
        topKuma.setImageDrawable(drawable);

        topKuma.setTag(dressId);


        // An AnimationDrawable does not play on its own once set on a view, so it is started
        // explicitly here.
        drawable.start();


        // 最新のweightを取得
        DailyWeight dailyWeight = DailyWeight.findOneLatest();

        // With no weight records the difference comes from the profile weight, e.g. 62.34 minus a
        // 58.0 goal prints 4.3kg, and neither board's visibility is changed.
        if(dailyWeight == null){ // NULLだった場合
            String diff = String.format("%.1fkg", app.userData.getWeight() - app.userData.getPurposeWeight());
            topPurposeDiffText.setText(diff);

        }else{
            // Reaching or passing the goal swaps the text board for the completion board;
            // otherwise the remaining kilograms are shown, e.g. 60.0 against a 58.5 goal prints
            // 1.5kg.
            if(dailyWeight.weight <= app.userData.getPurposeWeight()){//目標をクリアしたら
                topBoardTextLayout.setVisibility(View.INVISIBLE);
                topCompleteBoard.setVisibility(View.VISIBLE);
            }else{
                topCompleteBoard.setVisibility(View.INVISIBLE);
                topBoardTextLayout.setVisibility(View.VISIBLE);
                String diff = String.format("%.1fkg", dailyWeight.weight - app.userData.getPurposeWeight());
                topPurposeDiffText.setText(diff);
            }

        }


        // The goal date keeps the current time of day, and purposeDate is created after now, so
        // its time is never earlier; integer division then gives 3 for a goal three days ahead and
        // 0 for a goal today.
        Calendar purposeDate = Calendar.getInstance();
        purposeDate.set(Calendar.DAY_OF_MONTH, app.userData.getPurposeDayOfMonth());
        purposeDate.set(Calendar.MONTH, app.userData.getPurposeMonth() - 1); // 月は0始まり
        purposeDate.set(Calendar.YEAR, app.userData.getPurposeYear());

        // 目標日より前の時刻で比べる（ミリ秒のずれで1日少なく出さない）
        long diff = (purposeDate.getTimeInMillis() - now.getTimeInMillis()) / (1000 * 60 * 60 * 24);


        topLimitDate.setText("あと" + diff + "日");

        int continuousBootCount = app.userData.getContinuousBootCount();
        // Chooses the balloon by streak: 1 to 4 days keeps balloon_1, 5 to 9 gives balloon_2, 10
        // to 19 gives balloon_3, 20 or more gives balloon_4, and a count of zero or below keeps
        // the default balloon_1.
        int baloonResId = R.drawable.balloon_1;
        if(continuousBootCount >= 1 && continuousBootCount <= 4) {
            baloonResId = R.drawable.balloon_1;
        }else if(continuousBootCount >= 5 && continuousBootCount <= 9) {
            baloonResId = R.drawable.balloon_2;
        }else if(continuousBootCount >= 10 && continuousBootCount <= 19) {
            baloonResId = R.drawable.balloon_3;
        }else if(continuousBootCount >= 20) {
            baloonResId = R.drawable.balloon_4;
        }

        baloon.setImageResource(baloonResId);
        continuousCount.setText(String.valueOf(continuousBootCount));
    }

    /**
     * Toggles the seven main touch targets together; onResume turns them off before the popup
     * check and the PopupListener turns them back on.
     */
    private void setClickable(boolean clickable){
        baloon.setClickable(clickable);
        dressUpButton.setClickable(clickable);
        dailyWeightButton.setClickable(clickable);
        dailyFoodButton.setClickable(clickable);
        graphButton.setClickable(clickable);
        recentDataListButton.setClickable(clickable);
        settingButton.setClickable(clickable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the root view so drags anywhere on it reach onTouch.
        view.setOnTouchListener(this);
    }

    /**
     * Reports whether showPopup put something on screen: true arrives when a dialog's show event
     * fires or when a popup is already up, false when no dialog is shown.
     */
    public interface PopupListener extends EventListener {
        void onPopup(boolean isPopup);
    }

    /**
     * Set while a dialog from showPopup is active and cleared by that flow's last close handler,
     * so repeated onResume calls do not stack dialogs.
     */
    boolean isPopupShowed = false;
    /** 「あとで」が選ばれた後は、レビュー依頼を出さない */
    boolean isStopNow = false;

    /**
     * Minimum horizontal travel, in the pixel coordinates of MotionEvent, before a swipe changes
     * screens.
     */
    float threshould = 100f;

    /**
     * Shows at most one flow, in priority order: the tutorial-end dialog on the first boot
     * followed by the daily dialog, the mogzap-finished dialog, the daily dialog when due, the
     * new-dress dialog, a review request, or a pop-up ad. Every path calls listener.onPopup,
     * either directly or through showListener once a dialog appears.
     */
    private void showPopup(PopupListener listener){

        // Shared by the dialogs below so the listener fires when a dialog is actually on screen
        // rather than when show is requested.
        final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialogInterface) {
                listener.onPopup(true);
            }
        };


        // A popup is already up: report true so the caller re-enables its buttons, and show
        // nothing new.
        if(isPopupShowed){
            listener.onPopup(true);
            return;
        }
        // Claimed here and released by whichever close handler or non-dialog branch finishes the
        // flow.
        isPopupShowed = true;


        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        UserData userData = app.userData;


        // Built with false, while the balloon tap builds one with true; the first-boot and daily
        // branches both use this instance.
        final EveryDayDialogInitializer everyDayDialog = new EveryDayDialogInitializer(getActivity(), false);

        // A boot count of exactly 1 means the tutorial just ended; the count is raised right after
        // the dialog is shown so later calls skip this branch.
        if(app.userData.getBootCount() == 1){
            final TutorialEndDialog tutorialEndDialog = new TutorialEndDialog(getActivity());
            tutorialEndDialog.setDialogListener(new IDialogListener() {
                @Override
                public void onClosedDialog(Dialog dialog) {

                    everyDayDialog.setEveryDayDialogListener(new IDialogListener() {
                        @Override
                        public void onClosedDialog(Dialog dlg) {
                            isPopupShowed = false;

                            onResume();
                        }
                    });

                    everyDayDialog.setOnShowListener(showListener);
                    everyDayDialog.show();


                }
            });
            tutorialEndDialog.setOnShowListener(showListener);
            tutorialEndDialog.show();

            int bootCount = app.userData.getBootCount();
            app.userData.setBootCount(bootCount + 1);

        }else{

            if(app.isMogzapFinished()){

                // Mogzap data is reinitialized before the dialog opens, so the reset holds
                // whichever button the user picks.
                app.userData.initializeMogzap();

                // モグザップ終了ダイアログ
                final MogzapFinishedDialog finishedDialog = new MogzapFinishedDialog(getActivity());
                finishedDialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        if(finishedDialog.again){//もう一度チャレンジする

                            final MogzapStartDialog startDialog = new MogzapStartDialog(getActivity());
                            startDialog.setDialogListener(new IDialogListener() {
                                @Override
                                public void onClosedDialog(Dialog dialog) {

                                    // Only a confirmed start dialog stores the new mode, the day
                                    // limit and today's date with a one-based month; a cancelled
                                    // one still reloads the fragment below.
                                    if(startDialog.cancel == false) {
                                        int limit = startDialog.dayLimit.getValue();

                                        app.userData.setMogzapMode(true);
                                        app.userData.setMogzapDayLimit(limit);
                                        Calendar now = Calendar.getInstance();
                                        app.userData.setMogzapStartYear(now.get(Calendar.YEAR));
                                        app.userData.setMogzapStartMonth(now.get(Calendar.MONTH) + 1);
                                        app.userData.setMogzapStartDayOfMonth(now.get(Calendar.DAY_OF_MONTH));
                                    }

                                    // A new fragment instance is swapped in because the layout is
                                    // chosen from the mode only in onCreateView.
                                    Top2Activity top2Activity = (Top2Activity)getActivity();
                                    top2Activity.reloadFragment(TopFragment.newInstance());

                                }
                            });

                            startDialog.show();
                        }else{
                            //おわるボタンを押した
                            Top2Activity top2Activity = (Top2Activity)getActivity();

                            top2Activity.reloadFragment(TopFragment.newInstance());
                        }

                        // The guard is released as soon as the finished dialog closes, even while
                        // the start dialog may still be open.
                        isPopupShowed = false;
                    }
                });

                finishedDialog.setOnShowListener(showListener);
                finishedDialog.show();
            }else if(everyDayDialog.isShowDialog()){
                // The daily dialog can lead to a new-dress dialog; confirming it through statusOk
                // opens the dress-up dialog, whose close handler calls onResume, and declining
                // refreshes at once.
                everyDayDialog.setNewDressDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        BaseDialog baseDialog = (BaseDialog)dialog;
                        boolean isOk = baseDialog.statusOk;
                        isPopupShowed = false;

                        if(isOk){
                            onClickDressUp();
                        }else{
                            onResume();
                        }
                    }
                });

                everyDayDialog.setEveryDayDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {
                        isPopupShowed = false;

                        onResume();
                    }
                });

                everyDayDialog.setOnShowListener(showListener);
                everyDayDialog.show();


            }else if(app.isKumaDressReleased()){//新しい服が解放された
                // A released dress offers the same choice: confirming opens dress-up, declining
                // refreshes through onResume, and either way the guard is released first.
                final ReleaseKumaDressDialog releaseKumaDressDialog = new ReleaseKumaDressDialog(getActivity());
                releaseKumaDressDialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        BaseDialog baseDialog = (BaseDialog)dialog;
                        boolean isOk = baseDialog.statusOk;
                        isPopupShowed = false;

                        if(isOk){
                            onClickDressUp();
                        }else{
                            onResume();
                        }
                    }
                });
                releaseKumaDressDialog.setOnShowListener(showListener);
                releaseKumaDressDialog.show();

            }else{
                // A review is asked for only if it was not postponed in this fragment instance and
                // was neither done nor refused for good; otherwise the pop-up ad branch runs.
                if(!isStopNow && !userData.isReviewed() && !userData.isNotReview()){
                    //まだレビューしていない

                    //乱数の値が30以下の場合に Review のダイアログを出す
                    int rand = (int)(Math.random() * 100);
                    // rand takes 0 to 99, so the 0 to 30 range shows the dialog on about 31
                    // percent of eligible calls; the other calls report false and release the
                    // guard.
                    if(rand <= 30) {
                        final ReviewDialog dialog = new ReviewDialog(getActivity());
                        dialog.setDialogListener(new IDialogListener() {
                            @Override
                            public void onClosedDialog(Dialog d) {

                                int selected = dialog.selected;
                                Log.d(TAG, selected + "");
                                // Choice 0 opens the store listing for this package and records
                                // the review, 1 records a permanent refusal, and 2 postpones only
                                // until this fragment instance is replaced.
                                if (selected == 0) {
                                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    app.userData.setReviewed(true);
                                } else if (selected == 1) {
                                    app.userData.setNotReview(true);
                                } else if (selected == 2) {
                                    isStopNow = true;
                                }

                                isPopupShowed = false;
                            }
                        });

                        dialog.setOnShowListener(showListener);
                        dialog.show();
                    }else{
                        listener.onPopup(false);
                        isPopupShowed = false;
                    }
                }
                else{

                    // The ad is not a dialog tracked here, so the buttons are re-enabled before it
                    // is requested and the guard is released right after.
                    listener.onPopup(false);

                    // ポップアップ広告表示
                    PopAd.init(getActivity(), "YOUR_POPAD_MEDIA_ID", new AdCallback() {

                        @Override
                        public void onAdIgnored() {
                            //広告読み込みエラーを通知するメソッド
                            Log.e(TAG, "Pop Ad 読み込みエラー");
                        }

                        @Override
                        public void onShowAd(AdBody adBody) {
                            //広告を表示する通知するメソッド
                        }

                        @Override
                        public void onAdResult(boolean clicked, String url, boolean deleted) {

                        }
                    });
                    // Init, load and show run in this order on each call that reaches this branch.
                    PopAd.load();
                    PopAd.show(getActivity(), "Top_screen");
                    isPopupShowed = false;

                }
            }
        }
    }



    private void sendTopScreenTracker(){
        ApplicationEx application = (ApplicationEx) getActivity().getApplication();

        application.sendScreenTracker("トップ画面");
    }



    @Override
    public void onDestroyView() {

        // The marquee exists only in mogzap layouts; its auto scroll is stopped before the view is
        // torn down.
        if(mogzapMarkee != null) {
            mogzapMarkee.stopAutoScroll();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.daily_weight_button)
    void gotoDailyWeight(View v){
        ((Top2Activity) getActivity()).changeFragmentSlideLeft(DailyWeightFragment.class.getName());
    }

    @OnClick(R.id.daily_food_button)
    void gotoDailyFood(View v){
        ((Top2Activity) getActivity()).changeFragmentSlideRight(DailyFoodFragment.class.getName());
    }

    @OnClick(R.id.setting_button)
    void gotoSetting(View v){
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        ((BaseActivity)getActivity()).startActivityWithDarkGardian(intent);
    }

    @OnClick(R.id.recent_data_list_button)
    void onClickRecentDataList(){
        Intent intent = new Intent(getActivity(), RecentDataListActivity.class);
        ((BaseActivity)getActivity()).startActivityWithDarkGardian(intent);
    }

    /**
     * Touch-down position, kept between events so MOVE and UP can measure horizontal travel.
     */
    float startX;
    float startY;

    /**
     * Turns a horizontal drag into a screen change: positive travel, with the finger moved left,
     * opens the food screen with a right slide, and negative travel opens the weight screen with a
     * left slide. E.g. down at x=300 and move to x=150 gives 150, above 100, so DailyFood opens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d(TAG, "タッチされました");
        final float eventX = event.getX();
        final float eventY = event.getY();


        float changeX = 0;
        boolean flag = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = eventX;
                startY = eventY;
                Log.d(TAG, "action down");
                flag = true;
                break;
            case MotionEvent.ACTION_UP:
                changeX = startX -eventX; //正の値 :右の画面へ　負の値: 左の画面へ
                Log.d(TAG, "action up");
                flag = true;
                break;
            case MotionEvent.ACTION_MOVE:

                changeX = startX -eventX; //正の値 :右の画面へ　負の値: 左の画面へ
                Log.d(TAG, "action move");
                flag = true;
                break;
        }

        Log.d(TAG, changeX + "");

        Top2Activity top2Activity = (Top2Activity)getActivity();

        ApplicationEx application = (ApplicationEx)top2Activity.getApplication();

        // The application-wide finish-move flag lets a single transition start per gesture;
        // onResume clears it again.
        if(Math.abs(changeX) > threshould  && !application.isFinishMove() ){

            application.setFinishMove(true);
            if(changeX > 0){
                top2Activity.changeFragmentSlideRight(DailyFoodFragment.class.getName());
            }else{
                top2Activity.changeFragmentSlideLeft(DailyWeightFragment.class.getName());
            }
            // After a transition starts the event is not consumed; otherwise DOWN, MOVE and UP
            // return true so the rest of the gesture keeps arriving, while other actions such as
            // cancel return false with zero travel.
            flag = false;
        }

        return flag;
    }

    /**
     * グラフへボタンをクリックしたときに呼ばれるメソッドです。
     *
     */
    @OnClick(R.id.graph_button)
    void onClickGraph() {
        Intent intent = new Intent(getActivity(), GraphActivity.class);
        ((BaseActivity)getActivity()).startActivityWithDarkGardian(intent);
    }

    InputDressDialog inputDressDialog;

    /**
     * 着替えるくまくまボタンをクリック後、着せ替えダイアログを表示します。
     */
    @OnClick(R.id.dress_up_button)
    void onClickDressUp(){

        // The dialog is created once with the bear view and reused; its close listener is replaced
        // on each tap and refreshes the screen through onResume.
        if(inputDressDialog == null){
            inputDressDialog = new InputDressDialog(getActivity(), topKuma);
        }
        inputDressDialog.show();
        inputDressDialog.setDialogListener(new IDialogListener(){
            @Override
            public void onClosedDialog(Dialog dialog) {
                onResume();
            }
        });

    }

    /**
     * 広告ボタンをクリックしたときに広告を表示します。
     */
    @OnClick(R.id.ad_button)
    void onClickAd(){
        ((Top2Activity)getActivity()).showAd();
    }


    /**
     * 吹き出しをクリックしたときに、毎日のダイアログを表示します。
     */
    @OnClick(R.id.baloon)
    void onClickBaloon(){

        ApplicationEx app = (ApplicationEx)getActivity().getApplication();


        // Created once with true, unlike the popup path; its close listener is reset on each tap
        // so closing always refreshes through onResume.
        if(everyDayDialog == null){
            everyDayDialog = new EveryDayDialogInitializer(getActivity(), true);
        }

        everyDayDialog.setEveryDayDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                onResume();
            }
        });
        everyDayDialog.show();
    }

    @OnClick(R.id.mogzap_button)
    void onClickMogzapButton(){
        ((BaseActivity)getActivity()).startActivityWithDarkGardian(new Intent(getActivity(), MogzapActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();


        Top2Activity top2Activity = (Top2Activity)getActivity();
        ApplicationEx app = (ApplicationEx) top2Activity.getApplication();

        // A finishing activity gets no refresh and no popup.
        if(!top2Activity.isFinishing()) {

            // Buttons stay disabled from here until showPopup reports through the listener, so
            // taps cannot overlap the popup check.
            setClickable(false);

            boolean isCancel = false;

            if (isDetached() || top2Activity == null) {
                isCancel = true;
            }


            if (isCancel) {
                setClickable(true);
                return;
            }

            if(!isCancel){
                sendTopScreenTracker();
                update();
            }

            if(!isCancel){
                showPopup(new PopupListener() {
                    @Override
                    public void onPopup(boolean isPopup) {
                        setClickable(true);
                    }
                });
                // Clearing the finish-move flag lets swipes change screens again after the
                // previous transition.
                app.setFinishMove(false);
            }

        }
    }

}

/*
 * Saves the weight entered for a date and shows a result screen that compares it with the nearest
 * earlier record and with the user's goal weight. onCreateView first updates or inserts the
 * DailyWeight for the input date, then loads the latest record before that date and picks one
 * RESULT. That RESULT decides which layout is inflated, what text is shown, which bear animation
 * plays, whether the goal dialog opens and which text the share button sends. inputData is the
 * only input; Icepick keeps it across recreation, and beforeDiff and resultStatus are shared with
 * the share handler.
 */
package com.web.halo.memo.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.dialog.PurposeDoneDialog;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.ShareController;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import icepick.Icepick;
import icepick.State;

/**
 * 体重結果画面
 */
public class WeightResultFragment extends BaseFragment {
    public final static String TAG = WeightResultFragment.class.getSimpleName();

    /**
     * One layout per RESULT value; each layout must contain every id bound by ButterKnife.
     */
    private static final int
            LAYOUT_FIRST_TIME = R.layout.fragment_weight_result_first_time, // 初回（入力日より前の記録がない）
            LAYOUT_SAME = R.layout.fragment_weight_result_same, // 前回と同じ体重
            LAYOUT_PURPOSE_DONE = R.layout.fragment_weight_result_purpose_done, // 目標体重達成
            LAYOUT_GOT_FAT = R.layout.fragment_weight_result_got_fat, // 太った
            LAYOUT_LOSE_WEIGHT = R.layout.fragment_weight_result_lose_weight; // 痩せた

    /**
     * Chosen once in onCreateView; later branches and onClickShareButton all read it instead of
     * re-comparing weights.
     */
    private enum RESULT {
        FIRST_TIME, SAME,  PURPOSE_DONE, GOT_FAT, LOSE_WEIGHT
    }

    @BindView(R.id.go_to_top)
    ImageView gotoTop;
    @BindView(R.id.selected_year)
    TextView selectedYear;
    @BindView(R.id.selected_month)
    TextView selectedMonth;
    @BindView(R.id.selected_day_of_month)
    TextView selectedDayOfMonth;
    @BindView(R.id.result_text)
    TextViewEx resultText;
    @BindView(R.id.undou_kuma)
    ImageView undouKuma;
    @BindView(R.id.weight_resut_kuma)
    ImageView weightResultKuma;

    private UserData userData;
    private DailyWeight dailyWeight;

    private RESULT resultStatus;

    /**
     * New weight minus the previous record's weight; positive means heavier, e.g. 52.3 - 52.8 =
     * -0.5 means lighter.
     */
    float beforeDiff = 0f; // 前回の体重との差
    /**
     * New weight minus goal weight; zero or negative means the goal is reached.
     */
    float purposeDiff = 0f; // 目標体重との差

    /**
     * Set by newInstance, written to the Bundle in onSaveInstanceState and read back by Icepick,
     * so a recreated fragment still has the entry.
     */
    @State
    Utils.WeightResultInputData inputData;

    public static WeightResultFragment newInstance(Utils.WeightResultInputData data) {
        WeightResultFragment fragment = new WeightResultFragment();
        fragment.inputData = data;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores inputData before onCreateView reads it when the fragment is being recreated.
        Icepick.restoreInstanceState(this, savedInstanceState);
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendScreenTracker("体重結果画面");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        Context context = getActivity().getApplicationContext();
        userData = app.userData;

        // 入力値を登録する
        dailyWeight = DailyWeight.findByDate(inputData.year, inputData.month, inputData.dayOfMonth);
        // 同一の日の入力データがあれば更新する
        if (dailyWeight != null) {
            dailyWeight.weight = inputData.weight;
            dailyWeight.undouId = inputData.undouId;
            dailyWeight.setUndouIdJson(inputData.undouId01, inputData.undouId02);
            dailyWeight.dailyMemo = inputData.dailyMemo;
            dailyWeight.update();
        } else {
            dailyWeight = new DailyWeight();
            dailyWeight.inputDate = Utils.getDateFormat(inputData.year, inputData.month, inputData.dayOfMonth);
            dailyWeight.weight = inputData.weight;
            dailyWeight.undouId = inputData.undouId;
            dailyWeight.setUndouIdJson(inputData.undouId01, inputData.undouId02);
            dailyWeight.dailyMemo = inputData.dailyMemo;
            dailyWeight.insert();
        }
        // 保存した件数をインクリメントする（回転などで作り直された時は数えない）
        if (savedInstanceState == null) {
            userData.incrementSavedWeightCount();
        }

        // 入力日より前の一番大きい日を取得
        DailyWeight dw = DailyWeight.findOneByDateBefore(inputData.year, inputData.month, inputData.dayOfMonth);

        // Example: weight 52.3 and goal 50.0 give 2.3, shown as 目標体重まで2.3kg.
        purposeDiff = inputData.weight - userData.getPurposeWeight();
        int layout;
        // The order of checks matters: with no earlier record the result is FIRST_TIME even if the
        // goal is already met. Otherwise the goal check comes before the change checks. For
        // example, a previous record of 51.0, a new weight of 49.5 and a goal of 50.0 give
        // PURPOSE_DONE, not LOSE_WEIGHT.
        if (dw == null) {
            layout = LAYOUT_FIRST_TIME;
            this.resultStatus = RESULT.FIRST_TIME;
        } else {
            beforeDiff = dailyWeight.weight - dw.weight;
            if (0 >= purposeDiff) {
                // 体重が目標値以下の値を記録しているなら
                layout = LAYOUT_PURPOSE_DONE;
                this.resultStatus = RESULT.PURPOSE_DONE;
                // Stores in UserData that the goal has been reached.
                userData.setPurposed(true);
            } else if (0 == beforeDiff) {
                layout = LAYOUT_SAME;
                this.resultStatus = RESULT.SAME;
            } else if (0 < beforeDiff) {
                layout = LAYOUT_GOT_FAT;
                this.resultStatus = RESULT.GOT_FAT;
            } else if (0 > beforeDiff) {
                layout = LAYOUT_LOSE_WEIGHT;
                this.resultStatus = RESULT.LOSE_WEIGHT;
            } else {
                layout = 0;
            }
        }
        // Binding must follow inflation, because the bound views come from whichever layout was
        // picked above.
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);

        selectedYear.setText(inputData.year + "");
        selectedMonth.setText(inputData.month + "");
        selectedDayOfMonth.setText(inputData.dayOfMonth + "");

        if (resultStatus == RESULT.FIRST_TIME) {
            resultText.setText(String.format("目標体重まで%.1fkg", purposeDiff));
        } else if (resultStatus == RESULT.SAME) {
            resultText.setText(String.format("目標体重まで%.1fkg", purposeDiff));
        } else if (resultStatus == RESULT.PURPOSE_DONE) {
            resultText.setText(String.format("目標体重%.1fkg", userData.getPurposeWeight()));
        } else if (resultStatus == RESULT.GOT_FAT) {
            // result_weight_text is not a bound field, so it is looked up directly; only these two
            // branches read it, and they show the change without a sign, e.g. -0.5 is shown as
            // 0.5.
            TextViewEx resultWeightText = (TextViewEx) view.findViewById(R.id.result_weight_text);
            resultWeightText.setText(String.format("%.1f", Math.abs(beforeDiff)));
            resultText.setText(String.format("目標体重まで%.1fkg", purposeDiff));
        } else if (resultStatus == RESULT.LOSE_WEIGHT) {
            TextViewEx resultWeightText = (TextViewEx) view.findViewById(R.id.result_weight_text);
            resultWeightText.setText(String.format("%.1f", Math.abs(beforeDiff)));
            resultText.setText(String.format("目標体重まで%.1fkg", purposeDiff));
        }

        // The dialog opens only on first creation, so a rotation does not show it again.
        if (resultStatus == RESULT.PURPOSE_DONE && savedInstanceState == null) {
            // 目標体重達成
            PurposeDoneDialog dialog = new PurposeDoneDialog(getActivity());
            dialog.show();
        }

        AnimationDrawable animation = null;
        // SAME and FIRST_TIME use the normal animation, GOT_FAT the crying one, and LOSE_WEIGHT
        // and PURPOSE_DONE the happy one.
        if (resultStatus == RESULT.SAME || resultStatus == RESULT.FIRST_TIME) {
            // 前回と同じ体重の場合も平常画面の通常時のアニメーション
            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.kuma_normal_animation, null);
        } else if (resultStatus == RESULT.GOT_FAT) {
            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.kuma_cry_animation, null);
        } else if (resultStatus == RESULT.LOSE_WEIGHT || resultStatus == RESULT.PURPOSE_DONE) {
            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.kuma_happy_animation, null);
        }
        weightResultKuma.setImageDrawable(animation);
        animation.start();

        // 目標達成時以外は運動の画像を表示する
        if (resultStatus != RESULT.PURPOSE_DONE) {
            Undou undou = Undou.findById(Undou.class, inputData.undouId);
            if (undou != null) {
                String path = undou.getImageFilePath(context, undou.miniImage, undou.miniStatus);
                // 画像ダウンロード済みの場合
                if (path != null) {
                    Picasso.get().load(path).into(undouKuma);
                } else {
                    undouKuma.setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.no_image, null));
                }
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.go_to_top)
    void onClickGotoTop(View view) {
        // Leaving the screen goes through the activity's back handling instead of starting a new
        // screen.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.share_button)
    void onClickShareButton(View view) {
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendEventTracker("タップ", "SNSシェアボタン");

        // LOSE_WEIGHT and GOT_FAT put the absolute change into the message with one decimal, e.g.
        // beforeDiff 1.24 becomes 1.2kg.
        final String text;
        if (resultStatus == RESULT.FIRST_TIME) {
            text = String.format("今日からダイエット始めたよ(o´罒`o)みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://app.example/dl #ダイエット");
        } else if (resultStatus == RESULT.PURPOSE_DONE) {
            text = String.format("聞いて聞いて\\(°∀°)//ついに目標体重までダイエット成功したよ(*´>ω<`*)もぐたんのダイエット記録っていうアプリ、みんなも使ってみて‹‹( ´꒳`)/›› http://app.example/dl #ダイエット");
        } else if (resultStatus == RESULT.SAME) {
            text = String.format("前回の計測と同じ体重だったよ(o´罒`o)みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://app.example/dl #ダイエット");
        } else if (resultStatus == RESULT.LOSE_WEIGHT) {
            text = String.format("前回の計測から%.1fkg痩せたよ✧*｡٩(ˊᗜˋ*)و✧*｡みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://app.example/dl #ダイエット", Math.abs(beforeDiff));
        } else if (resultStatus == RESULT.GOT_FAT) {
            text = String.format("前回の測定から%.1fkg増えちゃった( ›＿‹ )みんな私のダイエット応援して〜(ง •̀ω•́)งもぐたんのダイエット記録ʕ•ﻌ•ʔ http://app.example/dl #ダイエット", Math.abs(beforeDiff));
        } else {
            text = "";
        }
        // The builder is given the share type, text and clicked view, then initialize and ask are
        // called in that order.
        new ShareController(getActivity()).setShareType(ShareController.TYPE.RESULT)
                .setShareText(text)
                .setSharedView(view)
                .initialize()
                .ask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the root view to Utils.unbindDrawables while it still exists, then asks the VM to
        // run garbage collection.
        Utils.unbindDrawables(getView());
        System.gc();
    }
}

/*
 * Builds a full-screen dialog with two collapsible detail sections, each toggled by tapping its
 * header image, and five frame animations that start playing as soon as the dialog is built.
 * Tapping the background container or the close button cancels the dialog and then calls
 * onClosedDialog. Both toggle listeners share the scroll view and one bottom Space. Opening a
 * section hides that Space and scrolls down by the header's height. Closing either section shows
 * the Space again.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.web.halo.memo.R;

public class MogzapMenuDialog extends BaseDialog {

    /**
     * コンストラクタ.
     * @param context コンテキスト
     */
    public MogzapMenuDialog(final Context context) {
        super(context);

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the minimum width and height set next are what
        // make the root cover the area given by displayRect.
        final View view = layoutInflater.inflate(R.layout.dialog_mogzap_menu, null);
        // displayRect comes from BaseDialog, and its width and height become the root's minimum
        // size, so the content is at least that large.
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);


        /*
         * ダイアログ用UI初期化
         */

        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first and the BaseDialog callback runs afterwards, the
                // same order used by the close button below.
                cancel();
                onClosedDialog();
            }
        });


        // 閉じるボタン処理
        ImageView cancelButton = (ImageView)view.findViewById(R.id.dialog_close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
                onClosedDialog();
            }
        });

        // These are final because the anonymous click listeners below capture them, and both
        // toggles share the same two views.
        final ScrollView mogzapMenuScrollView = (ScrollView) view.findViewById(R.id.mogzap_menu_scrollview);
        final Space paddingBottom = (Space) view.findViewById(R.id.padding_bottom);

        // 運動カテゴリ
        final ImageView mogzapMenuWorkout = (ImageView) view.findViewById(R.id.mogzap_menu_workout);
        mogzapMenuWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail view is looked up again on every tap instead of being cached; view is
                // final so the listener can reach it.
                LinearLayoutCompat mogzapMenuWorkoutDetail = (LinearLayoutCompat) view.findViewById(R.id.mogzap_menu_workout_detail);
                // Only VISIBLE counts as open, so a detail that is INVISIBLE or GONE is treated as
                // closed and becomes VISIBLE.
                if(mogzapMenuWorkoutDetail.getVisibility() == LinearLayoutCompat.VISIBLE){
                    mogzapMenuWorkoutDetail.setVisibility(LinearLayoutCompat.GONE);
                    // paddingBottom is shared with the exercise toggle, so whichever section was
                    // toggled last decides whether the Space shows, whatever state the other
                    // section is in.
                    paddingBottom.setVisibility(Space.VISIBLE);
                }else {
                    mogzapMenuWorkoutDetail.setVisibility(LinearLayoutCompat.VISIBLE);
                    // The scroll is relative to the current position, by the header's own height;
                    // for a 200 px header the view moves down 200 px so the newly shown detail
                    // comes into view.
                    mogzapMenuScrollView.smoothScrollBy(0, mogzapMenuWorkout.getHeight());
                    paddingBottom.setVisibility(Space.GONE);
                }
            }
        });

        // 運動カテゴリ アニメーション1
        AnimationDrawable mogzapExerciseKuma01Animation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_exercise_kuma_01, null);
        ImageView mogzapExerciseKuma01 = (ImageView) view.findViewById(R.id.mogzap_exercise_kuma_01);
        mogzapExerciseKuma01.setImageDrawable(mogzapExerciseKuma01Animation);
        mogzapExerciseKuma01Animation.start();

        // 運動カテゴリ アニメーション2
        AnimationDrawable mogzapExerciseKuma02Animation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_exercise_kuma_02, null);
        ImageView mogzapExerciseKuma02 = (ImageView) view.findViewById(R.id.mogzap_exercise_kuma_02);
        mogzapExerciseKuma02.setImageDrawable(mogzapExerciseKuma02Animation);
        mogzapExerciseKuma02Animation.start();

        // 運動カテゴリ アニメーション3
        AnimationDrawable mogzapExerciseKuma03Animation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_exercise_kuma_03, null);
        ImageView mogzapExerciseKuma03 = (ImageView) view.findViewById(R.id.mogzap_exercise_kuma_03);
        mogzapExerciseKuma03.setImageDrawable(mogzapExerciseKuma03Animation);
        mogzapExerciseKuma03Animation.start();

        // 運動カテゴリ アニメーション4
        AnimationDrawable mogzapExerciseKuma04Animation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_exercise_kuma_04, null);
        ImageView mogzapExerciseKuma04 = (ImageView) view.findViewById(R.id.mogzap_exercise_kuma_04);
        mogzapExerciseKuma04.setImageDrawable(mogzapExerciseKuma04Animation);
        mogzapExerciseKuma04Animation.start();

        // 運動カテゴリ アニメーション5
        AnimationDrawable mogzapExerciseKuma05Animation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_exercise_kuma_05, null);
        ImageView mogzapExerciseKuma05 = (ImageView) view.findViewById(R.id.mogzap_exercise_kuma_05);
        mogzapExerciseKuma05.setImageDrawable(mogzapExerciseKuma05Animation);
        mogzapExerciseKuma05Animation.start();

        // 運動カテゴリ
        final ImageView mogzapMenuExercise = (ImageView) view.findViewById(R.id.mogzap_menu_exercise);
        // This works the same as the workout toggle, but it opens or closes the exercise detail
        // and scrolls by this header's height.
        mogzapMenuExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutCompat mogzapMenuExerciseDetail = (LinearLayoutCompat) view.findViewById(R.id.mogzap_menu_exercise_detail);
                if(mogzapMenuExerciseDetail.getVisibility() == LinearLayoutCompat.VISIBLE){
                    mogzapMenuExerciseDetail.setVisibility(LinearLayoutCompat.GONE);
                    paddingBottom.setVisibility(Space.VISIBLE);
                }else {
                    mogzapMenuExerciseDetail.setVisibility(LinearLayoutCompat.VISIBLE);
                    mogzapMenuScrollView.smoothScrollBy(0, mogzapMenuExercise.getHeight());
                    paddingBottom.setVisibility(Space.GONE);
                }
            }
        });
    }
}

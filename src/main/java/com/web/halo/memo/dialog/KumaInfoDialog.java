/*
 * Shows a dialog, sized to fill the display, with the info image of one KumaDress. The constructor
 * inflates and binds the layout. show loads the dress record and its image from assets before
 * displaying anything. Depending on the dress id, the option button opens the app's store page and
 * marks the user as reviewed, opens a share prompt, or is hidden. Tapping the image closes the
 * dialog. If the image cannot be read, a toast is shown and the dialog is cancelled without
 * appearing.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.libs.ShareController;

import java.io.IOException;
import java.io.InputStream;

public class KumaInfoDialog extends BaseDialog {

  /**
   * The dress record is looked up by this id in show, not in the constructor, so it is read again
   * on each show.
   */
  int kumaDressId;

  @BindView(R.id.info_kuma) ImageView infoKuma;
  @BindView(R.id.option_button) ImageView optionButton;

  @OnClick(R.id.info_kuma) void onClickDialog(){
    cancel();
  }

  public KumaInfoDialog(Context context, int kumaDressId) {
    super(context);

    this.kumaDressId = kumaDressId;

    View contentView = ((LayoutInflater)context.getSystemService
            (Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.dialog_kuma_info, null);

    // displayRect is supplied by BaseDialog. Setting its size as the minimum makes the content
    // fill the display.
    int w = displayRect.width();
    int h = displayRect.height();
    contentView.setMinimumWidth(w);
    contentView.setMinimumHeight(h);
    setContentView(contentView);

    // infoKuma and optionButton stay null until this call, so show must not run before the
    // constructor finishes.
    ButterKnife.bind(this, contentView);
  }

  @Override
  public void show() {

    KumaDress dress = KumaDress.findById(KumaDress.class, kumaDressId);

    try {
      // ビットマップデータの読み込み
      InputStream is = context.getAssets().open(dress.getInfoImgPath());
      Drawable drawable = Drawable.createFromStream(is, null);
      is.close();
      infoKuma.setImageDrawable(drawable);

      // The option button's listener is set again on every show, replacing any listener from an
      // earlier show.
      if(kumaDressId == ApplicationEx.KumaDressCondition.beeId){
        optionButton.setImageResource(R.drawable.review_button);
        optionButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          String url = "market://details?id=" + ((Activity) context).getPackageName();
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          ((Activity) context).startActivity(intent);

          // レビュー完了をセット
          ApplicationEx application = (ApplicationEx)((Activity) context).getApplication();
          application.userData.setReviewed(true);

          cancel();
          onClosedDialog();

          }
        });
      }else if(kumaDressId == ApplicationEx.KumaDressCondition.supermanId){
        optionButton.setImageResource(R.drawable.share_button);
        optionButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            String text = "続かないダイエットはもうおしまい(੭˙꒳˙)੭可愛いクマのキャラもぐたんと一緒にゆるくダイエットしちゃおʕ•ﻌ•ʔ "+"http://bit.ly/1DHKVWd"+" \u202a#\u200eダイエット\u202c";

            ShareController shareController = new ShareController(context);
            shareController.setShareType(ShareController.TYPE.APP).setShareText(text).initialize().ask();

            cancel();
            onClosedDialog();
          }
        });
      }else{
        optionButton.setVisibility(View.INVISIBLE);
      }

    } catch (IOException e) {
      e.printStackTrace();
      Toast.makeText(context, "きせかえくまの詳細表示に失敗しました", Toast.LENGTH_LONG).show();
      cancel();
      return;
    }

    super.show();
  }
}

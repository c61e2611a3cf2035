/*
 * Maps a row of the undou table to an exercise entry with three images (pop, stamp and mini), each
 * with its own file name, URL and status. Callers choose one image by an int category (0 pop, 1
 * stamp, 2 mini) in getUndouDrawable and getUndouPath. Statuses work as in getImageFilePath: "D"
 * reads from bundled assets under images/undou, "O" from the app's files directory, and "X" marks
 * images that the findDownloadTarget queries return. upsertUndouOfMasterData derives all three
 * file names from the master's old image name and marks them "X" on insert.
 */
package com.web.halo.memo.db.models;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.web.halo.memo.R;
import com.web.halo.memo.api.UndouEntity;
import com.web.halo.memo.libs.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.orman.mapper.ModelQuery;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.C;

@Entity(table="undou")
public class Undou extends ModelEx<Undou> {
    public static final transient long serialVersionUID = 17174785L;

    @PrimaryKey(autoIncrement = true)
    public int id;

    public String name;

    /**
     * Also the lookup key for isExistOnDataBase.
     */
    public String stampImage;

    public String stampUrl;

    public String stampStatus;

    /**
     * Set as "mini/<number>.png"; when read from the files directory, the slash becomes "_".
     */
    public String miniImage;

    public String miniUrl;

    public String miniStatus;

    public String popImage;

    public String popUrl;

    public String popStatus;

    /**
     * Filters on deleted and stamp_status only; the pop and mini statuses are not checked.
     */
    static public List<Undou> findByAll() {
        List<Undou> undouList = null;
        undouList = fetchQuery(
                ModelQuery.select().from(Undou.class)
                .where(
                        C.and(
                                C.eq("deleted", '0'),
                                C.or(
                                        C.eq("stamp_status", "O"),
                                        C.eq("stamp_status", "D")
                                )
                        )
                )
                .getQuery(),
                Undou.class);

        return undouList;
    }

    /**
     * Returns every row, with no filter or order.
     */
    static public List<Undou> findByLastUndou() {
        List<Undou> undouList = null;
        undouList = fetchQuery(
                ModelQuery.select().from(Undou.class)
                .getQuery(),
                Undou.class);

        return undouList;
    }

    /**
     * One folder serves all three image kinds, so a mini name resolves to
     * images/undou/mini/<number>.png.
     */
    private static String buildAssetPath() {
        String imagePath = "images/undou";

        return imagePath;
    }

    public static String getAssetPath(String img) {
        return buildAssetPath() + "/" + img;
    }

    /**
     * Lists only images/undou and matches exact names, so a name with a folder part such as
     * "mini/12.png" is not found this way. A listing failure counts as absent.
     */
    public static boolean isExistAssetImage(Context context, String img) {
        boolean isExist = false;

        // フォルダが存在しないケースに対応
        String imagePath = buildAssetPath();

        AssetManager assetsManager = context.getAssets();
        List files = null;
        try {
            files = Arrays.asList(assetsManager.list(imagePath));
        } catch (IOException e) {
            return false;
        }

        if (files.contains(img)) {
            isExist = true;
        }

        return isExist;
    }


    /**
     * This query and the two after it ignore deleted and return rows still marked "X" for their
     * image kind, in id order.
     */
    public static List<Undou> findDownloadTargetPopImage() {
        List<Undou> undouList = null;
        undouList = fetchQuery(
                ModelQuery.select().from(Undou.class)
                .where(
                        C.eq("pop_status", "X")
                )
                .orderBy("Undou.id")
                .getQuery(),
                Undou.class);

        return undouList;
    }

    public static List<Undou> findDownloadTargetStampImage() {
        List<Undou> undouList = null;
        undouList = fetchQuery(
                ModelQuery.select().from(Undou.class)
                .where(
                        C.eq("stamp_status", "X")
                )
                .orderBy("Undou.id")
                .getQuery(),
                Undou.class);

        return undouList;
    }

    public static List<Undou> findDownloadTargetMiniImage() {
        List<Undou> undouList = null;
        undouList = fetchQuery(
                ModelQuery.select().from(Undou.class)
                .where(
                        C.eq("mini_status", "X")
                )
                .orderBy("Undou.id")
                .getQuery(),
                Undou.class);

        return undouList;
    }

    /**
     * Reads the asset through the application context. On IOException it shows a long toast and
     * returns null, so callers must handle null.
     */
    public static Drawable createDrawableFromAssetPath(Context context, String imagePath) {
        Drawable drawable = null;
        try {
            //assetからデータを読み込み、Drawable生成
            InputStream is = context.getApplicationContext().getAssets().open(imagePath);
            drawable = Drawable.createFromStream(
                    is,
                    null );
            is.close();

        } catch (IOException e) {
            Toast.makeText(context.getApplicationContext(), "運動くま画像の読み込みに失敗しました。", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        return drawable;
    }

    public interface UndouCallbackListener {
        void loadImageView(int position, Drawable drawable);
    }

    /**
     * Returns no_image at once and loads the chosen image in the background. A category other than
     * 0, 1 or 2 leaves image null, and nothing is loaded. Only the first true flag among isMain,
     * isSub1 and isSub2 is honoured, and the before-selected view for that flag must be non-null.
     */
    public Drawable getUndouDrawable(Context context, int category, ImageView imageView, final boolean isMain, final boolean isSub1, final boolean isSub2, final ImageView mBeforeSelectedMain, final ImageView mBeforeSelectedSub01, final ImageView mBeforeSelectedSub02) {
        // まず画像のパスを取得
        String image = null;
        String status = null;
        if (category == 0) {
            image = popImage;
            status = popStatus;
        } else if (category == 1) {
            image = stampImage;
            status = stampStatus;
        } else if (category == 2) {
            image = miniImage;
            status = miniStatus;
        }

        if (image != null) {
            // status must be non-null here, as getImageFilePath calls equals on it.
            String filePath = getImageFilePath(context, image, status);
            Picasso.get().load(filePath).into(imageView, new Callback(){

                @Override
                public void onSuccess() {
                    // 運動くまの画像をImageViewにセット
                    Drawable drawable = imageView.getDrawable();

                    // ユーザのセット状況を把握するために、タグに情報を追加
                    if (isMain == true) {
                        // The shown view gets the selection overlay, while the image without it is
                        // stored on the matching before-selected view's tag under
                        // undou_drawable_origin.
                        LayerDrawable drawableSelect = createSelectLayerDrawable(drawable, context);

                        imageView.setImageDrawable(drawableSelect);

                        mBeforeSelectedMain.setTag(R.string.undou_drawable_origin, drawable);

                    } else if (isSub1 == true) {
                        LayerDrawable drawableSelect = createSelectLayerDrawable(drawable, context);

                        imageView.setImageDrawable(drawableSelect);

                        mBeforeSelectedSub01.setTag(R.string.undou_drawable_origin, drawable);

                    } else if (isSub2 == true) {
                        LayerDrawable drawableSelect = createSelectLayerDrawable(drawable, context);

                        imageView.setImageDrawable(drawableSelect);

                        mBeforeSelectedSub02.setTag(R.string.undou_drawable_origin, drawable);

                    } else {
                        imageView.setImageDrawable(drawable);
                    }

                }

                @Override
                public void onError(Exception e) {
                }

            });
        }

        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_image, null);
    }

    /**
     * Stacks undou_select_layer over the given drawable; the later array entry is drawn on top.
     */
    LayerDrawable createSelectLayerDrawable(Drawable drawable, Context context) {
        // 背景画像
        Drawable iconDrawable = drawable;
        // オーバーレイ
        Drawable overlayDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.undou_select_layer, null);

        Drawable[] layers = {iconDrawable , overlayDrawable};
        LayerDrawable finalDrawable = new LayerDrawable(layers);

        return finalDrawable;
    }


    /**
     * Returns the URL for the category, or null for a category outside 0 to 2 or an unset URL.
     */
    public String getUndouPath(int category) {
        // まず画像のパスを取得
        String path = null;
        if (category == 0) {
            path = popUrl;
        } else if (category == 1) {
            path = stampUrl;
        } else if (category == 2) {
            path = miniUrl;
        }

        if (path != null) {
            return path;
        }

        return null;
    }

    public String getImageFilePath(Context context, String imageName, String status) {
        String imageFilePath = "";
        if (status.equals("D")) {
            imageFilePath = "file:///android_asset/" + Undou.getAssetPath(imageName);
        } else if (status.equals("O")) {
            // imageNameの"/" は "_" に変換
            String imageNameSanitize = null;
            if (imageName != null) {
                imageNameSanitize = imageName.replaceAll("/", "_");
            }
            imageFilePath = "file://" + context.getFilesDir().getPath() + "/" + imageNameSanitize;
        }

        return imageFilePath;
    }

    /**
     * Keyed on stamp_image, which upsertUndouOfMasterData fills from the master's old image name.
     */
    public static Undou isExistOnDataBase(String stampImage) {
        Undou u = fetchSingle(
                ModelQuery.select().from(Undou.class)
                        .where(
                                C.eq("stamp_image", stampImage)
                       )
                .getQuery(),
                Undou.class);

        return u;
    }

    /**
     * The local id is the digit run that Utils.extractMatchString finds in the old image name; it
     * shadows the id field, which keeps the primary key. If it yields "12", pop becomes
     * "undou_pop_12.png" and mini becomes "mini/12.png".
     */
    public void upsertUndouOfMasterData(final UndouEntity masterUndou, final boolean isExistOnDatabase) {
        String oldAndroidImg = masterUndou.getOld_android_img();
        String id = Utils.extractMatchString("[0-9]+", oldAndroidImg);

        this.name = masterUndou.getName();
        this.popImage = "undou_pop_" + id + ".png";
        this.stampImage = oldAndroidImg;
        this.miniImage = "mini/" + id + ".png";
        this.popUrl = masterUndou.getImage_url();
        this.stampUrl = masterUndou.getStamp_image_url();
        this.miniUrl = masterUndou.getMini_stamp_image_url();

        // An update keeps the stored statuses; only a new row gets "X" for all three images, so
        // the download queries pick it up.
        if (isExistOnDatabase == true) {
            this.update();

        } else {
            // 存在しない場合
            this.popStatus = "X";
            this.stampStatus = "X";
            this.miniStatus = "X";

            this.insert();
        }
    }
}

/*
 * Maps a row of the foods table to a food item, with static queries that list visible items
 * (deleted equal to '0' and image_status "O" or "D") and items whose image is still to be fetched
 * (image_status "X"). An item's image location depends on its status: "D" resolves to a bundled
 * asset under images/<category folder>/, and "O" to a file in the app's files directory. The
 * transient actualCalory holds the portion eaten. getCaloryStatus maps that portion back to FULL,
 * HALF or LITTLE using the same 0.5 and 0.3 factors as computeActualCalory, and the drawable
 * methods turn the status into an overlay on the food image. upsertFoodOfMasterData copies master
 * data in and inserts new rows as "X", so they come back as download targets.
 */
package com.web.halo.memo.db.models;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.web.halo.memo.R;
import com.web.halo.memo.api.FoodEntity;
import com.web.halo.memo.libs.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.orman.mapper.ModelQuery;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.C;

@Entity(table="foods")
public class Food extends ModelEx<Food> {
    // ステータス
    public enum CALORY_STATUS{
        FULL,   // そのまま
        HALF,   // 半分
        LITTLE, // ちょっと
        PLUS,   // 「＋」アイテム
        MINUS   // 「−」アイテム
    };

    public static final transient long serialVersionUID = 17174786L;

    @PrimaryKey(autoIncrement = true)
    public int id;

    public String name;

    // cloumnに定義しない項目
    public transient int actualCalory = 0;

    public String img;

    public int calory;

    public int category;

    public int violation;

    public String imageUrl;

    public int orders;

    public Date lastTimeDate;

    public int deleted;

    public int highCalory;

    /**
     * Read as "D" for a bundled asset image, "O" for a file in the files directory, or "X" for a
     * row whose image is still to be fetched, by the queries below and by getImageFilePath.
     */
    public String imageStatus;

    /**
     * Returns at most 60 visible items that have a last-eaten date, ordered on lastTimeDate, using
     * the same visibility filter as the other list queries.
     */
    static public List<Food> findByLastTimeDate() {
        List<Food> foodList = null;
        ModelQuery query = ModelQuery.select().from(Food.class);

        query.where(
                C.and(
                        C.notEq("last_time_date", '0'),
                        C.eq("deleted", '0'),
                        C.or(
                                C.eq("image_status", "O"),
                                C.eq("image_status", "D")
                        )
                )
        )
        .orderBy("-Food.lastTimeDate")
        .limit(60);

        foodList = fetchQuery(query.getQuery(), Food.class);

        return foodList;
    }

    /**
     * For any category but ETC, returns that category's visible items in orders sequence.
     */
    static public List<Food> findByCategory(int category) {
        List<Food> foods = null;
        if (category != Utils.FOODS_CATEGORY_ETC) {
            foods = fetchQuery(
                    ModelQuery.select().from(Food.class)
                    .where(
                            C.and(
                                C.eq("category", category),
                                C.eq("deleted", '0'),
                                C.or(
                                        C.eq("image_status", "O"),
                                        C.eq("image_status", "D")
                                )
                            )
                    )
                    .orderBy("Food.orders")
                    .getQuery(),
                    Food.class);
        } else {
            // The ETC list also takes the plus and minus items, matched by img whatever their
            // category. The three arms are joined by OR in one query, so a row matching more than
            // one arm still comes back once.
            foods = fetchQuery(
                    ModelQuery.select().from(Food.class)
                    .where(
                            C.or(
                                C.and(
                                    C.eq("category", Utils.FOODS_CATEGORY_ETC),
                                    C.eq("deleted", '0'),
                                    C.or(
                                            C.eq("image_status", "O"),
                                            C.eq("image_status", "D")
                                    )
                                ),
                                C.and(
                                    C.eq("img", Utils.FOODS_CATEGORY_ETC_PLUS),
                                    C.eq("deleted", '0'),
                                    C.or(
                                            C.eq("image_status", "O"),
                                            C.eq("image_status", "D")
                                    )
                                ),
                                C.and(
                                    C.eq("img", Utils.FOODS_CATEGORY_ETC_MINUS),
                                    C.eq("deleted", '0'),
                                    C.or(
                                            C.eq("image_status", "O"),
                                            C.eq("image_status", "D")
                                    )
                                )
                            )
                    )
                    .orderBy("Food.orders")
                    .getQuery(),
                    Food.class);
        }

        return foods;
    }

    /**
     * Maps a category to its asset folder, so WASHOKU gives "images/wa". Any other category leaves
     * "images/", and getAssetPath then yields "images//<img>". The img argument does not change
     * the result.
     */
    private static String buildAssetPath(int category, String img) {
        String imagePath = "images/";
        if (category == Utils.FOODS_CATEGORY_WASHOKU) {
            imagePath = imagePath + "wa";
        } else if (category == Utils.FOODS_CATEGORY_YOSHOKU) {
            imagePath = imagePath + "yo";
        } else if (category == Utils.FOODS_CATEGORY_CHUKA) {
            imagePath = imagePath + "ch";
        } else if (category == Utils.FOODS_CATEGORY_ETC) {
            imagePath = imagePath + "etc";
        }

        return imagePath;
    }

    public static String getAssetPath(int category, String img) {
        return buildAssetPath(category, img) + "/" + img;
    }

    /**
     * Lists only the category folder and looks for an exact name, so img must be a bare file name
     * rather than a path. An IOException while listing counts as absent.
     */
    public static boolean isExistAssetImage(Context context, int category, String img) {
        boolean isExist = false;

        // フォルダが存在しないケースに対応
        String imagePath = buildAssetPath(category, img);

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
     * Returns non-deleted items still marked "X", in orders sequence; the insert branch of
     * upsertFoodOfMasterData sets this mark.
     */
    public static List<Food> findDownloadTargetImage() {
        List<Food> foods = fetchQuery(
                ModelQuery.select().from(Food.class)
                .where(
                        C.and(
                                C.eq("image_status", "X"),
                                C.eq("deleted", '0')
                        )
                )
                .orderBy("Food.orders")
                .getQuery(),
                Food.class);

        return foods;
    }

    // 最後に食べた日時を更新
    public void updateLastTimeDate() {
        // Dateを現在日時で更新
        lastTimeDate = new Date();

        // Without this call the new date stays in memory only.
        update();
    }

    // 実際のカロリーを取得
    public int getActualCalory() {
        // 0 means "not set": the first read copies calory in. A portion of 0 therefore cannot be
        // kept, and setting 0 makes the next read return calory again.
        if (actualCalory == 0) {
            actualCalory = calory;
        }

        return actualCalory;
    }

    // 実際のカロリーを設定
    public void setActualCalory(int calory) {
        actualCalory = calory;
    }

    /**
     * Scales calory for a portion, truncating toward zero. With calory 250, HALF gives 125 and
     * LITTLE gives (int) 75.0 = 75. FULL, PLUS and MINUS return calory unchanged.
     */
    public int computeActualCalory(final CALORY_STATUS status) {
        int computedCalory = calory;
        switch (status) {
            case HALF:
                computedCalory = (int) (calory * 0.5);
                break;
            case LITTLE:
                computedCalory = (int) (calory * 0.3);
                break;
        }

        return computedCalory;
    }

    // 食べたものの状態（そのまま、半分、ちょっと）を取得
    public CALORY_STATUS getCaloryStatus() {

        CALORY_STATUS status = null;
        // PLUS and MINUS are chosen only when calory is 0, so a plus or minus item with calories
        // is classed by portion like any food. isPlusItem needs img to be non-null.
        if (calory == 0 && isPlusItem()) {
            status = CALORY_STATUS.PLUS;
        } else if (calory == 0 && isMinusItem()) {
            status = CALORY_STATUS.MINUS;
        } else if (actualCalory == calory) {
            status = CALORY_STATUS.FULL;
        } else if (actualCalory == Math.floor(calory * 0.5)) {
            status = CALORY_STATUS.HALF;
        } else if (actualCalory == Math.floor(calory * 0.3)) {
            status = CALORY_STATUS.LITTLE;
        }

        return status;
    }

    /**
     * Builds only the overlay layer, with an empty first slot where the food image would go.
     * Returns null when STATUS_CHECK is false or the status is FULL. A null status reaches the
     * last branch, the same as PLUS and MINUS.
     */
    public Drawable getFoodDrawable(Context context, final boolean STATUS_CHECK) {
        // 画像のパスを取得
        String assetImagePath = getAssetPath(category, img);

        LayerDrawable imageOverlayDrawable = null;

        if (STATUS_CHECK == true) {
            CALORY_STATUS foodStatus = getCaloryStatus();

            // ステータスを元にドロワブルのオーバーレイを作成
            if (foodStatus == CALORY_STATUS.HALF) {
                // 半分
                Drawable numberOverlayDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.txt_overlay_half, null);
                Drawable[] layers = {null, numberOverlayDrawable};
                imageOverlayDrawable = new LayerDrawable(layers);
            } else if (foodStatus == CALORY_STATUS.LITTLE) {
                // ちょっと
                Drawable txtOverlayDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.txt_overlay_little, null);
                Drawable[] layers = {null, txtOverlayDrawable};
                imageOverlayDrawable = new LayerDrawable(layers);
            } else if (foodStatus == CALORY_STATUS.FULL) {
                // 「そのまま」の場合、なにもしない
            } else {
                // 「＋」「−」の場合
                Drawable numberOverlayDrawable = createTextViewDrawable(context, ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_image, null));
                Drawable[] layers = {null, numberOverlayDrawable};
                imageOverlayDrawable = new LayerDrawable(layers);
            }

        }

        return imageOverlayDrawable;
    }

    /**
     * Loads the image asynchronously with Picasso and at once returns no_image as a placeholder.
     * The overlay is applied only later, in onSuccess, after Picasso has set the image on
     * mImageView.
     */
    public Drawable getFoodDrawable(Context context, final boolean STATUS_CHECK, ImageView mImageView) {
        // 画像ファイルのパス取得
        String imageFilePath = getImageFilePath(context, img, imageStatus);

        // 画像をセット
        Picasso.get().load(imageFilePath).into(mImageView, new Callback(){

            @Override
            public void onSuccess() {
                // Starts from the drawable Picasso just placed in the view, so the overlay is
                // stacked over the loaded image and then replaces it in the view.
                Drawable imageOverlayDrawable = mImageView.getDrawable();
                if (STATUS_CHECK == true) {
                    CALORY_STATUS status = getCaloryStatus();

                    // ステータスを元にドロワブルのオーバーレイを作成
                    if (status == CALORY_STATUS.HALF) {
                        // 半分
                        Drawable numberOverlayDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.txt_overlay_half, null);
                        Drawable[] layers = {imageOverlayDrawable, numberOverlayDrawable};
                        imageOverlayDrawable = new LayerDrawable(layers);
                    } else if (status == CALORY_STATUS.LITTLE) {
                        // ちょっと
                        Drawable txtOverlayDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.txt_overlay_little, null);
                        Drawable[] layers = {imageOverlayDrawable, txtOverlayDrawable};
                        imageOverlayDrawable = new LayerDrawable(layers);
                    } else if (status == CALORY_STATUS.FULL) {
                        // 「そのまま」の場合、なにもしない
                    } else {
                        // 「＋」「−」の場合
                        Drawable numberOverlayDrawable = createTextViewDrawable(context, imageOverlayDrawable);
                        Drawable[] layers = {imageOverlayDrawable, numberOverlayDrawable};
                        imageOverlayDrawable = new LayerDrawable(layers);
                    }

                }
                mImageView.setImageDrawable(imageOverlayDrawable);
            }

            // On failure no overlay is built and the view is not touched here.
            @Override
            public void onError(Exception e) {
            }

        });

        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_image, null);
    }

    /**
     * Renders the actual calorie figure as text into a bitmap the size of mDrawable's bitmap. An
     * off-screen TextView is measured with EXACTLY specs to that width and height, laid out, and
     * captured from its drawing cache. mDrawable must be a BitmapDrawable or the cast throws.
     */
    public Drawable createTextViewDrawable(Context context, Drawable mDrawable) {
        Bitmap curBitmap = ((BitmapDrawable)mDrawable).getBitmap();

        TextView textView = new TextView(context);
        // Bottom padding of 24 pixels lifts the centered text above the vertical middle.
        textView.setPadding(0, 0, 0, 24);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getActualCalory() + "");
        textView.setTextSize(11.0f);
        textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        textView.setTextColor(ContextCompat.getColor(context, R.color.dark_brown));

        textView.setDrawingCacheEnabled(true);
        textView.measure(View.MeasureSpec.makeMeasureSpec(curBitmap.getWidth(), View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(curBitmap.getHeight(), View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache(true);
        // Copies the cache before caching is switched off on the next line, so the returned bitmap
        // does not rely on the view's cache.
        Bitmap overlayBitmap = Bitmap.createBitmap(textView.getDrawingCache());
        textView.setDrawingCacheEnabled(false);

        return new BitmapDrawable(context.getResources(), overlayBitmap);
    }

    /**
     * Reloads the stored row by id and carries over the transient actualCalory, which a freshly
     * loaded object would not have. id must belong to a stored row.
     */
    public Food getClone() {
        Food newFood = findById(Food.class, id);
        newFood.setActualCalory(getActualCalory());

        return newFood;
    }

    /**
     * Looks up the plus item by its img value among non-deleted rows, whatever its image status.
     */
    static public Food findPlus() {
        Food plusFood = fetchSingle(
                ModelQuery.select().from(Food.class)
                .where(
                        C.and(
                                C.eq("img", Utils.FOODS_CATEGORY_ETC_PLUS),
                                C.eq("deleted", '0')
                        )
                )
                .getQuery(),
                Food.class);

        return plusFood;
    }

    static public Food findMinus() {
        Food minusFood = fetchSingle(
                ModelQuery.select().from(Food.class)
                .where(
                        C.and(
                                C.eq("img", Utils.FOODS_CATEGORY_ETC_MINUS),
                                C.eq("deleted", '0')
                        )
                )
                .getQuery(),
                Food.class);

        return minusFood;
    }

    /**
     * Calls equals on img, so img must be non-null; isMinusItem below has the same requirement.
     */
    public boolean isPlusItem() {
        if (img.equals(Utils.FOODS_CATEGORY_ETC_PLUS) == true) {
            return true;
        }

        return false;
    }

    public boolean isMinusItem() {
        if (img.equals(Utils.FOODS_CATEGORY_ETC_MINUS) == true) {
            return true;
        }

        return false;
    }
    /**
     * Matches on img alone, so deleted rows and rows of any image status are found too.
     */
    public static Food isExistOnDataBase(String img) {
        Food f = fetchSingle(
                ModelQuery.select().from(Food.class)
                        .where(
                                C.eq("img", img)
                                       )
                .getQuery(),
                Food.class);

        return f;
    }

    /**
     * Both branches copy the same master fields. The update branch keeps the stored imageStatus,
     * while the insert branch sets "X" so the new row is returned by findDownloadTargetImage. All
     * fields are assigned before update or insert is called.
     */
    public void upsertFoodOfMasterData(final FoodEntity masterFood, final boolean isExistOnDatabase) {
        if (isExistOnDatabase == true) {
            // 存在する場合
            this.name = masterFood.getName();
            this.img = masterFood.getOld_android_img();
            this.calory = masterFood.getCalory();
            this.category = masterFood.getCategory();
            this.orders = masterFood.getOrder();
            this.violation = masterFood.getViolation();
            this.imageUrl = masterFood.getImage_url();

            this.update();

        } else {
            // 存在しない場合
            this.name = masterFood.getName();
            this.img = masterFood.getOld_android_img();
            this.calory = masterFood.getCalory();
            this.category = masterFood.getCategory();
            this.orders = masterFood.getOrder();
            this.violation = masterFood.getViolation();
            this.imageUrl = masterFood.getImage_url();
            this.imageStatus = "X";

            this.insert();
        }
    }

    public String getImageFilePath(Context context, String imageName, String status) {
        String imageFilePath = "";
        if (status.equals("D")) {
            imageFilePath = "file:///android_asset/" + Food.getAssetPath(this.category, imageName);
        } else if (status.equals("O")) {
            // imageNameの"/" は "_" に変換
            String imageNameSanitize = null;
            if (imageName != null) {
                imageNameSanitize = imageName.replaceAll("/", "_");
            }
            // String concatenation turns a null imageNameSanitize into the text "null".
            imageFilePath = "file://" + context.getFilesDir().getPath() + "/" + imageNameSanitize;
        }

        return imageFilePath;
    }
}

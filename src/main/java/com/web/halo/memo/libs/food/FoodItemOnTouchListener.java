/*
 * Lets a touched food image be dragged by floating a copy of it, with the food's name and calories
 * above it, in its own window over the screen. On ACTION_DOWN the copy is built from the touched
 * view's tags and added through WindowManager just above that view. Each ACTION_MOVE shifts the
 * window by the finger's travel and reports the dragged rectangle to the listener. ACTION_UP
 * reports the final rectangle and removes the window, while ACTION_CANCEL only removes it. The
 * fields carry the overlay and the last touch position between events, so one instance serves one
 * gesture at a time.
 */
package com.web.halo.memo.libs.food;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MotionEventCompat;

import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.libs.Utils;

/** 터치한 음식 아이콘의 복사본을 윈도우 위에 띄워서 드래그할 수 있게 하는 리스너.
 * 움직일때와 손을 뗄때 드래그된 영역을 FoodItemTouchEventListener 에 전달한다. */
public class FoodItemOnTouchListener implements View.OnTouchListener{

    private Context mContext = null;
    /**
     * Last accepted touch position in the touched view's own coordinates; moves are measured
     * against it, and it is reset to 0 after a drop.
     */
    int mBeforeX = 0;
    int mBeforeY = 0;
    /**
     * True from the first ACTION_DOWN until the overlay is removed; MOVE and UP do nothing while
     * it is false.
     */
    boolean mClicked = false;
    LinearLayoutCompat mDraggedLayout;
    ImageView mDraggedFoodIcon;
    TextView mDraggedNameText;
    WindowManager mWindowManager;
    /**
     * Screen position of the overlay window; x and y are changed in place on each move and also
     * turn the overlay's rect into screen coordinates.
     */
    WindowManager.LayoutParams mDraggedLayoutParams;
    /**
     * Called without a null check on every move and drop, so it must be set before a drag starts.
     */
    FoodItemTouchEventListener mCollideEventListener;

    public FoodItemOnTouchListener(Context cxt){
        mContext = cxt;
    }

    public void setCollideEventListener(FoodItemTouchEventListener listener){
        mCollideEventListener = listener;
    }

    public ImageView getDraggedFoodIcon(){
        return mDraggedFoodIcon;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int currentX = (int)motionEvent.getX(); // 여기서 getX, getY는 터치한 뷰 안에서의 상대적 포지션 값
        int currentY = (int)motionEvent.getY();
        int deltaX = Math.abs(currentX - mBeforeX);
        int deltaY = Math.abs(currentY - mBeforeY);

        int actionMask = MotionEventCompat.getActionMasked(motionEvent);
        // This returns before mBeforeX/Y are updated, so small steps add up: a finger creeping 4
        // px per event is ignored until it is 12 px from the last accepted point, then the overlay
        // moves in one jump.
        if(deltaX < 10 && deltaY < 10 && actionMask == MotionEvent.ACTION_MOVE) // 아주미세한 움직임은 무시한다.
            return true;

        switch (actionMask){
            case MotionEvent.ACTION_DOWN: // 터치를 시작했을때
                // Stops a second DOWN, such as from another pointer, from building a second
                // overlay while one is shown.
                if(!mClicked){ // 처음 누를때만. 연속으로 클릭이벤트가 실행되지 않게 한다.

                    mClicked  = true;

                    // 이름 textview 와 음식 이미지를 묶을 top level layout을 만든다.
                    mDraggedLayout = createDraggedLayout((ImageView)view);


                    // 처음 누를때 windowmanager 를 가져와서 레이아웃을 띄운다.
                    int[] position = new int[2]; // [0] = x, [1] = y;
                    view.getLocationOnScreen(position);
                    mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

                    mDraggedLayoutParams = new WindowManager.LayoutParams();
                    mDraggedLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    // The overlay starts at the touched view's left edge on screen, so the copy
                    // appears over the original.
                    mDraggedLayoutParams.x = position[0];

                    // The same tag also picks the drawable variant in createDraggedImageView.
                    Boolean touchEvent = (Boolean) view.getTag(R.string.meta_touch_event);

                    if(touchEvent != null && touchEvent == Boolean.TRUE){
                        // With the tag set, the overlay is raised by one and a half view heights:
                        // a 100 px tall view at screen y 800 gives y = 650.
                        mDraggedLayoutParams.y = position[1] - (int)(view.getHeight()*1.5);
                    }else {
                        // Otherwise it is raised by two thirds of the height, using integer
                        // division: a 90 px view at y 800 gives 800 - (90 - 30) = 740.
                        mDraggedLayoutParams.y = position[1] - (view.getHeight() - view.getHeight() / 3);
                    }
                    mDraggedLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    mDraggedLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mDraggedLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    mDraggedLayoutParams.format = PixelFormat.TRANSLUCENT;
                    mWindowManager.addView(mDraggedLayout, mDraggedLayoutParams);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(mClicked){
                    // Deltas are signed here, unlike the absolute values used for the threshold,
                    // so the window follows the finger in every direction.
                    mDraggedLayoutParams.x += currentX - mBeforeX;
                    mDraggedLayoutParams.y += currentY - mBeforeY;
                    mWindowManager.updateViewLayout(mDraggedLayout, mDraggedLayoutParams);
                    // The rect is built after updateViewLayout, so it uses the new x and y.
                    mCollideEventListener.onTouchMoveFoodIcon(createDraggedRect());
                }
                break;
            case MotionEvent.ACTION_UP: // 터치가 완료되었을때

                if(mClicked){ // 클릭된 상태일때만 업을 처리한다.


                        // The listener is told first because createDraggedRect reads
                        // mDraggedLayout, mDraggedNameText and the layout params, which are
                        // cleared just after.
                        mCollideEventListener.onTouchUpFoodIcon(createDraggedRect());
                        mWindowManager.removeView(mDraggedLayout);
                        mDraggedNameText = null;
                        mDraggedFoodIcon = null;
                        mDraggedLayout.removeAllViews();
                        mDraggedLayout = null;
                        mClicked = false;
                        mBeforeX = 0;
                        mBeforeY = 0;

                }


                break;
            case MotionEvent.ACTION_CANCEL: // 親にジェスチャーを取られた時は落とさずに片付ける
                if(mClicked){
                    // A cancelled drag removes the overlay without calling onTouchUpFoodIcon, so
                    // nothing is dropped.
                    mWindowManager.removeView(mDraggedLayout);
                    mDraggedLayout = null;
                    mClicked = false;
                }
                break;
            default:
                break;
        }
        // Stored for every event that passes the threshold, DOWN included, so the first MOVE is
        // measured from where the finger went down.
        mBeforeX = currentX;
        mBeforeY = currentY;
        // Returning true for every action keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Keeps both children in fields, which createDraggedRect and getDraggedFoodIcon rely on.
     */
    public LinearLayoutCompat createDraggedLayout(ImageView baseView){
        LinearLayoutCompat draggedLayout = new LinearLayoutCompat(mContext);
        draggedLayout.setOrientation(LinearLayoutCompat.VERTICAL);

        mDraggedNameText = createDraggedTextView(baseView);
        draggedLayout.addView(mDraggedNameText);

        mDraggedFoodIcon = createDraggedImageView(baseView);
        draggedLayout.addView(mDraggedFoodIcon);

        return draggedLayout;
    }

    public TextView createDraggedTextView(ImageView baseView) {
        TextView draggedName = new TextView(mContext);
        draggedName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The touched view must carry a Food under this tag.
        Food dragedFood = (Food)baseView.getTag(R.string.dragged_item_key);

        String name = dragedFood.name;
        name = name.trim();
        // The calorie line is added only when getActualCalory is above zero, e.g. "Rice\n250kcal";
        // otherwise the trimmed name is shown alone.
        if(dragedFood.getActualCalory() > 0 ) name = name + "\n" + dragedFood.getActualCalory() + "kcal";

        draggedName.setText(name);

        draggedName.setPadding(6, 0, 6, 12);
        draggedName.setGravity(Gravity.CENTER);
        draggedName.setTextColor(Color.WHITE);
        draggedName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dragged_item_txt_font));
        draggedName.setSingleLine(false);
        Drawable bkgDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shadow_name, null);
        Utils.setBackgroundImage(draggedName, bkgDrawable);
        return draggedName;
    }

    public ImageView createDraggedImageView(ImageView baseView)  {  // 음식 이미지뷰 생성

        Boolean touchEvent = (Boolean) baseView.getTag(R.string.meta_touch_event);
        Food interimFood = (Food)baseView.getTag(R.string.dragged_item_key);
        // The copy is tagged with a clone of the Food, not the original view's Food.
        Food draggedFood = interimFood.getClone();

        ImageView draggedFoodIcon = new ImageView(mContext);
        Drawable  dragedFoodDrawbale;

        if(touchEvent != null && touchEvent == Boolean.TRUE){
            // getFoodDrawable also receives the new ImageView and may set an image on it directly,
            // which the check below looks for.
            dragedFoodDrawbale = draggedFood.getFoodDrawable(mContext, true, draggedFoodIcon);
        }else{
            dragedFoodDrawbale = draggedFood.getFoodDrawable(mContext, false, draggedFoodIcon);
        }
        // If the view was left empty, the returned drawable is used; otherwise the image already
        // on the view is used. Either way it is resized to the size the original image shows on
        // screen.
        if(draggedFoodIcon.getDrawable() == null){

            RectF rect = getImageViewRect(baseView);

            draggedFoodIcon.setImageDrawable(resizeBigmapDrawable(dragedFoodDrawbale, (int)rect.width(), (int)rect.height()));
        }else{

            RectF rect = getImageViewRect(baseView);

            draggedFoodIcon.setImageDrawable(resizeBigmapDrawable(draggedFoodIcon.getDrawable(), (int)rect.width(), (int)rect.height()));
        }
        // 원래 뷰의 태그를 드래그되는 아이콘에도 붙여놓는다
        draggedFoodIcon.setTag(R.string.dragged_item_key, draggedFood);
        draggedFoodIcon.setTag(R.string.meta_touch_event, touchEvent);
        return draggedFoodIcon;
    }
    private Drawable resizeBigmapDrawable(Drawable icon, int objWidth, int objHeight){
        Bitmap bitmap = getBitmapFromDrawable(icon);

        // Filtering is off, so scaling picks the nearest pixels rather than blending them.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, objWidth, objHeight, false);
        // Create a new drawable using the scaled bitmap
        return new BitmapDrawable(mContext.getResources(), scaledBitmap);
    }
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn at its intrinsic
        // size into a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }
    /** 이미지뷰의 좌표값을 실제 화면에 보여지는 량 만큼만 나오게 하는 함수 **/
    public RectF getImageViewRect(ImageView image){
        RectF rect = new RectF();
        rect.right = rect.left + image.getDrawable().getIntrinsicWidth();
        rect.bottom = rect.top + image.getDrawable().getIntrinsicHeight();
        // Maps the drawable's intrinsic bounds through the image matrix to get the size as
        // displayed: a 200x120 image scaled by 0.5 gives a 100x60 rect. The image must have a
        // drawable.
        image.getImageMatrix().mapRect(rect);
        return rect;
    }

    public Rect createDraggedRect() {
        Rect visibleRect = new Rect();
        // This rect is in the overlay window's own coordinates, so it is shifted by the window's
        // screen position.
        mDraggedLayout.getGlobalVisibleRect(visibleRect);

        int height = mDraggedNameText.getHeight();

        // It also moves down by the name text's height, so its top lines up with the icon below
        // the name.
        visibleRect.offset(mDraggedLayoutParams.x, mDraggedLayoutParams.y + height); // 텍스트 높이만큼 좌표 이동시켜준다.

        return visibleRect;
    }

    interface FoodItemTouchEventListener {
        void onTouchMoveFoodIcon(Rect draggedRect);

        void onTouchUpFoodIcon(Rect draggedRect);
    }

}

/*
 * A FrameLayout wrapping PolygonTextViews for a price label. init builds a main and a sub text
 * view with white text and the same padding, and adds the main one as the child. setDatas puts the
 * price strings, sizes and the Roboto Light typeface on both views and measures them.
 * setInitialData passes the polygon's back colour, border colour and corner insets to the main
 * view. The polygon itself is drawn by that child.
 */
package live.yourmenu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import live.yourmenu.utils.TypeFaceService;

public class PolygonDrawPriceView extends FrameLayout {

    PolygonTextView mainTextView;
    PolygonTextView subTextView;


    /**
     * Both strings must be non-null, since their length() is read for the getTextBounds calls.
     */
    public void setDatas(String mainText, String subText) {
        Rect bounds = new Rect();
        Rect bounds2 = new Rect();

        mainTextView.setText(mainText);
        // setTextSize takes scaled pixels; this 16 replaces the 18 set in init.
        mainTextView.setTextSize(16);
        mainTextView.getPaint().getTextBounds(mainText, 0, mainText.length(), bounds);
        mainTextView.getPaint().setTypeface(TypeFaceService.getInstance().getRobotoLight());

        mainTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        subTextView.setText(subText);
        subTextView.setTextSize(14);
        subTextView.getPaint().getTextBounds(subText, 0, subText.length(), bounds2);
        subTextView.getPaint().setTypeface(TypeFaceService.getInstance().getRobotoLight());

        subTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PolygonDrawPriceView(Context context) {
        super(context);
        init();
    }

    public PolygonDrawPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolygonDrawPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // FrameLayout skips onDraw by default; clearing this flag lets onDraw run.
        setWillNotDraw(false);

        mainTextView = new PolygonTextView(getContext());
        subTextView = new PolygonTextView(getContext());

        // One LayoutParams object is shared by both text views, so changing it later affects both.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;

        mainTextView.setGravity(Gravity.CENTER);

        layoutParams.setMargins(5, 5, 5, 5);

        mainTextView.setTextSize(18);

        mainTextView.setLayoutParams(layoutParams);
        // Padding is in raw pixels, 35 horizontal and 25 vertical, both above the largest corner
        // inset PolygonHelper produces (23).
        mainTextView.setPadding(35, 25, 35, 25);
        mainTextView.setTextColor(Color.WHITE);

        subTextView.setGravity(Gravity.RIGHT);
        subTextView.setTextSize(14);
        subTextView.setLayoutParams(layoutParams);
        subTextView.setPadding(35, 25, 35, 25);
        subTextView.setTextColor(Color.WHITE);

        addView(mainTextView);
    }


    /**
     * Forwards to the main view only. The list needs at least 16 entries, since PolygonTextView
     * reads indices 0 to 15.
     */
    public void setInitialData(int backColor, int borderColor, List<Integer> padding) {
        mainTextView.setInitialData(backColor, borderColor, padding);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}

/*
 * A FrameLayout around a single centred PolygonTextView that shows a menu name inside a polygon.
 * setDatas sets the text at 16 sp in Roboto Light, measures the child and keeps its size in mWidth
 * and mHeight, adding one line height for each extra wrapped line. setInitialData passes the
 * colours and corner insets to the child, which draws the shape. measureText can shrink a paint
 * until the text fits within the width of a reference string.
 */
package live.yourmenu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import live.yourmenu.utils.TypeFaceService;

public class PolygonDrawViewNew extends FrameLayout {

    PolygonTextView textView;
    private String mText;
    /**
     * Reference text; its width at the paint's current size is the limit that measureText shrinks
     * mText to.
     */
    private String DUMMY_TEXT = "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT";

    /**
     * Measured size of the child from the last setDatas call; both stay 0 before it.
     */
    private int mWidth = 0;
    private int mHeight = 0;


    public PolygonDrawViewNew(Context context) {
        super(context);
        init();
    }

    public PolygonDrawViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolygonDrawViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDatas(String menuName) {
        Rect bounds = new Rect();


        mText = menuName;
        textView.setText(mText);
        textView.setTextSize(16);
        textView.getPaint().getTextBounds(mText, 0, mText.length(), bounds);
        textView.getPaint().setTypeface(TypeFaceService.getInstance().getRobotoLight());

        textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mHeight = textView.getMeasuredHeight();
        mWidth = textView.getMeasuredWidth();
        mHeight = textView.getMeasuredHeight();
        // Adds one line height per extra line to the measured height: a measured height of 60 with
        // 3 lines of height 20 gives 60 + 2 * 20 = 100.
        mHeight = mHeight + (((textView.getLineCount() - 1) * textView.getLineHeight()));


    }

    /**
     * Measures the reference width once, then lowers the text size by 1 and re-measures mText
     * until its width no longer exceeds that width. mText must already be set by setDatas, and
     * bounds should hold mText's current bounds.
     */
    private void measureText(Paint paint, Rect bounds) {
        Rect bounds2 = new Rect();

        paint.getTextBounds(DUMMY_TEXT, 0, DUMMY_TEXT.length(), bounds2);

        while (bounds.width() > bounds2.width()) {
            paint.setTextSize(paint.getTextSize() - 1);
            paint.getTextBounds(mText, 0, mText.length(), bounds);
        }
    }

    private void init() {
        setWillNotDraw(false);

        textView = new PolygonTextView(getContext());

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Layout gravity centres the child in the frame; setGravity on the next line centres the
        // text inside the child.
        layoutParams.gravity = Gravity.CENTER;

        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(18);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(35, 25, 35, 25);
        textView.setTextColor(Color.WHITE);
        textView.bringToFront();
        addView(textView);
    }


    public void setInitialData(int backColor, int borderColor, List<Integer> padding) {
        textView.setInitialData(backColor, borderColor, padding);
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

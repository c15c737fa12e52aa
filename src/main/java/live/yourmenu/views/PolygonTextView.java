/*
 * A TextView that paints a filled quadrilateral background and a stroked quadrilateral border
 * behind its text. Each corner of both shapes is inset from the view's bounds by values in
 * mPoints. Entries 0 to 7 place the border and 8 to 15 the background, in the corner order
 * bottom-left, top-left, top-right, bottom-right, each as an x inset then a y inset. Until
 * setInitialData supplies the list, neither shape is drawn.
 */
package live.yourmenu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class PolygonTextView extends TextView {

    private Path mBackPath;
    private Path mBorderPath;

    private List<Integer> mPoints;

    private Paint mBackPaint;
    private Paint mBorderPaint;

    public PolygonTextView(Context context) {
        super(context);
        init();
    }

    public PolygonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolygonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackPaint = new Paint();
        // The border is an anti-aliased 2.5 px outline; the back paint keeps Paint's default fill
        // style.
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(2.5f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Paths are rebuilt on every draw from the current width and height, so they follow size
        // changes. Drawing them before super.onDraw keeps the text on top.
        updateBackPath();

        updateBorderPath();

        if (mBackPath != null) {
            canvas.drawPath(mBackPath, mBackPaint);
        }

        if (mBorderPath != null) {
            canvas.drawPath(mBorderPath, mBorderPaint);
        }

        super.onDraw(canvas);
    }

    private void updateBackPath() {
        if (mPoints == null) return;
        mBackPath = new Path();
        mBackPath.setFillType(Path.FillType.EVEN_ODD);

        // Insets count from the nearest edges: with a height of 100, entries 8 = 10 and 9 = 12
        // start the path at (10, 88).
        mBackPath.moveTo(mPoints.get(8), getHeight() - mPoints.get(9));
        mBackPath.lineTo(mPoints.get(10), mPoints.get(11));
        mBackPath.lineTo(getWidth() - mPoints.get(12), mPoints.get(13));
        mBackPath.lineTo(getWidth() - mPoints.get(14), getHeight() - mPoints.get(15));
        mBackPath.close();
    }

    private void updateBorderPath() {
        if (mPoints == null) return;
        mBorderPath = new Path();
        mBorderPath.setFillType(Path.FillType.EVEN_ODD);

        mBorderPath.moveTo(mPoints.get(0), getHeight() - mPoints.get(1));
        mBorderPath.lineTo(mPoints.get(2), mPoints.get(3));
        mBorderPath.lineTo(getWidth() - mPoints.get(4), mPoints.get(5));
        mBorderPath.lineTo(getWidth() - mPoints.get(6), getHeight() - mPoints.get(7));
        mBorderPath.close();
    }


    public void setColors(int backColor, int borderColor) {
        mBackPaint.setColor(backColor);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Unlike setColors, this does not call invalidate, so the new shape and colours appear on the
     * next redraw.
     */
    public void setInitialData(int backColor, int borderColor, List<Integer> padding) {
        mPoints = padding;
        mBackPaint.setColor(backColor);
        mBorderPaint.setColor(borderColor);
    }


}

/*
 * Image view whose measured height always equals its measured width, so it stays square whatever
 * the image's aspect ratio.
 */
package live.yourmenu.places.currentplace.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize resolves the width from the parent's spec; the height spec is ignored
        // entirely.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Passes w as the new height too, keeping the reported size square.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}

package nicespinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for the NiceSpinner view (a text view that would open a list): the app only binds it. */
public class NiceSpinner extends AppCompatTextView {

    /**
     * A tap opens no list here, unlike NiceSpinner.
     */
    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

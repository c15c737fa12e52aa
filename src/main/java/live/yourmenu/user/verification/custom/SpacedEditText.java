package live.yourmenu.user.verification.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code field. It spaces its digits out by letter spacing only, so its text stays the bare
 * code that the 6-character check reads and the request sends.
 */
public class SpacedEditText extends AppCompatEditText {

    /**
     * Letter spacing is in ems: with 16sp text, 0.5 adds about 8sp after each letter.
     */
    private static final float LETTER_SPACING = 0.5f;

    public SpacedEditText(Context context) {
        super(context);
        // Each constructor sets the spacing after super, so it overrides any letterSpacing given
        // in XML.
        setLetterSpacing(LETTER_SPACING);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(LETTER_SPACING);
    }

    public SpacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLetterSpacing(LETTER_SPACING);
    }
}

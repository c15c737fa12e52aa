package live.yourmenu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons may sit in nested rows (e.g. two LinearLayouts of two buttons each):
 * checking any of them unchecks the others and reports it like a plain RadioGroup does.
 */
public class MultiRowsRadioGroup extends RadioGroup {

    /**
     * True while check() runs. The row listener then ignores the callbacks that check() itself
     * causes, which would otherwise call check() or clearCheck() again.
     */
    private boolean protectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener rowButtonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                check(buttonView.getId());
            } else if (buttonView.getId() == getCheckedRadioButtonId()) {
                // Only the group's checked button going off clears the group. Any other button
                // going off changes nothing.
                clearCheck();
            }
        }
    };

    public MultiRowsRadioGroup(Context context) {
        super(context);
    }

    public MultiRowsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The buttons this switches on and off report back to the listener above, which then keeps
     * still.
     */
    @Override
    public void check(int id) {
        // The earlier value is restored rather than false, so a check() nested in another leaves
        // the outer one protected.
        boolean wasProtected = protectFromCheckedChange;
        protectFromCheckedChange = true;
        super.check(id);
        protectFromCheckedChange = wasProtected;
    }

    /**
     * Rows arrive with their buttons already inside them (inflation adds a view after its
     * children), so the nested buttons are wired when their row is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // RadioGroup wires its direct RadioButton children itself, so only rows are walked here.
        if (!(child instanceof RadioButton) && child instanceof ViewGroup) {
            wireRowButtons((ViewGroup) child);
        }
    }

    private void wireRowButtons(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton button = (RadioButton) view;
                if (button.getId() == View.NO_ID) {
                    // RadioGroup tracks the choice by id, so a button without one gets a generated
                    // id.
                    button.setId(View.generateViewId());
                }
                button.setOnCheckedChangeListener(rowButtonListener);
                // A button checked in the layout becomes the group's choice. When several are
                // checked, the last one walked wins.
                if (button.isChecked()) {
                    check(button.getId());
                }
            } else if (view instanceof ViewGroup) {
                wireRowButtons((ViewGroup) view);
            }
        }
    }
}

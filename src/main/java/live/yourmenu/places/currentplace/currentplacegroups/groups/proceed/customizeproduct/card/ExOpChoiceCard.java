/*
 * Renders one ExtraOptionData group as a title, then either radio buttons for single choice or
 * inflated checkbox rows for multi choice, then a divider. bind casts its argument, empties
 * exOpLayout, picks a builder by the group's type and ends with addLine. Each toggle writes back
 * into the ExtraOption it was built from through setChecked, so the model list itself holds the
 * user's picks. A type other than 0 or 1 yields only the divider.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOption;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;
import live.yourmenu.utils.TypeFaceService;

public class ExOpChoiceCard extends CustomizeAbstractCard {

    /**
     * Type codes that bind compares with ExtraOptionData.getType().
     */
    public static final int EXO_TYPE_SINGLE_CHOICE = 0;

    public static final int EXO_TYPE_MULTI_CHOICE = 1;

    @BindView(R.id.exOpLayout)
    LinearLayout exOpLayout;

    public ExOpChoiceCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.card_ex_op_choice, parent, false));
    }

    /**
     * Fills exOpLayout from the given view; bind writes into that field, so this must run first.
     */
    public ExOpChoiceCard(Context context, View view) {
        super(view, context);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object obj) {

        // Any object other than ExtraOptionData throws ClassCastException here.
        ExtraOptionData extraOptionData = (ExtraOptionData) obj;

        String extraOptionDataId = extraOptionData.getId();
        String extraOptionDataName = extraOptionData.getName();

        // Clears the views of an earlier bind, so a rebound holder shows its group once.
        exOpLayout.removeAllViews();

        switch (extraOptionData.getType()) {

            case EXO_TYPE_SINGLE_CHOICE:

                List<ExtraOption> singleChoice = extraOptionData.getList();

                createSingleChoice(extraOptionDataId, singleChoice, extraOptionDataName);

                break;
            case EXO_TYPE_MULTI_CHOICE:

                List<ExtraOption> multiChoice = extraOptionData.getList();

                createMultiChoice(extraOptionDataId, multiChoice, extraOptionDataName);

                break;
        }

        addLine();
    }

    private void addLine() {
        View view = new View(context);
        // A full-width bar 2 pixels high with 10 pixels above and below; these raw values are
        // pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        layoutParams.setMargins(0, 10, 0, 10);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.qr_scan_normal));

        exOpLayout.addView(view);
    }

    private void createSingleChoice(String extraOptionDataId, List<ExtraOption> exOptions, String extraOptionDataName) {

        exOpTitle(extraOptionDataName);

        int length = exOptions.size();

        // Two columns side by side: labels on the left in linearLayoutInner, radio buttons on the
        // right in radioGroup, with weights .90 and .10 sharing the row's leftover width 9 to 1.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(params);

        LinearLayout linearLayoutInner = new LinearLayout(context);
        linearLayoutInner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, .90f));
        linearLayoutInner.setOrientation(LinearLayout.VERTICAL);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, .10f));
        radioGroup.setGravity(Gravity.RIGHT);
        radioGroup.setOrientation(LinearLayout.VERTICAL);

        // Label i and button i sit in separate columns, so they pair up only because both columns
        // add item i in the same order.
        RadioButton[] radioButtons = new RadioButton[length];
        AppCompatTextView[] textViews = new AppCompatTextView[length];

        for (int i = 0; i < length; i++) {

            ExtraOption e = exOptions.get(i);

            radioButtons[i] = new RadioButton(context);

            textViews[i] = new AppCompatTextView(context);
            textViews[i].setPadding(10, 10, 10, 10);
            textViews[i].setTextSize(16);
            textViews[i].setTextColor(Color.BLACK);

            // The button carries no text because the name and price go in the label column.
            radioButtons[i].setText("");

            // setButtonTintList exists only from API 21, so older devices keep the default button
            // color.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                radioButtons[i].setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));

            // For example, a name of Cheese with a price of 1.5 shows as Cheese (+1.5); the price
            // is appended in its plain string form.
            textViews[i].setText(e.getName() + " (+" + e.getPrice() + ")");

            radioGroup.addView(radioButtons[i]);

            linearLayoutInner.addView(textViews[i]);

            // State is restored before the listener is attached, so setting it here does not write
            // back to the model.
            radioButtons[i].setChecked(e.isChecked());

            // When the user picks a button, the RadioGroup unchecks the previous one and both
            // listeners fire, so the old option's model is set false and the new one true.
            radioButtons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    e.setChecked(isChecked);
                }
            });
        }

        linearLayout.addView(linearLayoutInner);
        linearLayout.addView(radioGroup);

        exOpLayout.addView(linearLayout);
    }

    private void createMultiChoice(String extraOptionDataId, List<ExtraOption> exOptions, String extraOptionDataName) {
        exOpTitle(extraOptionDataName);

        for (int i = 0; i < exOptions.size(); i++) {

            ExtraOption e = exOptions.get(i);

            // Inflated with a null parent, so the row's root layout params are dropped and
            // exOpLayout applies its defaults when the row is added.
            View v = LayoutInflater.from(context).inflate(R.layout.view_extra_option, null);

            AppCompatTextView appCompatTextView = v.findViewById(R.id.extMultiName);
            CheckBox checkBox = v.findViewById(R.id.extMultiBox);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));

            // As with the radio buttons, the stored state is set before the listener is attached;
            // here each box toggles on its own.
            checkBox.setChecked(e.isChecked());

            appCompatTextView.setText(e.getName() + " (+" + e.getPrice() + ")");

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    e.setChecked(isChecked);
                }
            });

            exOpLayout.addView(v);
        }
    }

    /**
     * Adds the group name as a bold title; setTextSize(16) is in sp, while the padding and margins
     * are pixels.
     */
    private void exOpTitle(String exName) {

        TextView textView = new TextView(context);

        textView.setText(exName);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black));

        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        frameLayout.setMargins(0, 5, 0, 5);

        frameLayout.gravity = Gravity.LEFT;

        textView.setLayoutParams(frameLayout);

        textView.setGravity(Gravity.CENTER);

        textView.setTypeface(TypeFaceService.getInstance().getRobotoBold());

        textView.setTextSize(16);

        exOpLayout.addView(textView);
    }
}

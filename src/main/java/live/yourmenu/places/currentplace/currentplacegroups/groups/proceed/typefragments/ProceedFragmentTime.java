/*
 * Lets the user pick a reach time: three fixed choices of 5, 10 and 15 minutes, plus a custom
 * entry handled by the host activity's timePicker. A fixed choice is saved as a minute count
 * through SharedPreferencesManager, and the fragment pops itself off the back stack. The page
 * below reads the value back when it resumes.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

public class ProceedFragmentTime extends Fragment {
    Activity activity;
    String qrCode;

    @BindView(R.id.prTimeToolbar)
    Toolbar prTimeToolbar;
    @BindView(R.id.prTimeFirst)
    AppCompatTextView prTimeFirst;
    @BindView(R.id.prTimeSecond)
    AppCompatTextView prTimeSecond;
    @BindView(R.id.prTimeThird)
    AppCompatTextView prTimeThird;
    @BindView(R.id.prTimeCustom)
    AppCompatTextView prTimeCustom;
    @BindView(R.id.prTimeTitle)
    AppCompatTextView prTimeTitle;

    /**
     * The bundle is empty, so the fragment carries no arguments.
     */
    public static ProceedFragmentTime newInstance() {

        Bundle args = new Bundle();

        ProceedFragmentTime fragment = new ProceedFragmentTime();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       View view = inflater.inflate(R.layout.proceed_reach_time,container,false);
       ButterKnife.bind(this,view);

        ((AppCompatActivity)activity).setSupportActionBar(prTimeToolbar);
        ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        qrCode = QRHelper.getInstance().getQrCode();

        prTimeTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        prTimeFirst.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prTimeSecond.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prTimeThird.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prTimeCustom.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        // The label numbers repeat the values passed to setReturnData below, so the two must be
        // changed together.
        prTimeFirst.setText((5)+" "+getString(R.string.minute));
        prTimeSecond.setText((10)+" "+getString(R.string.minute));
        prTimeThird.setText((15)+" "+getString(R.string.minute));
        prTimeCustom.setText(getString(R.string.custom));

        prTimeFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(5);
            }
        });

        prTimeSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(10);
            }
        });

        prTimeThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(15);
            }
        });
        // The custom choice is delegated to ProceedTypeActivity.timePicker, so the host must be
        // that activity. The handler is annotated for API 24.
        prTimeCustom.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                ((ProceedTypeActivity)activity).timePicker();
            }
        });

    return view;
    }

    /**
     * Values under 100 are shown as minutes by ProceedFragmentOption. popBackStack returns to the
     * page that opened this one and triggers its onResume.
     */
    private void setReturnData(int reachTime) {
        SharedPreferencesManager.getInstance().saveReachTime(reachTime);
        getFragmentManager().popBackStack();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the context is not an Activity.
        if (context instanceof Activity){
            this.activity =(Activity) context;
        }
    }

}

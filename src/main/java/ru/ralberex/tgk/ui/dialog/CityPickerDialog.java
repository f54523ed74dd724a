/*
 * Shows a titleless dialog that lists a fixed set of five city names and reports the tapped one to
 * the fragment that opened it. newInstance records that fragment's class name in the arguments. On
 * a tap, sendBackResult compares the name with the two linking fragments' class names and calls
 * onPicked on getTargetFragment, cast to the matching class. The caller must pass its own class
 * name and also register itself with setTargetFragment before showing the dialog.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.adapter.CityAdapter;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment;
import ru.ralberex.tgk.ui.fragment.LinkingPassportFragment;

public class CityPickerDialog extends DialogFragment {

    private static final String TAG = CityPickerDialog.class.getName();

    private static final String TARGET_FRAGMENT = "target_fragment";

    @BindView(R.id.dcp_recycler_view)
    RecyclerView recyclerView;

    /**
     * The only source of choices: nothing in the arguments adds to it, so every caller is offered
     * these same five entries.
     */
    private String[] cities = {"Улан-Удэ","Чита","Каменск","Приаргунск", "Шерловая гора"};

    public interface CityPickerDialogListener {
        void onPicked(String city);
    }

    /**
     * targetFragment must be non-null, since sendBackResult calls equals on it. Passing
     * LinkingAccountFragment.class.getName(), for example, routes the pick to that fragment's
     * onPicked.
     */
    public static CityPickerDialog newInstance(String targetFragment) {

        Bundle args = new Bundle();
        args.putString(TARGET_FRAGMENT, targetFragment);

        CityPickerDialog fragment = new CityPickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_city_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_view);

        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {

        // Setup is skipped while detached, since the layout manager needs the activity as its
        // Context.
        if (getActivity() != null) {

            CityAdapter mAdapter = new CityAdapter(cities);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(city -> {
                Log.i(TAG, "CityAdapter.OnItemClickListener: city = " + city);
                sendBackResult(city);
            });
        }
    }

    private void sendBackResult(String city) {
        Log.i(TAG, "sendBackResult: ");

        // Dispatch is by class name, not instanceof. A name that matches neither class delivers
        // nothing, yet the dialog still closes. The target fragment must actually be of the named
        // class, or the cast throws ClassCastException.
        if(getArguments().getString(TARGET_FRAGMENT)
                .equals(LinkingAccountFragment.class.getName()))
            ((LinkingAccountFragment) getTargetFragment()).onPicked(city);

        else if(getArguments().getString(TARGET_FRAGMENT)
                .equals(LinkingPassportFragment.class.getName()))
            ((LinkingPassportFragment) getTargetFragment()).onPicked(city);

        dismiss();
    }

    @OnClick(R.id.dcp_close)
    public void onCloseClicked() {
        dismiss();
    }
}

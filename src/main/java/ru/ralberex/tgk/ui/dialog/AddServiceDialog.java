/*
 * Shows a titleless dialog that lists services and passes the tapped one to
 * PaymentActivity.onPicked before closing. newInstance puts the list in the arguments as a
 * Serializable. onCreateView reads it back into mServiceList before inflating. onViewCreated then
 * styles the window, binds views and builds the adapter from that field. The close button
 * dismisses without a result.
 */
package ru.ralberex.tgk.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Service;
import ru.ralberex.tgk.ui.activity.PaymentActivity;
import ru.ralberex.tgk.ui.adapter.AddServiceAdapter;

public class AddServiceDialog extends DialogFragment {

    private static final String EXTRA_LIST = "list";

    @BindView(R.id.service_recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled in onCreateView, which runs before onViewCreated, so initViews always finds the list
     * already read.
     */
    private List<Service> mServiceList;

    public interface ServicePickerDialogListener {
        void onPicked(Service service);
    }

    /**
     * The cast needs a List implementation that is Serializable, such as ArrayList; any other kind
     * throws ClassCastException here.
     */
    public static AddServiceDialog newInstance(List<Service> list) {

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_LIST, (Serializable) list);

        AddServiceDialog fragment = new AddServiceDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Unchecked cast back to the list stored by newInstance; the element type is not verified
        // at runtime.
        mServiceList = (List<Service>) getArguments().getSerializable(EXTRA_LIST);

        return inflater.inflate(R.layout.dialog_add_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.dialog_view);

        // Sets recyclerView and wires the close button before initViews uses recyclerView.
        ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        if (getActivity() != null) {

            AddServiceAdapter mAdapter = new AddServiceAdapter(mServiceList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);

            // The host activity must be a PaymentActivity for this cast to hold. The dialog closes
            // only after the service has been delivered.
            mAdapter.setOnItemClickListener(service -> {

                ((PaymentActivity) getActivity()).onPicked(service);
                dismiss();
            });
        }
    }

    @OnClick(R.id.service_close)
    public void onCloseClicked() {
        dismiss();
    }
}

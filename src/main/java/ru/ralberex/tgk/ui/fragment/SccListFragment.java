package ru.ralberex.tgk.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.ui.adapter.SccAdapter;

/**
 * Shows the Department offices passed in through the arguments. The host pushes distance and list
 * updates in later through the public methods.
 */
public class SccListFragment extends BaseFragment {

    public static final String TAG = SccListFragment.class.getName();

    private static final String SCC_LIST = "scc_list";
    private List<Department> sccList = new ArrayList<>();

    private SccAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Создаёт новый экземпляр Fragment
     * и передаёт в него список Departments
     * для отображения.
     *
     * @param sccList - список Departments.
     * @return - созданный и инициализованный Fragment.
     */
    public static SccListFragment newInstance(List<Department> sccList) {
        SccListFragment fragment = new SccListFragment();

        Bundle args = new Bundle();
        // The cast requires a Serializable list such as ArrayList. Any other List type throws
        // ClassCastException here.
        args.putSerializable(SCC_LIST, (Serializable)sccList);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.i(TAG, "onAttachFragment: ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scc_list, container, false);

        return view;
    }


    /**
     * Настраивает пользовательский интерфейс, инициализирует адаптер
     * с полученным списком Department и устанавливает
     * LayoutManager.
     */
    @Override
    protected void initViews() {
        Log.i(TAG, "initViews: ");

        // Reads the list stored by newInstance. The arguments must have been set there. A rebuilt
        // view starts again from that list.
        sccList.clear();
        sccList.addAll((List<Department>)getArguments().getSerializable(SCC_LIST));

        adapter = new SccAdapter(sccList, getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated: ");
    }

    /**
     * Передаёт адаптеру текущее местоположение
     * для расчёта и отображения расстояния
     * до каждого из офисов.
     *
     * @param location - текущее местоположение пользователя.
     */
    public void setUpDistances(Location location) {
        Log.i(TAG, "setUpDistances: ");
        // Before initViews creates the adapter, the location is dropped, not kept for later.
        if (adapter != null) {
            Log.i(TAG, "setUpDistances: not empty case");
            adapter.setUpDistances(location);
        }
    }

    /**
     * Обновляет список офисов.
     * @param sccs - новый список Department.
     */
    public void refreshDepartments(List<Department> sccs) {
        // sccs must not be null, because its size is logged first. Before initViews runs, the new
        // list is ignored.
        Log.i(TAG, "refreshDepartments: " + sccs.size());
        if (adapter != null) {
            adapter.refreshDepartments(sccs);
        }
    }

}

/*
 * Lists Department entries with title, address, distance, working hours, days off and phone
 * numbers. setUpDistances computes each department's distance from a given location and stores it
 * on the Department. refreshDepartments swaps in a new list. Both then redraw every row. Because
 * distance lives on the Department objects, a list passed to refreshDepartments shows whatever
 * distances its objects already hold until setUpDistances runs again.
 */
package ru.ralberex.tgk.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.utils.DistanceUtils;

public class SccAdapter extends RecyclerView.Adapter<SccAdapter.SccViewHolder> {

    private static final String TAG = SccAdapter.class.getName();

    private List<Department> sccList;
    /**
     * Passed to DistanceUtils when computing distances; the shown code uses it for nothing else.
     */
    private Context context;

    public SccAdapter(List<Department> sccList, Context context) {
        this.sccList = sccList;
        this.context = context;
    }

    @NonNull
    @Override
    public SccViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scc, parent, false);
        return new SccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SccViewHolder holder, int position) {
        holder.onBind(sccList.get(position));
    }

    @Override
    public int getItemCount() {
        return sccList.size();
    }

    public class SccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sccl_tv_title)
        TextView tvTitle;
        @BindView(R.id.sccl_tv_address)
        TextView tvAddress;
        @BindView(R.id.sccl_tv_distance)
        TextView tvDistance;
        @BindView(R.id.sccl_tv_schedule)
        TextView tvSchedule;
        @BindView(R.id.sccl_tv_days_off)
        TextView tvDaysOff;
        @BindView(R.id.sccl_tv_phone)
        TextView tvPhones;

        public SccViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Department department) {
            tvTitle.setText(department.getTitle());
            tvAddress.setText(department.getAdress());
            // Shows whatever distance setUpDistances last stored on this department, or the
            // Department's own value if that method has not run for it.
            tvDistance.setText(department.getDistance());

            String phones = "";
            String dayOffString = "";
            // Separators go after every entry but the last, e.g. ["Sat", "Sun"] becomes "Sat,
            // Sun"; an empty list yields an empty string.
            for (int i = 0; i < department.getOffday().size(); i++) {
                Log.e("PHONES", "phone " + i + " " + department.getOffday().get(i));
                dayOffString = dayOffString.concat(department.getOffday().get(i));
                if (i != department.getOffday().size() - 1) {
                    dayOffString = dayOffString.concat(", ");
                }
            }
            tvSchedule.setText(String.format("Пн-Пт: %s", department.getWorktime()));
            tvDaysOff.setText(String.format("Выходные: %s", dayOffString));
            // Same join as the days off: two numbers give "a, b", and a single number appears
            // alone.
            for (int i = 0; i < department.getPhones().size(); i++) {
                Log.e("PHONES", "phone " + i + " " + department.getPhones().get(i));
                phones = phones.concat(department.getPhones().get(i));
                if (i != department.getPhones().size() - 1) {
                    phones = phones.concat(", ");
                }
            }
            tvPhones.setText(phones);
        }
    }

    /**
     * Recomputes every department's distance from an origin built from the given location, then
     * redraws all rows with one notifyDataSetChanged. The location and each department's geopoint
     * must be non-null.
     */
    public void setUpDistances(Location location) {
        Log.i(TAG, "setUpDistances: ");
        for (Department department : sccList) {
            department.setDistance(DistanceUtils.getDistance(
                    context,
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(
                            department.getGeopoint().getLatitude(),
                            department.getGeopoint().getLongitude()
                    )
            ));
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the held reference rather than copying, so later changes to the caller's list
     * appear at the next redraw.
     */
    public void refreshDepartments(List<Department> departments) {
        Log.i(TAG, "refreshDepartments: ");
        sccList = departments;
        notifyDataSetChanged();
    }
}

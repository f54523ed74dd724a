/*
 * Shows a list of departments as pins on a Google map and, when a pin is tapped, fills a panel
 * that slides up with that department's title, address, work time, days off, phones and distance.
 * The list comes in the arguments from newInstance, is read back in onCreateView, and can later be
 * replaced by refreshDepartments. mMarkerPositions links each marker to its list index so a tap
 * can find its department. The map arrives asynchronously, so zoom settings, listeners and the
 * first markers are set in the ready callback, and googleMap stays null until then. The MapView
 * needs the fragment's lifecycle calls forwarded to it, which onResume, onPause, onDestroy and
 * onLowMemory do.
 */
package ru.ralberex.tgk.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.utils.DistanceUtils;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class SccMapFragment extends Fragment {

    /**
     * Key under which newInstance stores the list and onCreateView reads it back.
     */
    private static final String SCC_LIST = "scc_list";
    public static final String TAG = SccMapFragment.class.getName();

    @BindView(R.id.scc_map_view) MapView mapView;
    @BindView(R.id.scc_map_linear_layout) LinearLayout linearLayout;
    @BindView(R.id.scc_map_tv_title) TextView tvTitle;
    @BindView(R.id.scc_map_tv_distance) TextView tvDistance;
    @BindView(R.id.scc_map_tv_address) TextView tvAddress;
    @BindView(R.id.scc_map_tv_schedule) TextView tvSchedule;
    @BindView(R.id.scc_map_tv_phones) TextView tvPhones;
    @BindView(R.id.scc_map_tv_days_off) TextView tvDaysOff;


    /**
     * Last position given to setLocation. While it is null, the location button does not move the
     * camera and a tapped pin leaves the distance line as it was.
     */
    private Location usersLocation;
    // maps each marker to its index in sccList
    private HashMap<Marker, Integer> mMarkerPositions;
    /**
     * Null until the getMapAsync callback runs and again after onDestroy; refreshDepartments and
     * setLocation check it before drawing.
     */
    private GoogleMap googleMap;
    private List<Department> sccList;



    /**
     * Stays true until the camera has been centred on the user once. A setLocation call that
     * arrives before the map is ready leaves it true, so the next call after the map is ready does
     * the centring.
     */
    private boolean isFirstRunCase = true;

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static SccMapFragment newInstance(List<Department> sccList) {
        SccMapFragment sccMapFragment = new SccMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SCC_LIST, (Serializable) sccList);
        sccMapFragment.setArguments(bundle);
        return sccMapFragment;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.i(TAG, "onAttachFragment: ");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_scc_map, container, false);
        ButterKnife.bind(this, view);
        mMarkerPositions = new HashMap<>();
        // Unchecked cast of what newInstance stored; it is null if no list was stored under the
        // key.
        sccList = (List<Department>) getArguments().getSerializable(SCC_LIST);
        // MapView must get onCreate with the saved state before use, and calling onResume here
        // starts it drawing without waiting for the fragment's own onResume.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // Prepares the map classes, such as BitmapDescriptorFactory used by setUpMarkers; if
            // this fails the error is only printed and setup goes on.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Everything that needs the map is set inside this callback, because googleMap does not
        // exist before it runs.
        mapView.getMapAsync(googleMap -> {
            Log.i(TAG, "onMapReady: ");
            this.googleMap = googleMap;
            if (getActivity() != null) {
                // The my-location layer is turned on when either fine or coarse location is
                // granted; with neither, the layer stays off and only a log line is written.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "onCreateView: checkSelfPermission");
                } else {
                    this.googleMap.setMyLocationEnabled(true);

                }
            }
            this.googleMap.getUiSettings().setZoomControlsEnabled(true);
            this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
            // Returning false lets the map also run its default centring on the user after the
            // fragment's own animation to usersLocation.
            this.googleMap.setOnMyLocationButtonClickListener(() -> {
                moveCameraOnUsersLocation();
                return false;
            });

            // Draws whatever list is held now, so a refreshDepartments call made before the map
            // was ready is drawn here.
            setUpMarkers();


            this.googleMap.setOnMarkerClickListener(marker -> {
                // The index was recorded by setUpMarkers, and it matches the current sccList
                // because refreshDepartments replaces the list and the index together.
                int position = mMarkerPositions.get(marker);
                Department department = sccList.get(position);

                tvTitle.setText(department.getTitle());
                tvAddress.setText(department.getAdress());
                tvSchedule.setText(department.getWorktime());

                // Joins the days off with ", " and no trailing separator, so ["Sat", "Sun"] gives
                // "Sat, Sun" and an empty list gives "". The same variable is reused below for the
                // phones.
                String phones = "";
                for (int j = 0; j < department.getOffday().size(); j++) {
                    Log.e("PHONES", "phone " + j + " " + department.getOffday().get(j));
                    phones = phones.concat(department.getOffday().get(j));
                    if (j != department.getOffday().size() - 1) {
                        phones = phones.concat(", ");
                    }
                }
                tvDaysOff.setText(phones);

                phones = "";
                for (int j = 0; j < department.getPhones().size(); j++) {
                    phones = phones.concat(department.getPhones().get(j));
                    if (j != department.getPhones().size() - 1) {
                        phones = phones.concat(", ");
                    }
                }
                tvPhones.setText(phones);


                // Distance is shown only once a location has arrived; otherwise tvDistance keeps
                // whatever text it had.
                if (usersLocation != null && getActivity() != null) {
                    tvDistance.setText(DistanceUtils.getDistance(getActivity(), new LatLng(usersLocation.getLatitude(), usersLocation.getLongitude()), new LatLng(department.getGeopoint().getLatitude(), department.getGeopoint().getLongitude())));
                }

                // The transition must begin before the visibility changes so the panel slides in
                // from the bottom instead of appearing at once.
                TransitionManager.beginDelayedTransition(linearLayout, new Slide(Gravity.BOTTOM));
                linearLayout.setVisibility(VISIBLE);

                // Centres the tapped pin at zoom 16, the same zoom used for the user's location.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(marker.getPosition()).zoom(16f).build();
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                // Returning true consumes the click, so the map skips its default marker handling
                // and the camera animation above is the only move.
                return true;
            });
            // A tap anywhere else on the map slides the panel out again.
            this.googleMap.setOnMapClickListener(latLng -> {
                TransitionManager.beginDelayedTransition(linearLayout, new Slide(Gravity.BOTTOM));
                linearLayout.setVisibility(GONE);
            });

        });
        return view;
    }

    /**
     * Does nothing until a location is known. Callers reach it only after the map is ready:
     * through the location button listener, which is set in the ready callback, or through
     * setLocation, which checks googleMap.
     */
    private void moveCameraOnUsersLocation() {
        Log.i(TAG, "moveCameraOnUsersLocation: ");
        if (usersLocation != null) {
            Log.i(TAG, "moveCameraOnUsersLocation: not null case");
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(usersLocation.getLatitude(), usersLocation.getLongitude())).zoom(16f).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Adds one pin per department, so the i-th department's marker maps to index i. It needs
     * googleMap to be set and mMarkerPositions to be empty for the current list; a null list adds
     * nothing.
     */
    public void setUpMarkers() {
        Log.i(TAG, "setUpMarkers: " + sccList.size());
        if (sccList != null) {
            for (int i = 0; i < sccList.size(); i++) {
                LatLng latLng = new LatLng(sccList.get(i).getGeopoint().getLatitude(), sccList.get(i).getGeopoint().getLongitude());
                Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
                mMarkerPositions.put(marker, i);
            }
        }
    }

    /**
     * The host calls this on each location update; the position is stored every time, but the
     * camera moves only on the first call after the map is ready.
     */
    public void setLocation(Location usersLocation) {
        Log.i(TAG, "setLocation: ");
        this.usersLocation = usersLocation;
        if (isFirstRunCase && googleMap != null) {
            Log.i(TAG, "setLocation: first case");
            moveCameraOnUsersLocation();
            isFirstRunCase = false;
        }
    }

    /**
     * The list and index are swapped and the old markers cleared together, so every index in
     * mMarkerPositions matches the current list. Before onMapReady, which draws the stored list,
     * there is no map to draw on.
     */
    public void refreshDepartments(List<Department> sccList) {
        Log.i(TAG, "refreshDepartments: " + sccList.size());
        this.sccList = sccList;
        mMarkerPositions = new HashMap<>();
        if (googleMap == null) return;
        googleMap.clear();
        setUpMarkers();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
        // The MapView pauses and resumes only when the fragment forwards these calls.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");

        // Teardown of the map runs only when the map, index, list and view are all set. The list
        // is shared with the arguments and the list page, so it is only let go, not emptied.
        if (googleMap != null && mMarkerPositions != null && sccList != null && mapView != null) {
            googleMap.clear();
            mMarkerPositions.clear();
            sccList = null;

            googleMap = null;
        }
        // The map view is destroyed whether or not the map became ready.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Log.i(TAG, "onLowMemory: ");
        super.onLowMemory();
        // Forwarded so the MapView can release its own caches.
        mapView.onLowMemory();
    }


}

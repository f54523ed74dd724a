/*
 * Hosts two pages of departments, a map and a list, in a view pager switched by two tab labels,
 * and supplies both pages with the departments the presenter loads and with the user's location.
 * onCreateView injects the presenter and builds a location client; initViews asks for location
 * permission, starts the load and builds the pages around one shared list that starts empty.
 * Location updates start once permission exists, createLocationRequest has built the request and
 * the client reports that it is connected. Each update goes to the presenter and, while the
 * adapter exists, to both pages. onStart and onStop connect and disconnect the client, and
 * onDestroy stops the updates and drops the adapter.
 */
package ru.ralberex.tgk.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.presenter.SettlementCashCenterPresenter;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.adapter.SccPagerAdapter;
import ru.ralberex.tgk.ui.view.SettlementCashCenterView;
import ru.ralberex.tgk.widget.NoSwipeViewPager;

public class SettlementCashCenterFragment extends BaseFragment implements
        SettlementCashCenterView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "SccFragment";

    @BindView(R.id.scc_view_pager) NoSwipeViewPager viewPager;
    @BindView(R.id.scc_tv_map) TextView tvMap;
    @BindView(R.id.scc_tv_list) TextView tvList;

    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.white) int colorWhite;

    @Inject
    SettlementCashCenterPresenter mPresenter;

    private SccPagerAdapter viewPagerAdapter;

    /**
     * True when the map page at index 0 is showing; the tab handlers use it to skip switching to
     * the page already shown, and switchColors uses it to pick the styles.
     */
    private boolean isFocusOnMap;

    /**
     * An empty list is given to both pages when they are made; later loads give the pages a new
     * list instead of filling this one.
     */
    private List<Department> sccList;



    private GoogleApiClient googleApiClient;
    /**
     * Null until createLocationRequest runs, which happens only after a location permission is
     * known to be granted; onStart uses it to decide whether to connect.
     */
    private LocationRequest locationRequest;
    /**
     * Latest fix, sent again to the pages after a successful load.
     */
    private Location mLocation;

    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 10;

    public static SettlementCashCenterFragment newInstance() {
        return new SettlementCashCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before attachView, because mPresenter is null until then.
        Application.getComponent(getActivity()).inject(this);
        mPresenter.attachView(this);

        // The client is built only once per fragment instance, so a recreated view reuses it.
        if (googleApiClient == null && getActivity() != null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        return inflater.inflate(R.layout.fragment_scc, container, false);
    }

    @Override
    protected void initViews() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTitle("Расчетно-кассовые участки");
        }
        sccList = new ArrayList<>();
        isFocusOnMap = true;
        switchColors();

        getPermission();

        mPresenter.onLoadDepartment(null);
        setUpViewPager();
    }

    private void getPermission() {
        FragmentActivity fragmentActivity = getActivity();
        // Asks only when neither permission is granted; either one is enough to go straight on to
        // createLocationRequest.
        if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            // The answer arrives in onRequestPermissionsResult with this request code.
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);

        } else {
            Log.i(TAG, "getPermission: permission has already been granted");
            createLocationRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {

                // Either entry, fine or coarse location, is enough, as in getPermission.
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Log.i(TAG, "onRequestPermissionsResult: success");
                    createLocationRequest();

                } else {
                    // A denial only shows a toast; no request is built, so onStart will not
                    // connect the client.
                    Toast.makeText(getActivity(), "Разрешение не было выдано", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setUpViewPager() {
        List<Fragment> list = new ArrayList<>();
        // The page order is fixed: the map at index 0 and the list at 1. The tab handlers and the
        // update methods cast getItem(0) and getItem(1) to match this order.
        list.add(SccMapFragment.newInstance(sccList));
        list.add(SccListFragment.newInstance(sccList));
        viewPagerAdapter = new SccPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
    }


    @OnClick(R.id.scc_tv_map)
    public void onMapClicked() {
        if (!isFocusOnMap) {
            viewPager.setCurrentItem(0);
            isFocusOnMap = true;
            switchColors();
        }

    }

    @OnClick(R.id.scc_tv_list)
    public void onListClicked() {
        if (isFocusOnMap) {
            viewPager.setCurrentItem(1);
            isFocusOnMap = false;
            switchColors();
        }
    }

    /**
     * The selected tab gets its pressed background and primary-colour text, and the other tab gets
     * its plain background and white text.
     */
    public void switchColors() {
        if (isFocusOnMap) {
            tvMap.setBackgroundResource(R.drawable.tv_map_pressed);
            tvList.setBackgroundResource(R.drawable.tv_list);
            tvMap.setTextColor(colorPrimary);
            tvList.setTextColor(colorWhite);

        } else {
            tvMap.setBackgroundResource(R.drawable.tv_map);
            tvList.setBackgroundResource(R.drawable.tv_list_pressed);
            tvMap.setTextColor(colorWhite);
            tvList.setTextColor(colorPrimary);
        }
    }

    @Override
    public void onDepartmentLoadSuccess(List<Department> departments) {
        Log.i(TAG, "onDepartmentLoadSuccess: size = " + departments.size());
        // After onDestroy there are no pages to fill.
        if (viewPagerAdapter == null) return;
        SccMapFragment mapFragment = ((SccMapFragment) viewPagerAdapter.getItem(0));
        SccListFragment sccListFragment = ((SccListFragment) viewPagerAdapter.getItem(1));

        if (getActivity() != null) {
            // An empty result leaves both pages with the list they already have.
            if (!departments.isEmpty() && mapFragment != null && sccListFragment != null) {
                mapFragment.refreshDepartments(departments);
                sccListFragment.refreshDepartments(departments);

                // Sends the last fix again so the map's first centring and the list's distances
                // apply to the new departments.
                if (viewPagerAdapter != null && viewPagerAdapter.getItem(0) != null && mLocation != null) {
                    Log.i(TAG, "onLocationChanged: setLocation");
                    ((SccMapFragment)viewPagerAdapter.getItem(0)).setLocation(mLocation);
                }
                if (viewPagerAdapter != null && viewPagerAdapter.getItem(1) != null && mLocation != null) {
                    Log.i(TAG, "onLocationChanged: setUpDistances");
                    ((SccListFragment)viewPagerAdapter.getItem(1)).setUpDistances(mLocation);
                }

            }
        }
    }

    @Override
    public void onDepartmentLoadError(Throwable throwable) {
        Log.i(TAG, "onDepartmentLoadError: ");
        if (getActivity() != null) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reconnects what onStop disconnected, once createLocationRequest has run.
        if (googleApiClient != null && locationRequest != null) googleApiClient.connect();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop: ");
        super.onStop();

        // onStart reconnects, and onConnected requests the updates again.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }


    private void createLocationRequest() {
        Log.i(TAG, "createLocationRequest: ");
        locationRequest = new LocationRequest();
        // Asks for a high-accuracy fix about every 60 s and accepts them no faster than every 50
        // s.
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(50000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (googleApiClient != null) {
            // A successful connection leads to onConnected, which starts the updates.
            googleApiClient.connect();
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "onConnected: ");
        startLocationUpdates();
    }

    private void startLocationUpdates() {
        Log.i(TAG, "startLocationUpdates: googleApiClient.isConnected() = " + googleApiClient.isConnected() + " locationRequest = " + locationRequest);
        // Nothing is requested unless the client is connected, the fragment is attached and fine
        // or coarse location is granted.
        if (googleApiClient.isConnected() && getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Log.i(TAG, "startLocationUpdates start calling for requests!: ");
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    private void stopLocationRequests() {
        Log.i(TAG, "stopLocationRequests: ");
        // Updates are removed only while the client is connected; otherwise nothing is done.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }


    private void stopLocationUpdates() {
        Log.i(TAG, "stopLocationUpdates: ");
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFailed: ");
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: " + location.getLatitude() + ", " + location.getLongitude());
        mLocation = location;
        // The presenter gets the same position as a LatLng.
        mPresenter.setUserLoc(new LatLng(location.getLatitude(), location.getLongitude()));
        if (viewPagerAdapter != null && viewPagerAdapter.getItem(0) != null) {
            Log.i(TAG, "onLocationChanged: setLocation");
            ((SccMapFragment) viewPagerAdapter.getItem(0)).setLocation(location);
        }
        if (viewPagerAdapter != null && viewPagerAdapter.getItem(1) != null) {
                Log.i(TAG, "onLocationChanged: setUpDistances");
            ((SccListFragment) viewPagerAdapter.getItem(1)).setUpDistances(location);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        stopLocationRequests();
        // With the adapter gone, onDepartmentLoadSuccess returns early and onLocationChanged skips
        // the pages.
        viewPagerAdapter  = null;
        super.onDestroy();
    }
}

/*
 * Lets the user pick a school by name search within a chosen country or from a list of nearby
 * schools, shown both in a list and as map markers. After the views are wired, initCountry looks
 * up the current country, and its reply starts the location chain: permission check, location
 * client, settings check, then location updates. The first location fix either reverse-geocodes a
 * pin code or searches near the coordinates, and denied permission or settings fall back to a
 * pin-code screen, a stored pin code, or a prompt to search by name. All server replies return
 * through onAPIResponse and are routed by request tag. The profile object held by the application
 * instance is read and updated throughout.
 */
package com.quavodor.chat.modules.user.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.data.CountryData;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.controller.FetchAddressTask;
import com.quavodor.chat.modules.app_init_auth.controller.PinCodeActivity;
import com.quavodor.chat.modules.app_init_auth.model.data.MnLocation;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.user.model.data.Schools;
import com.quavodor.chat.modules.user.model.manager.UserManager;
import com.quavodor.chat.modules.user.model.parser.UserParser;
import com.quavodor.chat.modules.user.util.ProfileUtils;
import com.quavodor.chat.utils.NetworkUtils;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * One instance serves as the listener for API replies, location-client callbacks, location
 * updates, permission results, reverse-geocode results, map readiness and marker clicks, so every
 * callback runs against the same fields.
 */
public class AddSchoolActivity extends BaseActivity implements FetchAddressTask.AddressCallBack, OnAPIResponseListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BaseActivity.PermissionListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private SearchView svSearchSchool;
    private ListView mList;
    private Button btn_add_school;
    private int themeColor;
    private String searchText;
    private UserManager userManager;
    private AddSchoolAdapter mAdapter;
    private Schools schools;
    /**
     * Country id sent with every name search, paired with userSelectedCountry below; both keep
     * these defaults until the country picker returns a choice in onActivityResult.
     */
    private String userSelectedCountryId = "1";
    private String userSelectedCountry = "India";
    private TextView tvChangeCountry, tvSearch;
    private ProgressBar progressBar = null;
    private ViewGroup footer;
    private int sdk = android.os.Build.VERSION.SDK_INT;

    /**
     * Fixed school id that doMySearch sends as the profile school when the query is exactly "123"
     * or "1234".
     */
    private static final String QUAVODOR_SCHOOL_ID_FOR_SCHOOL_123 = "465365";

    private SupportMapFragment mapFragment;
    private GoogleMap mgoogleMap;
    /**
     * Last result set shown in the list; null until the first reply, and read by setMarkersInmap
     * and onMarkerClick.
     */
    private Schools schoolList;
    private int last_selected;
    /**
     * Set on the first handled location fix so that later fixes start no further lookups; nothing
     * shown here resets it.
     */
    private boolean searchingForSchool = false;

    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request codes that onActivityResult tests with three separate if statements.
     */
    private int REQUEST_CODE_LOCATION_POPUP = 2;
    private int REQUEST_CODE_COUNTRY_DIALOG = 1;
    private int REQUEST_CODE_PINCODE = 2585;
    /**
     * Postal code from reverse geocoding, kept until the server confirms the UPDATE_PROFILE_VALUE
     * call and then copied into the profile.
     */
    String pinCode;

    /**
     * Where the screen was opened from, read from the intent extra with "EditProfile" as default;
     * destroyActivity uses it to decide whether back closes the screen.
     */
    private String parentActivity;
    /**
     * Set only by initCountry's reply; when true and no pin code is stored, failed location paths
     * open the pin-code screen.
     */
    private boolean isCurrentCountryIndia = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileUtils.removeActivityTitle(this);

        setContentView(R.layout.add_school_list);
        progressBar = findViewById(R.id.s_school_progressBar);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady; mgoogleMap stays null until then.
        mapFragment.getMapAsync(this);

        userManager = new UserManager(new UserParser(), this);

        tvChangeCountry = findViewById(R.id.tvChangeCountry);
        tvSearch = findViewById(R.id.tvSearch);

        getLayoutElementViewsById();
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) layoutInflater.inflate(R.layout.add_school_list_header_view, mList, false);
        // Inflated with mList as parent only for layout parameters and not attached, so
        // setUserSchoolList can add it as a list footer later.
        footer = (ViewGroup) layoutInflater.inflate(R.layout.add_school_list_footer, mList, false);
        btn_add_school = footer.findViewById(R.id.add_tv_btn);
        tvChangeCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked country comes back in onActivityResult under
                // REQUEST_CODE_COUNTRY_DIALOG.
                PickLocationActivity.open(AddSchoolActivity.this, PickLocationActivity.COUNTRY, null, null, REQUEST_CODE_COUNTRY_DIALOG);
            }
        });

        setColorTheme();

        handleAddSchoolClick();
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle == null) {
            parentActivity = "EditProfile";
        } else {
            parentActivity = intentBundle.getString("parentActivity", "EditProfile");
        }
        setTextWatcher();

        initCountry();
    }

    private void setTextWatcher() {
        // Submit and text change both search once the query has at least 3 characters, first
        // cancelling any pending name search so a slower, older reply cannot overwrite newer
        // results. Returning false leaves the SearchView's default handling in place.
        svSearchSchool.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (s.length() >= 3) {
                    userManager.cancelRequestByTag("GET_USER_SCHOOL_TAG");
                    searchText = s;
                    doMySearch(searchText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only the text-change path checks the network here; doMySearch checks it again
                // before sending either request.
                if (NetworkUtils.isConnected(AddSchoolActivity.this)) {
                    if (s.length() >= 3) {
                        userManager.cancelRequestByTag("GET_USER_SCHOOL_TAG");
                        searchText = s;
                        doMySearch(searchText);
                    }
                } else {
                    ProfileUtils.showToast(AddSchoolActivity.this, "No Internet Access! Please check your network settings and try again.");
                }
                return false;
            }
        });
    }

    /**
     * When permission is missing, the request's answer arrives later in permissionGranted,
     * permissionDenied or permissionDeniedAndToldToNeverAsk.
     */
    private void checkLocationPermission() {

        if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequestCode.LOCATION_PERMISSION_CODE, "Allow app to access location ?\nGo to permission setting");
        } else {
            buildGoogleApiClient();
        }
    }

    /**
     * Connecting leads to onConnected, which starts the location-settings check.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
        WebEngage.get().analytics().screenNavigated("Signup_school_suggest");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    /**
     * When opened from "OnBoardingSplashActivity" (case ignored), back does nothing and the screen
     * stays; from any other parent it finishes.
     */
    private void destroyActivity() {
        if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
            return;
        } else {
            finish();
        }
    }

    private void doMySearch(String s) {
        // These exact queries skip the name search and assign the fixed
        // QUAVODOR_SCHOOL_ID_FOR_SCHOOL_123. This branch is checked before the length test, so
        // they never reach getUserSchool.
        if (s.equals("123") || s.equals("1234")) {
            // Writes the fixed school details into the profile and saves them locally before the
            // server update below.
            initializeSchoolObj();

            if (QuavodorApplication.getInstance().getNewProfileData() != null) {
                QuavodorApplication.getInstance().getNewProfileData().setSchoolName("Meritons (Internal Use)");
            }

            if (NetworkUtils.isConnected(this)) {
                showProgressDialog(this);
                // A separate UserManager whose parser is set up for the school-id field; its reply
                // arrives as USER_UPDATE_PROFILE_TAG and navigates away from this screen.
                UserManager userManager = new UserManager(new UserParser("countrykey", "data[profile][school_id]", QUAVODOR_SCHOOL_ID_FOR_SCHOOL_123), this);
                userManager.UpadateProfile("USER_UPDATE_PROFILE_TAG", "data[profile][school_id]", QUAVODOR_SCHOOL_ID_FOR_SCHOOL_123);
            } else {
                ProfileUtils.showToast(this, "No Internet Access! Please check your network settings and try again.");
            }
        } else if (s.length() >= 3) {
            if (NetworkUtils.isConnected(this)) {
                showProgressBar();
                mapFragment.getView().setVisibility(View.GONE);
                userManager.getUserSchool("GET_USER_SCHOOL_TAG", searchText, userSelectedCountryId);
            } else {
                Toast.makeText(this, "No Internet Access! Please check your network settings and try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Assumes the application already holds a profile object; fills in every school location field
     * and persists it through AuthManager.
     */
    private void initializeSchoolObj() {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        newProfileData.setSchoolName("Meritons (Internal Use)");
        newProfileData.setSchoolCityName("New Delhi");
        newProfileData.setSchoolStateName("Delhi");
        newProfileData.setSchoolCountryName("India");
        newProfileData.setSchoolCityId(392);
        newProfileData.setSchoolStateId(10);
        newProfileData.setSchoolCountryId(1);
        newProfileData.setSchoolAddress("10 Example Road, Sample City 000000");
        new AuthManager().updateUserProfile(newProfileData);
    }


    private void setColorTheme() {
        // Color.parseColor throws IllegalArgumentException if the stored theme string cannot be
        // parsed.
        themeColor = Color.parseColor(SharedPrefUtils.getUserProfileThemeColor(this));
    }

    private void getLayoutElementViewsById() {
        svSearchSchool = findViewById(R.id.searchView);
        svSearchSchool.setQueryHint("Enter your school name");
        setSerachViewToolBar(this);
        mList = findViewById(R.id.listview);
    }

    /**
     * Called for both name and nearby results. It builds a fresh adapter each time and adds the
     * footer only while none is attached, so repeated results never stack footers. Assigning
     * mAdapter also stops onLocationChanged from starting another nearby search.
     */
    public void setUserSchoolList(Schools schools, String TAG) {
        onSearchSuccess();
        schoolList = schools;
        mAdapter = new AddSchoolAdapter(this, schools);
        mList.setAdapter(mAdapter);
        if (mList.getFooterViewsCount() == 0) {
            mList.addFooterView(footer);
        }
        // A non-empty list gets the "Not in the list?" label with 2 px dividers; an empty one
        // shows "No School found" with no dividers.
        if (schools.getSchoolList().size() > 0) {
            ((TextView) findViewById(R.id.label_tv)).setText("Not in the list?");
            mList.setDividerHeight(2);
        } else {
            ((TextView) findViewById(R.id.label_tv)).setText("No School found");
            mList.setDividerHeight(0);
        }
        // Only nearby-search results are drawn on the map, which shows again after a name search
        // hid it.
        if (TAG.equals("request_tag_nearby_school_list")) {
            mapFragment.getView().setVisibility(View.VISIBLE);
            setMarkersInmap();
        }
    }

    @Override
    public void onBackPressed() {
        destroyActivity();
    }

    /**
     * Mimics a pressed state by hand: ACTION_DOWN darkens the theme color to 90%, and ACTION_UP
     * restores it and opens the manual entry screen with the current search text and chosen
     * country. searchText is null if no search has run yet.
     */
    public void handleAddSchoolClick() {
        btn_add_school.setBackgroundColor(themeColor);
        btn_add_school.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int darker = ProfileUtils.darker(themeColor, 0.90);
                    btn_add_school.setBackgroundColor(darker);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_add_school.setBackgroundColor(themeColor);
                    Intent intent = new Intent(AddSchoolActivity.this, AddYourSchoolActivity.class);
                    intent.putExtra("school_name_search", searchText);
                    intent.putExtra("school_country_address_name", userSelectedCountry);
                    intent.putExtra("school_country_address_id", userSelectedCountryId);
                    intent.putExtra("school_name_search", searchText);
                    intent.putExtra("add_your_school_manually", true);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    public void onClickEditIcon(View v) {
        int id = v.getId();
    }


    /**
     * Every search outcome (success, failure or cancel) simply hides the progress bar.
     */
    public void onSearchSuccess() {
        hideProgressBar();
    }

    public void onSearchFailed() {
        hideProgressBar();
    }

    public void onSearchCancelled() {
        hideProgressBar();
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onSucess() {
        finish();
    }

    @Override
    public void onAPIResponse(AppData appData, String TAG) {
        hideProgressDialog();
        if (appData != null) {
            if (appData.isSucceeded()) {
                switch (TAG) {
                    // Copies the school id returned by the server into the profile, saves it,
                    // records a "Filled School" event and refreshes the analytics user. The toast
                    // and navigation still run when the reply carries no data, as long as a
                    // profile exists.
                    case "USER_UPDATE_PROFILE_TAG":
                        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
                        if (newProfileData != null) {
                            if (appData.getData() != null) {
                                newProfileData.setSchoolId(((NewProfileData) appData.getData()).getSchoolId());
                                new AuthManager().updateUserProfile(newProfileData);

                                Map<String, Object> map = new HashMap<>();
                                map.put("UserId", newProfileData.getUserId());
                                Utils.trackWebEngageEvent("Filled School", map);
                                QuavodorApplication.getInstance().initWebEngageUser();
                            }
                            Toast.makeText(this, "Your school info has been updated..", Toast.LENGTH_SHORT).show();
                            new AppNavigationManager().navigate(this, newProfileData);
                        }
                        break;
                    case "GET_USER_SCHOOL_TAG":
                    // Both search kinds render the same way; TAG is passed on so only nearby
                    // results draw markers.
                    case "request_tag_nearby_school_list":
                        setUserSchoolList((Schools) appData, TAG);
                        break;
                    // The server returns a Boolean; only when it is true is the pending pinCode
                    // stored in the local profile.
                    case "UPDATE_PROFILE_VALUE":
                        if ((Boolean) appData.getData()) {
                            NewProfileData newProfileObj = QuavodorApplication.getInstance().getNewProfileData();
                            newProfileObj.setPinCode(pinCode);
                            AuthManager authManager = new AuthManager();
                            authManager.updateUserProfile(newProfileObj);
                        }
                        break;
                    // A pin-code lookup returns coordinates, which start a coordinate search whose
                    // reply comes back as request_tag_nearby_school_list.
                    case "nearby_school_list_by_pin_code":
                        MnLocation mnLocation = (MnLocation) appData;
                        findNearBySchools(mnLocation.getLatitude(), mnLocation.getLongitude());
                        break;
                }
            } else {
                onSearchFailed();
                handleCommonErrors(appData);
            }
        } else {
            onSearchFailed();
            Toast toastNoData = Toast.makeText(this, "No schools found in this search in our database.. Please search again", Toast.LENGTH_SHORT);
            toastNoData.setGravity(Gravity.CENTER, 0, 0);
            toastNoData.show();
        }
    }

    @Override
    public void onInternalServerError(String message, String TAG) {
        hideProgressDialog();
        onSearchFailed();
        if (TAG.equals("nearby_school_list_by_pin_code")) {
            showLongToast("Could not search nearby schools from your pin code.\nPlease search your school by name");
        } else {
            showShortToast(message);
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String TAG) {
        hideProgressDialog();
        onSearchFailed();
        if (TAG.equals("nearby_school_list_by_pin_code")) {
            showLongToast("Could not search nearby schools from your pin code.\nPlease search your school by name");
        } else {
            showShortToast(e.toString());
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        createLocationRequest();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void permissionGranted(int requestCode) {
        if (requestCode == PermissionRequestCode.LOCATION_PERMISSION_CODE) {
            buildGoogleApiClient();
            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void permissionDenied(int requestCode) {
        if (isCurrentCountryIndia && TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
            openPinCodeActivity();
        } else if (!TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
            findNearBySchools(QuavodorApplication.getInstance().getNewProfileData().getPinCode());
        } else {
            showShortToast("Search your school by name");
        }
    }

    private void openPinCodeActivity() {
        openActivityForResult(PinCodeActivity.class, null, REQUEST_CODE_PINCODE);
    }

    @Override
    public void permissionDeniedAndToldToNeverAsk(int requestCode) {
        if (isCurrentCountryIndia && TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
            openPinCodeActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION_POPUP) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    startLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    if (isCurrentCountryIndia && TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
                        openPinCodeActivity();
                    } else if (!TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
                        findNearBySchools(QuavodorApplication.getInstance().getNewProfileData().getPinCode());
                    } else {
                        showShortToast("Search your school by name");
                    }
                    break;
            }
        }
        // The country picker result is read only when data is present; a query of 3 or more
        // characters is then searched again in the new country.
        if (requestCode == REQUEST_CODE_COUNTRY_DIALOG && data != null) {
            userSelectedCountry = data.getExtras().getString("CountrySelection");
            tvSearch.setText("Searching In : " + userSelectedCountry);
            userSelectedCountryId = data.getExtras().getString("countryIdSelected");

            if (svSearchSchool.getQuery().toString().length() >= 3) {
                searchText = svSearchSchool.getQuery().toString();
                doMySearch(searchText);
            }
        }
        if (requestCode == REQUEST_CODE_PINCODE) {
            // Any result other than RESULT_OK reopens the pin-code screen, so it keeps returning
            // until a pin code is confirmed.
            if (resultCode == Activity.RESULT_OK) {
                findNearBySchools(QuavodorApplication.getInstance().getNewProfileData().getPinCode());
            } else {
                openPinCodeActivity();
            }
        }
    }

    /**
     * Asks for high-accuracy fixes every 10 s, but accepts them as often as every 5 s, and checks
     * device settings against that request. SUCCESS starts updates, RESOLUTION_REQUIRED shows the
     * system dialog whose answer comes back under REQUEST_CODE_LOCATION_POPUP, and
     * SETTINGS_CHANGE_UNAVAILABLE does nothing.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(AddSchoolActivity.this, REQUEST_CODE_LOCATION_POPUP);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    protected void startLocationUpdates() {
        // Returns silently unless fine or coarse location is granted; otherwise fixes are
        // delivered to onLocationChanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is acted on, and only while no result list has been shown. The flag
        // is set before the asynchronous work so that fixes arriving meanwhile are ignored.
        if (mAdapter == null && !searchingForSchool) {
            searchingForSchool = true;
            // Without a stored pin code, the fix is reverse-geocoded to get one; with one, schools
            // are searched near the fix directly.
            if (TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
                findAreaPinCode(location.getLatitude(), location.getLongitude());
            } else {
                findLocationAndUpdateMap(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Needs mgoogleMap, so the map must be ready by the time a fix arrives. It starts the
     * coordinate search, marks the user as "You", and centers the camera at the zoom from
     * calculateZoomLevel.
     */
    private void findLocationAndUpdateMap(double latitide, double longitude) {
        findNearBySchools(latitide, longitude);
        mgoogleMap.addMarker(new MarkerOptions().position(new LatLng(latitide, longitude)).title("You"));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitide, longitude))
                .zoom(calculateZoomLevel())
                .build();
        // The local variable is not used again; the constructor's point is that it adds a
        // draggable marker and a 5000 m circle to the map.
        final DraggableCircle circle = new DraggableCircle(new LatLng(latitide, longitude), 5000, true);
        mgoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    //get pin code on base of latitude/longitude and find near by school on basis of pin code
    private void findAreaPinCode(double latitude, double longitude) {
        // Rechecks the pin code because this can be reached again before it is stored; the
        // progress dialog stays up until gotAddress.
        if (TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
            showProgressDialog(this);
            new FetchAddressTask(this, latitude, longitude, this).execute();
        }
    }

    @Override
    public void gotAddress(Address address, double latitude, double longitude) {
        hideProgressDialog();
        if (address != null && !TextUtils.isEmpty(address.getPostalCode())) {
            findLocationAndUpdateMap(latitude, longitude);
            pinCode = address.getPostalCode();
            Map<String, String> params = new HashMap<>();
            params.put("data[profile][pincode]", address.getPostalCode());
            AuthManager authManager = new AuthManager(new AuthParser(), this);
            NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
            showProgressDialog(this);
            authManager.updateProfileValue("UPDATE_PROFILE_VALUE", newProfileData.getUserId(), params);
        } else {
            showLongToast("Unable to find your pin code. Please update it manually");
            if (isCurrentCountryIndia && TextUtils.isEmpty(QuavodorApplication.getInstance().getNewProfileData().getPinCode())) {
                openPinCodeActivity();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Starts at 24914.609375 m per pixel for zoom 1 and halves it until the screen width spans at
     * most 10 km. For a 1080 px screen: 1080 × 24914.61 ≈ 26.9 million m; eleven halvings still
     * give about 13139 m, and the twelfth gives about 6569 m, so zoom 13. A 720 px screen yields
     * zoom 12.
     */
    private int calculateZoomLevel() {
        Display mdisp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        mdisp.getSize(size);
        int mWidth = size.x;
        int mHeight = size.y;

        double mapPxSize = mWidth;

        // halve the meters per pixel until the screen width covers at most 10 km
        double requiredMetersPerPixel = 24914.609375;
        int zoomLevel = 1;
        while ((requiredMetersPerPixel * mapPxSize) > 10000.0) {
            requiredMetersPerPixel /= 2;
            ++zoomLevel;
        }
        Log.i("MAPDEV", "zoom level = " + zoomLevel);
        return zoomLevel;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mgoogleMap = googleMap;
        mgoogleMap.addMarker(new MarkerOptions().position(new LatLng(0, 0)).title("Marker"));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(0, 0))
                .build();
        mgoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Reply arrives as request_tag_nearby_school_list, which shows the map and draws markers.
     */
    private void findNearBySchools(Double latitude, Double longitude) {
        if (NetworkUtils.isConnected(this)) {
            showProgressBar();
            userManager.getNearBySchoolSearchResults("request_tag_nearby_school_list", latitude, longitude);
        } else {
            showLongToast("No Internet Access! Please check your network settings and try again.");
        }
    }

    //find near by schools base on pin code
    private void findNearBySchools(String pinCode) {
        // A null pin code is ignored here; callers have already rejected empty ones with
        // TextUtils.isEmpty.
        if (pinCode == null)
            return;

        if (NetworkUtils.isConnected(this)) {
            // Replaces the field, so later name searches and cancellations by tag go through this
            // new instance.
            userManager = new UserManager(new UserParser(), this);

            showProgressBar();
            userManager.getNearBySchoolSearchResults("nearby_school_list_by_pin_code", pinCode);
        } else {
            showLongToast("No Internet Access! Please check your network settings and try again.");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        for (int i = 0; i < schoolList.getSchoolList().size(); i++) {
            if (schoolList.getSchoolList().get(i).getName().equals(marker.getTitle())) {
                last_selected = i;
                mList.smoothScrollToPosition(last_selected);
                break;
            }
        }

        return true;
    }

    /**
     * Registers the click listener, then draws at most 50 schools: 73 results give 50 markers, 12
     * give 12. Coordinates are parsed with Double.valueOf, which throws NumberFormatException on
     * text that is not a number.
     */
    private void setMarkersInmap() {
        mgoogleMap.setOnMarkerClickListener(this);
        int markersCount = 50;
        if (schoolList.getSchoolList().size() <= 50)
            markersCount = schoolList.getSchoolList().size();

        for (int i = 0; i < markersCount; i++) {
            mgoogleMap.addMarker((new MarkerOptions().position(new LatLng(Double.valueOf(schoolList.getSchoolList().get(i).getLatitude()), Double.valueOf(schoolList.getSchoolList().get(i).getLongitude()))).title(schoolList.getSchoolList().get(i).getName())));
        }
    }

    /**
     * Adds a draggable red marker at the center and a circle of the given radius in meters, with
     * no stroke and a fill whose alpha byte is 0x55, about one third opaque.
     */
    private class DraggableCircle {
        private final Marker centerMarker;
        private final Circle circle;
        private double radius;

        public DraggableCircle(LatLng center, double radius, boolean clickable) {
            float[] hsv = new float[]{0.0F, 1.0F, 1.0F};

            Color.HSVToColor(127, hsv);
            this.radius = radius;
            centerMarker = mgoogleMap.addMarker(new MarkerOptions().position(center)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            circle = mgoogleMap.addCircle(new CircleOptions()
                    .center(center)
                    .radius(radius)
                    .strokeWidth(0)
                    .strokeColor(Color.WHITE)
                    .fillColor(0x5576D7C4)
                    .clickable(clickable));
        }
    }

    /**
     * Whatever the reply (success, failure, server error or parse error), checkLocationPermission
     * runs afterwards, so the location flow waits for the country lookup. isCurrentCountryIndia
     * changes only for a two-letter code: "IN" in any case gives true, "US" gives false, and an
     * empty code leaves it unchanged.
     */
    private void initCountry() {
        showProgressDialog(this);
        new AccountManager(new UserApiParser(), new OnAPIResponseListener() {
            @Override
            public void onAPIResponse(AppData appData, String TAG) {
                hideProgressDialog();
                if (appData != null && appData.isSucceeded()) {
                    String countryCode = ((CountryData) appData).getCountryCode();
                    if (!TextUtils.isEmpty(countryCode) && countryCode.length() == 2) {
                        if (countryCode.equalsIgnoreCase("in")) {
                            isCurrentCountryIndia = true;
                        } else {
                            isCurrentCountryIndia = false;
                        }
                    }
                }
                checkLocationPermission();
            }

            @Override
            public void onInternalServerError(String message, String TAG) {
                hideProgressDialog();
                checkLocationPermission();
            }

            @Override
            public void onAPIParsingException(JSONException ex, String TAG) {
                hideProgressDialog();
                checkLocationPermission();
            }
        }).getCurrentCountryDetail("current_country_detail");
    }
}

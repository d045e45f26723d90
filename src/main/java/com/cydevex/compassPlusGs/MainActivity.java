package com.cydevex.compassPlusGs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.a.h;
import com.cydevex.compassPlusGS.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.venmo.view.TooltipView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw sensor events arrive through onSensorChanged, pitch and roll from CompassSensor arrive
 * through onOrientation, and the Google API client callbacks drive the location settings check
 * that ends in onResult.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener,
        NavigationView.OnNavigationItemSelectedListener, com.b.a.a.a.c.b, OrientationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult> {

    /**
     * Set to this activity in onCreate and returned by getAppContext. The rating dialogs use it to
     * build their follow-up dialogs, so it refers to whichever instance ran onCreate most
     * recently.
     */
    private static Context appContext;
    //orientation sensor
    private SensorManager sensorManager;
    TextView azimuthText;
    /**
     * Holds the negated heading from the previous orientation event, in degrees. It is the start
     * angle passed to the RotateAnimation built on the next event.
     */
    float lastAzimuth = 0f;
    /**
     * Resting position of the level dot, set by updateCompassGeometry to half the layout width or
     * height minus 35dp. onOrientation adds roll or pitch to these values.
     */
    float dotOffsetX = 0f;
    float dotOffsetY = 0f;
    /**
     * Origin for all label translations, set in createCompassLabels to half the layout size minus
     * 12dp and reused by every updateLabelPositions call.
     */
    float centerX = 0f;
    float centerY = 0f;
    /**
     * Distance from centerX/centerY to the N, E, S and W labels. updateCompassGeometry sets it to
     * width / 4.5, so a 1080 px wide layout gives 240 px.
     */
    Double labelRadius = 0.0;
    /**
     * Radius of the ring of degree labels, set in sizeCompassViews to half the dial width plus 13
     * px. On a 1080 px screen the dial is 960 px wide, so the radius is 480 + 13 = 493.
     */
    int angleRadius = 0;
    /**
     * Built in initInfinityButton and attached to infinityButton whenever the field strength
     * leaves its normal range.
     */
    Animation blinkAnimation;

    /**
     * The latest fix from LocationService. The pair 0, 0 is treated as "no fix yet" by
     * requestLocation, and both values go to the map screen as they stand.
     */
    double latitude = 0;
    double longitude = 0;


    /**
     * Shown and blinking while the magnetic field reading is outside 20..70 µT, and hidden
     * otherwise. It must be assigned by initInfinityButton before the first magnetic event
     * arrives.
     */
    Button infinityButton;
    /**
     * Replaced by a new instance on every requestLocation call. onPause stops only the most recent
     * one.
     */
    private LocationService locationHelper;

    //Billing
    com.b.a.a.a.c billingProcessor;


    //Google location prompt
    protected LocationRequest locationRequest;
    /**
     * Built only in the branch of requestLocation where location cannot be read and the world
     * button is already showing.
     */
    protected GoogleApiClient apiClient;
    /**
     * Request code passed to startResolutionForResult. onActivityResult compares against this
     * field to recognise the reply from the settings dialog.
     */
    int requestCode = 100;


    //Labels
    String strengthLabel = "STRENGTH";
    /**
     * Default English text. applyLanguage replaces it with the translated "compass_not_supported"
     * entry, and showNoSensorsAlert displays it.
     */
    String notSupportedMessage = "Your device doesn't support the Compass.";
    String thankYouMessage = "Thank you for your support.";


    /**
     * Single-letter cardinal labels. applyLanguage replaces each one with the upper-cased first
     * letter of the translated word, or with two letters when the first letters collide.
     */
    String northLabel = "N";
    String eastLabel = "E";
    String southLabel = "S";
    String westLabel = "W";


    /**
     * Intercardinal labels. applyLanguage rebuilds all four by joining the final cardinal labels,
     * for example "N" + "E".
     */
    String northEastLabel = "NE";
    String southEastLabel = "N";
    String southWestLabel = "N";
    String northWestLabel = "NW";


    /**
     * Pieces of the share text assembled in onShare. myCurrentText, addressText and locationText
     * are replaced by upper-cased translations in applyLanguage.
     */
    String appTitle = "Compass";
    String shareText = "I use this app and it is very cool. You should give it a try too!";
    String myCurrentText = "My Current";
    String addressText = "Address";
    String locationText = "Location";


    /**
     * Stays false until createCompassLabels has added every label view. It stops
     * updateLabelPositions from looking up views that do not exist yet and keeps
     * onWindowFocusChanged from adding the labels twice.
     */
    Boolean labelsReady = false;


    //Update newVersion Check
    int latestVersionCode = 0;


    /**
     * Counts calls in the "rateCount" preferences file, and onResume calls it, so each resume
     * counts once. Calls 1 through 25 read 0 through 24 and only increment. Call 26 reads 25 and
     * shows the dialog. Every later call reads 26 or more and returns before writing, so the
     * stored count stops at 26.
     */
    private void showRatePrompt() {
        // Get shared preferences and their editor.
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("rateCounter", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install starts counting from zero.
        int rateCount = sharedPreferences.getInt("rateCount", 0);
        if (rateCount > 25) {
            // The prompt has already been shown, so don't prompt anymore!
            return;
        }
        if (rateCount == 25) {
            // Prompt the user once the counter reaches 25.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a("Enjoying Compass?");

            // The listener paired with the "Yes" label opens a second dialog that offers the store
            // page. That dialog is built on getAppContext(), the activity stored in onCreate.
            builder.a("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Built inside a click handler, so it appears after the first dialog has been
                    // answered.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getAppContext());
                    builder2.a("How about a rating on the Play Store, then?");

                    builder2.a("Ok, sure", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openPlayStore();
                        }
                    });
                    builder2.b("No, thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); // Just dismiss the dialog.
                        }
                    });
                    builder2.c();
                }
            });
            // The listener paired with the "Not Really" label leads to a feedback prompt instead
            // of the store prompt.
            builder.b("Not Really", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getAppContext());
                    builder2.a("Would you mind giving us some feedback?");
                    builder2.a("Ok, sure", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openFeedbackForm();
                        }
                    });
                    builder2.b("No, thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); // Just dismiss the dialog.
                        }
                    });
                    builder2.c();
                }
            });
            builder.c();
        }
        // Increment the counter on every call.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The increment also runs on the call that shows the dialog. The count therefore passes 25
        // whether or not the user answers, and the prompt cannot repeat.
        editor.putInt("rateCount", rateCount + 1);
        editor.apply();
    }

    //for open playstore for rate_app
    private void openPlayStore() {
        // The market: scheme is tried first. startActivity throws ActivityNotFoundException when
        // nothing on the device handles that scheme, and the catch then opens the https store
        // page.
        try {
            Intent goToMarket = buildStoreIntent("market://details");
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Unlike openFeedbackForm, this fallback has no handler of its own, so a device with
            // no browser gets the exception from this call.
            Intent goToMarket = buildStoreIntent("https://play.google.com/store/apps/details");
            startActivity(goToMarket);
        }
    }


    //openFeedbackForm
    private void openFeedbackForm() {
        // Opens the feedback form URL with ACTION_VIEW. When no app can handle it, the user sees a
        // toast instead.
        try {
            String url = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=pp_url";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    //Play Store view intent for this app
    private Intent buildStoreIntent(String base) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", base, "com.cydevex.compassPlusGS"
                )));
        // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task in recents.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return goToMarket;
    }

    //main activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        a.a.a.a.c.a(this, new com.crashlytics.android.a());

        // The layout must be set before any findViewById below, and every setup step reads views
        // from it.
        setContentView(R.layout.activity_main);


        // SensorManager to query for sensors
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Kept in a field because onSensorChanged writes the heading into it on every orientation
        // event.
        azimuthText = findViewById(R.id.txt_azimuth);

        // Must be set before any rating dialog can use getAppContext, and each new instance
        // overwrites it.
        appContext = this;

        // The steps run in order and share one catch, so a failure in one step skips every later
        // step and is only logged. setupDrawer comes before applyLanguage because applyLanguage
        // writes into the navigation menu and header. sizeCompassViews comes before the first
        // focus change because createCompassLabels reads angleRadius.
        try {

            setupDrawer();
            applyLanguage();
            sizeCompassViews();
            // Sensor listeners registered here without a handler deliver on the main looper.
            // Events therefore arrive only after onCreate returns, by which time
            // initInfinityButton has run, unless an earlier step threw.
            startSensors();
            requestLocation();
            initInfinityButton();
            onAdsChecked();
            // Needs no view state. It either starts the version download or, offline, reopens a
            // stored forced update.
            checkNetworkForUpdate();
            refreshAdButtons();

            // Schedules the tooltip to disappear after four seconds, whatever refreshAdButtons
            // decided.
            hideTooltipLater();
        } catch (Exception e) {
            Log.w("exception", "" + e);
        }

        com.google.android.gms.ads.h.a(this, getString(R.string.admobAppId));


    }

    //check network for update
    public void checkNetworkForUpdate() {
        //Network Call Check if connected
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        // Only the mobile and Wi-Fi network types are checked. Any other connection type counts as
        // offline here.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean mobileConnected = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        boolean wifiConnected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        // When online, the decision is left to the downloaded version data.
        if (wifiConnected || mobileConnected) {
            fetchLatestVersion();
        } else {
            // When offline, the values stored by the last successful check are reused. forceUpdate
            // is written only by parseVersionResponse, and appVersionCode only by the Cancel
            // button.
            SharedPreferences settings = getSharedPreferences("update", Context.MODE_PRIVATE);
            int appVersion = settings.getInt("appVersionCode", 0);
            // A stored code other than 1, including the default 0, combined with forceUpdate true
            // reopens the dialog without a network. The dialog shown this way has no Cancel button
            // because forceUpdate is true.
            if (appVersion != 1 && settings.getBoolean("forceUpdate", false)) {
                showUpdateDialog();
            }
        }
    }

    //Update newVersion check call
    public void fetchLatestVersion() {
        //Latest Version Check
        try {
            // Both exceptions are printed and the method carries on, so the version request below
            // is sent either way.
            com.google.android.gms.d.a.a(getApplicationContext());
        } catch (com.google.android.gms.common.g e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.h e) {
            e.printStackTrace();
        }
        // The JSON at this address must hold "appVersionCode", "forceUpdate" and "msg", or parsing
        // fails.
        String url = "https://compass-api.example/api/v1/compass";
        // execute passes the String[] itself as the varargs array, so doInBackground receives an
        // array whose runtime type is String[].
        new VersionCheckTask().execute(new String[]{url});
    }

    /**
     * Bound to the main looper. Its only messages are the one-second location retries posted by
     * requestLocation, which success or onPause clears.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    //Async Task
    private class VersionCheckTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast succeeds because execute received a String[], so the varargs array keeps
            // that runtime type.
            return downloadText((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            // Runs on the main thread with the body text, or null when the download failed.
            parseVersionResponse((String) object);
        }

        /**
         * Reads only urls[0]. The whole body is read line by line and each line ends with "\n".
         * Any MalformedURLException or IOException ends in a null result.
         */
        protected String downloadText(String... urls) {

            InputStream in = null;
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // getInputStream throws IOException for HTTP error statuses, so a 404 or 500 reply
                // takes the IOException path and yields null.
                urlConnection.connect();
                in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                StringBuffer br = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so "\n" is added back to keep the line breaks.
                    br.append(line + "\n");
                    Log.d("Response: ", "> " + line);
                }
                // The finally block still runs after this return, so the connection is closed and
                // the stream is released on success too.
                return br.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after a caught exception.
            return null;
        }

        protected void parseVersionResponse(String responseText) {
            super.onPostExecute(responseText);

            // A null body from a failed download skips parsing silently.
            if (responseText != null) {
                try {
                    // getInt, getBoolean and getString each throw JSONException when the key is
                    // missing or has the wrong type. The catch below then logs the failure and
                    // stores nothing.
                    JSONObject obj = new JSONObject(responseText);
                    // Written to the activity field so the Cancel button in showUpdateDialog can
                    // store it later.
                    latestVersionCode = obj.getInt("appVersionCode");
                    Boolean forceUpdate = obj.getBoolean("forceUpdate");
                    String message = obj.getString("msg");


                    SharedPreferences settings = getSharedPreferences("update", Context.MODE_PRIVATE);
                    int appVersion = settings.getInt("appVersionCode", 0);

                    // Server codes of 1 or less are ignored.
                    if (latestVersionCode > 1) {
                        // The stored code changes only when the user presses Cancel. Example: the
                        // server says 5 and the stored code is 0, so the flags are saved and the
                        // dialog shows. Cancel stores 5, so at the next launch 5 equals 5 and no
                        // dialog appears until the server reports another code.
                        if (appVersion != latestVersionCode) {
                            SharedPreferences.Editor updateEditor = getSharedPreferences("update", Context.MODE_PRIVATE).edit();
                            updateEditor.putBoolean("forceUpdate", forceUpdate);
                            updateEditor.putString("msg", message);
                            // apply updates the in-memory preferences at once, so
                            // showUpdateDialog, on the next line, already reads the new
                            // forceUpdate and msg.
                            updateEditor.apply();
                            showUpdateDialog();
                        }
                    }

                    Log.e("appVersionCode", "Success:  " + latestVersionCode + " " + forceUpdate);

                } catch (JSONException e) {
                    Log.e("appVersionCode", "Failure", e);
                }
            }

        }
    }

    /**
     * Builds the dialog entirely from the "update" preferences, so the online and offline paths
     * show the same text and buttons.
     */
    public void showUpdateDialog() {
        SharedPreferences settings = getSharedPreferences("update", Context.MODE_PRIVATE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message comes from "msg". An empty default is used when none was ever stored.
        String message = settings.getString("msg", "");
        builder.a("New Update Available.");
        builder.b(message);
        // Back and outside taps cannot close it, so the buttons are the only way out.
        builder.setCancelable(false);
        // Cancel exists only when forceUpdate is false. The offline path opens this dialog only
        // when it is true, so Cancel always stores a code fetched during this run.
        if (!settings.getBoolean("forceUpdate", false)) {
            builder.b("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    SharedPreferences.Editor updateEditor = getSharedPreferences("update", Context.MODE_PRIVATE).edit();
                    // Storing the current server code suppresses the dialog until the server
                    // reports a different code.
                    updateEditor.putInt("appVersionCode", latestVersionCode);
                    updateEditor.apply();
                }
            });
        }
        // Uses the same store link and https fallback as openPlayStore.
        builder.a("Update Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    Intent goToMarket = buildStoreIntent("market://details");
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent goToMarket = buildStoreIntent("https://play.google.com/store/apps/details");
                    startActivity(goToMarket);
                }
            }
        });
        AlertDialog dialog = builder.b();
        dialog.show();
    }

    //Side menu
    public void setupDrawer() {
        // The toolbar must become the support action bar before the drawer toggle is tied to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle pairs the drawer with the toolbar's navigation button, using the two strings
        // for accessibility announcements.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        toggle.a();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Menu taps go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        g().c();

    }


    //ApplyLanguage from sharedPreferences
    public void applyLanguage() {
        // Reads the index stored under "selectedLangIndex", defaulting to 14, and loads that
        // language's entries through LanguageLoader.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int selectedIndex = settings.getInt("selectedLangIndex", 14);
        LanguageLoader myLang = new LanguageLoader();
        // getLanguageEntries is called twice, once only for this log line.
        Log.w("selected language", "" + myLang.getLanguageEntries(this, selectedIndex));
        LanguageEntry lang[] = myLang.getLanguageEntries(this, selectedIndex);
        //Tooltip text is translated too
        TooltipView tooltip = findViewById(R.id.tooltip);

        // The loop bound comes from myLang.entries while the items come from lang, so lang must
        // have at least as many items as myLang.entries.
        for (int i = 0; i < myLang.entries.length; i++) {
            if (lang[i].textKey.equals("strength")) {
                // toUpperCase uses the default locale, so letter casing follows the device
                // language.
                strengthLabel = lang[i].text.toUpperCase();
            }
            if (lang[i].textKey.equals("address")) {
                addressText = lang[i].text.toUpperCase();
            }
            if (lang[i].textKey.equals("location")) {
                locationText = lang[i].text.toUpperCase();
            }
            if (lang[i].textKey.equals("my_current")) {
                myCurrentText = lang[i].text.toUpperCase();
            }
            if (lang[i].textKey.equals("north")) {
                // Only the first letter is kept. A translated word "Nord" becomes "N".
                northLabel = String.valueOf(lang[i].text.toUpperCase().charAt(0));

            }
            if (lang[i].textKey.equals("south")) {

                southLabel = String.valueOf(lang[i].text.toUpperCase().charAt(0));
            }
            if (lang[i].textKey.equals("east")) {
                eastLabel = String.valueOf(lang[i].text.toUpperCase().charAt(0));

            }
            if (lang[i].textKey.equals("west")) {
                westLabel = String.valueOf(lang[i].text.toUpperCase().charAt(0));

            }
            if (lang[i].textKey.equals("compass_not_supported")) {
                notSupportedMessage = myLang.formatText(lang[i].text);

            }
            if (lang[i].textKey.equals("thank_you_support_us")) {
                thankYouMessage = myLang.formatText(lang[i].text);
            }
            if (lang[i].textKey.equals("remove_ads_support_us")) {
                // The tooltip text is translated here. The header subtitle below copies whatever
                // the tooltip holds.
                tooltip.setText(myLang.formatText(lang[i].text));
            }


            // Looked up on every pass. Menu titles change only for entries whose key matches one
            // of the menu items.
            NavigationView navigationDrawer = findViewById(R.id.nav_view);
            if (navigationDrawer != null) {

                Menu nav_Menu = navigationDrawer.getMenu();
                View view = navigationDrawer.c(0);
                TextView tv = view.findViewById(R.id.navSubtitleTextView);
                // Rewritten on every pass, so after the loop the header subtitle holds the tooltip
                // text as it stands on the last pass.
                tv.setText(tooltip.getText());

                if (lang[i].textKey.equals("tell_us")) {
                    nav_Menu.findItem(R.id.tell_us).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("rate_us")) {
                    nav_Menu.findItem(R.id.rate_us).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("our_apps")) {
                    nav_Menu.findItem(R.id.our_apps).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("buy_me_a_coffee")) {
                    nav_Menu.findItem(R.id.buy_coffie).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("compass_skins")) {
                    nav_Menu.findItem(R.id.skin).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("compass_faces")) {
                    nav_Menu.findItem(R.id.compass_faces).setTitle(myLang.formatText(lang[i].text));
                }


                if (lang[i].textKey.equals("tell_us")) {
                    nav_Menu.findItem(R.id.tell_us).setTitle(myLang.formatText(lang[i].text));
                }


                if (lang[i].textKey.equals("map_skins")) {
                    nav_Menu.findItem(R.id.map_skin).setTitle(myLang.formatText(lang[i].text));
                }


                if (lang[i].textKey.equals("select_languages")) {
                    nav_Menu.findItem(R.id.language).setTitle(myLang.formatText(lang[i].text));
                }
                if (lang[i].textKey.equals("plus_features")) {
                    nav_Menu.findItem(R.id.plusFeatureId).setTitle(myLang.formatText(lang[i].text));
                }
            }

            // The translated description replaces the English shareText used by onShare.
            if (lang[i].textKey.equals("compass_description")) {
                shareText = myLang.formatText(lang[i].text);
            }

        }

        // Use two letters when the first letters of the directions collide
        if (northLabel.equals(southLabel) || southLabel.equals(eastLabel) || eastLabel.equals(westLabel) || northLabel.equals(eastLabel) || southLabel.equals(westLabel)) {
            // Runs only when one of the checked pairs is equal: N-S, S-E, E-W, N-E or S-W. Every
            // cardinal label then gets its second letter, not just the colliding ones. Example:
            // north "Xab" and south "Xcd" both start with "X", so the labels become "XA" and "XC",
            // and east and west also grow to two letters.
            for (int i = 0; i < myLang.entries.length; i++) {

                if (lang[i].textKey.equals("north")) {

                    // charAt(1) needs a translated word at least two characters long.
                    northLabel = northLabel + String.valueOf(lang[i].text.toUpperCase().charAt(1));
                }
                if (lang[i].textKey.equals("south")) {
                    southLabel = southLabel + String.valueOf(lang[i].text.toUpperCase().charAt(1));
                }
                if (lang[i].textKey.equals("east")) {
                    eastLabel = eastLabel + String.valueOf(lang[i].text.toUpperCase().charAt(1));
                }
                if (lang[i].textKey.equals("west")) {
                    westLabel = westLabel + String.valueOf(lang[i].text.toUpperCase().charAt(1));

                }

            }
        }
        // Built after any collision step, so two-letter cardinals give four-letter intercardinals
        // such as "XAEA".
        northEastLabel = northLabel + eastLabel;
        southEastLabel = southLabel + eastLabel;
        southWestLabel = southLabel + westLabel;
        northWestLabel = northLabel + westLabel;

    }


    //static access to the activity context
    public static Context getAppContext() {
        // Returns the activity stored by the last onCreate, or null before any instance has been
        // created.
        return appContext;
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Preferences are read again on every resume, so choices stored while another screen was
        // in front take effect here. Any failure skips the remaining steps and is only logged.
        try {
            applyBackground();
            applyCompassFace();
            applyLanguage();
            // onPause unregisters the listeners, so they are registered again here.
            startSensors();
            // retried is set in onPause to whether a one-second retry was still pending. The
            // location lookup restarts here only in that case.
            if (retried) requestLocation();
            // Each resume advances the rating counter by one, up to its cap.
            showRatePrompt();
        } catch (Exception e) {
            Log.w("exception", "" + e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //onSensor Accuracy changed
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only logged and do not affect the display.
        Log.w("accuracy", "accuracy " + accuracy);
    }

    /**
     * Uses system display metrics rather than the activity's resources and rounds to whole pixels.
     * At 480 dpi, 35dp becomes 35 × 3 = 105.
     */
    public static float dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Reads measured sizes of the main layout, so it gives useful values only after layout.
     * onWindowFocusChanged calls it before createCompassLabels.
     */
    public void updateCompassGeometry() {
        RelativeLayout rl = findViewById(R.id.main);
        // Example: a height of 1920 at 480 dpi gives 960 − 105 = 855 for the dot's resting top
        // edge.
        dotOffsetY = (rl.getHeight() / 2) - dpToPx(35);
        dotOffsetX = (rl.getWidth() / 2) - dpToPx(35);
        // Division by 4.5 is floating point, so 1000 px gives 222.2 px.
        labelRadius = rl.getWidth() / 4.5;
    }


    public void showPopupWindow() {

        //Create a View object yourself through inflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means layout parameters on the layout root are not applied.
        // The PopupWindow size below sets the size instead.
        View popupView = inflater.inflate(R.layout.popup_window, null);

        //Specify the length and width through constants
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        //Make Inactive Items Outside Of PopupWindow
        boolean focusable = true;

        //Create a window with our parameters
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        //Show the window in the centre of the layout
        popupWindow.showAtLocation(View.inflate(this, R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        //Handle the touch events of the popup window
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    public void startSensors() {

        // Whether a compass is available is decided by CompassSensor alone, and without one only
        // the alert appears.
        if (CompassSensor.isSupported()) {
            Log.w("start", "start if OrientationManager");
            // Registers this activity for onOrientation callbacks, which move the level dot.
            CompassSensor.start(this);

            Log.w("start", "start if else");

            // Both sensors report to onSensorChanged, which tells them apart by sensor type. The
            // fastest rate delivers events as often as the hardware allows.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            // Without a compass, the alert offers only a Close button, which finishes the
            // activity.
            showNoSensorsAlert();
        }

    }

    public void showNoSensorsAlert() {
        Log.e("noSensorsAlert", "noSensorsAlert");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.b(notSupportedMessage);
        // Not cancelable, so Close is the only exit.
        alertDialog.setCancelable(false);
        alertDialog.b("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        alertDialog.c();

    }

    /**
     * Both listener kinds are removed together, and only while CompassSensor reports that it is
     * listening. Any exception is ignored.
     */
    public void stopSensors() {
        try {
            if (CompassSensor.isListening()) {
                CompassSensor.stop();
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void onTop() {

    }

    @Override
    public void onBottom() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onLeft() {

    }

    /**
     * Alpha 0 hides the dot, crosshair and labels but keeps them in the layout, so
     * updateLabelPositions keeps moving them. Each view is looked up by id, so the labels must
     * exist for every line to succeed. applyCompassFace runs again after createCompassLabels for
     * that reason.
     */
    public void hideCompassLabels() {

        ImageView mobileImage = findViewById(R.id.greendot);
        mobileImage.setAlpha(0f);

        ImageView crosshairImage = findViewById(R.id.crossid);
        crosshairImage.setAlpha(0f);

        TextView north = findViewById(R.id.north);
        north.setAlpha(0f);

        TextView east = findViewById(R.id.east);
        east.setAlpha(0f);

        TextView south = findViewById(R.id.south);
        south.setAlpha(0f);

        TextView west = findViewById(R.id.west);
        west.setAlpha(0f);

        TextView firstAngle = findViewById(R.id.firstAngle);
        firstAngle.setAlpha(0f);

        TextView secondAngle = findViewById(R.id.secondAngle);
        secondAngle.setAlpha(0f);

        TextView thirdAngle = findViewById(R.id.thirdAngle);
        thirdAngle.setAlpha(0f);

        TextView fourthAngle = findViewById(R.id.fourthAngle);
        fourthAngle.setAlpha(0f);

        TextView fifthAngle = findViewById(R.id.fifithAngle);
        fifthAngle.setAlpha(0f);

        TextView sixthAngle = findViewById(R.id.sixthAngle);
        sixthAngle.setAlpha(0f);

        TextView seventhAngle = findViewById(R.id.seventhAngle);
        seventhAngle.setAlpha(0f);

        TextView eighthAngle = findViewById(R.id.eighthAngle);
        eighthAngle.setAlpha(0f);

        TextView ninethAngle = findViewById(R.id.ninethAngle);
        ninethAngle.setAlpha(0f);

        TextView tenthAngle = findViewById(R.id.tenthAngle);
        tenthAngle.setAlpha(0f);

        TextView eleventhAngle = findViewById(R.id.eleventhAngle);
        eleventhAngle.setAlpha(0f);

        TextView twelfthAngle = findViewById(R.id.twelfthAngle);
        twelfthAngle.setAlpha(0f);


    }

    /**
     * The exact reverse of hideCompassLabels: alpha 1 on the same fourteen views.
     */
    public void showCompassLabels() {

        ImageView mobileImage = findViewById(R.id.greendot);
        mobileImage.setAlpha(1f);

        ImageView crosshairImage = findViewById(R.id.crossid);
        crosshairImage.setAlpha(1f);

        TextView north = findViewById(R.id.north);
        north.setAlpha(1f);

        TextView east = findViewById(R.id.east);
        east.setAlpha(1f);

        TextView south = findViewById(R.id.south);
        south.setAlpha(1f);

        TextView west = findViewById(R.id.west);
        west.setAlpha(1f);

        TextView firstAngle = findViewById(R.id.firstAngle);
        firstAngle.setAlpha(1f);

        TextView secondAngle = findViewById(R.id.secondAngle);
        secondAngle.setAlpha(1f);

        TextView thirdAngle = findViewById(R.id.thirdAngle);
        thirdAngle.setAlpha(1f);

        TextView fourthAngle = findViewById(R.id.fourthAngle);
        fourthAngle.setAlpha(1f);

        TextView fifthAngle = findViewById(R.id.fifithAngle);
        fifthAngle.setAlpha(1f);

        TextView sixthAngle = findViewById(R.id.sixthAngle);
        sixthAngle.setAlpha(1f);

        TextView seventhAngle = findViewById(R.id.seventhAngle);
        seventhAngle.setAlpha(1f);

        TextView eighthAngle = findViewById(R.id.eighthAngle);
        eighthAngle.setAlpha(1f);

        TextView ninethAngle = findViewById(R.id.ninethAngle);
        ninethAngle.setAlpha(1f);

        TextView tenthAngle = findViewById(R.id.tenthAngle);
        tenthAngle.setAlpha(1f);

        TextView eleventhAngle = findViewById(R.id.eleventhAngle);
        eleventhAngle.setAlpha(1f);

        TextView twelfthAngle = findViewById(R.id.twelfthAngle);
        twelfthAngle.setAlpha(1f);


    }

    /**
     * Receives the negated heading, in degrees. Each label sits on a circle around centerX/centerY
     * at an angle measured clockwise from the +x axis, because screen y grows downward.
     */
    public void updateLabelPositions(float azimuth) {


        // Before createCompassLabels finishes, the label views do not exist, so nothing is moved.
        if (!labelsReady) {
            return;
        }


        TextView north = findViewById(R.id.north);
        // Setting the text on every event lets a language change reach the labels without
        // recreating them.
        north.setText(northLabel);

        TextView east = findViewById(R.id.east);
        east.setText(eastLabel);

        TextView south = findViewById(R.id.south);
        south.setText(southLabel);

        TextView west = findViewById(R.id.west);
        west.setText(westLabel);

        // North sits 90° before the given angle. With a heading of 0 it sits at −90°, straight up.
        // With a heading of 90 the argument is −90, north sits at −180°, and the label moves left
        // of center.
        float northRadians = (float) Math.toRadians(azimuth - 90);

        // The 5dp and 3dp nudges shift the text box relative to its top-left corner. They differ
        // from the nudges used when the labels are first placed.
        north.setTranslationX((float) (centerX + (labelRadius * Math.cos(northRadians))) + dpToPx(5));
        north.setTranslationY((float) (centerY + (labelRadius * Math.sin(northRadians))) - dpToPx(3));


        float eastRadians = (float) Math.toRadians(azimuth);
        east.setTranslationX((float) (centerX + (labelRadius * Math.cos(eastRadians))) + dpToPx(5));
        east.setTranslationY((float) (centerY + (labelRadius * Math.sin(eastRadians))) - dpToPx(3));

        float southRadians = (float) Math.toRadians(azimuth + 90);
        south.setTranslationX((float) (centerX + (labelRadius * Math.cos(southRadians))) + dpToPx(5));
        south.setTranslationY((float) (centerY + (labelRadius * Math.sin(southRadians))) - dpToPx(3));

        float westRadians = (float) Math.toRadians(azimuth + 180);
        west.setTranslationX((float) (centerX + (labelRadius * Math.cos(westRadians))) + dpToPx(5));
        west.setTranslationY((float) (centerY + (labelRadius * Math.sin(westRadians))) - dpToPx(3));

        TextView firstAngle = findViewById(R.id.firstAngle);
        // Degree labels are 30° apart starting at the argument minus 90. The label reading "0"
        // lies over north, and each later label reads 30 more at a step 30° further clockwise.
        float calcrotate = azimuth - 90;
        firstAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate)))));
        firstAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate)))));


        TextView secondAngle = findViewById(R.id.secondAngle);
        float calcrotate2 = azimuth - 60;
        secondAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate2)))));
        secondAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate2)))));


        TextView thirdAngle = findViewById(R.id.thirdAngle);
        float calcrotate3 = azimuth - 30;
        thirdAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate3)))));
        thirdAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate3)))));

        TextView fourthAngle = findViewById(R.id.fourthAngle);
        float calcrotate4 = azimuth;
        fourthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate4)))));
        fourthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate4)))));

        TextView fifthAngle = findViewById(R.id.fifithAngle);
        float calcrotate5 = azimuth + 30;
        fifthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate5)))));
        fifthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate5)))));

        TextView sixthAngle = findViewById(R.id.sixthAngle);
        float calcrotate6 = azimuth + 60;
        sixthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate6)))));
        sixthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate6)))));


        TextView seventhAngle = findViewById(R.id.seventhAngle);
        float calcrotate7 = azimuth + 90;
        seventhAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate7)))));
        seventhAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate7)))));


        TextView eighthAngle = findViewById(R.id.eighthAngle);
        float calcrotate8 = azimuth + 120;
        eighthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate8)))));
        eighthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate8)))));


        TextView ninethAngle = findViewById(R.id.ninethAngle);
        float calcrotate9 = azimuth + 150;
        ninethAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate9)))));
        ninethAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate9)))));


        TextView tenthAngle = findViewById(R.id.tenthAngle);
        float calcrotate10 = azimuth + 180;
        tenthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate10)))));
        tenthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate10)))));

        TextView eleventhAngle = findViewById(R.id.eleventhAngle);
        float calcrotate11 = azimuth + 210;
        eleventhAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate11)))));
        eleventhAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate11)))));


        TextView twelfthAngle = findViewById(R.id.twelfthAngle);
        // The twelfth label, reading "330", sits at +240, which is 30° before the "0" label at
        // −90, closing the ring.
        float calcrotate12 = azimuth + 240;
        twelfthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate12)))));
        twelfthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate12)))));

    }

    @Override
    public void onOrientation(float azimuth, float pitch, float roll) {

        // Values within ±0.05 snap to 0, so tiny jitter near level leaves the dot centered.
        if (Math.abs(pitch) < 0.05f) {
            pitch = 0f;
        }

        if (Math.abs(roll) < 0.05f) {
            roll = 0f;
        }

        ImageView mobileImage = findViewById(R.id.greendot);

        // Outside ±65 the dot is left where it was, so a steep tilt freezes it at its last
        // position within range.
        if ((pitch >= -65 && 65 >= pitch)) {
            mobileImage.setY(dotOffsetY + pitch);
        }
        if ((roll >= -65 && 65 >= roll)) {
            mobileImage.setX(dotOffsetX + roll);
        }

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    //////////////////////////////Location helper//////////////////////////


    @Override
    public void onConnected(Bundle bundle) {
        // locationRequest is assigned in requestLocation right after the client is built. This
        // callback comes later, so it sees the assigned request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.a(true);
        // The settings result comes back to onResult, because this activity is the callback.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.a()).setResultCallback(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Called when the result of the location settings request is known. When the
     * settings can be fixed by the user, the resolution dialog is shown.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.a();
        int statusCode = status.e();
        // Status codes other than these two fall through the switch without action, so the user
        // sees only the world button.
        switch (statusCode) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    status.startResolutionForResult(this, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }

    @Override
    public void a(String productId, h details) {
        // Shows the translated thank-you text.
        Toast.makeText(this, thankYouMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each menu id opens a screen or a link. Unknown ids only close the drawer.
        int id = item.getItemId();
        Log.w("id", "id" + id);
        switch (id) {
            case R.id.buy_coffie:
                startActivity(new Intent(this, CoffeeActivity.class));
                break;
            case R.id.compass_faces:
                startActivity(new Intent(this, CompassFacesActivity.class));
                break;
            case R.id.language:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.map_skin:
                startActivity(new Intent(this, MapSkinActivity.class));
                break;
            case R.id.our_apps:
                try {
                    // Opens a store search for the publisher, falling back to the web listing when
                    // no app handles the market: scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
                break;
            case R.id.rate_us:
                openPlayStore();
                break;
            case R.id.skin:
                startActivity(new Intent(this, CompassSkinActivity.class));
                break;
            case R.id.tell_us:
                openFeedbackForm();
                break;
            default:
                break;
        }
        // Close the drawer shortly after the selection
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.f(Gravity.START);
            }
        }, 100);
        // Returning true marks the item as handled and selected.
        return true;
    }

    @Override
    public void c_() {

    }

    @Override
    public void d_() {

    }

    /**
     * Handles the result of the location settings resolution dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter requestCode shadows the field, so this.requestCode reads the field, which
        // holds 100.
        if (requestCode == this.requestCode) {
            switch (resultCode) {
                // Only RESULT_OK retries the lookup. A cancelled settings dialog leaves the world
                // button showing.
                case Activity.RESULT_OK:
                    requestLocation();
            }
        }
    }


    //Maps
    public void onMaps(View view) {
        // Sends the current coordinates as doubles under "lat" and "long". They are 0, 0 when no
        // fix has arrived.
        Intent mapIntent = new Intent(this, MapsActivity.class);
        mapIntent.putExtra("lat", latitude);
        mapIntent.putExtra("long", longitude);
        startActivity(mapIntent);

    }

    //onBuyCoffee
    public void onBeer(View view) {
        Intent intent = new Intent(this, CoffeeActivity.class);
        startActivity(intent);
    }

    public void onShare(View view) {


        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        TextView addressView = findViewById(R.id.address);
        TextView latLongText = findViewById(R.id.latlong);
        // An empty address view gives the short text: title, description and store link. Otherwise
        // two lines are added: myCurrentText, addressText, then the address, and myCurrentText,
        // locationText, then the formatted coordinates.
        if (addressView.getText().equals("")) {

            share.putExtra(Intent.EXTRA_TEXT, appTitle + " \n\n" + shareText + " \n\n" + "https://play.google.com/store/apps/details?id=com.cydevex.compassPlusGS");
        } else {
            share.putExtra(Intent.EXTRA_TEXT, appTitle + " \n\n" + shareText + " \n\n" + "https://play.google.com/store/apps/details?id=com.cydevex.compassPlusGS" + " \n\n" + myCurrentText + " " + addressText + " : " + addressView.getText() + "\n\n" + myCurrentText + " " + locationText + " : " + latLongText.getText());
        }
        share.setType("text/plain");
        startActivity(share);
    }

    public void onMore(View view) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.e(Gravity.START);
    }

    public void onNoAds(View view) {
        billingProcessor.a(this, getString(R.string.compassPlus));
        // refreshAdButtons rebuilds billingProcessor and updates the buttons.
        refreshAdButtons();
    }


    public void getLatLong(View view) {
        // Button handler that restarts the location lookup. When location stays unavailable and
        // the world button is showing, this call also starts the settings check.
        requestLocation();
    }


    public void onAdsChecked() {
    }

    public void initInfinityButton() {
        infinityButton = findViewById(R.id.infinity);
        infinityButton.clearComposingText();
        // The button blinks while the field is off
        blinkAnimation = new AlphaAnimation(1f, 0f);
        // Alpha runs 1 → 0 in 500 ms and back with REVERSE and repeats without end, so one on-off
        // cycle takes 1 s.
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    public void onAdsNotRemoved() {
    }

    public void onButtonShowPopupWindowClick(View view) {
        showPopupWindow();
    }

    /**
     * Called once from onWindowFocusChanged while labelsReady is false. It needs measured sizes of
     * the main layout, labelRadius from updateCompassGeometry, and angleRadius from
     * sizeCompassViews.
     */
    public void createCompassLabels() {
        RelativeLayout rl = findViewById(R.id.main);


        // The labels are created on the application context and added to the main layout in code.
        TextView north = new TextView(getApplicationContext());
        TextView east = new TextView(getApplicationContext());
        TextView south = new TextView(getApplicationContext());
        TextView west = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams northParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams eastParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams southParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams westParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        north.setLayoutParams(northParams);
        east.setLayoutParams(eastParams);
        south.setLayoutParams(southParams);
        west.setLayoutParams(westParams);

        // The ids let hideCompassLabels, showCompassLabels and updateLabelPositions find these
        // views later.
        north.setId(R.id.north);
        north.setText(northLabel);
        north.setGravity(Gravity.CENTER);

        // setTextSize with one argument uses sp, so the size follows the user's font scale.
        north.setTextSize(20);
        north.setRotation(0);

        east.setId(R.id.east);
        east.setText(eastLabel);
        east.setGravity(Gravity.CENTER);

        east.setTextSize(20);
        east.setRotation(0);

        south.setId(R.id.south);
        south.setText(southLabel);
        south.setGravity(Gravity.CENTER);

        south.setTextSize(20);
        south.setRotation(0);

        west.setId(R.id.west);
        west.setText(westLabel);
        west.setGravity(Gravity.CENTER);

        west.setTextSize(20);
        west.setRotation(0);


        north.setTextColor(Color.parseColor("#ffffff"));
        east.setTextColor(Color.parseColor("#ffffff"));
        south.setTextColor(Color.parseColor("#ffffff"));
        west.setTextColor(Color.parseColor("#ffffff"));


        //Calculate center
        // This reads the measured layout size, so it must run after layout; getWidth() returns 0
        // before then. The integer halving drops a leftover pixel: a width of 1081 gives 540,
        // minus 12dp.
        centerX = (rl.getWidth() / 2) - dpToPx(12);
        centerY = (rl.getHeight() / 2) - dpToPx(12);

        // The labels are first placed as for a heading of 0, with north straight up. Example at
        // 480 dpi with a 1080 px width: centerX = 540 − 36 = 504, so north's x is 504 + 15 + 240 ×
        // cos(−90°) = 519.
        float northRadians = (float) Math.toRadians(-90);
        north.setTranslationX((float) (centerX + dpToPx(5) + (labelRadius * Math.cos(northRadians))));
        north.setTranslationY((float) (centerY - dpToPx(5) + (labelRadius * Math.sin(northRadians))));


        float eastRadians = (float) Math.toRadians(0);
        east.setTranslationX((float) (centerX + dpToPx(11) + (labelRadius * Math.cos(eastRadians))));
        east.setTranslationY((float) (centerY - dpToPx(2) + (labelRadius * Math.sin(eastRadians))));


        float southRadians = (float) Math.toRadians(90);
        south.setTranslationX((float) (centerX + dpToPx(6) + (labelRadius * Math.cos(southRadians))));
        south.setTranslationY((float) (centerY + dpToPx(0) + (labelRadius * Math.sin(southRadians))));


        float westRadians = (float) Math.toRadians(180);
        west.setTranslationX((float) (centerX + dpToPx(2) + (labelRadius * Math.cos(westRadians))));
        west.setTranslationY((float) (centerY - dpToPx(2) + (labelRadius * Math.sin(westRadians))));


        rl.addView(north);
        rl.addView(east);
        rl.addView(south);
        rl.addView(west);


        TextView firstAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams firstAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstAngle.setLayoutParams(firstAngleParams);
        // The id ties each degree label to its update in updateLabelPositions.
        firstAngle.setId(R.id.firstAngle);
        // The leading spaces make the text three characters long, like "120", so all degree labels
        // start with the same width.
        firstAngle.setText("  0");

        firstAngle.setTextSize(14);
        firstAngle.setRotation(0);
        firstAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate = -90;
        // angleRadius is an int cast to float. cos(−90°) is about 0, so this label's x stays at
        // centerX and its y is centerY minus angleRadius.
        firstAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate)))));

        firstAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate)))));

        rl.addView(firstAngle);

        //angle 30

        TextView secondAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams secondAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondAngle.setLayoutParams(secondAngleParams);
        secondAngle.setId(R.id.secondAngle);
        secondAngle.setText(" 30");


        secondAngle.setTextSize(14);
        secondAngle.setRotation(0);
        secondAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate2 = -60;
        secondAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate2)))));

        secondAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate2)))));

        rl.addView(secondAngle);

        //angle 60

        TextView thirdAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams thirdAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdAngle.setLayoutParams(thirdAngleParams);
        thirdAngle.setId(R.id.thirdAngle);
        thirdAngle.setText(" 60");


        thirdAngle.setTextSize(14);
        thirdAngle.setRotation(0);
        thirdAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate3 = -30;
        thirdAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate3)))));

        thirdAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate3)))));

        rl.addView(thirdAngle);

        //angle 90

        TextView fourthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams fourthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fourthAngle.setLayoutParams(fourthAngleParams);
        fourthAngle.setId(R.id.fourthAngle);
        fourthAngle.setText(" 90");

        fourthAngle.setTextSize(14);
        fourthAngle.setRotation(0);
        fourthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate4 = 0;
        fourthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate4)))));

        fourthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate4)))));

        rl.addView(fourthAngle);

        //angle 120

        TextView fifthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams fifthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fifthAngle.setLayoutParams(fifthAngleParams);
        fifthAngle.setId(R.id.fifithAngle);
        fifthAngle.setText("120");

        fifthAngle.setTextSize(14);
        fifthAngle.setRotation(0);
        fifthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate5 = 30;
        fifthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate5)))));

        fifthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate5)))));

        rl.addView(fifthAngle);

        //angle 150

        TextView sixthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams sixthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sixthAngle.setLayoutParams(sixthAngleParams);
        sixthAngle.setId(R.id.sixthAngle);
        sixthAngle.setText("150");

        sixthAngle.setTextSize(14);
        sixthAngle.setRotation(0);
        sixthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate6 = 60;
        sixthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate6)))));

        sixthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate6)))));

        rl.addView(sixthAngle);

        //angle 180

        TextView seventhAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams seventhAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        seventhAngle.setLayoutParams(seventhAngleParams);
        seventhAngle.setId(R.id.seventhAngle);
        seventhAngle.setText("180");
        seventhAngle.setGravity(Gravity.CENTER);


        seventhAngle.setTextSize(14);
        seventhAngle.setRotation(0);
        seventhAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate7 = 90;
        seventhAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate7)))));

        seventhAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate7)))));
        rl.addView(seventhAngle);


        //angle 210


        TextView eighthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams eighthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        eighthAngle.setLayoutParams(eighthAngleParams);
        eighthAngle.setId(R.id.eighthAngle);
        eighthAngle.setText("210");


        eighthAngle.setTextSize(14);
        eighthAngle.setRotation(0);
        eighthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate8 = 120;
        eighthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate8)))));

        eighthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate8)))));
        rl.addView(eighthAngle);


        //Angle 240

        TextView ninethAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams ninethAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ninethAngle.setLayoutParams(ninethAngleParams);
        ninethAngle.setId(R.id.ninethAngle);
        ninethAngle.setText("240");


        ninethAngle.setTextSize(14);
        ninethAngle.setRotation(0);
        ninethAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate9 = 150;
        ninethAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate9)))));

        ninethAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate9)))));
        rl.addView(ninethAngle);


        //Angle 270
        TextView tenthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams tenthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tenthAngle.setLayoutParams(tenthAngleParams);
        tenthAngle.setId(R.id.tenthAngle);
        tenthAngle.setText("270");

        tenthAngle.setTextSize(14);
        tenthAngle.setRotation(0);
        tenthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate10 = 180;
        tenthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate10)))));

        tenthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate10)))));

        rl.addView(tenthAngle);

        //Angle 300

        TextView eleventhAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams eleventhAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        eleventhAngle.setLayoutParams(eleventhAngleParams);
        eleventhAngle.setId(R.id.eleventhAngle);
        eleventhAngle.setText("300");


        eleventhAngle.setTextSize(14);
        eleventhAngle.setRotation(0);
        eleventhAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate11 = 210;
        eleventhAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate11)))));

        eleventhAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate11)))));

        rl.addView(eleventhAngle);

        //Angle 330

        TextView twelfthAngle = new TextView(getApplicationContext());

        RelativeLayout.LayoutParams twelfthAngleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        twelfthAngle.setLayoutParams(twelfthAngleParams);
        twelfthAngle.setId(R.id.twelfthAngle);
        twelfthAngle.setText("330");


        twelfthAngle.setTextSize(14);
        twelfthAngle.setRotation(0);
        twelfthAngle.setTextColor(Color.parseColor("#ffffff"));
        float calcrotate12 = 240;
        twelfthAngle.setTranslationX((float) (centerX + ((float) angleRadius * Math.cos((float) Math.toRadians(calcrotate12)))));

        twelfthAngle.setTranslationY((float) (centerY + ((float) angleRadius * Math.sin((float) Math.toRadians(calcrotate12)))));


        rl.addView(twelfthAngle);

        // Set only after all sixteen views are added. updateLabelPositions starts moving labels
        // from the next sensor event on.
        labelsReady = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Rounded to whole degrees. For magnetic events this is the x component, and it is used
        // only in the orientation branch.
        float newAzimuth = Math.round(event.values[0]);
        String readout;


        // A value of 359.5 or more rounds to 360, which is folded back to 0.
        if (newAzimuth > 359) {
            newAzimuth = 0;
        }


        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float magX = event.values[0];
            float magY = event.values[1];
            float magZ = event.values[2];
            // Square X, Y and z
            magX = magX * magX;
            magY = magY * magY;
            magZ = magZ * magZ;
            // Magnitude of the field vector, truncated to an int. Example: (30, 40, 0) gives √2500
            // = 50 µT.
            int magneticField = (int) Math.sqrt(magX + magY + magZ);

            TextView magnatic = findViewById(R.id.magnatic);
            // Readings strictly between 20 and 70 µT count as normal. For example, 50 µT shows
            // white and hides the button, while 75 µT shows red and starts the blink.
            if ((20 < magneticField) && (magneticField < 70)) {
                magnatic.setTextColor(Color.WHITE);
                infinityButton.clearAnimation();
                infinityButton.setVisibility(View.INVISIBLE);
            } else {
                magnatic.setTextColor(Color.RED);
                infinityButton.setVisibility(View.VISIBLE);
                infinityButton.setAnimation(blinkAnimation);
            }
            // The readout puts the translated label above the value, followed by the micro-tesla
            // unit.
            readout = strengthLabel + " \n" + magneticField + " \u03BCT";
            magnatic.setText(readout);
        } else {
            // compass code
            ImageView imageCompass = findViewById(R.id.img_compass);

            // The dial turns against the heading
            RotateAnimation ra = new RotateAnimation(
                    lastAzimuth, -newAzimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );

            ra.setDuration(200);
            ra.setFillAfter(true);
            // The dial turns by the negative heading, so its north stays pointed at magnetic north
            // as the device turns.
            imageCompass.setRotation(-newAzimuth);

            // The label circle is given the same negated angle as the dial.
            updateLabelPositions(-newAzimuth);
            lastAzimuth = -newAzimuth;

            // Default label. The ranges below cover every whole degree from 0 to 359.
            readout = northWestLabel;

            // Cardinal windows are narrow and intercardinal windows wide. Example: 355 and 5 give
            // N, 45 gives NE, 90 gives E, 120 gives SE, 180 gives S, 200 gives SW, 270 gives W and
            // 300 gives NW.
            if (newAzimuth >= 350 || newAzimuth <= 10) {
                readout = northLabel;
            }
            if (newAzimuth < 350 && newAzimuth > 280) {
                readout = northWestLabel;

            }
            if (newAzimuth <= 280 && newAzimuth > 260) {
                readout = westLabel;

            }
            if (newAzimuth <= 260 && newAzimuth > 190) {
                readout = southWestLabel;
            }
            if (newAzimuth <= 190 && newAzimuth > 170) {
                readout = southLabel;
            }
            if (newAzimuth <= 170 && newAzimuth > 100) {
                readout = southEastLabel;
            }
            if (newAzimuth <= 100 && newAzimuth > 80) {
                readout = eastLabel;
            }
            if (newAzimuth <= 80 && newAzimuth > 10) {
                readout = northEastLabel;
            }
            // Shows the whole-degree heading, 0 to 359.
            azimuthText.setText(((int) newAzimuth) + "°");
            TextView where = findViewById(R.id.where);
            where.setText(readout);
        }


    }


    @Override
    protected void onPause() {
        //releases the sensors and location updates

        super.onPause();
        // Releases both sensor listeners. onResume registers them again.
        stopSensors();
        // Only the LocationService from the latest requestLocation call is stopped.
        locationHelper.stopUsingLocation();
        // A retry still waiting for a fix stops too, and onResume starts it again. The retries are
        // mainHandler's only messages, and a posted Runnable is a message of what 0.
        retried = mainHandler.hasMessages(0);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both focus gain and focus loss, and by the first gain the layout has been
        // measured.
        super.onWindowFocusChanged(hasFocus);
        try {

            // Geometry is recomputed on every focus change, but labels are created only once, so
            // centerX and centerY keep the values from creation.
            updateCompassGeometry();
            if (!labelsReady)
                createCompassLabels();
            // Applied again after the labels exist, so the chosen face's show or hide reaches the
            // newly added views. Exceptions in these steps are silently ignored.
            applyCompassFace();
        } catch (Exception e) {
        }
        // Creates a new billing object and updates the button visibility on every focus change.
        refreshAdButtons();
    }


    //applyBackground
    public void applyBackground() {

        // "color" defaults to black. An "image" value, when present, takes priority over the
        // color.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String colorStr = settings.getString("color", "#000000");
        String imgSrc = settings.getString("image", null);


        RelativeLayout mainLayout = findViewById(R.id.main);
        if (imgSrc != null) {
            // "0" means a custom picture stored as Base64 text under "image_data" in the default
            // preferences. When that text is empty, the background is left as it was.
            if (imgSrc.equals("0")) {

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                String image = sp.getString("image_data", "");
                if (!image.equalsIgnoreCase("")) {
                    byte[] decodedByte = Base64.decode(image, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes that are not an image.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                    mainLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                }

            } else if (imgSrc.equals("1")) {
                // Values "1" to "8" pick built-in drawables. Any other value leaves the background
                // unchanged.
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.butterfly_background));
            } else if (imgSrc.equals("2")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.design_background));
            } else if (imgSrc.equals("3")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.stars_background));
            } else if (imgSrc.equals("4")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.boxs_background));
            } else if (imgSrc.equals("5")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.lambo));
            } else if (imgSrc.equals("6")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.earth));
            } else if (imgSrc.equals("7")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.wood_image));
            } else if (imgSrc.equals("8")) {
                mainLayout.setBackground(android.support.v4.a.a.a(this, R.drawable.forest));
            }

        } else {
            // parseColor throws IllegalArgumentException for a malformed string. The try in
            // onResume then logs it and skips the remaining resume steps.
            mainLayout.setBackgroundColor(Color.parseColor(colorStr));
        }
    }

    //apply CompassFace native or other
    public void applyCompassFace() {
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Face "1", the default, uses the labelled dial. Faces "2" to "4" hide the labels and use
        // their own images, and other values change nothing.
        String faceNumber = settings.getString("face", "1");
        Log.w("facelog", faceNumber);
        ImageView compass = findViewById(R.id.img_compass);
        try {

            if (faceNumber.equals("1")) {
                showCompassLabels();
                compass.setBackground(android.support.v4.a.a.a(this, R.drawable.cam_arrow));
            } else if (faceNumber.equals("2")) {
                hideCompassLabels();
                compass.setBackground(android.support.v4.a.a.a(this, R.drawable.navigation_compass));
            } else if (faceNumber.equals("3")) {
                hideCompassLabels();
                compass.setBackground(android.support.v4.a.a.a(this, R.drawable.dialor3));
            } else if (faceNumber.equals("4")) {
                hideCompassLabels();
                compass.setBackground(android.support.v4.a.a.a(this, R.drawable.dialor4));
            }
        } catch (Exception e) {
            // A failure while showing or hiding labels is logged here, so the method itself does
            // not throw.
            Log.w("faceEx", e);
        }
    }

    public void hideTooltipLater() {
        // Created on the main thread, so it posts to the main looper. The tooltip goes away four
        // seconds after onCreate, and nothing cancels this on pause.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                TooltipView tooltip = findViewById(R.id.tooltip);
                tooltip.setVisibility(View.GONE);
            }
        };
        handler.postDelayed(r, 4000);
    }

    public void refreshAdButtons() {
        Button removeAdsButton = findViewById(R.id.removeAds);


        // A new object is built on every call and the field is overwritten. onNoAds uses whichever
        // object the last call created.
        billingProcessor = new com.b.a.a.a.c(this, getString(R.string.BillingProcessorLicenseKey), this);
        // When this check returns true for the compassPlus product id, the remove-ads button and
        // tooltip are hidden and the donate2 button replaces the donate button. Otherwise the
        // remove-ads button is shown.
        if (billingProcessor.a(getString(R.string.compassPlus))) {
            removeAdsButton.setVisibility(View.GONE);
            Button donateButton = findViewById(R.id.donate2);
            donateButton.setVisibility(View.VISIBLE);
            Button completeAdsButton = findViewById(R.id.donate);
            completeAdsButton.setVisibility(View.GONE);
            TooltipView tooltip = findViewById(R.id.tooltip);
            tooltip.setVisibility(View.GONE);
        } else {
            removeAdsButton.setVisibility(View.VISIBLE);
            onAdsNotRemoved();
        }
    }


    public void requestLocation() {
        Button worldButton = findViewById(R.id.world);
        ImageView loader = findViewById(R.id.loader);
        TextView latlongText = findViewById(R.id.latlong);

        // Each call builds a new LocationService and drops the previous reference.
        locationHelper = new LocationService(this);

        if (locationHelper.canGetLocation()) {
            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();

            Log.w("longitude", "longitude" + longitude + "latitude" + latitude);
            // A 0, 0 position counts as no fix: the loader shows, and another attempt is posted
            // one second later on mainHandler.
            if (latitude == 0 && longitude == 0) {
                worldButton.setVisibility(View.GONE);
                loader.setAlpha(1f);

                // No fix yet: try again in a second
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!retried) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestLocation();
                                }
                            });
                        } else {
                            requestLocation();
                            retried = true;
                        }
                    }
                }, 1000);
            } else {
                // Uses the fields just set, so geocoding sees the new fix.
                reverseGeocodeAddress();
                loader.setAlpha(0f);
                worldButton.setVisibility(View.GONE);

                latlongText.setText(formatCoordinates(latitude, longitude));
                // Drops any retry still queued, so a late retry cannot replace this fix.
                mainHandler.removeCallbacksAndMessages(null);
                // Updates stop once a fix is shown. A new lookup needs another requestLocation
                // call.
                locationHelper.stopUsingLocation();

            }
        } else {
            // If the location has not been found then we probably don't have location services enabled.
            // Change the UI to create the button for the user to enable the location services.
            if (worldButton.getVisibility() == View.VISIBLE) {

                apiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .b();
                apiClient.b();
                locationRequest = LocationRequest.a();
                locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.a(30000L); //30 seconds
                locationRequest.b(5000L);  //5 seconds
            }
            loader.setAlpha(0f);
            worldButton.setVisibility(View.VISIBLE);
            // Clearing the coordinates also keeps onShare from sending stale coordinates with an
            // address.
            latlongText.setText("");
        }
    }

    //formatCoordinates
    private String formatCoordinates(double lat, double lng) {
        try {
            StringBuilder latlong = new StringBuilder();
            boolean isNegativeLat = lat < 0;
            // FORMAT_SECONDS gives "D:M:S.sss" for the absolute value, and the sign picks the
            // hemisphere letter. For example, 48.8584 gives "48:51:30.24", shown as 48°51'30" N.
            // Then -2.2945 gives 2°17'40" W.
            // Where the locale writes a decimal comma, the text is "D:M:S,sss" instead.
            String strDegLat = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS);
            String[] latSplit = strDegLat.split(":");
            // Seconds are rounded to whole numbers, so 30.24 shows as 30 and 30.5 as 31.
            latlong.append(latSplit[0] + "°" + latSplit[1] + "'" + (Math.round(Float.parseFloat(latSplit[2].replace(',', '.'))) + "\"" + (isNegativeLat ? " S" : " N")));
            latlong.append("\n");
            boolean isNegativeLng = lng < 0;
            String strDegLng = Location.convert(Math.abs(lng), Location.FORMAT_SECONDS);
            String[] longSplit = strDegLng.split(":");
            latlong.append(longSplit[0] + "°" + longSplit[1] + "'" + (Math.round(Float.parseFloat(longSplit[2].replace(',', '.'))) + "\"" + (isNegativeLng ? " W" : " E")));
            return latlong.toString();
        } catch (Exception ex) {
            // Any unexpected text from Location.convert ends in an empty string rather than an
            // exception.
            return "";
        }
    }

    //reverseGeocodeAddress
    public void reverseGeocodeAddress() {
        TextView addressTextView = findViewById(R.id.address);
        Geocoder geocoder;
        List<Address> addresses;

        // Addresses come back in the device's default locale.
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // Only the first result is used
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // With no results, the address view keeps its previous text.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            String address = addresses.get(0).getAddressLine(0);
            addressTextView.setText(address);

        } catch (IOException e) {
            // A failed lookup leaves the address view as it was, so onShare may still send an
            // older address.
            e.printStackTrace();
        }
    }

    /**
     * Written by onPause and read by onResume. Field initializers run when the instance is
     * created, so it is already false when onCreate starts even though it is declared here.
     */
    public Boolean retried = false;

    public void sizeCompassViews() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Screen size in pixels for the default display.
        display.getSize(size);
        int width = size.x;
        int heightScreen = size.y;
        Log.e("Width", "" + width);
        Log.e("height", "" + heightScreen);

        ImageView imgCompass = findViewById(R.id.img_compass);
        ViewGroup.LayoutParams imgCompassParams = imgCompass.getLayoutParams();
        // The dial is made a square 120 px narrower than the screen. A 1080 px width gives 960 ×
        // 960.
        imgCompassParams.height = Math.round(width - 120);
        imgCompassParams.width = Math.round(width - 120);
        // Computed from the dial width set just above, so it must run before createCompassLabels
        // reads it.
        angleRadius = (imgCompassParams.width / 2) + 13;
        imgCompass.setLayoutParams(imgCompassParams);

        TextView txtAzimuth = findViewById(R.id.txt_azimuth);
        ViewGroup.LayoutParams txtAzimuthParams = txtAzimuth.getLayoutParams();
        // The heading text gets half the screen width, 540 px on a 1080 px screen.
        txtAzimuthParams.width = width / 2;
        txtAzimuth.setLayoutParams(txtAzimuthParams);
    }

}

/*
 * Shows the start screen of a wallpaper app: banner and interstitial ads, a button into the
 * wallpaper browser, a horizontal strip of other apps, and rating, share and privacy actions. The
 * app strip comes from a JSON list fetched over HTTP on a background thread, stored in shared
 * preferences along with the time it was saved, and reused for six hours before it is fetched
 * again. getCurrentTime decides between the stored list and a new fetch, and the fetch callback
 * calls getCurrentTime again so the new data flows into showAppList. Back presses go through a
 * rating dialog until a rating choice stores a flag, then through an exit dialog.
 */
package cylatec.WallpaperForiphone10;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import cylatec.WallpaperForiphone10.activities.HomeActivity;
import cylatec.WallpaperForiphone10.activities.WebActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequest;
import unnamed.AdsInitializer;
import unnamed.AppListAdapter;
import unnamed.AppPreferences;
import unnamed.InitializationListener;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;
import unnamed.StreamUtils;

public class MainActivity extends AppCompatActivity {
    public LinearLayout wallpaperButton;
    /**
     * Parallel lists filled by showAppList: index i of AppUrl, AppImg and AppName all describe the
     * same entry, and the item click handler uses the clicked position to index AppUrl.
     */
    public static ArrayList<String> AppUrl = new ArrayList<String>();

    public static ArrayList<String> AppImg = new ArrayList<String>();
    public static ArrayList<String> AppName = new ArrayList<String>();
    /**
     * Strip that shows the app list; showAppList sets its adapter and click listener.
     */
    public HorizontalListView morelist;
    /**
     * Preferences file "rate", which holds the "rateus" flag read by onBackPressed; assigned at
     * the end of onCreate.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public InterstitialAd mInterstitialAd;
    private static  final  int PERMSINAPIM=123;


    public Dialog exitDialog;
    public AppPreferences prefHelper;
    /**
     * Milliseconds between now and the last saved fetch time, set by getCurrentTime.
     */
    public long timeAfterSplashCalled = 0;
    /**
     * Whole hours derived from timeAfterSplashCalled; getCurrentTime decides from this value
     * whether to refetch.
     */
    public int hours;
    /**
     * Set once a successful response arrives, so showAppList does not start another fetch when the
     * server returns an empty array; without it an empty reply would trigger an endless fetch
     * cycle.
     */
    public boolean splashAPICalled=false;

    private interface OnResponseInterface {
        void onResponse(int responseStatus, String response);
    }

    /**
     * Runs the request off the main thread, because Android does not allow network calls on the UI
     * thread; the callback then also runs on this background thread.
     */
    private void callGetSplashData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OnResponseInterface responseInterface = new OnResponseInterface() {
                    @Override
                    public void onResponse(int responseStatus, String response) {
                        // Stores the raw body under "splash1_json" and the current time under
                        // "time_of_get_app_splash", in the same "dd-MM-yyyy HH:mm:ss" format that
                        // getCurrentTime parses.
                        splashAPICalled =true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + responseStatus);
                        //save response
                        SharedPreferences.Editor responseEditor = AppPreferences.context.getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE).edit();
                        responseEditor.putString("splash1_json", response);
                        responseEditor.commit();
                        //update save time
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String strDate = mdformat.format(calendar.getTime());
                        SharedPreferences.Editor timeEditor = AppPreferences.context.getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE).edit();
                        timeEditor.putString("time_of_get_app_splash", strDate);
                        timeEditor.commit();
                        // With the time just saved, getCurrentTime now computes about 0 hours and
                        // takes the cached branch, so showAppList renders the response that was
                        // just stored.
                        getCurrentTime();
                    }


                };

                HttpURLConnection urlConnection = null;
                try {
                    URL url;
                    String query = "app_id=YOUR_APP_ID&category=splash";
                    url= new URL("https://apps.example/api/search.php?" + query);

                    Log.i("CallAPI", "callGet: " + query);
                    urlConnection = (HttpURLConnection) url.openConnection();


                    int httpResult;

                    // Gives up connecting after 20 seconds; only the connect phase is limited, not
                    // the read.
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    httpResult = urlConnection.getResponseCode();

                    // Only an HTTP 200 reaches the callback; any other status leaves the stored
                    // list and save time unchanged, so the next check still sees the old age.
                    if (httpResult == HttpURLConnection.HTTP_OK) {
                        String response = StreamUtils.readAll(urlConnection.getInputStream());
                        urlConnection.disconnect();
                        responseInterface.onResponse(httpResult, response);



                    } else {
                        StreamUtils.readAll(urlConnection.getErrorStream());
                        urlConnection.disconnect();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StreamUtils.readAll(urlConnection.getErrorStream());

                }
            }
        }).start(); // start thread

    }

    /**
     * Builds a new dialog each time with its own banner ad; "no" closes it and "yes" ends the
     * app's activities and the process.
     */
    void showExitDialog()
    {
        exitDialog = new Dialog(MainActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AdView adView = exitDialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        Button noBtn = exitDialog.findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        Button yesBtn = exitDialog.findViewById(R.id.btn_yes);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity in this task before the process exits.
                finishAffinity();
                System.exit(0);
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AdView adView = findViewById(R.id.adView1);

        AdRequest bannerRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(bannerRequest);

        AdsInitializer.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Asks for an interstitial with the ad unit id from resources; the callback receives this
        // activity.
        InterstitialAd.load(MainActivity.this, getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialLoadCallback(this));

        wallpaperButton = findViewById(R.id.wallpaper);

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_next = new Intent(MainActivity.this, HomeActivity.class);
                startActivity(intent_next);
                // mInterstitialAd is not assigned in this class, so the ad is shown only if
                // something else has set it by the time of the click.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                }
                // Removes this screen so back from HomeActivity does not return here.
                finish();
            }
        });
        morelist = findViewById(R.id.more_app);
        // AppPreferences must get the context and file name before getCurrentTime runs, because
        // both the saved-time lookup and the fetch callback read preferences through
        // AppPreferences.
        AppPreferences.context = MainActivity.this;
        AppPreferences.prefsName = getString(R.string.app_name);
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }

        prefHelper = AppPreferences.instance;
        // Either shows the stored app list or starts a fetch, depending on how old the stored list
        // is.
        getCurrentTime();
        // prefs and editor are set after getCurrentTime; onBackPressed and the rating buttons rely
        // on them.
        prefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
        editor = prefs.edit();


    }

    public boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
// if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Compares now with the saved fetch time and decides where the app list comes from. For
     * example, a gap of 7,200,000 ms gives 2 hours and uses the stored list; a gap of 21,600,000
     * ms gives 6 hours and refetches.
     */
    private void getCurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String timeOnGetSplashAPI = prefHelper.getString("time_of_get_app_splash");
        try {
            // Both dates go through the same formatter, so seconds are the finest unit and
            // milliseconds are dropped from the gap.
            Date d1 = df.parse(formattedDate);
            Date d2 = df.parse(timeOnGetSplashAPI);
            timeAfterSplashCalled = d1.getTime() - d2.getTime();

            // Integer division truncates, so a gap of 5 h 59 min counts as 5 hours and still uses
            // the stored list.
            hours = (int) (timeAfterSplashCalled / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            // If the saved time can't be parsed, for example before the first fetch, hours becomes
            // 0 and the stored-list branch runs; showAppList then fetches when no list is stored.
            hours = 0;
        }

        // the saved app list is reused for this many hours
        int updatePeriodInHour = 6;
        // A negative value means the saved time is later than now, such as after the device clock
        // was set back; it fails this check, so the list is refetched.
        if (hours >= 0 && hours < updatePeriodInHour) {
            showAppList();

        } else {
            if(isNetworkAvailable()) //call API here
                callGetSplashData();
            else
            {
                //no internet, so show the saved app list
                showAppList();
            }
        }
    }

    /**
     * Set listener and set moreAppList
     */
    private void showAppList() {
        // Empty stored JSON leads to a fetch; a non-empty array refills the lists and the strip.
        String splash1_json = prefHelper.getString("splash1_json");
        if (!TextUtils.isEmpty(splash1_json)) {
            try {
                final AppListAdapter appListAdapter;

                // A body that is not a JSON array, or an entry without app_name, url or app_img,
                // throws JSONException; the catch only logs it, so the lists keep their previous
                // contents.
                JSONArray jsonArray = new JSONArray(splash1_json);

                if (jsonArray.length() != 0) {
                    //clear previous array
                    AppImg.clear();
                    AppName.clear();
                    AppUrl.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String app_name = jsonObj.getString("app_name");
                        String url = jsonObj.getString("url");
                        String app_img = jsonObj.getString("app_img");
                        System.out.println("app_name -" + app_name);
                        System.out.println("url -" + url);
                        System.out.println("app_img -" + app_img);
                        AppImg.add(app_img);
                        AppName.add(app_name);
                        AppUrl.add(url);
                    } // for loop ends
                    appListAdapter = new AppListAdapter(MainActivity.this, AppUrl, AppImg, AppName);

                    // This method can run on the fetch thread through the response callback, so
                    // the adapter is set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            morelist.setAdapter(appListAdapter);


                        }
                    });
                } else { //length == 0
                    //call API if not already called
                    if (!splashAPICalled) {
                        callGetSplashData();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            //prev details empty so call API
            callGetSplashData();
        }
        // The listener is set on every call and replaces any earlier one.
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Uri adUri = Uri.parse(AppUrl.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, adUri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }

    /**
     * Opens the developer's store page; an ACTION_VIEW intent with an https URL usually resolves
     * to the Play Store or a browser.
     */
    public void more(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only results for the PERMSINAPIM request code are checked.
        if (requestCode == PERMSINAPIM) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            }
        }
    }


    @Override
    public void onBackPressed() {
        prefs.getBoolean("rateus", false);
        // Once "rateus" is true, back goes straight to the exit dialog; until then the rating
        // dialog appears instead.
        if (prefs.getBoolean("rateus", false)) {
            showExitDialog();
        } else {
         final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_cusyom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button mStar123 = dialog.findViewById(R.id.star123);
            Button mStar45 = dialog.findViewById(R.id.star45);
            Button mMaybe = dialog.findViewById(R.id.maybe);
            Button mRateNow = dialog.findViewById(R.id.ratenow);
            // The 1–3 star choice stores the flag, so the rating dialog is not shown again, and
            // opens a feedback dialog.
            mStar123.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putBoolean("rateus", true);
                    editor.commit();
                    // commit has already written the change synchronously, so apply here writes
                    // the same value again.
                    editor.apply();
                    dialog.dismiss();
                    final Dialog dialogfeedback = new Dialog(MainActivity.this);
                    dialogfeedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogfeedback.setContentView(R.layout.comment_diaog);
                    dialogfeedback.setCancelable(false);
                    dialogfeedback.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_no = dialogfeedback.findViewById(R.id.btn_no);
                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogfeedback.dismiss();
                        }
                    });
                    Button btn_yes = dialogfeedback.findViewById(R.id.btn_yes);
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MainActivity.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                            dialogfeedback.dismiss();
                        }
                    });

                    dialogfeedback.show();
                    Toast toast = Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG);
                    toast.show();

                }
            });
            // The 4–5 star choice stores the flag and opens this app's store listing; if no app
            // handles the market: scheme, the https listing is opened instead.
            mStar45.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putBoolean("rateus", true);
                    editor.commit();
                    editor.apply();
                    dialog.dismiss();
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            // "Maybe" keeps the flag false, so the next back press shows the rating dialog again;
            // it then moves on to the exit dialog.
            mMaybe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putBoolean("rateus", false);
                    editor.commit();
                    editor.apply();
                    dialog.dismiss();
                    showExitDialog();
                }
            });

            mRateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.show();
        }
    }
    /**
     * Opens the in-app web page only when a network is connected or connecting; otherwise it shows
     * a toast.
     */
    public void privacy(final View v) {
        if (isNetworkAvailable()){
            Intent i = new Intent(getApplicationContext(), WebActivity.class);
            startActivity(i);
        } else{
            Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Opens this app's store listing by package name, with no fallback if nothing can handle the
     * URL.
     */
    public void rate(View view) {
        final String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);
    }

    /**
     * Sends the app name, the share line from resources and this app's store link as plain text
     * through the system chooser.
     */
    public void share(View view) {
        Intent sharingIntent=new Intent(Intent.ACTION_SEND);

        //Setting the sharing intent type to text for sharing urls and message.
        sharingIntent.setType("text/*");
        sharingIntent.putExtra(Intent.EXTRA_TITLE,getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.hs_shareintent_installnow) + "\n\n" + getResources().getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "share"));
    }
}

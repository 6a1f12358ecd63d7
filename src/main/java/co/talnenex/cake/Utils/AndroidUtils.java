package co.talnenex.cake.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import co.talnenex.cake.ChargerPay;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

/**
 * Utility class for useful Android methods such as {@link AndroidUtils#getDeviceId(Context)}.
 */
public class AndroidUtils {

    private static ExecutorService executorService;

    /**
     * Gets the application's packageID
     * @param context the application Context
     * @return the app's packageID
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * Gets the Google advertising id for a user's device. This method blocks the calling thread until a result is ready or an exception occurs.
     * @param context the application Context
     * @return return's the advertising id for the user's device.
     */
    public static String getAdId(Context context) throws RuntimeException{
        String adId = "";
        // Checks which thread it is on because the Play Services lookup blocks. On a failure it
        // returns a marker string rather than throwing.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("You cannot call getAdId() from the UI thread! Use getAdIdInBackground() instead.");
        }
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            adId = (idInfo != null) ? idInfo.getId() : "null";
        } catch (java.io.IOException e) {
            adId = "io_exception";
        } catch (GooglePlayServicesNotAvailableException e) {
            adId = "play_services_not_installed";
        } catch (GooglePlayServicesRepairableException e) {
            adId = "play_services_repairable_exception";
        }
        return adId;
    }

    /**
     * Get's the Android device id of the user
     * @param context the application's context
     * @return the device id
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Get's the name of the user's carrier
     * @param context the application's context
     * @return the name of the carrier
     */
    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    /**
     * Returns the internect connection that the user is currently connected to
     */
    public static String getConnection(Context context) {
        String connection;
        if (hasPermission(context, ACCESS_NETWORK_STATE)) {
            NetworkInfo netInfo = getNetworkInfo(context);
            // getActiveNetworkInfo returns null when offline.
            connection = netInfo != null ? netInfo.getTypeName() : "none";
        } else {
            connection = "missing_permission";
        }
        return connection;
    }

    /**
     * Gets the OS version
     */
    @SuppressWarnings("unused")
    public static String getOsVersion(Context context) {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Determines if the application has permission to the device's given permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs a given Runnable on a background thread from a shared cached thread pool.
     * @param r the Runnable to run in the background
     */
    public static void runInBackground(Runnable r) {
        // The pool is created lazily without synchronization. Racing first calls could create two
        // pools.
        if (executorService == null) executorService = Executors.newCachedThreadPool();
        executorService.execute(r);
    }

    public static String getAppVersion(Context context) {
        // This value is returned if the package lookup fails.
        String app_ver = "error_retrieving_version";
        try {
            app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return app_ver;
    }

    /**
     * Returns an empty string when offline. Mobile connections report their subtype name, and any
     * other type yields an empty string.
     */
    public static String getNetworkType(){
        String result = "";
        ConnectivityManager cm =
                (ConnectivityManager) ChargerPay.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null){
            return "";
        }
        int type=netInfo.getType();
        if(type==ConnectivityManager.TYPE_WIFI){
            result = "NETWORK_TYPE_WIFI";
        }
        else if(type==ConnectivityManager.TYPE_MOBILE){
            result = netInfo.getSubtypeName();
        }
        return result;
    }

}

/*
 * Static helpers for the metrica wrapper: permission and connectivity checks based on the app's
 * own package, plus converters from metrica callback failure reasons to startup data objects
 * carrying numeric error codes. Params failures keep whatever values the metrica result holds,
 * while identifier failures carry only the code and message. The network check asks the permission
 * helper first and reads the connectivity service only when the permission is granted.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.StartupClientParamsData;
import com.yandex.metrica.IIdentifierCallback;
import com.yandex.metrica.IParamsCallback;

class Util {

    /**
     * Checks the permission against this app's own package name, not any other package.
     */
    public static boolean hasNetworkStatePermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        return hasUsedPermission(packageManager, packageName, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * True only for PERMISSION_GRANTED; any other result from checkPermission, such as
     * PERMISSION_DENIED, gives false.
     */
    public static boolean hasUsedPermission(PackageManager packageManager,
                                             String packageName,
                                             String permissionName) {
        return packageManager
                .checkPermission(permissionName, packageName)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies the identifier fields and error fields into a Bundle under fixed keys; a null getter
     * value is stored as a null string under its key.
     */
    @Deprecated
    static Bundle identifierToBundle(StartupClientIdentifierData data) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", data.getDeviceId());
        bundle.putString("uuid", data.getUuid());
        bundle.putString("device_id_hash", data.getDeviceIdHash());

        bundle.putInt("error_code", data.getErrorCode());
        bundle.putString("error_message", data.getErrorDescription());
        return bundle;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without the permission the network state is unknown and assumed connected
        boolean isConnected = true;
        boolean hasPermission = hasNetworkStatePermission(context);
        if (hasPermission) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // With the permission granted, having no active network (null) counts as disconnected,
            // the same as a network that exists but is not connected.
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        return isConnected;
    }

    public static StartupClientIdentifierData requestErrorReasonToIndentifierData(IIdentifierCallback.Reason networkError) {
        // The code starts at 100 and only NETWORK (1) and INVALID_RESPONSE (2) replace it, so any
        // other reason gives 100 with "Unknown".
        int errorCode = 100;
        String errorMessage;
        switch (networkError) {
            case NETWORK:
                errorMessage = "Network error";
                errorCode = 1;
                break;
            case INVALID_RESPONSE:
                errorMessage = "Parse error";
                errorCode = 2;
                break;
            default:
                errorMessage = "Unknown";
                break;
        }
        return new StartupClientIdentifierDataImpl(errorCode, errorMessage);
    }

    /**
     * Maps NETWORK to 1, INVALID_RESPONSE to 2, INCONSISTENT_CLIDS to 3 and anything else to 100.
     * The result must be non-null, since every one of its getters is called unconditionally.
     */
    public static StartupClientParamsData requestErrorReasonToParamsData(IParamsCallback.Reason networkError, IParamsCallback.Result result) {
        int errorCode;
        String errorMessage;
        switch (networkError) {
            case NETWORK:
                errorMessage = "Network error";
                errorCode = 1;
                break;
            case INCONSISTENT_CLIDS:
                errorCode = 3;
                errorMessage = "Inconsistent clids: server did not return clids";
                break;
            case INVALID_RESPONSE:
                errorMessage = "Parse error";
                errorCode = 2;
                break;
            default:
                errorMessage = "Unknown";
                errorCode = 100;
                break;
        }

        // Values and has-flags are copied from the result unchanged, so partial data the server
        // did return is kept next to the error.
        return new StartupClientParamsDataImpl(
                result.getDeviceId(),
                result.getUuid(),
                result.getDeviceIdHash(),
                result.getReportUrl(),
                result.getGetUrl(),
                result.getClids(),
                result.hasDeviceId(),
                result.hasUuid(),
                result.hasDeviceIdHash(),
                result.hasReportUrl(),
                result.hasGetUrl(),
                result.hasClids(),
                errorCode,
                errorMessage
        );
    }
}

/*
 * Builds one JSON log record for an ad event from the app's user agent and package name, a fixed
 * core tag and the caller's ids, message fields and report extra.
 */
package com.bravotra.sdk.adapters;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONObject;

public class MoPubLogItem {
    public static final String[] short_message = new String[]{"onLoad", "onError", "onLoaded"};

    /**
     * Returns null instead of throwing if any step fails, for example when localExtras is null or
     * lacks the report key.
     */
    public static JSONObject getJSON(Context context, String id, String invh, String short_message, String facility, Map<String, Object> localExtras) {
        JSONObject item = null;

        try {
            item = new JSONObject();
            // A new WebView is created here only to read its default user agent string.
            item.put("ua", new WebView(context).getSettings().getUserAgentString());
            item.put("id", id);
            item.put("host", context.getPackageName());
            item.put("core", "Core_3.1.6");
            item.put("invh", invh);
            item.put("short_message", short_message);
            item.put("facility", facility);
            item.put("mopub-intent-ad-report", localExtras.get("mopub-intent-ad-report").toString());
        } catch (Throwable e) {
            item = null;
        }
        return item;
    }
}

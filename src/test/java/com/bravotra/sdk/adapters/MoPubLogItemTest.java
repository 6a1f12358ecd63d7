/*
 * Checks the JSON log record that MoPubLogItem.getJSON builds from a context, an id, a hash, a
 * message, a facility and extra fields. It also checks that getJSON returns null for the second
 * call, which has no ad-report entry.
 */
package com.bravotra.sdk.adapters;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MoPubLogItemTest {

    @Test
    public void buildsTheRecordOrNullWithoutTheReport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The fourth argument comes from the class's short_message table; index 2 is expected to
        // be "onLoaded".
        JSONObject item = MoPubLogItem.getJSON(context, "id1", "hash", MoPubLogItem.short_message[2], "ads",
                Collections.singletonMap("mopub-intent-ad-report", "report"));
        assertEquals("id1", item.getString("id"));
        assertEquals("co.talnenex.cake", item.getString("host"));
        assertEquals("Core_3.1.6", item.getString("core"));
        assertEquals("hash", item.getString("invh"));
        assertEquals("onLoaded", item.getString("short_message"));
        assertEquals("ads", item.getString("facility"));
        assertEquals("report", item.getString("mopub-intent-ad-report"));
        // The value of "ua" is not checked, only that it is present; getString throws a
        // JSONException when the key is missing.
        item.getString("ua");

        // With message "onLoad" and an empty map, so no mopub-intent-ad-report entry, getJSON
        // returns null instead of a record.
        assertNull(MoPubLogItem.getJSON(context, "id1", "hash", "onLoad", "ads", Collections.emptyMap()));
    }
}

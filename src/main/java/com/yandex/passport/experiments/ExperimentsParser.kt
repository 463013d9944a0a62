/*
 * Converts an experiments JSON response into an ExperimentsContainer. A status other than "ok" is
 * reported as "status" and yields an empty container. Otherwise each flag string in every
 * experiment's PASSPORT block is split into a key and a value, and the key is tagged with that
 * experiment's test id. A malformed experiment entry is reported as "flags", logged and skipped,
 * so the other entries still apply.
 */
package com.yandex.passport.experiments

import android.text.TextUtils
import com.yandex.passport.account.Logger
import com.yandex.passport.analytics.DomikErrorReporter
import com.yandex.passport.internal.parcelable.ExperimentsJsonContainer

/**
 * Reads [JSONObject] and converts it to [ExperimentsContainer].
 *
 */
class ExperimentsParser(
    private val experimentsReporter: DomikErrorReporter
) {

    fun parse(experimentsJsonContainer: ExperimentsJsonContainer): ExperimentsContainer {
        val jsonObject = experimentsJsonContainer.json
        // If "status" is missing, getString throws, and nothing in this method catches that
        // exception, so it reaches the caller.
        if (!TextUtils.equals(jsonObject.getString("status"), "ok")) {
            experimentsReporter.reportReason("status")
            return ExperimentsContainer.empty()
        }

        val result = mutableMapOf<String, String>()
        val test_ids = mutableMapOf<String, Int>()
        val experiments = jsonObject.optJSONArray("experiments")
            ?: throw IllegalStateException("Required value was null.")
        val experimentsSize = experiments.length()
        for (i in 0 until experimentsSize) {
            try {
                val experimentInfo = experiments.getJSONObject(i)
                val appConfigs = experimentInfo.getJSONObject("PASSPORT")
                // Experiments without a test_id are recorded with id 0.
                val test_id = experimentInfo.optInt("test_id", 0)
                val flags = appConfigs.getJSONArray("flags")
                val flagsSize = flags.length()
                for (j in 0 until flagsSize) {
                    val flag = flags.getString(j)
                    // With limit 2 only the first "=" splits, so "a=b=c" gives key "a" and value
                    // "b=c". A flag with no "=" gives one element, so pair[1] throws, and the
                    // catch drops the rest of that experiment's flags while keeping those already
                    // stored.
                    val pair = flag.split("=", limit = 2)
                    // A key repeated in a later experiment overwrites both its value and its test
                    // id.
                    result[pair[0]] = pair[1]
                    test_ids[pair[0]] = test_id
                }
            } catch (e: Exception) {
                experimentsReporter.reportReason("flags")
                Logger.error("parseExperimentsResponse()", e)
            }
        }
        return ExperimentsContainer.create(result, test_ids, experimentsJsonContainer.testIds)
    }
}

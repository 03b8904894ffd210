/*
 * Helpers for a call screen and a map screen: checking call permissions before a call starts,
 * locating the user once the map is ready, saving a chosen region and loading its entries, and
 * submitting a report with a localized result message. Each helper reads or writes the jf4 values
 * it is given, and three of them are suspend functions.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.call.CallActivity
import org.maplibre.android.maps.MapLibreMap
import java.time.Instant
import java.util.Collections

/**
 * Starts the call right away only when every required permission is already granted. Otherwise
 * only the denied permissions go to the launcher, and nothing here starts the call after they are
 * granted.
 */
fun requestCallPermissions(
    type: CallType,
    launcher: PermissionLauncher,
    activity: CallActivity,
    firstText: String?,
    session: CallSession,
    secondText: String,
    callFlag: Boolean,
    thirdText: String?,
    fieldState: jf4<*>,
    extraState: jf4<*>
) {
    // Audio is always required and camera only for Video, so a voice call checks one permission
    // and a video call checks two.
    val required = listOfNotNull(
        Manifest.permission.RECORD_AUDIO,
        if (type == CallType.Video) {
            Manifest.permission.CAMERA
        } else {
            null
        }
    )
    val denied = ArrayList<String>()
    for (permission in required) {
        val granted = am5.t(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) denied.add(permission)
    }
    if (denied.isEmpty()) {
        CallActivity.beginCall(firstText, session, secondText, type, callFlag, thirdText, fieldState, extraState)
    } else {
        launcher.launch(denied.toTypedArray())
    }
}

/**
 * Returns without side effects until the flag is true and a map exists. The guard is set before
 * locateUser runs, so later calls skip even if that locate fails.
 */
suspend fun locateUserIfReady(
    locateGuard: MapState,
    fieldState: jf4<Boolean>,
    mapLibreMap: jf4<MapLibreMap?>,
    context: Context,
    resources: Resources,
    locationState: jf4<*>,
    launcher: PermissionLauncher,
    mapState: MapState,
    statusState: jf4<*>
) {
    if (!fieldState.value) return
    if (mapLibreMap.value == null) return
    // Only locate once.
    if (locateGuard.initialized) return
    locateGuard.initialized = true
    locateUser(context, resources, mapLibreMap, locationState, launcher, mapState, statusState, false)
}

/**
 * Does nothing unless enabled. Otherwise it saves the region id, logs the choice and loads the
 * region's entries into resultState.
 */
suspend fun selectRegion(
    context: Context,
    region: Region2,
    enabledState: jf4<Boolean>,
    flagState: jf4<Boolean>,
    regionRepository: RegionRepositoryPlaceholder,
    set: Set<*>,
    resultState: jf4<List<Any?>>
) {
    if (!enabledState.value) return
    val regionId = region.id
    // Persist the selected region
    context.getSharedPreferences("rind_map", Context.MODE_PRIVATE)
        .edit()
        .putString("rind-region", regionId)
        .apply()
    // Analytics
    AnalyticsProvider.instance().logEvent(
        "region_event_open",
        Collections.singletonMap("region", regionId)
    )

    // flagState is true during the fetch and false after it, even on failure, because runCatching
    // catches the error.
    flagState.value = true
    // A failed fetch leaves an empty list.
    resultState.value = runCatching {
        SupabaseAppRepository.fetchRegionEntries(region, regionRepository, RegionCallback(set, 7), Instant.now())
    }.getOrDefault(emptyList())
    flagState.value = false
}

/**
 * Logs analytics only on success, then always passes a message to receiver and calls onSubmitted,
 * whether or not the submission threw.
 */
suspend fun submitReport(
    receiver: ValueConsumer,
    onSubmitted: ValueProvider,
    session: BadgeRepository,
    target: ReportTarget,
    targetId: String,
    reason: String,
    extra: String,
    resources: Resources
): Unit {
    val result = runCatching { session.submitReport(target, targetId, reason, extra) }
    if (result.isSuccess) {
        AnalyticsProvider.instance().logEvent(
            "report_submit",
            mapOf("target_type" to target.type, "reason" to reason)
        )
    }
    // A thrown error selects submit_failed. Otherwise each ReportResult maps to its own string,
    // and getOrThrow cannot throw here because the failure case is handled first.
    val message = if (result.exceptionOrNull() != null) {
        resources.getString(R.string.submit_failed)
    } else {
        when (result.getOrThrow()) {
            ReportResult.Duplicate -> resources.getString(R.string.report_dup)
            ReportResult.Done -> resources.getString(R.string.report_done)
            ReportResult.Ncii -> resources.getString(R.string.report_ncii_done)
        }
    }
    receiver.invoke(message)
    onSubmitted.newValue()
}

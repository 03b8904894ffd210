// Stands in for Play's Age Signals API (com.google.android.play:age-signals, Android-only, not served):
// no Play service answers here, so both requests fail, as they do on a device without Play.
package com.google.android.play.agesignals

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object AgeSignalsManagerFactory {
    /**
     * The context is dropped in this stub, while Play's factory passes it to the manager it
     * builds, which needs it to reach Play.
     */
    @JvmStatic fun create(context: Context): AgeSignalsManager = AgeSignalsManager()
}

class AgeSignalsManager {
    fun requestAgeSignalsAccess(request: AgeSignalsAccessRequest): Task<AgeSignalsAccessResult> = Tasks.forException(unavailable())

    fun checkAgeSignals(request: AgeSignalsRequest): Task<AgeSignalsResult> = Tasks.forException(unavailable())

    private fun unavailable() = IllegalStateException("Play age signals are not available")
}

class AgeSignalsAccessRequest private constructor() {
    class Builder {
        fun setActivity(activity: Activity) = this
        fun build() = AgeSignalsAccessRequest()
    }

    companion object { @JvmStatic fun builder() = Builder() }
}

class AgeSignalsRequest private constructor() {
    class Builder { fun build() = AgeSignalsRequest() }

    companion object { @JvmStatic fun builder() = Builder() }
}

class AgeSignalsAccessResult(private val status: Int?) {
    fun ageSignalsStatus(): Int? = status
}

class AgeSignalsResult(private val change: Int?, private val lower: Int?, private val upper: Int?) {
    fun significantChangeStatus(): Int? = change
    fun ageLower(): Int? = lower
    fun ageUpper(): Int? = upper
}

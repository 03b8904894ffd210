/*
 * Holds a serializable moderation decision on an interest tag and turns it into a localized
 * message built from Android string resources.
 */
package com.evmevia.app.feature.interests

import android.content.res.Resources
import com.evmevia.app.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ModerationText

/** Moderation outcome for an interest tag. */
@Serializable
data class InterestDecision(
    val id: Long, val tag: String, val kind: String,
    val category: String? = null, @SerialName("appeal_status") val appealStatus: String? = null, val appealable: Boolean? = null,
) {
    /**
     * Only a kind of exactly "removed" gives the removal message with the tag and a reason label
     * from category; any other kind gives the not-approved message with just the tag.
     */
    fun describe(res: Resources) = if (kind == "removed")
        res.getString(R.string.in_removed, tag, ModerationText.reasonLabel(res, category))
    else res.getString(R.string.in_not_approved, tag)

    /** [describe] under the name the notification row calls. */
    fun label(res: Resources) = describe(res)
}

package com.evmevia.app.feature.map

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The `app_config` row of the far-range feed. */
object MapExpand {
    @Serializable
    data class Row(val value: JsonObject? = null)
}

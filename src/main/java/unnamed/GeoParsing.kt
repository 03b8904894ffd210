package unnamed

import kotlinx.serialization.json.JsonElement

/** A post's location column read as a point. */
fun parseLocationJson(location: JsonElement?): GeoPoint? = CoreUtils.parseGeoPoint(location)

/** A location column read as a point. */
fun JsonElement?.parseGeoPoint(): GeoPoint? = CoreUtils.parseGeoPoint(this)

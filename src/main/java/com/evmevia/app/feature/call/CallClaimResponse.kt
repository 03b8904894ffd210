/*
 * Decodes a call-claim reply from JSON with snake_case keys; only callId, kind and ticket are
 * required, while iceServers defaults to empty, turn to false and ringTimeoutS to 30.
 */
package com.evmevia.app.feature.call

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallClaimResponse(
    @SerialName("call_id") val callId: String,
    val kind: String,
    val ticket: String,
    val from: String? = null,
    val name: String? = null,
    @SerialName("ice_servers") val iceServers: List<IceServer> = emptyList(),
    val turn: Boolean = false,
    @SerialName("ring_timeout_s") val ringTimeoutS: Int = 30,
) {
    /** 只输出 callId、kind 和 turn，不输出 ticket 等其余字段 */
    override fun toString(): String = "CallClaimResponse(callId=$callId, kind=$kind, turn=$turn)"
}

/*
 * Decodes the ice_servers list of a reply, falling back to an empty list when the key is missing.
 */
package com.evmevia.app.feature.call

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallIceResponse(@SerialName("ice_servers") val iceServers: List<IceServer> = emptyList()) {
    /** 只输出 ICE 服务器的数量 */
    override fun toString(): String = "CallIceResponse(${iceServers.size})"
}

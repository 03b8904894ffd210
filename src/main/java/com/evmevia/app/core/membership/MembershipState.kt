/*
 * Store-side subscription details nested inside a growth snapshot.
 */
package com.evmevia.app.core.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable and default to null, so any key may be absent.
 */
@Serializable
data class MembershipState(
    val platform: String? = null,
    @SerialName("product_id") val productId: String? = null,
    val status: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("auto_renew") val autoRenew: Boolean? = null,
)

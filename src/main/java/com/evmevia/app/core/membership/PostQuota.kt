package com.evmevia.app.core.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The caller's posting allowance (rpc `my_post_quota`). */
@Serializable
data class PostQuota(
    @SerialName("hourly_limit") val hourlyLimit: Int? = null,
    @SerialName("hourly_used") val hourlyUsed: Int? = null,
    @SerialName("daily_limit") val dailyLimit: Int? = null,
    @SerialName("daily_used") val dailyUsed: Int? = null,
    val remaining: Int? = null,
    @SerialName("retry_minutes") val retryMinutes: Int? = null,
)

package com.evmevia.app.feature.badges

/** MyBadges names the badge model `Badge`; it is BadgeItem. */
typealias Badge = BadgeItem

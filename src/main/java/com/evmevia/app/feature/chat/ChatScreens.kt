package com.evmevia.app.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.Composer

/** A chat avatar: the username's first letter ("#" for a group) in a circle of [size] dp (40 when left out: mask bit 4). */
fun avatar(username: String?, isGroup: Boolean, size: Int, composer: Composer, changed: Int, mask: Int) =
    composer.compose { Avatar(username, isGroup && mask and 2 == 0, if (mask and 4 != 0) 40 else size) }

@Composable
private fun Avatar(username: String?, isGroup: Boolean, size: Int) {
    Box(Modifier.size(size.dp).background(MaterialTheme.colorScheme.secondaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Text(if (isGroup) "#" else username?.trim()?.firstOrNull()?.uppercase() ?: "?")
    }
}

/** A group-less, nameless avatar of [size] dp: the placeholder shown before a chat's peer is known. */
fun ChatPlaceholder(size: Int, changed: Int, composer: Composer) = avatar(null, false, size, composer, changed, 0)

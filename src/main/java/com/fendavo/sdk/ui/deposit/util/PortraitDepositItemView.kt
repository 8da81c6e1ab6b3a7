/*
 * Draws a deposit item: its image, paid coins, free coins, HP, price and label. The image is
 * neither loaded nor fetched here, so a plain placeholder shape stands in its place.
 */
package com.fendavo.sdk.ui.deposit.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PortraitDepositItemView(
    imageUrl: String?,
    imageRes: Int?,
    paidCoin: Long,
    freeCoin: Long,
    hCoin: Long,
    price: String,
    label: String?,
    onClick: (() -> Unit)?
) {
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Placeholder for the item's image (imageUrl or imageRes).
        Box(Modifier.size(64.dp).background(Color(0xFFF2B233), RoundedCornerShape(8.dp)))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            label?.let { BasicText(it) }
            BasicText("Paid coins: $paidCoin")
            BasicText("Free coins: $freeCoin")
            BasicText("HP: $hCoin")
            BasicText(price)
        }
    }
}

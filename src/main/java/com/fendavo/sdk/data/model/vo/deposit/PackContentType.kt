/*
 * The kind of a pack-content entry.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class PackContentType(val id: Int) {
    HCOIN(1)
}

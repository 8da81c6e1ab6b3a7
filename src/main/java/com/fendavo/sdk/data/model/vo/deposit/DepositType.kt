/*
 * How a deposit is paid: once, or as a renewing subscription.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class DepositType(val id: Int) {
    Deposit(2),
    SUBSCRIPT(3)
}

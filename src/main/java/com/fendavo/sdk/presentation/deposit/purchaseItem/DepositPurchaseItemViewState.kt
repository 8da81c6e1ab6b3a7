/*
 * The state of the purchase-item screen: the page shown, the item on sale, the coupon chosen and
 * whether the account-level feedback applies instead of a coupon.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem

data class DepositPurchaseItemViewState(
    val page: PurchaseItemViewPage = PurchaseItemViewPage.Main,
    val viewItem: PurchaseViewItem? = null,
    val selectedCoupon: SelectedCoupon? = null,
    val useAccountLevel: Boolean = false
)

/** The item on sale, with the account level it is bought at and the limit in NTD. */
data class PurchaseViewItem(
    val data: PurchaseItem?,
    val nowUpgradeLevel: Int,
    val nowLevel: Int,
    val maximumPurchaseNtdAmount: Int,
    val imageUrl: String?,
    val imageRes: Int?,
    val price: String
)

data class SelectedCoupon(
    val coupon: CouponDetail
)

enum class PurchaseItemViewPage {
    Main,
    SelectCoupon
}

sealed class DepositPurchaseItemAction {
    data object GoMainCouponPageAction : DepositPurchaseItemAction()
}

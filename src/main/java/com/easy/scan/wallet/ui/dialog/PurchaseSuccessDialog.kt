package com.easy.scan.wallet.ui.dialog

import quina.DialogPurchaseSuccessBinding

/** Tells that the purchase went through and VIP is on. */
class PurchaseSuccessDialog : PurchaseResultDialog({ inflater, container ->
    DialogPurchaseSuccessBinding.inflate(inflater, container, false).root
}) {
    companion object {
        fun newInstance(): PurchaseSuccessDialog {
            return PurchaseSuccessDialog()
        }
    }
}

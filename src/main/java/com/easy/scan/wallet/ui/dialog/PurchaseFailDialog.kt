package com.easy.scan.wallet.ui.dialog

import quina.DialogPurchaseFailBinding

/** Tells that the server could not verify the purchase yet. */
class PurchaseFailDialog : PurchaseResultDialog({ inflater, container ->
    DialogPurchaseFailBinding.inflate(inflater, container, false).root
}) {
    companion object {
        fun newInstance(): PurchaseFailDialog {
            return PurchaseFailDialog()
        }
    }
}

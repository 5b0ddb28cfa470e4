/*
 * Shows a bottom sheet that lists twelve languages and restarts the app when the user picks one
 * that differs from the current code. onStart reshapes the Material sheet once the dialog exists.
 * onViewCreated wires the close button and the item click handler, then hands the list to the
 * adapter. A pick stores the language code under StorageKeys.LANGUAGE, starts SplashActivity in a
 * cleared task and ends the running process, so the app comes back only through that new task.
 */
package com.easy.scan.wallet.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.LanguageBean
import com.easy.scan.wallet.ui.activity.SplashActivity
import com.easy.scan.wallet.ui.adapter.LanguageListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.easy.scan.wallet.util.LanguageUtils
import laser.CacheManager
import laser.StorageKeys
import quina.DialogLanguageBinding
import kotlin.system.exitProcess

/**
 * Uses the transparent dialog style set in onCreate, so the background and rounded look come from
 * the inflated layout.
 */
class LanguageDialog : BottomSheetDialogFragment() {
    /**
     * Created on first use in onViewCreated and kept for the fragment's life, so the click handler
     * is attached before any items arrive.
     */
    private val adapter by lazy {
        LanguageListAdapter()
    }
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DialogLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 获取Dialog对象
        val dialog = dialog
        // 当为dialog为BottomSheetDialog才需要检查处理
        if (dialog is BottomSheetDialog) {
            // The sheet container is looked up in onStart because the dialog's views exist by
            // then; if it is missing, the resizing is skipped but the window still becomes
            // transparent.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // 内层View透明
                bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
                val layoutParams = bottomSheet.layoutParams
                // The sheet's full height is the value from ScreenUtils.getScreenHeight(), so it can be
                // dragged open past the peek height set below.
                layoutParams.height = ScreenUtils.getScreenHeight()
                bottomSheet.layoutParams = layoutParams
                // Collapsed with a peek of 70% of the screen, e.g. a 2000 px screen shows 1400 px
                // at first and the rest of the 2000 px sheet when dragged up.
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.7f).toInt()
            }
        }
        // 获取Dialog父类对象的Window对象
        val window = dialog?.window
        // 外层View透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A tap outside the sheet cancels and closes it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            closeDialog(it)
        }
        // The label lets a return end only this click without leaving onViewCreated.
        adapter.setOnItemClickListener onItemClick@{
            // Choosing the language already in use is a no-op, so it causes no restart.
            if (it.language == LanguageUtils.languageCode()) {
                return@onItemClick
            }
            // Stored before the restart intent is sent, because the process is ended right after.
            CacheManager.put(StorageKeys.LANGUAGE, it.language)
            // 切换语言时 重启 SplashActivity
            activity?.let { activity ->
                val intent = Intent(activity, SplashActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes the existing activities, so SplashActivity
                // becomes the only screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                // The running process is ended right after the start request, so no screen built
                // in the old language stays alive.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
        }
        binding.recyclerView.adapter = adapter
        // Entries appear in the order they are added here.
        val list = ArrayList<LanguageBean>()
        list.add(
            LanguageBean(
                getString(R.string.language_en_pre),
                getString(R.string.language_en),
                "en"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_hi_pre),
                getString(R.string.language_hi),
                "hi"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_it_pre),
                getString(R.string.language_it),
                "it"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_es_pre),
                getString(R.string.language_es),
                "es"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_pt_pre),
                getString(R.string.language_pt),
                "pt"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_fr_pre),
                getString(R.string.language_fr),
                "fr"
            )
        )
        // The tag strings must match what is stored and LanguageUtils.languageCode() returns.
        // Traditional Chinese uses "zh-Hant" and Indonesian uses the legacy Java code "in".
        list.add(
            LanguageBean(
                getString(R.string.language_tw_pre),
                getString(R.string.language_zh_tw),
                "zh-Hant"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_id_pre),
                getString(R.string.language_id),
                "in"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_ar_pre),
                getString(R.string.language_ar),
                "ar"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_ro_pre),
                getString(R.string.language_ro),
                "ro"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_ru_pre),
                getString(R.string.language_ru),
                "ru"
            )
        )
        list.add(
            LanguageBean(
                getString(R.string.language_el_pre),
                getString(R.string.language_el),
                "el"
            )
        )
        adapter.submitList(list)
    }

    /**
     * dismissAllowingStateLoss closes the sheet even after the host's state has been saved,
     * instead of throwing.
     */
    private fun closeDialog(it: View) {
        dismissAllowingStateLoss()
    }
}

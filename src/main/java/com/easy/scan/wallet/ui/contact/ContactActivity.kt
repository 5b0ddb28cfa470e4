/*
 * Runs a feedback chat screen. initView sets the status bar and wires the views, shows a loading
 * dialog while the view model fetches history, subscribes to results, and adds a keyboard layout
 * listener. Loaded history is shown after a fixed welcome line, and a thank-you reply is added
 * when the last message is the user's. A sent message is added to the adapter first; the id it
 * returns is passed to sendFeedback, and the matching sendResult emission later sets that
 * message's state.
 */
package com.easy.scan.wallet.ui.contact

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.data.response.FeedbackMessage
import com.easy.scan.wallet.ui.activity.BaseActivity
import com.easy.scan.wallet.ui.adapter.FeedbackListAdapter
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.viewmodel.ContactViewModel
import quina.ActivityContactBinding
import kotlinx.coroutines.launch

class ContactActivity : BaseActivity<ActivityContactBinding>() {
    private var rootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    private val viewModel: ContactViewModel by viewModels()
    private val adapter: FeedbackListAdapter by lazy { FeedbackListAdapter() }
    private val windowRect: Rect = Rect()
    /**
     * Lazy, so the same listener instance is added in addLayoutListener and removed in onDestroy.
     * screenHeight lives in this closure and is shared across callbacks.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        val adjustViewHeight = SizeUtils.dp2px(15f)
        val buttonHeight = SizeUtils.dp2px(5f)
        var screenHeight = 0
        val barHeight = BarUtils.getStatusBarHeight()
        ViewTreeObserver.OnGlobalLayoutListener {
            rootView?.let {
                it.getWindowVisibleDisplayFrame(windowRect)
                // screenHeight is set on each callback until it is positive, then kept as the
                // reference height for all later frames.
                if (screenHeight <= 0) {
                    screenHeight = windowRect.bottom
                }
                // Example: screenHeight 2000, visible height 1100, status bar 60 and buttonHeight
                // 10 give 2000 - 1100 - 60 + 10 = 850 px of bottom padding.
                val keyboardHeight = screenHeight - windowRect.height() - barHeight + buttonHeight
                // The keyboard counts as shown once the visible frame is below 80% of the decor view
                val isKeyboardVisible =
                    (windowRect.bottom - windowRect.top) / window.decorView.height.toDouble() < 0.8

                // The padding lifts the content above the keyboard; with no keyboard it falls back
                // to the 15dp gap.
                if (isKeyboardVisible) {
                    binding.contentContainer.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    binding.contentContainer.setPadding(0, 0, 0, adjustViewHeight)
                }
            }
        }
    }

    override fun inflateBinding(): ActivityContactBinding {
        return ActivityContactBinding.inflate(layoutInflater)
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // Each emission is a (messageId, status) pair. True marks the message state 1 and adds
            // the thank-you reply; false marks it 2 with no reply.
            viewModel.sendResult.collect { (messageId, status) ->
                adapter.updateMessageState(messageId, if (status) 1 else 2)
                if (status) {
                    adapter.addAssistantMessage(
                        "Thanks for your feedback! We got it and will reply ASAP!"
                    )
                }
            }
        }

        // Runs on every list update, so each update also dismisses the loading dialog. The welcome
        // line is always first.
        viewModel.feedbackList.observe(this) {
            hideLoading()
            val newList = mutableListOf<FeedbackMessage>()
            val welcomeMessage = FeedbackMessage(
                text = "Please tell us what problem you encountered\uff5e",
                messageType = "assistant"
            )
            newList.add(welcomeMessage)
            newList.addAll(it.messages)
            val lastMessage = it.messages.lastOrNull()
            // A trailing user message gets the same reply a successful send would add, so a
            // reloaded history matches the live chat.
            if (lastMessage?.messageType == "user") {
                newList.add(adapter.createAssistantMessage(
                    ("Thanks for your feedback! We got it and will reply ASAP!")))
            }
            adapter.setMessages(newList)
        }
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.sendButton.setOnClickListener {
            sendMessage()
        }
        val layoutManager = LinearLayoutManager(this.applicationContext)
        // The list is anchored to the bottom, so the newest messages stay in view.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(ContactItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    private fun loadData() {
        showLoading()
        viewModel.requestFeedbackList()
    }

    private fun hideLoading() {
        // Removes the most recently shown dialog. commitAllowingStateLoss lets this run even after
        // state is saved.
        loadingDialog?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun sendMessage() {
        val message = binding.messageInput.text.toString()
        if (message.isEmpty()) return
        binding.messageInput.setText("")
        KeyboardUtils.hideSoftInput(binding.messageInput)
        // The returned id is how the later sendResult emission finds this message.
        val messageId = adapter.addUserMessage(message, false)
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        viewModel.sendFeedback(message, false, messageId)
    }

    private fun addLayoutListener() {
        rootView = window.decorView.findViewById(android.R.id.content) as? View
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun showLoading() {
        val newLoadingDialog = LoadingDialog.newInstance()
        // The dialog's own toString is used as its fragment tag.
        supportFragmentManager.beginTransaction()
            .add(newLoadingDialog, newLoadingDialog.toString())
            .commitAllowingStateLoss()
        loadingDialog = newLoadingDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        setupViews()
        loadData()
        // loadData runs before initEvent. LiveData hands its latest value to the observer once it
        // is attached, so an early result still reaches the list.
        initEvent()
        addLayoutListener()
    }
}

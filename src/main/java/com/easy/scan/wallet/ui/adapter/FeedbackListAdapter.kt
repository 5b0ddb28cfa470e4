/*
 * Shows a feedback conversation in a RecyclerView from an in-memory list of FeedbackMessage items,
 * which callers replace with setMessages or extend with addUserMessage and addAssistantMessage.
 * getItemViewType sorts each message into one of four view types, using isFeedbackMessage() and
 * whether its image string is non-empty. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. Image rows go through loadImage, which uses Glide to load a rounded,
 * center-cropped bitmap while a placeholder view stays visible. User messages start with state 0,
 * which shows a loading bar until updateMessageState is called with the id that addUserMessage
 * returned.
 */
package com.easy.scan.wallet.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.data.response.FeedbackMessage
import com.easy.scan.wallet.data.response.isFeedbackMessage
import quina.FeedbackServerPhotoBinding
import quina.ItemFeedbackUserPhotoBinding
import quina.FeedbackUserMessageBinding
import quina.ItemFeedbackServerMessageBinding
import com.bumptech.glide.request.transition.Transition
import com.easy.scan.wallet.util.setRoundCorner
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target

class FeedbackListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display order is list order. Every mutation below is followed by notifyDataSetChanged, so
     * the whole list rebinds rather than single rows.
     */
    private var messages: MutableList<FeedbackMessage> = mutableListOf()
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder maps any other value to
     * PlainTextHolder.
     */
    private val feedbackTextType = 0
    private val feedbackImageType = 1
    private val plainTextType = 2
    private val plainImageType = 3
    
    /**
     * Called with the message's image string when a photo is tapped. The default does nothing.
     */
    private var onPhotoClick: (String) -> Unit = {}

    /**
     * Shared by both image holders. placeholderView is shown while the request runs and hidden on
     * success or failure.
     */
    private fun loadImage(imageView: AppCompatImageView, placeholderView: View, url: String) {
        // The view is rounded here and the bitmap is also transformed with RoundedCorners, both
        // with the same 12dp radius.
        imageView.setRoundCorner(SizeUtils.dp2px(12f))
        // Holders are recycled, so the previous row's bitmap is cleared first; otherwise it would
        // stay on screen until the new load finishes.
        imageView.setImageDrawable(null)
        placeholderView.visibility = View.VISIBLE
        Glide.with(imageView)
            .asBitmap().load(url)
            .apply(RequestOptions().transform(CenterCrop(),
                RoundedCorners(SizeUtils.dp2px(12f))
            ))
            .listener(object : RequestListener<Bitmap> {
                // Returning true tells Glide the failure is handled, so the target's onLoadFailed
                // is skipped and the fallback icon set here stays.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility = View.GONE
                    imageView.setImageResource(R.mipmap.ic_img_load_fail)
                    return true
                }

                // Returning false lets Glide go on to deliver the bitmap to the CustomViewTarget
                // below.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility = View.GONE
                    return false
                }
            })
            .into(object : CustomViewTarget<AppCompatImageView, Bitmap>(imageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                }
            })
    }

    fun setMessages(data: List<FeedbackMessage>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the millisecond timestamp used as messageId, so the caller can later pass it to
     * updateMessageState. commentTime is the same clock in whole seconds, for example 5,250 ms
     * gives 5.
     */
    fun addUserMessage(message: String, isImage: Boolean): Long {
        val feedbackMessage = FeedbackMessage()
        val messageTime = System.currentTimeMillis()

        feedbackMessage.messageId = messageTime
        // Only one of image or text is filled, which decides between plainImageType and
        // plainTextType in getItemViewType.
        if (isImage) feedbackMessage.image = message else feedbackMessage.text = message
        feedbackMessage.messageType = "user"
        // State 0 makes onBindViewHolder show the loading bar for this row.
        feedbackMessage.state = 0
        feedbackMessage.commentTime = System.currentTimeMillis() / 1000

        messages.add(feedbackMessage)
        notifyDataSetChanged()
        return messageTime
    }

    fun addAssistantMessage(message: String) {
        val feedbackMessage = createAssistantMessage(message)
        messages.add(feedbackMessage)
        notifyDataSetChanged()
    }

    /**
     * Only the first message with a matching id is changed. If no id matches, nothing changes and
     * no rebind happens.
     */
    fun updateMessageState(messageId: Long, state: Int) {
        val message = messages.find { it.messageId == messageId }
        if (message != null) {
            message.state = state
            notifyDataSetChanged()
        }
    }

    /**
     * State is not set here, so assistant messages keep whatever default FeedbackMessage gives it.
     */
    fun createAssistantMessage(message: String): FeedbackMessage {
        val feedbackMessage = FeedbackMessage()
        val now = System.currentTimeMillis()
        
        feedbackMessage.messageId = now
        feedbackMessage.text = message
        feedbackMessage.messageType = "assistant"
        feedbackMessage.commentTime = System.currentTimeMillis() / 1000
        return feedbackMessage
    }

    class TextHolder(val binding: ItemFeedbackServerMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, not on every bind. The limit is 0.7 times ScreenUtils.getScreenWidth(),
         * truncated. For example, 1080 gives 756.
         */
        init {
            val layoutParams = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintMaxWidth =
                (ScreenUtils.getScreenWidth() * 0.7f).toInt()
        }
    }

    class PhotoHolder(val binding: FeedbackServerPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PlainTextHolder(val binding: FeedbackUserMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Applies the same 70% screen-width cap as TextHolder, here to tvMessage.
         */
        init {
            val layoutParams = binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintMaxWidth =
                (ScreenUtils.getScreenWidth() * 0.7f).toInt()
        }
    }

    class LoadingImageHolder(val binding: ItemFeedbackUserPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The else branch falls back to the user text layout for any unknown view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            feedbackTextType -> {
                TextHolder(
                    ItemFeedbackServerMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            feedbackImageType -> {
                PhotoHolder(
                    FeedbackServerPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            plainTextType -> PlainTextHolder(
                FeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            plainImageType -> {
                LoadingImageHolder(
                    ItemFeedbackUserPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> PlainTextHolder(
                FeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        }

    }

    override fun getItemCount(): Int = messages.size

    /**
     * Image is checked before text, so a feedback message with both shows as feedbackImageType. A
     * message where isFeedbackMessage() is false and whose image is empty gets plainTextType, even
     * if its text is also empty.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return if (message.isFeedbackMessage() && message.image.isNotEmpty()) {
            feedbackImageType
        } else if (message.isFeedbackMessage() && message.text.isNotEmpty()) {
            feedbackTextType
        } else {
            if (message.image.isNotEmpty()) {
                plainImageType
            } else {
                plainTextType
            }
        }

    }

    /**
     * Click listeners are set again on every bind, so they capture the message now at this
     * position rather than one from an earlier bind of the recycled holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is TextHolder -> {
                holder.binding.messageText.text = message.text
            }

            is PhotoHolder -> {
                val imageView = holder.binding.ivPhoto
                val loadingBar = holder.binding.loadingBar
                loadImage(imageView, loadingBar, message.image)
                holder.binding.ivPhoto.setOnClickListener { onPhotoClick(message.image) }
            }

            is PlainTextHolder -> {
                holder.binding.tvMessage.text = message.text
                // The bar stays visible while state is 0 and hides for any other value set through
                // updateMessageState.
                holder.binding.loadingBar.visibility = if (message.state == 0) View.VISIBLE else View.GONE
            }

            is LoadingImageHolder -> {
                val imageView = holder.binding.photoView
                val lottieLoading = holder.binding.lottieLoading

                // lottieLoading tracks the Glide load, while loadingBar below tracks the send
                // state, so the two can be visible independently.
                loadImage(imageView, lottieLoading, message.image)
                holder.binding.loadingBar.visibility =
                    if (message.state == 0) View.VISIBLE else View.GONE

                holder.binding.photoView.setOnClickListener { onPhotoClick(message.image) }
            }
        }
    }
}

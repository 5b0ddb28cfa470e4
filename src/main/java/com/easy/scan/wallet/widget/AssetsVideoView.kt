package com.easy.scan.wallet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView that plays a video through [AssetsMediaPlayer], centre-cropped to the view. Paths
 * starting with "assets://" are read from the app's assets; any other path is passed to the
 * MediaPlayer as is. The player is released when the view leaves the window.
 */
class AssetsVideoView : TextureView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var player: AssetsMediaPlayer? = null
    private var playCompleteListener: () -> Unit = { }

    /** Called each time playback reaches the end (never for a looping video). */
    fun setPlayCompleteListener(listener: () -> Unit) {
        playCompleteListener = listener
        player?.setPlayCompleteListener(listener)
    }

    /** Plays [path], replacing whatever this view was playing. */
    fun playVideo(path: String, isLooping: Boolean) {
        // A released player can't be reused, so a new one is made after a detach.
        val current = player ?: AssetsMediaPlayer().also {
            it.setPlayCompleteListener(playCompleteListener)
            player = it
        }
        current.playVideo(path, isLooping, this)
    }

    override fun onDetachedFromWindow() {
        player?.release()
        player = null
        super.onDetachedFromWindow()
    }
}

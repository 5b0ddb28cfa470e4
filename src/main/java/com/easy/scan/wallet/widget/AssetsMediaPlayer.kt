/*
 * Plays a video from the app's assets or from any other path into a TextureView, center-cropped,
 * reusing one MediaPlayer across calls. playVideo creates or resets the player on the IO scope.
 * waitForSurface then waits for the view's SurfaceTexture, and realSetUpVideoPlayer sets the data
 * source, attaches the surface and starts playback once preparation finishes. Video size changes
 * flow through updateVideoMatrix to applyVideoMatrix, or go through a one-shot layout listener
 * when the size check fails.
 */
package com.easy.scan.wallet.widget

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.ViewTreeObserver
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetsMediaPlayer {
    /**
     * All player work, including release, is launched on this one IO scope, and nothing here
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Defaults to a no-op so the completion hook can be invoked before any listener is set.
     */
    private var playCompleteListener: (() -> Unit) = { }
    fun setPlayCompleteListener(playCompleteListener: (() -> Unit)) {
        this.playCompleteListener = playCompleteListener
    }

    // Scales the texture so the video fills the view while keeping its aspect ratio (center crop).
    private fun applyVideoMatrix(
        videoWidth: Int,
        videoHeight: Int,
        viewWidth: Int,
        viewHeight: Int,
        view: TextureView,
    ) {
        // Example: a 1080x1920 view and 1920x1080 video give sx 0.5625 and sy about 1.778. The
        // first preScale undoes the TextureView's stretch to view size. Then sy scales the video
        // to about 3413x1920, and the shift (1080-3413)/2 ≈ -1167 centers it horizontally.
        val matrix = Matrix()
        val sx = viewWidth * 1.0f / videoWidth
        val sy = viewHeight * 1.0f / videoHeight
        val scaleX = videoWidth * 1.0f / viewWidth
        val scaleY = videoHeight * 1.0f / viewHeight
        matrix.preScale(scaleX, scaleY)
        if (sx >= sy) {
            matrix.preScale(sx, sx)
            matrix.postTranslate(0f, (viewHeight - videoHeight * sx) / 2)
        } else {
            matrix.preScale(sy, sy)
            matrix.postTranslate((viewWidth - videoWidth * sy) / 2, 0f)
        }
        view.setTransform(matrix)
        view.postInvalidate()
    }

    private fun updateVideoMatrix(
        videoWidth: Int,
        videoHeight: Int,
        view: TextureView?,
    ) {
        view ?: return
        // Uses the current view size directly; otherwise a listener applies the matrix after a
        // later layout pass.
        if (view.width >= 0 && view.height >= 0) {
            applyVideoMatrix(videoWidth, videoHeight, view.width, view.height, view)
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(
                VideoLayoutListener(view, this, videoWidth, videoHeight)
            )
        }
    }

    private class VideoLayoutListener(
        private val textureView: TextureView,
        private val player: AssetsMediaPlayer,
        private val videoWidth: Int,
        private val videoHeight: Int,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (textureView.width >= 0 && textureView.height >= 0) {
                player.applyVideoMatrix(
                    videoWidth, videoHeight, textureView.width,
                    textureView.height, textureView
                )
                // Removed once applied so later layouts do not recompute the matrix.
                textureView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    private suspend fun waitForSurface(
        assetsPath: String,
        player: MediaPlayer,
        isLooping: Boolean,
        view: TextureView?,
    ) {
        view ?: return
        val surfaceTexture = view.surfaceTexture
        // With a surface already present, setup runs now; otherwise this listener replaces any
        // earlier surfaceTextureListener on the view and runs setup when the surface appears.
        if (view.isAvailable && surfaceTexture != null) {
            realSetUpVideoPlayer(player, assetsPath, isLooping, surfaceTexture, view)
        } else {
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    realSetUpVideoPlayer(
                        player, assetsPath,
                        isLooping, surface, view
                    )
                }

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            }
        }
    }

    private fun realSetUpVideoPlayer(
        player: MediaPlayer,
        assetsPath: String,
        isLooping: Boolean,
        texture: SurfaceTexture,
        view: TextureView,
    ) {
        scope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                player.setOnVideoSizeChangedListener { _, proposedVideoWidth, proposedVideoHeight ->
                    updateVideoMatrix(proposedVideoWidth, proposedVideoHeight, view)
                }
                if (assetsPath.startsWith("assets://")) {
                    BaseApplication.application.assets.openFd(assetsPath.replace("assets://", "")).use { afd ->
                        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    }
                } else {
                    player.setDataSource(assetsPath)
                }
                player.isLooping = isLooping
                // Playback starts in the prepared listener set below, since prepareAsync returns
                // before the player is ready.
                player.prepareAsync()
                val surface = Surface(texture)
                player.setSurface(surface)
                surface.release()
                player.setOnCompletionListener { playCompleteListener.invoke() }
                player.setOnPreparedListener { it.start() }
                mediaPlayer = player
            }.onFailure {

            }

        }
    }

    fun release() {
        scope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                mediaPlayer?.release()
            }
        }
    }

    fun playVideo(
        assetsPath: String,
        isLooping: Boolean,
        view: TextureView?,
    ) {
        scope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // An existing player is stopped if playing and reset to idle so it can take a new
                // data source; otherwise a new one is created and stored before setup.
                mediaPlayer?.let { player ->
                    if (player.isPlaying) player.stop()
                    player.reset()
                    waitForSurface(assetsPath, player, isLooping, view)
                } ?: let {
                    val player = MediaPlayer()
                    mediaPlayer = player
                    waitForSurface(assetsPath, player, isLooping, view)
                }
            }
        }
    }

}

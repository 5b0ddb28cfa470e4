package com.easy.scan.wallet.help

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * Plays a short sound from the app's assets (the scan beep, ScanHelper.playBeep). Each call gets
 * its own MediaPlayer, released once the sound has finished or failed.
 */
object SoundPlayer {

    fun playSound(context: Context, assetName: String) {
        val player = MediaPlayer()
        runCatching {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            context.assets.openFd(assetName).use { fd ->
                player.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            player.setOnCompletionListener { it.release() }
            player.setOnErrorListener { mp, _, _ ->
                mp.release()
                true
            }
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        }.onFailure { player.release() }
    }
}

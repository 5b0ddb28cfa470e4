package com.easy.scan.wallet.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    // Runs from onViewCreated, so viewLifecycleOwner is already available here.
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    /**
     * Shows the scanned snapshot file. The Lottie loading view is stopped and hidden once the
     * load either succeeds or fails.
     */
    fun loadSnapshot(imageView: ImageView, lottieView: LottieAnimationView, file: File) {
        loadWithLoadingView(imageView, lottieView, file)
    }

    // Same as loadSnapshot, for an image URL.
    fun ImageView.loadImage(lottieView: LottieAnimationView, url: String) {
        loadWithLoadingView(this, lottieView, url)
    }

    private fun loadWithLoadingView(imageView: ImageView, lottieView: LottieAnimationView, model: Any) {
        Glide.with(imageView).load(model)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    lottieView.cancelAnimation()
                    lottieView.visibility = View.GONE
                    // false lets Glide go on to the target's error handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    lottieView.cancelAnimation()
                    lottieView.visibility = View.GONE
                    // false lets the drawable go on to the ImageView.
                    return false
                }
            })
            .into(imageView)
    }
}

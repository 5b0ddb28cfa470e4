package com.easy.scan.wallet.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.easy.scan.wallet.bean.Album
import com.easy.scan.wallet.event.EventIntentLiveData
import com.easy.scan.wallet.event.EventWrapper
import com.easy.scan.wallet.ui.adapter.AlbumAdapter
import quina.FragmentAlbumBinding

/**
 * One page of AlbumActivity: the images of one album in a grid. Picks are handed to the host
 * through EventIntentLiveData with the image path in the "path" extra: a tap on an image sends
 * "event_back_top" (scan it, or return it in pick_photo mode), the more button sends
 * "continue_play" (open the photo preview).
 */
class AlbumFragment : BaseFragment<FragmentAlbumBinding>() {

    private val adapter = AlbumAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAlbumBinding {
        return FragmentAlbumBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val album = arguments?.getSerializable(ARG_ALBUM) as? Album
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener { path -> sendEvent("event_back_top", path) }
        adapter.setMoreClickListener { path -> sendEvent("continue_play", path) }
        adapter.setData(album?.images.orEmpty())
    }

    private fun sendEvent(name: String, path: String) {
        EventIntentLiveData.send(EventWrapper(name, Intent().putExtra("path", path)))
    }

    companion object {
        private const val ARG_ALBUM = "album"
        private const val SPAN_COUNT = 3

        fun newInstance(album: Album): AlbumFragment {
            return AlbumFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_ALBUM, album) }
            }
        }
    }
}

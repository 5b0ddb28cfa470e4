/*
 * Shows a two-column grid of thirteen QR content types and opens GenerateContainerActivity for the
 * one tapped. onViewCreated creates the adapter over homeBeans with a GridLayoutManager and
 * spacing decoration. After that, initEvent hooks up the click and scroll listeners, so the
 * adapter must already exist. Each bean holds a string resource id, an icon resource and a format
 * string. A tap resolves the title to text and sends it together with the format string as extras.
 * A divider is shown while scrolling and hidden whenever the first grid cell is visible.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.GenerateHomeBean
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.adapter.createcode.GenerateMoreAdapter
import com.easy.scan.wallet.widget.GridSpaceItemDecoration
import quina.FragmentGenerateMoreBinding

class GenerateQRCodeMoreFragment : Fragment() {
    companion object {
        fun newInstance() = GenerateQRCodeMoreFragment()
    }

    private var _binding: FragmentGenerateMoreBinding? = null
    /**
     * Reading binding before onCreateView has assigned _binding throws a NullPointerException
     * through !!.
     */
    private val binding get() = _binding!!

    /**
     * The grid position of a cell equals its index here, and the click handler reads this list by
     * the same index, so the order decides what each cell opens.
     */
    private val homeBeans = arrayListOf(
        GenerateHomeBean(R.string.generate_home_type_website, R.mipmap.scan_ic_create_1, format = "Website"),
        GenerateHomeBean(R.string.generate_home_type_phone, R.mipmap.scan_ic_create_3, format = "Phone"),
        GenerateHomeBean(R.string.generate_home_type_text, R.mipmap.scan_ic_create_4, format = "Text"),
        GenerateHomeBean(R.string.generate_home_type_contact, R.mipmap.scan_ic_create_5, format = "Contact"),
        GenerateHomeBean(R.string.generate_home_type_sms, R.mipmap.scan_ic_create_6, format = "SMS"),
        GenerateHomeBean(R.string.generate_home_type_event, R.mipmap.scan_ic_create_7, format = "Event"),
        GenerateHomeBean(R.string.generate_home_type_email, R.mipmap.scan_ic_create_8, format = "Email"),
        GenerateHomeBean(R.string.generate_home_type_wifi, R.mipmap.scan_ic_create_9, format = "WiFi"),
        GenerateHomeBean(R.string.generate_home_type_twitter, R.mipmap.scan_ic_create_10, format = "Twitter"),
        GenerateHomeBean(R.string.generate_home_type_facebook, R.mipmap.scan_ic_create_11, format = "Facebook"),
        GenerateHomeBean(R.string.generate_home_type_instagram, R.mipmap.scan_ic_create_12, format = "Instagram"),
        GenerateHomeBean(R.string.generate_home_type_whatsapp, R.mipmap.scan_ic_create_13, format = "WhatsApp"),
        GenerateHomeBean(R.string.generate_home_type_viber, R.mipmap.scan_ic_create_14, format = "Viber"),
    )

    private var adapter: GenerateMoreAdapter? = null
    /**
     * Always 1 in this fragment and forwarded as the "generate_source" extra.
     */
    private var generateSource = 1

    private fun initEvent() {
        // Set through a safe call, so it only takes effect after initRecyclerView has created the
        // adapter.
        adapter?.homeClickListener = { position ->
            // 跳转到页面
            activity?.let {
                Intent(it, GenerateContainerActivity::class.java).apply {
                    putExtra("generate_source", generateSource)
                    // The title is stored as a resource id and turned into text only when the cell
                    // is clicked, so the extra carries the string for the current locale.
                    putExtra("generate_type_title", resources.getString(homeBeans[position].title))
                    // Sends the plain format string, such as "WiFi" for position 7, under
                    // "generate_type". The barcode fragment instead sends an enum ordinal under a
                    // different key.
                    putExtra("generate_type", homeBeans[position].format)
                    startActivity(this)
                }
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                updateShadow(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each of the three scroll states makes the divider visible; only updateShadow
                // hides it again.
                showShadow(newState)
            }

            private fun showShadow(newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 滚动
                        binding.viewDivider.visibility = View.VISIBLE
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 惯性滑动中
                        binding.viewDivider.visibility = View.VISIBLE
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 空闲状态
                        binding.viewDivider.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun updateShadow(recyclerView: RecyclerView) {
        // The cast relies on the GridLayoutManager installed in initRecyclerView.
        val layout = recyclerView.layoutManager as GridLayoutManager
        val firstPosition = layout.findFirstVisibleItemPosition()
        layout.findLastVisibleItemPosition()
        layout.childCount
        // With two columns, position 0 is the left cell of the top row. While any part of it is
        // visible the divider is hidden, and on an empty grid the position is -1, so the divider
        // is left alone.
        if (firstPosition == 0) {
            binding.viewDivider.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // The named argument passes the list as homeBeans to the same adapter class the barcode
        // list uses.
        adapter = GenerateMoreAdapter(requireContext(), homeBeans = homeBeans)
        // The span count of 2 has to stay equal to the first argument of GridSpaceItemDecoration
        // below, or the spacing is worked out for the wrong number of columns.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(2, 8))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGenerateMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all cells from the same list when the fragment resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be created before initEvent sets its click listener.
        initRecyclerView()
        initEvent()
    }
}

/*
 * Shows a vertical list of nine one-dimensional barcode formats and opens
 * GenerateContainerActivity for the one tapped. onViewCreated builds the adapter over barCodeBeans
 * first, then initEvent attaches the click and scroll listeners, because the click hook is set
 * through a nullable adapter. A tap sends the row's title and the ZXing format as extras. While
 * the list scrolls a divider view is shown, and it is hidden whenever the first row is on screen.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.scan.wallet.bean.createcode.GenerateBarCodeBean
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.adapter.createcode.GenerateMoreAdapter
import com.google.zxing.BarcodeFormat
import quina.FragmentGenerateMoreBarcodeBinding

class GenerateBarCodeMoreFragment : Fragment() {
    companion object {
        fun newInstance() = GenerateBarCodeMoreFragment()
    }

    private var _binding: FragmentGenerateMoreBarcodeBinding? = null
    /**
     * Reading binding before onCreateView has set _binding throws a NullPointerException from the
     * !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Adapter positions are indexes into this list, and the click handler reads the same list by
     * position, so reordering it changes which format each row opens.
     */
    private val barCodeBeans = arrayListOf(
        GenerateBarCodeBean("EAN 13", BarcodeFormat.EAN_13),
        GenerateBarCodeBean("EAN 8", BarcodeFormat.EAN_8),
        GenerateBarCodeBean("UPC E", BarcodeFormat.UPC_E),
        GenerateBarCodeBean("UPC A", BarcodeFormat.UPC_A),
        GenerateBarCodeBean("Code 128", BarcodeFormat.CODE_128),
        GenerateBarCodeBean("Code 93", BarcodeFormat.CODE_93),
        GenerateBarCodeBean("Code 39", BarcodeFormat.CODE_39),
        GenerateBarCodeBean("Codabar", BarcodeFormat.CODABAR),
        GenerateBarCodeBean("ITF", BarcodeFormat.ITF),
    )

    private var adapter: GenerateMoreAdapter? = null
    /**
     * Stays 1 here and is passed on unchanged as the "generate_source" extra.
     */
    private var generateSource = 1

    private fun initEvent() {
        // The safe call means that if initRecyclerView has not run yet, no click handler is set
        // and taps do nothing.
        adapter?.barCodeClickListener = { position ->
            // 跳转到页面
            activity?.let {
                Intent(it, GenerateContainerActivity::class.java).apply {
                    putExtra("generate_source", generateSource)
                    putExtra("generate_type_title", barCodeBeans[position].title)
                    // Only the enum ordinal is sent, so the number depends on the declaration
                    // order of ZXing's BarcodeFormat. For example, the row at position 4 sends the
                    // ordinal of CODE_128.
                    putExtra("generate_barcode_source", barCodeBeans[position].type.ordinal)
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
                // All three states handled by showShadow make the divider visible; only
                // updateShadow ever hides it.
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
        // The cast holds because initRecyclerView installs a LinearLayoutManager.
        val layout = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layout.findFirstVisibleItemPosition()
        layout.findLastVisibleItemPosition()
        layout.childCount
        // On an empty list the first visible position is RecyclerView.NO_POSITION (-1), so the
        // divider is not hidden. Once row 0 scrolls off, the divider keeps whatever visibility was
        // last set.
        if (firstPosition == 0) {
            binding.viewDivider.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        adapter = GenerateMoreAdapter(requireContext(), barCodeBeans)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGenerateMoreBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row from the same unchanged list each time the fragment resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before initEvent runs, because initEvent assigns its click
        // listener.
        initRecyclerView()
        initEvent()
    }
}

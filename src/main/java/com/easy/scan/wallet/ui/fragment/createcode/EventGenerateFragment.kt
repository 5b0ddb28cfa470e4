/*
 * Builds an event QR code from a form holding title, location, description, start and end
 * date/time and an all-day switch. Date fields open a date picker that chains into a time picker
 * unless all-day is on, and the chosen values are written straight into the text views. A shared
 * character count over the three text fields sets the hasText and overLimit flags, which gate the
 * generate button together with a check that each picked date has a time. On generate, the
 * displayed values are converted into compact timestamps, encoded through QRCodeUtils and passed
 * to the hosting GenerateContainerActivity.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.QRCodeUtils
import java.util.Calendar
import quina.FragmentEventGenerateBinding

/**
 * Event generation tab with title, location, description, start/end date & time
 * and an all-day toggle.
 */
class EventGenerateFragment : BaseFragment<FragmentEventGenerateBinding>() {

    companion object {
        /**
         * The caller's source value is stored under "generate_source" and read back by initView.
         * If arguments are present but lack that key, getInt yields 0.
         */
        fun newInstance(from: Int): EventGenerateFragment {
            val args = Bundle()
            args.putInt("generate_source", from)
            val fragment = EventGenerateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var startRealtime = 0L
    private var allDay = false
    private var submitted = false
    /**
     * The limit applies to the sum of title, location and description lengths, not to each field
     * separately.
     */
    private var maxLength = 1000
    private var startDateTime = ""
    private var endDateTime = ""
    private var hasText = false
    private var overLimit = false
    private var generateSource = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEventGenerateBinding =
        FragmentEventGenerateBinding.inflate(inflater, container, false)

    /**
     * Fails only when all-day is off and a side has a date but a blank time. For example, a picked
     * start date with an empty start time returns false, so generation is blocked. A side with
     * neither date nor time passes.
     */
    private fun isDateTimeComplete(): Boolean {
        val startDateMissing = !allDay && binding.tvEventStartDate.text.isNotBlank() && binding.tvEventStartTime.text.isBlank()
        val endDateMissing = !allDay && binding.tvEventEndDate.text.isNotBlank() && binding.tvEventEndTime.text.isBlank()
        return !startDateMissing && !endDateMissing
    }

    /**
     * Turning off horizontal scrolling lets the description wrap. Together with unlimited
     * maxLines, the field grows downward instead of scrolling sideways.
     */
    private fun enableMultiLineDesc() {
        binding.descriptionEditText.setHorizontallyScrolling(false)
        binding.descriptionEditText.maxLines = Int.MAX_VALUE
    }

    private fun buildDateTimeStrings() {
        // With no dates on either side, the event is encoded without start or end.
        if (binding.tvEventEndDate.text.isNullOrBlank() && binding.tvEventStartDate.text.isNullOrBlank()) {
            startDateTime = ""
            endDateTime = ""
            return
        }
        // If only one date was picked, the other side becomes a string like " 09:30" or " ". That
        // fails to parse below and ends up empty.
        startDateTime = "${binding.tvEventStartDate.text} ${binding.tvEventStartTime.text}"
        endDateTime = "${binding.tvEventEndDate.text} ${binding.tvEventEndTime.text}"
        // All-day replaces any stored times, so a hidden time picked earlier is ignored and the
        // event spans 00:00 to 23:59.
        if (allDay) {
            startDateTime = "${binding.tvEventStartDate.text} 00:00"
            endDateTime = "${binding.tvEventEndDate.text} 23:59"
        }

        // Reformat the picked values; anything that cannot be parsed becomes empty
        if (startDateTime.trim().isNotBlank()) {
            // A picked time of 09:30 ends up after the 'T' as "093000" because the seconds are
            // always 00. An all-day end therefore reads "...T235900".
            startDateTime = TimeUtils.string2Date(startDateTime, "yyyy-MM-dd HH:mm")?.let { date ->
                TimeUtils.date2String(date, "yyyyMMdd'T'HHmmss")
            } ?: ""
        }
        if (endDateTime.trim().isNotBlank()) {
            endDateTime = TimeUtils.string2Date(endDateTime, "yyyy-MM-dd HH:mm")?.let { date ->
                TimeUtils.date2String(date, "yyyyMMdd'T'HHmmss")
            } ?: ""
        }
    }

    private fun showDatePicker(isStart: Boolean) {
        context?.let {
            val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                it,
                R.style.CustomPickerTheme,
                { _, year, month, dayOfMonth ->
                    if (isStart) {
                        // DatePickerDialog months are zero-based, so the month number gets +1 and
                        // is zero-padded to match the "yyyy-MM-dd" pattern parsed later.
                        binding.tvEventStartDate.text =
                            String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                    } else {
                        binding.tvEventEndDate.text =
                            String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                    }
                    // Outside all-day mode, picking a date immediately opens the time picker for
                    // the same side. This is how the time fields get filled.
                    if (!allDay) {
                        showTimePicker(isStart)
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Both pickers open on the current date, whatever value is already shown.
            val startDateStr = binding.tvEventStartDate.text.toString()
            // The end picker cannot go before the start date. Otherwise, a set end date caps the
            // start picker.
            if (!isStart && startDateStr.isNotBlank()) {
                datePickerDialog.datePicker.minDate =
                    TimeUtils.string2Millis(startDateStr, "yyyy-MM-dd")
            } else if (isStart && binding.tvEventEndDate.text.isNotBlank()) {
                datePickerDialog.datePicker.maxDate =
                    TimeUtils.string2Millis(binding.tvEventEndDate.text.toString(), "yyyy-MM-dd")
            }
            datePickerDialog.show()
        }
    }

    private fun showTimePicker(isStart: Boolean) {
        context?.let {
            val calendar = Calendar.getInstance()
            // The hint colour is set when the picker opens and set again after a time is chosen.
            if (isStart) binding.tvEventStartTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
            else binding.tvEventEndTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
            val timePickerDialog = TimePickerDialog(
                it,
                R.style.CustomPickerTheme,
                { _, hourOfDay, minute ->
                    if (isStart) {
                        binding.tvEventStartTime.text = String.format("%02d:%02d", hourOfDay, minute)
                        binding.tvEventStartTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
                    } else {
                        binding.tvEventEndTime.text = String.format("%02d:%02d", hourOfDay, minute)
                        binding.tvEventEndTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            timePickerDialog.show()
        }
    }

    private fun updateTitleCounter() {
        // A null description counts as 0. For example, 600 + 300 + 101 characters gives 1001,
        // which exceeds 1000 and sets overLimit.
        val count = binding.titleEditText.text.length + binding.locationEditText.text.length + (binding.descriptionEditText.text?.length ?: 0)
        binding.textCountText.text = "$count/$maxLength"
        when {
            count > maxLength -> {
                binding.textCountText.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        R.color.scan_qrcode_price_color
                    )
                )
                // When the total is over the limit, hasText is forced false as well, so both gates
                // block generation.
                hasText = false
                overLimit = true
            }
            // At zero characters the counter colour and the flags reset.
            count == 0 -> {
                binding.textCountText.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        R.color.color_FFA4A9B3
                    )
                )
                hasText = false
                overLimit = false
            }
            else -> {
                binding.textCountText.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        R.color.color_FFA4A9B3
                    )
                )
                // Any non-zero total within the limit sets hasText, even whitespace only or text
                // only in location or description. This replaces the value the title watcher
                // computed just before.
                hasText = true
                overLimit = false
            }
        }
    }

    private fun setupListeners() {
        binding.titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This value is always overwritten by updateTitleCounter on the next line, so the
                // shared count decides the final state.
                hasText = !editable.isNullOrBlank()
                updateTitleCounter()
            }
        })

        binding.descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateTitleCounter()
            }
        })

        binding.locationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateTitleCounter()
            }
        })

        binding.tvEventEndDate.setOnClickListener {
            showDatePicker(false)
        }

        binding.tvEventStartDate.setOnClickListener {
            showDatePicker(true)
        }

        // The time fields open the date picker rather than a time picker. A time is therefore
        // always chosen through the date-then-time chain.
        binding.tvEventEndTime.setOnClickListener {
            showDatePicker(false)
        }

        binding.tvEventStartTime.setOnClickListener {
            showDatePicker(true)
        }

        // Hiding the time fields does not clear their text. buildDateTimeStrings and
        // isDateTimeComplete check allDay before deciding whether those values matter.
        binding.allDayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            allDay = isChecked
            if (isChecked) {
                binding.tvEventStartTime.visibility = View.GONE
                binding.tvEventEndTime.visibility = View.GONE
            } else {
                binding.tvEventStartTime.visibility = View.VISIBLE
                binding.tvEventEndTime.visibility = View.VISIBLE
            }
        }

        binding.generateButton.setOnClickListener {
            if (overLimit) return@setOnClickListener // 总字数超过 1000，阻止生成
            if (!isDateTimeComplete()) return@setOnClickListener
            if (!hasText) return@setOnClickListener
            // The checks run in this order: length limit, date/time completeness, then non-empty
            // text. Timestamps are rebuilt only after all three pass.
            submitted = true
            buildDateTimeStrings()
            // The title, description and location are taken raw from the fields, while start and
            // end use the converted timestamps or empty strings.
            val content = QRCodeUtils.encode(
                QRScanResultData(
                    type = "Event",
                    title = binding.titleEditText.text.toString(),
                    description = binding.descriptionEditText.text.toString(),
                    location = binding.locationEditText.text.toString(),
                    start = startDateTime,
                    end = endDateTime
                )
            )
            (activity as? GenerateContainerActivity)?.createQrCode(
                content,
                getString(R.string.generate_home_type_event)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments, generateSource keeps its default of 1.
        arguments?.let {
            generateSource = it.getInt("generate_source")
        }
        enableMultiLineDesc()
        // The listeners are attached before any text is entered, so the counter and flags begin
        // updating from the first edit. Until then hasText is false and generation is blocked.
        setupListeners()
        startRealtime = SystemClock.elapsedRealtime()
        // The keyboard request is posted to the main handler with a 500 ms delay rather than made
        // directly inside initView.
        ThreadUtils.getMainHandler().postDelayed({
            KeyboardUtils.showSoftInput(binding.titleEditText)
        }, 500L)
    }
}

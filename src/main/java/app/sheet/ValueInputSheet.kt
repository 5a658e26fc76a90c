/*
 * Lets the user pick, enter, search or remove the value of one parameter of a phrase, in a bottom
 * sheet dialog backed by activity.userViewModel. refreshResults reads either all stored values or
 * a search on the current query, toggles the search box and the default row, and gives the list
 * and the checked index to ParameterValueAdapter along with this sheet. Each input row (typed
 * value, preference hint, generated default, device location) ends in setInput, which stores the
 * value and notifies the OnValueSetListener; most rows then hide the sheet. A main-thread Handler
 * drives location polling and is cleared on hide or dismiss, which also reset the shared
 * visibility flag.
 */
package app.sheet

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParameterValueAdapter
import app.binding.DialogParameterValueBinding
import app.checklist.ParameterValue
import app.checklist.Phrase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.bo.PhraseElement
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.CoordinateFormatter
import com.xf.smcp.util.UiHelper
import core.ContainerNumberAnswer
import core.ListValidator
import samples.CallSignSource
import samples.NatoSampleSource

/**
 * expression is the parameter being edited inside phrase. Its type decides the title, the
 * validator and which optional rows appear.
 */
class ValueInputSheet(
    val activity: AbstractSmcpActivity,
    private val phrase: Phrase,
    private val expression: PhraseElement,
    private val callback: OnValueSetListener
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme), UiHelper {

    companion object {
        private val TAG = ValueInputSheet::class.java.simpleName
        /**
         * Lives in the companion, so one flag is shared by every instance: building any sheet sets
         * it, and hiding or dismissing any sheet clears it.
         */
        private var sheetVisible = false

        fun isSheetVisible() = sheetVisible
    }

    private val binding = DataBindingUtil.inflate<DialogParameterValueBinding>(
        activity.layoutInflater, R.layout.dialog_parameter_value, null, false
    )

    /**
     * Starts empty; refreshResults replaces its items and passes this sheet along so rows can call
     * back into it.
     */
    private var adapter = ParameterValueAdapter(ArrayList())
    private var query = ""
    /**
     * Bound to the main looper so the polling runnable may touch views;
     * removeCallbacksAndMessages(null) cancels any pending poll.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        sheetVisible = true
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.bottomSheetTitle.rootLayout, expression.type.labelId)

        binding.customValueList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ValueInputSheet.adapter
        }

        setupClearRow()
        setupPreferenceHint()
        setupDefaultRow()
        setupLocationRow()

        binding.searchView.apply {
            setIconifiedByDefault(false)
            queryHint = activity.getString(R.string.hint_search_values)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(text: String?): Boolean {
                    Log.i(TAG, "Search query:$text")
                    // A null text is ignored, which keeps the previous query and list.
                    if (text != null) {
                        this@ValueInputSheet.query = text
                        refreshResults()
                    }
                    return true
                }

                override fun onQueryTextSubmit(text: String?) = false.also {
                    refreshResults()
                }
            })
        }
        refreshResults()
    }

    /**
     * Tapping opens AddUserInputDialog for the parameter type and phrase language. A non-null
     * result is stored and the sheet hides; a null result leaves the sheet open.
     */
    private fun setupClearRow() = binding.clear.apply {
        itemName.text = activity.getString(R.string.text_clear_all_values)
        itemImage.background = drawable(R.drawable.ic_dialog_clear, activity)
        visibilityIndicator.visibility = View.INVISIBLE
        root.setOnClickListener {
            AddUserInputDialog(activity, expression.type, phrase.language) {
                if (it != null) {
                    setInput(it)
                    hide()
                }
            }.show()
        }
    }

    private fun setupLocationRow() {
        if (!expression.type.isPositional()) return
        val elementId = when (expression.type) {
            UserInputTypeEnum.POSITION -> R.string.text_position_as_input
            UserInputTypeEnum.LATITUDE -> R.string.text_latitude_as_input
            UserInputTypeEnum.LONGITUDE -> R.string.text_longitude_as_input
            else -> 0
        }
        binding.location.apply {
            itemName.text = activity.getString(elementId)
            itemImage.background = drawable(R.drawable.ic_location, activity)
            root.visibility = View.VISIBLE

            root.setOnClickListener {
                // Location updates start first. The waiting DismissSheet's callback clears the
                // handler, so closing that dialog stops the polling.
                activity.startLocationUpdates()
                val checkerDialog = DismissSheet(activity) { handler.removeCallbacksAndMessages(null) }
                checkerDialog.show()

                // Polls every second until a location is available
                val runnable = object : Runnable {
                    override fun run() {
                        if (activity.lastLocation == null) {
                            Log.i(TAG, "Waiting for GPS location")
                            // Re-posts itself every 1000 ms while activity.lastLocation is null;
                            // it stops only when a fix arrives or the handler is cleared.
                            handler.postDelayed(this, 1000L)
                        } else {
                            Log.i(TAG, "Current location: ${activity.lastLocation}")
                            // Both coordinates use degrees and decimal minutes; for POSITION they
                            // are stored joined by one space as "lat lon".
                            val lat = CoordinateFormatter().formatLatitude(activity.lastLocation!!.latitude, CoordinateFormatter.FormatType.DEGREES_DECIMAL_MINUTES)
                            val lon = CoordinateFormatter().formatLongitude(activity.lastLocation!!.longitude, CoordinateFormatter.FormatType.DEGREES_DECIMAL_MINUTES)

                            when (expression.type) {
                                UserInputTypeEnum.POSITION -> setInput("$lat $lon")
                                UserInputTypeEnum.LATITUDE -> setInput(lat)
                                UserInputTypeEnum.LONGITUDE -> setInput(lon)
                                else -> {}
                            }

                            checkerDialog.dismiss()
                            hide()
                        }
                    }
                }
                handler.postDelayed(runnable, 1000L)
            }
        }
    }

    private fun setupDefaultRow() {
        binding.defaultValue.setOnClickListener {
            setInput(expression.type.validator.generate(activity, phrase.language))
            hide()
        }
    }

    private fun setupPreferenceHint() {
        // Maps the validator's class to a stored user preference whose value is offered as a
        // one-tap hint; other validators get no hint.
        val preference = when (expression.type.validator) {
            is ContainerNumberAnswer -> PreferenceEnum.MMSI
            is CallSignSource -> PreferenceEnum.MV_NAME
            is NatoSampleSource -> PreferenceEnum.CALL_SIGN
            else -> null
        }
        if (preference != null) {
            showPreferenceHint(preference)
        }
    }

    /**
     * Shared end point of every input row: it saves the value for this phrase and expression, then
     * tells the listener. It neither refreshes the list nor hides the sheet.
     */
    fun setInput(value: String) {
        Log.i(TAG, "setInput($value)")
        activity.userViewModel.updateExpressionValue(phrase, expression, value)
        callback.onValueChanged()
    }

    private fun showPreferenceHint(pref: PreferenceEnum) {
        val value = activity.userViewModel.getPreference(pref)
        if (!value.isNullOrEmpty()) {
            binding.preferenceHint.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    setInput(value)
                    hide()
                }
            }
            binding.preferenceHintValue.text = value
        }
    }


    private fun saveValueInLanguage(language: LanguageEnum, value: String) {
        val translatedPhrase = activity.smcpViewModel.getPhrase(phrase.withLanguage(language))
        activity.userViewModel.setExpressionText(translatedPhrase, expression, value)
        // Set fact as checked if there is only one fact with same value
        val allValues = activity.userViewModel.getExpressionValues(expression)
        // allValues is read after the write and is keyed only by expression. When exactly one
        // entry remains, that entry is saved for the translated phrase.
        if (allValues.size == 1) {
            activity.userViewModel.saveExpressionValue(translatedPhrase, expression, allValues[0].value)
        }
    }

    fun removeValue(value: String) {
        Log.d(TAG, "removeValue($value)")
        // For language specific parameters, delete the value only in the current language
        if (expression.type.validator.isSilent) {
            saveValueInLanguage(phrase.language, value)
        } else {
            // For language independent parameters, delete the value in all existing languages
            LanguageEnum.values().forEach { language ->
                saveValueInLanguage(language, value)
            }
        }
        refreshResults()

        callback.onValueChanged()
    }

    private fun refreshResults() {
        // With no query, the search box shows only from 10 stored values up, so 9 values hide it
        // and 10 show it; any non-empty query keeps it visible.
        val values = if (query.isEmpty()) {
            activity.userViewModel.getExpressionValues(expression).also {
                binding.searchView.visibility = if (!it.isNullOrEmpty() && it.size >= 10) View.VISIBLE else View.GONE
            }
        } else {
            activity.userViewModel.searchExpressions(expression, query).also {
                binding.searchView.visibility = View.VISIBLE
            }
        }

        // The validator decides whether the default button is shown for the current values
        (expression.type.validator as? ListValidator)?.let {
            // A true result from shouldHideDefault hides the default row; validators that are not
            // a ListValidator leave its visibility unchanged.
            val validDefault = it.shouldHideDefault(context, phrase.language, values)
            binding.defaultValue.visibility = if (!validDefault) View.VISIBLE else View.GONE
        }

        val checked = activity.userViewModel.indexOfParameterValue(phrase, expression, values)
        adapter.setItems(activity, this, values, checked)
    }

    interface OnValueSetListener {
        fun onValueChanged()
    }

    override fun dismiss() {
        // Cancels any pending location poll before closing, so the runnable cannot call setInput
        // afterwards; hide does the same.
        handler.removeCallbacksAndMessages(null)
        sheetVisible = false
        super.dismiss()
    }

    override fun hide() {
        handler.removeCallbacksAndMessages(null)
        sheetVisible = false
        super.hide()
    }
}

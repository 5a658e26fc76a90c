/*
 * A bottom sheet that collects one line of text for a given user input type, either typed or
 * dictated through speech recognition, and reports it through ValueCallback. The constructor does
 * all the wiring: it inflates the form, routes speech results into the input field, and connects
 * OK and Cancel, both of which hide the keyboard and dismiss. A TextWatcher rewrites each edit
 * into the validator's normalized form and shows or hides the status text. An accessibility
 * delegate keeps the cursor from moving past the position the validator's toNumber returns.
 */
package app.sheet

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import androidx.databinding.DataBindingUtil
import app.binding.FormBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractRecordableSmcpActivity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import app.holder.PhraseViewHolder.ResultCallback

class AddUserInputDialog(private val activity: AbstractSmcpActivity, userInputType: UserInputTypeEnum, private val language: LanguageEnum, private val callback: ValueCallback) : BottomSheetDialog(activity, R.style.NarrowBottomSheetDialog), UiHelper {

    companion object {
        private val TAG: String = AddUserInputDialog::class.java.simpleName
    }

    init {
        val binding = DataBindingUtil.inflate<FormBaseBinding>(activity.layoutInflater, R.layout.dialog_input_add, null, false)
        setContentView(binding.root)
        AppUtils.Helper.setBottomSheetTitleRes(activity, this, binding.bottomSheetTitle.rootLayout, R.string.label_user_input)
        applyWindowStyle(window!!)

        // Speech input fills the input field with the recognized text
        binding.hintText.setOnPulseClick(activity) {
            (activity as AbstractRecordableSmcpActivity).startSpeechRecognition(language, object : ResultCallback {
                // Setting the recognized text fires the TextWatcher below, so dictated text is
                // normalized and validated exactly like typed text.
                override fun onRecorded(text: String, soundUri: Uri?) {
                    binding.inputField.setText(text)
                }

                override fun clearPartialResult() {
                    // Do nothing
                }
            })
        }

        binding.titleText.text = activity.getString(userInputType.labelId)
        with(binding.yesNoInclude) {
            thirdText.apply {
                text = activity.getString(R.string.label_ok)
                setOnClickListener {
                    // Whitespace-only input counts as empty, so OK then dismisses without calling
                    // the callback at all, while Cancel always reports null.
                    val input = binding.inputField.text!!.trim()
                    if (input.isNotEmpty()) {
                        Log.i(TAG, "Add user input '$input'")
                        callback.onValueAdded(input.toString())
                    }
                    AppUtils.Helper.hideKeyboard(activity, binding.inputField)
                    dismiss()
                }
            }
            firstText.visibility = View.GONE
        }
        binding.yesNoInclude.secondText.apply {
            text = activity.getString(R.string.label_cancel)
            setOnClickListener {
                // Null tells the caller the dialog was cancelled rather than given a value.
                callback.onValueAdded(null)
                AppUtils.Helper.hideKeyboard(activity, binding.inputField)
                dismiss()
            }
        }

        // For silent validators, both the content layout and the field take the language's color
        // state list as their tint.
        if (userInputType.validator.isSilent) {
            val tintList = language.getColorStateList(activity)
            binding.contentLayout.backgroundTintList = tintList
            binding.inputField.backgroundTintList = tintList
        }

        binding.inputField.apply {
            // Both locals are shared by the watcher and the accessibility delegate. prevText holds
            // the latest normalized text, and skipUpdate is true only while afterTextChanged
            // rewrites the Editable itself.
            var prevText = ""
            var skipUpdate = false

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    // Normalization is skipped while the watcher's own rewrite is in progress, so
                    // the clear and insert below cannot overwrite prevText with intermediate text.
                    if (text.toString() != prevText && !skipUpdate) {
                        prevText = userInputType.validator.normalize(text.toString())
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                    if (skipUpdate) {
                        return
                    }

                    // The flag must be set before clear and insert because both edits re-enter
                    // this watcher; without it afterTextChanged would keep rewriting the text and
                    // recursing.
                    skipUpdate = true
                    // Replace the content of the existing Editable with the formatted text
                    editable.clear()
                    editable.insert(0, prevText)

                    // When toNumber yields a position, the cursor is moved there after the
                    // rewrite; on null the selection stays wherever the insert left it.
                    userInputType.validator.toNumber(prevText)?.let {
                        setSelection(it)
                    }

                    // The status text shows only while the normalized text fails validation for
                    // the dialog's language.
                    binding.statusText.visibility = if (userInputType.validator.isValid(prevText, getLanguage())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    skipUpdate = false
                }
            })

            setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)

                    // On every selection change the caret is pulled back to the toNumber position
                    // if it lies beyond it, but not during the watcher's own rewrite, which places
                    // the cursor itself.
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        userInputType.validator.toNumber(binding.inputField.text.toString())?.let {
                            if (!skipUpdate && binding.inputField.selectionStart > it) {
                                setSelection(it)
                            }
                        }
                    }
                }
            })

            // The field takes focus and the keyboard opens as soon as the dialog is built, before
            // show is called.
            requestFocus()
            AppUtils.Helper.showKeyboard(activity, this)
        }
    }

    fun applyWindowStyle(window: Window) {
        window.setAdjustResize()
    }

    fun getLanguage(): LanguageEnum {
        return language
    }

    /**
     * Receives the trimmed text when OK is pressed with non-empty input, or null on Cancel.
     */
    fun interface ValueCallback {
        fun onValueAdded(value: String?)
    }

}

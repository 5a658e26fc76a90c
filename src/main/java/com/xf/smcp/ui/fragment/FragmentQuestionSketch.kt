/*
 * Renders a schema question as an image with its target label drawn on it, and lets the user
 * inspect that image through a touch-driven magnifier. showSchemaSketch copies the schema's asset
 * bitmap onto a new canvas, draws the label with the text "_______?", and puts the result in
 * imageView. bindLayout builds the magnifier on Android Q and later and installs the touch
 * handler. The handler shows the magnifier under the finger and dismisses it when the touch ends.
 */
package com.xf.smcp.ui.fragment

import com.xf.smcp.R
import android.graphics.Canvas
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.Magnifier
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion
import com.xf.smcp.data.generator.front.schema.LabelRenderer
import com.xf.smcp.util.DataBindingFragment
import com.xf.smcp.util.UiHelper
import com.xf.smcp.ui.fragment.communicator.QuestionSketchCommunicator
import compat.MagnifierBuilder
import compat.MagnifierSetup
import app.binding.FragmentQuestionSketchBinding

class FragmentQuestionSketch :
    DataBindingFragment<FragmentQuestionSketchBinding>(R.layout.fragment_question_sketch),
    QuestionSketchCommunicator,
    UiHelper {

    /**
     * Stays null below Android Q, because it is only built in bindLayout under the same version
     * check that guards every use of it.
     */
    private var magnifier: Magnifier? = null

    // Communicator ----------------------------------------------------------------------------------------------------------------------------------------------------------
    override fun showSchemaSketch(question: SchemaQuestion) {

        val context = requireContext()

        val schemaType = question.schemaType!!
        val baseBitmap = LabelRenderer.loadBitmap(context, schemaType.assetFileName)!!
        // Copies the loaded asset onto a fresh bitmap of the same size, so the label is drawn on
        // that copy rather than on the loaded bitmap.
        val bitmap = createBitmap(baseBitmap.width, baseBitmap.height)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(baseBitmap, 0f, 0f, null)

        // The label is looked up by the uid of the first English proposition, converted to Int;
        // this line throws if there is no English entry, if the uid is null or not numeric, or if
        // no label matches.
        val label = question.schemaType!!.findLabel(question.propositionMap[LanguageEnum.EN]!![0].uid!!.toInt())!!

        LabelRenderer.drawLabel(requireContext(), "_______?", label, canvas, true)
        binding.imageView.setImageDrawable(bitmap.toDrawable(requireContext().resources))
    }


    // Fragment Lifecycle -------------------------------------------------------------------------------------------------------------------------------------------------
    override fun onBindingCreated(binding: FragmentQuestionSketchBinding) = binding.bindLayout()

    fun FragmentQuestionSketchBinding.bindLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            MagnifierSetup.prepare()

            magnifier = MagnifierBuilder.of(imageView)
                .setCornerRadius(8f)
                .setSize(300, 300)
                .setInitialZoom(2.5f)
                .build()
        }

        binding.imageView.setOnTouchListener { view, event -> handleMagnifierTouch(view, event) }
    }


    // Private ------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Shows the magnifier at the touch point while pressed or moving, hides it when the touch ends
    private fun handleMagnifierTouch(view: View, event: MotionEvent): Boolean {

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val imageViewPosition = IntArray(2)
                    view.getLocationOnScreen(imageViewPosition)
                    // rawX and rawY are screen coordinates, while show expects coordinates
                    // relative to the view; with the view at screen x 100 and a touch at rawX 250,
                    // the magnifier is centred at x 150.
                    magnifier!!.show(event.rawX - imageViewPosition[0], event.rawY - imageViewPosition[1])
                }
                // Consuming ACTION_DOWN is what makes the view deliver the following MOVE and UP
                // events to this handler; every other action is consumed as well.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) magnifier!!.dismiss()
                return true
            }
        }

        return true
    }
}

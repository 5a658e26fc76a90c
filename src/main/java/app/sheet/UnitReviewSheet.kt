/*
 * Lists every question of a unit as a numbered table row, whose icon and text color show that
 * question's state. A button flags the current question through the hosting activity. Each row
 * carries a FlaggedQuestionAction. For flagged questions only, that action closes the sheet and
 * opens the question in a new activity for the same track and module. The public overrides at the
 * top pass each call unchanged to the inherited UiHelper implementation.
 */
package app.sheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.binding.SheetTableBinding
import app.question.AbstractQuestionActivity
import app.ui.cell.TableCell
import app.ui.path.TableSize
import app.ui.table.TableBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.io.File

class UnitReviewSheet(val activity: AbstractSmcpActivity, private val unit: Unit, val track: TrackEnum, val trackModule: TrackModule, private val currentQuestion: Question) : BottomSheetDialog(activity, R.style.ThemeOverlay_Material3_BottomSheetDialog), UiHelper
{

    public override fun color(id: Int, context: Context): Int
    {
        return super.color(id, context)
    }

    public override fun drawable(id: Int, context: Context): Drawable
    {
        return super.drawable(id, context)
    }

    public override fun getStringSize(bytes: Long): String
    {
        return super.getStringSize(bytes)
    }

    public override fun getDirectorySize(directory: File): Long
    {
        return super.getDirectorySize(directory)
    }

    public override fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.setMargins(view, left, top, right, bottom)
    }

    public override fun dpToPx(context: Context, dp: Float): Int
    {
        return super.dpToPx(context, dp)
    }

    // Holds the row's question and the sheet, so it can dismiss the sheet before starting the
    // question activity; a row whose question is not flagged does nothing here.
    private class FlaggedQuestionAction(private val question: Question, private val sheet: UnitReviewSheet) : TableCell.Action()
    {
        override fun openFlaggedQuestion()
        {
            if (question.flagged)
            {
                sheet.dismiss()
                val intent = AbstractQuestionActivity.createIntent(sheet.activity, question, sheet.track, sheet.trackModule)
                sheet.activity.startActivity(intent)
            }
        }

    }

    init
    {
        val binding = SheetTableBinding.inflate(activity.layoutInflater, null, false)
        setContentView(binding.root)
        AppUtils.setBottomSheetTitleRes(activity, this, binding.titleInclude.rootLayout, R.string.unit_review)
        val submitButton = binding.button
        // The cast requires the hosting activity to implement QuestionInputCommunicator; the sheet
        // stays open after the call.
        submitButton.setOnClickListener { view -> (activity as QuestionInputCommunicator).flagQuestion() }
        // The button is hidden when the current question is already flagged; this check runs only
        // once, at construction.
        if (currentQuestion.flagged)
        {
            submitButton.visibility = View.GONE
        }

        val size = TableSize.SMALL.getSizeValue()
        val builder = TableBuilder(activity, binding.table, size)
        // Row labels start at 1, so the third question in unit.questions is labelled 3.
        var index = 1
        val questions = unit.questions
        for (dataQuestion in questions)
        {
            val drawable: Int
            val textColor: Int
            // The flag takes precedence over answer state. A flagged question shows flag_high in
            // the flag color even if it was answered. An unflagged, unanswered question shows
            // unit_box. Answered questions show check_box_fill or close_box_fill, depending on
            // hasCorrectAnswer, and all non-flagged rows use the unanswered color.
            if (dataQuestion.flagged || !dataQuestion.hasBeenAnswered())
            {

                if (dataQuestion.flagged)
                {
                    textColor = R.color.question_flagit
                    drawable = R.drawable.flag_high
                }
                else
                {
                    textColor = R.color.question_unanswered
                    drawable = R.drawable.unit_box
                }

            }
            else
            {
                textColor = R.color.question_unanswered
                if (dataQuestion.hasCorrectAnswer())
                {
                    drawable = R.drawable.check_box_fill
                }
                else
                {
                    drawable = R.drawable.close_box_fill
                }
            }
            // The same resolved color is passed for both color arguments, and the index is
            // incremented after it is used as the label.
            builder.addRow(TableCell(null, track, (index++).toString(), drawable, null, null, null, color(textColor, activity), color(textColor, activity), FlaggedQuestionAction(dataQuestion, this), size).createView(activity, size, null, null))
        }
        // Runs once, after every row has been added to the builder.
        builder.build()
    }
}

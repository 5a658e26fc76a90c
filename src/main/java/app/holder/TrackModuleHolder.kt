/*
 * Binds a TrackModuleItem into a progress row. The label and icon come from the module, or from
 * the item's fallbacks when there is none. A subtitle built from the track's directory places the
 * module on its path, and the item's progress decides the caption, the progress bar and a status
 * icon. Taps go to the item's callback. For FAILED and COMPLETED modules that equal
 * ActivityTrack's last module, bind opens a DialogTrack and clears that shared value, so later
 * binds do not show it again. showPath switches between the full path subtitle without a divider
 * and a level-only subtitle with a divider.
 */
package app.holder

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.badge.TrackDirectory
import app.binding.ExtendedProgressBinding
import app.model.TrackModuleItem
import app.sheet.DialogTrack
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.activity.ActivityTrack
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper

class TrackModuleHolder(

    private val binding: ExtendedProgressBinding

) : RecyclerView.ViewHolder(binding.root), UiHelper {

    companion object {

        private fun runAction(dataObject: TrackModuleItem, view: View) {
            dataObject.callback.onClick()
        }

    }

    /**
     * Returns null when the track is null or TrackDirectory has no directory for it, and bind then
     * hides the label. With showPath, the path, unit and level numbers are each formatted through
     * their string resources and joined with the track title by " · ". Without it, only the level
     * is formatted.
     */
    private fun buildSubtitle(
        context: Context,
        te: TrackEnum?,
        module: TrackModule?,
        showPath: Boolean
    ): String? {
        val courseDirectory = TrackDirectory.findDirectory(te)

        if (courseDirectory == null || te == null) {
            return null
        }

        val text: String = if (showPath) {

            val number = String.format(
                context.getString(R.string.path), TrackDirectory.getPathNumber(courseDirectory)
            )

            val smcpUnits = String.format(
                context.getString(R.string.unit), courseDirectory.getUnitNumber(te)
            )

            val smcpModule = String.format(
                context.getString(R.string.level), te.getModuleNumber(module)
            )

            val title = context.getString(te.titleRes)

            "$number · $smcpUnits · $smcpModule · $title"

        } else {

            val smcpModule = String.format(
                context.getString(R.string.level), te.getModuleNumber(module)
            )

            " · $smcpModule"

        }

        // Only the level is shown without the path, so the leading separator is dropped
        return text.removePrefix(" · ")

    }

    fun bind(activity: AbstractSmcpActivity, dataObject: TrackModuleItem, showPath: Boolean) {
        // These colors are resolved once per bind. The text color tints the COMPLETED icon, the
        // icon color tints the badge, and the green tints the flag of a TO_DO module that is not
        // active.
        val textColorStateList = ColorStateList.valueOf(color(R.color.LinksLight, activity))
        val iconColorStateList = ColorStateList.valueOf(color(R.color.NerdyBlue, activity))
        val tintColorStateList = ColorStateList.valueOf(color(R.color.MarkPGreen, activity))

        binding.root.setOnClickListener {

            runAction(dataObject, it)

        }

        // When module is null the fallback ids are used, so an item without a module must carry
        // fallbackLabelId and fallbackIconId, or the !! throws.
        binding.subtitleText.text = activity.getString(
            dataObject.module?.labelId ?: dataObject.fallbackLabelId!!
        )

        binding.badgeImage.apply {

            setImageResource(
                dataObject.module?.iconId ?: dataObject.fallbackIconId!!
            )

            ImageViewCompat.setImageTintList(this, iconColorStateList)

        }

        val subtitle = buildSubtitle(activity, dataObject.track, dataObject.module, showPath)

        binding.labelText.apply {

            if (subtitle == null) {

                visibility = View.GONE

            } else {

                visibility = View.VISIBLE

                text = subtitle

                // The tint is applied only when activeAccent is set. Otherwise the current
                // background tint stays.
                if (dataObject.activeAccent != null) {

                    backgroundTintList = ColorStateList.valueOf(dataObject.activeAccent!!)

                }
            }
        }

        // A null progress skips the caption, progress bar and status icon, leaving them as the
        // recycled view had them. Statuses outside the four handled cases leave the bar and icon
        // untouched as well.
        dataObject.progress?.let { progressPojo ->

            binding.captionText.apply {

                // The first number is the answered count, rounded from the fraction: progress 0.35
                // with 20 questions gives about 7.0, which rounds to 7 and is shown with 20. The
                // caption is hidden when there are no questions.
                text = String.format(
                    activity.getString(R.string.trackModuleInProgress),
                    Math.round(progressPojo.progress() * progressPojo.questionCount()),
                    progressPojo.questionCount()
                )

                visibility = if (progressPojo.questionCount() > 0) {

                    View.VISIBLE

                } else {

                    View.GONE

                }

            }

            when (progressPojo.status()) {

                ModuleStatusEnum.TO_DO -> {

                    binding.progressBar.visibility = View.GONE

                    // Only the active module pulses. While an assessment is in progress its icon
                    // becomes the sleep icon tinted Gold; otherwise it uses TO_DO's own drawable
                    // and color. Inactive modules show a green flag.
                    val isCurrent = dataObject.isActive

                    binding.thumbImage.apply {

                        visibility = View.VISIBLE

                        if (isCurrent) {

                            setImageDrawable(

                                drawable(
                                    if (progressPojo.isAssessmentInProgress()) {

                                        R.drawable.ic_sleep_24px

                                    } else {

                                        ModuleStatusEnum.TO_DO.drawableId

                                    }, activity
                                )

                            )

                            setImageTintList(toColorStateList(

                                if (progressPojo.isAssessmentInProgress()) {

                                    R.color.Gold

                                } else {

                                    ModuleStatusEnum.TO_DO.colorId

                                }, activity

                            ))

                            animation = AppUtils.Helper.createPulseAnimation(0.6f, 1.0f)

                        } else {

                            setImageDrawable(drawable(R.drawable.ic_flag_24px, activity))

                            setImageTintList(tintColorStateList)

                        }
                    }

                }

                ModuleStatusEnum.IN_PROGRESS -> {

                    // Multiplying and dividing by questionCount cancel out, so the bar shows the
                    // fraction as a percentage: progress 0.4 with 10 questions gives 0.4 × 10 / 10
                    // × 100 = 40. With 0 questions the division yields NaN, which toInt turns into
                    // 0.
                    val percent =

                        ((progressPojo.progress() * progressPojo.questionCount() / progressPojo.questionCount()) * 100).toInt()

                    binding.progressBar.apply {

                        progress = percent

                        indeterminateTintList = toColorStateList(R.color.Tomato, activity)

                        visibility = View.VISIBLE

                    }

                    binding.thumbImage.apply {

                        visibility = View.VISIBLE

                        setImageDrawable(
                            drawable(R.drawable.ic_directions_run_24px, activity)
                        )

                        setImageTintList(
                            toColorStateList(R.color.MintCream, activity)
                        )

                        animation = AppUtils.Helper.createPulseAnimation(0.6f, 1.0f)

                    }
                }

                // A failed module reuses the TO_DO drawable but takes FAILED's color, and pulses
                // like the active module.
                ModuleStatusEnum.FAILED -> {

                    binding.progressBar.visibility = View.GONE

                    binding.thumbImage.apply {

                        visibility = View.VISIBLE

                        setImageDrawable(drawable(ModuleStatusEnum.TO_DO.drawableId, activity))

                        setImageTintList(

                            toColorStateList(

                                ModuleStatusEnum.FAILED.colorId, activity

                            )

                        )

                        animation = AppUtils.Helper.createPulseAnimation(0.6f, 1.0f)

                    }

                    // ActivityTrack holds a last module shared by all holders. Clearing it after
                    // the dialog is shown means only the first matching bind opens it. track and
                    // module must be non-null here for the !! to pass.
                    if (ActivityTrack.getLastModule() == dataObject.module) {

                        DialogTrack(

                            activity,
                            dataObject.track!!,
                            dataObject.module!!,
                            dataObject.isActive

                        ).show()

                        ActivityTrack.setLastModule(null)

                    }

                }

                ModuleStatusEnum.COMPLETED -> {

                    binding.progressBar.visibility = View.GONE

                    binding.thumbImage.apply {

                        visibility = View.VISIBLE

                        setImageDrawable(

                            drawable(ModuleStatusEnum.COMPLETED.drawableId, activity)

                        )

                        setImageTintList(textColorStateList)

                    }

                    // The same one-time dialog as in the FAILED case, here for a completed module.
                    if (ActivityTrack.getLastModule() == dataObject.module) {

                        DialogTrack(

                            activity,

                            dataObject.track!!,

                            dataObject.module!!,

                            dataObject.isActive

                        ).show()

                        ActivityTrack.setLastModule(null)

                    }

                }

                else -> {
                }
            }

        }

        binding.divider.visibility = if (showPath) {

            View.GONE

        } else {

            View.VISIBLE

        }

    }

}

package app.holder

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.badge.TrackDirectory
import app.binding.ProgressItemBinding
import app.model.LearningPath
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityLearningPath
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.util.UiHelper
import kotlin.concurrent.thread

/**
 * ViewHolder qui gère l'affichage d'un module de la liste.
 */
class LessonViewHolder(
    private val binding: ProgressItemBinding
) : RecyclerView.ViewHolder(binding.root), UiHelper {

    private var boundItem: LearningPath? = null

    /**
     * Applique les données [dataObject] à l'item de la liste.
     */
    fun bindLesson(activity: ActivityLearningPath, dataObject: LearningPath) {
        // Animation d'apparition en fondu
        val animation = AlphaAnimation(0.0f, 1.0f)
        // A 500 ms fade-in, played a single time per bind.
        animation.duration = 500
        animation.interpolator = AccelerateInterpolator()
        animation.repeatCount = 0
        binding.root.animation = animation

        // Cliquable
        binding.root.setOnClickListener {
            dataObject.clickListener.onClick()
        }

        // Définir les textes et visibilités nécessaires
        binding.subtitleText.text = dataObject.title
        // Neither extra icon is shown when both resources are equal. Each one needs its own
        // non-null id.
        binding.iconImage.visibility = View.GONE
        binding.thumbImage.visibility = View.GONE
        if (dataObject.supportIconRes != null && dataObject.supportIconRes != dataObject.mainIconRes) {
            binding.iconImage.visibility = View.VISIBLE
            val drawable = dataObject.supportIconRes.drawable(activity)
            drawable.setTint(R.color.lesson_support_icon_tint.color(activity))
            binding.iconImage.setImageDrawable(drawable)
        }
        if (dataObject.mainIconRes != null && dataObject.supportIconRes != dataObject.mainIconRes) {
            binding.thumbImage.visibility = View.VISIBLE
            val drawable = dataObject.mainIconRes.drawable(activity)
            drawable.setTint(R.color.lesson_main_icon_tint.color(activity))
            binding.thumbImage.setImageDrawable(drawable)
        }

        // Définir l'icône du module. Sa teinte est ensuite animée progressivement, une fois
        // son statut déterminé de façon asynchrone.
        binding.badgeImage.setImageResource(dataObject.iconRes)
        // A tint of 0 means the icon keeps its own colours.
        if (dataObject.iconTint != 0) {
            ImageViewCompat.setImageTintList(binding.badgeImage, ColorStateList.valueOf(dataObject.iconTint))
        }
        if (dataObject.iconAnimation != null) {
            binding.badgeImage.animation = dataObject.iconAnimation
        }
        // Définir le label dans sa bulle en fonction du track et du dossier parent
        val progressText = formatProgress(activity, dataObject.dir, dataObject.track)
        // The bubble is hidden unless both dir and track are set.
        binding.labelText.visibility = if (progressText == null) View.GONE else View.VISIBLE
        if (dataObject.labelTint != null) {
            binding.labelText.backgroundTintList = ColorStateList.valueOf(dataObject.labelTint)
        }
        binding.labelText.text = progressText.toString()
        // Chercher le statut dans un thread séparé.
        boundItem = dataObject
        thread {
            // Obtenir le track du module
            val track = dataObject.track ?: return@thread
            // Évaluer le statut du track
            val progress: TrackEnum.ProgressSummary = track.getProgressSummary(activity)
            // S'assurer que le processus se fait sur le thread principal
            activity.runOnUiThread {
                if (boundItem === dataObject) {
                    // Changer l'image de l'icône en fonction du statut
                    binding.badgeImage.setImageResource(progress.status.drawableId)
                    // Changement progressif de la couleur
                    animateStatusColor(activity, progress)
                }
            }
            // Mettre à jour la progression globale du parcours
            activity.onModuleProgress(progress)
        }
    }

    /**
     * Returns null if dir or track is missing. Otherwise R.string.unit is filled with the unit
     * count, for example 3.
     */
    private fun formatProgress(
        context: Context,
        dir: TrackDirectory?,
        track: TrackEnum?
    ): String? {
        if (dir != null && track != null) {
            return String.format(
                context.getString(R.string.unit),
                dir.getUnitNumber(track)
            )
        }
        return null
    }

    /**
     * Changement progressif de la teinte de l'icône du module en fonction de son statut.
     */
    private fun animateStatusColor(context: Context, progress: TrackEnum.ProgressSummary) {
        // Fades from a fixed start colour to the status colour over 500 ms. Each frame rewrites
        // the badge tint.
        val transitionAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            R.color.track_status_start.color(context),
            progress.status.colorId.color(context)
        )
        transitionAnimator.addUpdateListener { applyAnimatedColor(it) }
        transitionAnimator.duration = 500
        transitionAnimator.start()
    }

    private fun applyAnimatedColor(animator: ValueAnimator) {
        ImageViewCompat.setImageTintList(
            binding.badgeImage,
            ColorStateList.valueOf(animator.animatedValue as Int)
        )
    }
}

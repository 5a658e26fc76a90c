/*
 * Defines five ratings, each with a label and a color. A rating can tint the star icon and put it
 * into a LayerDrawable as the rating indicator. The companion picks a random rating and supplies
 * the icon id.
 */
package app.badge

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.drawable.DrawableCompat
import com.xf.smcp.R
import com.xf.smcp.util.UiHelper
import kotlin.random.Random

enum class Rating(private val level:Int,val labelId:Int,val colorId:Int):UiHelper{
    BAD(1,R.string.rank_bad,R.color.rank_bad),
    POOR(2,R.string.rank_poor,R.color.rank_poor),
    FAIR(3,R.string.rank_fair,R.color.rank_fair),
    GOOD(4,R.string.rank_good,R.color.rank_good),
    EXCELLENT(5,R.string.rank_excellent,R.color.rank_excellent);

    companion object Factory{

        fun pickRandom():Rating{
            // BAD is left out, so each call returns one of the four other ratings with equal
            // chance.
            val list =listOf(POOR, FAIR, GOOD, EXCELLENT)
            val rand=Random.Default.nextInt(list.size)
            return  list[rand]
        }

        fun getDefaultIconId():Int{
            return R.drawable.ic_star_slide
        }
    }

    fun isExcellent():Boolean{
       return this == EXCELLENT
    }

    // Replaces the indicator layer with the icon tinted in this rating's color
    fun applyIndicator(context:Context, layerDrawable: LayerDrawable){
        // The icon is wrapped before tinting so the tint is applied through DrawableCompat on all
        // API levels. setDrawableByLayerId changes nothing if the drawable has no layer with the
        // indicator id.
        val wrapped=DrawableCompat.wrap(drawable(getDefaultIconId(),context))
        DrawableCompat.setTint(wrapped,color(colorId,context))
        layerDrawable.setDrawableByLayerId(R.id.progress_rating_indicator,wrapped)
    }
}

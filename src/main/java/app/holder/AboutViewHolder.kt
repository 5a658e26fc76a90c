/*
 * Binds one about-screen entry into an image-and-texts row: an icon background, a title, an HTML
 * subtitle, an uppercase detail button and an optional bitmap. Whether the entry has a click
 * listener decides which of the two texts shows and what tapping does.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextsBinding
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityAbout
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.util.Locale

class AboutViewHolder(private val binding: ImageTextsBinding) :
    RecyclerView.ViewHolder(binding.root), UiHelper {

    fun bind(
        activity: FragmentActivity,
        about: ActivityAbout.AboutItem
    ) {
        binding.layoutTwo.apply {
            // The whole row gets a listener only if the item is clickable and has a listener. That
            // listener is then called with a null view rather than the tapped one.
            if (about.isClickable() && about.getClickListener() != null) {
                setOnClickListener {
                    about.getClickListener()!!.onClick(null)
                }
            }
        }
        binding.textThree.background = drawable(
            about.getIconRes(), activity
        )
        binding.textFour.text = activity.getString(
            about.getTitleRes()
        )
        binding.textOne.apply {
            setOnClickListener(null)
        }
        binding.textTwo.apply {
            AppUtils.setHtmlText(
                this,
                activity.getString(about.getSubtitleRes())
            )
            setLinkTextColor(
                color(R.color.sage, activity)
            )
            isVisible = about.getClickListener() == null
        }
        binding.textOne.apply {
            isVisible = about.getClickListener() != null
            text = activity.getString(about.getDetailRes())
                .uppercase(Locale.ROOT)
            setOnClickListener(about.getClickListener())
        }
        binding.icon.apply {
            // The image is only replaced when a bitmap exists. Otherwise the view keeps whatever
            // it already shows.
            if (about.getBitmap() != null) {
                setImageBitmap(about.getBitmap())
            }
        }
    }
}

/*
 * Shows an about screen with a collapsing toolbar header, bottom navigation and a list of
 * AboutItem rows. onCreate builds the rows once and hands them to an AboutAdapter in one setItems
 * call. Three rows route clicks to private handlers that open other screens. The share row carries
 * a bitmap encoded from the app's deep link instead of a listener. onStart adds a logo, sized from
 * the screen width, into the header block, so it relies on binding having been set in onCreate.
 */
package com.xf.smcp.activity

import app.adapter.AboutAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarBaseBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.xf.smcp.R
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import encoder.LinkImageEncoder

class ActivityAbout : AbstractSmcpActivity(
    intArrayOf(R.menu.menu_about, R.menu.menu_main)), AboutCallback {

    /**
     * Assigned in onCreate; addLogoView reads it from onStart, which Android always calls after
     * onCreate.
     */
    private lateinit var binding: ToolbarBaseBinding

    /**
     * Receives clicks from the rate row and calls openTutorial on the passed activity.
     */
    private fun handleRateClick(activity: ActivityAbout, view: View?) {
        activity.openTutorial()
    }

    private fun handleFeedbackClick(activity: ActivityAbout, view: View?) {
        activity.openSettings()
    }

    /**
     * Starts the Play services open-source licenses menu; the release notes row is the row wired
     * to this handler.
     */
    private fun handleLicensesClick(activity: ActivityAbout, view: View?) {
        val intent = Intent(activity, OssLicensesMenuActivity::class.java)
        activity.startActivity(intent)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates activity_about and returns its generated binding, which gives typed access to
        // toolbar, blockView and collapsingToolbar.
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_about
        )
        setSupportActionBar(binding.toolbar)
        run {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setTitle(getString(R.string.about_info_header))
            }
        }
        // ActivityFullText passes its navigation item id here; this screen passes 0.
        setupBottomNavigation(0)
        // The adapter starts with an empty list and receives the real rows at the end of onCreate,
        // after they are all built.
        val aboutAdapter = AboutAdapter(
            ArrayList(),
        )
        val gameListRecycler = findViewById<RecyclerView>(com.xf.smcp.R.id.aboutRecyclerView)
        gameListRecycler.setLayoutManager(LinearLayoutManager(this))
        gameListRecycler.setAdapter(aboutAdapter)
        setToolbarBackground(R.drawable.top_rounded_corners_90)
        // The header block takes its tint from the user's current source language.
        binding.blockView.setBlockTintList(
            userViewModel.sourceLanguage.getColorStateList(this)
        )
        val collapsingToolbar = binding.collapsingToolbar
        collapsingToolbar.setTitle(getString(R.string.about_info_header))
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsingToolbarTextAppearance)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsingToolbarCollapsedTextAppearance)
        // Rows are appended in sequence and delivered together, so the order of the add calls is
        // the order handed to the adapter.
        val aboutItems: MutableList<AboutItem> = ArrayList<AboutItem>()
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.host,
                R.string.about_info_header,
                R.string.about_info_description
            )
        )
        // Clickable rows spell out the empty detail and null bitmap because the listener is the
        // last positional parameter; true marks the row clickable.
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.rate,
                R.string.rate_title,
                R.string.empty,
                R.string.empty,
                null,
                true,
                View.OnClickListener { v: View? ->
                    handleRateClick(
                        this,
                        v
                    )
                })
        )
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.feedback,
                R.string.send_feedback,
                R.string.empty,
                R.string.empty,
                null,
                true,
                View.OnClickListener { v: View? ->
                    handleFeedbackClick(
                        this,
                        v
                    )
                })
        )
        // The three-argument form takes the defaults: empty detail, no bitmap, not clickable and
        // no listener.
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.apps,
                R.string.apps,
                R.string.apps_description
            )
        )
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.privacy,
                R.string.privacy_title,
                R.string.privacy_summary
            )
        )
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.terms_of_service,
                R.string.tos_title,
                R.string.tos_summary
            )
        )
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.open_source_license,
                R.string.licenses,
                R.string.open_source_summary
            )
        )
        // The share row encodes the deep link built for this context into an image and converts it
        // to a Bitmap. It is neither clickable nor given a listener.
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.share,
                R.string.share_button,
                R.string.empty,
                R.string.empty,
                LinkImageEncoder.encode(
                    DeepLink.buildAppLink(this)
                ).toBitmap(),
                false,
                null
            )
        )
        aboutItems.add(
            AboutItem(
                com.xf.smcp.R.drawable.version,
                R.string.release_notes,
                R.string.empty,
                R.string.empty,
                null,
                true,
                View.OnClickListener { v: View? ->
                    handleLicensesClick(
                        this,
                        v
                    )
                })
        )
        // Passes this activity together with the finished list, so the adapter receives every row
        // in a single call.
        aboutAdapter.setItems(this, aboutItems)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so each return to the screen calls addLogoView
        // again.
        addLogoView()
    }

    private fun addLogoView() {
        // The logo is 20% of the screen width and its height is 0.2222 of that. For example, a
        // width of 1080 px gives 216 px, and 216 × 0.2222 truncates to 47 px.
        val width = (resources.displayMetrics.widthPixels * 0.2).toInt()
        val logo = ImageView(this)
        logo.setImageDrawable(
            drawable(R.drawable.rrp_ad_letters, this)
        )
        val layoutParams = LinearLayout.LayoutParams(width, (width * 0.22222222F).toInt())
        logo.setLayoutParams(layoutParams)
        binding.blockView.setContentWithPadding(this, logo, 0, 0, 0, 0)
    }

    /**
     * Immutable row data whose getters expose the private constructor values. The default
     * arguments let plain informational rows pass only icon, title and subtitle.
     */
    class AboutItem(
        private val iconRes: Int,
        private val titleRes: Int,
        private val subtitleRes: Int,
        private val detailRes: Int = R.string.empty,
        private val bitmap: Bitmap? = null,
        private val isClickable: Boolean = false,
        private val clickListener: View.OnClickListener? = null
    ) {

        fun getDetailRes(): Int {
            return detailRes
        }

        fun getIconRes(): Int {
            return iconRes
        }

        fun getTitleRes(): Int {
            return titleRes
        }

        fun getSubtitleRes(): Int {
            return subtitleRes
        }

        fun getBitmap(): Bitmap? {
            return bitmap
        }

        fun isClickable(): Boolean {
            return isClickable
        }

        fun getClickListener(): View.OnClickListener? {
            return clickListener
        }
    }

    companion object {

        private val TAG: String = ActivityAbout::class.java.simpleName

        /**
         * Builds an explicit intent for this screen from any AppCompatActivity; the caller starts
         * it.
         */
        fun createIntent(activity: androidx.appcompat.app.AppCompatActivity): Intent {
            return Intent(activity, ActivityAbout::class.java)
        }
    }
}

package com.xf.smcp.activity

import android.os.Bundle
import com.xf.smcp.R

/**
 * Activity that shows the tutorial text.
 */
class ActivityTutorialText : BaseTextActivity() {
    /* (non-Javadoc)
     * @see BaseTextActivity#onCreate(Bundle)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_text)
        supportActionBar?.apply { // Show back icon in place of hamburger icon
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.page_title_tutorial)
        }
        // The current accent (the source language) is applied before the text is shown.
        userViewModel.sourceLanguage = userViewModel.sourceLanguage
        // Pass the tutorial text
        initialize(BaseTextActivity.resolveInputFromIntent(this))
         // Show the text in the UI
        loadFullText()
    }
}

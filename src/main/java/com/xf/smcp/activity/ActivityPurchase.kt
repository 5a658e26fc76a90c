/*
 * Lists purchase options in a RecyclerView, optionally shaped by one PurchaseEnum passed through
 * the intent. createIntent stores the enum by its constant name, and onCreate reads it back with
 * parsePurchaseEnum. The value, or null, then goes to the view model's buildPurchaseOptions, and
 * the adapter is filled with the result.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PurchaseAdapter
import com.xf.smcp.R
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.viewmodel.PurchaseOptionsViewModel

class ActivityPurchase : AbstractSmcpActivity(intArrayOf(R.menu.tts_options)) {
    companion object Launcher {
        private val TAG = ActivityPurchase::class.java.simpleName
        /**
         * The extra key is derived from the class simple name, giving "ActivityPurchase.MESSAGE".
         */
        private val MESSAGE_KEY = "$TAG.MESSAGE"

        val tag: String
            get() = TAG

        fun createIntent(activity: AppCompatActivity, pe: PurchaseEnum?): Intent {
            val intent = Intent(activity, ActivityPurchase::class.java)
            // A null enum leaves the extra out, which parsePurchaseEnum later reads back as null.
            if (null != pe) {
                intent.putExtra(MESSAGE_KEY, pe.name)
            }
            return intent
        }

        /**
         * Returns null when the extra is absent or the name matches no constant. In the second
         * case valueOf throws IllegalArgumentException, which is caught and logged, so a bad extra
         * never crashes the screen.
         */
        fun parsePurchaseEnum(intent: Intent): PurchaseEnum? {
            try {
                val v = intent.getStringExtra(MESSAGE_KEY)
                if (null != v) {
                    return PurchaseEnum.valueOf(v)
                }
            } catch (e: Exception) {
                Log.e(tag, "Unexpected", e)
            }
            return null
        }
    }

    private lateinit var purchaseViewModel: PurchaseOptionsViewModel

    /**
     * Created empty at construction so it can be attached to the RecyclerView before the options
     * are built.
     */
    private val adapter = PurchaseAdapter(ArrayList())
    private lateinit var recyclerview: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)

        val actionBar = this.supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(this.getString(R.string.support_us))
        }

        // An activity-scoped ViewModelProvider returns the same instance across configuration
        // changes.
        purchaseViewModel = ViewModelProvider(this).get(PurchaseOptionsViewModel::class.java)

        // Initialize RecyclerView
        recyclerview = findViewById(R.id.recyclerView)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter

        // Parse intent
        val pe = Launcher.parsePurchaseEnum(intent)

        // Fill the list with the purchase options
        adapter.setItems(this, purchaseViewModel.buildPurchaseOptions(pe))
    }
}

/*
 * Supplies ad topics through an abstract provider whose factory returns a provider backed by the
 * device's TopicsManager. It returns null when the manager cannot be obtained. Callers get the
 * suspending topics call back as a future.
 */
package app.ads

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider{

    companion object Factory{

        // Null when no topics manager is available on this device
        @JvmStatic
        fun create(context:Context):TopicsProvider?{
           return TopicsManager.obtain(context)?.let{ ManagerTopicsProvider(it) }
        }
    }

    abstract fun fetchTopics(request: GetTopicsRequest):ListenableFuture<*>

    private class ManagerTopicsProvider(private val topicsManager:TopicsManager):TopicsProvider(){

        @Override
        override fun fetchTopics(request: GetTopicsRequest):ListenableFuture<*>{
           // Runs getTopics in a Deferred started on the main dispatcher in a new scope, then
           // converts it to a ListenableFuture whose value is the getTopics result.
           return CoroutineScope(Dispatchers.Main).async { topicsManager.getTopics(request) }.asListenableFuture()
        }
    }
}

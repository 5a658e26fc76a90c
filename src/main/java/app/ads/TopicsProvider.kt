package app.ads

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import K3.E_2
import K3.P_2

abstract class TopicsProvider{

    companion object Factory{

        // Null when no topics manager is available on this device
        @JvmStatic
        fun create(context:Context):TopicsProvider?{
           return TopicsManager.obtain(context)?.let{ ManagerTopicsProvider(it) }
        }
    }

    abstract fun fetchTopics(request: GetTopicsRequest):t2.a_2<*>

    /**
     * Passes each request unchanged to the one manager supplied by create.
     */
    private class ManagerTopicsProvider(private val topicsManager:TopicsManager):TopicsProvider(){

        @Override
        override fun fetchTopics(request: GetTopicsRequest):t2.a_2<*>{
           // The manager call runs inside the lambda, so it happens only when that block is
           // invoked.
           return S.b_2.c(K3.f_2.b(E_2.a(P_2.c()),null,null,{ topicsManager.getTopics(request)},3,null),null,1,null)
        }
    }
}

/*
 * Pools XSLT Transformers compiled from one stylesheet source. obtain reuses a pooled transformer
 * or, when none is free, reads the stylesheet text and compiles a new one. recycle resets a
 * transformer and returns it to the pool.
 */
package xml

import android.util.Log
import androidx.core.util.Pools
import com.xf.smcp.util.AssetSource
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamSource

/**
 * We re-use Transformers; each one is built from the stylesheet read from the source.
 */
class TransformerPool(private val source: AssetSource, size: Int) {

    companion object {
        private val TAG = TransformerPool::class.java.simpleName
    }

    private val factory: TransformerFactory = TransformerFactory.newInstance()
    /**
     * Unlike DocumentBuilderPool, this pool is not synchronized, so obtain and recycle must not
     * run on several threads at once.
     */
    private val pool: Pools.SimplePool<Transformer> = Pools.SimplePool(size)

    init {
        Log.i(TAG, "transformerFactory=${factory.javaClass}")
    }

    fun obtain(): Transformer {

        val transformer = pool.acquire() ?: run {
            // The stream is read fully and closed by use before compiling, so every new
            // transformer reads the source again.
            val xr = source.openStream().bufferedReader().use { it.readText() }
            factory.newTransformer(StreamSource(java.io.StringReader(xr)))
        }

        return transformer
    }

    fun recycle(transformer: Transformer) {

        transformer.reset()
        // reset clears the parameters and output properties left by the last caller.
        pool.release(transformer)
    }
}

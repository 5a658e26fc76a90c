/*
 * Keeps a synchronized pool of DOM DocumentBuilders so that each XML parse can reuse one. obtain
 * hands out a pooled builder or builds a new one from the shared factory, and recycle resets the
 * builder and puts it back.
 */
package xml

import androidx.core.util.Pools
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

/**
 * We re-use DocumentBuilders when de-serializing XML
 */
class DocumentBuilderPool(size: Int) {

    companion object {
        private val TAG = DocumentBuilderPool::class.java.simpleName
    }

    private val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
    private val pool: Pools.SimplePool<DocumentBuilder> = Pools.SynchronizedPool(size)

    fun obtain(): DocumentBuilder {

        // An empty pool leads to a new builder, so obtain never waits.
        val documentBuilder = pool.acquire() ?: factory.newDocumentBuilder()

        return documentBuilder
    }

    fun recycle(documentBuilder: DocumentBuilder) {

        documentBuilder.reset()
        // release throws if this instance is already pooled; once the pool holds size builders,
        // any extra one is not kept.
        pool.release(documentBuilder)
    }
}

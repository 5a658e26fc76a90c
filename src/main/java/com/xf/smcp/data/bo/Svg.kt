/*
 * Parses a phrase's svg720 markup into a DOM once, at construction, reading the root width and
 * height and the position of every text and rect element, and renders a DOM back to a string
 * through a pooled XSLT transformer with optional parameters. Parsers and transformers come from
 * pools shared by all instances and go back in finally blocks, so a failing parse or transform
 * still returns them. Parse and transform failures surface as XmlException.
 */
package com.xf.smcp.data.bo

import android.util.Log
import androidx.annotation.Keep
import app.badge.XmlException
import app.checklist.Phrase
import com.xf.smcp.AssetPath
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringWriter
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import xml.DocumentBuilderPool
import xml.TransformerPool

class Svg(private val phrase: Phrase) {
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    private val rects = ArrayList<Rect2>()
    private val textPoints = ArrayList<Point>()
    private val texts = ArrayList<String?>()

    /**
     * Marked transient so JVM field serialization skips the DOM; only parseDocument assigns it.
     */
    @Transient
    var document: Document? = null
        private set

    init {
        val start = System.currentTimeMillis()
        parseDocument()
        Log.i(
            TAG,
            "Phrase data " + phrase.uid + " parsed in " + (System.currentTimeMillis() - start) + " ms"
        )
    }

    private fun parseDocument() {
        // The builder pool is constructed with 1 here; the builder goes back to the pool in
        // finally whether or not parsing succeeds.
        val builder = builderPool.obtain()

        try {
            document =
                builder.parse(ByteArrayInputStream(phrase.svg720.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            throw XmlException(e)
        } finally {
            builderPool.recycle(builder)
        }
        // toInt throws NumberFormatException when the attribute is missing (an empty string) or
        // not a plain integer, such as "720px"; this is not wrapped in XmlException.
        width =
            document!!.documentElement.getAttribute(AttributeEnum.WIDTH.key).toInt()
        height =
            document!!.documentElement.getAttribute(AttributeEnum.HEIGHT.key).toInt()
        run {
            var i = 0
            val textNodes: NodeList =
                document!!.documentElement.getElementsByTagName(ElementEnum.TEXT.key)
            // getElementsByTagName returns descendants in document order, so textPoints and texts
            // stay index-aligned, one entry per text element.
            while (i < textNodes.length) {
                val node = textNodes.item(i) as Element
                val point = Point()
                point.x =
                    node.getAttribute(AttributeEnum.X.key).toInt()
                point.y =
                    node.getAttribute(AttributeEnum.Y.key).toInt()
                textPoints.add(point)
                texts.add(node.nodeValue)
                i++
            }
        }

        var i = 0
        val rectNodes: NodeList = document!!.documentElement.getElementsByTagName(ElementEnum.RECT.key)
        // Every rect needs integer x, y, width and height attributes, otherwise toInt throws.
        while (i < rectNodes.length) {
            val node = rectNodes.item(i) as Element
            val rect = Rect2()
            rect.x =
                node.getAttribute(AttributeEnum.X.key).toInt()
            rect.y =
                node.getAttribute(AttributeEnum.Y.key).toInt()
            rect.width =
                node.getAttribute(AttributeEnum.WIDTH.key).toInt()
            rect.height =
                node.getAttribute(AttributeEnum.HEIGHT.key).toInt()
            rects.add(rect)
            i++
        }
    }

    @Throws(IOException::class, TransformerConfigurationException::class)
    fun serialize(document: Document, binds: Map<String, Any?>?): String {
        val transformer = transformerPool.obtain()
        try {
            if (binds != null) {
                for (name in binds.keys) {
                    // Each entry becomes a stylesheet parameter under its key.
                    transformer.setParameter(name, binds[name])
                }
            }
            val writer = StringWriter()
            // Only the root element is wrapped in DOMSource, so nodes outside it, such as a
            // leading comment, are not part of the output.
            transformer.transform(
                DOMSource(document.documentElement),
                StreamResult(writer)
            )
            return writer.toString()
        } catch (e: Exception) {
            throw XmlException(e)
        } finally {
            transformerPool.recycle(transformer)
        }
    }

    class Rect2 {
        var x: Int = 0
        var y: Int = 0
        var width: Int = 0
        var height: Int = 0
    }

    class Point {
        var x: Int = 0
        var y: Int = 0
    }

    enum class AttributeEnum(val key: String) {
        @Keep
        WIDTH("width"),

        @Keep
        HEIGHT("height"),

        @Keep
        X("x"),

        @Keep
        Y("y"),

        @Keep
        EID("eid"),

        @Keep
        TYPE("type");
    }

    enum class ElementEnum(val key: String) {
        @Keep
        TEXT("text"),

        @Keep
        RECT("rect"),

        @Keep
        INPUT("input"),

        @Keep
        EXPR("expr"),

        @Keep
        PHRASE("phrase");
    }

    companion object {
        private val TAG: String = Svg::class.java.simpleName
        /**
         * One transformer pool, built from AssetPath.XSLT_PHRASE with 25 as its size argument, is
         * shared by every Svg.
         */
        private val transformerPool: TransformerPool = TransformerPool(AssetPath.XSLT_PHRASE, 25)
        private val builderPool: DocumentBuilderPool = DocumentBuilderPool(1)
    }
}

/*
 * Converts between XML text and DOM: parse borrows a DocumentBuilder from a shared pool, and
 * toXmlString serializes an element and its subtree with a fresh Transformer.
 */
package xml

import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * Parses XML text into a DOM document and writes an element back as XML text, without the XML
 * declaration.
 */
object XmlUtils {

    private val builderPool = DocumentBuilderPool(4)

    private val transformerFactory: TransformerFactory = TransformerFactory.newInstance()

    fun parse(xml: String): Document {
        val builder = builderPool.obtain()
        // The builder goes back to the pool in finally, so malformed XML, which makes parse throw
        // a SAXException, still returns it.
        try {
            // The parser gets characters through a StringReader, so it ignores any encoding named
            // in the XML declaration.
            return builder.parse(InputSource(StringReader(xml)))
        } finally {
            builderPool.recycle(builder)
        }
    }

    fun toXmlString(element: Element): String {
        val transformer = transformerFactory.newTransformer()
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        val writer = StringWriter()
        transformer.transform(DOMSource(element), StreamResult(writer))
        return writer.toString()
    }
}

/*
 * Wraps an XML fragment kept as its serialized string. It parses the string lazily into a DOM root
 * and re-serializes that root on demand. Equality and hashing use only the string.
 */
package com.xf.smcp.data.generator.back.unit.test

import xml.XmlUtils
import kotlin.jvm.Transient
import org.w3c.dom.Element
import org.w3c.dom.Node

class XmlDocument {

    var serializedXml = ""

    /**
     * Parsed once, on first read, and cached. Setting serializedXml afterwards does not refresh
     * rootElement or xmlText.
     */
    @delegate:Transient
    val rootElement by lazy { XmlUtils.parse(serializedXml).documentElement }

    @delegate:Transient
    val xmlText by lazy { XmlUtils.toXmlString(rootElement) }

    override fun equals(other: Any?): Boolean {
        if (other !is XmlDocument)
            return false
        return serializedXml.equals(other.serializedXml, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return serializedXml.hashCode()
    }

    /**
     * The text of the root's child elements, each trimmed, empty ones left out, joined by single
     * spaces: "<phrase><text>Stop</text><time>1200</time></phrase>" gives "Stop 1200".
     */
    fun plainText(): String {
        val words = ArrayList<String>()
        for (idx in 0 until rootElement.childNodes.length) {
            val node = rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE && node.textContent.isNotBlank()) words.add(node.textContent.trim())
        }
        return words.joinToString(" ")
    }

    companion object Factory {

        fun fromSerializedXml(serializedXml: String): XmlDocument {
            val xmlDocument = XmlDocument()
            xmlDocument.serializedXml = serializedXml
            return xmlDocument
        }

        fun toText(serializedXml: String): String = fromSerializedXml(serializedXml).plainText()

        /**
         * Stores only the serialized form, so rootElement later reads a newly parsed tree rather
         * than the element passed in.
         */
        fun fromRootElement(rootElement: Element): XmlDocument {
            val xmlDocument = XmlDocument()
            xmlDocument.serializedXml = XmlUtils.toXmlString(rootElement)
            return xmlDocument
        }
    }
}

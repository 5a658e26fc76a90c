package com.xf.smcp.data.generator.back.unit.test

import xml.XmlUtils
import kotlin.jvm.Transient
import org.w3c.dom.Element

/**
 * rootElement and xmlText are parsed on first access and cached, so later changes to serializedXml
 * do not refresh them. Their delegates are left out of serialization.
 */
class XmlDocument {

    var serializedXml = ""

    @delegate:Transient
    val rootElement by lazy { XmlUtils.parse(serializedXml) }

    @delegate:Transient
    val xmlText by lazy { XmlUtils.toXmlString(rootElement) }

    /**
     * Two documents are equal when their serialized text matches, ignoring case.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is XmlDocument)
            return false
        return serializedXml.equals(other.serializedXml, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return serializedXml.hashCode()
    }

    companion object Factory {

        fun fromSerializedXml(serializedXml: String): XmlDocument {
            val xmlDocument = XmlDocument()
            xmlDocument.serializedXml = serializedXml
            return xmlDocument
        }

        /**
         * Only the string form of the element is stored, so rootElement is later a fresh parse and
         * not the element passed in.
         */
        fun fromRootElement(rootElement: Element): XmlDocument {
            val xmlDocument = XmlDocument()
            xmlDocument.serializedXml = XmlUtils.xmlToString(rootElement)
            return xmlDocument
        }
    }
}

package app.badge

/**
 * Wraps a failure while reading or transforming XML.
 */
class XmlException(cause: Throwable) : RuntimeException(cause)

package unnamed

/**
 * A shrunk holder (LayoutConstants, ShapeConstants) that keeps a Compose value built at class load
 * ([content]: a lambda or shape part) with its kind; nothing reads it back yet.
 */
class mq1(@JvmField val content: Any?, @JvmField val kind: Byte)

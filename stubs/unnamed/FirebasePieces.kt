package unnamed

// Firebase's data-transport encoder pieces under their shrunk names (ClientInfoEncoder writes a
// log request's client info with them); the library is not on the class path.

/** encoders' FieldDescriptor: a field by name (a = of). */
class a22 private constructor(@JvmField val name: String) {
    override fun toString() = "FieldDescriptor{name=$name}"

    companion object {
        @JvmStatic fun a(name: String) = a22(name)
    }
}

/** encoders' ObjectEncoder (a = encode the value into the context). */
interface fm4 {
    @Throws(java.io.IOException::class)
    fun a(value: Any?, context: Any?)
}

/** encoders' ObjectEncoderContext (a = add a field's value). */
interface gm4 {
    @Throws(java.io.IOException::class)
    fun a(field: a22, value: Any?): gm4
}

/** CCT's ClientInfo, its AutoValue form (a = the Android client info) and that info. */
abstract class en0

class iu(@JvmField val a: fu?) : en0()

interface fu

/** CCT's ClientInfo.ClientType. */
enum class dn0 { UNKNOWN, ANDROID_FIREBASE }

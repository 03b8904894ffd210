package unnamed

// okhttp pieces under their shrunk names: joins to the real okhttp3 types.

/** okhttp3.Dns (SystemDns implements it). */
interface im1 : okhttp3.Dns

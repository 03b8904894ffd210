package io.github.jan.supabase.auth.jwt

/**
 * supabase-kt's AMREntry (a JWT's authentication-method entry, newer than the served 3.1.4): only its
 * companion, which SerializerFactory kind 0 touches before it hands out the method's serializer.
 */
class AMREntry {
    companion object
}

// Stands in for Play services' Task (com.google.android.gms.tasks, Android-only): an already finished result or failure.
package com.google.android.gms.tasks

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null

    fun getResult(): T? = exception?.let { throw RuntimeException(it) } ?: value

    companion object {
        @JvmStatic fun <T> done(value: T): Task<T> = Task(value, null)
        @JvmStatic fun <T> failed(e: Exception): Task<T> = Task(null, e)
    }
}

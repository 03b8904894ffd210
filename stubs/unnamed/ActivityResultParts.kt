package unnamed

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleEventObserver
import kotlin.random.Random

// androidx.activity's ActivityResultRegistry parts under the names the decompiled registry uses (posts), on the
// activity-result stand-ins in stubs/androidx/activity (the served AAR can't run here: see README).

/** An ActivityResultContract whose result the registry parses with the intent first. */
abstract class ResultContract : ActivityResultContract<Any?, Any?>() {
    fun parseResult(intent: Intent?, resultCode: Int): Any? = parseResult(resultCode, intent)
}

/** A registered key's callback and the contract that parses its results. */
class CallbackAndContract(@JvmField val contract: ResultContract, @JvmField val callback: ActivityResultCallback<Any?>)

/** androidx.activity's ActivityResult: a result code and its intent, kept in the registry's bundle until delivered. */
class ActivityResultData(@JvmField val data: Intent?, @JvmField val resultCode: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString() = "ActivityResult{resultCode=$resultCode, data=$data}"

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActivityResultData> {
            override fun createFromParcel(source: Parcel): ActivityResultData {
                val resultCode = source.readInt()
                val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
                return ActivityResultData(data, resultCode)
            }

            override fun newArray(size: Int) = arrayOfNulls<ActivityResultData>(size)
        }
    }
}

/** The launcher `register` hands out: launching marks the key launched and asks the registry to start it. */
class ResultLauncher(private val registry: ActivityResultRegistry, private val key: String, override val contract: ResultContract) :
    ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?) {
        val code = registry.keyToCode[key] as Int?
            ?: throw IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher ($key)")
        registry.launchedKeys.add(key)
        try {
            registry.onLaunch(code, contract, input)
        } catch (e: Exception) {
            registry.launchedKeys.remove(key)
            throw e
        }
    }

    override fun unregister() = registry.unregister(key)
}

/** A key's lifecycle and the observers registered on it. */
class LauncherEntry(@JvmField val lifecycle: androidx.lifecycle.Lifecycle) {
    @JvmField val observers = ArrayList<LifecycleObserverRef>()
}

/** A lifecycle observer a LauncherEntry keeps. */
interface LifecycleObserverRef : LifecycleEventObserver

/** kotlin's generateSequence(nextFunction) under the name the registry casts to. */
class GeneratedSequence(next: () -> Any?) : Sequence<Any?> by generateSequence(next)

object SequenceBuilders {
    @JvmStatic fun generate(next: () -> Any?): Sequence<Any?> = GeneratedSequence(next)
}

object SequenceErrors {
    @JvmStatic fun noSuchElement(message: String): Nothing = Failures.noSuchElement(message)
}

/**
 * The registry's request codes (kind 2, the only kind made): random codes from 0x10000 up, above the 16 bits that
 * an activity's own request codes use.
 */
class RequestCodeSource(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = Random.nextInt(0x10000, Int.MAX_VALUE)
}

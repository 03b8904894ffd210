package unnamed

import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import coil.decode.BitmapFactoryDecoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore

// coil 2.7.0's decoders as BitmapDecoder names their parts (composelib): the real coil classes, and the two
// bodies the tree lacks (the BitmapFactory decode and the ImageDecoder header listener) handing on to coil.

typealias DecodeSource = ImageSource
typealias DecoderOptions = Options
/** The decoders' parallelism lock. */
typealias ScopeHandle = Semaphore
typealias DecodeStrategy = ExifOrientationPolicy
typealias DecodeResult = coil.decode.DecodeResult
typealias BitmapWrapper = BitmapDrawable

object Dispatchers3 {
    @JvmField val io = Dispatchers.IO
}

/** Whether the decoded image was sampled down (set by the header listener). */
class DecodeFlag {
    @JvmField var value = false
}

/** BitmapDecoder's blocking decode (kind 8): coil's BitmapFactoryDecoder on the decoder's source, options and policy. */
class BlockingCall(private val decoder: BitmapDecoder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = runBlocking {
        BitmapFactoryDecoder(decoder.source as ImageSource, decoder.context, Semaphore(1), decoder.closeable as ExifOrientationPolicy).decode()
    }
}

/** The ImageDecoder header listener: decodes into software memory at the image's full size (never sampled). */
class DecoderContinuation(private val decoder: BitmapDecoder, private val flag: DecodeFlag) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(imageDecoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        imageDecoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        flag.value = false
    }
}

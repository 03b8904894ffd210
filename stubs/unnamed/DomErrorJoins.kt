package unnamed

import androidx.credentials.exceptions.domerrors.AbortError
import androidx.credentials.exceptions.domerrors.ConstraintError
import androidx.credentials.exceptions.domerrors.DataError
import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.domerrors.EncodingError
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.domerrors.NetworkError
import androidx.credentials.exceptions.domerrors.NotAllowedError
import androidx.credentials.exceptions.domerrors.NotReadableError
import androidx.credentials.exceptions.domerrors.NotSupportedError
import androidx.credentials.exceptions.domerrors.SecurityError
import androidx.credentials.exceptions.domerrors.TimeoutError
import androidx.credentials.exceptions.domerrors.UnknownError
import com.google.android.gms.fido.fido2.api.common.ErrorCode

/*
 * The FIDO error codes and androidx.credentials' DOM errors as DomErrorCodes (credentials' table of a
 * FIDO error code to its DOM error) names them.
 */

/** play-services-fido's ErrorCode values under the name DomErrorCodes reads. */
object DomErrorName {
    @JvmField val UNKNOWN_ERR = ErrorCode.UNKNOWN_ERR
    @JvmField val ABORT_ERR = ErrorCode.ABORT_ERR
    @JvmField val ATTESTATION_NOT_PRIVATE_ERR = ErrorCode.ATTESTATION_NOT_PRIVATE_ERR
    @JvmField val CONSTRAINT_ERR = ErrorCode.CONSTRAINT_ERR
    @JvmField val DATA_ERR = ErrorCode.DATA_ERR
    @JvmField val INVALID_STATE_ERR = ErrorCode.INVALID_STATE_ERR
    @JvmField val ENCODING_ERR = ErrorCode.ENCODING_ERR
    @JvmField val NETWORK_ERR = ErrorCode.NETWORK_ERR
    @JvmField val NOT_ALLOWED_ERR = ErrorCode.NOT_ALLOWED_ERR
    @JvmField val NOT_SUPPORTED_ERR = ErrorCode.NOT_SUPPORTED_ERR
    @JvmField val SECURITY_ERR = ErrorCode.SECURITY_ERR
    @JvmField val TIMEOUT_ERR = ErrorCode.TIMEOUT_ERR
}

/**
 * The DOM errors merged under one class: [kind] is the error's place in the alphabetical list of
 * androidx.credentials.exceptions.domerrors (0 AbortError … 26 UnknownError), and the error has that real
 * error's type.
 */
class DomErrorFactory(@JvmField val kind: Byte) : DomError(domErrorOf(kind).type)

private fun domErrorOf(kind: Byte): DomError = when (kind.toInt()) {
    0 -> AbortError()
    1 -> ConstraintError()
    3 -> DataError()
    4 -> EncodingError()
    10 -> InvalidStateError()
    12 -> NetworkError()
    14 -> NotAllowedError()
    16 -> NotReadableError()
    17 -> NotSupportedError()
    22 -> SecurityError()
    24 -> TimeoutError()
    26 -> UnknownError()
    else -> throw IllegalArgumentException("no DOM error of kind $kind")
}

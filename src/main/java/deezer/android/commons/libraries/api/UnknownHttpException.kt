package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Thrown when the API returns an HTTP error not covered by the other [ApiException] subclasses.
 *
 * Detailed information are also available in [errors].
 *
 * @see ApiException
 */
class UnknownHttpException internal constructor(
    statusCode: Int,
    errors: Array<ApiError>?,
) : ApiException(statusCode, errors)

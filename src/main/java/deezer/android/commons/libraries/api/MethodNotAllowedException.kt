package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Thrown when the API returns a `405` error.
 *
 * API errors are also available in [errors].
 *
 * @see ApiException
 */
class MethodNotAllowedException internal constructor(
    statusCode: Int,
    errors: Array<ApiError>?,
) : ApiException(statusCode, errors)

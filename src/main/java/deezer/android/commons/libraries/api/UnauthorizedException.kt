package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Thrown when the API returns a `401` error.
 *
 * API errors are also available in [errors].
 *
 * @see ApiException
 */
class UnauthorizedException internal constructor(
    statusCode: Int,
    errors: Array<ApiError>?,
) : ApiException(statusCode, errors)

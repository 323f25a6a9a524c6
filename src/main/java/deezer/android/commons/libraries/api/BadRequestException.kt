package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Thrown when the API returns a `400` error.
 *
 * API errors are also available in [errors].
 *
 * @see ApiException
 */
class BadRequestException internal constructor(
    statusCode: Int,
    errors: Array<ApiError>?,
) : ApiException(statusCode, errors)

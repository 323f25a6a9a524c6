package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Thrown when the API returns a `404` error.
 *
 * API errors are also available in [errors].
 *
 * @see ApiException
 */
class NotFoundException internal constructor(
    statusCode: Int,
    errors: Array<ApiError>?,
) : ApiException(statusCode, errors)

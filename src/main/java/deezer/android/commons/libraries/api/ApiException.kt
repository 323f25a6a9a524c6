package deezer.android.commons.libraries.api

import unnamed.ApiError

/**
 * Base type for the HTTP errors returned by the API, with the [errors] it reported.
 *
 * @see BadRequestException
 */
abstract class ApiException internal constructor(
    val statusCode: Int,
    val errors: Array<ApiError>?,
) : Exception() {

    /**
     * Produces two lines, and prints "null" when no errors were given.
     */
    override fun toString(): String = """${javaClass.simpleName} (HTTP $statusCode)
api errors: ${errors?.contentToString()}"""
}

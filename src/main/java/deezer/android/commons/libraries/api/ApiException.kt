package deezer.android.commons.libraries.api

import unnamed.ApiError
import java.io.IOException

/**
 * Base type for the HTTP errors returned by the API, with the [errors] it reported.
 * An IOException, as OkHttp expects of an interceptor's failures, so that it reaches the caller.
 *
 * @see BadRequestException
 */
abstract class ApiException internal constructor(
    val statusCode: Int,
    val errors: Array<ApiError>?,
) : IOException() {

    /**
     * Produces two lines, and prints "null" when no errors were given.
     */
    override fun toString(): String = """${javaClass.simpleName} (HTTP $statusCode)
api errors: ${errors?.contentToString()}"""
}

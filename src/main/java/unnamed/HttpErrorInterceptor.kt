/*
 * An OkHttp interceptor that returns non-JSON responses unchanged and otherwise reads the whole
 * body and parses it with Gson as ApiErrorBody. A successful response is rebuilt with a new body.
 * Any other status logs an "openscreen" analytics event and throws an exception chosen by HTTP
 * code. Reading consumes and closes the original body, so every JSON path either rebuilds the
 * response or throws.
 */
package unnamed

import android.os.Bundle

import com.google.gson.Gson

import deezer.android.commons.libraries.api.BadRequestException
import deezer.android.commons.libraries.api.ForbiddenException
import deezer.android.commons.libraries.api.MethodNotAllowedException
import deezer.android.commons.libraries.api.NotFoundException
import deezer.android.commons.libraries.api.UnauthorizedException
import deezer.android.commons.libraries.api.UnknownHttpException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * OKHttp Interceptor that translate backend json error to exception
 */
class HttpErrorInterceptor(
    val gson : Gson,
    val analytics: AnalyticsContext) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain is called exactly once; the checks below work on that single response.
        var response = chain.proceed(chain.request())
        // Only the subtype is compared: application/json matches, application/problem+json does
        // not, and a missing body or content type counts as non-JSON.
        val isJsonError = response.body?.contentType()?.subtype == "json"
        if (!isJsonError) {
            return response
        }

        // Reading closes the original source, so the old body cannot be returned after this point.
        val errorBody: String = readFullyBody(response)
        // An empty body parses to null.
        val errorResponse: ApiErrorBody? = gson.fromJson(errorBody, ApiErrorBody::class.java)

        // A successful response keeps its status, but its body becomes only the JSON of the
        // invalid payload fields, with the original content type; an empty body stays empty.
        if (response.isSuccessful) {
            // When parsing succeeds, only the invalid payload fields are written back as JSON.
            val invalidPayLoadFieldError: String? =
                if (errorResponse == null) errorBody else gson.toJson(errorResponse.invalidPayloadFields())
            response = response.newBuilder().body(
                invalidPayLoadFieldError?.toResponseBody(response.body?.contentType())
            ).build()
        } else {
            // For example, code 500 gives the screen name "error-500" in the logged bundle.
            val httpCode = response.code
            val bundle: Bundle = AnalyticsBundles.create(
                analytics, "screen_name", String.format("error-%s", httpCode), "screencategory", "error")
            analytics.logger.logEvent(bundle, "openscreen")
            // 400, 401, 403, 404 and 405 each get their own exception type, and every other code,
            // such as 500, gets UnknownHttpException; the message is null when the body did not
            // parse.
            throw when (response.code) {
                400 -> BadRequestException(httpCode, errorResponse?.errorMessage())
                401 -> UnauthorizedException(httpCode, errorResponse?.errorMessage())
                403 -> ForbiddenException(httpCode, errorResponse?.errorMessage())
                404 -> NotFoundException(httpCode, errorResponse?.errorMessage())
                405 -> MethodNotAllowedException(httpCode, errorResponse?.errorMessage())
                else -> UnknownHttpException(httpCode, errorResponse?.errorMessage())
            }
        }
        // Reached only on the successful path, because every other status throws above.
        return response
    }


    @Throws(IOException::class)
    private fun readFullyBody(response: Response): String {
        // Non-null here because a JSON content type was found, and that requires a body.
        val body = response.body!!
        val contentLength = body.contentLength()
        // Bodies that declare more than Int.MAX_VALUE bytes are rejected before any reading.
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }
        val byteString = body.source().use { it.readByteString() }
        val size = byteString.size
        // A length of -1 means unknown and skips the check; a declared 10 with 8 bytes read
        // throws.
        if (contentLength != -1L && contentLength != size.toLong()) {
            throw IOException("Content-Length ($contentLength) and stream length ($size) disagree")
        }
        // The bytes are decoded as UTF-8, whatever charset the content type names.
        return byteString.utf8()
    }

}

/*
 * Bridges a Retrofit callback to a suspended coroutine: onFailure resumes it with the throwable,
 * and any response, even one with an HTTP error status, resumes it normally with the Response
 * object.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContinuationCallback(
    continuation: CancellableContinuation<Any>
) : Callback<Any> {

    val continuation: Continuation<Any> = continuation

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }
}

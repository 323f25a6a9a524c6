/*
 * Checks two helpers. ArrayAdapter streams an int array through an element TypeAdapter into one
 * Gson JSON array. ContinuationCallback turns a Call callback into the value or exception of a
 * suspended coroutine. The Api interface gives Retrofit something to build a real Call from.
 */
package unnamed

import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringWriter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/** The copies of Retrofit internals. */
class RetrofitCopiesTest {

    private interface Api {
        @GET("status")
        fun status(): Call<ResponseBody>
    }

    @Test
    fun arrayAdapterWritesTheElementsInOrderAsOneJsonArray() {
        val out = StringWriter()
        val writer = JsonWriter(out)
        val adapter = ArrayAdapter(object : TypeAdapter<Any?>() {
            override fun write(writer: JsonWriter, value: Any?) {
                // Each element is cast to Int and written as a long, so this adapter handles int
                // elements only.
                writer.value((value as Int).toLong())
            }
        })
        // A null array writes nothing at all, since the output is just the one array below.
        adapter.write(writer, null)
        adapter.write(writer, intArrayOf(1, 2, 3))
        assertEquals("[1,2,3]", out.toString())
    }

    @Test
    fun continuationCallbackResumesWithTheResponseOrTheFailure() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val call = Retrofit.Builder().baseUrl("http://localhost/").build().create(Api::class.java).status() as Call<Any>
        val response = Response.success<Any>("ok")
        // onResponse resumes the coroutine with the very Response object passed in.
        assertSame(response, suspendCancellableCoroutine<Any> { ContinuationCallback(it).onResponse(call, response) })
        val failure = runCatching {
            // onFailure resumes with the exception, so the suspension throws it and runCatching
            // captures it.
            suspendCancellableCoroutine<Any> { ContinuationCallback(it).onFailure(call, IOException("offline")) }
        }.exceptionOrNull()
        assertEquals("offline", failure?.message)
    }
}

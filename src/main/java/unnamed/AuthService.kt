package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The account calls of an API (music or podcast, by the client that creates it). */
interface AuthService {

    /** Answers the session token; an unknown email or a wrong password is refused (401). */
    @POST("auth/login")
    fun login(@Body credentials: Credentials): Single<LoginResponse>

    /** Creates an account; missing fields or a taken email are refused (400) with field errors. */
    @POST("auth/signup")
    fun signup(@Body body: SignupRequestBody): Completable

    /** Sends a reset link to the email of the credentials (the password is left out). */
    @POST("auth/password/reset")
    fun resetPassword(@Body credentials: Credentials): Completable
}

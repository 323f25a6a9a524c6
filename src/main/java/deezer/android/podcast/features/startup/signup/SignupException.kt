package deezer.android.podcast.features.startup.signup

import unnamed.SignupFieldError

/**
 * Signup specific exception, which contains the errors reported for the signup
 */
class SignupException(errors: ArrayList<SignupFieldError>) : Exception() {
    /**
     * Exposed read-only as a List. The list passed in is kept as is, not copied.
     */
    @JvmField
    val errors: List<SignupFieldError> = errors
}

/*
 * Runs the signup form. onCreateView inflates and binds the layout, and onViewCreated connects the
 * SignupViewModel to the UI. Its events stream reaches SignupErrorObserver on the main thread, and
 * its formValidity data reaches SignupFormListener. The name, email and password fields and the
 * signup button report back through listeners built on this fragment. refreshSignupState
 * recomputes formValidity from the current text of the fields, so it needs a live binding.
 */
package deezer.android.podcast.features.startup.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import com.garlemex.analytics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ClickDispatcher
import unnamed.ConsumerAdapter
import unnamed.DisposableGroup
import unnamed.DslHelpers
import unnamed.SignupBinding
import unnamed.SignupEmailWatcher
import unnamed.SignupErrorObserver
import unnamed.SignupFormListener
import unnamed.SignupNameWatcher
import unnamed.SignupPasswordWatcher
import unnamed.SignupViewModel

/**
 * Fragment displaying signup UI
 */
class SignupFragment : Fragment() {
    /**
     * Resolved on the first read of value, in onViewCreated; mode NONE adds no locking, so reads
     * must stay on one thread.
     */
    @JvmField
    val viewModel: Lazy<SignupViewModel> =
            lazy(LazyThreadSafetyMode.NONE, SignupViewModelProvider(this, SignupViewModelStoreSupplier(this)))

    /**
     * Collects the events subscription so that onDestroyView can clear it.
     */
    @JvmField
    val disposables = DisposableGroup(0)

    /**
     * Set by onCreateView and nulled by onDestroyView; onViewCreated and refreshSignupState throw
     * through binding!! outside that span.
     */
    @JvmField
    var binding: SignupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        // Binds the inflated layout, failing on the first required view that is missing
        var missingId = R.id.emailEditLayout
        // missingId is set before each lookup, so the throw names the first absent view; for
        // example, a missing nameEditLayout reports R.id.nameEditLayout, even if later views are
        // missing too.
        val emailEditLayout: TextInputLayout? = DslHelpers.findChildViewById(view, R.id.emailEditLayout)
        if (emailEditLayout != null) {
            missingId = R.id.emailEditText
            val emailEditText: TextInputEditText? = DslHelpers.findChildViewById(view, R.id.emailEditText)
            if (emailEditText != null) {
                missingId = R.id.nameEditLayout
                val nameEditLayout: TextInputLayout? = DslHelpers.findChildViewById(view, R.id.nameEditLayout)
                if (nameEditLayout != null) {
                    missingId = R.id.nameEditText
                    val nameEditText: TextInputEditText? = DslHelpers.findChildViewById(view, R.id.nameEditText)
                    if (nameEditText != null) {
                        missingId = R.id.passwordEditLayout
                        val passwordEditLayout: TextInputLayout? = DslHelpers.findChildViewById(view, R.id.passwordEditLayout)
                        if (passwordEditLayout != null) {
                            missingId = R.id.passwordEditText
                            val passwordEditText: TextInputEditText? = DslHelpers.findChildViewById(view, R.id.passwordEditText)
                            if (passwordEditText != null) {
                                missingId = R.id.signupButton
                                val signupButton: TextView? = DslHelpers.findChildViewById(view, R.id.signupButton)
                                if (signupButton != null) {
                                    missingId = R.id.titleView
                                    // titleView is only checked for presence and is not kept in
                                    // the binding.
                                    if (DslHelpers.findChildViewById<TextView>(view, R.id.titleView) != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // NestedScrollView.
                                        val root = view as NestedScrollView
                                        binding = SignupBinding(root, emailEditLayout, emailEditText,
                                                nameEditLayout, nameEditText, passwordEditLayout, passwordEditText,
                                                signupButton)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The subscriptions are cleared before super runs, and the binding is dropped only after super
     * returns.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stream is subscribed on the io scheduler and delivered on the main thread, and its
        // disposable goes into the group that onDestroyView clears.
        viewModel.value.events.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerAdapter(SignupErrorObserver(this), 20))
                .let { disposables.add(it) }
        with(binding!!) {
            signupButton.setOnClickListener(ClickDispatcher(12, this@SignupFragment))
        }
        // Only changed formValidity values reach SignupFormListener, and delivery ends with the
        // view lifecycle.
        Transformations.distinctUntilChanged(viewModel.value.formValidity)
                .observe(viewLifecycleOwner, ObserverAdapter(SignupFormListener(this)))

        with(binding!!) {
            // Each field gets its own watcher, all built on this fragment, and they are attached
            // after the formValidity observer is registered.
            nameEditText.addTextChangedListener(SignupNameWatcher(this@SignupFragment))
            emailEditText.addTextChangedListener(SignupEmailWatcher(this@SignupFragment))
            passwordEditText.addTextChangedListener(SignupPasswordWatcher(this@SignupFragment))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Clears the error of the given field and updates whether the form is complete.
         */
        @JvmStatic
        fun refreshSignupState(fragment: SignupFragment, errorLayout: TextInputLayout) {
            // Clears the error shown on the given layout before validity is recomputed.
            errorLayout.error = null
            val viewModel = fragment.viewModel.value
            // Throws NullPointerException through binding!! if called while no view exists.
            val name = fragment.binding!!.nameEditText.text.toString()
            val email = fragment.binding!!.emailEditText.text.toString()
            val password = fragment.binding!!.passwordEditText.text.toString()
            // Valid only when all three fields are non-empty, with no trimming, so a field of
            // spaces counts; for example, name "a", email "" and password "x" give false.
            viewModel.formValidity.setValid(
                    name.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty()
            )
        }
    }
}

/*
 * Runs the login screen. onCreateView binds the email and password fields, the buttons and the
 * toolbar, or throws naming the first missing view. onViewCreated installs the toolbar with an up
 * arrow, attaches listeners and text watchers, and observes buttonEnabled, errorLiveEvent and an
 * Rx events stream. connect() sends the typed credentials to the repository off the main thread
 * and passes success, error and completion to handlers on the main thread. Two disposal scopes
 * exist: the events subscription lives in the fragment's bag, which is cleared with the view,
 * while the login request lives in the view model's bag.
 */
package deezer.android.podcast.features.startup.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.NavHostFragment

import com.garlemex.analytics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.CallbackSingle
import unnamed.ClickHandler
import unnamed.ConsumerObserver
import unnamed.DisposableBag
import unnamed.DoOnSuccessSingle
import unnamed.EditorActionHandler
import unnamed.EmailTextWatcher
import unnamed.FragmentPodcastLoginBinding
import unnamed.FunctionCallback
import unnamed.FunctionConsumer
import unnamed.Helpers
import unnamed.LoginClickListener
import unnamed.LoginCompleteHandler
import unnamed.LoginErrorHandler
import unnamed.LoginEventHandler
import unnamed.LoginObserver
import unnamed.LoginSuccessHandler
import unnamed.LoginType
import unnamed.PasswordTextWatcher
import unnamed.SaveEmailHandler
import unnamed.hideKeyboard

/**
 * Login Fragment
 *
 * Handles email and password text input
 * and log the user to the podcast dedicated account
 */
class PodcastLoginFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView. updateButtonState and connect use !!, so
     * they must only run while the view exists.
     */
    var binding: FragmentPodcastLoginBinding? = null
    /**
     * The view model is created on first access. The NONE lazy mode takes no lock, so that first
     * access has to happen on a single thread.
     */
    private val viewModel by viewModel()
    /**
     * Holds subscriptions tied to the current view, and onDestroyView clears it.
     */
    private val disposables = DisposableBag(0)
    val settingsLazy = settings()

    companion object {
        // Makes the helper callable as a static method from Java while it operates on the fragment
        // passed in.
        @JvmStatic
        fun updateButtonState(fragment: PodcastLoginFragment) = with(fragment) {
            viewModel.buttonEnabled.setValue(
                binding!!.emailEditText.text.toString().isNotEmpty() && binding!!.passwordEditText.text.toString().isNotEmpty()
            )
        }
    }

    // connect
    fun connect() {
        // The keyboard is hidden before the request starts, even if it later fails.
        activity?.hideKeyboard()

        val viewModel = viewModel
        val email = binding!!.emailEditText.text.toString()
        val password = binding!!.passwordEditText.text.toString()

        // Builds the login call for LoginType.PODCAST. Nothing runs until subscribe below.
        val login = viewModel.repository.login(email, password, LoginType.PODCAST)
        // The email-saving step is wrapped directly around the login single, so it sits upstream
        // of the success callback added next.
        val saveEmail = DoOnSuccessSingle(login, FunctionConsumer(SaveEmailHandler(viewModel, email), 5))
        // subscribeOn(io) runs the login and the save step off the main thread.
        // observeOn(mainThread) delivers the success, error and completion handlers on the main
        // thread, where they may touch LiveData and views.
        val handled = CallbackSingle(
            saveEmail.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
            FunctionCallback(LoginSuccessHandler(viewModel), 17)
        )
        val observer = ConsumerObserver(
            FunctionConsumer(LoginErrorHandler(viewModel), 6),
            FunctionCallback(LoginCompleteHandler(viewModel), 18)
        )
        // Each call subscribes afresh and starts its own request.
        handled.subscribe(observer)
        // The subscription goes in the view model's bag, not the fragment's, so clearing in
        // onDestroyView does not cancel a login in flight.
        viewModel.disposables.add(observer)
    }

    /** Create view */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // back arrow
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_podcast_login, container, false)

        // id of the first required child view that is missing
        var missingId = R.id.appVersion
        // Same nested pattern as the welcome screen: missingId moves forward before each lookup.
        // emailEditLayout, passwordEditLayout and titleView are checked only for presence and are
        // not stored in the binding.
        val appVersion = Helpers.findChildViewById<TextView>(view, R.id.appVersion)
        if (appVersion != null) {
            missingId = R.id.connectButton
            val connectButton = Helpers.findChildViewById<TextView>(view, R.id.connectButton)
            if (connectButton != null) {
                missingId = R.id.emailEditLayout
                if (Helpers.findChildViewById<TextInputLayout>(view, R.id.emailEditLayout) != null) {
                    missingId = R.id.emailEditText
                    val emailEditText = Helpers.findChildViewById<TextInputEditText>(view, R.id.emailEditText)
                    if (emailEditText != null) {
                        missingId = R.id.login_toolbar
                        val loginToolbar = Helpers.findChildViewById<Toolbar>(view, R.id.login_toolbar)
                        if (loginToolbar != null) {
                            missingId = R.id.passwordEditLayout
                            if (Helpers.findChildViewById<TextInputLayout>(view, R.id.passwordEditLayout) != null) {
                                missingId = R.id.passwordEditText
                                val passwordEditText = Helpers.findChildViewById<TextInputEditText>(view, R.id.passwordEditText)
                                if (passwordEditText != null) {
                                    missingId = R.id.resetPassword
                                    val resetPassword = Helpers.findChildViewById<TextView>(view, R.id.resetPassword)
                                    if (resetPassword != null) {
                                        missingId = R.id.signupButton
                                        val signupButton = Helpers.findChildViewById<TextView>(view, R.id.signupButton)
                                        if (signupButton != null) {
                                            missingId = R.id.titleView
                                            if (Helpers.findChildViewById<TextView>(view, R.id.titleView) != null) {
                                                // The layout root must be a NestedScrollView,
                                                // otherwise this cast throws.
                                                val root = view as NestedScrollView
                                                binding = FragmentPodcastLoginBinding(
                                                    root,
                                                    appVersion,
                                                    connectButton,
                                                    emailEditText,
                                                    loginToolbar,
                                                    passwordEditText,
                                                    resetPassword,
                                                    signupButton
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Dispose */
    override fun onDestroyView() {
        // Cleared before binding is set to null, so no event handler receives an item once the
        // view references are gone.
        disposables.clear()
        super.onDestroyView()

        binding = null // destroyed
    }

    /** Up navigation */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        // The up arrow pops the navigation back stack, and the item counts as handled whether or
        // not navigateUp moved.
        NavHostFragment.findNavController(this).navigateUp()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /** View loaded callback */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbar with back arrow
        (activity as AppCompatActivity).run {
            // The host must be an AppCompatActivity. Unlike the welcome screen, the hard cast throws
            // for any other host.
            setSupportActionBar(binding!!.loginToolbar)

            // With the home-as-up arrow shown, its tap reaches onOptionsItemSelected as
            // android.R.id.home.
            supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)
            }
        }

        // connect button on
        binding!!.connectButton.setOnClickListener(LoginClickListener(this, 0))

        // enable button on text input
        Transformations.distinctUntilChanged(viewModel.buttonEnabled).observe(viewLifecycleOwner, LoginObserver(this, 0))

        // reset password on clicked
        binding!!.resetPassword.setOnClickListener(LoginClickListener(this, 1))

        // to signup on clicked
        binding!!.signupButton.setOnClickListener(ClickHandler(8, this))

        // watch email and password input
        binding!!.emailEditText.addTextChangedListener(EmailTextWatcher(this))
        binding!!.passwordEditText.addTextChangedListener(PasswordTextWatcher(this))

        // editor action on password input
        binding!!.passwordEditText.setOnEditorActionListener(EditorActionHandler(3, this))

        // display error
        Transformations.distinctUntilChanged(viewModel.errorLiveEvent).observe(viewLifecycleOwner, LoginObserver(this, 1))

        // display podcast app version info
        binding!!.appVersion.apply {
            // The label is the localized version string followed by fixed version text, rebuilt
            // each time the view is created.
            text = "${context.resources.getString(R.string.settings_title_version_analytics)} 2.3.0"

            setOnClickListener(LoginClickListener(this@PodcastLoginFragment, 2))
        }

        // handle view model events on the main thread
        val events = viewModel.events.hide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // hide() exposes the events stream only as an Observable. The subscription joins the
        // fragment's bag, so each view gets its own subscription, and it ends in onDestroyView.
        disposables.add(events.subscribe(FunctionCallback(LoginEventHandler(this), 19)))
    }
}

/*
 * Shows the login form for the music service, keeps the connect button enabled only while both
 * fields hold text, and sends the credentials to the view model's login repository. Shared state
 * lives in view model flags: loadingFlag drives the connect button's enabled state, errorFlag
 * drives the error messages on both fields, and retryCount holds the sign-up button's visibility.
 * The fragment turns each flag into LiveData that is observed for the view's lifetime.
 * onCreateView must run first, because it creates the binding that onViewCreated, the text
 * watchers and login() all read with !!. Events from eventSubject reach LoginEventHandler on the
 * main thread, and the host activity is finished after each one.
 */
package deezer.android.music.features.startup.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import unnamed.ActivityUtils
import unnamed.AndroidExtensions
import unnamed.AppConfig
import unnamed.Conversions
import unnamed.DeepLinks
import unnamed.DisposableContainer
import unnamed.FragmentMusicLoginBinding
import unnamed.LoginEventHandler
import unnamed.MappedSingle
import unnamed.MusicLoginViewModel
import unnamed.ResultObserver
import unnamed.ScopeHolder
import unnamed.ServiceType
import unnamed.SideEffectSingle
import unnamed.ViewModelStoreHolder

class MusicLoginFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; any !! read outside that window
     * throws.
     */
    private var binding: FragmentMusicLoginBinding? = null
    /**
     * Holds subscriptions tied to the current view: it is filled in onViewCreated and cleared in
     * onDestroyView.
     */
    private val disposables = DisposableContainer(0)

    /**
     * Resolved from the root scope on first access, which here happens only when the version label
     * is tapped.
     */
    private val configLazy: Lazy<AppConfig> = lazy {
        (AndroidExtensions.dependencyContext(this).registry as ScopeHolder).rootScope().get(null, AppConfig::class, null)
    }
    /**
     * Unsynchronized lazy; onViewCreated reads it on the main thread before any login work starts.
     */
    private val viewModelLazy: Lazy<MusicLoginViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to this fragment's viewModelStore, so the same instance is returned for each new
        // view of the fragment.
        AndroidExtensions.getViewModel(this, null, { ViewModelStoreHolder(viewModelStore) }, MusicLoginViewModel::class, null)
    }
    private val viewModel: MusicLoginViewModel
        get() = viewModelLazy.value

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Keeps the state of the connect button up to date: login is enabled only when
         * both the email and the password EditTexts contain text.
         */
        @JvmStatic
        fun updateLoginEnabled(fragment: MusicLoginFragment) = with(fragment) {
            val email = binding!!.emailEditText.text.toString()
            val password = binding!!.passwordEditText.text.toString()
            viewModel.loadingFlag.update(!(email.isEmpty() || password.isEmpty()))
        }
    }

    /**
     * Sends the current field contents as a MUSIC login; the result only shows up through
     * errorFlag and loadingFlag.
     */
    private fun login() {
        activity?.let { ActivityUtils.hideKeyboard(it) }
        val email = binding!!.emailEditText.text.toString()
        val password = binding!!.passwordEditText.text.toString()
        // Each MappedSingle passes the account from the previous step to the next one, in the
        // order attachEmail, storeValidAccount, completeLogin; if a step fails, the steps after it
        // are skipped.
        val request = viewModel.loginRepository.login(email, password, ServiceType.MUSIC)
        val withEmail = MappedSingle(request) { account -> viewModel.attachEmail(account, email) }
        val stored = MappedSingle(withEmail) { account -> viewModel.storeValidAccount(account) }
        val completed = MappedSingle(stored) { account -> viewModel.completeLogin(account) }
        // subscribeOn(io) keeps the subscription to the request chain off the main thread.
        val observed = SideEffectSingle(completed.subscribeOn(Schedulers.io())) {
            // Pushing false disables the connect button through the loadingFlag observer in
            // onViewCreated.
            viewModel.loadingFlag.update(false)
        }
        // On success errorFlag is cleared; on failure errorFlag shows both field errors and
        // loadingFlag turns the connect button back on so the user can retry.
        val observer = ResultObserver({
            viewModel.errorFlag.update(false)
        }, {
            viewModel.errorFlag.update(true)
            viewModel.loadingFlag.update(true)
        })
        observed.subscribe(observer)
        // Kept in the view model's container, not in the fragment's, so clearing the fragment's
        // container in onDestroyView does not stop it.
        viewModel.disposables.add(observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onOptionsItemSelected to receive the home/up item.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_music_login, container, false)
        // Views are bound one by one; the id of the first missing one ends up in the exception.
        var missingId = R.id.appVersion
        val appVersion = AndroidExtensions.findChildViewById<TextView>(view, R.id.appVersion)
        if (appVersion != null) {
            missingId = R.id.connectButton
            val connectButton = AndroidExtensions.findChildViewById<TextView>(view, R.id.connectButton)
            if (connectButton != null) {
                missingId = R.id.emailEditLayout
                if (AndroidExtensions.findChildViewById<TextInputLayout>(view, R.id.emailEditLayout) != null) {
                    missingId = R.id.emailEditText
                    val emailEditText = AndroidExtensions.findChildViewById<TextInputEditText>(view, R.id.emailEditText)
                    if (emailEditText != null) {
                        missingId = R.id.login_toolbar
                        val loginToolbar = AndroidExtensions.findChildViewById<Toolbar>(view, R.id.login_toolbar)
                        if (loginToolbar != null) {
                            missingId = R.id.passwordEditLayout
                            if (AndroidExtensions.findChildViewById<TextInputLayout>(view, R.id.passwordEditLayout) != null) {
                                missingId = R.id.passwordEditText
                                val passwordEditText = AndroidExtensions.findChildViewById<TextInputEditText>(view, R.id.passwordEditText)
                                if (passwordEditText != null) {
                                    missingId = R.id.signupButton
                                    val signupButton = AndroidExtensions.findChildViewById<TextView>(view, R.id.signupButton)
                                    if (signupButton != null) {
                                        missingId = R.id.titleView
                                        if (AndroidExtensions.findChildViewById<TextView>(view, R.id.titleView) != null) {
                                            // The cast requires the layout root to be a
                                            // NestedScrollView. The layouts and titleView are only
                                            // checked for presence and are not stored in the
                                            // binding.
                                            val root = view as NestedScrollView
                                            binding = FragmentMusicLoginBinding(root, appVersion, connectButton, emailEditText, loginToolbar, passwordEditText, signupButton)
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
        // Reached as soon as any lookup returns null, with missingId holding that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Stops the eventSubject subscription, so finish() is not called once the view is gone; the
        // container stays usable for the subscription of the next view.
        disposables.clear()
        super.onDestroyView()
        // Drops the view references, since the fragment itself can outlive its view.
        binding = null
    }

    /**
     * The up arrow navigates up in the nav graph, and the item counts as handled even if
     * navigateUp returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        NavHostFragment.findNavController(this).navigateUp()
        true
    } else
        super.onOptionsItemSelected(item)

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Held weakly, so the view model keeps no strong reference to the activity's package
        // manager.
        viewModel.packageManagerRef = WeakReference(requireActivity().packageManager)

        // The sign-up button becomes VISIBLE only if some activity resolves registerIntent, and
        // GONE otherwise, so it never launches an intent nothing can handle.
        viewModel.packageManagerRef?.get()?.also {
            viewModel.retryCount.update(if (DeepLinks.registerIntent.resolveActivity(it) != null)
                View.VISIBLE
            else
                View.GONE
            )
        }

        (activity as AppCompatActivity).also {
            // The toolbar becomes the action bar with the up arrow shown and the title hidden.
            it.setSupportActionBar(binding!!.loginToolbar)
            it.getSupportActionBar()?.also { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
        binding!!.connectButton.setOnClickListener {
            login()
        }

        binding!!.signupButton.setOnClickListener {
            startActivity(DeepLinks.registerIntent)
        }

        // Observers bound to viewLifecycleOwner stop when the view's lifecycle ends.
        Conversions.toLiveData(viewModel.retryCount).observe(viewLifecycleOwner) {
            binding!!.signupButton.run {
                visibility = it
            }
        }

        Conversions.toLiveData(viewModel.loadingFlag).observe(viewLifecycleOwner) {
            binding!!.connectButton.isEnabled = it
        }

        // Both watchers recompute the button state on every edit of either field.
        binding!!.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = updateLoginEnabled(this@MusicLoginFragment)

            override fun afterTextChanged(text: Editable?) = Unit
        })

        binding!!.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = updateLoginEnabled(this@MusicLoginFragment)

            override fun afterTextChanged(text: Editable?) = Unit
        })

        // GO or SEND submits the form and consumes the action; any other action returns false and
        // gets the default handling.
        binding!!.passwordEditText.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND -> {
                    login()
                    true
                }
                else -> false
            }
        }

        Conversions.toLiveData(viewModel.errorFlag).observe(viewLifecycleOwner) {
            // errorFlag true puts messages on both fields; false clears them.
            binding!!.emailEditText.error = if (it) getString(R.string.login_error_email) else null
            binding!!.passwordEditText.error = if (it) getString(R.string.login_error_password) else null
        }

        binding!!.appVersion.let {
            // The label is the version string resource followed by the version; tapping it opens
            // settingsUrl in a viewer.
            it.text = "${it.context.resources.getString(R.string.settings_title_version_analytics)} 2.3.0"
            it.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(configLazy.value.settingsUrl)))
            }
        }

        // Each event from the view model goes to LoginEventHandler, then finishes the host
        // activity, on the main thread.
        val subscription = viewModel.eventSubject.hide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { LoginEventHandler(this)(it); requireActivity().finish() }
        // Added to the fragment's container, so onDestroyView stops it before the view is gone.
        disposables.add(subscription)
    }
}

/*
 * Drives the reset-password form. onCreateView inflates and binds the layout, and onViewCreated
 * makes the toolbar the action bar and connects the view model to the UI. The view model's
 * loadingState reaches ResetPasswordEnabledListener, and its events stream reaches
 * ResetPasswordEventListener on the main thread. The send button and email field report back
 * through listeners built on this fragment. binding is non-null only between onCreateView and
 * onDestroyView.
 */
package deezer.android.podcast.features.startup.resetpassword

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
import unnamed.AppViewModel
import unnamed.ConsumerWrapper
import unnamed.DisposableGroup
import unnamed.DslHelpers
import unnamed.IndexedClickListener
import unnamed.ResetPasswordBinding
import unnamed.ResetPasswordEventListener
import unnamed.ResetPasswordEnabledListener
import unnamed.ResetPasswordTextWatcher

class ResetPasswordFragment : Fragment() {
    /**
     * Resolved on the first read of value, which happens in onViewCreated; mode NONE adds no
     * locking, so reads must stay on one thread.
     */
    @JvmField
    val viewModel: Lazy<AppViewModel> =
            lazy(LazyThreadSafetyMode.NONE, ResetPasswordViewModelProvider(this, ViewModelStoreSupplier(this)))

    /**
     * Collects the events subscription made in onViewCreated so that onDestroyView can clear it.
     */
    @JvmField
    val disposables = DisposableGroup(0)

    /**
     * Set by onCreateView and nulled by onDestroyView; every binding!! read outside that span
     * throws.
     */
    @JvmField
    var binding: ResetPasswordBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Enables menu callbacks so that the toolbar's Up item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_reset_password, container, false)
        // Binds the inflated layout, failing on the first required view that is missing
        var missingId = R.id.emailEditLayout
        // missingId is updated before each lookup, so the throw names the first absent view; for
        // example, a missing emailEditText leaves missingId at R.id.emailEditText.
        val emailEditLayout: TextInputLayout? = DslHelpers.findChildViewById(view, R.id.emailEditLayout)
        if (emailEditLayout != null) {
            missingId = R.id.emailEditText
            val emailEditText: TextInputEditText? = DslHelpers.findChildViewById(view, R.id.emailEditText)
            if (emailEditText != null) {
                missingId = R.id.reset_password_toolbar
                val toolbar: Toolbar? = DslHelpers.findChildViewById(view, R.id.reset_password_toolbar)
                if (toolbar != null) {
                    missingId = R.id.sendButton
                    val sendButton: TextView? = DslHelpers.findChildViewById(view, R.id.sendButton)
                    if (sendButton != null) {
                        missingId = R.id.subtitleView
                        // Subtitle and title are only checked for presence; the binding keeps
                        // neither.
                        if (DslHelpers.findChildViewById<TextView>(view, R.id.subtitleView) != null) {
                            missingId = R.id.titleView
                            if (DslHelpers.findChildViewById<TextView>(view, R.id.titleView) != null) {
                                // Throws ClassCastException if the layout root is not a
                                // NestedScrollView.
                                val root = view as NestedScrollView
                                binding = ResetPasswordBinding(root, emailEditLayout, emailEditText, toolbar, sendButton)
                                return root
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up is enabled in onViewCreated, and here it pops this destination from the
            // navigation back stack.
            android.R.id.home -> {
                NavHostFragment.findNavController(this).navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).run {
            // The host activity must be an AppCompatActivity, otherwise this cast throws
            // ClassCastException.
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
        // distinctUntilChanged forwards a value only when it differs from the previous one, and
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        Transformations.distinctUntilChanged(viewModel.value.loadingState)
                .observe(viewLifecycleOwner, ObserverAdapter(ResetPasswordEnabledListener(this)))
        with(binding!!) {
            sendButton.setOnClickListener(IndexedClickListener(9, this@ResetPasswordFragment))
            emailEditText.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment))
        }
        // The stream is subscribed on the io scheduler and delivered on the main thread, and its
        // disposable joins the group that onDestroyView clears.
        viewModel.value.events.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerWrapper(ResetPasswordEventListener(this), 7))
                .let { disposables.add(it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

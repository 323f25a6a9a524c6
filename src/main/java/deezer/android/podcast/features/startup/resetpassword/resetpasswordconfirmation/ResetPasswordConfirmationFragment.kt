/*
 * Shows the confirmation that a reset-password email was sent. onCreateView inflates and binds the
 * layout. onViewCreated makes the toolbar the action bar and fills the description with the email
 * taken from the navigation arguments. Up leads to the login destination, and binding is non-null
 * only between onCreateView and onDestroyView.
 */
package deezer.android.podcast.features.startup.resetpassword.resetpasswordconfirmation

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
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import unnamed.ArgsLazy
import unnamed.DslHelpers
import unnamed.ResetPasswordConfirmationArgs
import unnamed.ResetPasswordConfirmationBinding

/**
 * Fragment displaying a confirmation that reset password email has been sent
 */
class ResetPasswordConfirmationFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads in onViewCreated
     * rely on that.
     */
    @JvmField
    var binding: ResetPasswordConfirmationBinding? = null

    /**
     * Built on ArgumentsProvider, so resolving the arguments on a fragment that has none throws
     * IllegalStateException.
     */
    @JvmField
    val args: ArgsLazy<ResetPasswordConfirmationArgs> =
            ArgsLazy(ResetPasswordConfirmationArgs::class, ArgumentsProvider(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_reset_password_confirmation, container, false)
        // Binds the inflated layout, failing on the first required view that is missing
        var missingId = R.id.descriptionView
        // If descriptionView is found but the toolbar is not, missingId has already moved to
        // R.id.reset_password_confirmation_toolbar, and that name is reported.
        val descriptionView: TextView? = DslHelpers.findChildViewById(view, R.id.descriptionView)
        if (descriptionView != null) {
            missingId = R.id.reset_password_confirmation_toolbar
            val toolbar: Toolbar? = DslHelpers.findChildViewById(view, R.id.reset_password_confirmation_toolbar)
            if (toolbar != null) {
                missingId = R.id.subtitleView
                val subtitleView: TextView? = DslHelpers.findChildViewById(view, R.id.subtitleView)
                if (subtitleView != null) {
                    missingId = R.id.titleView
                    val titleView: TextView? = DslHelpers.findChildViewById(view, R.id.titleView)
                    if (titleView != null) {
                        // Throws ClassCastException if the layout root is not a NestedScrollView.
                        val root = view as NestedScrollView
                        binding = ResetPasswordConfirmationBinding(root, descriptionView, toolbar, subtitleView, titleView)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // The binding is dropped after super returns; there are no subscriptions to clear on this
        // screen.
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up does not pop the back stack; it follows the action to the login destination with
            // an empty Bundle and no navigation options.
            android.R.id.home -> {
                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_resetPasswordConfirmationFragment_to_loginFragment, Bundle(), null)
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
            setSupportActionBar(binding!!.toolbar as Toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }

        // Reading value resolves the arguments here, and the email becomes the format argument of
        // the confirmation message.
        val confirmationArgs = args.value
        (binding!!.descriptionView as TextView).text = getString(R.string.confirmationmessage_text_wesentlinktoXemailtoreset_analytics, confirmationArgs.email)
    }
}

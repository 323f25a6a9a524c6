/*
 * Builds the profile-selection onboarding screen. onCreateView inflates the layout and binds its
 * child views into a binding object, throwing if any of them is absent. onViewCreated resets the
 * choice to the music profile, reports the screen opening to analytics and attaches click
 * listeners to the continue button and both profile wrappers. The binding exists only between
 * onCreateView and onDestroyView, so onViewCreated can rely on it while code running after the
 * view is destroyed finds it null.
 */
package com.garlemex.creators.features.startup.profileselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.garlemex.analytics.R

import org.koin.android.ext.android.inject

import unnamed.AnalyticsContext
import unnamed.DslHelpers
import unnamed.FragmentProfileSelectionBinding
import unnamed.IndexedClickListener
import unnamed.ProfileSelectionClickListener
import unnamed.StringBuilders
import unnamed.UserPropertyTask

class ProfileSelectionFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated.
     */
    val analyticsTracker by inject<AnalyticsContext>()
    /**
     * Set by onCreateView and cleared by onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    var binding: FragmentProfileSelectionBinding? = null
    /**
     * Starts at 1 and is set back to 1 each time the view is created, alongside marking the music
     * wrapper selected.
     */
    var selectedProfile = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_selection, container, false)
        // Looks up every child view of the layout, reporting the first one that is missing.
        var missingId = R.id.continueButton
        // missingId always holds the ID of the lookup in progress, so if continueButton is found
        // but musicProfileUserButton is not, the exception below names musicProfileUserButton.
        val continueButton = DslHelpers.findChildViewById(view, R.id.continueButton) as TextView?
        if (continueButton != null) {
            missingId = R.id.musicProfileUserButton
            val musicProfileUserButton =
                DslHelpers.findChildViewById(view, R.id.musicProfileUserButton) as AppCompatImageView?
            if (musicProfileUserButton != null) {
                missingId = R.id.musicProfileUserTitle
                val musicProfileUserTitle = DslHelpers.findChildViewById(view, R.id.musicProfileUserTitle) as TextView?
                if (musicProfileUserTitle != null) {
                    missingId = R.id.podcastProfileUserButton
                    val podcastProfileUserButton =
                        DslHelpers.findChildViewById(view, R.id.podcastProfileUserButton) as AppCompatImageView?
                    if (podcastProfileUserButton != null) {
                        missingId = R.id.podcastProfileUserTitle
                        val podcastProfileUserTitle =
                            DslHelpers.findChildViewById(view, R.id.podcastProfileUserTitle) as TextView?
                        if (podcastProfileUserTitle != null) {
                            missingId = R.id.subtitleView
                            val subtitleView = DslHelpers.findChildViewById(view, R.id.subtitleView) as TextView?
                            if (subtitleView != null) {
                                missingId = R.id.titleView
                                val titleView = DslHelpers.findChildViewById(view, R.id.titleView) as TextView?
                                if (titleView != null) {
                                    // The layout's root must be a ConstraintLayout; this cast
                                    // throws otherwise.
                                    val root = view as ConstraintLayout
                                    binding = FragmentProfileSelectionBinding(
                                        root,
                                        continueButton,
                                        musicProfileUserButton,
                                        musicProfileUserTitle,
                                        podcastProfileUserButton,
                                        podcastProfileUserTitle,
                                        subtitleView,
                                        titleView,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so no view is returned and the fragment cannot
        // be shown.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        selectedProfile = 1
        // Non-null here because onCreateView assigned it just before this callback.
        val binding = binding!!
        // The music wrapper starts selected and the podcast one does not, matching
        // selectedProfile's value above.
        binding.profilePodcastWrapper.isSelected = false
        binding.profileMusicWrapper.isSelected = true

        // Report the screen opening to analytics.
        val analyticsClient = analyticsTracker.analytics.client
        // Queues a user-property task named user_environment with null arguments before the screen
        // event is logged.
        analyticsClient.enqueue(UserPropertyTask(analyticsClient, null, "user_environment", null, false))
        // The bundle is built from alternating keys and values: screen_name=profile-selection and
        // screencategory=onboarding.
        val screenParams = StringBuilders.buildBundle(
            analyticsTracker,
            "screen_name",
            "profile-selection",
            "screencategory",
            "onboarding",
        )
        analyticsTracker.analytics.logEvent(screenParams, "openscreen")

        // Each listener receives this fragment; the continue button and the podcast wrapper use
        // the same listener class, built with 0 and 1 respectively.
        binding.continueButton.setOnClickListener(ProfileSelectionClickListener(this, 0))
        binding.profileMusicWrapper.setOnClickListener(IndexedClickListener(3, this))
        binding.profilePodcastWrapper.setOnClickListener(ProfileSelectionClickListener(this, 1))
    }
}

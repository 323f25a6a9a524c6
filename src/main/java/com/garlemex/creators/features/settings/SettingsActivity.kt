/*
 * Builds the settings screen. It inflates the layout and binds the disconnect label, settings
 * panel and toolbar by hand, failing fast if any of them is absent, then logs an "openscreen"
 * analytics event. The toolbar becomes the action bar with an up arrow. Three rows are inflated
 * into the panel, and each icon tint is resolved through a shared colour-state cache before
 * falling back to the framework lookup. View-model events are subscribed on an IO scheduler and
 * delivered on the main thread; the subscription sits in a disposable bag that onDestroy clears.
 */
package com.garlemex.creators.features.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import androidx.core.content.res.ColorStateListInflaterCompat
import com.garlemex.analytics.R

import deezer.android.design.widgets.panels.SettingsPanel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BundleHelpers
import unnamed.ColorResources
import unnamed.DisposableBag
import unnamed.DslHelpers
import unnamed.EventConsumer
import unnamed.SettingsClickListener
import unnamed.SettingsErrorHandler
import unnamed.SettingsLinkListener
import unnamed.SettingsScreen

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * NONE skips locking, so this relies on the view model being read only from the main thread;
     * the first read happens in onCreate when the analytics tracker is fetched.
     */
    val viewModel: SettingsScreen by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ViewModelStoreProvider(this))
    )
    private val disposables = DisposableBag(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent. Its root is later cast to ScrollView, so a
        // different root type throws ClassCastException instead of the missing-view error.
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // missingId always names the view currently being looked up. Each successful lookup
        // advances it, so the throw after the nested ifs reports the first null one. For example,
        // if the disconnect label is found but the panel is not, the message names settings_panel.
        var missingId = R.id.settings_disconnect
        val disconnect = DslHelpers.findChildViewById(root, R.id.settings_disconnect) as TextView?
        if (disconnect != null) {
            missingId = R.id.settings_panel
            val panel = DslHelpers.findChildViewById(root, R.id.settings_panel) as SettingsPanel?
            if (panel != null) {
                missingId = R.id.settings_toolbar
                val toolbar = DslHelpers.findChildViewById(root, R.id.settings_toolbar) as Toolbar?
                if (toolbar != null) {
                    val scrollView = root as ScrollView
                    binding = ActivitySettingsBinding(scrollView, disconnect, panel, toolbar)
                    setContentView(scrollView)

                    val tracker = viewModel.analytics
                    // The bundle is built from these fixed strings and then logged under the event
                    // name "openscreen".
                    val bundle = BundleHelpers.trackingBundle(
                        tracker, "screen_name", "home", "screencategory", "settings"
                    )
                    tracker.logger.log(bundle, "openscreen")

                    setSupportActionBar(binding.toolbar)

                    // supportActionBar is only set after setSupportActionBar, so this block must
                    // follow that call.
                    supportActionBar?.apply {
                        title = getString(R.string.settings_title_settings_analytics)
                        setDisplayHomeAsUpEnabled(true)
                    }

                    val settingsPanel = binding.panel
                    val settings = viewModel
                    val settingsContext = settings.context
                    val items = listOf(
                        LegalLinkListener(
                            R.drawable.ic_info_24,
                            R.color.logo_plain_yellow,
                            settingsContext.resources.getString(R.string.settings_title_termsofuse_analytics),
                            SettingsLinkListener(settings, 0)
                        ),
                        LegalLinkListener(
                            R.drawable.ic_bug_16,
                            R.color.logo_plain_orange,
                            settingsContext.resources.getString(R.string.settings_title_gdpr_analytics),
                            SettingsLinkListener(settings, 1)
                        ),
                        LegalLinkListener(
                            R.drawable.ic_phone_16,
                            R.color.logo_plain_indigo,
                            settingsContext.resources.getString(R.string.settings_title_version_analytics),
                            "2.3.0",
                            SettingsClickListener(2, settings)
                        )
                    )

                    // Clears any children the panel already holds, so it ends up with exactly
                    // these rows, in list order.
                    settingsPanel.removeAllViews()
                    val size = items.size
                    items.forEachIndexed { index, item ->
                        val isLast = index == size - 1
                        // The panel is passed as parent only so the cell gets proper layout
                        // params; it is attached explicitly by addView.
                        val cell = LayoutInflater.from(settingsPanel.context)
                            .inflate(R.layout.view_settings_cell, settingsPanel, false)
                        val icon = cell.findViewById<AppCompatImageView>(R.id.settings_cell_icon)

                        // Resolve the icon tint, reusing a cached list while the configuration still matches.
                        val context = cell.context
                        val colorRes = item.color
                        val resources = context.resources
                        val theme = context.theme
                        // Cached tints are grouped per Resources and Theme pair.
                        val cacheKey = ColorResources.CacheKey(resources, theme)
                        // The cache is shared state, so it is read under its lock. A cached list
                        // is returned only if it was stored under the current configuration; a
                        // stale one is removed and resolved again.
                        var tint: ColorStateList? = synchronized(ColorResources.cacheLock) {
                            val entries = ColorResources.colorStateCaches[cacheKey]
                            if (entries != null && entries.size() > 0) {
                                val entry = entries.get(colorRes)
                                if (entry != null) {
                                    if (entry.configuration == resources.configuration) {
                                        return@synchronized entry.value
                                    }
                                    entries.remove(colorRes)
                                }
                            }
                            null
                        }
                        if (tint == null) {
                            // Reuses one TypedValue from the holder, creating and storing it on
                            // first use.
                            val typedValueHolder = ColorResources.tempTypedValue
                            var typedValue = typedValueHolder.get()
                            if (typedValue == null) {
                                typedValue = TypedValue()
                                typedValueHolder.set(typedValue)
                            }
                            // resolveRefs is true, so references are followed to the final value
                            // before its type is checked.
                            resources.getValue(colorRes, typedValue, true)
                            val type = typedValue.type
                            // A resource that resolves to a literal colour int skips XML parsing
                            // and leaves tint null, so the framework call below builds it. Any
                            // other type is parsed as a colour-state XML file.
                            tint = if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                                val parser = resources.getXml(colorRes)
                                try {
                                    ColorStateListInflaterCompat.createFromXml(resources, parser, theme)
                                } catch (e: Exception) {
                                    Log.w(
                                        "ResourcesCompat",
                                        "Failed to inflate ColorStateList, leaving it to the framework",
                                        e
                                    )
                                    null
                                } finally {
                                    // The parser is closed in finally, so it is released whether
                                    // inflation succeeds or fails.
                                    parser.close()
                                }
                            } else {
                                null
                            }
                            // Only lists inflated here are cached; results from the framework call
                            // are not added.
                            if (tint != null) {
                                ColorResources.addToCache(cacheKey, colorRes, tint)
                            } else {
                                tint = resources.getColorStateList(colorRes, theme)
                            }
                        }
                        // The tint goes on the icon's background, not on the image drawn by
                        // setImageResource.
                        icon.backgroundTintList = tint
                        icon.setImageResource(item.icon)

                        cell.findViewById<TextView>(R.id.settings_cell_title).text = item.title
                        val endLabel = cell.findViewById<TextView>(R.id.settings_cell_endlabel)
                        val subtitle = item.subtitle
                        // The end label is shown only when the item has a subtitle, such as the
                        // "2.3.0" version row.
                        endLabel.visibility = if (subtitle == null) View.GONE else View.VISIBLE
                        endLabel.text = subtitle
                        cell.findViewById<View>(R.id.settings_cell_separator).visibility =
                            if (isLast) View.GONE else View.VISIBLE

                        val listener = item.onClickListener
                        // A listener also decides the chevron and ripple, so rows without one look
                        // inert.
                        val clickable = listener != null
                        cell.findViewById<View>(R.id.settings_cell_chevron).visibility =
                            if (clickable) View.VISIBLE else View.GONE
                        if (clickable) {
                            cell.setBackgroundResource(R.drawable.background_ripple)
                        }
                        cell.setOnClickListener(listener)
                        settingsPanel.addView(cell)
                    }

                    binding.disconnect.setOnClickListener(SettingsClickListener(1, this))

                    // hide() exposes only the events stream, not its source object. The
                    // subscription is added to the bag so onDestroy can dispose it.
                    val subscription = viewModel.events.hide()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EventConsumer(SettingsErrorHandler(this), 0))
                    disposables.add(subscription)
                    // Returning here skips the missing-view throw, which is reached only when a
                    // lookup returned null.
                    return
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Disposes subscriptions before the activity is torn down, so no event reaches a destroyed
        // screen.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the up arrow enabled in onCreate; it acts as back, and returning
            // true marks the event as consumed.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

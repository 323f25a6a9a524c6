/*
 * Starts the app's dependency container when the application is created. It registers Braze's
 * activity lifecycle listener first. Then, while holding the lock of ContextHolder.instance, it
 * creates a DependencyApp, registers it with that holder, runs the declaration lambda on it and
 * calls startEager. The lambda binds the application into the container and loads the core, data,
 * feature and extra module lists as one combined list. At Koin's INFO level it times the load and
 * logs the definition count; otherwise the modules load without measurement.
 */
package com.garlemex.creators.application

import android.app.Application
import com.braze.BrazeActivityLifecycleCallbackListener
import unnamed.ApplicationBinding
import unnamed.Container
import unnamed.ContextBinding
import unnamed.ContextHolder
import unnamed.CoreModules
import unnamed.DataModules
import unnamed.DependencyApp
import unnamed.DslHelpers
import unnamed.ExtraModules
import unnamed.FeatureModules
import org.koin.core.logger.Logger
import unnamed.LoadModulesAction
import org.koin.core.logger.Level
import unnamed.Registry
import unnamed.ScopeDefinition
import unnamed.ScopeTable

class AnalyticsApplication : Application() {
    val koinRegistry = Registry(5)

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

        val declaration: (DependencyApp) -> Unit = { app ->
            val container = app.container
            val logger = container.logger as Logger
            val level = Level.INFO
            if (logger.isAt(level)) {
                logger.log(level, "[init] declare Android Context")
            }
            val application = this@AnalyticsApplication
            if (application is Application) {
                Container.loadModules(container, listOf(DslHelpers.module(ApplicationBinding(application))))
            } else {
                Container.loadModules(container, listOf(DslHelpers.module(ContextBinding(application))))
            }
            val modules = CoreModules.modules + DataModules.modules + FeatureModules.modules + ExtraModules.modules
            // Module loading is timed and counted only when info logging is enabled
            if (logger.isAt(level)) {
                val duration = DslHelpers.measureMillis(LoadModulesAction(app, modules))
                // The count sums definitions over every scope definition in the table; two scopes
                // holding 12 and 3 definitions log "loaded 15 definitions".
                val definitions = ((container.scopes as ScopeTable).scopeMap as HashMap<*, ScopeDefinition>).values
                val count = definitions.map { it.definitions.size }.sum()
                logger.log(level, "loaded $count definitions - $duration ms")
            } else {
                Container.loadModules(app.container, modules)
            }
        }

        val context = ContextHolder.instance
        // Creation, registration, module loading and eager start run as one step for any other
        // code that synchronizes on the same holder.
        synchronized(context) {
            val app = DependencyApp.create()
            context.register(app)
            declaration(app)
            // startEager runs only after declaration, so every module list is already loaded when
            // it starts.
            app.startEager()
        }
    }
}

/*
 * Koin factory that builds a ShareMenuHandler from six scope dependencies: the sticker factory,
 * alternate share target, repository, tracker, resources and formatter; the parameters are
 * ignored.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder

object ServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(v: Scope, av: ParametersHolder): Any? {
        return ShareMenuHandler(
            v.get(null, StoryStickerFactory::class, null) as StoryStickerFactory,
            v.get(null, AlternateShareTarget::class, null) as AlternateShareTarget,
            v.get(null, ShareRepository::class, null) as ShareRepository,
            v.get(null, ShareTracker::class, null) as ShareTracker,
            v.get(null, ShareResources::class, null) as ShareResources,
            v.get(null, ShareFormatter::class, null) as ShareFormatter
        )
    }

}

package fr.welvivik.whitelabel.homefeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The home feature, a dashboard tab. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface HomeFeature : DispatcherFeature<HomeFeatureApi, FeatureInput>

package fr.welvivik.whitelabel.virtualcardnumberfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The virtual card number feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface VirtualCardNumberFeature : DispatcherFeature<VirtualCardNumberFeatureApi, FeatureInput>

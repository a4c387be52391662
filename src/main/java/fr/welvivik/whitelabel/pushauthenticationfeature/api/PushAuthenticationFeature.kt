package fr.welvivik.whitelabel.pushauthenticationfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The push authentication feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface PushAuthenticationFeature : DispatcherFeature<PushAuthenticationFeatureApi, FeatureInput>

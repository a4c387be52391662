package fr.welvivik.whitelabel.cardtokenmanagementfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The card token management feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface CardTokenManagementFeature : DispatcherFeature<CardTokenManagementFeatureApi, FeatureInput>

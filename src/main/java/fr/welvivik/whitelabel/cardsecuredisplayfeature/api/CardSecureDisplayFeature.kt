package fr.welvivik.whitelabel.cardsecuredisplayfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The card secure display feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface CardSecureDisplayFeature : DispatcherFeature<CardSecureDisplayFeatureApi, FeatureInput>

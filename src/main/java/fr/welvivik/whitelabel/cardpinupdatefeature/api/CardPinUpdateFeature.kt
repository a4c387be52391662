package fr.welvivik.whitelabel.cardpinupdatefeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The card PIN update feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface CardPinUpdateFeature : DispatcherFeature<CardPinUpdateFeatureApi, FeatureInput>

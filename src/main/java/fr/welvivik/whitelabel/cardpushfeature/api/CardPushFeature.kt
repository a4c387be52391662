package fr.welvivik.whitelabel.cardpushfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The card push feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface CardPushFeature : DispatcherFeature<CardPushFeatureApi, FeatureInput>

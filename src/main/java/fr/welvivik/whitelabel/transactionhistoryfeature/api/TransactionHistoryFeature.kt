package fr.welvivik.whitelabel.transactionhistoryfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The transaction history feature, a dashboard tab. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface TransactionHistoryFeature : DispatcherFeature<TransactionHistoryFeatureApi, FeatureInput>

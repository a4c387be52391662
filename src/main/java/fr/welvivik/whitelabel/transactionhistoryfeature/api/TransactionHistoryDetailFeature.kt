package fr.welvivik.whitelabel.transactionhistoryfeature.api

import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * The transaction history detail feature. FeatureRepository keeps a slot for it; the app registers none, so the slot stays unset.
 */
interface TransactionHistoryDetailFeature : DispatcherFeature<TransactionHistoryDetailFeatureApi, FeatureInput>

/*
 * Marker interface that adds nothing to what ApiClient already declares.
 */
package callbacks

import dispatcher.notification.ApiClient

interface FeatureListener : ApiClient

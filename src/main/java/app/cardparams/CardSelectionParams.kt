/*
 * Declares a marker interface that extends ApiClient without adding any members.
 */
package app.cardparams

import dispatcher.notification.ApiClient

interface CardSelectionParams : ApiClient

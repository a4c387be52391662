package app.base

import logging.BaseLogger

/**
 * What the feature view models share: the logger they log with and the tag of their log lines.
 */
interface BaseApiClient {
    val logger: BaseLogger
    val tag: String
}

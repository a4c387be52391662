package app.base

import logging.BaseLogger

/**
 * What the base view models log with: the logger of their module and the tag of the class.
 */
interface BaseApiClient {
    val logger: BaseLogger
    val tag: String
}

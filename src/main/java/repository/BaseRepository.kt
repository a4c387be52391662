package repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.BaseLogger

// Base of the feature repositories: the module logger and the dispatcher their work runs on
abstract class BaseRepository {

    abstract val logger: BaseLogger

    /**
     * The dispatcher subclasses pass to withContext for resource and I/O work.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun currentLogger(): BaseLogger = logger
}

package response

import app.error2.BaseError

/**
 * The result of a repository call: the data, or the error that kept it from being read.
 */
data class ApiResponse<T>(val data: T? = null, val error: BaseError? = null)

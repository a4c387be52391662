package provisioning

/**
 * The provisioning listener under the name the app's repository gives it.
 */
typealias ConfigProvider = config.ConfigProvider

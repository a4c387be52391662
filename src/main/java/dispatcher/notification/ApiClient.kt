package dispatcher.notification

/**
 * What a feature hands to the app: the callbacks through which the app answers the feature (the type
 * parameter of each feature and of its api view model).
 */
interface ApiClient

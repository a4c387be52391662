package internal.request;

/**
 * Options a wallet refresh hands on to the settings, card and token loaders.
 */
public final class LoadOptions {
}

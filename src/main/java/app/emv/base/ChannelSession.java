package app.emv.base;

/**
 * The channel a kernel answers on: the transaction controller that runs it. Kernels keep it under this
 * type and cast it back to the controller to finish the transaction.
 */
public interface ChannelSession {
}

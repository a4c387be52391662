package app.clock;

/** What the controller and its kernels report a transaction's steps to (the transaction service or its relay). */
public interface Clock {
}

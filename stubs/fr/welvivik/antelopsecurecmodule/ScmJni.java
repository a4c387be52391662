package fr.welvivik.antelopsecurecmodule;

import android.content.Context;

/**
 * Stand-in for the wallet maker's native secure module (a JNI library that no registry serves). Its
 * cryptography runs in native code that is not part of this build, so {@link #e} performs no operation
 * and throws an exception that says so; {@link #d} has nothing to release.
 */
public final class ScmJni {
    public ScmJni(Context context) {
    }

    /** Releases the native session. */
    public void d() {
    }

    /** Runs a secure operation of the native module on padded inputs. */
    public byte[] e(int operation, int variant, byte[] text, byte[] first, byte[] second, byte[] third, byte[][] blocks) {
        throw new UnsupportedOperationException("the native secure module is not part of this build (operation "
                + operation + ")");
    }
}

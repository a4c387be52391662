/*
 * An EntityConverter of DEFAULT kind that builds the transport pieces. createSession wraps its
 * name, package name and flag in a new SessionTransport. createAuthenticator builds a Helper from
 * the mode and length, with false as its first argument. The static counters are updated on each
 * call and do not affect what is returned.
 */
package net.renvanix;

import app.convert.Codec;
import app.convert.EntityConverter;
import app.mode.Mode;

import app.auth3.AuthenticatorBase;

import app.base.AbstractItemGroup;

import helper.Helper;

public final class TransportProvider
        extends EntityConverter {
    public static int stateA;
    public static int stateB = 1;

    @Override
    public final AbstractItemGroup createSession(final String name, final String pkgName, final boolean enabled) {
        stateB = (stateA + 89) % 128;
        final AbstractItemGroup abstractItemGroup = new SessionTransport(name, pkgName, enabled);
        int a = stateA;
        stateB = (a + 49) % 128;
        stateB = (a + 95) % 128;
        return abstractItemGroup;
    }

    /**
     * The short is passed through as Helper's third argument; createAuthenticator calls this with
     * its length.
     */
    public static Helper createHelper(final Mode mode, final short n2) {
        final Helper helper = new Helper(false, mode, n2);
        int n3 = stateB + 29;
        stateA = n3 % 128;
        if (n3 % 2 == 0) {
            return helper;
        }
        throw null;
    }

    @Override
    public final Codec.ConverterKind getKind() {
        stateB = (stateA + 5) % 128;
        // Always DEFAULT; the counter writes around it do not change the result.
        Codec.ConverterKind kind = Codec.ConverterKind.DEFAULT;
        stateB = (stateA + 0x57) % 128;
        return kind;
    }

    @Override
    public final AuthenticatorBase createAuthenticator(final Mode mode, final short length) {
        stateA = (stateB + 0x75) % 128;
        return TransportProvider.createHelper(mode, length);
    }
}

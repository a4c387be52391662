/*
 * An EntryCache over Helper whose two factory hooks supply concrete collaborators. createAdapter
 * returns a fresh ResponseInterceptor as the ObjectFactory, and createHandler returns a new
 * TransportProvider as the Codec. TransportProvider.createSession builds a SessionTransport in
 * turn, so each class creates the other. Static stateA and stateB are counters updated on every
 * call.
 */
package net.renvanix;

import app.convert.Codec;

import app.base.EntryCache;

import app.config2.ObjectFactory;

import helper.Helper;

import protocol.ResponseInterceptor;

public final class SessionTransport
        extends EntryCache<Helper> {
    public static int stateA;
    public static int stateB = 1;

    @Override
    public final ObjectFactory createAdapter() {
        stateA = (stateB + 0x75) % 128;
        // A new interceptor is made on each call; nothing is cached here.
        final ObjectFactory objectFactory = new ResponseInterceptor();
        int a = stateA;
        stateB = (a + 83) % 128;
        int n2 = a + 0x31;
        stateB = n2 % 128;
        if (n2 % 2 == 0) {
            int failure = 93 / 0;
            return objectFactory;
        }
        return objectFactory;
    }

    /**
     * All three arguments go to EntryCache unchanged.
     */
    public SessionTransport(String string2, String string3, boolean bl2) {
        super(string2, string3, bl2);
    }

    /**
     * Static factory used by createHandler; each call makes a new TransportProvider.
     */
    public static TransportProvider createDefaultHelper() {
        TransportProvider result = new TransportProvider();
        int n2 = stateA + 119;
        stateB = n2 % 128;
        if (n2 % 2 != 0) {
            return result;
        }
        throw null;
    }

    @Override
    public final Codec createHandler() {
        int n2 = stateB + 105;
        stateA = n2 % 128;
        TransportProvider result;
        if (n2 % 2 != 0) {
            result = createDefaultHelper();
            int failure = 40 / 0;
        } else {
            result = createDefaultHelper();
        }
        int n3 = stateA + 3;
        stateB = n3 % 128;
        if (n3 % 2 != 0) {
            return result;
        }
        throw null;
    }
}

package app.crypto5;

import app.base.EntryCache;
import app.config2.ObjectFactory;
import app.convert.Codec;
import app.crypto.ReflectiveCipher;
import app.text.ObfuscatedStringCodec;

/**
 * The group of {@link ReflectiveCipher}s, with its page offset: {@link ObfuscatedStringCodec}
 * builds its items from their description and {@link StringDecoder} reads and writes it.
 */
public class ChannelSession extends EntryCache<ReflectiveCipher> {
    public static int stateIndexC;
    public static int stateIndexD = 1;
    public static char cipherKeyI;

    public int pageOffset;

    public ChannelSession(String owner, String key, boolean enabled) {
        super(owner, key, enabled);
    }

    @Override
    public ObjectFactory createAdapter() {
        return new ObfuscatedStringCodec();
    }

    @Override
    public Codec createHandler() {
        return new StringDecoder();
    }
}

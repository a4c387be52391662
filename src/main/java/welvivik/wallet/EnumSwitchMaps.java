/*
 * Builds two lookup arrays that turn the ordinals of the Status and Kind enums into case numbers
 * counting up from 1, so a switch can index them by ordinal. Each slot is written in its own try
 * block: if a constant is missing at run time, the NoSuchFieldError is swallowed, that slot stays
 * 0, and the other slots are still filled. After several writes the shared cursor and counter
 * fields are advanced and reduced modulo 128.
 */
package welvivik.wallet;

import core.kind.Kind;
import core.status.Status;

public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$core$status$Status;
    public static int cursor;
    public static final int[] $SwitchMap$core$kind$Kind;
    public static int counter;

    static {
        EnumSwitchMaps.cursor = 1;
        // Sized from values() so every current ordinal has a slot; an ordinal with no mapping
        // keeps the default 0.
        $SwitchMap$core$status$Status = new int[Status.values().length];
        mapActive: {
            try {
                $SwitchMap$core$status$Status[Status.ACTIVE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break mapActive;
            }
            // counter is still 0 here, so next is 25 and cursor becomes 25.
            int next = counter + 25;
            EnumSwitchMaps.cursor = next % 128;
            int parity = next % 2;
        }
        mapInactive: {
            try {
                $SwitchMap$core$status$Status[Status.INACTIVE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapInactive;
            }
            int current = counter;
            // XOR with 1 plus the doubled low bit equals current + 1, so 0 gives 1.
            int next = (current ^ 1) + ((current & 1) << 1);
            EnumSwitchMaps.cursor = next % 128;
            int parity = next % 2;
        }
        try {
            $SwitchMap$core$status$Status[Status.SUSPENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$core$status$Status[Status.DELETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$core$kind$Kind = new int[Kind.values().length];
        mapCard: {
            try {
                $SwitchMap$core$kind$Kind[Kind.CARD.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break mapCard;
            }
            int current = counter;
            // AND plus OR with the same mask equals the plain sum, so this is counter + 11, giving
            // 11 from 0.
            int next = (current & 0xb) + (current | 0xb);
            EnumSwitchMaps.cursor = next % 128;
            int parity = next % 2;
        }
        mapWallet: {
            try {
                $SwitchMap$core$kind$Kind[Kind.WALLET.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapWallet;
            }
            int current = EnumSwitchMaps.cursor;
            // Equals cursor + 53, so the 11 set above makes counter 64.
            int next = (current & 0x35) + (current | 0x35);
            counter = next % 128;
            int parity = next % 2;
        }
        try {
            $SwitchMap$core$kind$Kind[Kind.DEVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        mapToken: {
            try {
                $SwitchMap$core$kind$Kind[Kind.TOKEN.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break mapToken;
            }
            int current = counter;
            // Twice the OR minus the XOR equals counter + 69, so 64 gives 133 and cursor becomes 5
            // after the modulo.
            int next = ((current | 0x45) << 1) - (current ^ 0x45);
            EnumSwitchMaps.cursor = next % 128;
            int parity = next % 2;
        }
        try {
            $SwitchMap$core$kind$Kind[Kind.ACCOUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

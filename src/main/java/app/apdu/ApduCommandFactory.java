package app.apdu;

import android.view.KeyEvent;

import command.CommandChannelData;
import core.exchange.Mode;
import device.CardData;
import app.message.MessageDecoder;
import response.ApduResponse;

/**
 * APDU 命令消息工厂
 */
public final class ApduCommandFactory extends MessageDecoder {
    public static int lastStatus;
    public static int statusIndex = 1;

    public static void init() {
    }

    static {
        init();
        KeyEvent.keyCodeFromString("");
        int i = lastStatus + 81;
        statusIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static CommandChannelData buildCommand(short type, int id, byte[] data) {
        CardData.prepare();
        CommandChannelData apduCommand = new CommandChannelData(true, Mode.COMMAND, type);
        apduCommand.setId(id);
        apduCommand.setData(data);
        int i = statusIndex + 59;
        lastStatus = i % 128;
        if ((i % 2 != 0 ? (char) 0 : (char) 1) == 1) {
            return apduCommand;
        }
        int fault = 44 / 0;
        return apduCommand;
    }

    @Override
    public final ApduResponse createMessage(short type, int id, byte[] data) {
        int i = lastStatus + 61;
        statusIndex = i % 128;
        boolean even = i % 2 == 0;
        CommandChannelData apduCommand = buildCommand(type, id, data);
        if (even) {
            int fault = 27 / 0;
        }
        int next = statusIndex + 41;
        lastStatus = next % 128;
        if ((next % 2 == 0 ? 'W' : 27) == 'W') {
            return apduCommand;
        }
        throw null;
    }
}

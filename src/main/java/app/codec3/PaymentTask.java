package app.codec3;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.d1_2;

import app.welvivik.client.StatusDispatchTask;
import app.auth2.ConfigSource;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import rpc.Listener;
import app.context.SecureCodec;
import app.device.ErrorReporter;
import app.nfc.session.AnalyticsConfig;
import app.task.ResultDispatchTask;
import app.task.WalletSessionHolder;
import welvivik.wallet.XorPayload;

import java.util.Arrays;
import java.util.Objects;

public final class PaymentTask implements Runnable {

    public final ConfigSyncer owner;
    public final Context context;  public final AnalyticsConfig request; public final Handler handler;
    public final Listener callback;
    public final StateHolder state;



    public PaymentTask(ConfigSyncer owner, Context context,
                       AnalyticsConfig request,
                       Handler handler,
                       Listener     callback,
                       StateHolder state) {
        super();
        this.owner = owner;
        this.context = context;
        this.request = request;
        this.handler = handler;
        this.callback = callback;
        this.state = state;

    }

    @Override
    public final void run() {
        ConfigSyncer owner = this.owner;
        Context ctx = this.context;
        AnalyticsConfig request = this.request;
        Handler handler = this.handler;
        Listener callback = this.callback;
        StateHolder context = this.state;

        Objects.requireNonNull(owner);

        SecureCodec sessionCipher = new SecureCodec(ctx);
        byte[] payload = request.getPayload();
        byte[] associated;

        int x = SecureCodec.cursorH + 121;
        SecureCodec.cursorState = x % 128;
        if (x % 2 != 0) {
          ErrorReporter.reportError();
          byte[] paddedCakeMixOf$ = SecureCodec.padBlock(payload);
          associated = SecureCodec.unpadBlock(sessionCipher.nativeBridge.transform(null, 0, 14, 2, paddedCakeMixOf$, false));
          XorPayload.wipe(payload);
          XorPayload.wipe(paddedCakeMixOf$);
        } else {
          ErrorReporter.reportError();
          byte[] paddedCakeMixOf$ = SecureCodec.padBlock(payload);
          byte[] transformed = sessionCipher.nativeBridge.transform(null, 0, 123, 5, paddedCakeMixOf$, false);
          associated = SecureCodec.unpadBlock(transformed);
          XorPayload.wipe(payload);
          XorPayload.wipe(paddedCakeMixOf$);
        }

        short previousChecksum = owner.offset;
        short previousTerminalSalt = owner.baseValue;
        owner.readShort(new SecureCodec(ctx));
        short currentPairing = owner.baseValue;

        if ((associated == null) || (associated.length == 0)) {              ErrorReporter.reportError();
          handler.post(new d1_2(callback, 4));
          } else if (Arrays.equals(associated, ConfigSyncer.tableBytes)) {
          ErrorReporter.reportError();
          handler.post(new StatusDispatchTask(callback, 5));
          if (previousTerminalSalt != currentPairing) {
            new WalletSessionHolder();
            WalletSessionHolder.getInstance(ctx).scheduleRefresh(ctx);
          }
          } else {
          ErrorReporter.reportError();
          persist: {
            if (owner.isEnabled(ConfigSource.STORAGE)) {
            x = ConfigSyncer.indexB + 113;
            ConfigSyncer.indexA = x % 128;
            owner.offset = 0;
              JsonObject bundle = owner.toResultList();
              Objects.requireNonNull(context);
              if (bundle == null) {
                x = StateHolder.guardIndex + 93;
                StateHolder.guardCounter = x % 128;
               } else {
                JsonObject configs = context.session.loadConfig(ctx);
                try {
                // Lets the checked exception thrown by put() be caught below.
                if (false) {
                  throw (LoadException) null;
                }
                configs.put(context.operation.toString(), bundle);
                } catch (LoadException o_o) {
                ErrorReporter.reportError();
                    break persist;
                }
                context.session.saveConfig(ctx, configs);
                x = StateHolder.guardCounter + 49;
                StateHolder.guardIndex = x % 128;
              }
            }
          }
          handler.post(
            new ResultDispatchTask(callback, request, 1)
          );
          if (previousChecksum == owner.offset) {
            x = ConfigSyncer.indexA + 25;
            ConfigSyncer.indexB = x % 128;
            if (x % 2 == 0) {
              throw null;
            }
            if (previousTerminalSalt == currentPairing) {
              return;
            }
          }
          new WalletSessionHolder();
          WalletSessionHolder.getInstance(ctx).scheduleRefresh(ctx);
          x = ConfigSyncer.indexA + 97;
          ConfigSyncer.indexB = x % 128;
        }
    }
}

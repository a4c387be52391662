package app.quickaccess;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.quickaccesswallet.GetWalletCardsError;

import activation.ActivationError;

/**
 * The quick access wallet's card callback: the screen a card opens and the error shown when the
 * cards cannot be listed. WalletCardService makes the class its meta-data names (the app's
 * QuickAccessWalletCallbackGateway), or this default when none is named.
 */
public class Envelope {

    /** The default opens the app's launch screen. */
    public PendingIntent buildCardPendingIntent(Context context, String cardId) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The wallet's error as the quick access wallet shows it: its code, no icon. */
    public GetWalletCardsError printCardsResolutionError(Context context, ActivationError error) {
        return new GetWalletCardsError(null, String.valueOf(error.getCode()));
    }
}

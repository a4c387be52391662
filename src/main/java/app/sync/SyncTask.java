package app.sync;

import android.content.Context;

import app.bundle.JsonObject;
import app.collect.DeviceCollector;
import app.collect.SessionInfo;
import app.device.ErrorReporter;
import core.card.CardAction;

/**
 * A background task that is one server request.
 * prepare2 runs first; createTask gives the collector that carries the request, createCache its JSON body,
 * loadBuffers its binary parts (null for none) and getTag the name it is sent under. An answered session is
 * handed to storeResult, then onResultReady; a failed one sets the callback's request from getErrorCode and
 * calls onNoResult. The sending itself is DeviceCollector.send, whose transport is not in this build.
 */
public abstract class SyncTask<C extends TaskBase<?>> extends BackgroundTask<C> {

    public SyncTask(C owner, boolean requiresCheck) {
        super(owner, requiresCheck);
    }

    @Override
    public void performWork() {
        prepare2();
        DeviceCollector collector = createTask(getContext());
        SessionInfo session = collector.send(getTag(), createCache(), loadBuffers());
        if (session.isSuccess()) {
            storeResult(session.getResult());
            onResultReady();
        } else {
            getResultCallback().setRequest(getErrorCode(session));
            onNoResult();
        }
    }

    /** The failure of a session: the subclass's action for its error code, else GENERIC. */
    public CardAction getErrorCode(SessionInfo session) {
        CardAction action = findErrorForCode(session.getCode());
        return action != null ? action : CardAction.GENERIC;
    }

    /** The action a subclass gives a server error code; null when it has none. */
    public CardAction findErrorForCode(int code) {
        return null;
    }

    /** Runs after a failed session has set the callback's request. */
    public void onNoResult() {
        ErrorReporter.reportError();
    }

    public abstract void prepare2();

    public abstract DeviceCollector createTask(Context context);

    public abstract JsonObject createCache();

    public abstract byte[][] loadBuffers();

    public abstract String getTag();

    public abstract void storeResult(JsonObject result);

    public abstract void onResultReady();
}

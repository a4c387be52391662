package app.sync;

import android.content.Context;

import welvivik.wallet.WalletSync;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import core.card.Config;

/**
 * Base for an operation that runs a BackgroundTask.
 * Implementing classes create the task themselves.
 */

public abstract class TaskBase <CB> {
    // Step counters callers advance around their use of a task's callback (WalletOperation).
    public static int stateG;
    public static int stateH;

    public Context context;
    public final CB config;
    public final WalletSdk repository;
    public NavigationController callback;
    /**
     * Each operation gets its own WalletSync, which is passed to the access guard when a checked
     * task finishes.
     */
    public final WalletSync settings = new WalletSync();
    public BackgroundTask<?> activeTask;

    public TaskBase(Context context, CB config, WalletSdk cardRepository, Config configuration){
        this.context = context;
        this.config = config;
        this.repository = cardRepository;
        // The task reads this controller through getCallback to report results and error requests.
        callback = new NavigationController(configuration);
    }

    public final void start(){
        ErrorReporter.reportError();
        BackgroundTask<?> task = createTask();
        // A null task means nothing runs and activeTask keeps its previous value.
        if(task != null){
            activeTask = task;
            // An AsyncTask can execute only once, so createTask must return a new instance on
            // every start.
            activeTask.execute();
        }
    }

    public void finish(){
        ErrorReporter.reportError();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public abstract BackgroundTask<?> createTask();

    public final NavigationController getCallback() {
        return callback;
    }

    public final WalletSync getSettings(){
        return settings;
    }

    public final Context getContext() {
        return context;
    }

    public final CB getConfig(){
        return config;
    }

    public final WalletSdk getRepository() {
        return repository;
    }
}

package app.contract;

public interface CardContract {

    void start();

    void stop();

    void refresh();

    void release();
}

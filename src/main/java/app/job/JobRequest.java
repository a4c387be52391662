package app.job;

/**
 * The wallet job a result belongs to, handed with it to ResultListener.deliverResult.
 */
public class JobRequest {
}

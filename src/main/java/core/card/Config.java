package core.card;

/**
 * The kind of wallet request a result (app.emv.apdu.NavigationController) belongs to, given when the
 * result is made: DEFAULT for the SDK's own requests (initialisation, eligibility), CARD for a card
 * request, OPERATION for a wallet operation (sdk.task.WalletOperation), CANCELLED for a job stopped
 * before it ended (app.action.JobController.stopJob).
 */
public enum Config {
    DEFAULT,
    CARD,
    OPERATION,
    CANCELLED
}

package app.emv.config;

import app.account.AccountState;
import app.account.ActionResult;
import app.action.AccessResult;

/**
 * Only createPresenter takes the AccountState; both methods need a Context.
 */
public interface ComponentFactory {
   ActionResult createPresenter(android.content.Context context, AccountState state);

   AccessResult createAdapter(android.content.Context context);
}

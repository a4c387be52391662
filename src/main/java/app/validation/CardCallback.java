package app.validation;

import app.filter2.FilterListener;

/** A card form field's rule listener: onStart while the rule fails, onMatch once it holds, onEnd when focus leaves a failing field. */
public interface CardCallback extends FilterListener {
}

package app.status;

import app.category.StatusCategory;
import app.detail.StatusDetail;

/** Event dispatched when something of a category changes (SessionListener: TRANSACTION / FINISHED). */
public final class StatusUpdate {
    public final StatusCategory category;
    public final StatusDetail detail;

    public StatusUpdate(StatusCategory category, StatusDetail detail) {
        this.category = category;
        this.detail = detail;
    }
}

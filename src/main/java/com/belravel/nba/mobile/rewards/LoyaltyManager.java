/*
 * Records user actions in one process-wide list in the order they are reported. reportAction only
 * appends, and nothing in this class removes entries, so the list grows for the life of the
 * process.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;

import com.belravel.nba.mobile.accounts.BelravelAccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards program of the signed-in account (a sign-in service's part): the actions a user takes are
 * reported to it; here they are kept in order, as the program would receive them.
 */
public class LoyaltyManager {
    public enum UserActionType {VIEW_ARTICLE, VIEW_BOX_SCORE}

    public static class UserAction {
        public final UserActionType type;
        public final String title;
        public final String minor;

        /**
         * For actions with no title or minor text; both fields stay null.
         */
        public UserAction(UserActionType type) {
            this(type, null, null);
        }

        public UserAction(UserActionType type, String title, String minor) {
            this.type = type;
            this.title = title;
            this.minor = minor;
        }
    }

    /**
     * Public and static, so every caller shares this one list and can read it directly.
     */
    public static final List<UserAction> reportedActions = new ArrayList<>();

    public static void reportAction(Context context, UserAction action) {
        reportedActions.add(action);
    }
}

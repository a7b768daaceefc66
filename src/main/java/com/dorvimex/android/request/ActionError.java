package com.dorvimex.android.request;

import com.android.volley.VolleyError;

/**
 * The server's refusal of an action (a comment or a vote), with the message it gives the user.
 */
public class ActionError extends VolleyError {
    private final String mActionMessage;

    public ActionError(String actionMessage) {
        super(actionMessage);
        mActionMessage = actionMessage;
    }

    public String getActionMessage() {
        return mActionMessage;
    }
}

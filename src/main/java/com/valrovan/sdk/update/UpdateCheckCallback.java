/*
 * Receives the server's answer to the update check that UpdateManager.checkForUpdate starts. A
 * successful answer is cached globally and handed to applyUpdateResponse. Cancel and failure only
 * set a state, and that state decides whether a later checkForUpdate call may try again.
 */
package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

class UpdateCheckCallback implements Callback<CheckCompatUpdateResponse> {

    final UpdateManager owner;

    final Context context;

    UpdateCheckCallback(UpdateManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onCancel() {
        // Cancel leaves state 1. checkForUpdate treats state 1 as in progress, so no new check
        // starts afterwards.
        owner.setState(UpdateManager.STATE_CHECK_FAILED);
    }

    @Override
    public void onSuccess(CheckCompatUpdateResponse rtn) {
        // Cached before applying, so later checkForUpdate calls reuse it and promptUpdateIfNeeded
        // can read it.
        GlobalState.checkCompatUpdate = rtn;
        owner.applyUpdateResponse(context, rtn);
    }

    @Override
    public void onFailure(ValroVanBaseException e) {
        // 101 is above STATE_DONE, so the next checkForUpdate call checks again.
        owner.setState(UpdateManager.STATE_CHECK_ERROR);
    }
}

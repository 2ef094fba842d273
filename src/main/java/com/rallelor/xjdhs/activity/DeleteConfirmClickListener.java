/*
 * Confirm button of the delete dialog; it dismisses the dialog and asks the card screen to delete
 * the card identified by the row's card_id.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final CardDeleteClickListener deleteHandler;

    DeleteConfirmClickListener(CardDeleteClickListener deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteHandler.adapter.activity.deleteCard(deleteHandler.data.get("card_id").toString());
    }

}

package com.obnonex.carcontrol.carsecurity.dialog.securitydialog;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

public class SecurityDialogPresenter extends SecurityDialogContract.Presenter {

    private AlertDialog dialog;

    @Inject
    SecurityDialogPresenter(SecurityDialogContract.View view) {
        super(view);
    }

    @Override
    public void alertNoTitleDialog(String message, String cancel, String confirm) {
        dialog = new AlertDialog.Builder(view.getActivity())
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, (d, which) -> view.confirm())
                .show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

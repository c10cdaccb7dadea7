/*
 * Runnable posted by showAlertDialog that looks up activity 10 and, while alerts are enabled,
 * builds a PhoneDialog from its extended field, content and isOPen value. It then shows the dialog
 * non-cancelable and sets dialogOpen and nightMode in the two GameState classes.
 */
package com.jallatro.promo;

import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;

final class AlertTask implements Runnable {
    final PromoManager manager;

    AlertTask(PromoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PromoRepository repo = PromoManager.repository;
        // The lookup overwrites the shared currentActivity even when alerts are disabled; a null
        // result skips the dialog.
        if ((PromoManager.currentActivity = repo.getActivity(10)) != null && PromoManager.alertEnabled) {
            manager.alertActivityDialog = new PhoneDialog(PromoManager.context, R.style.l_alert_dialog_DialogAlert, PromoManager.repository,
                    PromoManager.currentActivity.getExtendedField(), PromoManager.currentActivity.getContent(), PromoManager.currentActivity.getIsOPen());
            if (!manager.alertActivityDialog.shown) {
            	manager.alertActivityDialog.shown = true;
            	// Without cancel, only the dialog's own buttons close it, and those clear
            	// dialogOpen again.
            	manager.alertActivityDialog.setCancelable(false);
            	manager.alertActivityDialog.show();
            	GameState.dialogOpen = true;
            	com.jallatro.tools.GameState.nightMode = true;
            }
        }
    }
	
}

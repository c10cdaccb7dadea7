/*
 * Runnable posted by showMatchDialog that looks up activity 12 and, while matches are enabled,
 * builds a MatchDialog from its end date, content, extended field, count, isOPen, id and G1
 * values. It then shows the dialog non-cancelable and sets dialogOpen, which the dialog's buttons
 * clear, and tools.GameState.raceStarted.
 */
package com.jallatro.promo;

import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;

final class MatchTask implements Runnable {
    final PromoManager manager;

    MatchTask(PromoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // A null lookup or cleared matchEnabled skips the dialog, but currentActivity is still
        // overwritten.
        if ((PromoManager.currentActivity = PromoManager.repository.getActivity(12)) != null && PromoManager.matchEnabled) {

            manager.matchActivityDialog = new MatchDialog(PromoManager.context,
                    R.style.l_alert_dialog_DialogAlert, PromoManager.repository, PromoManager.currentActivity.getEndDate(),
                    PromoManager.currentActivity.getContent(), PromoManager.currentActivity.getExtendedField(),
                    PromoManager.currentActivity.getCount(), PromoManager.currentActivity.getIsOPen(),
                    PromoManager.currentActivity.getId(), PromoManager.currentActivity.getG1());
            manager.matchActivityDialog.setCancelable(false);
            if (!manager.matchActivityDialog.isShow) {
            	manager.matchActivityDialog.isShow = true;
            	manager.matchActivityDialog.show();
            	GameState.dialogOpen = true;
            	com.jallatro.tools.GameState.raceStarted = true;
			}
        }
    }

}

/*
 * Runnable posted by showBuyDialog that looks up activity 11. If buying is enabled and
 * ActivityStorage holds no true "isActivity<id>" flag for it, the task builds a BuyDialog and
 * shows it non-cancelable.
 */
package com.jallatro.promo;

import com.jallatro.car3d4.R;
import com.jallatro.data.ActivityStorage;

final class BuyTask implements Runnable {
    final PromoManager manager;

    BuyTask(PromoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PromoRepository repo = PromoManager.repository;
		if ((PromoManager.currentActivity = repo.getActivity(11)) != null && PromoManager.buyEnabled
				&& !ActivityStorage.getBoolean("isActivity" + PromoManager.currentActivity.getId(), false)) {
			manager.buyActivityDialog = new BuyDialog(PromoManager.context,
					R.style.l_alert_dialog_DialogAlert, PromoManager.repository,
					PromoManager.currentActivity.getEndDate(), PromoManager.currentActivity.getContent(),
					PromoManager.currentActivity.getExtendedField(),
					PromoManager.currentActivity.getId());
			manager.buyActivityDialog.setCancelable(false);
			if (!manager.buyActivityDialog.isShow) {
				manager.buyActivityDialog.isShow = true;
				manager.buyActivityDialog.show();
			}
		}
    }
}

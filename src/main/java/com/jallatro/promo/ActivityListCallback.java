/*
 * Rebuilds the repository's activity map from the list passed to this callback, keying each
 * GameActivity by its type. It also sets the tools GameState.bossActive flag once any activity
 * arrives.
 */
package com.jallatro.promo;

import com.ruolian.doAction.activity.GameActivityHolidayDo;
import com.ruolian.pojo.activity.GameActivity;
import com.jallatro.tools.GameState;

import java.util.Iterator;
import java.util.List;

final class ActivityListCallback implements GameActivityHolidayDo {
    final PromoRepository repository;

    ActivityListCallback(PromoRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void doGameActities(List activityList) {
        // Clearing first means activities absent from the new list disappear; an empty list leaves
        // the map empty and bossActive unchanged.
        repository.activities.clear();
        Iterator iterator = activityList.iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            GameActivity activity = (GameActivity) iterator.next();
            // A later activity with the same type replaces an earlier one.
            repository.activities.put(activity.getType(), activity);
            GameState.bossActive = true;
        } while (true);
    }
}

/*
 * Receives the changed prop list, logs how many props it holds and passes the same list on to
 * GameState.refreshList.
 */
package com.game.net;

import com.game.callback.garage.GarageCallback;
import com.jallatro.race.GameState;

import java.util.List;

final class PropListener implements GarageCallback {
	final GameManager manager;

	PropListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onPropsChanged(final List props) {
		System.out.println("----道具----" + props.size());
		GameState.refreshList(props);
	}
}

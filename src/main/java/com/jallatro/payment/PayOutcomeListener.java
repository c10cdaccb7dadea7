/*
 * Receives a purchase's product id and outcome. ItemPaySuccessTask passes outcome 0.
 */
package com.jallatro.payment;

public interface PayOutcomeListener {
	void onOutcome(int productId, int outcome);
}

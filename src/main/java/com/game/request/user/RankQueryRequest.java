package com.game.request.user;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class RankQueryRequest {
	private String rankType;
	private int rankId;

	public final void setRankType(final String rankType) {
		this.rankType = rankType;
	}

	public final void setRankId(final int rankId) {
		this.rankId = rankId;
	}
}

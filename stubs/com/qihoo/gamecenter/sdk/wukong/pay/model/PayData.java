// Stand-in for the 360 game SDK's PayData: only its amount entry.
package com.qihoo.gamecenter.sdk.wukong.pay.model;

public class PayData {
	/** One amount to buy: price in yuan, bananas (virtual coin), peaches and a tag ("hot", "discount"). */
	public static class PayAmountInfo {
		private String amount;
		private String virtualCoin;
		private String peach;
		private String flag;

		public PayAmountInfo(String amount, String virtualCoin, String peach, String flag) {
			this.amount = amount;
			this.virtualCoin = virtualCoin;
			this.peach = peach;
			this.flag = flag;
		}

		public String getAmount() {
			return amount;
		}

		public String getVirtualCoin() {
			return virtualCoin;
		}

		public String getPeach() {
			return peach;
		}

		public String getFlag() {
			return flag;
		}
	}
}

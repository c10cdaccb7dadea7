/*
 * Copies a freshly built first-run PlayerData into UserPrefs on its own thread, which
 * UserPrefs.loadPlayerData starts. Writing isFirst as false makes each later load read the stored
 * fields instead of rebuilding defaults.
 */
package com.game.data.store;

import com.game.model.PlayerData;

final class PlayerSaveThread extends Thread {
   final UserPrefs owner;
   final PlayerData playerData;

   PlayerSaveThread(UserPrefs owner, PlayerData playerData) {
      super();
      this.owner = owner;
      this.playerData = playerData;
   }

   @Override
   public final void run() {
      this.owner.putString("nickname", this.playerData.getNickname());
      this.owner.putLong("gold", Long.valueOf(this.playerData.getGold()));
      this.owner.putInt("level", this.playerData.getLevel());
      this.owner.putInt("diamond", this.playerData.getDiamond());
      // Seeds the lifetime total from the starting balance, and addDiamonds raises it from there.
      this.owner.putInt("totalDiamond", this.playerData.getDiamond());
      this.owner.putInt("experience", this.playerData.getExperience());
      this.owner.putInt("avatarImg", this.playerData.getAvatar());
      this.owner.putInt("strength", this.playerData.getStrength());
      this.owner.putBoolean("isFirst", false);
      this.owner.saveNewVersion();
      this.owner.putBoolean("giftPeck", false);
      this.owner.markReinforce();
   }
}

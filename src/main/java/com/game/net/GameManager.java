/*
 * Static entry point between game code, the network layer and the local stores. getInstance must
 * run first: it reads the app id and version code, creates the shared network manager in the
 * static field network, and registers one listener per kind of server reply. Methods that send
 * requests call network and return at once, and the server's answer arrives later in the matching
 * listener. The other methods read or change local state in UserPrefs, ItemInventory, CarManager,
 * AchievementManager and CurrencyLog. Several of them copy the new balance onto the network player
 * so both copies match.
 */
package com.game.net;

import com.drabenor.config.ItemConfig;
import com.game.data.store.AchievementManager;
import com.game.manager.CarManager;
import com.game.data.store.CurrencyLog;
import com.jallatro.car3d4.EventReporter;
import com.game.items.ItemInventory;
import com.game.data.store.UserPrefs;
import com.game.model.PlayerData;
import com.jallatro.log.Logger2;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameState;
import com.jallatro.singlegamepay.PaySdk;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public final class GameManager {
    /**
     * Set only inside getInstance, so every method that uses it throws NullPointerException if
     * called before getInstance.
     */
    static GameNetManager network;
    private static GameManager instance = null;

    
    /**
     * Read once when the class loads, from the game.server.url system property, with the built-in
     * address as the fallback.
     */
    public static String serverUrl = System.getProperty("game.server.url", "http://203.0.113.10:1286/GameServer/client/index.jsp");
    /**
     * Version code from AppInfo, handed to network.setState during setup.
     */
    private static int appCode = 0;
    /**
     * Parsed from the pay SDK's app id in getInstance, and sent with login, score upload, rank and
     * name requests.
     */
    public static int appId = 0;
    /**
     * Counts automatic re-logins; DisconnectCallback only tries again while this is 0 or less.
     */
    public static int reconnectCount = 0;

    

    /**
     * Reads ItemInventory's count, whereas getPropCount reads its size.
     */
    public static int getGoldCount() {
        return ItemInventory.getInstance().getCount();
    }

    public static int getCarPrice(int carIndex) {
        return CarManager.getInstance().getPrice(carIndex);
    }

    public static void resetCache() {
        ItemInventory.getInstance().clear();
    }

    public static void resetState(int value) {
        UserPrefs.getInstance().resetSkipDiscount(0);
    }

    public static int getPropCount() {
        return ItemInventory.getInstance().size();
    }

    public static boolean hasItem(int index) {
        return UserPrefs.getInstance().getBreakingTime(index);
    }

    public static void setPlayerValue(int value) {
        UserPrefs.getInstance().resetBreakingTime(value);
    }

    public static boolean isReady() {
        return UserPrefs.getInstance().isReinforced();
    }

    public static void saveGame() {
        UserPrefs.getInstance().markReinforce();
    }

    public static int getTrackLevel(int index) {
        return AchievementManager.getInstance().getLevel(index);
    }

    public static boolean isLoggedIn() {
        return UserPrefs.getInstance().isMonthCardToday();
    }

    public static void sendRequest(int type) {
        // Sends appId alongside the record type.
        network.sendMatchRecord(type, appId);
    }

    public static void refreshData() {
        UserPrefs.getInstance().saveMonthCardDay();
    }

    public static void updateTask() {
        UserPrefs.getInstance().markMoreCharge();
    }

    public static boolean hasFreeCar() {
        return UserPrefs.getInstance().isTempCarRecoPending();
    }

    public static void saveProgress() {
        UserPrefs.getInstance().markTempCarReco();
    }

    public static boolean isMusicOn() {
        return UserPrefs.getInstance().isFirstFailed();
    }

    public static void clearPending() {
        UserPrefs.getInstance().markFirstFailed();
    }

    /**
     * setSoundOff sends game score 0 and setSoundOn sends 1.
     */
    public static void setSoundOff() {
        network.sendGameScore(0);
    }

    public static void setSoundOn() {
        network.sendGameScore(1);
    }

    public static int getRank() {
        return UserPrefs.getInstance().getChargeType();
    }

    public static int getLevel() {
        return UserPrefs.getInstance().getChargeIdToClient();
    }

    public static int getExp() {
        return UserPrefs.getInstance().getLotteryChargeCost();
    }

    public static void resetLottery() {
        UserPrefs.getInstance().markLotteryType();
    }

    public static void resetTask() {
        UserPrefs.getInstance().saveLotterySuccessTimes(0);
    }

    /**
     * Lazy setup with no locking: the first call does all the work, and later calls return the
     * same instance.
     */
    public static GameManager getInstance() {
        if (instance == null) {
            // Integer.parseInt throws NumberFormatException if the SDK's app id is not a plain
            // number, and instance then stays null.
            appId = Integer.parseInt(PaySdk.getAppid(MainActivity.appContext));
            appCode = AppInfo.getVersionCode(MainActivity.getInstance());
            System.out.println("CODE"+appCode);
            // The instance is created before the listeners so each one gets the same non-null
            // owner.
            instance = new GameManager();
            // 调用network的init方法
            network = GameNetManager.getInstance().init();
            network.setState(appCode);
            // Each listener keeps instance as its owner, although the listeners shown reach
            // GameManager through its static members.
            network.registerListener(new LoginSuccessListener(instance));
            network.registerListener(new LoginResultListener(instance));
            network.registerListener(new PveStartLogger(instance));
            network.registerListener(new DataUpdateCallback(instance));
            network.registerListener(new ProfileCallback(instance));
            network.registerListener(new NetworkErrorCallback(instance));
            network.registerListener(new DisconnectCallback(instance));
            network.registerListener(new LogCallback(instance));
            network.registerListener(new ReloadCallback(instance));
            network.registerListener(new BuyCarListener(instance));
            network.registerListener(new DailyLoginRewardListener(instance));
            network.registerListener(new RankListener(instance));
            network.registerListener(new KingRankingListener(instance));
            network.registerListener(new TopRankingListener(instance));
            network.registerListener(new ShopListener(instance));
            network.registerListener(new PvpStartListener(instance));
            network.registerListener(new BattleEndListener(instance));
            network.registerListener(new StaminaListener(instance));
            network.registerListener(new PropListener(instance));
            network.registerListener(new CarStateLogger(instance));
            network.registerListener(new ReportListener(instance));
            
            network.registerListener(new PromptListener(instance));
            network.registerListener(new MessagePrompter(instance));
            network.registerListener(new ChargeListener(instance));
            network.registerListener(new ExchangeCodeHandler(instance));
            network.registerListener(new RaceFightLogger(instance));
            network.registerListener(new PayPopupSettingsHandler(instance));
            network.registerListener(new SignInInfoHandler(instance));
            network.registerListener(new ListDataHandler(instance));
            network.registerListener(new ResultListHandler(instance));
            network.registerListener(new BonusCallback(instance));//大奖赛成绩上传
            
            network.registerListener(new PlayerCallback(instance));
            
            network.registerListener(new ReadyCallback(instance));
            
        }

        return instance;
    }

    

    public static void sendEvent(int type) {
        // Sends an empty name with type as the second argument; sendMessage uses the same call
        // with the text and -1.
        network.sendNameUpdate("", type, "");
    }

    public static void reportScore(int score, int mode) {
        network.sendDeviceStat(score, mode);

    }

    /**
     * Passes the thirteen values through unchanged, after the fixed request code 1028 and appId.
     */
    public static void uploadScore(int score, int action, int attempts, int deaths,
                                   int completed, int value, int steps, int time, int flag, int remain, int track, int code,String param) {
    	System.out.println("----上传积分---"+score);
        network.sendCarSetup(1028, GameManager.appId, score, action, attempts, deaths,
                             completed, value, steps, time, flag, remain, track, code,param);
    }

    public static void sendRecord(int score, long time, int stage, int mode, boolean flag) {
        network.sendTimedRecord(score, time, stage, mode, flag);
    }

    public static void sendFlag(int type, boolean enabled) {
        network.sendCarState(type, enabled);
    }

    public static void sendMessage(String message) {
        network.sendNameUpdate(message, -1, "");
    }

    /**
     * Sends the chat only when the stored diamond balance meets the threshold for the index: 100
     * for index 1 and 1000 for index 11. Other indexes send nothing. For example, 500 diamonds
     * with index 11 sends nothing.
     */
    public static void reportStage(String stage, int index) {
        int diamond = UserPrefs.getInstance().getDiamond();
        if (index == 1) {
            if (diamond >= 100) {
                network.sendChat(stage, index);
            }

        } else if (index == 11) {
            if (diamond >= 1000) {
                network.sendChat(stage, index);
            }

        }
    }

    public static void login(String account, String password) {
        // Marks the load time just before sending the account, appId and password.
        GameState.logLoadTime("login_before_");
        network.sendTaskUpdate(account, GameManager.appId, password);
    }

    public static void logEvent(String event, String code, String data) {
        EventReporter.getInstance().report(event, code, data);
    }

    public static void setAutoSave(boolean flag) {
        UserPrefs.getInstance().setFirstHand(true);
    }

    /**
     * Returns the player the network manager holds. Among the methods here, only logout checks it
     * for null.
     */
    public static PlayerData getPlayer() {
    	return network.getPlayer();
    }
    
    public static void sendCommand(int index) {
        network.sendLevel(index);
    }

    public static void updateTrack(int index, int level) {
        AchievementManager.getInstance().update(index, level);
    }

    public static void sendSwitch(int type, boolean flag) {
        network.sendCarStateWithType(type, flag, 2);
    }

    public static void sendName(String name) {
        network.sendNotice(GameManager.appId, name);
    }

    public static String createUuid() {
        // A random UUID without its four dashes, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void requestData(int index) {
        network.sendCoinChange(index);
    }

    public static void setRewardValue(int free, int index) {
        UserPrefs.getInstance().spendDiamondsForEnergy(200, index);
    }

    public static void resetPlayerCar(int carIndex, boolean val) {
        // Clears guide flag 13 on both the network player and UserPrefs so the two copies stay
        // equal.
        network.getPlayer().setGuideFlag(13, false);
        UserPrefs.getInstance().setGuideFlag(13, false);
    }

    public static void sendText(String text) {
        network.sendRankQuery(text, GameManager.appId);
    }

    public static void syncData() {
        network.sendHeartbeat();
    }

    public static void sendLevel(int level) {
        // sendGameStat's second argument picks the kind: 0 in sendInit, 1 here and 2 in
        // sendAction.
        network.sendGameStat(level, 1);
    }

    public static void buyItem(int index, int cost) {
        ItemInventory.getInstance().consume(index,10);
    }

    public static void sendInit() {
        network.sendGameStat(0, 0);
    }

    public static void sendAction(int type) {
        network.sendGameStat(type, 2);
    }

    public static void useItem(int index, int count) {
        ItemInventory.getInstance().use(index,1);
    }

    public static void sendSync() {
        network.syncRankList();
    }

    public static void buyCar(int carId) {
        network.sendBuyCar(carId);
    }

    public static void sendBuy(int type) {
        network.sendSignal(type);
    }

    public static void updateProgress(int index, int percent) {
        CurrencyLog.getInstance().record(index, percent);
    }

    public static void sendHeartbeat() {
        network.sendCarUpdate();
    }

    public static void setTrackState(int index) {
        AchievementManager.getInstance().setState(index);
    }

    public static void sendLogin() {
        network.sendReady();
    }

    /**
     * Order matters here. The diamonds are added and the first charge is marked before the balance
     * is read back, so the player receives the new total. The event is then reported with code "4"
     * and the added amount, not the total.
     */
    public static void addDiamonds(int amount) {
    	Logger2.log("addDiamond", amount + "");
        UserPrefs.getInstance().addDiamonds(amount);
        UserPrefs.getInstance().markFirstCharge();
        int diamond = UserPrefs.getInstance().getDiamond();
        network.getPlayer().setDiamond(diamond);
        EventReporter.getInstance().reportDiamond("4", amount);
    }

    public static void clearMessages() {
        // Clears ReconnectHandler's stored state; reconnectCount is left unchanged.
        ReconnectHandler.getInstance().clear();
    }

    /**
     * Adds gold to UserPrefs, then reads the stored total back as a long and copies it onto the
     * network player. DataUpdateCallback calls this with each run's reward count.
     */
    public static void addExp(int amount) {
        UserPrefs.getInstance().addGold(amount);
        long gold = UserPrefs.getInstance().getGold();
        network.getPlayer().setGold(gold);
    }

    public static void updateTeach() {
    	System.out.println("update_teach");
    	// Prints a marker, then sends the respawn request.
    	network.sendRespawn();

    }

    public static void bindPlayer(int index) {
        // Hands the network player to UserPrefs together with index for the diamonds-for-gold
        // exchange.
        UserPrefs.getInstance().spendDiamondsForGold(index, network.getPlayer());
    }

    /**
     * Comes from GameNetManager's static session id, not from network.
     */
    public static String getToken() {
        return GameNetManager.getSessionId();
    }

    /**
     * Sets the guide flag for carIndex on both the network player and UserPrefs; resetPlayerCar
     * clears flag 13 the same way.
     */
    public static void setCarOwned(int carIndex) {
    	network.getPlayer().setGuideFlag(carIndex,true);
        UserPrefs.getInstance().setGuideFlag(carIndex, true);
    }

    public static void logout() {
    	// The logout request is sent only while a player exists; with no player nothing happens.
    	if(network.getPlayer()!=null){
    		 System.out.println("退出---");
             network.sendLogout();
    	}

    }

    public static void addCoins(int amount) {
        UserPrefs.getInstance().spendForUpgrade300(5);
    }

    /**
     * Grants the newbie reward based on the player's state. Any state other than 1 or 3 receives
     * it, and the state is then set to 3, so a second call skips it. Example: state 0 gets the
     * reward and becomes 3, while state 1 skips it and also becomes 3.
     */
    public static void syncPlayerState() {
        // Peck dates are initialised first so the day count read at the end is based on them.
        UserPrefs.getInstance().initPeckDates();
        int status = network.getPlayer().getState();
        if (status != 1 && status != 3) {
            UserPrefs.getInstance().grantNewbieReward(network.getPlayer());
        }
        network.getPlayer().setStatus(3);
        int days = UserPrefs.getInstance().getPeckDays();
        network.getPlayer().setCount(days);
    }

    public static void addStamina(int count) {
        UserPrefs.getInstance().spendForUpgrade200(10);
    }

    public static int getPlayerValue() {
        return network.getPlayer().getValue();
    }

    public static void addGold(int weeks) {
        UserPrefs.getInstance().spendForUpgrade350(10);
    }

    public static int getPlayerStatus() {
        return network.getPlayer().getState();
    }

    public static void addTicket(int count) {
        UserPrefs.getInstance().spendForLadder200(10);
    }

    public static void setPlayerStatus() {
        network.getPlayer().setStatus(3);
    }

    public static void addEnergy(int amount) {
        UserPrefs.getInstance().unlockAllTrack(1000);
    }

    public static void setStep(int amount) {
        UserPrefs.getInstance().claimPeckReward(amount);
    }

    public static boolean isUpdated() {
        return UserPrefs.getInstance().isNewChargeAvailable();
    }

    public static void resetTasks() {
        UserPrefs.getInstance().claimDailyReward();
    }

    /** The tutorial race's reward: 2000 gold and one missile, lightning and boost per call. */
    public static void grantTutorialReward() {
        UserPrefs.getInstance().grantGoldBonus();
    }

    public static void sendRank(int rank) {
        network.sendAccountEvent(rank, 0, GameManager.appId);
    }

    public static int getScore() {
        // Read from the tools GameState, not from the race GameState imported above; getHighScore
        // does the same.
        return com.jallatro.tools.GameState.primaryValue;
    }

    public static int upgradeCar(int carIndex) {
        // Returns the level CarManager reports after the upgrade, and logs it as index::level, for
        // example "3::2".
        int level = CarManager.getInstance().upgrade(carIndex);
        Logger2.log("upcar", carIndex+"::"+level);
        return level;
    }

    public static int getHighScore() {
        return com.jallatro.tools.GameState.secondaryValue;
    }

    public static List getListByType(int type) {
        return UserPrefs.getInstance().getList(type);
    }

    public static boolean isTeachDone() {
        return UserPrefs.getInstance().isFirstPunch();
    }

    public static List getRecords(int type) {
        // Draws once from the lottery in UserPrefs and returns that list.
        List list = UserPrefs.getInstance().drawLottery(1);
        return list;
    }

    public static void saveAll() {
        UserPrefs.getInstance().markFirstPunch();
    }

    public static boolean hasTrack(int index) {
        return UserPrefs.getInstance().getDaojuFlag(index);
    }

    /**
     * Sends the player-status request; logout uses sendLogout instead.
     */
    public static void disconnect() {
        network.sendPlayerStatus();
    }

    public static void setTaskState(int index) {
        UserPrefs.getInstance().setDaojuFlag(index);
    }

    public static double getRoundedValue() {
        // ItemConfig turns the car count into a time cost, which is then rounded to a whole number
        // half-up: 12.5 gives 13.0 and 12.49 gives 12.0.
        double val = UserPrefs.getInstance().getCarCount();
        val = ItemConfig.timeCostFromDistance(val);
        BigDecimal bigDecimal = new BigDecimal(val).setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static void useGrandProp(int index) {
    	System.out.println("useGrandProps"+index);
        ItemInventory.getInstance().useGrand(index);
    }

    public static double getSmoothedValue() {
        // Uses the same time cost as getRoundedValue, unrounded, and passes it through
        // ItemConfig.decayFactor.
        double val = UserPrefs.getInstance().getCarCount();
        val = ItemConfig.timeCostFromDistance(val);
        return ItemConfig.decayFactor(val);
    }

    public static void useProp(int index) {
        ItemInventory.getInstance().useProp(index);
    }

    public static double getLogValue() {
        // Unlike the two methods above, the raw car count goes straight to
        // ItemConfig.accelerationFactor without the time-cost step.
        double val = UserPrefs.getInstance().getCarCount();
        return ItemConfig.accelerationFactor(val);
    }

    public static void useSkill(int index) {
        ItemInventory.getInstance().useSkill(index);
    }

   

   
}

/*
 * Loads the game's car, track and prop tables from JSON text, hands them to the car, track and
 * props managers, and saves them to a private app file. loadSaveFile reads the file cars_info into
 * five static JSON strings shared by all instances; loadAll parses cars, tracks and props from
 * those strings and passes the lists to CarManager, TrackManager and PropsManager. saveAll turns
 * given lists back into JSON, replaces the static strings and rewrites the file in the same
 * '#'-joined order that loadSaveFile splits. setListener has to precede setGameData and refresh,
 * which push the selected car and login props to ItemStore and PropManager.
 */
package com.jallatro.data;

import com.game.logic.manager.CarManager;
import com.game.manager.PropManager;
import com.game.store.ItemStore;
import com.game.logic.manager.PropsManager;
import com.game.logic.manager.TrackManager;
import com.game.model.PlayerData;
import com.game.model.car.CarItem;
import com.game.model.props.PropsItem;
import com.game.model.track.TrackItem;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class DataManager {
    /**
     * Built by the first getInstance call, or by loadAll when still null; once set it is never
     * replaced.
     */
    private static DataManager instance = null;
    /**
     * Static texts shared by every DataManager: loadSaveFile sets all five, saveAll replaces
     * carsJson, tracksJson and propsJson, and the parse methods read those three. In this class
     * racersJson and skillsJson are assigned only by loadSaveFile and written back unchanged by
     * saveAll.
     */
    static String carsJson;
    static String skillsJson;
    static String tracksJson;
    static String racersJson;
    static String propsJson;
    /**
     * Read by refresh; it is null until setListener runs, and refresh then throws
     * NullPointerException on it.
     */
    PlayerData listener;
    /**
     * Start empty and are replaced as whole lists only when the matching parse method succeeds;
     * after a failed parse the previous list stays and is still handed to the managers by loadAll.
     */
    List cars = new ArrayList();
    List tracks = new ArrayList();
    List props = new ArrayList();
    /**
     * Null until applyInitialData stores the caller's lists by reference.
     */
    List skills;
    List racers;
    List tracksInit;
    /**
     * Null until setGameData runs; refresh passes gameProps on to PropManager.
     */
    List gameCars;
    List gameTasks;
    List gameProps;
    /**
     * Index order must match both the setter order in parseCars and the put order in saveAll, so
     * reordering or inserting a key moves values into other fields on both paths.
     */
    String[] carKeys = new String[]{"CarId", "CarMaxSpeed", "CarQuality", "CarAcceleration", "CarManipulation", "CarCompetitiveForce", "CarMasonry", "CarGold", "CarLevel", "CarName", "CarDesc", "CarEarthquake", "carShortName"};
    String[] skillKeys = new String[]{"SkillId", "SkillName", "SkillType", "SkillDescription", "SkillCdTime", "SkillpveTime", "SkillAddTime"};
    String[] racerKeys = new String[]{"RacerId", "RacerName", "RacerType", "RacerTypeGroup", "RacerPrice", "RacerQuality", "RacerPower", "RacerEndurance", "RacerIntelligence", "RacerPointGold", "RacerSkillListSize", "Racerdescription", "RacerStarlvSize", "RacerMaxlevel"};
    /**
     * Thirty-three keys, indices 0 to 32, read by parseTracks and written by saveAll in the same
     * order; index 12, giftDesc, is also the text loadAll cuts into trackParts.
     */
    String[] trackKeys = new String[]{"TrackId", "TrackType", "TrackTimes", "TrackCompetitiveForce", "TrackExperience", "TrackFirstReward", "TrackSecondReward", "TrackThirdReward", "TrackGoldReward", "TrackWeather", "startPoint", "sign", "giftDesc", "trackName", "circleNum", "speedNum", "mapId", "registration", "trackgameType", "time_1", "oneStar_1", "twoStar_1", "threeStar_1", "addTime_1", "addScore_1", "checkpoint_1", "initTime_3", "oneStar_3", "twoStar_3", "threeStar_3", "npcDistanceMin", "npcDistanceMax", "npcSpeed"};
    /**
     * Five keys, indices 0 to 4, shared by parseProps and saveAll in the same order.
     */
    String[] propKeys = new String[]{"PropsId", "PropsskillType", "Propsprice", "Propsname", "Propsdescribe"};
    /**
     * Ten rows exist but loadAll fills at most rows 0 to 4; a row stays null until a non-empty
     * gift description of 1 to 32 characters is split into it.
     */
    String[][] trackParts = new String[10][];
    String[] trackCodes = new String[10];
    /**
     * Set true by loadAll only when all three parses succeed; nothing in this class sets it back
     * to false.
     */
    boolean loaded = false;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }

        return instance;
    }

    // saveAll writes on the reply's network thread while LoginLoadTask reads on the main thread:
    // both hold the class's lock, so a read never meets half a file.
    private static synchronized boolean writeFile(String data, String path) {
        // Stays false unless every step through close succeeds; an IOException at any step,
        // FileNotFoundException from openFileOutput included, is printed and logged, not rethrown.
        boolean writeSucc = false;

        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name
            // instead of appending.
            FileOutputStream fout = MainActivity.appContext.openFileOutput(path, 0);
            byte[] bytes = data.getBytes();
            fout.write(bytes);
            fout.flush();
            fout.close();
            writeSucc = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger2.log("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.log("保存失败");
        }

        return writeSucc;
    }

    public static synchronized boolean loadSaveFile() {
        // This local result is separate from the instance field of the same name, which only
        // loadAll sets.
        boolean loaded = false;

        try {
            if (MainActivity.appContext.getFileStreamPath("cars_info").exists()) {
                FileInputStream fin = MainActivity.appContext.openFileInput("cars_info");
                byte[] buffer = new byte[4096];
                int n;
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                // Copies the stream in 4096-byte chunks until read returns -1, so the whole file
                // is read whatever its size.
                while ((n = fin.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }

                fin.close();
                out.close();
                // Decodes with the platform default charset, the same one writeFile's getBytes
                // encodes with.
                String content = new String(out.toByteArray());
                // An empty file leaves all five strings as they were and returns false.
                if (!content.equals("")) {
                    // The file holds the cars, racers, skills, tracks and props JSON separated by '#'.
                    carsJson = content.split("#")[0];
                    // Needs at least five parts: split drops trailing empty strings, so content
                    // such as a#b#c#d# yields four, and a missing part throws
                    // ArrayIndexOutOfBoundsException, which neither catch handles.
                    racersJson = content.split("#")[1];
                    skillsJson = content.split("#")[2];
                    tracksJson = content.split("#")[3];
                    propsJson = content.split("#")[4];
                    loaded = true;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger2.log("读取本地失败");
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.log("读取本地失败");
        }

        return loaded;
    }

    /**
     * Builds a fresh list from the props array and swaps it into this.props only after every entry
     * is read, so a JSONException returns false and keeps the old list. Missing keys do not fail:
     * optInt gives 0 and optString an empty string.
     */
    private boolean parseProps() {
        boolean ok = true;
        List props = new ArrayList();

        try {
            JSONObject json = new JSONObject(propsJson);
            JSONArray jsons = json.getJSONArray("props");
            jsons.length();

            for (int i = 0; i < jsons.length(); ++i) {
                json = jsons.getJSONObject(i);
                PropsItem p = new PropsItem();
                p.setPropsId(json.optInt(this.propKeys[0]));
                p.setSkillType(json.optInt(this.propKeys[1]));
                p.setPrice(json.optInt(this.propKeys[2]));
                p.setName(json.optString(this.propKeys[3]));
                p.setDescribe(json.optString(this.propKeys[4]));
                props.add(p);
            }

            this.props = props;
        } catch (JSONException e) {
            e.printStackTrace();
            ok = false;
        }

        return ok;
    }

    /**
     * Same pattern as parseProps over the cars array, writing this.cars; every key is optional
     * except CarAcceleration.
     */
    private boolean parseCars() {
        boolean ok = true;
        List cars = new ArrayList();

        try {
            JSONObject json = new JSONObject(carsJson);
            JSONArray jsons = json.getJSONArray("cars");
            jsons.length();

            for (int i = 0; i < jsons.length(); ++i) {
                json = jsons.getJSONObject(i);
                CarItem ci = new CarItem();
                ci.setCarId(json.optInt(this.carKeys[0]));
                ci.setMaxSpeed(json.optInt(this.carKeys[1]));
                ci.setQuality(json.optInt(this.carKeys[2]));
                // getDouble throws JSONException when CarAcceleration is missing or not numeric,
                // so one such car fails the whole parse and keeps the previous car list.
                ci.setAcceleration(json.getDouble(this.carKeys[3]));
                ci.setManipulation(json.optInt(this.carKeys[4]));
                ci.setCompetitiveForce(json.optInt(this.carKeys[5]));
                ci.setMasonry(json.optInt(this.carKeys[6]));
                ci.setGold(json.optInt(this.carKeys[7]));
                ci.setLevel(json.optInt(this.carKeys[8]));
                ci.setName(json.optString(this.carKeys[9]));
                ci.setDesc(json.optString(this.carKeys[10]));
                ci.setEarthquake(json.optInt(this.carKeys[11]));
                ci.setShortName(json.optString(this.carKeys[12]));
                cars.add(ci);
            }

            this.cars = cars;
        } catch (JSONException e) {
            e.printStackTrace();
            ok = false;
        }

        return ok;
    }

    /**
     * Same pattern over the tracks array into this.tracks, with all 33 keys optional.
     */
    private boolean parseTracks() {
        boolean ok = true;
        List tracks = new ArrayList();

        try {
            JSONObject json = new JSONObject(tracksJson);
            JSONArray jsons = json.getJSONArray("tracks");
            jsons.length();

            for (int i = 0; i < jsons.length(); ++i) {
                json = jsons.getJSONObject(i);
                TrackItem ti = new TrackItem();
                ti.setTrackId(json.optInt(this.trackKeys[0]));
                ti.setTrackType(json.optInt(this.trackKeys[1]));
                ti.setTrackTimes(json.optInt(this.trackKeys[2]));
                ti.setCompetitiveForce(json.optInt(this.trackKeys[3]));
                ti.setExperience(json.optInt(this.trackKeys[4]));
                ti.setFirstReward(json.optInt(this.trackKeys[5]));
                ti.setSecondReward(json.optInt(this.trackKeys[6]));
                ti.setThirdReward(json.optInt(this.trackKeys[7]));
                ti.setGoldReward(json.optInt(this.trackKeys[8]));
                ti.setWeather(json.optInt(this.trackKeys[9]));
                ti.setStartPoint(json.optInt(this.trackKeys[10]));
                ti.setSign(json.optInt(this.trackKeys[11]));
                ti.setGiftDesc(json.optString(this.trackKeys[12]));
                ti.setTrackName(json.optString(this.trackKeys[13]));
                ti.setCircleNum(json.optInt(this.trackKeys[14]));
                ti.setSpeedNum(json.optInt(this.trackKeys[15]));
                ti.setMapId(json.optInt(this.trackKeys[16]));
                ti.setRegistration(json.optInt(this.trackKeys[17]));
                ti.setTrackGameType(json.optInt(this.trackKeys[18]));
                ti.setTime1(json.optInt(this.trackKeys[19]));
                ti.setOneStar1(json.optInt(this.trackKeys[20]));
                ti.setTwoStar1(json.optInt(this.trackKeys[21]));
                ti.setThreeStar1(json.optInt(this.trackKeys[22]));
                ti.setAddTime1(json.optInt(this.trackKeys[23]));
                ti.setAddScore1(json.optInt(this.trackKeys[24]));
                ti.setCheckpoint1(json.optInt(this.trackKeys[25]));
                ti.setInitTime3(json.optInt(this.trackKeys[26]));
                ti.setOneStar3(json.optInt(this.trackKeys[27]));
                ti.setTwoStar3(json.optInt(this.trackKeys[28]));
                ti.setThreeStar3(json.optInt(this.trackKeys[29]));
                ti.setNpcDistanceMin(json.optInt(this.trackKeys[30]));
                ti.setNpcDistanceMax(json.optInt(this.trackKeys[31]));
                // optDouble yields NaN, not 0, when npcSpeed is missing.
                ti.setNpcSpeed(json.optDouble(this.trackKeys[32]));
                tracks.add(ti);
            }

            this.tracks = tracks;
        } catch (JSONException e) {
            e.printStackTrace();
            ok = false;
        }

        return ok;
    }

    public final void setListener(PlayerData l) {
        this.listener = l;
    }

    /**
     * Keeps the given lists by reference and hands the same skills and racers lists to GameState.
     * tracksInit is only stored here.
     */
    public final void applyInitialData(List skills, List racers, List tracksInit) {
        this.skills = skills;
        this.racers = racers;
        this.tracksInit = tracksInit;
        // This is com.jallatro.data.GameState from this package, not the
        // com.jallatro.tools.GameState whose carList loadAll sets.
        GameState userData = GameState.getInstance();
        userData.setSkills(skills);
        userData.setRacers(racers);
        Logger2.log("下载用户的初始值  车手，车，赛道 赋值成功 ！");
    }

    public final PlayerData getListener() {
        return this.listener;
    }

    /**
     * Keeps the garage, tasks and props the login reply handed to the managers, then refreshes.
     */
    public final void setGameData(List cars, List tasks, List props) {
        this.gameCars = cars;
        this.gameTasks = tasks;
        this.gameProps = props;
        // refresh runs at once, so setListener must already have been called.
        this.refresh();
    }

    /**
     * Selects the player's car in the store again, so ItemStore.getCurrentCar follows the player,
     * and hands the login props back to PropManager.
     */
    public final void refresh() {
        // PropManager receives gameProps, which is null if setGameData has not run yet.
        ItemStore.getInstance().select(this.listener.getSelectedCar());
        PropManager.getInstance().setProps(this.gameProps);
    }

    /**
     * Serializes the given lists, not this.cars, this.tracks or this.props, which change only at
     * the next loadAll. Elements must be CarItem, TrackItem and PropsItem or the casts throw
     * ClassCastException. Returns false on a JSONException or when writeFile fails.
     */
    public final boolean saveAll(List cars, List tracks, List props) {
        boolean saveOk = true;

        try {
            JSONArray carsJa = new JSONArray();
            JSONArray tracksJa = new JSONArray();
            JSONArray propsJa = new JSONArray();

            JSONObject jo;
            for (int i = 0; i < cars.size(); ++i) {
                CarItem car = (CarItem) cars.get(i);
                jo = new JSONObject();
                jo.put(this.carKeys[0], car.getCarId());
                jo.put(this.carKeys[1], car.getMaxSpeed());
                jo.put(this.carKeys[2], car.getQuality());
                jo.put(this.carKeys[3], car.getAcceleration());
                jo.put(this.carKeys[4], car.getManipulation());
                jo.put(this.carKeys[5], car.getCompetitiveForce());
                jo.put(this.carKeys[6], car.getMasonry());
                jo.put(this.carKeys[7], car.getGold());
                jo.put(this.carKeys[8], car.getLevel());
                jo.put(this.carKeys[9], car.getName());
                jo.put(this.carKeys[10], car.getDesc());
                jo.put(this.carKeys[11], car.getEarthquake());
                jo.put(this.carKeys[12], car.getShortName());
                carsJa.put(jo);
            }

            for (int i = 0; i < tracks.size(); ++i) {
                TrackItem track = (TrackItem) tracks.get(i);
                JSONObject trackJo = new JSONObject();
                trackJo.put(this.trackKeys[0], track.getTrackId());
                trackJo.put(this.trackKeys[1], track.getTrackType());
                trackJo.put(this.trackKeys[2], track.getTrackTimes());
                trackJo.put(this.trackKeys[3], track.getCompetitiveForce());
                trackJo.put(this.trackKeys[4], track.getExperience());
                trackJo.put(this.trackKeys[5], track.getFirstReward());
                trackJo.put(this.trackKeys[6], track.getSecondReward());
                trackJo.put(this.trackKeys[7], track.getThirdReward());
                trackJo.put(this.trackKeys[8], track.getGoldReward());
                trackJo.put(this.trackKeys[9], track.getWeather());
                trackJo.put(this.trackKeys[10], track.getStartPoint());
                trackJo.put(this.trackKeys[11], track.getSign());
                trackJo.put(this.trackKeys[12], track.getGiftDesc());
                trackJo.put(this.trackKeys[13], track.getTrackName());
                trackJo.put(this.trackKeys[14], track.getCircleNum());
                trackJo.put(this.trackKeys[15], track.getSpeedNum());
                trackJo.put(this.trackKeys[16], track.getMapId());
                trackJo.put(this.trackKeys[17], track.getRegistration());
                trackJo.put(this.trackKeys[18], track.getTrackGameType());
                trackJo.put(this.trackKeys[19], track.getTime1());
                trackJo.put(this.trackKeys[20], track.getOneStar1());
                trackJo.put(this.trackKeys[21], track.getTwoStar1());
                trackJo.put(this.trackKeys[22], track.getThreeStar1());
                trackJo.put(this.trackKeys[23], track.getAddTime1());
                trackJo.put(this.trackKeys[24], track.getAddScore1());
                trackJo.put(this.trackKeys[25], track.getCheckpoint1());
                trackJo.put(this.trackKeys[26], track.getInitTime3());
                trackJo.put(this.trackKeys[27], track.getOneStar3());
                trackJo.put(this.trackKeys[28], track.getTwoStar3());
                trackJo.put(this.trackKeys[29], track.getThreeStar3());
                trackJo.put(this.trackKeys[30], track.getNpcDistanceMin());
                trackJo.put(this.trackKeys[31], track.getNpcDistanceMax());
                // JSONObject.put rejects a NaN or infinite double with JSONException, which ends
                // the save with false before any file is written.
                trackJo.put(this.trackKeys[32], track.getNpcSpeed());
                tracksJa.put(trackJo);
            }

            for (int i = 0; i < props.size(); ++i) {
                PropsItem prop = (PropsItem) props.get(i);
                jo = new JSONObject();
                jo.put(this.propKeys[0], prop.getPropsId());
                jo.put(this.propKeys[1], prop.getSkillType());
                jo.put(this.propKeys[2], prop.getPrice());
                jo.put(this.propKeys[3], prop.getName());
                jo.put(this.propKeys[4], prop.getDescribe());
                propsJa.put(jo);
            }

            // Each text has the shape {"cars":[...]}, which the parse methods read back with
            // getJSONArray. The static strings are replaced before writeFile runs, so they hold
            // the new data even if the write fails.
            carsJson = (new JSONStringer()).object().key("cars").value(carsJa).endObject().toString();
            tracksJson = (new JSONStringer()).object().key("tracks").value(tracksJa).endObject().toString();
            propsJson = (new JSONStringer()).object().key("props").value(propsJa).endObject().toString();
            // Part order cars, racers, skills, tracks, props matches the split indexes 0 to 4 in
            // loadSaveFile; a null racersJson or skillsJson is written as the text null by string
            // concatenation.
            saveOk = writeFile(carsJson + "#" + racersJson + "#" + skillsJson + "#" + tracksJson + "#" + propsJson, "cars_info");
        } catch (JSONException e) {
            e.printStackTrace();
            saveOk = false;
        }

        return saveOk;
    }

    /**
     * Returns the field itself, not a copy, and a successful parseCars replaces it with a new
     * list.
     */
    public final List getCars() {
        return this.cars;
    }

    public final List getTracks() {
        return this.tracks;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * All three parses run even if an earlier one fails, and the managers receive whatever lists
     * are in place afterwards; the result is true only when all three succeed.
     */
    public final boolean loadAll() {
        boolean load = false;
        boolean loadCarsOk = this.parseCars();
        boolean loadTracksOk = this.parseTracks();
        boolean loadPropsOk = this.parseProps();
        // Set only while carList is null. After that, later loads replace this.tracks but leave
        // tools.GameState.carList pointing at the earlier list. The value taken is the singleton's list, which
        // is this.tracks only when loadAll runs on the singleton.
        if (com.jallatro.tools.GameState.carList == null) {
            // When no singleton exists yet one is built here, and carList then takes its empty
            // initial track list.
            if (instance == null) {
                instance = new DataManager();
            }

            com.jallatro.tools.GameState.carList = instance.tracks;
        }

        int j;
        for (j = 0; j < this.tracks.size(); ++j) {
            Logger2.logWithTag("track", this.tracks.get(j).toString() + "--");
        }

        // The gift description of every tenth track is split into lines of at most 8 characters.
        for (j = 0; j < 5 && (j + 1) * 10 <= this.tracks.size(); ++j) {
            // Reads tracks 9, 19, 29, 39 and 49, as far as the track list holds them.
            this.trackCodes[j] = ((TrackItem) this.tracks.get((j + 1) * 10 - 1)).getGiftDesc();
            // With 25 tracks the loop runs for j = 0 and 1 only, since (2+1)*10 = 30 exceeds 25;
            // later rows keep whatever an earlier loadAll stored.
            Logger2.log(this.trackCodes[j]);
            // An empty gift description skips the split and leaves trackParts[j] unchanged.
            if (this.trackCodes[j].length() > 0) {
                // (length - 1) / 8 is the piece count minus one: length 8 gives 0 and one piece, 9
                // gives 1 and pieces of 8 and 1, 20 gives 2 and pieces of 8, 8 and 4, 32 gives 3
                // and four pieces of 8. Length 33 or more matches no branch and leaves
                // trackParts[j] unchanged.
                if ((this.trackCodes[j].length() - 1) / 8 == 0) {
                    this.trackParts[j] = new String[1];
                    this.trackParts[j][0] = this.trackCodes[j];
                    Logger2.log(j + this.trackParts[j][0]);
                } else if ((this.trackCodes[j].length() - 1) / 8 == 1) {
                    this.trackParts[j] = new String[2];
                    this.trackParts[j][0] = this.trackCodes[j].substring(0, 8);
                    this.trackParts[j][1] = this.trackCodes[j].substring(8, this.trackCodes[j].length());
                    Logger2.log(j + this.trackParts[j][0]);
                    Logger2.log(j + this.trackParts[j][1]);
                } else if ((this.trackCodes[j].length() - 1) / 8 == 2) {
                    this.trackParts[j] = new String[3];
                    this.trackParts[j][0] = this.trackCodes[j].substring(0, 8);
                    this.trackParts[j][1] = this.trackCodes[j].substring(8, 16);
                    this.trackParts[j][2] = this.trackCodes[j].substring(16, this.trackCodes[j].length());
                    Logger2.log(j + this.trackParts[j][0]);
                    Logger2.log(j + this.trackParts[j][1]);
                    Logger2.log(j + this.trackParts[j][2]);
                } else if ((this.trackCodes[j].length() - 1) / 8 == 3) {
                    this.trackParts[j] = new String[4];
                    this.trackParts[j][0] = this.trackCodes[j].substring(0, 8);
                    this.trackParts[j][1] = this.trackCodes[j].substring(8, 16);
                    this.trackParts[j][2] = this.trackCodes[j].substring(16, 24);
                    this.trackParts[j][3] = this.trackCodes[j].substring(24, this.trackCodes[j].length());
                    Logger2.log(j + this.trackParts[j][0]);
                    Logger2.log(j + this.trackParts[j][1]);
                    Logger2.log(j + this.trackParts[j][2]);
                    Logger2.log(j + this.trackParts[j][3]);
                }
            }
        }

        // The lists go over even when their parse failed, in which case each manager gets the list
        // from before this call.
        CarManager.getInstance().setCarList(this.cars);
        TrackManager.getInstance().setList(this.tracks);
        PropsManager.getInstance().setPropsList(this.props);
        j = CarManager.getInstance().getCarList().size();
        Logger2.log(j + "CarManager.getInstance().getCarList().size()");
        j = TrackManager.getInstance().getList().size();
        Logger2.log(j + "TrackManager.getInstance().getTrackList().size()");
        j = PropsManager.getInstance().getPropsList().size();
        Logger2.log(j + "PropsManager.getInstance().getPropsList().size()");
        // A failed load after a successful one returns false but leaves loaded true.
        if (loadCarsOk && loadTracksOk && loadPropsOk) {
            this.loaded = true;
            load = true;
        }

        return load;
    }
}

/*
 * Registers textures under string names through one loader, loadTexture, which picks one of two
 * routes from the first folder of the key. Keys in a fixed folder list are decoded from the APK's
 * textures/ assets, compressed, virtualized and added to jPCT's TextureManager. All other keys are
 * matched by file base name to an atlas frame, and native code is asked to load that frame's .pkm
 * pack. Both routes record a TextureEntry in the shared static loadedTextures map. The other
 * methods are per-screen batches of loadTexture calls, some nesting others, that also report
 * progress to GameState; init must run first to build the atlas registry.
 */
package com.jallatro.model;

import android.content.Context;
import android.content.res.Resources;

import com.game.net.GameNetManager;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.jni.JNITools;
import com.jallatro.log.Logger2;
import com.jallatro.race.GameScene;
import com.jallatro.sound.SoundManager;
import com.jallatro.tools.GameState;
import com.jallatro.tools.atlas.FrameRegion;
import com.jallatro.tools.atlas.FrameRegistry;
import com.jallatro.tools.atlas.PkmUnpacker;
import com.jallatro.tools.atlas.TextureEntry;

import java.io.IOException;
import java.util.HashMap;

/**
 * Every member is static, so calls from different screens all work on the same name map, the same
 * atlas registry and the same TextureManager.
 */
public final class TextureLoader {
	/**
	 * Cached reference to jPCT's singleton TextureManager. The direct route uses it to check for
	 * existing names and to register new textures. The clamping calls elsewhere in this class
	 * fetch textures back through TextureManager.getInstance() instead.
	 */
	public static TextureManager textureManager = TextureManager
			.getInstance();
	/**
	 * Raw map from texture name to TextureEntry, filled by both loadTexture routes and cleared
	 * only by init. A direct-route name is stored once, because the containsTexture check skips
	 * repeats. An atlas-route name is stored again on every call, so its entry always reflects the
	 * latest key loaded under that name.
	 */
	public static HashMap loadedTextures = new HashMap();
	/**
	 * FrameRegion found by the most recent atlas-route load. Each such call overwrites it, and
	 * direct-route loads leave it unchanged.
	 */
	static FrameRegion currentEntry = null;
	/**
	 * Texture built by the most recent direct-route load that actually read a file. A repeat of an
	 * already registered name leaves it as it was.
	 */
	public static Texture currentTexture;
	/**
	 * Base file name of the most recent key, without folders or the .png/.jpg extension; for
	 * example myinfo_lite/car_iconpre_3.png gives car_iconpre_3. It also serves as the atlas
	 * lookup key and as the image stored in each TextureEntry.
	 */
	static String currentFileName = "";
	public static Resources resources = null;
	/**
	 * Resets the name map and rebuilds the atlas registry, preparing the .pkm files before the
	 * frame data is loaded. Each call replaces any earlier FrameRegistry with a fresh one.
	 */
	public static void init(Context context) {
		// Clearing only forgets the entries, since init does not touch the TextureManager.
		// Textures added there earlier stay, so a later direct-route load of the same name is
		// still skipped by containsTexture and gets no new map entry.
		loadedTextures.clear();
	
		PkmUnpacker.initPkmFiles(context);
		//大纹理包信息
		textureCache = new FrameRegistry();
		//加载大纹理包信息
		textureCache.loadAll();
	}
	/**
	 * Loads the player-info screen set: car sounds first, then the info frames, eleven car icons
	 * and four heads, and finally 2 progress. The first folder of every key here is outside the
	 * direct list, so all of these go through the atlas route.
	 */
	public static void loadMyInfoTextures(Resources rs) {
		SoundManager.getInstance(null).loadCarSounds();
		
		loadTexture(rs, "my_info_frame_lite", "other_ac/my_info_frame.png", true);
		loadTexture(rs, "car_icon_frame_lite", "myinfo_lite/car_icon_frame.png", true);
		loadTexture(rs, "my_info_lock_lite", "myinfo_lite/my_info_lock.png", true);
		loadTexture(rs, "my_info_close_lite", "myinfo_lite/my_info_close.png", true);
		loadTexture(rs, "level_item_lite", "myinfo_lite/level_item.png", true);
		loadTexture(rs, "heart_item_lite", "myinfo_lite/heart_item.png", true);
		loadTexture(rs, "money_item_lite", "myinfo_lite/money_item.png", true);
		loadTexture(rs, "diamond_item_lite", "myinfo_lite/diamond_item.png", true);
		loadTexture(rs, "my_info_had_lite", "myinfo_lite/my_info_had.png", true);
		loadTexture(rs, "head_back_1_lite", "myinfo_lite/head_back_1.png", true);
		loadTexture(rs, "head_back_ax_lite", "myinfo_lite/head_back_ax.png", true);
		loadTexture(rs, "change_head_lite", "myinfo_lite/change_head.png", true);
		// Indices 0 to 10 give eleven names, car_iconpre_0_lite to car_iconpre_10_lite. The atlas
		// lookup uses only the base name car_iconpre_i, so the _lite suffix exists only in the map
		// name.
		for(int i=0;i<11;i++)
		{
			loadTexture(rs, "car_iconpre_"+i+"_lite", "myinfo_lite/car_iconpre_"+i+".png", true);
		}
		
		// loadMainTextures also loads head0 to head3, from driverstore/head0.png and so on. Atlas
		// lookups use only the base name, so both folders resolve to the same frame, and whichever
		// call runs later owns the map entry for each name.
		loadTexture(rs, "head0", "myinfo/head0.png", true);
		loadTexture(rs, "head1", "myinfo/head1.png", true);
		loadTexture(rs, "head2", "myinfo/head2.png", true);
		loadTexture(rs, "head3", "myinfo/head3.png", true);
		
		GameState.addProgress(2);
	}
	/**
	 * 资源加载
	 * @param resources
	 * @param isLinear
	 */
	public static void loadTexture(Resources resources, String name,
			String key, boolean isLinear) {
		// Registers one texture under name, read from the asset path key. isLinear is passed
		// unchanged to the Texture constructor on the direct route and ignored on the atlas route.
		// currentFileName is first set to the raw key, so it reflects this call even when name is
		// null and the method returns at once.
		currentFileName = key;

		try {
			// A null name stops the load before the key is parsed, so no entry, texture or log
			// line is produced. The key itself is not checked: a null key with a non-null name
			// throws at the first replace below, outside the IOException handler.
			if (name == null)
				return;
			// Both replace calls remove every occurrence of the extension, not only a trailing
			// one, and both are case sensitive. Worked example: game/number_game_010.png becomes
			// game/number_game_010 and then number_game_010. A key ending in .JPG in capitals
			// would keep its extension.
			currentFileName = key.replace(".jpg", "");
			currentFileName = currentFileName.replace(".png", "");
			// split drops trailing empty strings, so the array is empty only for a string made
			// entirely of slashes, and the guard avoids indexing -1 in that case. For a key
			// without any slash the whole stripped key is used, so btn_task.png yields btn_task.
			if (currentFileName.split("/").length > 0) {
				currentFileName = currentFileName.split("/")[currentFileName
						.split("/").length - 1];
			}

			// One new entry object per call. It is stored only when the direct branch really loads
			// a file, or whenever the atlas branch runs.
			TextureEntry texureEntry = new TextureEntry();
			// The unstripped key is split again here, and only the first segment matters. For a
			// key without a slash, such as main_btn_bk.png, that segment is the whole file name,
			// which never matches the list below, so such keys always take the atlas route.
			String[] parts = key.split("/");
			
			// The exact, case-sensitive first folder picks the branch. Only other, models, sd,
			// sky, map, car, selectcar, task1, shop and turntable are decoded from assets. Near
			// neighbours such as other_ac, other1, otherac, shops, task, selectcar1 and game go to
			// the atlas. Moving an image between such folders therefore changes how it is loaded
			// and whether the TextureManager ever holds it.
			if (parts[0].equals("other")
					|| parts[0].equals("models") || parts[0].equals("sd")
					|| parts[0].equals("sky") || parts[0].equals("map")
					|| parts[0].equals("car") || parts[0].equals("selectcar")
					|| parts[0].equals("task1") || parts[0].equals("shop")||parts[0].equals("turntable")) {
				// A name already in the TextureManager is skipped completely: no file read, no new
				// entry and no change to currentTexture. Repeated loads of one name, such as the
				// sd textures loaded by several methods, therefore cost a single read. Distinct
				// names for the same file, like skyUpDown0 to skyUpDown3, each read the file
				// again.
				if (!textureManager.containsTexture(name)) {
					// Reads from the APK assets under textures/, so sky/sky_0_top.jpg opens
					// textures/sky/sky_0_top.jpg. A missing file makes open throw IOException,
					// which the handler below catches, and the name stays unregistered.
					currentTexture = new Texture(resources.getAssets().open(
							"textures/" + key), isLinear);
					if(parts[0].equals("service"))
					{
						currentTexture.setClamping(true);
					}
					
					// Compression, the virtualizer setup and virtualize all run before addTexture,
					// so the name appears in the manager only after that processing is done.
					currentTexture.compress();
					// The virtualizer is set again on every direct load, so virtualize always uses
					// the current value of GameState.virtualizer, not one captured at first use.
					TextureManager.getInstance().setVirtualizer(
							GameState.virtualizer);
					textureManager.virtualize(currentTexture);
					// Later getTexture(name) calls depend on this registration. The clamping calls
					// in loadIndexTextures, loadTimeTextures and loadPengzhuangTextures work
					// because their keys take this branch.
					textureManager.addTexture(name, currentTexture);
					// Direct loads are marked ready at once, unlike atlas loads. The entry key is
					// the texture name, and image is the stripped base name.
					texureEntry.setReady(true);
					texureEntry.setKey(name);
					texureEntry.setImage(currentFileName);
					loadedTextures.put(name, texureEntry);
				}
			} else {
				// The frame is found by the stripped base name alone, so the folder part of key
				// affects only the choice of branch; myinfo/head0.png and driverstore/head0.png
				// both look up head0. If no frame has that name, currentEntry is null and the next
				// line throws a NullPointerException, which the IOException handler does not
				// catch.
				currentEntry = (FrameRegion) textureCache.frames.get(currentFileName);
				String extra = currentEntry.getPngName();
				// Atlas entries start not ready and carry the atlas image name in extra. Nothing
				// in this class sets ready to true on this route.
				texureEntry.setReady(false);
				texureEntry.setKey(name);
				texureEntry.setImage(currentFileName);
				texureEntry.setExtra(extra);
				// This branch has no duplicate check, unlike the direct branch. Each call for the
				// same name replaces the entry and repeats the native load.
				loadedTextures.put(name, texureEntry);
				// Builds the native path from the region's atlas image name, with .png swapped for
				// .pkm; a region whose image is sheet3.png leads to
				// textures/texture_pack/sheet3.pkm. The base name goes along as the second
				// argument. The map entry is stored before this call is made.
				JNITools.loadPKM("textures/texture_pack/" + currentEntry.getPngName().replace(".png", ".pkm"), currentFileName);
			}
			// Runs after either branch, including a skipped duplicate on the direct route, and
			// puts the current GameState.score in front of the name. It is not reached for a null
			// name or when an exception leaves the try block.
			Logger2.log("TextureName", GameState.score+"::"+name);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	//大纹理包信息
	public static FrameRegistry textureCache;

	/**
	 * Loads the largest batch, for the index screen: the sky set, then the stage, driver-info and
	 * main sets through nested calls, then sounds and the confirm, grand-prix and lottery sets.
	 * Its own lines add no progress. The nested calls add 42, 4, and 26 plus twice
	 * GameState.maxLevel, so 72 + 2 × maxLevel in all; a maxLevel of 10 gives 92.
	 */
	public static void loadIndexTextures(Context context) {
		com.jallatro.race.GameState.logLoadTime("Load_Index");
		// loadSkyTextures is private and is reached only from here and from the low-level branch
		// of loadGameTextures.
		loadSkyTextures(context);
		Resources rs = context.getResources();
		loadTexture(rs, "car4_zhujiemian_bg_kuang","722/car4_zhujiemian_bg_kuang.png", true);
		loadTexture(rs, "car4_jiesuan_tubiao_guang","722/car4_jiesuan_tubiao_guang.png", true);
		loadTexture(rs, "car4_jiesuan_ziti_1","722/car4_jiesuan_ziti_chengba.png", true);
		loadTexture(rs, "car4_jiesuan_ziti_2","722/car4_jiesuan_ziti_qusheng.png", true);
		loadTexture(rs, "car4_jiesuan_ziti_3","722/car4_jiesuan_ziti_guoguan.png", true);
		loadTexture(rs, "car4_youxinei_ziti_paiming","722/car4_youxinei_ziti_paiming.png", true);
		// i from 0 to 9 gives car4_jinbi_shuzi_0 to _9, read from car4_jinbi_shuzi0.png to
		// car4_jinbi_shuzi9.png, with no underscore before the digit. The x and w glyphs that
		// follow use their own file names.
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "car4_jinbi_shuzi_"+i,"722/car4_jinbi_shuzi"+i+".png", true);
		}
		loadTexture(rs, "car4_jinbi_shuzi_x","722/car4_jinbi_shuzix.png", true);
		loadTexture(rs, "car4_jinbi_shuzi_w","722/car4_jinbi_shuzi_wan.png", true);
		loadTexture(rs, "trail37", "turntable/trail37.png", true);
		loadTexture(rs, "atmzsbj", "models/scene/atmzsbj.jpg", true);
		loadTexture(rs, "atmzs", "models/scene/atmzs.jpg", true);
		loadTexture(rs, "car3d_yinying", "car/car3d_yinying.png", true);
		// setClamping goes through the TextureManager, so trail37 must be registered there. Its
		// turntable/ key takes the direct branch, which makes that hold; moving the file to an
		// atlas folder would leave the name outside the manager.
		TextureManager.getInstance().getTexture("trail37").setClamping(true);

		
		loadTexture(rs, "car_renwu_bg_kuang_tiao", "task/car_renwu_bg_kuang_tiao.png", true);
		loadTexture(rs, "car_renwu_bg_kuang", "task/car_renwu_bg_kuang.png", true);
		loadTexture(rs, "car_renwu_button_lingjiang", "task/car_renwu_button_lingjiang.png", true);
		loadTexture(rs, "car_renwu_jinbi", "task/car_renwu_jinbi.png", true);
		loadTexture(rs, "car_renwu_kuang_normal", "task/car_renwu_kuang_normal.png", true);
		loadTexture(rs, "car_renwu_kuang_press", "task/car_renwu_kuang_press.png", true);
		loadTexture(rs, "car_renwu_lingqu", "task/car_renwu_lingqu.png", true);
		loadTexture(rs, "car_renwu_richang", "task/car_renwu_richang.png", true);
		loadTexture(rs, "car_renwu_tiao1", "task/car_renwu_tiao1.png", true);
		loadTexture(rs, "car_renwu_tiao2", "task/car_renwu_tiao2.png", true);
		loadTexture(rs, "car_renwu_ziti_01", "task/car_renwu_ziti_01.png", true);
		loadTexture(rs, "car_renwu_zuanshi", "task/car_renwu_zuanshi.png", true);
		loadTexture(rs, "car_shengli_shuzi_chenghao", "task/car_shengli_shuzi_chenghao.png", true);
		for(int i=0;i<10;i++){
			loadTexture(rs, "car_shengli_shuzi_"+i, "task/car_shengli_shuzi_"+i+".png", true);
		}
		loadTexture(rs, "car_renwu_bg_zhezhao_down", "task1/car_renwu_bg_zhezhao_down.png", true);
		loadTexture(rs, "car_renwu_bg_zhezhao_top", "task1/car_renwu_bg_zhezhao_top.png", true);
		loadTexture(rs, "car_renwu_ziti_tishi", "task1/car_renwu_ziti_tishi.png", true);
		// loadStageTextures loads the shop set through loadShopTextures and reports its own 42
		// progress. loadDriverInfoTextures follows and reports 4 more.
		loadStageTextures(rs);
		loadDriverInfoTextures(rs);
		// These keys have no folder, so each whole file name is the first segment. They all take
		// the atlas route, with base names such as btn_task.
		loadTexture(rs, "btn_task", "btn_task.png", true);
		loadTexture(rs, "main_btn_bk", "main_btn_bk.png", true);
		loadTexture(rs, "main_btn_hint", "main_btn_hint.png", true);
		loadTexture(rs, "main_btn_more", "main_btn_more.png", true);
		loadTexture(rs, "main_car_bk", "main_car_bk.png", true);
		for(int i=0;i<10;i++)
		{
			// File numbers run one ahead of the name index and are built as 0 plus i+1. i = 0
			// gives number_game_01, but i = 9 gives number_game_010, not number_game_10, and the
			// atlas lookup uses that stripped name.
			loadTexture(rs, "game_quan_num"+i, "game/number_game_0"+(i+1)+".png", true);
		}
		// The slash in the name game_quan_num/ is only part of the map key. Only key is split on
		// slashes, so the name is unaffected.
		loadTexture(rs, "game_quan_num/", "game/number_game_11.png", true);
		loadTexture(rs, "pvp_black_bg", "other1/pvp_black_bg.png", true);
		// pvp_black_bg1 and pvp_car_bg come from pvp_lite/, an atlas folder. The pvp_black_bg
		// before them comes from other1/, also an atlas folder.
		loadTexture(rs, "pvp_black_bg1", "pvp_lite/pvp_black_bg1.png", true);
		loadTexture(rs, "pvp_car_bg", "pvp_lite/pvp_car_bg.png", true);
		loadTexture(rs, "lottery_btn1", "lottery/lottery_btn1.png", true);
		loadTexture(rs, "lottery_btn2", "lottery/lottery_btn2.png", true);
		loadTexture(rs, "main_party_btn", "other_ac/main_party_btn.png", true);
		
		loadTexture(rs, "m_icon_coin", "main_lite/m_icon_coin.png", true);
		loadTexture(rs, "back_anxia_lite", "main_lite/back_anxia.png", true);
		loadTexture(rs, "back_lite", "main_lite/back.png", true);
		// models/bg.jpg takes the direct branch. loadOtherTextures loads bg_lite from the same
		// key, so whichever method runs second is skipped by the containsTexture check.
		loadTexture(rs, "bg_lite", "models/bg.jpg", true);
		loadTexture(rs, "buy_lite", "main_lite/buy.png", true);
		loadTexture(rs, "buy_rmb", "main_lite/buy_rmb.png", true);
		// otherac is not the direct folder other, so these buy_car images go through the atlas,
		// with base names like ctc_buy_car1.
		loadTexture(rs, "buy_car1", "otherac/ctc_buy_car1.png", true);
		loadTexture(rs, "buy_car3", "otherac/ctc_buy_car3.png", true);
		loadTexture(rs, "buy_car4", "otherac/buy_car4.png", true);
		loadTexture(rs, "buy_car5", "otherac/buy_car5.png", true);
		loadTexture(rs, "buy_car8", "otherac/buy_car8.png", true);
		loadTexture(rs, "a_lite", "main_lite/a.png", true);
		loadTexture(rs, "b_lite", "main_lite/b.png", true);
		loadTexture(rs, "c_lite", "main_lite/c.png", true);
		loadTexture(rs, "d_lite", "main_lite/d.png", true);
		loadTexture(rs, "s_lite", "main_lite/s.png", true);
		// These other/ keys are direct, so a_other to ex_other become TextureManager textures. The
		// a_lite set above, from main_lite/, goes through the atlas.
		loadTexture(rs, "a_other", "other/a_other.png", true);
		loadTexture(rs, "b_other", "other/b_other.png", true);
		loadTexture(rs, "c_other", "other/c_other.png", true);
		loadTexture(rs, "d_other", "other/d_other.png", true);
		loadTexture(rs, "s_other", "other/s_other.png", true);
		loadTexture(rs, "a2_other", "other/a2_other.png", true);
		loadTexture(rs, "b2_other", "other/b2_other.png", true);
		loadTexture(rs, "c2_other", "other/c2_other.png", true);
		loadTexture(rs, "d2_other", "other/d2_other.png", true);
		loadTexture(rs, "s2_other", "other/s2_other.png", true);
		loadTexture(rs, "a3_other", "other/a3_other.png", true);
		loadTexture(rs, "b3_other", "other/b3_other.png", true);
		loadTexture(rs, "s3_other", "other/s3_other.png", true);
		loadTexture(rs, "ex_other", "other/ex_other.png", true);
		loadTexture(rs, "suoding_lite", "main_lite/suoding.png", true);
		loadTexture(rs, "car_xinxi_bg_lite", "other_ac/car_xinxi_bg.png", true);
		loadTexture(rs, "car_xinxitiao_lite", "main_lite/car_xinxitiao.png", true);
		loadTexture(rs, "dajiangsai_lite", "main_lite/dajiangsai.png", true);
		loadTexture(rs, "dajiangsai2_lite", "main_lite/dajiangsai2.png", true);
		loadTexture(rs, "gaizaowanbi_lite", "main_lite/gaizaowanbi.png", true);
		loadTexture(rs, "huodong_lite", "main_lite/huodong.png", true);
		// Eleven gameover car images, indices 0 to 10. loadCarTextures and loadGameTextures load
		// the same names from the same keys, and each time the atlas entries are stored again.
		for(int i=0;i<11;i++)
		{
			loadTexture(rs, "cheku_car_"+i, "game/gameover/cheku_car_"+i+".png", true);
		}
		loadTexture(rs, "duobao_btn", "main_lite/duobao_btn.png", true);
		for(int i=0;i<14;i++)
		{
			// Fourteen text_num_ names, 0 to 13. text_num_z after the loop comes from shops/, also
			// an atlas folder.
			loadTexture(rs, "text_num_"+i, "track/text_num_"+i+".png", true);
		}
		loadTexture(rs, "text_num_z","shops/shop_cz_zuanshi2.png", true);
		for(int i=0;i<11;i++)
		{
			loadTexture(rs, "my_car_iconpre_"+i, "game/my_car_iconpre_"+i+".png", true);
		}
		loadTexture(rs, "jindutiao_lite", "main_lite/jindutiao.png", true);
		loadTexture(rs, "jindutiao2_lite", "main_lite/jindutiao2.png", true);
		loadTexture(rs, "jindutiap_lite", "main_lite/jindutiap.png", true);
		loadTexture(rs, "jingji_weikaiqi_lite", "main_lite/jingji_weikaiqi.png", true);
		loadTexture(rs, "jingji_lite", "main_lite/jingji.png", true);
		loadTexture(rs, "libao_lite", "main_lite/libao.png", true);
		loadTexture(rs, "lock_lite", "main_lite/lock.png", true);
		loadTexture(rs, "lv_lite", "main_lite/lv.png", true);
		loadTexture(rs, "point_lite", "main_lite/point.png", true);
		loadTexture(rs, "point2_lite", "main_lite/point2.png", true);
		loadTexture(rs, "qianghua_lite", "main_lite/qianghua.png", true);
		// s_lite is loaded a second time here, and c_lite again below. On the atlas route each
		// repeat replaces the map entry and repeats the native load with the same arguments.
		loadTexture(rs, "s_lite", "main_lite/s.png", true);
		loadTexture(rs, "shop_lite", "main_lite/shop.png", true);
		loadTexture(rs, "shouchong", "main_lite/shouchong.png", true);
		loadTexture(rs, "xinxi_lite", "main_lite/xinxi.png", true);
		loadTexture(rs, "you_lite", "main_lite/you.png", true);
		loadTexture(rs, "zhiyeshengya_lite", "main_lite/zhiyeshengya.png", true);
		loadTexture(rs, "zuo_lite", "main_lite/zuo.png", true);
		loadTexture(rs, "c_lite", "main_lite/c.png", true);
		loadTexture(rs, "qianghua_yindao", "main_lite/qianghua_yindao.png", true);
		loadTexture(rs, "qianghua_hint", "main_lite/qianghua_hint.png", true);
		loadTexture(rs, "qianghua_sudu", "main_lite/qianghua_sudu.png", true);
		loadTexture(rs, "shoushi_0","game/shoushi_1.png", true);
		loadTexture(rs, "shoushi_1","game/shoushi_2.png", true);
		loadTexture(rs, "shoushi_2","game/shoushi_3.png", true);
		loadTexture(rs, "obj_jiantou", "models/obj_jiantou.png", true);
		loadTexture(rs, "obj_jiantou1", "models/obj_jiantou1.png", true);
		loadTexture(rs, "time_fuhuo_title","game_lite/jishi/fuhuo_title.png", true);
		loadTexture(rs, "time_fuhuo_text","game_lite/jishi/fuhuo_text.png", true);
		loadTexture(rs, "goumaidaoju_bk","goumaidaoju/goumaidaoju_bk.png", true);
		loadTexture(rs, "goumaidaoju_buy","goumaidaoju/goumaidaoju_buy.png", true);
		loadTexture(rs, "goumaidaoju_buy1","goumaidaoju/goumaidaoju_buy1.png", true);
		loadTexture(rs, "goumaidaoju_buy_grey","goumaidaoju/goumaidaoju_buy_grey.png", true);
		loadTexture(rs, "goumaidaoju_danqi","goumaidaoju/goumaidaoju_danqi.png", true);
		loadTexture(rs, "goumaidaoju_gamestart","goumaidaoju/goumaidaoju_gamestart.png", true);
		loadTexture(rs, "goumaidaoju_gamestart1","goumaidaoju/goumaidaoju_gamestart1.png", true);
		loadTexture(rs, "goumaidaoju_gold","goumaidaoju/goumaidaoju_gold.png", true);
		loadTexture(rs, "goumaidaoju_jiesuo","goumaidaoju/goumaidaoju_jiesuo.png", true);
		loadTexture(rs, "goumaidaoju_kuang","goumaidaoju/goumaidaoju_kuang.png", true);
		loadTexture(rs, "goumaidaoju_qidong","goumaidaoju/goumaidaoju_qidong.png", true);
		loadTexture(rs, "goumaidaoju_yinqing","goumaidaoju/goumaidaoju_yinqing.png", true);
		loadTexture(rs, "daojuqianghua_gold","goumaidaoju/daojuqianghua_gold.png", true);
		loadTexture(rs, "daojuqianghua_lv","goumaidaoju/daojuqianghua_lv.png", true);
		loadTexture(rs, "daojuqianghua_max","goumaidaoju/daojuqianghua_max.png", true);
		loadTexture(rs, "daojuqianghua_qianghua","goumaidaoju/daojuqianghua_qianghua.png", true);
		loadTexture(rs, "daojuqianghua_qianghua1","goumaidaoju/daojuqianghua_qianghua1.png", true);
		loadTexture(rs, "goumaidaoju_diamond","goumaidaoju/goumaidaoju_diamond.png", true);
		loadTexture(rs, "daojuqianghua_qianghua_grey","goumaidaoju/daojuqianghua_qianghua_grey.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "daojuqianghua_"+i,"goumaidaoju/daojuqianghua_"+i+".png", true);
		}
		loadTexture(rs, "dh_jinbuduihuandiban","other/dh_jinbuduihuandiban.png", true);
		loadTexture(rs, "dh_rexiaojiaobiao","other/dh_rexiaojiaobiao.png", true);
		// loadMainTextures is private and called only from here. It brings 26 progress plus 2 per
		// car level, and its car models take the direct car/ route.
		loadMainTextures(context.getResources());
		
		// Bonus and car sounds load after the main textures. loadMyInfoTextures also calls
		// loadCarSounds, so it runs once per call of either method.
		SoundManager.getInstance(null).loadBonusSounds();
		SoundManager.getInstance(null).loadCarSounds();

		// rs1, rs2 and rs3 are each fetched again from the same context and used exactly like rs.
		// The split only groups the confirm, grand-prix and lottery sets.
		Resources rs1 = context.getResources();
		loadTexture(rs1, "join_game1","comfirm_lite/join_game1.png", true);
		loadTexture(rs1, "join_game2","comfirm_lite/join_game2.png", true);
		loadTexture(rs1, "buy_ticket_top","comfirm_lite/buy_ticket_top.png", true);
		loadTexture(rs1, "buy_ticket_content","other/buy_ticket_content.png", true);
		loadTexture(rs1, "c_btn_queding_1_lite","comfirm_lite/c_btn_queding_1.png", true);
		loadTexture(rs1, "c_btn_queding_2_lite","comfirm_lite/c_btn_queding_2.png", true);
		loadTexture(rs1, "c_btn_quxiao_1_lite","comfirm_lite/c_btn_quxiao_1.png", true);
		loadTexture(rs1, "c_btn_quxiao_2_lite","comfirm_lite/c_btn_quxiao_2.png", true);
		loadTexture(rs1, "c_tankuang_1_lite","comfirm_lite/c_tankuang_1.png", true);
		loadTexture(rs1, "c_tankuang_2_lite","comfirm_lite/c_tankuang_2.png", true);
		loadTexture(rs1, "c_tankuang_3_lite","comfirm_lite/c_tankuang_3.png", true);
		loadTexture(rs1, "skill_1_introduce_lite","comfirm_lite/skill_1_introduce.png", true);
		loadTexture(rs1, "skill_2_introduce_lite","comfirm_lite/skill_2_introduce.png", true);
		loadTexture(rs1, "skill_3_introduce_lite","comfirm_lite/skill_3_introduce.png", true);
		loadTexture(rs1, "skill_4_introduce_lite","comfirm_lite/skill_4_introduce_lite.png", true);
		loadTexture(rs1, "skill_5_introduce_lite","comfirm_lite/skill_5_introduce_lite.png", true);
		loadTexture(rs1, "skill_6_introduce_lite","comfirm_lite/skill_6_introduce_lite.png", true);
		loadTexture(rs1, "diamond_200","comfirm_lite/diamond_200.png", true);
		loadTexture(rs1, "diamond_350","comfirm_lite/diamond_350.png", true);
		loadTexture(rs1, "props_gift_packs_bk","comfirm_lite/props_gift_packs_bk.png", true);
		loadTexture(rs1, "c_cut_line_lite","comfirm_lite/c_cut_line.png", true);
		loadTexture(rs1, "text_multiply_ten_lite","comfirm_lite/text_multiply_ten.png", true);
		loadTexture(rs1, "props_gift_packs_lite","comfirm_lite/props_gift_packs.png", true);
		loadTexture(rs1, "jinbi_duihuan_back_1_lite","comfirm_lite/jinbi_duihuan_back_1.png", true);
		loadTexture(rs1, "jinbi_duihuan_back_2_lite","comfirm_lite/jinbi_duihuan_back_2.png", true);
		loadTexture(rs1, "jinbi_1_lite","comfirm_lite/jinbi_1.png", true);
		loadTexture(rs1, "jinbi_2_lite","comfirm_lite/jinbi_2.png", true);
		loadTexture(rs1, "jinbi_3_lite","comfirm_lite/jinbi_3.png", true);
		loadTexture(rs1, "btn_duihuan2_1_lite","comfirm_lite/btn_duihuan2_1.png", true);
		loadTexture(rs1, "btn_duihuan2_2_lite","comfirm_lite/btn_duihuan2_2.png", true);
		loadTexture(rs1, "tishi_lite","comfirm_lite/tishi.png", true);
		loadTexture(rs1, "biaoti_gmtl_lite","comfirm_lite/biaoti_gmtl.png", true);
		loadTexture(rs1, "text_duihuan_lite","comfirm_lite/text_duihuan.png", true);
		loadTexture(rs1, "fuchoubg_lite","other_ac/fuchou.png", true);
		loadTexture(rs1, "tili_500_lite","comfirm_lite/tili_500.png", true);
		loadTexture(rs1, "tili_1000_lite","comfirm_lite/tili_1000.png", true);
		loadTexture(rs1, "haocheshiyong_lite","comfirm_lite/haocheshiyong.png", true);
		loadTexture(rs1, "bt_hchtj_lite","comfirm_lite/bt_hchtj.png", true);
		loadTexture(rs1, "hctj_text_lite","comfirm_lite/hctj_text.png", true);
		loadTexture(rs1, "btn_goumai_jjsh2_lite","comfirm_lite/btn_goumai_jjsh2.png", true);
		loadTexture(rs1, "btn_goumai_jjsh_lite","comfirm_lite/btn_goumai_jjsh.png", true);
		loadTexture(rs1, "yueka_shopSuccess_lite","comfirm_lite/yueka_shopSuccess.png", true);
		loadTexture(rs1, "btn_xufei_1_lite","comfirm_lite/btn_xufei_1.png", true);
		loadTexture(rs1, "btn_xufei_2_lite","comfirm_lite/btn_xufei_2.png", true);
		// comfirm/, without _lite, is also an atlas folder. loadNewGameOverTextures loads
		// zuanshi_duihuan again under the same name and key.
		loadTexture(rs1, "com_tishi","comfirm/com_tishi.png", true);
		loadTexture(rs1, "jinbi_tubiao","comfirm/jinbi_tubiao.png", true);
		loadTexture(rs1, "zuanshi_duihuan","comfirm/zuanshi_duihuan.png", true);
		Resources rs2 = context.getResources();

		loadTexture(rs2, "gp_top","other_ac/gp_top.png", true);
		loadTexture(rs2, "gp_bg1","grand_prix/gp_bg1.png", true);
		loadTexture(rs2, "gp_bg2","grand_prix/gp_bg2.png", true);
		loadTexture(rs2, "gp_bg3","grand_prix/gp_bg3.png", true);
		loadTexture(rs2, "gp_start_btn1","grand_prix/gp_start_btn1.png", true);
		loadTexture(rs2, "gp_start_btn2","grand_prix/gp_start_btn2.png", true);
		loadTexture(rs2, "dajiang_No1","grand_prix/dajiang_No1.png", true);
		loadTexture(rs2, "dajiang_No2","grand_prix/dajiang_No2.png", true);
		loadTexture(rs2, "dajiang_No3","grand_prix/dajiang_No3.png", true);
		Resources rs3 = context.getResources();
		loadTexture(rs3, "lottery_top","other_ac/lottery_top.png", true);
		loadTexture(rs3, "lottery_center","other_ac/lottery_center.png", true);
		loadTexture(rs3, "activity_lottery1","lottery/activity_lottery1.png", true);
		loadTexture(rs3, "activity_lottery2","lottery/activity_lottery2.png", true);
		loadTexture(rs3, "diamond_lottery1","lottery/diamond_lottery1.png", true);
		loadTexture(rs3, "diamond_lottery2","lottery/diamond_lottery2.png", true);
		loadTexture(rs3, "gold_lottery1","lottery/gold_lottery1.png", true);
		loadTexture(rs3, "gold_lottery2","lottery/gold_lottery2.png", true);
		loadTexture(rs3, "lottery_line","lottery/lottery_line.png", true);
		loadTexture(rs3, "one_lottery1","lottery/one_lottery1.png", true);
		loadTexture(rs3, "one_lottery2","lottery/one_lottery2.png", true);
		loadTexture(rs3, "ten_lottery1","lottery/ten_lottery1.png", true);
		loadTexture(rs3, "ten_lottery2","lottery/ten_lottery2.png", true);
		loadTexture(rs3, "activity_lottery_btn11","lottery/activity_lottery_btn11.png", true);
		loadTexture(rs3, "activity_lottery_btn12","lottery/activity_lottery_btn12.png", true);
		loadTexture(rs3, "activity_lottery_btn21","lottery/activity_lottery_btn21.png", true);
		loadTexture(rs3, "lottery_tips","lottery/lottery_tips.png", true);
		loadTexture(rs3, "lottery_award_bg1","lottery/lottery_award_bg1.png", true);
		loadTexture(rs3, "lottery_award_bg2","lottery/lottery_award_bg2.png", true);
		loadTexture(rs3, "lottery_award_bg3","lottery/lottery_award_bg3.png", true);
		loadTexture(rs3, "lottery_flicker","lottery/lottery_flicker.png", true);
		loadTexture(rs3, "get_award_text","lottery/get_award_text.png", true);
		loadTexture(rs3, "lottery_car_am","lottery/lottery_car_am.png", true);
		loadTexture(rs3, "lottery_car_audi","lottery/lottery_car_audi.png", true);
		loadTexture(rs3, "lottery_car_bugatti","lottery/lottery_car_bugatti.png", true);
		loadTexture(rs3, "lottery_car_ferrae","lottery/lottery_car_ferrae.png", true);
		loadTexture(rs3, "lottery_car_ferraf","lottery/lottery_car_ferraf.png", true);
		loadTexture(rs3, "lottery_car_gallardo","lottery/lottery_car_gallardo.png", true);
		loadTexture(rs3, "lottery_car_jaguar","lottery/lottery_car_jaguar.png", true);
		loadTexture(rs3, "lottery_car_pors","lottery/lottery_car_pors.png", true);
		loadTexture(rs3, "lottery_car_zonda","lottery/lottery_car_zonda.png", true);
		loadTexture(rs3, "lottery_chongci","lottery/lottery_chongci.png", true);
		loadTexture(rs3, "lottery_chongci3","lottery/lottery_chongci3.png", true);
		loadTexture(rs3, "lottery_huojiandan","lottery/lottery_huojiandan.png", true);
		loadTexture(rs3, "lottery_huojiandan3","lottery/lottery_huojiandan3.png", true);
		loadTexture(rs3, "lottery_shandain","lottery/lottery_shandain.png", true);
		loadTexture(rs3, "lottery_shandain3","lottery/lottery_shandain3.png", true);
		loadTexture(rs3, "lottery_gold_4000","lottery/lottery_gold_4000.png", true);
		loadTexture(rs3, "lottery_gold_6000","lottery/lottery_gold_6000.png", true);
		loadTexture(rs3, "lottery_gold_12000","lottery/lottery_gold_12000.png", true);
		loadTexture(rs3, "lottery_gold_20000","lottery/lottery_gold_20000.png", true);
		loadTexture(rs3, "lottery_gold_100000","lottery/lottery_gold_100000.png", true);
		loadTexture(rs3, "lottery_gold_120000","lottery/lottery_gold_120000.png", true);
		loadTexture(rs3, "lottery_gold_150000","lottery/lottery_gold_150000.png", true);
		loadTexture(rs3, "lottery_gold_million","lottery/lottery_gold_million.png", true);
		loadTexture(rs3, "lottery_gold_10million","lottery/lottery_gold_10million.png", true);
		loadTexture(rs3, "lottery_diamond_100","lottery/lottery_diamond_100.png", true);
		loadTexture(rs3, "lottery_diamond_1000","lottery/lottery_diamond_1000.png", true);
		loadTexture(rs3, "lottery_diamond_10000","lottery/lottery_diamond_10000.png", true);
		// Names may start with a digit because they are only map keys. Base names such as 50_money
		// are still taken from the file.
		loadTexture(rs3, "50_money","lottery/50_money.png", true);
		loadTexture(rs3, "100_money","lottery/100_money.png", true);
	}
	/**
	 * 加载排名纹理包
	 * @param resources
	 */
	public static void loadRankTextures(Resources resources) {
		// Loads the ranking screen set from the ranklist_lite/ and ranklist/ atlas folders, adding
		// 2 progress twice. rank_rank_line1_lite and rank_rank_line2_lite read pvp_list_frame1 and
		// pvp_list_frame2, so they resolve to the same atlas frames as the pvp_list_frame names
		// loaded by loadPvpTextures.
		loadTexture(resources, "rank_bai_lite", "ranklist_lite/rank_bai.png", true);
		loadTexture(resources, "rank_sheng_lite", "ranklist_lite/rank_sheng.png", true);
		loadTexture(resources, "rank_rank_line1_lite", "ranklist_lite/pvp_list_frame1.png", true);
		loadTexture(resources, "rank_rank_line2_lite", "ranklist_lite/pvp_list_frame2.png", true);
		loadTexture(resources, "rank_lv_text", "ranklist/rank_lv_text.png", true);
		loadTexture(resources, "rank_next_lv", "ranklist/rank_next_lv.png", true);
		GameState.addProgress(2);
		
		for(int i=0;i<10;i++)
		{
			// Ten digit images, zhanghao_num_0 to zhanghao_num_9, each matching the file with the
			// same index.
			loadTexture(resources, "zhanghao_num_"+i, "ranklist/zhanghao_num_"+i+".png", true);
		}
		GameState.addProgress(2);
	}
	/**
	 * 加载登录、首页及设置等纹理
	 * @param context
	 */
	public static void loadOtherTextures(Context context) {
		// Loads login, index, setting and shop-charge images, and reports no progress at all.
		// Load-time marks are logged at the start, at two points inside, and at the end. The start
		// and end marks run even when getResources returns null, in which case nothing is loaded.
		com.jallatro.race.GameState.logLoadTime("others");
		// Every load in this method sits inside this null check. getResources is called again for
		// each texture rather than kept in a local.
		if (context.getResources() != null) {
		loadTexture(context.getResources(), "car_xinshou_meizi", "84/car_xinshou_meizi.png", true);
		loadTexture(context.getResources(), "car_jiesuan_dikuang", "duanwu/jiesuan_dikuang.png", true);
		// service/ is not in the direct folder list, so the kefu images go through the atlas and
		// are never registered in the TextureManager.
		loadTexture(context.getResources(), "kefu", "service/kefu.png", true);
		loadTexture(context.getResources(), "kefu1", "service/kefu1.png", true);
		loadTexture(context.getResources(), "car_xuanche_kefu", "service/car_xuanche_kefu.png", true);
		loadTexture(context.getResources(), "car_xuanche_kefu1", "service/car_xuanche_kefu1.png", true);
		loadTexture(context.getResources(), "car_xuanche_kefuqipao", "service/car_xuanche_kefuqipao.png", true);
		loadTexture(context.getResources(), "car_shangcheng_kefu0", "service/car_shangcheng_kefu0.png", true);
		loadTexture(context.getResources(), "car_shangcheng_kefu1", "service/car_shangcheng_kefu1.png", true);
		loadTexture(context.getResources(), "car_shangcheng_kefu2", "service/car_shangcheng_kefu2.png", true);
		loadTexture(context.getResources(), "car_kafuanniu0", "service/car_kafuanniu0.png", true);
		loadTexture(context.getResources(), "car_kafuanniu1", "service/car_kafuanniu1.png", true);
		
		loadTexture(context.getResources(), "login_title", "login/login_title.png", true);
		loadTexture(context.getResources(), "login_received", "login/login_received.png", true);
		loadTexture(context.getResources(), "login_received_1", "login/login_received_1.png", true);
		loadTexture(context.getResources(), "login_rcv", "login/login_rcv.png", true);
		loadTexture(context.getResources(), "login_rcv_1", "login/login_rcv_1.png", true);
		
		loadTexture(context.getResources(), "login1", "login/login1.png", true);
		loadTexture(context.getResources(), "login1_1", "login/login1_1.png", true);
		loadTexture(context.getResources(), "login2", "login/login2.png", true);
		loadTexture(context.getResources(), "login2_1", "login/login2_1.png", true);
		loadTexture(context.getResources(), "login3", "login/login3.png", true);
		loadTexture(context.getResources(), "login3_1", "login/login3_1.png", true);
		loadTexture(context.getResources(), "login4", "login/login4.png", true);
		loadTexture(context.getResources(), "login4_1", "login/login4_1.png", true);
		loadTexture(context.getResources(), "login5", "login/login5.png", true);
		loadTexture(context.getResources(), "login5_1", "login/login5_1.png", true);
		loadTexture(context.getResources(), "login6", "login/login6.png", true);
		loadTexture(context.getResources(), "login6_1", "login/login6_1.png", true);
		loadTexture(context.getResources(), "login7", "login/login7.png", true);
		loadTexture(context.getResources(), "login7_1", "login/login7_1.png", true);
		
		loadTexture(context.getResources(), "login_after", "login/login_after.png", true);
		loadTexture(context.getResources(), "login_after_1", "login/login_after_1.png", true);
			
		loadTexture(context.getResources(), "login_bk", "login/login_bk.png", true);
		// The confirm dialog images repeat those in loadIndexTextures with identical names and
		// keys, so whichever method runs later replaces their atlas entries.
		loadTexture(context.getResources(), "c_btn_queding_1_lite","comfirm_lite/c_btn_queding_1.png", true);
		loadTexture(context.getResources(), "c_btn_queding_2_lite","comfirm_lite/c_btn_queding_2.png", true);
		loadTexture(context.getResources(), "c_btn_quxiao_1_lite","comfirm_lite/c_btn_quxiao_1.png", true);
		loadTexture(context.getResources(), "c_btn_quxiao_2_lite","comfirm_lite/c_btn_quxiao_2.png", true);
		loadTexture(context.getResources(), "c_tankuang_1_lite","comfirm_lite/c_tankuang_1.png", true);
		loadTexture(context.getResources(), "c_tankuang_2_lite","comfirm_lite/c_tankuang_2.png", true);
		loadTexture(context.getResources(), "c_tankuang_3_lite","comfirm_lite/c_tankuang_3.png", true);
		loadTexture(context.getResources(), "tishi_lite","comfirm_lite/tishi.png", true);
		loadTexture(context.getResources(), "com_tishi","comfirm/com_tishi.png", true);
		com.jallatro.race.GameState.logLoadTime("Add_Comfirm");
		
		// black_bg and index_back are the only loads in this method with false. The flag is
		// forwarded only on the direct route, and both keys (other1/ and other_ac/) take the atlas
		// route, so it has no effect on them.
		loadTexture(context.getResources(), "black_bg","other1/black_bg.png", false);
		loadTexture(context.getResources(), "black_bg1","other/black_bg1.png", true);
		loadTexture(context.getResources(), "index_back","other_ac/index_back.jpg", false);
		// bg_lite repeats the models/bg.jpg load from loadIndexTextures. As a direct-route name,
		// it is read only by whichever of the two methods runs first.
		loadTexture(context.getResources(), "bg_lite","models/bg.jpg", true);
		
		com.jallatro.race.GameState.logLoadTime("indexlogo_7");
		loadTexture(context.getResources(), "exit", "index/exit.png", true);
		loadTexture(context.getResources(), "set", "index/set.png", true);
		loadTexture(context.getResources(), "help", "index/help.png", true);
		loadTexture(context.getResources(), "about", "index/about.png", true);			
		loadTexture(context.getResources(), "index_huodong", "index/index_huodong.png", true);			
		loadTexture(context.getResources(), "con_exit_bg", "index/con_exit_bg.png", true);			
		loadTexture(context.getResources(), "con_exit_jixu", "index/con_exit_jixu.png", true);			
		loadTexture(context.getResources(), "con_exit_jixu1", "index/con_exit_jixu1.png", true);			
		loadTexture(context.getResources(), "con_exit", "index/con_exit.png", true);			
		loadTexture(context.getResources(), "con_exit1", "index/con_exit1.png", true);			
		// exit1 reads the same index/exit.png file as exit, so both names resolve to the atlas
		// frame exit.
		loadTexture(context.getResources(), "exit1", "index/exit.png", true);			
		loadTexture(context.getResources(), "set1", "index/set1.png", true);			
		loadTexture(context.getResources(), "start1", "index/start1.png", true);			
		loadTexture(context.getResources(), "start2", "index/start2.png", true);			
		loadTexture(context.getResources(), "start_ani", "index/light_point.png", true);			
		loadTexture(context.getResources(), "help1", "index/help1.png", true);			
		loadTexture(context.getResources(), "about1", "index/about1.png", true);			

		loadTexture(context.getResources(), "help_bg_lite", "other_ac/help_bg.png", true);			
		loadTexture(context.getResources(), "set_bg_lite", "other_ac/set_bg.png", true);			
		loadTexture(context.getResources(), "setting_about_lite", "set_lite/setting_about.png", true);			
		loadTexture(context.getResources(), "setting_chuping_lite", "set_lite/setting_chuping.png", true);			
		loadTexture(context.getResources(), "setting_close_bg_lite", "set_lite/setting_close_bg.png", true);			
		loadTexture(context.getResources(), "setting_close_text_lite", "set_lite/setting_close_text.png", true);			
		loadTexture(context.getResources(), "setting_help_lite", "set_lite/setting_help.png", true);			
		loadTexture(context.getResources(), "setting_open_bg_lite", "set_lite/setting_open_bg.png", true);			
		loadTexture(context.getResources(), "setting_open_text_lite", "set_lite/setting_open_text.png", true);			
		loadTexture(context.getResources(), "setting_setting_lite", "set_lite/setting_setting.png", true);			
		loadTexture(context.getResources(), "setting_zhongli_lite", "set_lite/setting_zhongli.png", true);			
		loadTexture(context.getResources(), "set_closed_lite", "set_lite/set_closed.png", true);			
		

		loadTexture(context.getResources(), "shop_cz_bg", "other_ac/shop_cz_bg.png", true);			
		loadTexture(context.getResources(), "shop_cz_ganenhuikui", "shops/shop_cz_ganenhuikui.png", true);			
		// shop_czhd0 to shop_czhd9, plus shop_czhdy after the loop, form one digit set from the
		// shops/ atlas folder.
		for(int i=0;i<10;i++)
		{
			
			loadTexture(context.getResources(), "shop_czhd"+i, "shops/shop_czhd"+i+".png", true);			
		}
		loadTexture(context.getResources(), "shop_czhdy", "shops/shop_czhdy.png", true);			
		}
		// Logged after the null check closes, so it runs whether or not any texture was loaded.
		com.jallatro.race.GameState.logLoadTime("Load_Index0");
	}
	/**
	 * 加载pvp纹理包
	 * @param resources
	 */
	public static void loadPvpTextures(Resources resources) {
		// Loads the pvp screen set and adds 2 progress once, after the first group. Everything
		// comes from pvp_lite/, pvp/ and game/pve/, none of which is a direct folder, so it all
		// goes through the atlas.
		loadTexture(resources, "pvp_list_frame1_lite", "pvp_lite/pvp_list_frame1.png", true);
		loadTexture(resources, "pvp_list_frame2_lite", "pvp_lite/pvp_list_frame2.png", true);
		loadTexture(resources, "pvp_win_lite", "pvp_lite/pvp_win.png", true);
		loadTexture(resources, "pvp_lose_lite", "pvp_lite/pvp_lose.png", true);
		loadTexture(resources, "pvp_start_fight1_lite", "pvp_lite/pvp_start_fight1.png", true);
		loadTexture(resources, "pvp_start_fight2_lite", "pvp_lite/pvp_start_fight2.png", true);
		
		// Four tier names, tubiao_jifen_0 to _3, are mapped by hand to four differently named
		// files. The names carry the index while the files carry the suffix.
		loadTexture(resources, "tubiao_jifen_0", "game/pve/tubiao_jifen_jin.png", true);
		loadTexture(resources, "tubiao_jifen_1", "game/pve/tubiao_jifen_yin.png", true);
		loadTexture(resources, "tubiao_jifen_2", "game/pve/tubiao_jifen_tong.png", true);
		loadTexture(resources, "tubiao_jifen_3", "game/pve/tubiao_jifen_lan.png", true);
		loadTexture(resources, "pvp_top", "pvp_lite/pvp_top.png", true);

		loadTexture(resources, "pvp_txt1", "pvp_lite/pvp_txt1.png", true);
		loadTexture(resources, "pvp_txt2", "pvp_lite/pvp_txt2.png", true);
		loadTexture(resources, "pvp_txt3", "pvp_lite/pvp_txt3.png", true);
		GameState.addProgress(2);
		
		loadTexture(resources, "game_speed_1","pvp/speed/game_speed_1.png", true);
		loadTexture(resources, "game_speed_2","pvp/speed/game_speed_2.png", true);
		loadTexture(resources, "game_speed_3","pvp/speed/game_speed_3.png", true);
		loadTexture(resources, "game_speed_4","pvp/speed/game_speed_4.png", true);
		loadTexture(resources, "game_speed_biao_1","pvp/speed/game_speed_biao_1.png", true);
		loadTexture(resources, "game_speed_biao_2","pvp/speed/game_speed_biao_2.png", true);
		loadTexture(resources, "game_speed_up","pvp/speed/game_speed_up.png", true);
		loadTexture(resources, "pvp_zdfy_text_back","pvp/pvp_zdfy_text_back.png", true);
		loadTexture(resources, "pvp_chjchc_text_back","pvp/pvp_chjchc_text_back.png", true);
		// djsh_k and show2_numj are extra glyph names beside the djsh_ and show2_num digit sets
		// loaded elsewhere. Their files are km_h and sudu_dengji_text.
		loadTexture(resources, "djsh_k","pvp/km_h.png", true);
		loadTexture(resources, "show2_numj","pvp/sudu_dengji_text.png", true);
		loadTexture(resources, "pvp_fuchou","pvp/pvp_fuchou.png", true);
		
		
	}
	/**
	 * 加载游戏中纹理包
	 * @param context
	 */
	public static void loadGameTextures(Context context) {
		// Loads the in-race set. Progress always rises by 30, in fifteen steps of 2. A player
		// below level 2 adds 18 more, and a nonzero GameState.levelIndex adds 24 more, so a call
		// reports 30, 48, 54 or 72 in total. For example, a level 1 player on levelIndex 3 gets
		// 72.
		GameState.addProgress(2);
		// The flag is set only after the sounds load, so later calls skip the sound load for as
		// long as GameScene.gameSoundsLoaded stays true.
		if(GameScene.gameSoundsLoaded==false)
		{
			SoundManager.getInstance(null).loadGameSounds();
			GameScene.gameSoundsLoaded=true;
		}
		
		// Runs only when a player object exists and its level is below 2; with no player the
		// branch is skipped. It loads dialog, driver-store, star and skip-button images and the
		// sky set. It adds 2+2+10+2+2 = 18 progress, the loop adding 1 per digit.
		if(GameNetManager.getInstance().getPlayer()!=null&&GameNetManager.getInstance().getPlayer().getLevel()<2)
		{
			loadTexture(context.getResources(), "duihua_bg", "main/duihua_bg.png", true);
			loadTexture(context.getResources(), "duihua_jixu", "main/duihua_jixu.png", true);
			GameState.addProgress(2);
			loadTexture(context.getResources(), "ds_lv", "driverstore/ds_lv.png", true);
			loadTexture(context.getResources(), "ds_lv_next", "driverstore/ds_lv_next.png", true);
			GameState.addProgress(2);
			for(int i=0;i<10;i++)
			{
				GameState.addProgress(1);
				loadTexture(context.getResources(), "show2_num"+i, "driverstore/show2_num"+i+".png", true);
			}
			GameState.addProgress(2);
			loadTexture(context.getResources(), "stage_starback", "selectstage/stage_starback.png", true);
			loadTexture(context.getResources(), "stage_starreal", "selectstage/stage_starreal.png", true);
			GameState.addProgress(2);
			loadTexture(context.getResources(), "btn_tiaoguo", "game/teach/btn_tiaoguo.png", true);
			// Second caller of loadSkyTextures. The sky keys are direct, so if loadIndexTextures
			// has already run, every one of them is skipped by containsTexture.
			loadSkyTextures(context);
		}
		// The levelIndex == 0 block and the levelIndex != 0 block below exclude each other and
		// together cover every value. loadSdTextures therefore runs exactly once per call, from
		// one block or the other.
		if(GameState.levelIndex==0)
		{
			loadTexture(context.getResources(), "caozuotishi_0","game/caozuotishi_1.png", true);
			loadTexture(context.getResources(), "caozuotishi_1","game/caozuotishi_2.png", true);
			loadTexture(context.getResources(), "xinshoujiangli", "game/xinshoujiangli.png", true);
			loadTexture(context.getResources(), "obj_jiantou", "models/obj_jiantou.png", true);
			loadSdTextures(context);
		}
		// start_line comes from models/sd/. It is direct because only the first folder, models, is
		// checked.
		loadTexture(context.getResources(), "start_line", "models/sd/start_line.jpg", true);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "yellow", "yellow.png", true);
		loadTexture(context.getResources(), "red", "red.png", true);
		loadTexture(context.getResources(), "start_dot", "game/start_dot.png", true);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "mini_map_10", "map/mini_map_10.png", true);
		loadTexture(context.getResources(), "tishi_lite", "comfirm_lite/tishi.png", true);

		// GameScene.contextLoaded is set at the start of this block, before its minimap, result,
		// map and challenge textures load.
		if(GameState.levelIndex!=0)
		{
			GameScene.contextLoaded=true;
			loadTexture(context.getResources(), "mini_map_0", "map/mini_map_0.png", true);
			loadTexture(context.getResources(), "mini_map_1", "map/mini_map_1.png", true);
			loadTexture(context.getResources(), "mini_map_2", "map/mini_map_2.png", true);
			GameState.addProgress(2);
			loadTexture(context.getResources(), "mini_map_3", "map/mini_map_3.png", true);
			loadTexture(context.getResources(), "mini_map_4", "map/mini_map_4.png", true);
			
			// cheku_car_0 to cheku_car_10 use the same atlas keys as loadIndexTextures and
			// loadCarTextures. Each pass stores the entries again.
			for(int i=0;i<11;i++)
			{
				loadTexture(context.getResources(), "cheku_car_"+i, "game/gameover/cheku_car_"+i+".png", true);
			}

			for(int i=0;i<11;i++)
			{
				loadTexture(context.getResources(), "cheku_car_"+i, "game/gameover/cheku_car_"+i+".png", true);
			}
			loadTexture(context.getResources(), "pvp_fy_bg0", "game/pvp/pvp_fy_bg0.png", true);
			loadTexture(context.getResources(), "pvp_fy_bg1", "game/pvp/pvp_fy_bg1.png", true);
			loadTexture(context.getResources(), "pvp_fy_bg2", "game/pvp/pvp_fy_bg2.png", true);
			// Eleven steps of 2 here, plus the one above, give this block its 24 progress. They
			// are not tied to individual loads.
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			GameState.addProgress(2);
			loadTexture(context.getResources(), "jineng_daodan","game/jineng_daodan.png", true);
			
			
			//地图纹理
			loadTexture(context.getResources(), "DMCS.JPG", "sd/texture/dmcs.jpg", true);
			loadTexture(context.getResources(), "JZ_SD.JPG", "sd/texture/jz_sd.jpg", true);
			loadTexture(context.getResources(), "LUBIAO.JPG", "sd/texture/lubiao.jpg", true);
			loadTexture(context.getResources(), "LOADING.JPG", "sd/texture/loading.jpg", true);
			loadTexture(context.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
			loadTexture(context.getResources(), "X_YE_JZ.JPG", "sd/texture/x_ye_jz.jpg", true);
			
			loadTexture(context.getResources(), "CSYJ.PNG", "sd/texture/csyj.png", true);
			loadTexture(context.getResources(), "HULAN.JPG", "sd/texture/hulan.jpg", true);
			loadTexture(context.getResources(), "DI_NB2.JPG", "sd/texture/di_nb2.jpg", true);
			loadTexture(context.getResources(), "NB2_DONG.JPG", "sd/texture/nb2_dong.jpg", true);
			loadTexture(context.getResources(), "SHAN_NB2.JPG", "sd/texture/shan_nb2.jpg", true);
			loadTexture(context.getResources(), "LOADING.JPG", "sd/texture/loading.jpg", true);
			loadTexture(context.getResources(), "SM_DJ_TT.PNG", "sd/texture/sm_dj_tt.png", true);
			loadTexture(context.getResources(), "ROAD_NB2.JPG", "sd/texture/road_nb2.jpg", true);
			loadTexture(context.getResources(), "ZA_NB2.JPG", "sd/texture/za_nb2.jpg", true);
			loadTexture(context.getResources(), "MY_DONG.JPG", "sd/texture/my_dong.jpg", true);
			loadTexture(context.getResources(), "SHANSHI.JPG", "sd/texture/shanshi.jpg", true);
			loadTexture(context.getResources(), "XUEDI.JPG", "sd/texture/xuedi.jpg", true);
			loadTexture(context.getResources(), "XUELU.JPG", "sd/texture/xuelu.jpg", true);
			loadTexture(context.getResources(), "ZA_MIAO.JPG", "sd/texture/za_miao.jpg", true);
			loadTexture(context.getResources(), "ZW_TM.PNG", "sd/texture/zw_tm.png", true);
			loadTexture(context.getResources(), "CAO_FJS.JPG", "sd/texture/cao_fjs.jpg", true);
			loadTexture(context.getResources(), "HST.JPG", "sd/texture/hst.jpg", true);
			loadTexture(context.getResources(), "S1.JPG", "sd/texture/s1.jpg", true);
			loadTexture(context.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
			loadTexture(context.getResources(), "JZ_SD.JPG", "sd/texture/jz_sd.jpg", true);
			loadTexture(context.getResources(), "SD187.JPG", "sd/texture/SD187.jpg", true);
			loadTexture(context.getResources(), "SHUI.JPG", "sd/texture/shui.jpg", true);
			loadTexture(context.getResources(), "ZW_SD.PNG", "sd/texture/zw_sd.png", true);
			loadTexture(context.getResources(), "CAODI1.JPG", "sd/texture/caodi1.jpg", true);
			loadTexture(context.getResources(), "CITV_1.JPG", "sd/texture/citv_1.jpg", true);
			loadTexture(context.getResources(), "GEJUYUAN.JPG", "sd/texture/GEJUYUAN.jpg", true);
			loadTexture(context.getResources(), "HAIYANG.JPG", "sd/texture/HAIYANG.jpg", true);
			loadTexture(context.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
			loadTexture(context.getResources(), "SD_HB.JPG", "sd/texture/sd_hb.jpg", true);
			loadTexture(context.getResources(), "SH_ST.JPG", "sd/texture/sh_st.jpg", true);
			loadTexture(context.getResources(), "SH_TM.PNG", "sd/texture/sh_tm.png", true);
			loadTexture(context.getResources(), "HHL.JPG", "sd/texture/hhl.jpg", true);
			
		
			// loadSdTextures mostly repeats names just loaded above. Only CIVE_2.PNG, LV_J.PNG,
			// SHI_F.JPG and DAJIANGSAI.PNG are new here, so the DAJIANGSAI.PNG load two lines
			// below finds its name already present.
			loadSdTextures(context);
			
		
			loadTexture(context.getResources(), "DAJIANGSAI.PNG", "sd/texture/dajiangsai.png", true);
			loadTexture(context.getResources(), "DAJIANG_JIANCHAZ.PNG", "sd/texture/dajiang_jianchaz.png", true);
			loadTexture(context.getResources(), "zhyq", "pvp/zhyq.png", true);
		}
		// From here on, loads run for every level. it_jiasu_x reads the file it_item.png, and
		// every models/ key in this part takes the direct route.
		loadTexture(context.getResources(), "it_jiasu", "models/it_jiasu.png", true);
		loadTexture(context.getResources(), "it_jiasu_x", "models/it_item.png", true);
		GameState.addProgress(2);
		GameState.addProgress(2);
		GameState.addProgress(2);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "SHIFANG.PNG", "models/item/shifang.png", true);
		loadTexture(context.getResources(), "PENQI_A.PNG", "models/item/penqi_a.png", true);
		loadTexture(context.getResources(), "dao_s", "models/item2/dao_s.png", true);
		loadTexture(context.getResources(), "penqi0", "models/item/penqi1.png", true);
		loadTexture(context.getResources(), "penqi1", "models/item/penqi2.png", true);
		loadTexture(context.getResources(), "pingzhang", "models/item2/pingzhang.png", true);
		loadTexture(context.getResources(), "zt_r", "models/item2/zt_r.png", true);
		// car_bomb0 to car_bomb6, seven frames, read from models/item2/bomb0.png to bomb6.png on
		// the direct route.
		for(int i=0;i<7;i++)
		{
			loadTexture(context.getResources(), "car_bomb"+i, "models/item2/bomb"+i+".png", true);	
		}
		loadTexture(context.getResources(), "shandian", "models/item/shandian.png", true);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "BOMB.PNG", "models/item/bomb.png", true);
		loadTexture(context.getResources(), "HUOHUA.PNG", "models/item/huohua.png", true);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "car3d_yinying", "car/car3d_yinying.png", true);
		loadTexture(context.getResources(), "drift_mark", "models/car_drift_mark.png", true);

		// These three names keep their .png suffix, because the name is used as written and only
		// the key is stripped. The TextureManager therefore holds them as car_speed_flow_front.png
		// and so on.
		loadTexture(context.getResources(), "car_speed_flow_front.png", "models/item2/car_speed_flow_front.png", true);
		loadTexture(context.getResources(), "car_speed_flow_inner.png", "models/item2/car_speed_flow_inner.png", true);
		loadTexture(context.getResources(), "car_speed_flow_outer.png", "models/item2/car_speed_flow_outer.png", true);
	
		loadTexture(context.getResources(), "caokong_back","game/caokong_back.png", true);
		loadTexture(context.getResources(), "caokong_chuping","game/caokong_chuping.png", true);
		loadTexture(context.getResources(), "caokong_zhongli","game/caokong_zhongli.png", true);
		loadTexture(context.getResources(), "turn_left","game/turn_left.png", true);
		loadTexture(context.getResources(), "turn_right","game/turn_right.png", true);
		
		// jiasu_0 to jiasu_9 come from other_ac/, an atlas folder. jiasu_back beside them comes
		// from game/, also an atlas folder.
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "jiasu_"+i, "other_ac/jiasu_"+i+".png", true);
		}
		loadTexture(context.getResources(), "jiasu_back", "game/jiasu_back.png", true);
		GameState.addProgress(2);
		
		loadTexture(context.getResources(), "jiasu_back_text", "game/otherside/pvp_sudu_text_back.png", true);
		GameState.addProgress(2);
		loadTexture(context.getResources(), "quanshu", "game/quanshu.png", true);
		loadTexture(context.getResources(), "meinv_head_0","game/meinv_head_0.png", true);
		loadTexture(context.getResources(), "meinv_head_1","game/meinv_head_1.png", true);
		loadTexture(context.getResources(), "meinv_head_2","game/meinv_head_2.png", true);
		loadTexture(context.getResources(), "meinv_head_3","game/meinv_head_3.png", true);
		loadTexture(context.getResources(), "shengyin_guan","game/shengyin_guan.png", true);
		loadTexture(context.getResources(), "shengyin_kai","game/shengyin_kai.png", true);
		loadTexture(context.getResources(), "shengyin_guan","game/shengyin_guan.png", true);
		loadTexture(context.getResources(), "shengyin_kai","game/shengyin_kai.png", true);
		GameState.addProgress(2);
		
		loadTexture(context.getResources(), "boost0","models/item/boost0.png", true);
		loadTexture(context.getResources(), "boost1","models/item/boost1.png", true);
		loadTexture(context.getResources(), "boost2","models/item/boost2.png", true);
		loadTexture(context.getResources(), "boost3","models/item/boost3.png", true);

		
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "djsh_"+i,"game/nums1/djsh_"+i+".png", true);
		}
		loadTexture(context.getResources(), "djsh_+","game/nums1/djsh_jia.png", true);
		
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "blue_djsh_"+i,"game/nums1/blue_djsh_"+i+".png", true);
		}
		loadTexture(context.getResources(), "blue_djsh_-","game/nums1/blue_djsh_jian.png", true);
		loadTexture(context.getResources(), "time_jia","game/nums1/time_jia.png", true);
		loadTexture(context.getResources(), "time_tishi","game/nums1/time_tishi.png", true);
		

		// Repeats the game_quan_num digits from loadIndexTextures and loadStageTextures. The
		// game_mc_num0 to 9 digits read number_mingci_01 to number_mingci_010 by the same
		// 0-plus-(i+1) rule, and the colon glyph takes file 12.
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "game_quan_num"+i, "game/number_game_0"+(i+1)+".png", true);
		}
		loadTexture(context.getResources(), "game_quan_num/", "game/number_game_11.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "game_mc_num"+i, "game/number_mingci_0"+(i+1)+".png", true);
		}
		loadTexture(context.getResources(), "game_quan_num:", "game/number_game_12.png", true);
		loadTexture(context.getResources(), "sudu_text_back","game/sudu_text_back.png", true);

		loadTexture(context.getResources(), "game_km","game/km.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "jineng_kuang"+i,"game/jineng_kuang_"+i+".png", true);
		}
		loadTexture(context.getResources(), "jineng_kuang_g1","game/jineng_kuang_g1.png", true);
		loadTexture(context.getResources(), "jineng_kuang_g2","game/jineng_kuang_g2.png", true);
		loadTexture(context.getResources(), "jineng_kuang_g22","game/jineng_kuang_g22.png", true);

		loadTexture(context.getResources(), "jineng_chongci_dj","game_lite/dajiang/jineng_chongci_dj.png", true);
		loadTexture(context.getResources(), "jineng_daodan_dj","game_lite/dajiang/jineng_daodan_dj.png", true);
		loadTexture(context.getResources(), "jineng_shandian_dj","game_lite/dajiang/jineng_shandian_dj.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "dajiang_num"+i,"game_lite/dajiang/dajiang_num"+i+".png", true);
		}
		loadTexture(context.getResources(), "dajiang_num_bak","game_lite/dajiang/dajiang_num_bak.png", true);
		loadTexture(context.getResources(), "dajiang_cgmz","game_lite/dajiang/dajiang_cgmz.png", true);
		loadTexture(context.getResources(), "dajiang_cycl","game_lite/dajiang/dajiang_cycl.png", true);
		loadTexture(context.getResources(), "dajiang_hqdj","game_lite/dajiang/dajiang_hqdj.png", true);
		loadTexture(context.getResources(), "dajiang_hqjs","game_lite/dajiang/dajiang_hqjs.png", true);
		loadTexture(context.getResources(), "dajiang_hsqc","game_lite/dajiang/dajiang_hsqc.png", true);
		loadTexture(context.getResources(), "dajiang_jcd","game_lite/dajiang/dajiang_jcd.png", true);
		loadTexture(context.getResources(), "dajiang_jsb","game_lite/dajiang/dajiang_jsb.png", true);
		loadTexture(context.getResources(), "dajiang_jscc","game_lite/dajiang/dajiang_jscc.png", true);
		loadTexture(context.getResources(), "dajiang_pzsw","game_lite/dajiang/dajiang_pzsw.png", true);
		loadTexture(context.getResources(), "dajiang_wmjs","game_lite/dajiang/dajiang_wmjs.png", true);
		loadTexture(context.getResources(), "dajiang_yindao","other_ac/dajiang_yindao.jpg", true);
		loadTexture(context.getResources(), "yindao_xinxi_back_1","other_ac/yindao_xinxi_back_1.png", true);
		loadTexture(context.getResources(), "go3","game/roadlight/daojishi3.png", true);
		loadTexture(context.getResources(), "go2","game/roadlight/daojishi2.png", true);
		loadTexture(context.getResources(), "go1","game/roadlight/daojishi1.png", true);
		loadTexture(context.getResources(), "go0","game/roadlight/daojishi0.png", true);
		
		loadTexture(context.getResources(), "shoushi_0","game/shoushi_1.png", true);
		loadTexture(context.getResources(), "shoushi_1","game/shoushi_2.png", true);
		loadTexture(context.getResources(), "shoushi_2","game/shoushi_3.png", true);
		
		GameState.addProgress(2);
		loadTexture(context.getResources(), "btn_chongwan","game/gameover/btn_chongwan.png", true);
		loadTexture(context.getResources(), "btn_guanka","game/gameover/btn_guanka.png", true);
		loadTexture(context.getResources(), "btn_next","game/gameover/btn_next.png", true);
		loadTexture(context.getResources(), "btn_jixu_jjsh_1","game/gameover/btn_jixu_jjsh_1.png", true);
		loadTexture(context.getResources(), "btn_fanhui_jjsh","game/gameover/btn_fanhui_jjsh.png", true);
		GameState.addProgress(2);
		
		loadTexture(context.getResources(), "tuijian_libao","game_lite/tuijian/tuijian_libao.png", true);
		loadTexture(context.getResources(), "tuijian_libao_n19a","game_lite/tuijian/tuijian_libao_n19a.png", true);
		loadTexture(context.getResources(), "tuijian_libao_n19b","game_lite/tuijian/tuijian_libao_n19b.png", true);
		loadTexture(context.getResources(), "tuijian_libao_n29","game_lite/tuijian/tuijian_libao_n29.png", true);
		loadTexture(context.getResources(), "tuijian_libao_n200","game_lite/tuijian/tuijian_libao_n200.png", true);
		loadTexture(context.getResources(), "ctc_tuijian_libao_n10a","game_lite/tuijian/ctc_tuijian_libao_n10a.png", true);
		loadTexture(context.getResources(), "ctc_tuijian_libao_n10b","game_lite/tuijian/ctc_tuijian_libao_n10b.png", true);
		loadTexture(context.getResources(), "ctc_tuijian_libao_n15","game_lite/tuijian/ctc_tuijian_libao_n15.png", true);
	
		
		loadTexture(context.getResources(), "tuijian_saichelibao","game_lite/tuijian/tuijian_saichelibao.png", true);
		loadTexture(context.getResources(), "tuijian_bt_buy","game_lite/tuijian_bt_buy.png", true);
		loadTexture(context.getResources(), "tuijian_bt_buy1","game_lite/tuijian_bt_buy1.png", true);
		loadTexture(context.getResources(), "tuijian_shijia","game_lite/tuijian/tuijian_shijia.png", true);
		loadTexture(context.getResources(), "ctc_tuijian_shijia","game_lite/tuijian/ctc_tuijian_shijia.png", true);
		loadTexture(context.getResources(), "tuijian_set_closed","other/tuijian_set_closed.png", true);

		GameState.addProgress(2);
		// jinbi_num0 to jinbi_num9 repeat loadMainTextures' names with the same keys. text_num0 to
		// text_num9 read text_num_01 to text_num_010. text_num_ with an underscore, loaded from
		// track/, is a separate set of names.
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "jinbi_num"+i,"game/gameover/images/jinbi_num_0"+(i+1)+".png", true);
		}
		for(int i=0;i<10;i++)
		{
			loadTexture(context.getResources(), "text_num"+i,"game/gameover/images/text_num_0"+(i+1)+".png", true);
		}
		// The punctuation names text_num', text_num+, text_num: and text_num% map to files 11 to
		// 14. text_numG and text_numZ take the jinbi and zuanshi_text images.
		loadTexture(context.getResources(), "text_num'","game/gameover/images/text_num_11.png", true);
		loadTexture(context.getResources(), "text_num+","game/gameover/images/text_num_12.png", true);
		loadTexture(context.getResources(), "text_num:","game/gameover/images/text_num_13.png", true);
		loadTexture(context.getResources(), "text_num%","game/gameover/images/text_num_14.png", true);
		loadTexture(context.getResources(), "text_numG","game/gameover/jinbi.png", true);
		loadTexture(context.getResources(), "text_numZ","game/newgameover/zuanshi_text.png", true);

		loadTexture(context.getResources(), "tsh_chjjs","game/tsh_chjjs.png", true);
		//成功命中
		loadTexture(context.getResources(), "tsh_chenggongmingzhong","game/tsh_chenggongmingzhong.png", true);
		//横扫全场
		loadTexture(context.getResources(), "tsh_hengsaoquanchang","game/tsh_hengsaoquanchang.png", true);
		//闪电预警
		loadTexture(context.getResources(), "tsh_shandianyujing","game/tsh_shandianyujing.png", true);
		//完美防护
		loadTexture(context.getResources(), "tsh_wanmeifanghu","game/tsh_wanmeifanghu.png", true);
		//热能预警
		loadTexture(context.getResources(), "tsh_renengyujing","game/tsh_renengyujing.png", true);
		//冰冻
		loadTexture(context.getResources(), "tsh_bingdong","game/tsh_bingdong.png", true);
		loadTexture(context.getResources(), "paofan_tishi","game/paofan_tishi.png", true);


		
		// loadNewGameOverTextures is private and called only from here, just before the jl_
		// images.
		loadNewGameOverTextures(context.getResources());
		

		//2倍奖励
		loadTexture(context.getResources(), "jl_x2","game/newgameover/jl_x2.png", true);
		//3倍奖励
		loadTexture(context.getResources(), "jl_x3","game/newgameover/jl_x3.png", true);
		//5倍奖励
		loadTexture(context.getResources(), "jl_x5","game/newgameover/jl_x5.png", true);
		//奖励翻倍文字
		for(int i=0;i<4;i++)
		{
			// jl_jianglifanbei0 to jl_jianglifanbei3 form a four-frame set.
			loadTexture(context.getResources(), "jl_jianglifanbei"+i,"game/newgameover/jl_jianglifanbei"+i+".png", true);
		}

		// This loop is inclusive, with i from 0 to 10, so it covers the same eleven icons as the <
		// 11 loops elsewhere. The _lite names share atlas base names with the my_car_iconpre_i
		// names from loadIndexTextures.
		for(int i=0;i<=10;i++){
			loadTexture(context.getResources(), "my_car_iconpre_"+i+"_lite","game/my_car_iconpre_"+i+".png", true);
		}

	
		loadTexture(context.getResources(), "dajiang_+","game/gameover_dajiang/dajiang_+.png", true);	
		loadTexture(context.getResources(), "dajiang_1","game/gameover_dajiang/dajiang_1.png", true);	
		loadTexture(context.getResources(), "dajiang_2","game/gameover_dajiang/dajiang_2.png", true);	
		loadTexture(context.getResources(), "dajiang_3","game/gameover_dajiang/dajiang_3.png", true);	
		loadTexture(context.getResources(), "dajiang_4","game/gameover_dajiang/dajiang_4.png", true);	
		loadTexture(context.getResources(), "dajiang_5","game/gameover_dajiang/dajiang_5.png", true);	
		loadTexture(context.getResources(), "dajiang_6","game/gameover_dajiang/dajiang_6.png", true);	
		loadTexture(context.getResources(), "dajiang_7","game/gameover_dajiang/dajiang_7.png", true);	
		loadTexture(context.getResources(), "dajiang_again","game/gameover_dajiang/dajiang_again.png", true);	
		loadTexture(context.getResources(), "dajiang_again1","game/gameover_dajiang/dajiang_again1.png", true);	
		loadTexture(context.getResources(), "dajiang_again2","game/gameover_dajiang/dajiang_again2.png", true);	
		loadTexture(context.getResources(), "dajiang_back","game/gameover_dajiang/dajiang_back.png", true);	
		loadTexture(context.getResources(), "dajiang_back1","game/gameover_dajiang/dajiang_back1.png", true);	
		loadTexture(context.getResources(), "dajiang_back2","game/gameover_dajiang/dajiang_back2.png", true);	
		loadTexture(context.getResources(), "dajiang_number0","game/gameover_dajiang/dajiang_number0.png", true);	
		loadTexture(context.getResources(), "dajiang_number1","game/gameover_dajiang/dajiang_number1.png", true);	
		loadTexture(context.getResources(), "dajiang_number2","game/gameover_dajiang/dajiang_number2.png", true);	
		loadTexture(context.getResources(), "dajiang_number3","game/gameover_dajiang/dajiang_number3.png", true);	
		loadTexture(context.getResources(), "dajiang_number4","game/gameover_dajiang/dajiang_number4.png", true);	
		loadTexture(context.getResources(), "dajiang_number5","game/gameover_dajiang/dajiang_number5.png", true);	
		loadTexture(context.getResources(), "dajiang_number6","game/gameover_dajiang/dajiang_number6.png", true);	
		loadTexture(context.getResources(), "dajiang_number7","game/gameover_dajiang/dajiang_number7.png", true);	
		loadTexture(context.getResources(), "dajiang_number8","game/gameover_dajiang/dajiang_number8.png", true);	
		loadTexture(context.getResources(), "dajiang_number9","game/gameover_dajiang/dajiang_number9.png", true);	

		loadTexture(context.getResources(), "dajiang_record","game/gameover_dajiang/dajiang_record.png", true);	
		loadTexture(context.getResources(), "dajiang_reupload","game/gameover_dajiang/dajiang_reupload.png", true);	
		loadTexture(context.getResources(), "dajiang_reupload1","game/gameover_dajiang/dajiang_reupload1.png", true);	
		loadTexture(context.getResources(), "dajiang_shine","game/gameover_dajiang/dajiang_shine.png", true);	
		loadTexture(context.getResources(), "dajiang_star","game/gameover_dajiang/dajiang_star.png", true);	
		// dajiang_title comes from acother/, unlike its neighbours in game/gameover_dajiang/. Both
		// are atlas folders, and the atlas lookup uses only the base name.
		loadTexture(context.getResources(), "dajiang_title","acother/dajiang_title.png", true);	
		loadTexture(context.getResources(), "dajinag_icon","game/gameover_dajiang/dajinag_icon.png", true);	
		
		loadTexture(context.getResources(), "fuhuo_go_on","game/gameover_dajiang/fuhuo/go_on.png", true);	
		loadTexture(context.getResources(), "fuhuo_go_on1","game/gameover_dajiang/fuhuo/go_on1.png", true);	
		loadTexture(context.getResources(), "fuhuo_text_50","other/text_50.png", true);	
		loadTexture(context.getResources(), "fuhuo_text_100","other/text_100.png", true);	
		loadTexture(context.getResources(), "fuhuo_text_200","other/text_200.png", true);	
		loadTexture(context.getResources(), "fuhuo_title","game/gameover_dajiang/fuhuo/title.png", true);	
		
		
		// These are direct-route sd names. A nonzero levelIndex has already registered both above,
		// so both are skipped. On levelIndex 0, DAJIANGSAI.PNG is already present from
		// loadSdTextures, so only DAJIANG_JIANCHAZ.PNG can be new.
		loadTexture(context.getResources(), "DAJIANGSAI.PNG", "sd/texture/dajiangsai.png", true);
		loadTexture(context.getResources(), "DAJIANG_JIANCHAZ.PNG", "sd/texture/dajiang_jianchaz.png", true);
		// game_over/ is a separate folder name from game/, but both go through the atlas.
		loadTexture(context.getResources(), "car_qi_left","game_over/car_qi_left.png", true);	
		loadTexture(context.getResources(), "car_qi_right","game_over/car_qi_right.png", true);	
		loadTexture(context.getResources(), "jiesuan_button_fanhui","game_over/jiesuan_button_fanhui.png", true);	
		loadTexture(context.getResources(), "jiesuan_button_xiayiguan","game_over/jiesuan_button_xiayiguan.png", true);	
		loadTexture(context.getResources(), "jiesuan_button_xuanguan","game_over/jiesuan_button_xuanguan.png", true);	
		loadTexture(context.getResources(), "jiesuan_button_zailai","game_over/jiesuan_button_zailai.png", true);	
		loadTexture(context.getResources(), "jiesuan_dikuang","game_over/jiesuan_dikuang.png", true);	
		
		loadTexture(context.getResources(), "jiesuan_jiangli_jifen","game_over/jiesuan_jiangli_jifen.png", true);	
		loadTexture(context.getResources(), "jiesuan_jiangli_jinbi","game_over/jiesuan_jiangli_jinbi.png", true);	
		loadTexture(context.getResources(), "jiesuan_jiangli_jingyan","game_over/jiesuan_jiangli_jingyan.png", true);	
		loadTexture(context.getResources(), "jiesuan_score_kuang_shengli","game_over/jiesuan_score_kuang_shengli.png", true);	
		loadTexture(context.getResources(), "jiesuan_score_kuang_shibai","game_over/jiesuan_score_kuang_shibai.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_piaodai","game_over/jiesuan_shengli_piaodai.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_star","game_over/jiesuan_shengli_star.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_star_kuang","game_over/jiesuan_shengli_star_kuang.png", true);	
		loadTexture(context.getResources(), "jiesuan_shibai_star_kuang","game_over/jiesuan_shibai_star_kuang.png", true);	
		
		loadTexture(context.getResources(), "jiesuan_shengli_texiao_star1","game_over/jiesuan_shengli_texiao_star1.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_texiao_star2","game_over/jiesuan_shengli_texiao_star2.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_texiao_star3","game_over/jiesuan_shengli_texiao_star3.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_yuan","game_over/jiesuan_shengli_yuan.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_ziti_jiangli","game_over/jiesuan_shengli_ziti_jiangli.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_ziti_shengli","game_over/jiesuan_shengli_ziti_shengli.png", true);	
		loadTexture(context.getResources(), "jiesuan_shengli_ziti_wancheng","game_over/jiesuan_shengli_ziti_wancheng.png", true);	
		
		loadTexture(context.getResources(), "jiesuan_shibai_piaodai","game_over/jiesuan_shibai_piaodai.png", true);	
		loadTexture(context.getResources(), "jiesuan_shibai_yuan","game_over/jiesuan_shibai_yuan.png", true);	
		
		loadTexture(context.getResources(), "jiesuan_wansheng_jiangbei","game_over/jiesuan_wansheng_jiangbei.png", true);	
		
		loadTexture(context.getResources(), "jiesuan_shibai_chahao","game_over/jiesuan_shibai_chahao.png", true);	
		loadTexture(context.getResources(), "jiesuan_shibai_ziti_kexi","game_over/jiesuan_shibai_ziti_kexi.png", true);	
		loadTexture(context.getResources(), "shengli_yuan","game_over/shengli_yuan.png", true);	
		loadTexture(context.getResources(), "shengli_ziti1","game_over/shengli_ziti1.png", true);	
		loadTexture(context.getResources(), "shengli_ziti2","game_over/shengli_ziti2.png", true);	
		loadTexture(context.getResources(), "shibai_yuan","game_over/shibai_yuan.png", true);	
		loadTexture(context.getResources(), "shibai_ziti1","game_over/shibai_ziti1.png", true);	
		loadTexture(context.getResources(), "shibai_ziti2","game_over/shibai_ziti2.png", true);	
	}

	/**
	 * Loads the timed-race digit and marker set and reports no progress. Each pass of the loop
	 * loads five variants of one digit, so the loop brings 50 names, from time_add_0 to
	 * time_yellow9.
	 */
	public static void loadTimeTextures(Resources rs) {
		
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "time_add_"+i, "game_lite/jishi/time_add_"+i+".png", true);
			loadTexture(rs, "time_dec_"+i, "game_lite/jishi/time_dec_"+i+".png", true);
			loadTexture(rs, "time_green"+i, "game_lite/jishi/time_green"+i+".png", true);
			loadTexture(rs, "time_red"+i, "game_lite/jishi/time_red"+i+".png", true);
			loadTexture(rs, "time_yellow"+i, "game_lite/jishi/time_yellow"+i+".png", true);
		}		
		// The + and - names use the same character in their file names, as in time_add_+.png, and
		// the stripped base name keeps it, so the atlas frame is time_add_+.
		loadTexture(rs, "time_add_+","game_lite/jishi/time_add_+.png", true);
		loadTexture(rs, "time_add_sec","game_lite/jishi/time_add_sec.png", true);
		loadTexture(rs, "time_dec_-","game_lite/jishi/time_dec_-.png", true);
		loadTexture(rs, "time_dec_sec","game_lite/jishi/time_dec_sec.png", true);
		loadTexture(rs, "time_hint1","game_lite/jishi/time_hint1.png", true);
		loadTexture(rs, "time_hint2","game_lite/jishi/time_hint2.png", true);
		loadTexture(rs, "time_hurry_up","game_lite/jishi/time_hurry_up.png", true);
		loadTexture(rs, "time_level_bk","game_lite/jishi/time_level_bk.png", true);
		loadTexture(rs, "time_speed_up","game_lite/jishi/time_speed_up.png", true);
		loadTexture(rs, "time_time_bk","game_lite/jishi/time_time_bk.png", true);
		loadTexture(rs, "time_scale","other/time_scale.png", true);
		loadTexture(rs, "time_scale_left","other/time_scale_left.png", true);
		loadTexture(rs, "time_scale_right","other/time_scale_right.png", true);
		// Clamping needs time_scale_right in the TextureManager, which holds because other/ is a
		// direct folder. time_scale and time_scale_left are registered there too but are not
		// clamped here.
		TextureManager.getInstance().getTexture("time_scale_right").setClamping(true);
		loadTexture(rs, "time_time_watch","game_lite/jishi/time_time_watch.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "pz_mb_num"+i,"game_lite/pengzhuang/pz_mb_num"+i+".png", true);
		}
		loadTexture(rs, "pz_mb_nums","game_lite/pengzhuang/pz_mb_nums.png", true);
		// The name pz_mb_num/ is backed by the file pz_mb_num-.png. loadPengzhuangTextures loads
		// the pz_mb_num digits here again.
		loadTexture(rs, "pz_mb_num/","game_lite/pengzhuang/pz_mb_num-.png", true);
		loadTexture(rs, "pz_mb_star","game_lite/pengzhuang/pz_mb_star.png", true);
	}

	/**
	 * Loads nine fixed sd map textures, all on the direct route, so any name already present is
	 * skipped. It is private and reached only from loadGameTextures, once per call, because that
	 * method's two level blocks exclude each other.
	 */
	private static void loadSdTextures(Context context) {
		loadTexture(context.getResources(), "CAO_FJS.JPG", "sd/texture/cao_fjs.jpg", true);
		loadTexture(context.getResources(), "CITV_1.JPG", "sd/texture/citv_1.jpg", true);
		loadTexture(context.getResources(), "CIVE_2.PNG", "sd/texture/cive_2.png", true);
		loadTexture(context.getResources(), "LV_J.PNG", "sd/texture/lv_j.png", true);
		loadTexture(context.getResources(), "SHI_F.JPG", "sd/texture/shi_f.jpg", true);
		loadTexture(context.getResources(), "LOADING.JPG", "sd/texture/loading.jpg", true);
		loadTexture(context.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
		loadTexture(context.getResources(), "DAJIANGSAI.PNG", "sd/texture/dajiangsai.png", true);
		loadTexture(context.getResources(), "ZW_SD.PNG", "sd/texture/zw_sd.png", true);
		
	}

	/**
	 * Loads the pz_ set and reports no progress. The three speed-line images are clamped right
	 * after loading, which works because their other/ keys take the direct route into the
	 * TextureManager. The game_lite/ images here go through the atlas and are not clamped.
	 */
	public static void loadPengzhuangTextures(Resources rs) {
		
		loadTexture(rs, "pz_speed_bg","game_lite/pengzhuang/pz_speed_bg.png", true);
		loadTexture(rs, "pz_speed_line","other/pz_speed_line.png", true);
		TextureManager.getInstance().getTexture("pz_speed_line").setClamping(true);
		loadTexture(rs, "pz_speed_line_left","other/pz_speed_line_left.png", true);
		TextureManager.getInstance().getTexture("pz_speed_line_left").setClamping(true);
		
		loadTexture(rs, "pz_speed_line_right","other/pz_speed_line_right.png", true);
		TextureManager.getInstance().getTexture("pz_speed_line_right").setClamping(true);
		loadTexture(rs, "pz_speed_line_out","game_lite/pengzhuang/pz_speed_line_out.png", true);
		// pz_combo_info0 to 8 and pz_combo_nu0 to 4. The speed digits pz_speed_num0 to 9 below
		// read files named pz_speed_nu0 to 9, so the name and the base name differ.
		for(int i=0;i<9;i++)
		{
			loadTexture(rs, "pz_combo_info"+i,"game_lite/pengzhuang/pz_combo_info"+i+".png", true);
		}
		
		for(int i=0;i<5;i++)
		{
			loadTexture(rs, "pz_combo_nu"+i,"game_lite/pengzhuang/pz_combo_nu"+i+".png", true);
		}
		loadTexture(rs, "pz_combo_numc","game_lite/pengzhuang/pz_combo.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "pz_speed_num"+i,"game_lite/pengzhuang/pz_speed_nu"+i+".png", true);
		}
		loadTexture(rs, "pz_speed_numt","game_lite/pengzhuang/pz_speed_text.png", true);
		// + and % survive in both the name and the file, as with the time_ glyphs.
		loadTexture(rs, "pz_speed_num+","game_lite/pengzhuang/pz_speed_nu+.png", true);
		loadTexture(rs, "pz_speed_num%","game_lite/pengzhuang/pz_speed_nu%.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "pz_mb_num"+i,"game_lite/pengzhuang/pz_mb_num"+i+".png", true);
		}
		loadTexture(rs, "pz_mb_bg","game_lite/pengzhuang/pz_mb_bg.png", true);
		loadTexture(rs, "pz_mb_star","game_lite/pengzhuang/pz_mb_star.png", true);
	}
	/**
	 * 加载天空纹理包
	 * @param context
	 */
	private static void loadSkyTextures(Context context) 
	{
		// Every key is under sky/, so each goes to the TextureManager directly and is skipped if
		// its name is already there. The calls from loadIndexTextures and loadGameTextures
		// therefore read each file at most once per name.
		Resources rs = context.getResources();
		loadTexture(rs, "sky_0_other", "sky/sky_0_other.jpg",true);
		loadTexture(rs, "sky_0_top", "sky/sky_0_top.jpg",true);
		
		// Side and top textures are paired by the indices 0, 1, 2, 3 and 12. All five skyUpDown
		// names read the same file, sky_1_top.jpg. Duplicates are detected by name, so each name
		// decodes and registers its own copy.
		loadTexture(rs, "skySide0", "sky/cs_yj.jpg",true);
		loadTexture(rs, "skyUpDown0", "sky/sky_1_top.jpg",true);
		loadTexture(rs, "skySide1", "sky/sky_2_other.jpg",true);
		loadTexture(rs, "skyUpDown1", "sky/sky_1_top.jpg",true);
		loadTexture(rs, "skySide2", "sky/sky_3_other.jpg",true);
		loadTexture(rs, "skyUpDown2", "sky/sky_1_top.jpg",true);
		loadTexture(rs, "skySide3", "sky/sky_4_other.jpg",true);
		loadTexture(rs, "skyUpDown3", "sky/sky_1_top.jpg",true);
		loadTexture(rs, "skySide12", "sky/boxxn.jpg",true);
		loadTexture(rs, "skyUpDown12", "sky/sky_1_top.jpg",true);

	}
	/**
	 * 加载车库纹理包
	 * @param rs
	 */
	public static void loadCarTextures(Resources rs) {
		
		// Loads the garage set, all through the atlas: gameover car images, selection icons and
		// the text_num_ digits. It reports 2 progress after the first loop.
		for(int i=0;i<11;i++)
		{
			loadTexture(rs, "cheku_car_"+i, "game/gameover/cheku_car_"+i+".png", true);
		}
		GameState.addProgress(2);
		// selectcar1/ is an atlas folder, unlike selectcar/. car_iconpre_i resolves to the same
		// frame as car_iconpre_i_lite from loadMyInfoTextures, because only the base name is
		// looked up.
		for(int i=0;i<11;i++)
		{
			loadTexture(rs, "car_iconpre_"+i, "selectcar1/car_iconpre_"+i+".png", true);

		}
		
		for(int i=0;i<14;i++)
		{
			loadTexture(rs, "text_num_"+i, "track/text_num_"+i+".png", true);
		}
		// text_gmchg comes from selectcar/buycar/. Its first folder is selectcar, so it is decoded
		// directly into the TextureManager.
		loadTexture(rs, "text_gmchg","selectcar/buycar/text_gmchg.png", true);
	}
	/**
	 * 加载商城纹理包
	 * @param rs
	 */
	public static void loadShopTextures(Resources rs) {
		
		// Loads the shop set and reports no progress; it also runs as the first step of
		// loadStageTextures. The car4_shop_zhuanshi_kuang names are numbered 0 to 2 but read files
		// 1 to 3.
		loadTexture(rs, "car4_shop_zhuanshi_kuang0","826/car4_shop_zhuanshi_kuang1.png", true);
		loadTexture(rs, "car4_shop_zhuanshi_kuang1","826/car4_shop_zhuanshi_kuang2.png", true);
		loadTexture(rs, "car4_shop_zhuanshi_kuang2","826/car4_shop_zhuanshi_kuang3.png", true);
		loadTexture(rs, "car4_shop_ziti1","826/car4_shop_ziti1.png", true);
		loadTexture(rs, "car4_shop_ziti2","826/car4_shop_ziti2.png", true);
		loadTexture(rs, "car4_shop_ziti3","826/car4_shop_ziti3.png", true);
		loadTexture(rs, "car4_shop_ziti4","826/car4_shop_ziti4.png", true);
		// The yuan images come from shop/, a direct folder, so they enter the TextureManager. The
		// images from shops/, other_ac/ and 826/ go through the atlas. The duihuan files under
		// other/ are direct.
		loadTexture(rs, "10yuan","shop/10yuan.png", true);
		loadTexture(rs, "15yuan","shop/15yuan.png", true);
		loadTexture(rs, "19yuan","shop/19yuan.png", true);
		loadTexture(rs, "29yuan","shop/29yuan.png", true);
		loadTexture(rs, "2yuan","shop/2yuan.png", true);
		loadTexture(rs, "6yuan","shop/6yuan.png", true);
		loadTexture(rs, "500yuan","shop/500yuan.png", true);
		loadTexture(rs, "200yuan","shop/200yuan.png", true);
		loadTexture(rs, "60yuan","shop/60yuan.png", true);
		loadTexture(rs, "shop_back","other_ac/shop_back.png", true);
		loadTexture(rs, "btn_chongzhi_1","shops/btn_chongzhi_1.png", true);
		loadTexture(rs, "btn_chongzhi_2","shops/btn_chongzhi_2.png", true);
		loadTexture(rs, "btn_duihua_1","shops/btn_duihua_1.png", true);
		loadTexture(rs, "btn_duihua_2","shops/btn_duihua_2.png", true);
		// In each of the three duihuan groups, index 2 reads duihuan_4 and index 3 reads
		// duihuan_3. The first two indices come from other/ and the last two from shops/.
		loadTexture(rs, "duihuan_ax_0","other/duihuan_1_ax.png", true);
		loadTexture(rs, "duihuan_ax_1","other/duihuan_2_ax.png", true);
		loadTexture(rs, "duihuan_ax_2","shops/duihuan_4_ax.png", true);
		loadTexture(rs, "duihuan_ax_3","shops/duihuan_3_ax.png", true);
		loadTexture(rs, "duihuan_0","other/duihuan_1.png", true);
		loadTexture(rs, "duihuan_1","other/duihuan_2.png", true);
		loadTexture(rs, "duihuan_2","shops/duihuan_4.png", true);
		loadTexture(rs, "duihuan_3","shops/duihuan_3.png", true);
		loadTexture(rs, "duihuan0","other/duihuan1.png", true);
		loadTexture(rs, "duihuan1","other/duihuan2.png", true);
		loadTexture(rs, "duihuan2","shops/duihuan4.png", true);
		loadTexture(rs, "duihuan3","shops/duihuan3.png", true);
		loadTexture(rs, "shuangbei_text","shops/shuangbei_text.png", true);
		loadTexture(rs, "shuangbei","shops/shuangbei.png", true);
		// 192yuan, 192yuanax and the ctc_ pair read the yueka images.
		loadTexture(rs, "192yuan","shops/yueka.png", true);
		loadTexture(rs, "192yuanax","shops/yueka_2.png", true);
		loadTexture(rs, "ctc_192yuan","shops/ctc_yueka.png", true);
		loadTexture(rs, "ctc_192yuanax","shops/ctc_yueka_2.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "shop_duihuan_no"+i,"shops/shop_duihuan_no"+i+".png", true);
		}
		loadTexture(rs, "shop_huodong","shops/shop_huodong.png", true);
		loadTexture(rs, "shop_tehui","shops/shop_tehui.png", true);
	
	}

    /**
     * Loads nothing. It only adds 2 to GameState progress and ignores rs.
     */
    public static void loadEmpty(Resources rs){
    	
    	GameState.addProgress(2);
	}
	/**
	 * Loads the stage-select set after the shop set and reports 42 progress in seven steps of 6.
	 * loadIndexTextures calls it, so every index load also reloads the shop set.
	 */
	public static void loadStageTextures(Resources rs) {
		
		loadShopTextures(rs);
		loadTexture(rs, "car_xuanguan_bg","task/car_xuanguan_bg.jpg", true);
		loadTexture(rs, "car_xuanguan_button_fanhui","selectstage/car_xuanguan_button_fanhui.png", true);
		loadTexture(rs, "car_xuanguan_button_jiahao","selectstage/car_xuanguan_button_jiahao.png", true);
		loadTexture(rs, "car_xuanguan_button_kaishi","selectstage/car_xuanguan_button_kaishi.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_suo","selectstage/car_xuanguan_guankatu_suo.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_suoluetu_kuang_normal","selectstage/car_xuanguan_guankatu_suoluetu_kuang_normal.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_suoluetu_kuang_press","selectstage/car_xuanguan_guankatu_suoluetu_kuang_press.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_tubiao_1","selectstage/car_xuanguan_guankatu_tubiao_1.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_tubiao_2","selectstage/car_xuanguan_guankatu_tubiao_2.png", true);
		loadTexture(rs, "car_xuanguan_jiangli_1st","selectstage/car_xuanguan_jiangli_1st.png", true);
		loadTexture(rs, "car_xuanguan_jiangli_2nd","selectstage/car_xuanguan_jiangli_2nd.png", true);
		loadTexture(rs, "car_xuanguan_jiangli_3rd","selectstage/car_xuanguan_jiangli_3rd.png", true);
		loadTexture(rs, "car_xuanguan_jinbi","selectstage/car_xuanguan_jinbi.png", true);
		loadTexture(rs, "car_xuanguan_mubiao_kuang","selectstage/car_xuanguan_mubiao_kuang.png", true);
		loadTexture(rs, "car_xuanguan_saidaotu_kuang","selectstage/car_xuanguan_saidaotu_kuang.png", true);
		loadTexture(rs, "car_xuanguan_saidaotu_star","selectstage/car_xuanguan_saidaotu_star.png", true);
		loadTexture(rs, "car_xuanguan_tili_xin","selectstage/car_xuanguan_tili_xin.png", true);
		loadTexture(rs, "car_xuanguan_tilitiao_1","selectstage/car_xuanguan_tilitiao_1.png", true);
		loadTexture(rs, "car_xuanguan_tilitiao_2","selectstage/car_xuanguan_tilitiao_2.png", true);
		loadTexture(rs, "car_xuanguan_touxiang_01","selectstage/car_xuanguan_touxiang_01.png", true);
		loadTexture(rs, "car_xuanguan_touxiang_kuang","selectstage/car_xuanguan_touxiang_kuang.png", true);
		loadTexture(rs, "car_xuanguan_tubiao_stage","selectstage/car_xuanguan_tubiao_stage.png", true);
		loadTexture(rs, "car_xuanguan_xinxitiao_jinbi","selectstage/car_xuanguan_xinxitiao_jinbi.png", true);
		loadTexture(rs, "car_xuanguan_zuanshi","selectstage/car_xuanguan_zuanshi.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_kuang_left_ac","other_ac/car_xuanguan_guankatu_kuang_left_ac.png", true);
		loadTexture(rs, "car_xuanguan_guankatu_kuang_right_ac","other_ac/car_xuanguan_guankatu_kuang_right_ac.png", true);
		loadTexture(rs, "car_xuanguan_mubiao_jishi_ziti","selectstage/car_xuanguan_mubiao_jishi_ziti.png", true);
		loadTexture(rs, "car_xuanguan_mubiao_paiwei_ziti","selectstage/car_xuanguan_mubiao_paiwei_ziti.png", true);
		loadTexture(rs, "car_xuanguan_mubiao_pohuai_ziti","selectstage/car_xuanguan_mubiao_pohuai_ziti.png", true);
		loadTexture(rs, "car_xuanguan_tubiao_jishi","selectstage/car_xuanguan_tubiao_jishi.png", true);
		loadTexture(rs, "car_xuanguan_tubiao_paiwei","selectstage/car_xuanguan_tubiao_paiwei.png", true);
		loadTexture(rs, "car_xuanguan_tubiao_pohuai","selectstage/car_xuanguan_tubiao_pohuai.png", true);

		
		// Each pass, for index 0 to 9, loads two digit images. The inner conditions add arrows and
		// thumbnails for some indices.
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "car_xuanguan_guankatu_tubiao_shuzi_"+i,"selectstage/car_xuanguan_guankatu_tubiao_shuzi_"+i+".png", true);
			loadTexture(rs, "car_xuanguan_saidaotu_shuzi_"+i,"selectstage/car_xuanguan_saidaotu_shuzi_"+i+".png", true);
			// Arrows exist only for indices 1 to 5, giving jiantou_left_1 to 5 and jiantou_right_1
			// to 5.
			if(i>0&&i<6)
			{
				loadTexture(rs, "jiantou_left_"+i,"selectstage/jiantou_left_"+i+".png", true);
				loadTexture(rs, "jiantou_right_"+i,"selectstage/jiantou_right_"+i+".png", true);
			}
			// Thumbnails 0 to 4 use one name pattern, but index 4 reads files with a _new suffix,
			// so its atlas lookup uses base names such as car_xuanguan_guankatu_suoluetu_04_new.
			// The i >= 0 part always holds inside this loop.
			if(i>=0&&i<5)
			{
				if(i==4)
				{
					loadTexture(rs, "car_xuanguan_guankatu_suoluetu_0"+i,"selectstage/car_xuanguan_guankatu_suoluetu_0"+i+"_new.png", true);
					loadTexture(rs, "car_xuanguan_saidaotu_tu"+i,"selectstage/car_xuanguan_saidaotu_tu"+i+"_new.png", true);
				}
				else
				{
					loadTexture(rs, "car_xuanguan_guankatu_suoluetu_0"+i,"selectstage/car_xuanguan_guankatu_suoluetu_0"+i+".png", true);
					loadTexture(rs, "car_xuanguan_saidaotu_tu"+i,"selectstage/car_xuanguan_saidaotu_tu"+i+".png", true);
				}
			}
		}
		// Index 10 is loaded separately, and its name suffix 010 matches the file.
		loadTexture(rs, "car_xuanguan_guankatu_suoluetu_010","selectstage/car_xuanguan_guankatu_suoluetu_010.png", true);
		loadTexture(rs, "car_xuanguan_saidaotu_tu10","selectstage/car_xuanguan_saidaotu_tu10.png", true);
				
		loadTexture(rs, "stage_back_lite","other_ac/stage_back.png", true);
		loadTexture(rs, "saishi_1_lite","selectstage_lite/saishi_1.png", true);
		loadTexture(rs, "saishi_2_lite","selectstage_lite/saishi_2.png", true);
		loadTexture(rs, "saishi_3_lite","selectstage_lite/saishi_3.png", true);
		loadTexture(rs, "saishi_4_lite","selectstage_lite/saishi_4.png", true);
		loadTexture(rs, "saishi_5_lite","selectstage_lite/saishi_5.png", true);
		loadTexture(rs, "jiesuotu_lite","selectstage_lite/jiesuo_tu.png", true);
		loadTexture(rs, "btn_jiesuogk_2_lite","selectstage_lite/btn_jiesuogk_2.png", true);
		loadTexture(rs, "btn_jiesuogk_lite","selectstage_lite/btn_jiesuogk.png", true);
		loadTexture(rs, "btn_know_2_lite","selectstage_lite/btn_know_2.png", true);
		loadTexture(rs, "btn_know_lite","selectstage_lite/btn_know.png", true);
		
		// game_quan_num0 to 9 again, as in loadIndexTextures but without the slash glyph. The
		// atlas entries are replaced with identical ones.
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "game_quan_num"+i, "game/number_game_0"+(i+1)+".png", true);
		}
		loadTexture(rs, "jiesuo_tu","selectstage/jiesuo_tu.png", true);
		loadTexture(rs, "stage_levelback","selectstage/stage_levelback.png", true);
		GameState.addProgress(6);
		loadTexture(rs, "fenye_1", "selectstage/fenye_1.png", true);
		loadTexture(rs, "fenye_2", "selectstage/fenye_2.png", true);
		loadTexture(rs, "jiangli_text_back_0","selectstage/jiangli_text_back_1.png", true);
		loadTexture(rs, "jiangli_text_back_1","selectstage/jiangli_text_back_2.png", true);
		loadTexture(rs, "jiangli_text_back_2","selectstage/jiangli_text_back_3.png", true);
		GameState.addProgress(6);
		loadTexture(rs, "stage_over","selectstage/stage_over.png", true);
		loadTexture(rs, "stage_starback","selectstage/stage_starback.png", true);
		loadTexture(rs, "stage_starreal","selectstage/stage_starreal.png", true);
		loadTexture(rs, "stage_starback_lite","selectstage_lite/stage_starback_lite.png", true);
		loadTexture(rs, "stage_starreal_lite","selectstage_lite/stage_starreal_lite.png", true);
		GameState.addProgress(6);
		loadTexture(rs, "jineng_chongci","game/jineng_chongci.png", true);
		loadTexture(rs, "jineng_chongci_lite","game_lite/jineng_chongci_lite.png", true);
		loadTexture(rs, "jineng_kuang","game/jineng_kuang.png", true);
		loadTexture(rs, "jineng_fanhudun","game/jineng_fanhudun.png", true);
		// jineng_fanhudun_lite reads jineng_huojiandan_lite.png, so its atlas frame is
		// jineng_huojiandan_lite.
		loadTexture(rs, "jineng_fanhudun_lite","game_lite/jineng_huojiandan_lite.png", true);
		GameState.addProgress(6);
		loadTexture(rs, "jineng_shandian","game/jineng_shandian.png", true);
		loadTexture(rs, "jineng_shandian_lite","game_lite/jineng_shandian_lite.png", true);
		GameState.addProgress(6);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "show2_num"+i, "driverstore/show2_num"+i+".png", true);
		}
		GameState.addProgress(6);
		GameState.addProgress(6);
		loadTexture(rs, "ds_lv", "driverstore/ds_lv.png", true);
		loadTexture(rs, "ds_lv_next", "driverstore/ds_lv_next.png", true);
		
	
	}

	/**
	 * Loads the driver-info set: the di_shownum digits, skill icons and six yanhuoblue frames,
	 * with 2 progress twice. The jineng_ names repeat those of loadStageTextures with the same
	 * keys, which replaces their atlas entries.
	 */
	public static void loadDriverInfoTextures(Resources rs) {
		
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "di_shownum"+i, "driverinfo/di_shownum"+i+".png", true);
		}
		GameState.addProgress(2);
		loadTexture(rs, "jineng_chongci","game/jineng_chongci.png", true);
		loadTexture(rs, "jineng_kuang","game/jineng_kuang.png", true);
		loadTexture(rs, "jineng_fanhudun","game/jineng_fanhudun.png", true);
		GameState.addProgress(2);
		loadTexture(rs, "jineng_shandian","game/jineng_shandian.png", true);
		loadTexture(rs, "jineng_daodan","game/jineng_daodan.png", true);
		for(int i=0;i<6;i++)
		{
			loadTexture(rs, "yanhuoblue"+i, "driverinfo/texiao/yanhuoblue"+i+".png", true);
		}
		
	
	}

	/**
	 * Loads the track-select set, all through the atlas except the map/ minimaps. Progress steps
	 * of 4, 2, 4, 2, 2, 2 and 2 add up to 18 and are spread between the loads.
	 */
	public static void loadTrackTextures(Resources rs) {
		
		loadTexture(rs, "Ti_gk_kuang_1_lite", "track_lite/gk_kuang_1.png", true);
		GameState.addProgress(4);
		GameState.addProgress(2);
		loadTexture(rs, "Ti_guanbi_1_lite", "track_lite/guanbi_1.png", true);
		loadTexture(rs, "Ti_jiangbei_1_lite", "track_lite/jiangbei_1.png", true);
		GameState.addProgress(4);
		loadTexture(rs, "Ti_jiangbei_2_lite", "track_lite/jiangbei_2.png", true);
		GameState.addProgress(2);
		loadTexture(rs, "Ti_jiangbei_3_lite", "track_lite/jiangbei_3.png", true);
		loadTexture(rs, "Ti_kaishi_guanka_1_lite", "track_lite/kaishi_guanka_1.png", true);
		GameState.addProgress(2);
		loadTexture(rs, "Ti_kaishi_guanka_2_lite", "track_lite/kaishi_guanka_2.png", true);
		GameState.addProgress(2);
		loadTexture(rs, "Ti_tubiao_back", "track/tubiao_back.png", true);
		GameState.addProgress(2);
		
		loadTexture(rs, "Ti_paiweisai_lite", "track_lite/Ti_paiweisai.png", true);
		loadTexture(rs, "Ti_jishisai_lite", "track_lite/Ti_jishisai.png", true);
		loadTexture(rs, "Ti_pohuaisai_lite", "track_lite/Ti_pohuaisai.png", true);
		
		// text_num_0 to 13 again, with the same names and keys as in loadIndexTextures and
		// loadCarTextures.
		for(int i=0;i<14;i++)
		{
			loadTexture(rs, "text_num_"+i, "track/text_num_"+i+".png", true);
		}
		
		// map/ is a direct folder, so these six minimaps go into the TextureManager. Any that
		// loadGameTextures has already registered are skipped.
		loadTexture(rs, "mini_map_0","map/mini_map_0.png", true);
		loadTexture(rs, "mini_map_1","map/mini_map_1.png", true);
		loadTexture(rs, "mini_map_2","map/mini_map_2.png", true);
		loadTexture(rs, "mini_map_3","map/mini_map_3.png", true);
		loadTexture(rs, "mini_map_4","map/mini_map_4.png", true);
		loadTexture(rs, "mini_map_10","map/mini_map_10.png", true);
	
		
	}

	/**
	 * Loads the driver-store digits and level badges, with 6 progress in three steps of 2.
	 * loadStageTextures, loadMainTextures and the low-level branch of loadGameTextures load the
	 * same names.
	 */
	public static void loadDriverStoreTextures(Resources rs) {
		GameState.addProgress(2);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "show2_num"+i, "driverstore/show2_num"+i+".png", true);
		}
		GameState.addProgress(2);
		loadTexture(rs, "ds_lv", "driverstore/ds_lv.png", true);
		loadTexture(rs, "ds_lv_next", "driverstore/ds_lv_next.png", true);
		GameState.addProgress(2);
	}
	/**
	 * Loads main-screen digits, car lights and models, heads, purchase frames and driver-store
	 * digits. It reports 26 progress plus 2 per car level: 10 from the show1 loop and 16 from
	 * eight fixed steps of 2. With a maxLevel of 10, for example, that is 46.
	 */
	private static void loadMainTextures(Resources rs) {
		
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "show1_num"+i, "main/show1_num"+i+".png", true);
			GameState.addProgress(1);
		}
		for(int i=0;i<10;i++)
		{
			// jinbi_num0 to 9 read jinbi_num_01 to jinbi_num_010 by the 0-plus-(i+1) rule.
			// jinbi_numz and jinbi_num_lite0 to 9 come from shops/.
			loadTexture(rs, "jinbi_num"+i, "game/gameover/images/jinbi_num_0"+(i+1)+".png", true);
		}
		loadTexture(rs, "jinbi_numz","shops/shop_cz_zuanshi1.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "jinbi_num_lite"+i, "shops/shop_djsh_"+i+".png", true);
		}
		
		if(GameNetManager.getInstance().getPlayer()!=null)
		{
			GameNetManager.getInstance().getPlayer().getLevel();
		}
		loadTexture(rs, "duihua_bg", "main/duihua_bg.png", true);
		loadTexture(rs, "duihua_jixu", "main/duihua_jixu.png", true);
		
		// These three keys are direct (models/ and car/). qianchedeng is the one load here with
		// false, and because its key is direct, that value does reach the Texture constructor.
		loadTexture(rs, "weideng", "models/car/weideng.jpg", true);
		loadTexture(rs, "qianchedeng", "models/car/qianchedeng.jpg", false);
		loadTexture(rs, "dipan", "car/dipan.png", true);
		GameState.addProgress(2);
		
		// One model texture per car level, named carNt and read from car/carN.png on the direct
		// route, each followed by 2 progress. With GameState.maxLevel at 0 or below, nothing is
		// loaded and nothing is added.
		for(int i=0;i<GameState.maxLevel;i++)
		{
			loadTexture(rs, "car"+i+"t", "car/car"+i+".png", true);
			GameState.addProgress(2);
		}
		
		GameState.addProgress(2);
		
		// head0 to head3 from driverstore/ resolve to the same atlas frames as the myinfo/ heads
		// in loadMyInfoTextures.
		for(int i=0;i<4;i++)
		{
			loadTexture(rs, "head"+i, "driverstore/head"+i+".png", true);
		}
		// goumai_light_0 to 7 read goumai_light_1 to 8. selectcar/ is direct, so all eight are
		// decoded into the TextureManager.
		loadTexture(rs, "goumai_light_0", "selectcar/buycar/goumai_light_1.png", true);
		loadTexture(rs, "goumai_light_1", "selectcar/buycar/goumai_light_2.png", true);
		loadTexture(rs, "goumai_light_2", "selectcar/buycar/goumai_light_3.png", true);
		loadTexture(rs, "goumai_light_3", "selectcar/buycar/goumai_light_4.png", true);
		loadTexture(rs, "goumai_light_4", "selectcar/buycar/goumai_light_5.png", true);
		loadTexture(rs, "goumai_light_5", "selectcar/buycar/goumai_light_6.png", true);
		loadTexture(rs, "goumai_light_6", "selectcar/buycar/goumai_light_7.png", true);
		loadTexture(rs, "goumai_light_7", "selectcar/buycar/goumai_light_8.png", true);
		
		GameState.addProgress(2);
		GameState.addProgress(2);
		GameState.addProgress(2);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "show2_num"+i, "driverstore/show2_num"+i+".png", true);
		}
		loadTexture(rs, "ds_lv", "driverstore/ds_lv.png", true);
		loadTexture(rs, "ds_lv_next", "driverstore/ds_lv_next.png", true);
		GameState.addProgress(2);
		GameState.addProgress(2);
		GameState.addProgress(2);
		
	}
	/**
	 * Loads the game-over images, all from atlas folders. It reports no progress and is reached
	 * only through loadGameTextures.
	 */
	private static void loadNewGameOverTextures(Resources rs) 
	{
		loadTexture(rs, "haochetuijian_back_lite","other_ac/haochetuijian_back_lite.jpg", true);
		loadTexture(rs, "shijia","game_lite/shijia.png", true);
		loadTexture(rs, "chjpch","game_lite/newgameover/chjpch.png", true);
		loadTexture(rs, "xzjiuqu_lite","game_lite/newgameover/xzjiuqu.png", true);
		loadTexture(rs, "xzjiuqu2_lite","game_lite/newgameover/xzjiuqu2.png", true);
		// che_tuijian_3 to che_tuijian_10: the loop index is offset by 3 in both name and file.
		for(int i=0;i<8;i++){
			loadTexture(rs, "che_tuijian_"+(i+3),"game_lite/newgameover/che_tuijian_"+(i+3)+".png", true);
		}
		loadTexture(rs, "goback","game_lite/newgameover/goback.png", true);
		loadTexture(rs, "goback1","game_lite/newgameover/goback1.png", true);
		
		loadTexture(rs, "buycar_now0","game_lite/newgameover/buycar_now0.png", true);
		loadTexture(rs, "buycar_now1","game_lite/newgameover/buycar_now1.png", true);
		loadTexture(rs, "buycarnow_title","game_lite/newgameover/buycar_title.png", true);
		loadTexture(rs, "buycar_nowback","game_lite/newgameover/buycar_nowback.png", true);
		loadTexture(rs, "buycarsale_3","game_lite/newgameover/buycarsale_3.png", true);
		loadTexture(rs, "buycarsale_5","game_lite/newgameover/buycarsale_5.png", true);
		loadTexture(rs, "buycarsale_8","game_lite/newgameover/buycarsale_8.png", true);
		loadTexture(rs, "buycarsale_9","game_lite/newgameover/buycarsale_9.png", true);
		
		loadTexture(rs, "biaoti_fuchou_lite","game_lite/newgameover/biaoti_fuchou.png", true);
		loadTexture(rs, "btn_fuchou_1_lite","game_lite/newgameover/btn_fuchou_1.png", true);
		loadTexture(rs, "btn_fuchou_2_lite","game_lite/newgameover/btn_fuchou_2.png", true);
		loadTexture(rs, "btn_suanle_1_lite","game_lite/newgameover/btn_suanle_1.png", true);
		loadTexture(rs, "btn_suanle_2_lite","game_lite/newgameover/btn_suanle_2.png", true);
		loadTexture(rs, "fuchoubg_text_lite","game_lite/newgameover/fuchou_text.png", true);
		loadTexture(rs, "fuchou_zuanshi_lite","game_lite/newgameover/fuchou_zuanshi.png", true);
		
		// These game/newgameover/ images share base names with the game_lite/newgameover/ _lite
		// ones above; btn_fuchou_1 is one example. Both name sets therefore resolve to the same
		// atlas frames, and fuchoubg shares frame fuchou with fuchoubg_lite from
		// loadIndexTextures.
		loadTexture(rs, "jiangli_3bei","game/newgameover/jiangli_3bei.png", true);
		loadTexture(rs, "biaoti_fuchou","game/newgameover/biaoti_fuchou.png", true);
		loadTexture(rs, "btn_fuchou_1","game/newgameover/btn_fuchou_1.png", true);
		loadTexture(rs, "btn_fuchou_2","game/newgameover/btn_fuchou_2.png", true);
		loadTexture(rs, "btn_suanle_1","game/newgameover/btn_suanle_1.png", true);
		loadTexture(rs, "btn_suanle_2","game/newgameover/btn_suanle_2.png", true);
		loadTexture(rs, "fuchoubg","game/newgameover/fuchou.png", true);
		loadTexture(rs, "zuanshi_duihuan","comfirm/zuanshi_duihuan.png", true);
		
		loadTexture(rs, "new_gameover_exp","game/newgameover/gameover_exp.png", true);
		loadTexture(rs, "new_gameover_jifen","game/newgameover/gameover_jifen.png", true);
		loadTexture(rs, "new_gameover_jinbi","game/newgameover/gameover_jinbi.png", true);
		loadTexture(rs, "new_gameover_star_1","game/newgameover/gameover_star_1.png", true);
		loadTexture(rs, "new_gameover_star_2","game/newgameover/gameover_star_2.png", true);
		loadTexture(rs, "new_jinbi_num_+","game/newgameover/jinbi_num_+.png", true);
		loadTexture(rs, "new_lost","game/newgameover/lost.png", true);
		loadTexture(rs, "new_mubiao_text_back","game/newgameover/mubiao_text_back.png", true);
		loadTexture(rs, "new_mubiao_text","game/newgameover/mubiao_text.png", true);
		loadTexture(rs, "new_mubiaodacheng","game/newgameover/mubiaodacheng.png", true);
		loadTexture(rs, "new_mubiaodacheng","game/newgameover/mubiaodacheng.png", true);
		loadTexture(rs, "new_text_gameover_1","game/newgameover/text_gameover_1.png", true);
		loadTexture(rs, "new_text_gameover_2","game/newgameover/text_gameover_2.png", true);
		loadTexture(rs, "new_text_gameover_dengji","game/newgameover/text_gameover_dengji.png", true);
		loadTexture(rs, "new_text_gameover_saidao","game/newgameover/text_gameover_saidao.png", true);
		loadTexture(rs, "new_text_mubiaojiangli","game/newgameover/text_mubiaojiangli.png", true);
		loadTexture(rs, "new_text_num_+","game/newgameover/text_num_+.png", true);
		loadTexture(rs, "new_win_1","game/newgameover/win_1.png", true);
		loadTexture(rs, "new_win_2","game/newgameover/win_2.png", true);
		loadTexture(rs, "new_win_3","game/newgameover/win_3.png", true);
		loadTexture(rs, "new_win_back","game/newgameover/win_back.png", true);
		loadTexture(rs, "new_B_text","game/newgameover/B_text.png", true);
		loadTexture(rs, "new_C_text","game/newgameover/C_text.png", true);
		loadTexture(rs, "new_cheshou_text","game/newgameover/cheshou_text.png", true);
		loadTexture(rs, "new_gameover_cheshou","game/newgameover/gameover_cheshou.png", true);
		loadTexture(rs, "new_gameover_jiazhi","game/newgameover/gameover_jiazhi.png", true);
		loadTexture(rs, "gameover_chc","game/newgameover/gameover_chc.png", true);
		loadTexture(rs, "gameover_fhzh","game/newgameover/gameover_fhzh.png", true);
		loadTexture(rs, "gameover_gongji","game/newgameover/gameover_gongji.png", true);
		loadTexture(rs, "gameover_daodan","game/newgameover/gameover_daodan.png", true);
		loadTexture(rs, "gameover_ljinbi","game/newgameover/gameover_ljinbi.png", true);
		loadTexture(rs, "gameover_lzuanshi","game/newgameover/gameover_lzuanshi.png", true);
		loadTexture(rs, "new_rybzh_text","game/newgameover/rybzh_text.png", true);
		loadTexture(rs, "new_text_gameover_cishu","game/newgameover/text_gameover_cishu.png", true);
		loadTexture(rs, "new_text_gameover_3","game/newgameover/text_gameover_3.png", true);
		
		
		// new_num_mubiao_0 to 9 map one to one to num_mubiao_0 to 9.
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "new_num_mubiao_"+i,"game/newgameover/num_mubiao_"+i+".png", true);
		}
		// The glyph names -, J, M and C read the fengexian, ji, text_gongli and ci files. Only M
		// comes from the text/ subfolder.
		loadTexture(rs, "new_num_mubiao_-","game/newgameover/num_mubiao_fengexian.png", true);
		loadTexture(rs, "new_num_mubiao_J","game/newgameover/num_mubiao_ji.png", true);
		loadTexture(rs, "new_num_mubiao_M","game/newgameover/text/text_gongli.png", true);
		loadTexture(rs, "new_num_mubiao_C","game/newgameover/num_mubiao_ci.png", true);
		
		// text_title1 to 9 map one to one, in this order, to nine captions under text/.
		loadTexture(rs, "text_title1","game/newgameover/text/text_gameover_guanjun.png", true);
		loadTexture(rs, "text_title2","game/newgameover/text/text_gameover_win.png", true);
		loadTexture(rs, "text_title3","game/newgameover/text/text_gameover_gjmzh.png", true);
		loadTexture(rs, "text_title4","game/newgameover/text/text_gameover_chgmzh.png", true);
		loadTexture(rs, "text_title5","game/newgameover/text/text_gameover_chongci.png", true);
		loadTexture(rs, "text_title6","game/newgameover/text/text_gameover_xingshi.png", true);
		loadTexture(rs, "text_title7","game/newgameover/text/text_gameover_jiasu.png", true);
		loadTexture(rs, "text_title8","game/newgameover/text/text_gameover_chaoche.png", true);
		loadTexture(rs, "text_title9","game/newgameover/text/text_gameover_saidao.png", true);
		loadTexture(rs, "new_cheshou_up","game/newgameover/cheshou_up.png", true);
		loadTexture(rs, "new_wanjia_up","game/newgameover/wanjia_up.png", true);
		loadTexture(rs, "text_gameover_success_pvp","game/newgameover/text/text_gameover_success_pvp.png", true);
		
		
		loadTexture(rs, "gameover_buydaoju_lite","game/newgameover/gameover_buydaoju.png", true);
		loadTexture(rs, "zlyc_title","game_lite/newgameover/zlyc_title.png", true);
		loadTexture(rs, "zlyc","other_ac/zlyc.jpg", true);
		
		// car_yousheng_goumai0 to 4, five frames.
		for(int i=0;i<5;i++)
		{
			loadTexture(rs, "car_yousheng_goumai"+i,"gameOver01/car_yousheng_goumai"+i+".png", true);
		}
		loadTexture(rs, "car_yousheng_diban","gameOver01/car_yousheng_diban.png", true);
		loadTexture(rs, "car_yousheng_x","gameOver01/car_yousheng_x.png", true);
		loadTexture(rs, "car_yousheng_xiangou","gameOver01/car_yousheng_xiangou.png", true);
		loadTexture(rs, "car_youshengicon_guang","gameOver01/car_youshengicon_guang.png", true);
		loadTexture(rs, "car_youshengicon_lihe0","gameOver01/car_youshengicon_lihe0.png", true);
		loadTexture(rs, "car_youshengicon_lihe1","gameOver01/car_youshengicon_lihe1.png", true);
		
		loadTexture(rs, "car4_choujiang_bg","choujiang/car4_choujiang_bg.png", true);
		loadTexture(rs, "car4_choujiang_button_19_nomal","choujiang/car4_choujiang_button_19_nomal.png", true);
		loadTexture(rs, "car4_choujiang_button_19_pass","choujiang/car4_choujiang_button_19_pass.png", true);
		loadTexture(rs, "car4_choujiang_button_29_nomal","choujiang/car4_choujiang_button_29_nomal.png", true);
		loadTexture(rs, "car4_choujiang_button_29_pass","choujiang/car4_choujiang_button_29_pass.png", true);
		// The button names use 0 for the mianfei files, so the 19, 29 and 0 names follow one
		// numeric pattern while the file names differ.
		loadTexture(rs, "car4_choujiang_button_0_nomal","choujiang/car4_choujiang_button_mianfei_nomal.png", true);
		loadTexture(rs, "car4_choujiang_button_0_pass","choujiang/car4_choujiang_button_mianfei_pass.png", true);
		loadTexture(rs, "car4_choujiang_button_quxiao_nomal","choujiang/car4_choujiang_button_quxiao_nomal.png", true);
		loadTexture(rs, "car4_choujiang_button_quxiao_pass","choujiang/car4_choujiang_button_quxiao_pass.png", true);
		loadTexture(rs, "car4_choujiang_kapai1","choujiang/car4_choujiang_kapai1.png", true);
		loadTexture(rs, "car4_choujiang_kapai2","choujiang/car4_choujiang_kapai2.png", true);
		loadTexture(rs, "car4_choujiang_lingqu","choujiang/car4_choujiang_lingqu.png", true);
		for(int i=0;i<10;i++)
		{
			loadTexture(rs, "car4_choujiang_shuzi_"+i,"choujiang/car4_choujiang_shuzi_"+i+".png", true);
		}
		// The x and w glyphs follow the ten digits, from the chenghao and wan files, in the same
		// naming as the car4_jinbi_shuzi_x and _w pair in loadIndexTextures.
		loadTexture(rs, "car4_choujiang_shuzi_x","choujiang/car4_choujiang_shuzi_chenghao.png", true);
		loadTexture(rs, "car4_choujiang_shuzi_w","choujiang/car4_choujiang_shuzi_wan.png", true);
		loadTexture(rs, "car4_choujiang_ziti1","choujiang/car4_choujiang_ziti1.png", true);
		loadTexture(rs, "car4_choujiang_ziti2","choujiang/car4_choujiang_ziti2.png", true);
		loadTexture(rs, "car4_choujiang_ziti3","choujiang/car4_choujiang_ziti3.png", true);
		loadTexture(rs, "car4_choujiang_ziti4","choujiang/car4_choujiang_ziti4.png", true);
		loadTexture(rs, "car4_choujiang_ziti5","choujiang/car4_choujiang_ziti5.png", true);
		loadTexture(rs, "car4_choujiang_ziti6","choujiang/car4_choujiang_ziti6.png", true);
		loadTexture(rs, "car4_choujiang_ziti7","choujiang/car4_choujiang_ziti7.png", true);
		
		loadTexture(rs, "choujiang_chongci","choujiang/choujiang_chongci.png", true);
		loadTexture(rs, "choujiang_daodan","choujiang/choujiang_daodan.png", true);
		loadTexture(rs, "choujiang_sandian","choujiang/choujiang_sandian.png", true);
		loadTexture(rs, "choujiang_zuanshi","choujiang/choujiang_zuanshi.png", true);
		
		
	}
	
	

}
